/*
 * Loads coupon pages of one couponType on a background AsyncTask and feeds the accumulated list to
 * an ILightCouponV. refresh resets pageIndex to 1 and loadMore increments it, and either one then
 * starts a GetLightRankTask. That task reads pageIndex both for the request and when merging, so
 * the counter is state shared with the running task. Page 1 replaces the held list and later pages
 * append to it. cancel stops the task held in loadTask and nulls the view so a late result is
 * dropped.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.interf.ILightCouponP;
import britenex.buddha.light.interf.ILightCouponV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightCouponPresenter extends BasePresenter implements ILightCouponP {
    private ILightCouponV view;
    private List<LightCouponBean> list;
    private AsyncTask<Void, Void, List<LightCouponBean>> loadTask;
    private int pageIndex = 1;
    /**
     * Items asked for per page. A page shorter than this ends paging: 7 returned of 15 gives isEnd
     * true, while exactly 15 leaves it false.
     */
    private int pageSize = 15;
    private int couponType = 0;

    public LightCouponPresenter(Context context, ILightCouponV view, int type) {
        super(context);
        list = new ArrayList<>();
        this.view = view;
        this.couponType = type;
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
    public List<LightCouponBean> getList() {
        return list;
    }

    @Override
    public void loadMore() {
        // Incremented before the task starts, so from page 1 this requests page 2.
        pageIndex++;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        loadTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetLightRankTask extends AsyncTask<Void, Void, List<LightCouponBean>> {

        @Override
        protected List<LightCouponBean> doInBackground(Void... voids) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<Integer>());
                // The request uses the presenter's current couponType, pageIndex and pageSize; any
                // exception is reported through ExCatch and the task returns null.
                dataHandle.appCallPost(AppCallPost.getLightCouponList(couponType, pageIndex, pageSize), (new TypeToken<List<LightCouponBean>>() {
                }.getType()));
                return (List<LightCouponBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) {
                    return;
                }
                // Stays true when the page is null or empty, so a failed load reports the end of
                // data.
                boolean isEnd = true;
                if (pageIndex == 1) {
                    LightCouponPresenter.this.list.clear();
                }
                if (list != null && list.size() != 0) {
                    LightCouponPresenter.this.list.addAll(list);
                    isEnd = list.size() < pageSize;
                }
                // Checks the accumulated list, not this page: earlier rows stay shown after an
                // empty later page, and only a wholly empty list reaches the network check.
                if (LightCouponPresenter.this.list != null && LightCouponPresenter.this.list.size() > 0) {
                    view.showList(LightCouponPresenter.this.list, isEnd);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNoNetwork();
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
