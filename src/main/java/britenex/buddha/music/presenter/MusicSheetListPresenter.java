/*
 * Loads paged lists of sound sheets, either a recommended list or a list for a chosen type, and
 * accumulates them for the view. refresh resets to page 1 and takes the page size from its
 * argument, and loadMore advances the page. setType chooses which request the next task sends. The
 * task posts the request on its own thread pool, and onPostExecute merges the page into the shared
 * list before showing sheets, an empty state or an error.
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
import britenex.buddha.music.interf.ISheeListV;
import britenex.buddha.music.interf.ISheetListP;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicSheetListPresenter extends BasePresenter implements ISheetListP {

    private static final String TAG = "MusicSheetRecomPresenter";
    private List<SoundSheetModel> list;
    private Context context;
    private ISheeListV view;
    private AsyncTask task;
    private int page = 1;
    private int pageSize = 15;
    /**
     * A value of 1 selects the recommended list; any other value is sent as the type of
     * getMusicSheetList.
     */
    private int type = 1;

    public MusicSheetListPresenter(Context context, ISheeListV view) {
        super(context);
        this.context = context;
        this.view = view;
        list = new ArrayList<>();
    }


    @Override
    public void loadMore() {
        page++;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh(int extra) {
        if (task != null) task.cancel(true);
        page = 1;
        // The argument becomes the page size for this request and every later loadMore until the
        // next refresh; for example, refresh(20) then loadMore asks for page 2 with 20 per page.
        pageSize = extra;
        task = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public int getType2() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public List<SoundSheetModel> getList() {
        return list;
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            list = null;
            if (task != null) {
                task.cancel(true);
                task = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<SoundSheetModel>> {
        @Override
        protected List<SoundSheetModel> doInBackground(Void... params) {
            try {

                DataHandle map = new DataHandle(new ArrayList<SoundSheetModel>());
                // The recommended branch calls appCallPost on the handle built above, while the
                // other branch replaces map with the handle that appCallPost returns; both then
                // read the result from map.
                if (type == 1) {
                    map.appCallPost(AppCallPost.sheetRecommandList(page, pageSize), new TypeToken<List<SoundSheetModel>>() {
                    }.getType());
                } else {
                    map = new DataHandle(new ArrayList<SoundSheetModel>())
                            .appCallPost(AppCallPost.getMusicSheetList(type, page, pageSize), new TypeToken<List<SoundSheetModel>>() {
                            }.getType());
                }

                return (List<SoundSheetModel>) map.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> list1) {
            super.onPostExecute(list1);
            try {
                boolean isNoMore = false;
                // An empty or failed page marks the end but keeps the current list; only a
                // non-empty page 1 replaces it, and later pages append.
                if (list1 == null || list1.size() == 0) {
                    isNoMore = true;
                } else {
                    if (page == 1) list.clear();
                    list.addAll(list1);
                }

                if (list != null && list.size() > 0) {
                    if (view != null) view.showSheets(list, isNoMore);
                } else {
                    // With an empty list, showEmpty is chosen when the network is available and
                    // showError when it is not.
                    if (Common.isNetworkAvailable(MainApplication.instance) || view == null) {
                        view.showEmpty();
                    } else {
                        view.showError();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
