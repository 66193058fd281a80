/*
 * Loads two lists, practice items and practice data, each on its own AsyncTask, and reports each
 * to an IPracticeItemListV. Both tasks follow the same path: doInBackground posts a request
 * through DataHandle, and onPostExecute clears the presenter's list, refills it, and then shows
 * the list, an empty state, or a network error when the device is offline. The item list is also
 * filtered by operTypeIds when PackageJudgeUtil reports the Seafj package. cancel stops both tasks
 * and clears the view, after which onPostExecute returns early.
 */
package britenex.buddha.fragment.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IPracticeItemListP;
import britenex.buddha.fragment.interf.IPracticeItemListV;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PracticeItemListPresenter extends BasePresenter implements IPracticeItemListP {

    private IPracticeItemListV view;
    private List<PracticeItemBean> practiceItems = new ArrayList<>();

    private List<PracticeItemDataBean> practiceDataList = new ArrayList<>();

    /**
     * Allowed operation type ids for the Seafj package; an item is kept there only if its
     * getOperTypeId equals one of these.
     */
    private int[] operTypeIds = new int[]{
            1003,
            1014,
            1011,
            1040,
            1056,
            1052,
            1054,
            3000
    };

    private AsyncTask<Object, Void, List<PracticeItemBean>> itemTask;

    private AsyncTask<Object, Void, List<PracticeItemDataBean>> dataTask;

    public PracticeItemListPresenter(Context context, IPracticeItemListV view) {
        super(context);
        this.view = view;
    }

    /**
     * Both tasks are cancelled and the view is cleared inside one try, so an exception from a
     * cancel goes to ExCatch instead of leaving cancel.
     */
    @Override
    public void cancel() {
        super.cancel();
        try {
            if (null != dataTask) {
                dataTask.cancel(true);
                dataTask = null;
            }
            if (null != itemTask) {
                itemTask.cancel(true);
                itemTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void loadPracticeItems() {
        // Each call uses a new cached thread pool, so an item load and a data load can run at the
        // same time; itemTask keeps only the latest one.
        itemTask = new GetPracticeItemListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<PracticeItemBean> getPracticeItems(){
        return practiceItems;
    }

    @Override
    public void loadPracticeDataList() {
        dataTask = new GetPracticeDataListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<PracticeItemDataBean> getPracticeDataList() {
        return practiceDataList;
    }

    /**
     * 请求修行项目列表
     */
    private class GetPracticeItemListRequest extends AsyncTask<Object, Void, List<PracticeItemBean>> {

        String errorToast = "";

        @Override
        protected List<PracticeItemBean> doInBackground(Object... objects) {
            List<PracticeItemBean> result;
            try {
                // The TypeToken keeps the List<PracticeItemBean> generic type for Gson; on any
                // exception the result is null and counts as empty later.
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.getPracticeItemList(),
                                new TypeToken<List<PracticeItemBean>>() {
                                }.getType());
                result = (List<PracticeItemBean>) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<PracticeItemBean> result) {
            super.onPostExecute(result);
            try {
                if (null == view) return;
                // The list is cleared before refilling, so a failed reload leaves it empty rather
                // than showing the previous items.
                practiceItems.clear();
                if (result != null) {
                    // Keeps items in server order but only those whose type is listed; for example
                    // ids [1003, 2000, 3000] keep 1003 and 3000. The ids in operTypeIds are
                    // distinct, so each item is added at most once.
                    if (PackageJudgeUtil.isSeafjPackage(mContext)) {
                        for (int i = 0; i < result.size(); i++) {
                            for (int j = 0; j < operTypeIds.length; j++) {
                                if (result.get(i).getOperTypeId() == operTypeIds[j]) {
                                    practiceItems.add(result.get(i));
                                }
                            }
                        }
                    } else {
                        practiceItems.addAll(result);
                    }
                }

                // An empty result, whether filtered out or failed, is a network error when the
                // device is offline and an empty state otherwise.
                if (null == practiceItems || practiceItems.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showItemsNetworkError();
                    } else {
                        view.showItemsEmpty();
                    }
                } else {
                    // The view receives the presenter's own list, which the next load clears and
                    // refills.
                    view.showPracticeItems(practiceItems, true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 请求项目数据列表
     */
    private class GetPracticeDataListRequest extends AsyncTask<Object, Void, List<PracticeItemDataBean>> {

        String errorToast = "";

        @Override
        protected List<PracticeItemDataBean> doInBackground(Object... objects) {
            List<PracticeItemDataBean> result;
            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.getPracticeDataList(),
                                new TypeToken<List<PracticeItemDataBean>>() {
                                }.getType());
                result = (List<PracticeItemDataBean>) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<PracticeItemDataBean> result) {
            super.onPostExecute(result);
            try {
                if (null == view) return;
                // Cleared first for the same reason as the item list: a failed reload must not
                // leave old data behind.
                practiceDataList.clear();
                if (result != null && result.size() > 0) {
                    practiceDataList.addAll(result);
                }
                // An empty list is shown as a network error while the device is offline,
                // otherwise as an empty list.
                if (null == practiceDataList || practiceDataList.size() <= 0) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showDataNetworkError();
                    } else {
                        view.showDataEmpty();
                    }
                } else {
                    // As with the item list, the view receives the presenter's own list object.
                    view.showPracticeDataList(practiceDataList, true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
