/*
 * Creates an order in the background and hands the result to the view. submitOrder encodes kind,
 * object id, mark and address as strings. CreateOrderTask parses them back by position, posts the
 * order request through DataHandle and keeps its error text. Back on the UI thread it calls
 * view.onOrderResult and afterwards stores the result for getOrder. Exceptions are passed to
 * ExCatch.catchUpLoad.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.IOrderP;
import britenex.buddha.center.interf.IOrderV;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class OrderPresenter extends BasePresenter implements IOrderP {

    /**
     * Package-private, unlike the other fields; null before a task finishes and after a failed
     * request.
     */
    OrderResultBean order;
    private AsyncTask<String,Void,OrderResultBean> task;
    private IOrderV view;
    public OrderPresenter(Context context, IOrderV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public OrderResultBean getOrder() {
        return order;
    }

    @Override
    public void createOrder(String kind) {
            task = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(),kind);
    }

    @Override
    public void submitOrder(int kind, int objectId, int mark, String address) {
        // Order matters: doInBackground reads param[0] as kind, [1] as object id, [2] as mark and
        // [3] as address.
        task = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(),kind+"",objectId+"",mark+"",address);
    }

    private class CreateOrderTask extends AsyncTask<String,Void,OrderResultBean>{
        private String errorToast = "";
        @Override
        protected OrderResultBean doInBackground(String... param) {
            try {
                int kind = Integer.valueOf(param[0]);
                int objectId = Integer.valueOf(param[1]);
                int mark = Integer.valueOf(param[2]);
                String address = param[3];
                DataHandle<OrderResultBean> dataHandle = new DataHandle<>(new OrderResultBean()).
                        appCallPost(AppCallPost.createOrderRequest(kind, objectId, mark, address), new TypeToken<OrderResultBean>() {
                        }.getType());
                OrderResultBean bean = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return bean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(OrderResultBean result) {
            super.onPostExecute(result);
            try {
                // Example: a result whose pay result is null counts as failure even if its code
                // would be 0; only a non-null pay result with code 0 reports success.
                if (result != null && result.getPayResult() != null && result.getPayResultCode() == 0) {
                    view.onOrderResult(true, errorToast, result);
                } else {
                    view.onOrderResult(false, errorToast, result);
                }
                // Assigned after the callback, so a view calling getOrder inside onOrderResult
                // still sees the previous result; if the callback throws, this line is skipped.
                order = result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }
}
