/*
 * Loads the collected song sheets page by page into the sheets list returned by getList.
 * refresh(pageSize) cancels any running task, goes back to page 1 and stores the page size used by
 * later loads; loadMore requests the next page. When a load finishes, page 1 clears the list
 * whether or not data came back, and non-empty results are appended. The view then gets the list
 * with a noMore flag, or showEmpty when the list is empty and the network is down, or onInfoError
 * otherwise. cancel nulls the view so later results are ignored.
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
import britenex.buddha.music.interf.ISheetCollectionP;
import britenex.buddha.music.interf.ISheetCollectionV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 收藏歌单列表的逻辑
 */
public class SheetCollectionPresenter extends BasePresenter  implements ISheetCollectionP{
    private static final String TAG = "MusicSheetRecomPresenter";
    private Context context;
    private ISheetCollectionV view;
    private AsyncTask task;
    private List<SoundSheetModel> sheets;
    private int page = 1;
    /**
     * 15 until refresh replaces it with its argument.
     */
    private int pageSize = 15;

    public SheetCollectionPresenter(Context context, ISheetCollectionV view) {
        super(context);
        this.context = context;
        this.view = view;
        sheets = new ArrayList<>();

    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sheets = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public List<SoundSheetModel> getList() {
        return sheets;
    }



    @Override
    public void refresh(int pageSize) {
        // A cancelled task does not run onPostExecute, so the old load cannot add to the list that
        // is about to be reset. Example: refresh(20) then loadMore requests page 2 with 20 per
        // page.
        if (task != null) task.cancel(true);
        page = 1;
        this.pageSize = pageSize;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // Each load-more asks for the next page.
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取收藏歌单列表Task
     */
    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {

        @Override
        protected List<SoundSheetModel> doInBackground(Void... voids) {
            try {
                Type type = new TypeToken<List<SoundSheetModel>>() {}.getType();
                // Any exception is reported and turned into null, which onPostExecute treats like
                // an empty page.
                DataHandle<List<SoundSheetModel>> dataHandle = new DataHandle<List<SoundSheetModel>>(new ArrayList<SoundSheetModel>()).appCallPost(AppCallPost.getSheetCollectionList(page, pageSize), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> list) {
            super.onPostExecute(list);
            try {
                if (view == null)
                {
                    return;
                }
                boolean noMore = false;
                // The clear happens before the result is checked, so a failed page-1 load empties
                // the list and falls through to showEmpty or onInfoError.
                if (page == 1) {
                    SheetCollectionPresenter.this.sheets.clear();
                }
                if (list != null && list.size() != 0) {
                    SheetCollectionPresenter.this.sheets.addAll(list);
                } else {
                    // A null or empty page sets noMore but keeps the sheets already loaded from
                    // earlier pages.
                    noMore = true;
                }
                if (SheetCollectionPresenter.this.sheets != null && SheetCollectionPresenter.this.sheets.size() > 0) {
                    view.showSheets(SheetCollectionPresenter.this.sheets, noMore);
                } else if (!Common.isNetworkAvailable(MainApplication.instance) && view != null){
                    view.showEmpty();
                } else {
                    view.onInfoError();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
