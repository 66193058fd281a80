/*
 * Pages through light records fetched with AppCallPost.getLightRecordList, 15 per page, and
 * accumulates them for an ILightRecordV. refresh sets pageIndex to 1 and loadMore increments it
 * before starting a GetLightRankTask. That task reads the same pageIndex field both for the
 * background request and when merging. Page 1 replaces the held list and later pages append to it.
 * A non-empty held list goes to showList with an end flag; otherwise showEmpty is called. cancel
 * stops the latest task and nulls the view so a late result is ignored.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightRecodeP;
import britenex.buddha.light.interf.ILightRecordV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightMyRecordPresenter extends BasePresenter implements ILightRecodeP {
    private ILightRecordV view;
    private List<LightRecordBean> list;
    private AsyncTask<Void, Void, List<LightRecordBean>> loadTask;
    private int pageIndex = 1;
    /**
     * Fixed page size; it is sent with the request and also decides isEnd.
     */
    private int pageSize = 15;

    public LightMyRecordPresenter(Context context, ILightRecordV view) {
        super(context);
        list = new ArrayList<>();
        this.view = view;
    }


    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<LightRecordBean> getList() {
        return list;
    }

    @Override
    public void loadMore() {
        pageIndex++;
        // Each call starts a new task; loadTask keeps only the last one, which is the one cancel
        // can stop.
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // With pageIndex back at 1, the finished task clears the list before adding.
        pageIndex = 1;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetLightRankTask extends AsyncTask<Void, Void, List<LightRecordBean>> {

        @Override
        protected List<LightRecordBean> doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<Integer>());
                // Reads pageIndex and pageSize at run time; an exception is reported through
                // ExCatch and yields null.
                dataHandle.appCallPost(AppCallPost.getLightRecordList(pageIndex, pageSize), (new TypeToken<List<LightRecordBean>>() {
                }.getType()));
                // Unchecked cast to the list type requested through the TypeToken above.
                return (List<LightRecordBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightRecordBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) {
                    return;
                }
                boolean isEnd = true;
                if (pageIndex == 1) {
                    LightMyRecordPresenter.this.list.clear();
                }

                if (list != null && list.size() != 0) {
                    LightMyRecordPresenter.this.list.addAll(list);
                    // A full page of 15 keeps isEnd false so more can load; 14 or fewer ends
                    // paging.
                    isEnd = list.size() < pageSize;
                }
                // An empty held list means no page has produced rows since the last refresh, and
                // then showEmpty is called.
                if (LightMyRecordPresenter.this.list != null && LightMyRecordPresenter.this.list.size() > 0) {
                    view.showList(LightMyRecordPresenter.this.list, isEnd);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showEmpty();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
