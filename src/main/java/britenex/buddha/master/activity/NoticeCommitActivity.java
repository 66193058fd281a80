/*
 * Lets the user write a notice for one group and post it to the server. onCreate binds the views,
 * sets up the title bar and reads the group id from the intent. On confirm, the text is trimmed
 * and empty input is rejected with a toast. If the network is available, PostNoticeRequest then
 * starts on a new cached thread pool and calls Group.postNotice in the background. On success it
 * posts an EventBusMessage with code 181 and closes the screen. content and groupId are written on
 * the UI thread and read by the task.
 */
package britenex.buddha.master.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NoticeCommitActivity extends BaseActivity {
    private static final String TAG = "NoticeCommitActivity";
    @Bind(R.id.master_notice_commit_text)
    EditText mMasterNoticeCommitText;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    private String content;    //用户输入的内容
    /**
     * Parsed from the string extra "mGroupId". Integer.parseInt throws NumberFormatException for
     * null or non-numeric text, so the caller must pass a decimal string.
     */
    private int groupId;       //道场id
    /**
     * Holds the latest task so onDestroy can cancel it. A second tap before the first finishes
     * starts another task and overwrites this reference.
     */
    private AsyncTask<Void, Void, Boolean> postTask;     //发布公告异步请求任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_commit);
        // Binding must happen before initView, which writes to the bound title views.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleText1.setText(getString(R.string.confirm));
        mTitleName.setText(getString(R.string.publish_adver));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    private void initData() {
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
    }

    private void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so a late reply
        // never posts the event or calls finish on a destroyed activity. Passing true also
        // interrupts the worker thread.
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }


    @OnClick({R.id.title_back, R.id.title_text1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Because of the trim, text made only of whitespace counts as empty and gets the
                // toast.
                content = mMasterNoticeCommitText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a network no task is started from this screen, and the entered text
                // stays in place.
                if (Common.isNetworkAvailable(this)) {
                    // Each tap creates a fresh cached thread pool just for this task.
                    postTask=new PostNoticeRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
        }
    }

    /************************************* 网络请求相关 start ******************************************************/
    /**
     * 发布公告
     * */
    private class PostNoticeRequest extends AsyncTask<Void,Void,Boolean>{

        /**
         * The post counts as successful only when an AppCall comes back and its Error is exactly
         * the empty string. Any exception is passed to ExCatch.catchUpLoad and leaves the result
         * false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result=false;
            try {
                //step1: 调用AppCenter的接口，并获取返回的Appcall
                AppCall appCall = Group.postNotice(content, groupId);

                if (appCall!=null && "".equals(appCall.Error) ){
                    result=true;
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        /**
         * On true, posts EventBusMessage 181 for its subscribers and then finishes. On false, the
         * screen stays open with the text kept and no message is shown.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result!=null){
                    if (result){
                        EventBusMessage eventBusMessage = new EventBusMessage(181);
                        EventBus.getDefault().post(eventBusMessage);
                        finish();
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /************************************* 网络请求相关 end ******************************************************/
}
