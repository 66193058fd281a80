/*
 * Loads pages of sounds from one of three server lists into a list supplied by the caller and
 * tracks which items are marked for selection through each item's isSpread flag. refresh and
 * loadMore start ListAllByTypeNewPost: its background step fetches a page and rewrites each URL,
 * then its UI step merges the page into list and tells the view what to show. selectedCount is
 * kept in step by selectAll, setSheetName and the MultipleAll task instead of being recounted from
 * the items. getSheetTitle and getSelectedList read the flags back. cancel nulls activity, view
 * and list, so the list methods cannot be used after it.
 */
package britenex.buddha.music.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMultipleP;
import britenex.buddha.music.interf.IMultipleV;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MultiplePresenter implements IMultipleP, IMusicListP {

    /**
     * Picks the request ListAllByTypeNewPost sends: 16, 15 or 12; any other value sets up no
     * request. The constructor overwrites this default.
     */
    private int type = 15;
    private Activity activity;
    private List<DtoSanskritSound> list;
    private IMultipleV view;
    private AsyncTask<Void, Void, List<DtoSanskritSound>> loadTask;
    /**
     * Number of items whose isSpread flag is set, adjusted by single toggles and bulk actions
     * rather than recounted.
     */
    private int selectedCount = 0;
    private int page = 1;
    private int pageSize = 15;
    /**
     * Sheet id sent with type 16 and type 12 requests; stays -1 until setSheetId is called.
     */
    private int sheetId = -1;
    private AsyncTask selectAllTask;

    public MultiplePresenter(Activity activity, IMultipleV view, int type, List<DtoSanskritSound> list, int page) {
        this.activity = activity;
        this.view = view;
        this.type = type;
        this.list = list;
        this.page = page;
    }

    @Override
    public void cancel() {
        try {
            activity = null;
            view = null;
            list = null;
            if (selectAllTask != null) {
                selectAllTask.cancel(true);
                selectAllTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refresh() {
        // Cancelling the pending load keeps a page fetched before the reset from being merged once
        // page is back at 1.
        if (loadTask != null) loadTask.cancel(true);
        page = 1;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());

    }

    @Override
    public void deleteSelected() {
        selectAllTask = new MultipleAll().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {

        // page is raised before the task starts, and the background step reads the field, so a
        // presenter on page 2 requests page 3.
        page++;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(
                Executors.newCachedThreadPool());

    }

    private class ListAllByTypeNewPost
            extends AsyncTask<Void, Void, List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            try {

                DataHandle<List<DtoSanskritSound>> dataHandle = new DataHandle<>(new ArrayList<>());
                switch (type) {
                    case 16:
                        dataHandle.appCallPost(AppCallPost.musicRank(sheetId, page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                        break;
                    case 15:
                        // the newest list is limited to five pages
                        if (page > 5)
                            return null;
                        dataHandle.appCallPost(AppCallPost.newMusicList(page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                        break;
                    case 12:
                        dataHandle.appCallPost(AppCallPost.sheetMusicList(sheetId, page, pageSize), new TypeToken<List<DtoSanskritSound>>() {
                        }.getType());
                        break;
                    default:
                        break;
                }

                dataHandle.getAppcall();
                // Each returned sound's URL goes through Utils.appendMediaPort before it reaches
                // the list or the view.
                List<DtoSanskritSound> dtos = dataHandle.getResult();
                if (dtos != null && dtos.size() != 0) {

                    for (DtoSanskritSound dto : dtos) {
                        dto.setUrl(Utils.appendMediaPort(dto.getUrl()));
                    }

                }
                return dtos;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // A failure returns null, which onPostExecute handles the same way as an empty
                // last page.
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> dtos) {

            super.onPostExecute(dtos);
            try {
                if (view == null)
                    return;

                // A null or empty result counts as the end of data and leaves list unchanged; for
                // example, type 15 on page 6 returns null here.
                boolean isLast = dtos == null || dtos.size() == 0;

                if (!isLast) {
                    // Only a non-empty first page clears the old items, so a refresh that fails
                    // keeps the earlier list on screen.
                    if (page == 1)
                        list.clear();

                    list.addAll(dtos);
                }
                // With items, the view gets the whole list and isLast; with none, showEmpty is
                // called when there is no network and showError otherwise.
                if (list != null && list.size() > 0)
                    view.showSounds(list, isLast);
                else if (!Common.isNetworkAvailable(MainApplication.instance))
                    view.showEmpty();
                else
                    view.showError();


            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
        }
    }

    // removes the selected sounds whose ids appear in idList
    @Override
    public void setSheetName(String idList) {
        try {

            // After a removal the next item shifts into index i, so i-- makes the loop test it;
            // selectedCount drops by one for each item removed.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSpread() && (idList.contains(String.valueOf(list.get(i).getId())))) {
                    list.remove(list.get(i));
                    selectedCount--;
                    i--;
                }
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void selectAll(boolean isSpread) {
        try {
            // Called for each single item toggle; for example, with 3 items and 2 selected,
            // selecting one more makes the count 3, which equals the size, so exitEditMode is
            // called.
            if (isSpread)
                selectedCount += 1;
            else
                selectedCount -= 1;
            if (list.size() == selectedCount)
                view.exitEditMode();
            else
                view.onDeleteDone();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private class MultipleAll
            extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // If every item is already selected, all flags are cleared; otherwise all are set.
                // selectedCount is not changed here, so onPostExecute repeats the same comparison.
                if (list.size() == selectedCount) {
                    for (DtoSanskritSound dto : list
                            ) {
                        dto.setSpread(false);
                    }
                } else {
                    for (DtoSanskritSound dto : list
                            ) {
                        dto.setSpread(true);
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            try {

                view.updateSelectCount();
                // With 4 items all selected, the flags were cleared, so the count becomes 0 and
                // onDeleteDone runs; with 1 of 4 selected, all were set, so the count becomes 4
                // and exitEditMode runs.
                if (list.size() == selectedCount) {
                    selectedCount = 0;
                    view.onDeleteDone();
                } else {
                    selectedCount = list.size();
                    view.exitEditMode();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);

            }
        }
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }


    @Override
    public String getSheetTitle() {
        // Joins the ids of selected items in list order with commas; selected ids 3 and 8 give
        // "3,8", and no selection gives an empty string.
        String idList = "";

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSpread()) {
                if (TextUtils.isEmpty(idList)) {
                    idList = String.valueOf(list.get(i).getId());
                } else {
                    idList = idList + "," + String.valueOf(list.get(i).getId());
                }
            }
        }

        return idList;
    }

    @Override
    public List<DtoSanskritSound> getSelectedList() {
        // Collects the selected items in list order into a new list holding the same item objects.
        List<DtoSanskritSound> selectedList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSpread()) {
                selectedList.add(list.get(i));
            }
        }

        return selectedList;
    }


    @Override
    public List<DtoSanskritSound> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSheetId() {
        return sheetId;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }
}
