/*
 * Runs paged searches for music sheets and shows the gathered results in a view. refresh clears
 * the results and searches page 1, and loadMore moves to the next page. Both start a
 * MusicSearchPost task, which runs on AsyncTask's default serial executor. The task fetches one
 * page in the background, then on the main thread appends it and picks showSheets, showError or
 * showEmpty. cancel nulls the view and list and cancels the task, and onPostExecute returns early
 * when the view is null.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.ISheetSearchP;
import britenex.buddha.music.interf.ISheetSearchV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SheetSearchPresenter extends BasePresenter implements
    ISheetSearchP {

    private static final String logTag = "MusicSearchPresenter";
    private ISheetSearchV view;
    private Context context;
    /**
     * The list getList hands out. Page results are appended to it, and it is null after cancel.
     */
    private List<SoundSheetModel> sheets;
    private AsyncTask searchTask;
    private int pageSize = 15;
    private int page = 1;

    public SheetSearchPresenter(Context context, ISheetSearchV view) {
        super(context);
        this.context = context;
        this.view = view;
        sheets = new ArrayList<>();
    }

    @Override public void cancel() {
        context = null;
        view = null;
        sheets = null;
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    @Override public List<SoundSheetModel> getList() {
        return sheets;
    }

    @Override
    public void loadMore(String search) {
        page++;
        // The task reads page when it runs, so the increment must come before execute.
        searchTask = new MusicSearchPost().execute(search);
    }

    @Override
    public void refresh(String search) {
        // Clears the results at once, so the list getList returned is already empty before the new
        // page arrives.
        if (sheets != null) sheets.clear();
        page = 1;
        searchTask = new MusicSearchPost().execute(search);
    }

    private class MusicSearchPost
            extends AsyncTask<String, Void, List<SoundSheetModel>> {

        @Override protected List<SoundSheetModel> doInBackground(
                String... search) {
            try {
                Type listType = new TypeToken<List<SoundSheetModel>>() {
                }.getType();
                DataHandle<List<SoundSheetModel>> handle = new DataHandle<List<SoundSheetModel>>(
                        new ArrayList<SoundSheetModel>());
                handle.appCallPost(
                        AppCallPost.musicsheetSearch(search[0], page,
                                pageSize), listType);
                handle.getAppcall();
                // The result is null if any step throws, and onPostExecute treats that like an
                // empty page.
                return handle.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override protected void onPostExecute(List<SoundSheetModel> list) {
            super.onPostExecute(list);
            try {
                if (view == null) return;
                // Turns true only when the page comes back empty. A page shorter than pageSize
                // still reports more; for example, 7 of 15 gives noMore false.
                boolean noMore = false;
                if (null == list || 0 == list.size()) {
                    noMore = true;
                } else {
                    // An empty page leaves the results untouched, even on page 1.
                    if (page == 1) sheets.clear();
                    sheets.addAll(list);
                }
                // With results, the view gets the whole list. With none, no network leads to
                // showError and a reachable network to showEmpty.
                if (sheets != null && sheets.size() > 0)
                    view.showSheets(sheets, noMore);
                else if (!Common.isNetworkAvailable(MainApplication.instance))
                    view.showError();
                else
                    view.showEmpty();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
