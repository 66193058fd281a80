/*
 * Shows one group member's profile and lets the signed-in user act on that member: chat privately,
 * grant or revoke admin, remove the member from the group, or set a mute time. onCreate binds the
 * views, and initData fills them from Intent extras and picks which actions to show by comparing
 * the viewer's role with the member's role. Each action runs as an AsyncTask on a new cached
 * thread pool, reads userCode and groupId, and updates the views or the activity result in
 * onPostExecute. onDestroy cancels the timer and three of the tasks and closes the city DAO.
 */
package britenex.buddha.master.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Group;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

//群成员
public class GroupMemberActivity extends BaseActivity {
    /**
     * These names must match the assignments in the generated ViewBinder, because ButterKnife
     * fills them there rather than by reflection.
     */
    @Bind(R.id.group_member_handtext)
    TextView mGroupMemberHandtext;
    @Bind(R.id.group_member_img_user_photo)
    ImageView mGroupMemberImgUserPhoto;
    @Bind(R.id.group_member_city)
    TextView mGroupMemberCity;
    @Bind(R.id.group_member_sex)
    TextView mGroupMemberSex;
    @Bind(R.id.group_member_age)
    TextView mGroupMemberAge;
    @Bind(R.id.group_member_time)
    TextView mGroupMemberTime;
    @Bind(R.id.group_member_signfaith)
    TextView mGroupMemberSignfaith;
    @Bind(R.id.group_member_manage)
    ImageView mGroupMemberManage;
    @Bind(R.id.group_member_delete)
    TextView mGroupMemberDelete;
    @Bind(R.id.group_member_send)
    TextView mGroupMemberSend;
    @Bind(R.id.group_member_setadminrl)
    RelativeLayout mGroupMemberSetadminrl;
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
    @Bind(R.id.group_member_speak_layout)
    RelativeLayout mSpeakLayout;
    @Bind(R.id.group_member_speak_time)
    TextView mSpeakTimeTv;
    @Bind(R.id.group_member_speak_line)
    View mSpeakLineView;
    /**
     * The viewed member's code from the "Code" extra. Every request and the self check in initData
     * use it.
     */
    private String userCode;
    private int groupId;
    private static final String TAG = "GroupMemberActivity";
    /**
     * The viewed member's role from the "GroupClassId" extra. Per the code's comments, 200 is
     * admin and 900 is member.
     */
    private int groupClassId;
    /**
     * The viewer's own role from the "groupClass" extra. The branch comments in initData label 100
     * as the group owner.
     */
    private int groupClass;
    /**
     * Starts as groupClassId == 200 and changes only after a successful admin request, so it
     * follows the member's role as the server last confirmed it.
     */
    private boolean isAdmin;
    /**
     * The admin value sent with the next request: 0 to revoke when isAdmin is true, and 1 to grant
     * otherwise.
     */
    private int adminState;
    private CityDao cityDao;
    /**
     * userInfoTask, setAdminTask and delUserTask are kept so that onDestroy can cancel them.
     */
    private AsyncTask<Void, Void, UserInfo> userInfoTask;
    private AsyncTask<Void, Void, Boolean> setAdminTask;
    private AsyncTask<Void, Void, Boolean> delUserTask;
    /**
     * Built once by showForbidSpeakDialog during initData. Later clicks on the speak layout only
     * show it.
     */
    private GCDialog timePickerDialog;
    private AsyncTask<String, Void, String> forbidSpeakTask;
    private CountDownTimer countDownTimer;
    /**
     * The remaining mute duration in milliseconds; 0 means no countdown is running.
     */
    private long speakCountdown;


    /**
     * The shared title bar is reused, so its two image slots and its text slot are hidden and only
     * the title text is set.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.user_data));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * If any step throws, the remaining steps, including the visibility rules and the dialog
     * setup, are skipped, and the exception goes to ExCatch.catchUpLoad.
     */
    private void initData() {
        try {
            cityDao = CityDao.getInstance(this);
            Intent intent = getIntent();
            String name = intent.getStringExtra("Name");
            String faceImage = intent.getStringExtra("FaceImageCode");
            // The numeric extras arrive as strings. A missing or non-numeric value makes parseInt
            // throw NumberFormatException.
            int cityId = Integer.parseInt(intent.getStringExtra("CityId"));
            int sex = Integer.parseInt(intent.getStringExtra("Sex"));
            String birthDay = intent.getStringExtra("BirthDay");
            String createTime = intent.getStringExtra("CreateTime");
            String signFaith = intent.getStringExtra("SignFaith");
            userCode = intent.getStringExtra("Code");
            groupId = Integer.parseInt(intent.getStringExtra("mGroupId"));
            groupClassId = Integer.parseInt(intent.getStringExtra("GroupClassId"));
            groupClass = Integer.parseInt(intent.getStringExtra("groupClass"));
            mGroupMemberHandtext.setText(name);
            ImageLoadingManage.setRoundFaceImage(faceImage, mGroupMemberImgUserPhoto);
            // A cityId of 0 shows a single space instead of a place name.
            if (cityId == 0) {
                mGroupMemberCity.setText(" ");
            } else {
                String city = cityDao.getNameById(cityId);
                // The province name is looked up through the city's parent ID, giving text such as
                // "Province City".
                int parentId = cityDao.getParentId(cityId);
                String province = cityDao.getCityNameById(parentId);
                mGroupMemberCity.setText(province + " " + city);
            }
            mGroupMemberSex.setText(SexUtil.getSexText(this, sex));
            int age = DateUtil.getAge(birthDay);
            mGroupMemberAge.setText(age + getString(R.string.sui));
            // Drops the last nine characters of createTime, so shorter strings make substring
            // throw.
            String createTime1 = createTime.substring(0, createTime.length() - 9);
            mGroupMemberTime.setText(createTime1);
            mGroupMemberSignfaith.setText(signFaith);
//            管理员
            if (groupClassId == 200)
                isAdmin = true;
            else isAdmin = false;
            // When the member is the signed-in user, every action row is hidden whatever the roles
            // are.
            if (userCode.equals(MainApplication.userInfo.getCode())) {//自己
                mGroupMemberSetadminrl.setVisibility(View.GONE);
                mGroupMemberDelete.setVisibility(View.GONE);
                mGroupMemberSend.setVisibility(View.GONE);
                mSpeakLineView.setVisibility(View.GONE);
                mSpeakLayout.setVisibility(View.GONE);
            } else {
                // Only a viewer with groupClass 100 sees the admin row and the mute row. A viewer
                // with groupClass 200 can only delete, and only a member whose groupClassId is
                // 900. The manage icon is selected when the member is already an admin.
                if (groupClass == 100 && groupClassId == 200) {
                    //群主与管理员
                    mGroupMemberSetadminrl.setVisibility(View.VISIBLE);
                    mGroupMemberDelete.setVisibility(View.VISIBLE);
                    mGroupMemberManage.setSelected(true);
                    mSpeakLineView.setVisibility(View.VISIBLE);
                    mSpeakLayout.setVisibility(View.VISIBLE);
                } else if (groupClass == 100 && groupClassId == 900) {
                    //群主与成员
                    mGroupMemberSetadminrl.setVisibility(View.VISIBLE);
                    mGroupMemberDelete.setVisibility(View.VISIBLE);
                    mGroupMemberManage.setSelected(false);
                    mSpeakLineView.setVisibility(View.VISIBLE);
                    mSpeakLayout.setVisibility(View.VISIBLE);
                } else if (groupClass == 200 && groupClassId == 100) {
                    //管理员与群主
                    mGroupMemberSetadminrl.setVisibility(View.GONE);
                    mGroupMemberDelete.setVisibility(View.GONE);
                    mSpeakLineView.setVisibility(View.GONE);
                    mSpeakLayout.setVisibility(View.GONE);
                } else if (groupClass == 200 && groupClassId == 200) {
                    //管理员与管理员
                    mGroupMemberSetadminrl.setVisibility(View.GONE);
                    mGroupMemberDelete.setVisibility(View.GONE);
                    mSpeakLineView.setVisibility(View.GONE);
                    mSpeakLayout.setVisibility(View.GONE);
                } else if (groupClass == 200 && groupClassId == 900) {
                    //管理员与成员
                    mGroupMemberSetadminrl.setVisibility(View.GONE);
                    mGroupMemberDelete.setVisibility(View.VISIBLE);
                    mSpeakLineView.setVisibility(View.GONE);
                    mSpeakLayout.setVisibility(View.GONE);
                } else {
                    mGroupMemberSetadminrl.setVisibility(View.GONE);
                    mGroupMemberDelete.setVisibility(View.GONE);
                    mSpeakLineView.setVisibility(View.GONE);
                    mSpeakLayout.setVisibility(View.GONE);
                }
            }
            // The dialog is created here, after the extras are read, because its callback uses
            // groupId and userCode.
            showForbidSpeakDialog();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Builds the mute-duration picker. Confirming it immediately starts a ForbidSpeakPost with the
     * computed end time.
     */
    private void showForbidSpeakDialog() {
        timePickerDialog = new DialogManage().showWorkDateTimeDialog(this, new DialogManage.OnTime2ClickListener() {
            @Override
            public void onTime2Confirmed(String time, String time1, String time2) {
                // The picker gives a duration (0-7 days, hours, minutes). It is read with the offset
                // format as milliseconds from 1970-01-01, whose day 1 is zero, so the day count is
                // shifted by one; the result is added to the current time and formatted back with
                // the full date-time format before it is sent.
                String currentDate = DateUtil.getCurrentDateTimeString();
                long current = DateUtil.parseMillis(currentDate, DateUtil.dateTimeFormat);
                String mUntilTimeStr = DateUtil.formatNow(DateUtil.prefixFormat) + "-" + (Integer.parseInt(time) + 1) + " " + time1 + ":" + time2;
                // For example, picking "2", "05" and "30" builds a day field of "3 05:30". Under
                // the offset format this parses to two days, five hours and thirty minutes, which
                // is then added to the current time.
                long mUntilTime = DateUtil.parseMillis(mUntilTimeStr, DateUtil.offsetFormat) + current;
                forbidSpeakTask = new ForbidSpeakPost()
                        .executeOnExecutor(Executors.newCachedThreadPool(), DateUtil.formatMillis(mUntilTime, DateUtil.dateTimeFormat));
            }
        });
    }

    private void initEvent() {

    }

    @OnClick({R.id.group_member_manage, R.id.group_member_delete, R.id.group_member_send, R.id.title_back, R.id.group_member_speak_layout, R.id.group_member_img})
    public void onClick(View view) {
        // One handler serves all six clicked views, chosen by view ID.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.group_member_send:
                //私聊
                if (Common.isNetworkAvailable(this))
                    userInfoTask = new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.group_member_manage:
                //设置或取消管理员，200为管理员，900为成员
                if (Common.isNetworkAvailable(this)) {
                    // isAdmin changes only after a successful response, so a second tap before the
                    // reply sends the same value again.
                    if (isAdmin) adminState = 0;
                    else adminState = 1;
                    setAdminTask = new SetGroupAdminRequest()
                            .executeOnExecutor(Executors.newCachedThreadPool());

                }
                break;
            case R.id.group_member_delete:
                //删除
                if (Common.isNetworkAvailable(this)) {
                    delUserTask = new DelGroupUserRequest()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
            case R.id.group_member_img:
                Utils.openUserCenter(this, userCode);
                break;
            case R.id.group_member_speak_layout:
                // timePickerDialog is only assigned when initData reaches its last step.
                timePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Must come before initView and initData, because both read the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with interruption stops onPostExecute from running for those tasks, so they
        // do not touch the views that unbind has just cleared.
        try {
            ButterKnife.unbind(this);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (cityDao != null) cityDao.close();
            if (null != delUserTask) {
                delUserTask.cancel(true);
                delUserTask = null;
            }
            if (null != setAdminTask) {
                setAdminTask.cancel(true);
                setAdminTask = null;
            }
            if (null != userInfoTask) {
                userInfoTask.cancel(true);
                userInfoTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Fetches the member's profile and opens a private chat with them. Nothing happens if the call
     * fails.
     */
    private class GetUserInfo extends AsyncTask<Void, Void, UserInfo> {
        @Override
        protected UserInfo doInBackground(Void... params) {
            try {
                AppCall appCallPost = User.getUserInfo(userCode);
                // The response counts as a success only when Error equals the empty string. A null
                // response or any other Error value returns null.
                if (appCallPost != null && "".equals(appCallPost.Error)) {
                    Gson gson = new Gson();
                    // Serialising Result and parsing it again turns the untyped result object into
                    // a UserInfo.
                    String resultString = gson.toJson(appCallPost.Result);
                    return gson.fromJson(resultString, UserInfo.class);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                if (userInfo != null) {
                    Intent intent = new Intent(GroupMemberActivity.this, ChatP2PActivity.class);
                    Bundle bundle = new Bundle();
                    // The chat screen gets a ChatMessageBean with zero unread messages, the
                    // signed-in user as the owner and the fetched member as the other party. It is
                    // wrapped in a Bundle stored under "item", inside an extra also named "item".
                    ChatMessageBean item = new ChatMessageBean();
                    item.setFaceImageCode(userInfo.getFaceImageCode());
                    item.setName(userInfo.getName());
                    item.setUnReadNums(0L);
                    item.setMyUserCode(MainApplication.userInfo.getCode());
                    item.setSendCode(userInfo.getCode());
                    bundle.putSerializable("item", item);
                    intent.putExtra("item", bundle);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends the grant or revoke request and, on success, updates the manage icon and isAdmin.
     */
    private class SetGroupAdminRequest extends AsyncTask<Void, Void, Boolean> {
        private int adminS;

        @Override
        protected Boolean doInBackground(Void... params) {
            // Copies the value being sent, so onPostExecute reflects this request even if a later
            // tap changes adminState.
            adminS = adminState;
            AppCall appCall = Group.setGroupAdmin(userCode, groupId, adminState);
            if (appCall != null) {
                if ("".equals(appCall.Error)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean != null) {
                    if (aBoolean) {
                        // An adminS of 0 means the member was revoked, so the icon is deselected
                        // and isAdmin becomes false; otherwise the member was granted admin.
                        if (adminS == 0) {
                            mGroupMemberManage.setSelected(false);
                            isAdmin = false;
                        } else {
                            mGroupMemberManage.setSelected(true);
                            isAdmin = true;
                        }
                        // Broadcasts the change over EventBus and marks the activity result, so
                        // other screens can refresh.
                        EventBus.getDefault().post(new EventBusMessage(187));
                        setResult(41, getIntent());
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Removes the member from the group. On success it sets the result, posts an event carrying
     * userCode and closes this screen.
     */
    private class DelGroupUserRequest extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                AppCall appCall = Group.delGroupUser(userCode, groupId);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean != null) {
                    if (aBoolean) {
                        setResult(41, getIntent());
                        EventBus.getDefault().post(new EventBusMessage(284, userCode));
                        finish();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * until is a duration in milliseconds, not a point in time. A value of 0 cancels any running
     * timer and returns without starting a new one.
     */
    public void startSpeakCountdown(long until) {
        try {
            speakCountdown = until;
            if (speakCountdown == 0) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                return;
            }
            // Ticks once per second. For example, 90000 gives about ninety updates of the
            // remaining time, and then onFinish sets speakCountdown back to 0.
            countDownTimer = new CountDownTimer(until, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mSpeakTimeTv.setText(DateUtil.formatDurationDetailed(GroupMemberActivity.this, millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    try {
                        speakCountdown = 0;
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            }.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posts the mute request with the end time in strings[0], and returns the error text as the
     * result.
     */
    private class ForbidSpeakPost extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                DataHandle dataHandle = new DataHandle<>("");
                dataHandle.appCallPost(AppCallPost.groupForbidSpeak(groupId, userCode,
                        strings[0]), new TypeToken<String>() {
                }.getType());
                return dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // Returning the exception text makes the result non-empty, so no success toast
                // appears.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String doTwoData) {
            super.onPostExecute(doTwoData);
            try {
                // A null or empty result counts as success. Any error text leads to no message at
                // all.
                if (TextUtils.isEmpty(doTwoData)) {
                    Toast.makeText(GroupMemberActivity.this, getString(R.string.forbid_speak_success),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
