/*
 * Loads ranking pages of one rankType in the background and keeps them for an ILightRankV. refresh
 * sets pageIndex to 1 and loadMore increments it; each then starts a GetLightRankTask that reads
 * pageIndex and rankType from the presenter. The end of data is signalled only by an empty or
 * failed page. Page 1 clears the held list only when it returns items, so a failed refresh keeps
 * the old rows. cancel stops the latest task and drops the view.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightRankP;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightRankPresenter extends BasePresenter implements ILightRankP {

    private ILightRankV view;
    private List<LightRankBean> list;
    private AsyncTask<Void, Void, List<LightRankBean>> loadTask;
    private int pageIndex = 1;
    /**
     * Sent with the request only; it plays no part in deciding isEnd.
     */
    private int pageSize = 15;
    /**
     * Set from the constructor's type and passed to lightRankList along with the page values.
     */
    private int rankType = 1;

    public LightRankPresenter(Context context, ILightRankV view, int type) {
        super(context);
        list = new ArrayList<>();
        this.view = view;
        this.rankType = type;
    }

    /**
     * Clears view so a later result skips showList.
     */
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
    public List<LightRankBean> getList() {
        return list;
    }

    @Override
    public void loadMore() {
        pageIndex++;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetLightRankTask extends AsyncTask<Void, Void, List<LightRankBean>> {

        @Override
        protected List<LightRankBean> doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<Integer>());
                dataHandle.appCallPost(AppCallPost.lightRankList(rankType, pageIndex, pageSize), (new TypeToken<List<LightRankBean>>() {
                }.getType()));
                // Exceptions are reported through ExCatch and yield null, which counts as an end
                // page.
                return (List<LightRankBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightRankBean> list) {
            super.onPostExecute(list);
            try {
                // Starts false, so any non-empty page keeps paging open. A last page of 3 items
                // still gives false, and only the next, empty page gives true.
                boolean isEnd = false;
                if (list != null && list.size() != 0) {
                    // Clearing only when items arrived means a failed or empty refresh keeps the
                    // previous rows.
                    if(pageIndex==1){
                        LightRankPresenter.this.list.clear();
                    }
                    LightRankPresenter.this.list.addAll(list);
                } else {
                    isEnd = true;
                }
                // Decides on the held list: an empty later page after earlier rows still calls
                // showList, now with isEnd true.
                if (LightRankPresenter.this.list != null && LightRankPresenter.this.list.size() > 0) {
                    if(view!=null) {
                        view.showList(LightRankPresenter.this.list,isEnd);
                    }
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
