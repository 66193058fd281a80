/*
 * Runs the buddha screen's background work on AsyncTasks, each started on a newly created cached
 * thread pool, and sends results to the view on the main thread. Deleting a buddha first writes a
 * ModifyBuddhaOrder record, keyed by its millisecond time, to the local database and then asks the
 * server, removing the record when the answer arrives. showProgress replays leftover records and
 * then chains SendPleaseBuddhaToServer, which uploads selected buddhas and pending tributes and
 * finally calls the view's onLoadStart. cancel stops the tasks and nulls the view and DAOs, and
 * every callback checks the view before using it.
 */
package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.ModifyBuddhaOrder;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateP;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BuddhaOperatePresenter extends BasePresenter implements IBuddhaOperateP {
    /**
     * Task handles are kept only so cancel can stop them; a new call replaces the handle without
     * cancelling the earlier task.
     */
    private AsyncTask<Object, Void, List<BuddhaItemBean>> buddhaListTask;
    private AsyncTask<Object, Void, List<BuddhaItemBean>> orderListTask;
    private AsyncTask<Object, Void, Integer> intTask;
    private AsyncTask<String, String, String> pleaseTask;
    private AsyncTask<Void, Void, Void> modifyOrderTask;

    private IBuddhaOperateV view;
    /**
     * The DAOs are opened once per presenter and set to null by cancel, so the presenter must not
     * be used after cancel.
     */
    public ModifyBuddhaOrderDao modifyOrderDao;
    private CommitTributeBeanDao commitTributeDao;
    private GDBuddhaDao buddhaDao;
    private boolean busy = false;

    public BuddhaOperatePresenter(Context context, IBuddhaOperateV view) {
        super(context);
        this.view = view;
        this.modifyOrderDao = new ModifyBuddhaOrderDao(context);
        this.commitTributeDao = new CommitTributeBeanDao(context);
        this.buddhaDao = new GDBuddhaDao(context);
    }

    @Override
    public void showProgress(boolean show) {

        try {
            if (busy)
                return;
            if (show)
                modifyOrderTask = new CheckModifyBuddhaOrderNew()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            else
                modifyOrderTask = new SynchronousModifyBuddhaOrder()
                        .executeOnExecutor(Executors.newCachedThreadPool());

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (orderListTask != null) {
                orderListTask.cancel(true);
                orderListTask = null;
            }
            if (buddhaListTask != null) {
                buddhaListTask.cancel(true);
                buddhaListTask = null;
            }
            if (intTask != null) {
                intTask.cancel(true);
                intTask = null;
            }
            if (pleaseTask != null) {
                pleaseTask.cancel(true);
                pleaseTask = null;
            }
            if (modifyOrderTask != null) {
                modifyOrderTask.cancel(true);
                modifyOrderTask = null;
            }
            commitTributeDao = null;
            modifyOrderDao = null;
            buddhaDao = null;
            view = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        buddhaListTask = new GetBuddhaListRequest()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 删除佛像：先在本地记录修改，再请求服务器删除
     *
     * @param buddha
     */
    @Override
    public void saveBuddha(GDBuddhaBean buddha) {
        ModifyBuddhaOrder order = new ModifyBuddhaOrder();
        order.setPosition(buddha.getPosition());
        order.setOldId(buddha.getBuddhaId());
        long time = (new Date()).getTime();
        order.setTime(time);
        modifyOrderDao.insert(order);
        // The same time value is passed to the task so that, once the server answers, deleteByTime
        // removes exactly the record written above. If the process dies first, the record stays
        // and is sent again by CheckModifyBuddhaOrderNew.
        new PostDeleteBuddhaRequest()
                .executeOnExecutor(Executors.newCachedThreadPool(), buddha.getBuddhaId(), time);
    }

    @Override
    public void removeBuddha(int buddhaId) {
    }

    /**
     * 加载佛像列表
     */
    @Override
    public void loadBuddhaList() {
        // Unlike refresh, this posts to the buddha order list endpoint and hands the result to
        // appendBuddhaList without any error text.
        orderListTask = new GetBuddhaOrderRequest()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetBuddhaListRequest extends
            AsyncTask<Object, Void, List<BuddhaItemBean>> {
        String errorMessage = "";

        @Override
        protected List<BuddhaItemBean> doInBackground(Object... arg0) {
            try {
                // The TypeToken supplies the generic List type that Gson needs to parse the
                // response body.
                DataHandle<List<BuddhaItemBean>> handle = new DataHandle<List<BuddhaItemBean>>(
                        new ArrayList<BuddhaItemBean>()).appCallPost(
                        AppCallPost.getBuddhaList(),
                        new TypeToken<List<BuddhaItemBean>>() {
                        }.getType());
                List<BuddhaItemBean> list = handle.getResult();
                errorMessage = handle.getErrorToast();
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A thrown exception is reported and produces a null result, which onPostExecute
            // passes to the view as is.
            return null;
        }

        @Override
        protected void onPostExecute(List<BuddhaItemBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                // errorMessage was written on the background thread and is read here after
                // doInBackground has finished, as AsyncTask orders these two steps.
                view.showBuddhaList(result, errorMessage);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetBuddhaOrderRequest extends
            AsyncTask<Object, Void, List<BuddhaItemBean>> {
        String errorMessage = "";

        @Override
        protected List<BuddhaItemBean> doInBackground(Object... arg0) {
            try {
                DataHandle<List<BuddhaItemBean>> handle = new DataHandle<List<BuddhaItemBean>>(
                        new ArrayList<BuddhaItemBean>()).appCallPost(
                        AppCallPost.getBuddhaOrderList(),
                        new TypeToken<List<BuddhaItemBean>>() {
                        }.getType());
                List<BuddhaItemBean> list = handle.getResult();
                errorMessage = handle.getErrorToast();
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BuddhaItemBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                view.appendBuddhaList(result);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Expects two parameters in order: the buddha id as an Integer and the record time as a Long,
     * as saveBuddha passes them.
     */
    private class PostDeleteBuddhaRequest extends
            AsyncTask<Object, Void, Boolean> {
        String errorMessage = "";
        long orderTime;

        @Override
        protected Boolean doInBackground(Object... arg0) {
            try {
                // Wrong parameter types throw ClassCastException, which the catch turns into a
                // null result.
                int buddhaId = (Integer) arg0[0];
                this.orderTime = (Long) arg0[1];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(
                        new Boolean(false)).appCallPost(
                        AppCallPost.deleteMyBuddha(buddhaId),
                        new TypeToken<Boolean>() {
                        }.getType());
                // Unboxing a null result from the handle would throw here and also lead to a null
                // result.
                boolean success = handle.getResult();
                errorMessage = handle.getErrorToast();
                return success;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view == null)
                    return;
                // Any non-null answer, true or false, removes the local record; only a null result
                // from a thrown exception keeps it for replay.
                if (result != null) {
                    view.showResult(result, errorMessage);
                    modifyOrderDao.deleteByTime(orderTime);
                } else
                    view.showResult(false, errorMessage);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * A record is deleted once replace_old returns any non-null AppCall, whatever its Error text
     * holds. An exception on one record ends the loop, so later records wait for the next run.
     */
    class SynchronousModifyBuddhaOrder extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                List<ModifyBuddhaOrder> orders = modifyOrderDao.queryAll();
                if (orders != null && orders.size() > 0) {
                    for (ModifyBuddhaOrder order : orders) {
                        AppCall appCall = TempleHttp.replace_old(order
                                .getOldId(), order.getNewId());
                        if (appCall != null) {
                            modifyOrderDao.deleteByTime(order.getTime());
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs whether or not the replay succeeded, so uploading always follows.
            super.onPostExecute(result);
            try {
                pleaseTask = new SendPleaseBuddhaToServer()
                        .executeOnExecutor(Executors.newCachedThreadPool(), "");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    //逐条向服务器提交本地记录的删除，成功后清除该记录
    class CheckModifyBuddhaOrderNew extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                List<ModifyBuddhaOrder> orders = modifyOrderDao.queryAll();
                if (orders != null && orders.size() > 0) {
                    for (ModifyBuddhaOrder order : orders) {
                        DataHandle<Boolean> handle = new DataHandle<Boolean>(new Boolean(false))
                                .appCallPost(AppCallPost.deleteMyBuddha(order.getOldId()),
                                        new TypeToken<Boolean>() {
                                        }.getType());
                        Boolean success = handle.getResult();
                        // A false answer keeps the record so the next showProgress call sends it
                        // again.
                        if (success) {
                            modifyOrderDao.deleteByTime(order.getTime());
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Chained the same way as in SynchronousModifyBuddhaOrder.
                pleaseTask = new SendPleaseBuddhaToServer()
                        .executeOnExecutor(Executors.newCachedThreadPool(), "");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Works in two phases: first the buddhas that are selected but not yet uploaded, then the
     * tributes that are neither committed nor expired. The returned string is always null or empty
     * and is not used by onPostExecute.
     */
    class SendPleaseBuddhaToServer extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                List<GDBuddhaBean> buddhaBeans = buddhaDao
                        .querySelectedNotUploaded();
                if (buddhaBeans != null && buddhaBeans.size() > 0) {
                    // One buddha uses the single-id call, while several are joined into one id
                    // string and sent in a single request.
                    if (buddhaBeans.size() == 1) {
                        AppCall appCall = TempleHttp.sendBuddhaRequest(
                                buddhaBeans.get(0).getBuddhaId());
                        // A null AppCall returns at once, which also skips the tribute phase
                        // below.
                        if (appCall == null) {
                            return "";
                        } else if ("".equals(appCall.Error)
                                || mContext
                                        .getString(R.string.already_please_buddha)
                                        .equals(appCall.Error)) {
                            buddhaDao.markUploaded(buddhaBeans.get(0));
                        }
                    } else {
                        String buddhaIds = Utils.joinBeanList(buddhaBeans);
                        AppCall appCall = TempleHttp.sendBuddhaRequestAll(buddhaIds);
                        if (appCall == null) {
                            return null;
                        } else if ("".equals(appCall.Error)
                                || mContext
                                        .getString(R.string.already_please_buddha)
                                        .equals(appCall.Error)) {
                            buddhaDao.markAllUploaded(buddhaBeans);
                        }
                    }
                }
                List<CommitTributeBean> beans = commitTributeDao.getUncommittedNotExpired();
                LogUtil.getInstance().logDebug(TAG, "CommitTributeBean: " + beans);
                if (beans != null && beans.size() > 0) {
                    // Each tribute becomes one JSON object, so two pending tributes produce an
                    // array of two objects with BeginTime, EndTime, TributeId, BuddhaId and vFalg
                    // set to 1.
                    List<Map<String, Object>> finalList = new ArrayList<>();
                    for (CommitTributeBean bean : beans) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("BeginTime", bean.getStartTime());
                        map.put("EndTime", bean.getEndTime());
                        map.put("TributeId", bean.getTributeId());
                        map.put("BuddhaId", bean.getBuddhaId());
                        map.put("vFalg", 1);
                        finalList.add(map);
                    }
                    String strJson = Utils.toJsonString(finalList);
                    LogUtil.getInstance().logDebug(TAG, "json: " + strJson);
                    AppCall appCall = TempleHttp.sendPrey(strJson);
                    if (appCall == null) {
                        return null;
                    } else if ("".equals(appCall.Error)) {
                        commitTributeDao.deleteUncommitted();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    view.onLoadStart();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
