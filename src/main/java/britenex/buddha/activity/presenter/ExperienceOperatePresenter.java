/*
 * Sends create, update and delete requests for an experience on background tasks and reports each
 * outcome to the view. Each public method starts its own task type and keeps it in its own field,
 * so cancel can stop one of each kind; starting another of the same kind replaces the field
 * without stopping the earlier task. Every task treats a null result or a non-empty error message
 * from DataHandle as failure and passes the message on. cancel stops all three tasks and drops the
 * view, so results that arrive afterwards are discarded.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.activity.interf.IExperienceOperateP;
import britenex.buddha.activity.interf.IExperienceOperateV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExperienceResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class ExperienceOperatePresenter extends BasePresenter implements IExperienceOperateP {
    private IExperienceOperateV view;
    /**
     * There is one field per operation so cancel can stop each kind. The delete task takes Integer
     * parameters; the other two take mixed Object parameters.
     */
    private AsyncTask<Object ,Void,ExperienceResultBean> createTask;
    private AsyncTask<Object ,Void,ExperienceResultBean> updateTask;
    private AsyncTask<Integer ,Void,ExperienceResultBean> deleteTask;

    public ExperienceOperatePresenter(Context context, IExperienceOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void submitExperience(String content,int status,String id) {
        // Parameters go in the order content, status, id, and CreateExperienceRequest casts them
        // by that position.
        createTask = new CreateExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(),content,status,id);
    }

    @Override
    public void updateExperience(int experienceId, String content,int status) {
        // The order here is id, content, status, unlike submitExperience. UpdateExperienceRequest
        // reads them in the same order.
        updateTask = new UpdateExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(),experienceId,content,status);
    }

    @Override
    public void deleteExperience(int experienceId) {
        // The int is autoboxed to Integer to match the task's parameter type.
        deleteTask = new DeleteExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(),experienceId);

    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (deleteTask != null) {
                deleteTask.cancel(true);
                deleteTask = null;
            }
            if (createTask != null) {
                createTask.cancel(true);
                createTask = null;
            }
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }
            // With the view nulled, every pending onPostExecute returns without calling it.
            if (view != null) {
                view = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class CreateExperienceRequest extends AsyncTask<Object,Void,ExperienceResultBean>{
        /**
         * Written on the background thread in doInBackground and read in onPostExecute. It stays
         * empty when the call throws before it is set.
         */
        String errorToast = "";
        @Override
        protected ExperienceResultBean doInBackground(Object... params) {
            try {
                String content = (String) params[0];
                // This is an Integer cast, so any other type throws ClassCastException. The catch
                // below handles it and the task reports failure.
                int status = (Integer) params[1];
                String id = (String)params[2];
                Type type = new TypeToken<ExperienceResultBean>() {
                }.getType();
                // A new ExperienceResultBean is given to DataHandle as its starting value before
                // appCallPost runs.
                DataHandle<ExperienceResultBean> mainPost = new DataHandle<ExperienceResultBean>(new ExperienceResultBean()).appCallPost(AppCallPost.createExperience(content,status,id), type);
                ExperienceResultBean result = mainPost.getResult();
                errorToast = mainPost.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ExperienceResultBean s) {
            super.onPostExecute(s);
            try {
                if(view == null){
                    return;
                }
                // Failure covers an exception (s is null and the message is empty) and also a
                // server error message, even when a result object came back. The create outcome is
                // reported through onUpdateResult.
                if(s == null || !TextUtils.isEmpty(errorToast)){
                    view.onUpdateResult(false,s,errorToast);
                }else {
                    view.onUpdateResult(true,s,errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class UpdateExperienceRequest extends AsyncTask<Object,Void,ExperienceResultBean>{
        String errorToast = "";
        @Override
        protected ExperienceResultBean doInBackground(Object... params) {
            try {
                int experienceId = (Integer) params[0];
                String content = (String)params[1];
                int status = (Integer)params[2];
                Type type = new TypeToken<ExperienceResultBean>() {
                }.getType();
                DataHandle<ExperienceResultBean> mainPost = new DataHandle<ExperienceResultBean>(new ExperienceResultBean()).appCallPost(AppCallPost.updateExperience(experienceId,content,status), type);
                ExperienceResultBean result = mainPost.getResult();
                errorToast = mainPost.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ExperienceResultBean s) {
            super.onPostExecute(s);
            try {
                if(view == null){
                    return;
                }
                // Uses the same success rule as the create task. The update outcome goes to
                // onSubmitResult.
                if(s == null || !TextUtils.isEmpty(errorToast)){
                    view.onSubmitResult(false,s,errorToast);
                }else {
                    view.onSubmitResult(true,s,errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DeleteExperienceRequest extends AsyncTask<Integer,Void,ExperienceResultBean>{
        String errorToast = "";
        /**
         * Kept on the task so onPostExecute can tell the view which entry the result concerns,
         * including on failure.
         */
        private int experienceId = 0;
        @Override
        protected ExperienceResultBean doInBackground(Integer... params) {
            try {
                // Saved before the request, so the id is known even if the call then throws.
                experienceId = params[0];
                Type type = new TypeToken<ExperienceResultBean>() {
                }.getType();
                DataHandle<ExperienceResultBean> mainPost = new DataHandle<ExperienceResultBean>(new ExperienceResultBean()).appCallPost(AppCallPost.deleteExperience(experienceId), type);
                ExperienceResultBean result = mainPost.getResult();
                errorToast = mainPost.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(ExperienceResultBean s) {
            super.onPostExecute(s);
            try {
                if(view == null){
                    return;
                }
                // Example: deleting id 42 when the server returns an error message calls
                // onDeleteResult(false, s, 42, message).
                if(s == null || !TextUtils.isEmpty(errorToast)){
                    view.onDeleteResult(false,s,experienceId,errorToast);
                }else {
                    view.onDeleteResult(true,s,experienceId,errorToast);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
