/*
 * Routes a numeric id to one of three destinations chosen by a type code, and all the work starts
 * in the constructor. Type 1 fetches a memorial hall record on a background AsyncTask and opens
 * the hall screen with it. Type 2 opens the course detail screen at once. Type 3 posts an enter
 * request with the device id and opens the group practice screen only when the result is true. The
 * application context is kept in a static field that both tasks read after the constructor
 * returns, and any other type value does nothing.
 */
package britenex.buddha.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.classRoom.CourseDetailActivity;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class SchemaPresenter {
    /**
     * Static, so each new presenter overwrites the value any earlier task will read.
     */
    private static Context context;

    public SchemaPresenter(Context context, int Id, int type) {
        // The application context outlives the calling screen, and starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK, which both tasks add.
        SchemaPresenter.context = context.getApplicationContext();
        if (type==1){    //进入记忆馆
            // A fresh cached thread pool per call runs the task without waiting behind AsyncTask's
            // default serial executor.
            new GetHall().executeOnExecutor(Executors.newCachedThreadPool(),Id);
        }else if (type==2){   //进入精品课程
            // This branch uses the caller's context as given rather than the stored application
            // context.
            context.startActivity(new Intent(context, CourseDetailActivity.class)
                    .putExtra("courseId", Id));
        }else if (type==3){    //进行简单共修
            new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), Id);
        }
    }

    /**
     * Static nested class, so it reaches the context only through the static field.
     */
    private static class GetHall extends AsyncTask<Integer,Void,DtoMemorialHallBean>{
        @Override
        protected DtoMemorialHallBean doInBackground(Integer...params) {
            DtoMemorialHallBean data;
            try {
                DataHandle<DtoMemorialHallBean> appCallPost =
                        new DataHandle<>(new DtoMemorialHallBean())
                                .appCallPost(AppCallPost.GetHall(params[0]),
                                        new TypeToken<DtoMemorialHallBean>() {}.getType());
                data = appCallPost.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Null marks failure, and onPostExecute then opens nothing.
                return null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(DtoMemorialHallBean result) {
            super.onPostExecute(result);
            if (result!=null){
                // The bean travels as the "data" extra, so DtoMemorialHallBean must be
                // Serializable or Parcelable for this putExtra overload to compile.
                context.startActivity(new Intent(MainApplication.getInstance(), MemorialHallHomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("data", result));
            }
        }
    }

    /**
     * Inner class: meditationId is set in doInBackground on the worker thread and read in
     * onPostExecute on the main thread.
     */
    private class EnterMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        private Integer meditationId = 0;
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                meditationId = params[0];
                DataHandle<Boolean> appCallPost = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.EnterMeditation(meditationId, Utils
                                        .getDeviceId2()),
                                new TypeToken<Boolean>() {
                                }.getType());
                Boolean flag = appCallPost.getResult();
                errorToast = appCallPost.getErrorToast();
                return flag;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Any exception yields false, so no screen opens.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            try {
                // A null result unboxes here and throws NullPointerException, which the catch
                // below reports.
                if (flag) {
                    //进入成功的界面
                    context.startActivity(new Intent(context, GxActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("gongxiu_id", meditationId));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
