/*
 * Handles withdrawals from the user's capital: loading the bound bank card, saving a card and
 * applying for a withdrawal. Each request runs as its own AsyncTask on a new executor and reports
 * to the view on the UI thread. The card load also stores its result in bankCard, the one piece of
 * shared state, which getBankCard returns. cancel detaches the view, and answers that arrive
 * afterwards are dropped.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.center.interf.ICapitalWithdrawP;
import britenex.buddha.center.interf.ICapitalWithdrawV;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.WithdrawResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Withdrawal: loads the bound bank card (UserCapital.GetUserBankInfo), saves a card
 * (loadWithdrawFee with the card as JSON, UserCapital.SetUserBankInfo, answered in onWithdrawError
 * with its success flag) and applies for a withdrawal (UserCapital.ApplyDistill).
 */
public class CapitalWithdrawPresenter extends BasePresenter implements ICapitalWithdrawP {

    private ICapitalWithdrawV view;
    /**
     * Holds the card from the last finished loadBankCard. It is null before that call's answer and
     * after a failed load. Saving a card does not change it, so loadBankCard has to run again to
     * pick up the saved card.
     */
    private BankCardBean bankCard;

    public CapitalWithdrawPresenter(Context context, ICapitalWithdrawV view) {
        super(context);
        this.view = view;
    }

    @Override
    public BankCardBean getBankCard() {
        return bankCard;
    }

    @Override
    public void withdraw(int type, int money) {
        // type and money are boxed into Integer varargs and read back as params[0] and params[1].
        new WithdrawRequest().executeOnExecutor(Executors.newCachedThreadPool(), type, money);
    }

    @Override
    public void loadWithdrawFee(String bankCardJson) {
        // The card arrives already serialized as JSON and is sent unchanged.
        new SetBankCardRequest().executeOnExecutor(Executors.newCachedThreadPool(), bankCardJson);
    }

    @Override
    public void loadBankCard() {
        new GetBankCardRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        super.cancel();
        // Only the view is cleared: a pending card load still updates bankCard, while the other
        // requests drop their answers.
        view = null;
    }

    private class GetBankCardRequest extends AsyncTask<Void, Void, BankCardBean> {
        private String errorToast = "";

        @Override
        protected BankCardBean doInBackground(Void... params) {
            try {
                DataHandle<BankCardBean> dataHandle = new DataHandle<BankCardBean>(null)
                        .appCallPost(AppCallPost.getUserBankInfo(), new TypeToken<BankCardBean>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BankCardBean bean) {
            super.onPostExecute(bean);
            try {
                // The card is stored before the view check, so a failed load replaces an earlier
                // card with null even when no view is listening.
                bankCard = bean;
                if (view == null)
                    return;
                // Only a card with an account number counts as bound.
                boolean bound = bean != null && !TextUtils.isEmpty(bean.getBankAccount());
                // A bean with an empty account is still passed on, flagged as not bound.
                view.onBankCardResult(bound, bean, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class SetBankCardRequest extends AsyncTask<String, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Object> dataHandle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.commitUserBankInfo(params[0]), new TypeToken<Object>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                // A save counts as done when the response names its appcall and getErrorObj equals
                // the empty string, the same test CapitalPayPresenter uses in isAnswered.
                return !TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            try {
                // The saved flag and toast go to onWithdrawError for both outcomes.
                if (view != null)
                    view.onWithdrawError(saved, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class WithdrawRequest extends AsyncTask<Integer, Void, WithdrawResultBean> {
        private String errorToast = "";

        @Override
        protected WithdrawResultBean doInBackground(Integer... params) {
            try {
                DataHandle<WithdrawResultBean> dataHandle = new DataHandle<WithdrawResultBean>(null)
                        .appCallPost(AppCallPost.commitWithdrawApply(params[0], params[1]), new TypeToken<WithdrawResultBean>() {
                        }.getType());
                errorToast = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(WithdrawResultBean bean) {
            super.onPostExecute(bean);
            try {
                if (view == null)
                    return;
                // The server toast wins; the bean's resultMsg is used only when the toast is empty
                // and a bean came back.
                String msg = TextUtils.isEmpty(errorToast) && bean != null ? bean.getResultMsg() : errorToast;
                // Success here means only that a result bean came back; its fields are left for
                // the view to read.
                view.onWithdrawResult(bean != null, bean, msg);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
