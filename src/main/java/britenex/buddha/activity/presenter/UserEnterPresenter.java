/*
 * Sends the user's openId to the server in a background task when enterUser is called. The task
 * reads the result and error message, but its onPostExecute only calls the base method, so no view
 * is told of the outcome. cancel delegates to BasePresenter only and does not cancel postTask.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IUserEnterP;
import britenex.buddha.activity.interf.IUserEnterV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class UserEnterPresenter extends BasePresenter implements IUserEnterP {
    private AsyncTask<String,Void,Boolean> postTask;
    private IUserEnterV view;

    public UserEnterPresenter(Context context) {
        super(context);
    }

    @Override
    public void enterUser(String openId) {
        // The openId is the task's only parameter and is read back as params[0].
        postTask = new PostUserEnterRequest().executeOnExecutor(Executors.newCachedThreadPool(),openId);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private class PostUserEnterRequest extends AsyncTask<String,Void,Boolean>{
        private String errorToast = "";
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Type type = new TypeToken<Boolean>() {
                }.getType();
                // Boolean false is given to DataHandle as its starting value before appCallPost,
                // and the value returned comes from getResult.
                DataHandle<Boolean> mainPost = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.postUserEnterInfo(params[0]),type);
                Boolean result = mainPost.getResult();
                 errorToast = mainPost.getErrorToast();
                return result;
            } catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            // Returned only when the call throws.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

}
