/*
 * Runs the server call that marks a lesson item finished, on a background thread. finishLessonItem
 * stores the context and starts the task. The background step posts the request and parses the
 * reply. The main-thread step then shows a toast when merit was earned, posts an event and resets
 * a counter on the application. Errors are handed to ExCatch.catchUpLoad.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 异步任务管理
 */
public class AsyncTaskManage {
    /**
     * Most recently started task, kept so cancelTask can stop it; null when none is running.
     */
    private AsyncTask task;
    /**
     * Used for the toast. Each finishLessonItem call overwrites it, which also changes the context
     * an earlier unfinished task will use.
     */
    private Context context;

    private final static String TAG = "AsyncTaskManage";

    /**
     * 取消当前异步任务
     */
    public void cancelTask() {
        if (task != null) {
            // Once cancelled, onPostExecute is not run, so no toast or event follows.
            task.cancel(true);
            task = null;
        }
    }


    /**
     * 完成单块课程
     *
     * @param context 用于显示提示的上下文
     * @param id      课程项 id
     */
    public void finishLessonItem(Context context, final int id) {
        try {
            this.context = context;
            // Each call creates a new cached thread pool to run this task.
            task = new FinishLessonItemPost().executeOnExecutor(Executors.newCachedThreadPool(),
                    id);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class FinishLessonItemPost extends AsyncTask<Integer, Void, DtoMeritResult> {
        @Override
        protected DtoMeritResult doInBackground(Integer... integers) {
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                // The type token tells the parser to build a DtoMeritResult from the reply.
                dataHandle = dataHandle.appCallPost(AppCallPost.FinishLessonItem(integers[0]),
                        new TypeToken<DtoMeritResult>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Null tells onPostExecute that the call failed; it then skips the toast but still
                // posts the event.
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // A merit value of 5 is formatted into the get_gongdezhis string; a value of 0 or
                // less shows nothing.
                if (result != null && result.getMeritValue() > 0) {
                    Toast.makeText(context,
                            String.format(context.getString(R.string.get_gongdezhis), result.getMeritValue()),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                EventBus.getDefault().post(new EventBusMessage(12));
                MainApplication.counterA = 0;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


}
