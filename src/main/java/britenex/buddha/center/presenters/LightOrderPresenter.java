/*
 * Places a light order off the main thread and reports the outcome to the view. submitOrder turns
 * its arguments into strings, with the order bean serialised to JSON by Gson, and starts a
 * CreateOrderTask. That task parses the strings back, posts the request through DataHandle and
 * keeps the server's error text. On the UI thread the task stores the result in the field that
 * getOrder returns, then calls view.onOrderResult. Exceptions in either step go to
 * ExCatch.catchUpLoad and are not propagated.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ILightOrderP;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class LightOrderPresenter extends BasePresenter implements ILightOrderP {

    /**
     * Last result delivered by a finished task; null before any task finishes and after a failed
     * request.
     */
    private OrderResultBean order;
    private AsyncTask<String, Void, OrderResultBean> task;
    private ILightOrderV view;

    public LightOrderPresenter(Context context, ILightOrderV view) {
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
        task = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(), kind);
    }

    @Override
    public void submitOrder(int kind, int mark, OrderLightPostBean order, String address) {
        // Arguments travel as strings in a fixed order (kind, mark, JSON body, address) that
        // doInBackground reads back by position, where the mark arrives as param[1] and is passed
        // on as objectId.
        task = new CreateOrderTask().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(kind), String.valueOf(mark), new Gson().toJson(order), address);
    }

    private class CreateOrderTask extends AsyncTask<String, Void, OrderResultBean> {
        /**
         * Written on the worker thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground, so it holds the text from the request that just finished.
         */
        private String errorToast = "";

        @Override
        protected OrderResultBean doInBackground(String... param) {
            try {
                int kind = Integer.valueOf(param[0]);
                int objectId = Integer.valueOf(param[1]);
                String postBean = param[2];
                String address = param[3];
                DataHandle<OrderResultBean> dataHandle = new DataHandle<>(new OrderResultBean()).appCallPost(AppCallPost.createLightOrderRequest(kind, objectId, postBean, address), new TypeToken<OrderResultBean>() {
                }.getType());
                OrderResultBean bean = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return bean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Reached only after an exception was caught, so onPostExecute then reports failure
            // with a null result and whatever errorToast held.
            return null;
        }

        @Override
        protected void onPostExecute(OrderResultBean orderResultBean) {
            super.onPostExecute(orderResultBean);
            try {
                order = orderResultBean;
                // Success needs a result whose pay result code is 0. Example: code 0 gives true;
                // code 1 or a null result gives false, and errorToast and the result are passed in
                // both cases.
                if (orderResultBean != null && orderResultBean.getPayResultCode() == 0) {
                    view.onOrderResult(true, errorToast, orderResultBean);
                } else {
                    view.onOrderResult(false, errorToast, orderResultBean);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
