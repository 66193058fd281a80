/*
 * Lets the user edit or delete an existing notice of a group. initData reads the group id, the
 * notice id and the current text from the intent and fills the editor. The title_img1 icon deletes
 * and the master_notice_modify_ok button saves; each sets operation and, if the network is
 * available, starts NoticeOperateRequest. The task reads operation, content, groupId and noticeId
 * and calls Group.modifyNotice or Group.delNotice in the background. On success it posts an
 * EventBusMessage with code 181, as the posting screen does, and finishes.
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

public class NoticeModifyActivity extends BaseActivity {
    private static final String TAG = "NoticeCommitActivity";
    @Bind(R.id.master_notice_modify_text)
    EditText mMasterNoticeModifyText;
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
    private int groupId;       //道场id
    private int noticeId;      //公告id
    /**
     * Set on the UI thread just before a task starts and read in doInBackground. It must equal one
     * of the two constants below; otherwise no call is made and the task reports failure.
     */
    private int operation;     //请求网络类型
    private final int deleteOp=0;         //删除操作
    private final int modifyOp=1;         //修改操作
    /**
     * Holds the latest modify or delete task so onDestroy can cancel it. A new tap overwrites the
     * reference.
     */
    private AsyncTask<Void, Void, Boolean> postTask;     //修改或删除公告异步请求任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_modify);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.edit_adver));
        // The first title icon becomes the delete button. The text button is hidden because saving
        // uses a separate view in the layout.
        mTitleImg1.setImageResource(R.drawable.delete_grey_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        // Both ids arrive as string extras. Integer.parseInt throws NumberFormatException on null
        // or non-numeric text.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
        noticeId = Integer.parseInt(getIntent().getStringExtra("mId"));       //id
        String oldContent = getIntent().getStringExtra("content");
        // The editor starts with the notice's current text, so saving unchanged still sends a
        // modify request.
        mMasterNoticeModifyText.setText(oldContent);
    }

    private void initEvent() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops onPostExecute from running, so no event is posted and finish is not
        // called after the activity is destroyed.
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }


    @OnClick({R.id.title_back, R.id.title_img1,R.id.master_notice_modify_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:    //删除按钮
                // Delete does not read the editor, so it proceeds even when the text box is empty.
                operation = deleteOp;
                if (Common.isNetworkAvailable(NoticeModifyActivity.this)) {
                    postTask = new NoticeOperateRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
            case R.id.master_notice_modify_ok:    //确定按钮
                // Whitespace-only text is rejected here, before operation is set and before any
                // task starts.
                content=mMasterNoticeModifyText.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    Toast.makeText(this,getString(R.string.content_empty),Toast.LENGTH_SHORT).show();
                    return;
                }
                operation = modifyOp;
                if (Common.isNetworkAvailable(NoticeModifyActivity.this)) {
                    postTask = new NoticeOperateRequest().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
        }
    }

    /************************************* 网络请求相关 start ******************************************************/
    /**
     * 对公告的操作,包括修改和删除
     * */
    private class NoticeOperateRequest extends AsyncTask<Void,Void,Boolean>{
        /**
         * Each click builds a new task, so appCall starts null on every request.
         */
        private AppCall appCall;
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean isSuccess=false;
            try {
                // Example: after tapping save, operation is 1, so modifyNotice receives content,
                // groupId and noticeId. After tapping delete, operation is 0, so delNotice
                // receives groupId and the id as a string, for instance 42 becomes "42".
                if (operation == modifyOp) {      //修改
                    appCall = Group.modifyNotice(content, groupId, noticeId);
                } else if (operation == deleteOp) {      //删除
                    appCall = Group.delNotice(groupId, noticeId + "");
                }

                // Success requires a returned AppCall whose Error is exactly the empty string.
                // Exceptions go to ExCatch.catchUpLoad and leave isSuccess false.
                if (appCall != null && "".equals(appCall.Error)) {      //操作成功
                    isSuccess = true;
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return isSuccess;
        }

        /**
         * Both modify and delete end the same way on success: EventBusMessage 181 is posted, then
         * the screen finishes. On failure the screen stays open and shows no message.
         */
        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            try {
                if (isSuccess != null) {
                    if (isSuccess) {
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
