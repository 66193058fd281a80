/*
 * Backs two screens: the ILightListV constructor prepares a donate-item list, and the
 * IVirtualLightListV constructor prepares a lookup of one LightHouseBean by id. loadDonateList and
 * loadVirtualHouse each start an AsyncTask on a new cached thread pool. The task calls DataHandle
 * with an AppCallPost request off the main thread, then reports to its view in onPostExecute. Each
 * constructor sets only its own view and list, so one presenter serves one path; calls on the
 * other path find a null view and do nothing. cancel stops the task held in donateTask.
 */
package britenex.buddha.light.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IVirtualLightListV;
import britenex.buddha.light.interf.ILightListP;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LightItemPresenter extends BasePresenter implements ILightListP {

    private ILightListV view;
    /**
     * Replaced on every result, so it holds only the latest page and never an accumulation of
     * pages.
     */
    private List<LightItemInfoBean> donateList;
    private AsyncTask<Integer, Void, List<LightItemInfoBean>> donateTask;

    public LightItemPresenter(Context context, ILightListV view) {
        super(context);
        this.view = view;
        donateList = new ArrayList<>();
    }

    @Override
    public void loadDonateList(int pageIndex, int pageSize) {
        // Index and size travel as the task's varargs and come back as params[0] and params[1].
        donateTask = new RequestDonateList().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);

    }

    @Override
    public void refreshDonateList(int pageIndex, int pageSize) {

    }

    /**
     * Cancelling with interruption means AsyncTask skips onPostExecute for that request.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (donateTask != null) {
            donateTask.cancel(true);
            donateTask = null;
        }
    }

    @Override
    public List<LightItemInfoBean> getList() {
        return donateList;
    }

    /**
     * Set only by the IVirtualLightListV constructor.
     */
    private IVirtualLightListV virtualView;
    /**
     * Holds at most one house, the result of the latest lookup, wrapped in a list for
     * showLightHouses.
     */
    private List<LightHouseBean> houseList;
    //按ID查询发电站
    private AsyncTask<Integer, Void, LightHouseBean> houseTask;

    /**
     * 查询1个发电站详情
     */
    public void loadVirtualHouse(int houseId) {
        // houseId reaches the task as params[0].
        houseTask = new RequestVirtualDonateList().executeOnExecutor(Executors.newCachedThreadPool(), houseId);
    }

    public LightItemPresenter(Context context, IVirtualLightListV virtualView) {
        super(context);
        this.virtualView = virtualView;
        houseList = new ArrayList<>();
    }

    /**
     * 请求1个发电站详情
     */
    private class RequestVirtualDonateList extends AsyncTask<Integer, Void, LightHouseBean> {

        /**
         * Any exception is printed and becomes a null result.
         */
        @Override
        protected LightHouseBean doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle(new LightHouseBean());
                DataHandle<LightHouseBean> result = dataHandle.appCallPost(AppCallPost.getLightHouse(params[0]), (new TypeToken<LightHouseBean>() {
                }.getType()));
                return result.getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LightHouseBean list) {
            super.onPostExecute(list);
            try {
                if (virtualView == null) {
                    return;
                }
                // Each lookup replaces the previous house instead of adding to it.
                houseList.clear();
                // a failed request yields null; leave the list empty so the error view is shown
                if (list != null) {
                    houseList.add(list);
                }
                if (houseList != null && houseList.size() > 0) {
                    virtualView.showLightHouses(houseList, false);
                } else {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        virtualView.showError();
                    } else {
                        virtualView.showError();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 请求发电站列表
     */
    private class RequestDonateList extends AsyncTask<Integer, Void, List<LightItemInfoBean>> {

        /**
         * Failures print the stack trace and return null, which onPostExecute treats like an empty
         * page.
         */
        @Override
        protected List<LightItemInfoBean> doInBackground(Integer... params) {
            try {
                DataHandle dataHandle = new DataHandle(new ArrayList<LightItemInfoBean>());
                DataHandle<List<LightItemInfoBean>> result = dataHandle.appCallPost(AppCallPost.getLightItemList(params[0], params[1]), (new TypeToken<List<LightItemInfoBean>>() {
                }.getType()));
                return result.getResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightItemInfoBean> list) {
            super.onPostExecute(list);
            try {
                if (view == null) {
                    return;
                }
                donateList.clear();
                // isRefresh remains true only for a null or empty page, and then donateList is
                // empty too. So showList always receives false, and an empty page goes to
                // showEmpty.
                boolean isRefresh = true;
                if (list != null && list.size() != 0) {
                    donateList.addAll(list);
                    isRefresh = false;
                }
                if (donateList != null && donateList.size() > 0) {
                    view.showList(donateList, isRefresh);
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
