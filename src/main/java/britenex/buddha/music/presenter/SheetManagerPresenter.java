/*
 * Manages a selection over a song sheet list supplied by the caller and sends the chosen sheets to
 * the server, either for deletion or for cancelling their collection. The selection lives in each
 * sheet's choose flag, with selectedCount tracking how many are chosen. selectAll moves the count
 * by one per toggle, and deleteSelected runs a task that sets every flag to chosen or to not
 * chosen. setSheetName builds a comma-separated id string from the chosen sheets and, depending on
 * deleteMode, starts the delete or the cancel-collection request; both report back through
 * onSheetRenamed. cancel nulls the view and list and cancels both tasks.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.ISheetManagerP;
import britenex.buddha.music.interf.ISheetManagerV;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 歌单的管理（删除等）
 */
public class SheetManagerPresenter extends BasePresenter  implements ISheetManagerP{
    private ISheetManagerV view;
    private List<SoundSheetModel> sheets;
    /**
     * Compared with sheets.size() to decide whether everything is selected; selectAll moves it by
     * one and MultipleAll sets it to 0 or to the list size.
     */
    private int selectedCount = 0;
    /**
     * Holds the latest delete or cancel-collection request so cancel can stop it.
     */
    private AsyncTask sheetTask;
    /**
     * Holds the latest select-all toggle task so cancel can stop it.
     */
    private AsyncTask selectAllTask;
    /**
     * True makes setSheetName delete the chosen sheets; false makes it cancel their collection.
     */
    private boolean deleteMode;

    public SheetManagerPresenter(Context context, ISheetManagerV view, List<SoundSheetModel> sheets, boolean deleteMode) {
        super(context);
        this.view = view;
        // The caller's own list is stored, so choose flags changed here are visible to the caller.
        this.sheets = sheets;
        this.deleteMode = deleteMode;
    }

    @Override
    public void cancel() {
        try {
            view = null;
            sheets = null;
            if (selectAllTask != null) {
                selectAllTask.cancel(true);
                selectAllTask = null;
            }
            if (sheetTask != null) {
                sheetTask.cancel(true);
                sheetTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Starts the select-all toggle task; it does not send any delete request itself.
     */
    @Override
    public void deleteSelected() {
        selectAllTask = new MultipleAll().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public List<SoundSheetModel> getList() {
        return sheets;
    }

    @Override
    public void setSheetName(String title) {
        // The title argument is overwritten with the ids of the chosen sheets, e.g. chosen ids 3
        // and 8 give "3,8"; with none chosen an empty string is sent.
        title = getSheetTitle();
        if (deleteMode) {
            sheetTask = new DeleteSheetListPost().executeOnExecutor(Executors.newCachedThreadPool(), title);
        } else {
            sheetTask = new CancelSheetCollecPost().executeOnExecutor(Executors.newCachedThreadPool(), title);
        }
    }

    /**
     * Sends the given title as is, regardless of deleteMode and of the current choose flags.
     */
    public void deleteSheets(String title) {
        sheetTask = new DeleteSheetListPost().executeOnExecutor(Executors.newCachedThreadPool(), title);
    }


    @Override
    public List<SoundSheetModel> getSelectedList() {
        // Returns a new list of the chosen sheets in list order.
        List<SoundSheetModel> selectedList = new ArrayList<>();
        for (SoundSheetModel sheetModel: sheets) {
            if (sheetModel.isChoose()) {
                selectedList.add(sheetModel);
            }
        }
        return selectedList;
    }

    @Override
    public void selectAll(boolean isCheck) {
        try {
            // The count is changed without reading any flag, so it stays correct only if each call
            // matches one real toggle. Example: 3 sheets with 2 selected; selectAll(true) makes it
            // 3, equal to the size, so onSelectAllChanged; a following selectAll(false) makes it 2
            // and calls onDeleteDone.
            if (isCheck) {
                this.selectedCount++;
            } else {
                this.selectedCount--;
            }
            if (sheets.size() == this.selectedCount) {
                view.onSelectAllChanged();
            } else {
                view.onDeleteDone();
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public String getSheetTitle() {
        String tittle = "";
        // Ids are joined with commas in list order; TextUtils.isEmpty decides whether a separator
        // is needed before the next id.
        for (SoundSheetModel sheetModel : sheets) {
            if (sheetModel.isChoose()) {
                if (TextUtils.isEmpty(tittle))
                {
                    tittle = String.valueOf(sheetModel.getId());
                }
                else
                {
                    tittle = tittle + "," + String.valueOf(sheetModel.getId());
                }
            }
        }
        return tittle;
    }

    /**
     * 全选/取消全选的Task
     */
    private class MultipleAll extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            try {
                // When every sheet is selected, all flags are cleared; otherwise every sheet is
                // chosen.
                if (sheets.size() == selectedCount) {
                    for (SoundSheetModel item : sheets) {
                        item.setChoose(false);
                    }
                } else {
                    for (SoundSheetModel item : sheets) {
                        item.setChoose(true);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // onSelectionChanged comes first so the view can redraw the flags before the state
                // callback below.
                view.onSelectionChanged();
                // The same comparison as in doInBackground picks the new count: 0 after clearing,
                // sheets.size() after choosing all, and the matching view callback.
                if (sheets.size() == selectedCount)
                {
                    selectedCount = 0;
                    view.onDeleteDone();
                }
                else
                {
                    selectedCount = sheets.size();
                    view.onSelectAllChanged();
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 删除选中歌单的Task
     *
     */
    private class DeleteSheetListPost extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false));
                Type type = new TypeToken<Boolean>() {}.getType();
                dataHandle.appCallPost(AppCallPost.sheetDeleteMany(voids[0]), type);
                dataHandle.getAppcall();
                // getResult is unboxed here; a null result throws, is reported, and the task
                // returns null.
                return dataHandle.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            try {
                if (view == null) return;
                // The result goes to onSheetRenamed with an empty string; b is null when the
                // request threw.
                view.onSheetRenamed(b, "");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 取消收藏选中的歌单
     *
     */
    private class CancelSheetCollecPost extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false));
                Type type = new TypeToken<Boolean>() {}.getType();
                // Same flow as the delete task, but the ids go to the cancel-collection request.
                dataHandle.appCallPost(AppCallPost.sheetCancelCollectionMany(voids[0]), type);
                dataHandle.getAppcall();
                return dataHandle.getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            try {
                if (view == null) return;
                // Like the delete task, reports through onSheetRenamed with an empty string; b is
                // null when the request threw.
                view.onSheetRenamed(b, "");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


}
