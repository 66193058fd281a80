/*
 * Loads one sheet type's sound list from the server a page at a time and shows the growing list in
 * a view. refresh starts again from page 1 and loadMore moves to the next page. Each call starts a
 * ListAllByTypeNewPost task: it fetches one page in the background, then on the main thread merges
 * the page into soundList, sets noMore and tells the view what to show. cancel drops the view,
 * list and DAO and cancels the running task. Because of that, the task's onPostExecute stops early
 * once the view is null.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListP;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SheetMusicListPresenter extends BasePresenter implements
    IMusicListP {

    /**
     * Becomes null after cancel, and onPostExecute checks it before touching anything else.
     */
    private IMusicSheetListV view;
    private Context context;
    /**
     * Holds every page loaded so far and is the same object getList returns. It is cleared when a
     * page-1 result arrives, not when refresh is called, so the old rows stay on screen until the
     * new page is in.
     */
    private List<DtoSanskritSound> soundList;
    private DtoSanskritSoundDao soundDao;
    /**
     * One-based page sent to the server. The background task reads it when it runs, which is why
     * loadMore and refresh set it before starting the task.
     */
    private int page = 1;
    private int pageSize = 15;
    private int sheetType=-1;
    private AsyncTask loadTask;
    /**
     * Set after each load: false only when the page came back exactly pageSize long. For example,
     * 15 rows gives false, while 7 rows or none gives true.
     */
    private boolean noMore = false;
    public SheetMusicListPresenter(Context context, IMusicSheetListV view,int sheetType) {
        super(context);
        this.context = context;
        this.view = view;
        soundList = new ArrayList<>();
        soundDao = new DtoSanskritSoundDao(context);
        this.sheetType=sheetType;
    }

    /**
     * Cancels the running task with interruption. AsyncTask then skips onPostExecute, so a
     * cancelled load never reaches the nulled list.
     */
    @Override public void cancel() {
        try {
            context = null;
            view = null;
            soundList = null;
            soundDao = null;
            if (loadTask != null){
                loadTask.cancel(true);
                loadTask = null;
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override

    public List<DtoSanskritSound> getList() {
        return soundList;
    }

    /**
     * Increments before the task starts, so the task requests the next page. A task already
     * running is not cancelled here; only the loadTask reference is replaced.
     */
    @Override public void loadMore() {
        page++;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    public int getPage() {
        return page;
    }

    public int getSheetType() {
        return sheetType;
    }

    /**
     * Cancels the previous load so a late result from the old page number is not merged after page
     * goes back to 1.
     */
    @Override public void refresh() {
        if (loadTask != null) loadTask.cancel(true);
        page = 1;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors
                .newCachedThreadPool());
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSheetType(int sheetType) {
        this.sheetType = sheetType;
    }

    private class ListAllByTypeNewPost
            extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        /**
         * Total row count reported by the server, passed to the view with the list. It stays 0
         * when the response text is empty or has no RowCount.
         */
        private int rowCount=0;

        @Override protected List<DtoSanskritSound> doInBackground(Void... v) {
            try {
                Type listType = new TypeToken<List<DtoSanskritSound>>() {
                }.getType();
                DataHandle<List<DtoSanskritSound>> handle = new DataHandle<List<DtoSanskritSound>>(
                        new ArrayList<DtoSanskritSound>());
                // sheetType, page and pageSize are read from the outer presenter at the moment the
                // background work runs.
                handle.appCallPost(AppCallPost.sheetMusicList(sheetType,page,pageSize),
                        listType);
                handle.getAppcall();
                List<DtoSanskritSound>list= handle.getResult();
                // Each URL is rewritten through Utils.appendMediaPort before the list reaches the
                // UI. An empty or null page skips the loop.
                if (null != list && 0 != list.size() ) {
                    for(DtoSanskritSound dtoSanskritSound:list){
                        dtoSanskritSound.setUrl(Utils.appendMediaPort(dtoSanskritSound.getUrl()));
                    }
                }
                LogUtil.getInstance().logDebug(TAG, "total: " + handle.getAppcallJson());
                // The typed result carries no total, so the raw response is parsed again just for
                // RowCount.
                if (!TextUtils.isEmpty(handle.getAppcallJson())){
                    JSONObject object =  new JSONObject(handle.getAppcallJson());
                    rowCount = object.optInt("RowCount",0);
                }
                return  list;
            }catch (Exception e){
                // Any failure, including bad JSON, ends in a null return, which onPostExecute
                // treats like an empty page.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override protected void onPostExecute(List<DtoSanskritSound> list) {
            super.onPostExecute(list);
            try {
                if (SheetMusicListPresenter.this.view == null) return;
                // Only a page-1 result replaces the list; later pages are appended.
                if (page == 1) soundList.clear();
                if (null == list || 0 == list.size() ) {
                    noMore = true;
                } else {
                    soundList.addAll(list);
                    if (list.size() == pageSize)
                        noMore = false;
                    else
                        noMore = true;
                }
                // With rows present, the view gets the whole list. Otherwise no network leads to
                // showEmpty and a reachable network to showError.
                if (null != soundList && 0 < soundList.size()) {
                    view.showSounds(soundList,rowCount,noMore);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance))
                        view.showEmpty();
                    else
                        view.showError();
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
