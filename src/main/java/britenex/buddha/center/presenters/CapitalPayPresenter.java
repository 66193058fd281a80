/*
 * Sends capital payment requests and loads the balance and merit-owner data a payment screen
 * needs. Each public call starts its own AsyncTask on a new executor. The request reads the
 * DataHandle's result and error toast in the background and reports to the view on the UI thread.
 * The requests share no state except the view field, and they may be called in any order. cancel
 * clears the view, so an answer that arrives later is dropped.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalPayP;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Pays from the user's capital (UserCapital.PostUserConsumeV2) and loads what a payment screen
 * needs: the balance (cancelPayment, answered in onUserResult), the merit owner (loadPayUser,
 * answered in onMeritOwnerResult) and the saving of a new merit owner (loadMeritOwner, answered in
 * onPayError with its success flag).
 */
public class CapitalPayPresenter extends BasePresenter implements ICapitalPayP {

    private ICapitalPayV view;

    public CapitalPayPresenter(Context context, ICapitalPayV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void submitPayment(int consumeTypeId, int money, int anonymous, String remark,
                              int count, int isOpen, String donaterName) {
        // The seven arguments travel as Object varargs, and PayRequest casts them back by
        // position: Integers at 0, 1, 2, 4 and 5, Strings at 3 and 6. Changing their order here or
        // there breaks the casts.
        new PayRequest().executeOnExecutor(Executors.newCachedThreadPool(), consumeTypeId, money, anonymous,
                remark, count, isOpen, donaterName);
    }

    @Override
    public void loadPayUser() {
        new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMeritOwner(MeritOwnerBean meritOwner) {
        // The merit owner is sent as a Gson JSON string.
        new SetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool(), new Gson().toJson(meritOwner));
    }

    @Override
    public void cancelPayment() {
        new GetCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        // Requests already running are not stopped; each onPostExecute checks for a null view and
        // drops its answer.
        view = null;
    }

    /**
     * A call counts as answered when the response names its appcall and getErrorObj equals the
     * empty string. Callers use this where a null result can still mean success.
     */
    private static boolean isAnswered(DataHandle<?> dataHandle) {
        return !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
    }

    private class PayRequest extends AsyncTask<Object, Void, CapitalPayResultBean> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the two in that
         * order, so the read sees the toast from this request.
         */
        private String errorToast = "";

        @Override
        protected CapitalPayResultBean doInBackground(Object... p) {
            try {
                DataHandle<CapitalPayResultBean> dataHandle = new DataHandle<CapitalPayResultBean>(null)
                        .appCallPost(AppCallPost.postPayCapital((Integer) p[0], (Integer) p[1], (Integer) p[2], (String) p[3],
                                (Integer) p[4], (Integer) p[5], (String) p[6]), new TypeToken<CapitalPayResultBean>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(CapitalPayResultBean bean) {
            super.onPostExecute(bean);
            try {
                if (view == null)
                    return;
                // A payment succeeds only with a bean whose result code is 0; a missing bean or
                // any other code is a failure.
                if (bean != null && bean.getResultCode() == 0) {
                    view.onPayResult(true, errorToast, bean);
                } else {
                    // The server toast wins when it is present. With an empty toast and a bean,
                    // the bean's resultMsg is used, for example a bean with code 3 reports its own
                    // message. With no bean, the toast is passed even if it is empty.
                    String msg = TextUtils.isEmpty(errorToast) && bean != null ? bean.getResultMsg() : errorToast;
                    view.onPayResult(false, msg, bean);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {
        private String errorToast = "";

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            try {
                DataHandle<CapitalUserBean> dataHandle = new DataHandle<CapitalUserBean>(null)
                        .appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(CapitalUserBean bean) {
            super.onPostExecute(bean);
            try {
                // Success means only that a balance bean came back.
                if (view != null)
                    view.onUserResult(bean != null, errorToast, bean);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class GetMeritOwnerRequest extends AsyncTask<Void, Void, MeritOwnerBean> {
        private String errorToast = "";

        @Override
        protected MeritOwnerBean doInBackground(Void... params) {
            try {
                DataHandle<MeritOwnerBean> dataHandle = new DataHandle<MeritOwnerBean>(null)
                        .appCallPost(AppCallPost.getUserMeritOwnerInfo(), new TypeToken<MeritOwnerBean>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                MeritOwnerBean bean = dataHandle.getResult();
                // A user who never named a merit owner is answered with an empty success.
                if (bean == null && isAnswered(dataHandle))
                    bean = new MeritOwnerBean();
                // The substitute blank bean makes onMeritOwnerResult report success for a user
                // with no merit owner, and still report failure when the request itself failed.
                return bean;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(MeritOwnerBean bean) {
            super.onPostExecute(bean);
            try {
                if (view != null)
                    view.onMeritOwnerResult(bean != null, errorToast, bean);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class SetMeritOwnerRequest extends AsyncTask<String, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.commitUserMeritOwnerInfo(params[0]), new TypeToken<Object>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                // The save has no result body to check, so success is only the isAnswered test; an
                // exception gives false.
                return isAnswered(dataHandle);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            try {
                // The saved flag and any toast go to onPayError, whether the save succeeded or
                // not.
                if (view != null)
                    view.onPayError(saved, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
