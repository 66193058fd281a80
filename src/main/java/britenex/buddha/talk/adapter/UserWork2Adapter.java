/*
 * Lists MyWork lessons by name. Tapping the icon copies that lesson to the user through a
 * background CopyLessonsToMe post and shows the outcome as a toast. Tapping the row opens
 * UserWorksomActivity with the lesson id, the user name and code given to the constructor, and the
 * row position. Both click paths first write the tapped id into the shared workId field, which
 * GetUserData reads when it runs.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.talk.activity.UserWorksomActivity;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

public class UserWork2Adapter extends SuperBaseAdapter<MyWork> {
    private Context context;
    private String userName,userCode;
    /**
     * Id of the last tapped lesson, shared by both click handlers and GetUserData. The task reads
     * it when it runs, so it copies whichever id was set most recently.
     */
    private int workId;

    public UserWork2Adapter(Context context, List<MyWork> data, String userName, String userCode) {
        super(context, data);
        this.context=context;
        this.userCode=userCode;
        this.userName=userName;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyWork item, final int position) {
        try {
            holder.setText(R.id.user_work,item.getLessonName());
            holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workId=item.getId();
                    // Each tap starts the task on a newly created cached thread pool, so several
                    // copies can run at once.
                    new GetUserData().executeOnExecutor(Executors.newCachedThreadPool());
                }
            });
            holder.setOnClickListener(R.id.user_work_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    workId=item.getId();
                    Log.d("worklog","这里的id是"+workId);
                    // The target activity reads these four extras under the keys given here.
                    Intent intent=new Intent(context, UserWorksomActivity.class);
                    intent.putExtra("userworkid",workId);
                    intent.putExtra("username",userName);
                    intent.putExtra("usercode",userCode);
                    intent.putExtra("userworkpo",position);
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){
            // A failure while binding is reported through ExCatch, and the row may then lack its
            // text or listeners.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, MyWork item) {
        return R.layout.item_user_workitem2;
    }

    /**
     * Posts the copy request off the UI thread and hands the parsed result to onPostExecute on the
     * UI thread. errorToast carries the server's message between the two.
     */
    private class GetUserData extends AsyncTask<Void, Void, DtoMeritResult> {
        private String errorToast;

        @Override
        protected DtoMeritResult doInBackground(Void... params) {
            try {
                // The TypeToken gives Gson the full target type, so the response is parsed into a
                // DtoMeritResult.
                DataHandle<DtoMeritResult> apiData = new DataHandle<DtoMeritResult>(
                        new DtoMeritResult())
                        .appCallPost(AppCallPost.CopyLessonsToMe(workId), new TypeToken<DtoMeritResult>() {
                }.getType());

                DtoMeritResult data = apiData.getResult();

                Log.d("worklog","复制大功课结果"+apiData.getAppcallJson());

                // Kept on the task so onPostExecute can show it when the status is false.
                errorToast = apiData.getErrorToast();
                // A null result means the call threw, and onPostExecute then shows no success
                // text.
                return data;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(final DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // Only a result with status false shows the server's error; only true shows
                // success.
                if (result != null && !result.isStatus()) {
                    Toast.makeText(context,
                            errorToast, Toast.LENGTH_SHORT).show();
                } else if (result != null) {
                    Toast.makeText(context,
                            context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();


                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
