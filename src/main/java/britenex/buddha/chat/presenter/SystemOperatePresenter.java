/*
 * Sends notice actions to the server for an ISystemOperateV view. deleteNotice posts one notice id
 * through AppCallPost.postNoticeRead, and clearNotices posts AppCallPost.postNoticeAllRead. Each
 * runs as an AsyncTask on its own cached thread pool and reports the Boolean outcome plus the
 * server's error toast back on the main thread. Only the latest task is kept in postTask, so
 * cancel stops that one and clears the view, and any still-running callback then returns early.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemOperateP;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SystemOperatePresenter extends BasePresenter implements ISystemOperateP{

    private ISystemOperateV				view;
    private DtoSysMessageDao			messageDao;
    private List<DtoSysMessage> 		messages;
    private AsyncTask<Integer, Void, Boolean>	postTask;
    public SystemOperatePresenter(Context context, ISystemOperateV view) {
        super(context);
        this.view = view;
        messages = new ArrayList<>();
        messageDao = new DtoSysMessageDao(context);
    }

    @Override
    public void deleteNotice(int id) {
        // A second call before the first finishes overwrites postTask, but both requests still
        // run.
        postTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    @Override
    public void clearNotices(){
        postTask = new ReadNoticeAllPost().executeOnExecutor(Executors.newCachedThreadPool());
    }
    @Override
    public void cancel() {
        super.cancel();
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
        view = null;
    }

    private class ListNoticeMessagePost extends AsyncTask<Integer, Void, Boolean>{
        private String 	errorToast;
        /**
         * Kept so the view can tell which notice a result belongs to; onDeleteNoticeResult
         * receives it alongside the result.
         */
        private int		messageId;
        @Override
        protected Boolean doInBackground(Integer... params) {
            DataHandle<Boolean> postHandle = null;
            try {
                messageId = params[0];
                postHandle = new DataHandle<Boolean>(false);
                Type type = new TypeToken<Boolean>(){}.getType();
                postHandle = postHandle.appCallPost(AppCallPost.postNoticeRead(params[0]), type);
                // Unboxing here throws if the handle holds null. The catch then reports the
                // exception and the task yields null.
                boolean result = postHandle.getResult();
                // Read only after a successful call, so errorToast stays null when the request
                // throws.
                errorToast = postHandle.getErrorToast();
                return result;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }

                // result may be null after a failure, so the view must handle a null Boolean as
                // well as true and false.
                view.onDeleteNoticeResult(result, messageId, errorToast);
            }
            catch (Exception ex){
                try {
                    ExCatch.catchUpLoad(ex);
                }
                catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    private class ReadNoticeAllPost extends AsyncTask<Integer, Void, Boolean>{
        private String 	errorToast;
        @Override
        protected Boolean doInBackground(Integer... params) {
            DataHandle<Boolean> postHandle = null;
            try {
                postHandle = new DataHandle<Boolean>(false);
                Type type = new TypeToken<Boolean>(){}.getType();
                postHandle = postHandle.appCallPost(AppCallPost.postNoticeAllRead(), type);
                boolean result = postHandle.getResult();
                errorToast = postHandle.getErrorToast();
                return result;
            }
            catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                if(view == null){
                    return ;
                }

                // Same contract as the delete callback: after an exception, result is null and
                // errorToast is null too.
                view.onClearNoticesResult(result, errorToast);
            }
            catch (Exception ex){
                try {
                    ExCatch.catchUpLoad(ex);
                }
                catch (Exception e){
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
