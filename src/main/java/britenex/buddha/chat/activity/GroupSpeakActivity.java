/*
 * Shows one switch that sets whether a group's members can speak, and sends each change to the
 * server in a background task. The switch state lives in speakType: 2 shows it selected, any other
 * value unselected. A tap flips the value between 2 and 4, updates the switch at once and starts
 * SetGroupAdminRequest with the group id and the new value. Success posts an EventBus message of
 * type 286 with the current speakType; failure restores the earlier value only when no later tap
 * has changed it.
 */
package britenex.buddha.chat.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GroupSpeakActivity extends BaseActivity {

    /**
     * 设置社群管理员异步
     **/
    private AsyncTask<Integer, Void, Boolean> setAdminTask;
    /**
     * 设置社群管理群Id
     **/
    private int groupId = 0;
    /**
     * 设置是否可以发言
     **/
    private int speakType = 2;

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.group_speak)
    ImageView mGroupSpeak;
    @Bind(R.id.group_member_setadminrl)
    RelativeLayout mGroupMemberSetadminrl;

    /**
     * 加载初始数据
     */
    private void initData() {
        // Extras are read only when the intent carries a bundle; otherwise groupId stays 0 and
        // speakType stays 2, showing the switch selected.
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupId = getIntent().getIntExtra("group_id", 0);
            speakType = getIntent().getIntExtra("group_speak_type", 2);
        }
        // An unexpected value such as 3 shows the switch unselected, and the next tap sets it to 2
        // through the else branch of onViewClicked.
        if (speakType == 2) {
            mGroupSpeak.setSelected(true);
        } else {
            mGroupSpeak.setSelected(false);
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.group_forbit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_speak_setting);
        // bind must come before initView and initData, which both write to bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.title_back, R.id.group_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.group_speak:
                //发言全体禁言
                int previousType = speakType;
                if (speakType == 2) {
                    // The switch updates before the request finishes and is reverted on
                    // failure.
                    speakType = 4;
                    mGroupSpeak.setSelected(false);
                } else {
                    speakType = 2;
                    mGroupSpeak.setSelected(true);
                }
                // The constructor gets the value sent and the value before the tap; execute gets
                // the group id and the new value. Each tap builds its own cached thread pool.
                setAdminTask = new SetGroupAdminRequest(speakType, previousType).executeOnExecutor(Executors.newCachedThreadPool(), groupId, speakType);
                break;
        }
    }

    private class SetGroupAdminRequest extends AsyncTask<Integer, Void, Boolean> {

        /**
         * sentType lets onPostExecute tell whether a later tap has changed speakType since this
         * request started.
         */
        private final int sentType;
        private final int previousType;

        SetGroupAdminRequest(int sentType, int previousType) {
            this.sentType = sentType;
            this.previousType = previousType;
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                // Success requires a non-null result whose Error is exactly the empty string; a
                // null result or an exception both give false.
                AppCall appCall = Group.groupCanSpeakSet(params[0], params[1]);
                if (appCall != null && "".equals(appCall.Error)) {
                    return true;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (aBoolean) {
                // The message carries speakType as it is now, which can already differ from
                // sentType if the user tapped again.
                EventBus.getDefault().post(new EventBusMessage(286, speakType));
            } else if (speakType == sentType) {
                speakType = previousType;
                mGroupSpeak.setSelected(speakType == 2);
            }

        }
    }
}
