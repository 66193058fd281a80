/*
 * Sends two kinds of invitation requests and reports each outcome to a view. inviteUser posts a
 * decision on an existing invitation message, and inviteByCode posts an invite code with a note.
 * Each task runs its server call off the main thread and keeps the inputs and the server's error
 * text in its own fields. On the main thread it hands the Boolean result and those fields to the
 * view, unless cancel has detached the view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IInvitedAddP;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class InvitedAddPresenter extends BasePresenter implements IInvitedAddP {
    private IInvitedAddV view;
    /**
     * Tracks the decision task so that cancel can stop it.
     */
    private AsyncTask<Integer, Void, Boolean> dealTask;
    private AsyncTask<String, Void, Boolean> postTask;
    private List<DtoSysMessage> messages = new ArrayList<>();
    private DtoSysMessageDao messageDao;

    public InvitedAddPresenter(Context mContext, IInvitedAddV view) {
        super(mContext);
        this.view = view;
        this.messageDao = new DtoSysMessageDao(mContext);
    }


    @Override
    public void cancel() {
        super.cancel();
        if (dealTask != null) {
            dealTask.cancel(true);
            dealTask = null;
        }
        view = null;
    }

    @Override
    public void inviteUser(int messageId, int flag, int dealType, String errorMsg) {
        // The ints are boxed into the varargs in the order messageId, flag, dealType, and
        // doInBackground reads them back by the same positions.
        dealTask = new DealInvitedPost().executeOnExecutor(Executors.newCachedThreadPool(), messageId, flag, dealType);
    }

    @Override
    public void inviteByCode(String inviteCode, String note) {
        // Arguments go in the order code then note, and are read back as params[0] and params[1].
        postTask = new PostInvitedRequest().executeOnExecutor(Executors.newCachedThreadPool(), inviteCode, note);
    }
    private class DealInvitedPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Filled in the background and read in onPostExecute. AsyncTask makes writes from
         * doInBackground visible on the main thread afterwards.
         */
        private int invitedId, flag, dealType;
        private String errorToast;
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                invitedId = params[0];
                flag = params[1];
                dealType = params[2];
                DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                // Only the message id and dealType go to the server. flag is kept solely so it can
                // be echoed back to the view.
                data.appCallPost(AppCallPost.dealInvited(params[0], params[2], ""), new TypeToken<Boolean>() {}.getType());
                // This local flag shadows the field of the same name, so the field keeps the value
                // from params[1].
                boolean flag = data.getResult();
                errorToast = data.getErrorToast();
                return flag;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // When the call throws, null reaches the view as the result, which is distinct from a
            // false answer from the server.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            try {
                if (view == null) return;
                // this.flag selects the field, because the parameter named flag holds the server
                // result.
                view.onInviteResult(flag, invitedId, this.flag, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class PostInvitedRequest extends AsyncTask<String, Void, Boolean> {
        private String userId;
        private String errorToast;
        private String remark;
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The invite code is stored as userId and reported back to the view under that
                // name.
                userId = params[0];
                remark = params[1];
                DataHandle<Boolean> data = new DataHandle<>(new Boolean(false));
                data.appCallPost(AppCallPost.postInvitedRequest(userId, remark), new TypeToken<Boolean>() {}.getType());
                boolean flag = data.getResult();
                errorToast = data.getErrorToast();
                return flag;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // As with the decision task, an exception yields null rather than false.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            try {
                if (view == null) return;
                view.onInviteCodeResult(flag, userId, errorToast);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
