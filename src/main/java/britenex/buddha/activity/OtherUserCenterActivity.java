/*
 * Shows the profile page of a user picked by the user_code intent extra, falling back to the
 * logged-in user. onCreate binds views, initView sets static defaults, and initData hides the
 * action icons and starts GetUserInfoAllPost. Its onPostExecute fills the header, counters,
 * four-slot previews and dynamics list, then calls updateFollowButtons last to settle the chat,
 * more and follow icons. Every click goes through onViewClicked. Following runs PostFollowPost,
 * and gifting runs SendGiftPost; both reload the profile on success. userCode, followStatus,
 * userName, faceImageCode and userInfo are written by the load and read by the click handlers.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.activity.FocusFansNewActivity;
import britenex.buddha.chat.activity.OtherGroupActivity;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.lifo.MeritCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.talk.activity.UserEventActivity;
import britenex.buddha.talk.activity.UserWorkActivity;
import britenex.buddha.talk.activity.UserZhufuActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.view.SQYScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IInvitedAddV so InvitedAddPresenter can report the outcome of an invite request back
 * through onInviteCodeResult.
 */
public class OtherUserCenterActivity extends BaseActivity implements IInvitedAddV {

    /**
     * Tag for the debug log calls in initData and the background load.
     */
    private static final String TAG = "OtherUserCenterActivity";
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
    @Bind(R.id.other_user_center_scrollview)
    SQYScrollView mOtherScrollview;
    @Bind(R.id.other_user_center_authentication)
    ImageView mAsterAuthentication;
    @Bind(R.id.other_user_center_Photo)
    ImageView mOtherUserCenterPhoto;
    @Bind(R.id.other_user_center_name)
    TextView mOtherUserCenterName;
    /**
     * Declared as a plain View because only its background is set, from SexUtil.getSexIcon.
     */
    @Bind(R.id.other_user_center_sex)
    View mOtherUserCenterSex;
    @Bind(R.id.other_user_center_city_ico)
    ImageView mOtherUserCenterCityIco;
    @Bind(R.id.other_user_center_city)
    TextView mOtherUserCenterCity;
    @Bind(R.id.other_user_center_age)
    TextView mOtherUserCenterAge;
    @Bind(R.id.other_user_center_sign)
    TextView mOtherUserCenterSign;
    @Bind(R.id.other_user_center_focus_count)
    TextView mOtherUserCenterFocusCount;
    @Bind(R.id.other_user_center_fans_count)
    TextView mOtherUserCenterFansCount;
    @Bind(R.id.other_user_center_dynamic_count)
    TextView mOtherDynamicCount;
    /**
     * Shows the same merit value as mOtherUserCenterGongdeCount; both are set together after each
     * load.
     */
    @Bind(R.id.tv_user_merit_value)
    TextView mUserMeritCountTv;
    @Bind(R.id.other_user_center_gongde_count)
    TextView mOtherUserCenterGongdeCount;
    @Bind(R.id.other_user_center_bless)
    TextView mOtherUserCenterBless;
    /**
     * Meditation preview slots 1 to 4. Slots beyond the returned count are not cleared, so they
     * keep their layout defaults or earlier content.
     */
    @Bind(R.id.other_user_center_gximg1)
    ImageView mOtherUserCenterGximg1;
    @Bind(R.id.other_user_center_gxtext1)
    TextView mOtherUserCenterGxtext1;
    @Bind(R.id.other_user_center_gximg2)
    ImageView mOtherUserCenterGximg2;
    @Bind(R.id.other_user_center_gxtext2)
    TextView mOtherUserCenterGxtext2;
    @Bind(R.id.other_user_center_gximg3)
    ImageView mOtherUserCenterGximg3;
    @Bind(R.id.other_user_center_gxtext3)
    TextView mOtherUserCenterGxtext3;
    @Bind(R.id.other_user_center_gximg4)
    ImageView mOtherUserCenterGximg4;
    @Bind(R.id.other_user_center_gxtext4)
    TextView mOtherUserCenterGxtext4;
    @Bind(R.id.other_user_center_gx)
    LinearLayout mOtherUserCenterGx;
    @Bind(R.id.other_user_center_qzimg1)
    ImageView mOtherUserCenterQzimg1;
    @Bind(R.id.other_user_center_qztext1)
    TextView mOtherUserCenterQztext1;
    @Bind(R.id.other_user_center_qzimg2)
    ImageView mOtherUserCenterQzimg2;
    @Bind(R.id.other_user_center_qztext2)
    TextView mOtherUserCenterQztext2;
    @Bind(R.id.other_user_center_qzimg3)
    ImageView mOtherUserCenterQzimg3;
    @Bind(R.id.other_user_center_qztext3)
    TextView mOtherUserCenterQztext3;
    @Bind(R.id.other_user_center_qzimg4)
    ImageView mOtherUserCenterQzimg4;
    @Bind(R.id.other_user_center_qztext4)
    TextView mOtherUserCenterQztext4;
    @Bind(R.id.other_user_center_qz)
    LinearLayout mOtherUserCenterQz;
    @Bind(R.id.other_user_center_gktext1)
    TextView mOtherUserCenterGktext1;
    @Bind(R.id.other_user_center_gktext2)
    TextView mOtherUserCenterGktext2;
    @Bind(R.id.other_user_center_gktext3)
    TextView mOtherUserCenterGktext3;
    @Bind(R.id.other_user_center_gktext4)
    TextView mOtherUserCenterGktext4;
    @Bind(R.id.other_user_center_gk)
    LinearLayout mOtherUserCenterGk;
    @Bind(R.id.other_user_center_tzimg1)
    ImageView mOtherUserCenterTzimg1;
    @Bind(R.id.other_user_center_tztext1)
    TextView mOtherUserCenterTztext1;
    @Bind(R.id.other_user_center_tztext2)
    TextView mOtherUserCenterTztext2;
    @Bind(R.id.other_user_center_tztext3)
    TextView mOtherUserCenterTztext3;
    @Bind(R.id.other_user_center_tztext4)
    TextView mOtherUserCenterTztext4;
    @Bind(R.id.other_user_center_tz)
    LinearLayout mOtherUserCenterTz;
    @Bind(R.id.other_user_center_focus)
    ImageView mOtherUserCenterFocus;
    @Bind(R.id.other_user_center_gift)
    TextView mOtherUserCenterGift;
    /**
     * Empty-section placeholders: gxno1 for meditations, gxno2 for groups and gxno3 for lessons
     * are shown when the matching list is null or empty.
     */
    @Bind(R.id.other_user_center_gxno1)
    TextView mOtherUserCenterGxno1;
    @Bind(R.id.other_user_center_gxno2)
    TextView mOtherUserCenterGxno2;
    @Bind(R.id.other_user_center_gxno3)
    TextView mOtherUserCenterGxno3;
    @Bind(R.id.other_user_center_gxno4)
    TextView mOtherUserCenterGxno4;
    @Bind(R.id.other_user_center_focus_ll)
    LinearLayout mOtherUserCenterFocusLl;
    @Bind(R.id.other_user_center_fans_ll)
    LinearLayout mOtherUserCenterFansLl;
    @Bind(R.id.other_user_center_dynamic_layout)
    LinearLayout mOtherUserDynamicL;
    @Bind(R.id.bottom_dynamic_layout)
    LinearLayout mBotDynamicLayout;
    @Bind(R.id.bottom_dynamic_superrecyclerview)
    SuperRecyclerView mBotDynamicRecyclerView;
    @Bind(R.id.bottom_dynamic_no_data)
    TextView mBotDynamicEmpty;
    @Bind(R.id.other_user_center_gongde_ll)
    LinearLayout mOtherUserCenterGongdeLl;
    @Bind(R.id.other_user_center_bless_ll)
    LinearLayout mOtherUserCenterBlessLl;
    @Bind(R.id.other_user_center_bless_line)
    View mBlessLineView;
    @Bind(R.id.other_user_center_gift_ll)
    LinearLayout mOtherUserCenterGiftLl;
    @Bind(R.id.other_user_center_gift_line)
    View mGiftLineView;
    @Bind(R.id.other_user_center_header)
    RelativeLayout mOtherUserCenterHeader;
    @Bind(R.id.other_user_center_authentication1)
    ImageView mOtherUserCenterAuthentication1;
    @Bind(R.id.official)
    TextView official;
    @Bind(R.id.item_dynamic_medal)
    ImageView itemDynamicMedal;
    /**
     * Replaced with a new adapter on every load that returns dynamics, so item state does not
     * carry over between reloads.
     */
    private DynamicListAdapter dynamicAdapter;
    /**
     * Overwritten in initData from the intent extra, or from the logged-in user's code when the
     * extra is empty. Every request and navigation in this class keys on it.
     */
    private String userCode = "";
    /**
     * Set each time the gift dialog opens. SendGiftPost updates its remaining-count text and
     * dismisses it when the send finishes.
     */
    private GCDialog giftDialog;
    /**
     * Cached from the latest load and passed on to chat and section screens; both are null until
     * the first load completes.
     */
    private String userName, faceImageCode;
    /**
     * Only replaced when a response carries user info, so it can be null before the first
     * successful load.
     */
    private UserInfo userInfo;
    /**
     * Follow status as returned by the server. The code treats 0 and 2 as not following (a click
     * follows) and 1 and 3 as following (a click asks to unfollow). Only 3 shows the chat icon,
     * and 2 or 3 hides the invite row.
     */
    private int followStatus;
    /**
     * Handles to the running tasks, kept so onDestroy can cancel them. Each new launch overwrites
     * the handle, so only the most recent task of each kind is cancelled.
     */
    private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
    private AsyncTask<String, Void, Integer> sendGiftTask;
    private AsyncTask<Void, Void, Boolean> followTask;

    /**
     * 当前登录用户是否为特殊账号
     */
    private boolean isSpecialLoginUser() {

        // isLogin is checked first, so the logged-in user's code is only read when someone is
        // logged in.
        return UserInfo.isLogin() && MainApplication.userInfo.getCode().equals("ZnZyZnp6WkN6R0xX");
    }

    /**
     * 被查看人是否为特殊账号（且不是自己）
     */
    private boolean isSpecialOtherUser() {
        try {
            // True only when the viewed code equals the fixed code and the viewer is not that same
            // account; a logged-out viewer counts as a different account.
            return !TextUtils.isEmpty(userCode) && userCode.equals("ZnZyZnp6WkN6R0xX")
                    && (!UserInfo.isLogin() || !MainApplication.userInfo.getCode().equals(userCode));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
    }

    /**
     * Created anew for each submitted application; it reports back through onInviteCodeResult.
     */
    private InvitedAddPresenter invitedAddPresenter;

    private boolean isSelfCenter() {
        //是否查看的是自己
        try {
            // Any exception, for example from missing logged-in user data, is reported and treated
            // as not self.
            return UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }

    }

    //加载动弹
    private void loadDynamics(List<DynamicListModel> dynamicList) {
        try {
            // A null or empty list only shows the empty label; an adapter attached by an earlier
            // load stays in place.
            if (null != dynamicList && dynamicList.size() > 0) {
                // A new adapter and layout manager are installed on each non-empty load rather
                // than updating the existing adapter.
                dynamicAdapter = new DynamicListAdapter(this, dynamicList, 7, this);
                RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
                recyclerViewManage.setupPlainList(mBotDynamicRecyclerView, dynamicAdapter, recyclerViewManage.createLinearLayoutManager(1));
                dynamicAdapter.notifyDataSetChanged();
                // Every item opens the user's full dynamics screen rather than the tapped item. It
                // reads userInfo, so a missing user info makes the tap end in the catch below.
                dynamicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object o, int i) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_code", userInfo.getCode());
                            bundle.putString("user_name", userInfo.getName());
                            bundle.putString("user_face_image", userInfo.getFaceImageCode());
                            ActivityUtil.startActivityWithBundle(OtherUserCenterActivity.this, UserDynamicActivity.class, bundle);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                });

                // Hidden only after the list has been set up, so a failure during setup leaves the
                // empty label as it was.
                mBotDynamicEmpty.setVisibility(View.GONE);
            } else {
                mBotDynamicEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //显示冥想
    private void showMeditations(List<DtoMeditation> meditations) {

        try {
            // Zero entries show the placeholder and return, so the switch below only ever sees
            // sizes of one or more.
            if (meditations == null || meditations.size() == 0) {
                mOtherUserCenterGxno1.setVisibility(View.VISIBLE);
                return;
            } else {
                mOtherUserCenterGxno1.setVisibility(View.GONE);
            }

            // Fills as many slots as there are entries, capped at four. For example, three entries
            // fill slots 1 to 3 and leave slot 4 untouched, while six entries fill slots 1 to 4
            // and ignore the last two.
            switch (meditations.size()) {
                case 1:
                    ImageLoadingManage.setRoundFaceImage(meditations.get(0).getBgUrl(), mOtherUserCenterGximg1);
                    mOtherUserCenterGxtext1.setText(meditations.get(0).getTitle());
                    break;
                case 2:
                    ImageLoadingManage.setRoundFaceImage(meditations.get(0).getBgUrl(), mOtherUserCenterGximg1);
                    mOtherUserCenterGxtext1.setText(meditations.get(0).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(1).getBgUrl(), mOtherUserCenterGximg2);
                    mOtherUserCenterGxtext2.setText(meditations.get(1).getTitle());
                    break;
                case 3:
                    ImageLoadingManage.setRoundFaceImage(meditations.get(0).getBgUrl(), mOtherUserCenterGximg1);
                    mOtherUserCenterGxtext1.setText(meditations.get(0).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(1).getBgUrl(), mOtherUserCenterGximg2);
                    mOtherUserCenterGxtext2.setText(meditations.get(1).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(2).getBgUrl(), mOtherUserCenterGximg3);
                    mOtherUserCenterGxtext3.setText(meditations.get(2).getTitle());
                    break;
                // Reached only for sizes of four or more, because zero returned above.
                default:
                    ImageLoadingManage.setRoundFaceImage(meditations.get(0).getBgUrl(), mOtherUserCenterGximg1);
                    mOtherUserCenterGxtext1.setText(meditations.get(0).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(1).getBgUrl(), mOtherUserCenterGximg2);
                    mOtherUserCenterGxtext2.setText(meditations.get(1).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(2).getBgUrl(), mOtherUserCenterGximg3);
                    mOtherUserCenterGxtext3.setText(meditations.get(2).getTitle());
                    ImageLoadingManage.setRoundFaceImage(meditations.get(3).getBgUrl(), mOtherUserCenterGximg4);
                    mOtherUserCenterGxtext4.setText(meditations.get(3).getTitle());
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    //显示群组
    private void showGroups(List<DtoGroupInfo> groups) {

        try {
            // Same one-to-four rule as showMeditations, using each group's face image and name and
            // the second placeholder.
            if (groups == null || groups.size() == 0) {
                mOtherUserCenterGxno2.setVisibility(View.VISIBLE);
                return;
            } else {
                mOtherUserCenterGxno2.setVisibility(View.GONE);
            }

            switch (groups.size()) {
                case 1:
                    ImageLoadingManage.setRoundFaceImage(groups.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
                    mOtherUserCenterQztext1.setText(groups.get(0).getGroupName());
                    break;
                case 2:
                    ImageLoadingManage.setRoundFaceImage(groups.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
                    mOtherUserCenterQztext1.setText(groups.get(0).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
                    mOtherUserCenterQztext2.setText(groups.get(1).getGroupName());
                    break;
                case 3:
                    ImageLoadingManage.setRoundFaceImage(groups.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
                    mOtherUserCenterQztext1.setText(groups.get(0).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
                    mOtherUserCenterQztext2.setText(groups.get(1).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(2).getFaceImageCode(), mOtherUserCenterQzimg3);
                    mOtherUserCenterQztext3.setText(groups.get(2).getGroupName());
                    break;
                default:
                    ImageLoadingManage.setRoundFaceImage(groups.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
                    mOtherUserCenterQztext1.setText(groups.get(0).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
                    mOtherUserCenterQztext2.setText(groups.get(1).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(2).getFaceImageCode(), mOtherUserCenterQzimg3);
                    mOtherUserCenterQztext3.setText(groups.get(2).getGroupName());
                    ImageLoadingManage.setRoundFaceImage(groups.get(3).getFaceImageCode(), mOtherUserCenterQzimg4);
                    mOtherUserCenterQztext4.setText(groups.get(3).getGroupName());
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    //显示课程
    private void showLessons(List<MyWork> lessons) {

        try {

            // Lessons use text slots only. An empty or null list shows the third placeholder and
            // returns before the switch.
            if (lessons == null || lessons.size() == 0) {
                mOtherUserCenterGxno3.setVisibility(View.VISIBLE);
                return;
            } else {

                mOtherUserCenterGxno3.setVisibility(View.GONE);
            }

            // For example, two lessons write names into slots 1 and 2 only; five lessons fill all
            // four slots and drop the fifth.
            switch (lessons.size()) {
                case 1:
                    mOtherUserCenterGktext1.setText(lessons.get(0).getLessonName());
                    break;
                case 2:
                    mOtherUserCenterGktext1.setText(lessons.get(0).getLessonName());
                    mOtherUserCenterGktext2.setText(lessons.get(1).getLessonName());
                    break;
                case 3:
                    mOtherUserCenterGktext1.setText(lessons.get(0).getLessonName());
                    mOtherUserCenterGktext2.setText(lessons.get(1).getLessonName());
                    mOtherUserCenterGktext3.setText(lessons.get(2).getLessonName());
                    break;
                default:
                    mOtherUserCenterGktext1.setText(lessons.get(0).getLessonName());
                    mOtherUserCenterGktext2.setText(lessons.get(1).getLessonName());
                    mOtherUserCenterGktext3.setText(lessons.get(2).getLessonName());
                    mOtherUserCenterGktext4.setText(lessons.get(3).getLessonName());
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Hides the chat, more and follow controls; updateFollowButtons calls it when the page shows
     * the viewer's own profile.
     */
    private void hideFollowIcons() {
        try {
            //如果是自己，则不显示聊天、更多和关注按钮
            mTitleImg2.setVisibility(View.GONE);
            mTitleImg1.setVisibility(View.GONE);
            mOtherUserCenterFocus.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //点击提交申请
    private void showApplyDialog() {
        // Builds the application dialog for the viewed user. Submitting a non-empty reason shows
        // the loading indicator and sends the request through a new presenter.
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View view = View.inflate(this, R.layout.gcdialog_edit_common, null);
            alertDialog.setView(view);
            alertDialog.setCanceledOnTouchOutside(true);
            // The dialog's text field, its title label and its two action buttons, looked up
            // inside the inflated layout.
            final EditText editText = (EditText) view.findViewById(R.id.gcdialog_edit);
            final TextView gcName = (TextView) view.findViewById(R.id.gcdialog_edit_name);
            final TextView cancel = (TextView) view.findViewById(R.id.gcdialog_cancel);
            final TextView sure = (TextView) view.findViewById(R.id.gcdialog_sure);
            // The confirm button starts grey but not disabled, so its click handler below
            // re-checks for empty input itself.
            sure.setTextColor(ContextCompat.getColor(this, R.color.color_99));
            editText.setHint(getString(R.string.edit) + getString(R.string.invited_reason));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Trims before checking, so whitespace-only input counts as empty and
                        // disables confirm.
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            sure.setTextColor(ContextCompat.getColor(OtherUserCenterActivity.this, R.color.color_99));
                            sure.setEnabled(false);
                        } else {
                            // The length filter below caps input at 16 characters, so this toast
                            // fires on each edit once the text reaches the cap. For example,
                            // typing the 16th character shows it.
                            if (text.length() >= 16) {
                                showToast(getString(R.string.group_input_length_limit) + "16");
                            }

                            sure.setTextColor(ContextCompat.getColor(OtherUserCenterActivity.this, R.color.color_ffccad52));
                            sure.setEnabled(true);
                        }

                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }
            });
            // The filter limits the raw text before trimming, so spaces count toward the 16
            // characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            gcName.setText(getString(R.string.application_verification));

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Same trimmed-emptiness rule as the watcher, guarding against a tap
                        // before any text was entered.
                        String apply = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(apply)) {
                            return;
                        }
                        // The loading indicator is dismissed in onInviteCodeResult when the
                        // presenter reports back.
                        showLoading();

                        invitedAddPresenter = new InvitedAddPresenter(OtherUserCenterActivity.this, OtherUserCenterActivity.this);
                        invitedAddPresenter.inviteByCode(userCode, apply);

                        // Dismissed right after the request is started, without waiting for its
                        // result.
                        alertDialog.dismiss();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }


                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //弹出更多操作对话框
    private void showMoreDialog() {
        try {
            // Bottom-anchored dialog with share, invite, cancel and report actions.
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.PoolBottomDialog2).create();
            View view = View.inflate(this, R.layout.dialog_repor_tuser, null);
            alertDialog.setCanceledOnTouchOutside(true);
            final TextView share = (TextView) view.findViewById(R.id.dialog_report_share);
            final TextView cancel = (TextView) view.findViewById(R.id.dialog_report_cancel);
            final TextView sure = (TextView) view.findViewById(R.id.dialog_report_sure);
            LinearLayout mInvitedLayout = (LinearLayout) view.findViewById(R.id.dialog_invited_layout);
            View mShareLineView = view.findViewById(R.id.dialog_report_share_line);
            // Share only shows a toast and closes the dialog.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast("分享页面缺失");
                    alertDialog.dismiss();
                }
            });
            // The invite row closes this dialog and opens the application dialog for the viewed
            // user.
            mInvitedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showApplyDialog();
                    alertDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Report opens ReportUserActivity with the viewed user's code.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(OtherUserCenterActivity.this, ReportUserActivity.class).putExtra("user_code", userCode));
                    alertDialog.dismiss();
                }
            });

            // When the viewed account is the fixed special account, the report entry and its
            // divider are hidden and the method returns at this point.
            if (isSpecialOtherUser()) {
                //查看特殊账号时不显示举报
                sure.setVisibility(View.GONE);
                mShareLineView.setVisibility(View.GONE);
                return;
            }
            // A status of 2 or 3 hides the invite row; other statuses leave it visible.
            if (followStatus == 3 || followStatus == 2) {
                mInvitedLayout.setVisibility(View.GONE);
            }

            // The view is attached after its rows have been adjusted; the window changes below
            // come after show.
            alertDialog.setView(view);
            alertDialog.show();

            Window dialogWindow = alertDialog.getWindow();
            // Removes the window's padding and sets full width with bottom gravity so the dialog
            // spans the bottom of the screen.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Decides the action icons in priority order: own profile, then fixed special viewer, then
     * fixed special viewed account, then everyone else. It runs at the end of each load, so it
     * overrides the chat visibility set earlier from follow status, except in the final branch,
     * which leaves chat as that status set it.
     */
    private void updateFollowButtons() {

        try {

            // For example, a logged-in user viewing their own code hides all three controls, even
            // if the follow status would otherwise show chat.
            if (isSelfCenter()) {
                hideFollowIcons();
            } else if (isSpecialLoginUser()) {
                //登录用户为特殊账号

                mOtherUserCenterFocus.setVisibility(View.VISIBLE);
                mTitleImg2.setVisibility(View.VISIBLE);
                mTitleImg1.setVisibility(View.VISIBLE);
            } else if (isSpecialOtherUser()) {
                //查看的是特殊账号
                mOtherUserCenterFocus.setVisibility(View.GONE);
                mTitleImg2.setVisibility(View.GONE);
                mTitleImg1.setVisibility(View.VISIBLE);
            } else {
                //其他用户
                mOtherUserCenterFocus.setVisibility(View.VISIBLE);
                mTitleImg2.setVisibility(View.VISIBLE);
            }

            // Runs after every branch, so viewing the fixed code always shows the chat icon, even
            // on the viewer's own page.
            if (userCode.equals("ZnZyZnp6WkN6R0xX")) {
                mTitleImg1.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void initData() {
        try {
            //获取数据
            Intent intent = getIntent();
            // A missing or empty extra falls back to the logged-in user, so the screen can show
            // the viewer's own profile.
            userCode = intent.getStringExtra("user_code");
            if (TextUtils.isEmpty(userCode)) {
                if (UserInfo.isLogin()) {
                    userCode = MainApplication.userInfo.getCode();
                }

            }

            // The official label is shown only for these four fixed codes and hidden for any other
            // code.
            if (userCode.equals("fvrfzzZCzGLW")
                    || userCode.equals("cUtraVJ1OHJzKzFX")
                    || userCode.equals("cVNETzcwQTZ1STRF")
                    || userCode.equals("ZnZyZnp6WkN6R0xX")
                    ) {
                official.setVisibility(View.VISIBLE);
            } else {
                official.setVisibility(View.GONE);

            }


            // All action icons stay hidden until the load finishes and updateFollowButtons chooses
            // which to show.
            mTitleImg2.setVisibility(View.GONE);
            mTitleImg1.setVisibility(View.GONE);
            mOtherUserCenterFocus.setVisibility(View.GONE);
            LogUtil.getInstance().logDebug(TAG, ": " + userCode);
            // Runs on a new cached thread pool instead of the default serial executor, so the load
            // does not wait behind other AsyncTasks.
            userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool()
                    , new Void[]{});
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    /**
     * Attaches the scroll callback that shows or hides the title strip.
     */
    private void initEvent() {
        try {
            mOtherScrollview.setOnScrollChanged(new SQYScrollView.ScrollViewChange() {
                @Override
                public void onScrollChangeListener(boolean scrollState, int l, int t, int oldl, int oldt) {
                    // Hides the strip while the scroll view reports an active scroll state.
                    if (scrollState) {
                        mTitleView.setVisibility(View.GONE);
                    } else {
                        // Otherwise it shows the strip when t is less than oldt + 2. For example,
                        // t 100 and oldt 99 gives 100 < 101, so the strip is visible; t 105 and
                        // oldt 100 hides it.
                        mTitleView.setVisibility(t < (oldt + 2) ? View.VISIBLE : View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sets defaults before any data arrives: chat and more icons, the report text hidden, bless
     * and gift rows hidden, and the merit row visible. initData runs after this and hides the
     * action icons again.
     */
    private void initView() {


        mTitleName.setText(getString(R.string.user_center));
        mTitleImg1.setImageResource(R.drawable.chat_one);
        mTitleImg2.setImageResource(R.drawable.menu_more_black_big);
        mTitleText1.setText(getString(R.string.gx_report));
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mOtherUserCenterBlessLl.setVisibility(View.GONE);
        mOtherUserCenterGiftLl.setVisibility(View.GONE);
        mBlessLineView.setVisibility(View.GONE);
        mGiftLineView.setVisibility(View.GONE);
        mOtherUserCenterGongdeLl.setVisibility(View.VISIBLE);

        mAsterAuthentication.setVisibility(View.GONE);
        mOtherUserCenterAuthentication1.setVisibility(View.GONE);
    }

    /**
     * Fetches the full profile for userCode in the background and applies it on the main thread.
     * It is started from initData, from the refresh event, and after a successful follow or gift.
     */
    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {

        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            try {
                DtoUserDetail userDetail = null;
                // DataHandle posts the request built from userCode and parses the reply into
                // DtoUserDetail using the type token.
                DataHandle handle = new DataHandle<>(new DtoUserDetail()).appCallPost(AppCallPost.GetUserInfoAll(userCode), new TypeToken
                <DtoUserDetail>() {
                }.getType());
                userDetail = (DtoUserDetail) handle.getResult();
                // Logging dereferences the result, so a null result throws here, lands in the
                // catch and the task returns null.
                LogUtil.getInstance().logDebug(TAG, "DtoUserDetail: " + userDetail.getUserInfo());
                return userDetail;

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // A null return makes onPostExecute leave the current screen unchanged.
                return null;
            }
        }


        @Override
        protected void onPostExecute(DtoUserDetail data) {
            super.onPostExecute(data);
            try {
                // The loading indicator is dismissed before the null check, so it closes even when
                // the load failed.
                dismissLoading();
                if (data == null) {
                    return;
                }
                // Both authentication icons are reset first so showAuthIcons alone decides which
                // one ends up visible.
                mAsterAuthentication.setVisibility(View.GONE);
                mOtherUserCenterAuthentication1.setVisibility(View.GONE);
                // userInfo is only replaced when present, but later lines still read
                // data.getUserInfo() directly.
                if (null != data.getUserInfo()) {
                    userInfo = data.getUserInfo();
                }
                //认证图标处理
                try {

                    UserTypeUtil.showAuthIcons(mAsterAuthentication, mOtherUserCenterAuthentication1, data.getUserInfo().getUserTypeValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 关注状态
                followStatus = data.getUserInfo().getFollowStatus();
                // Only status 3 shows chat. The follow icon is the not-following image for 0 and
                // 2, the grey one for 1, and the mutual one for 3. Any other value leaves both as
                // they were.
                switch (followStatus) {
                    case 0:

                        mTitleImg1.setVisibility(View.GONE);
                        mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_nofollow);

                        break;
                    case 1:
                        mTitleImg1.setVisibility(View.GONE);
                        mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_follow_grey);

                        break;
                    case 2:
                        mTitleImg1.setVisibility(View.GONE);
                        mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_nofollow);
                        break;
                    case 3:
                        mTitleImg1.setVisibility(View.VISIBLE);
                        mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_mutual);
                        break;

                }

                // 设置个人头像
                faceImageCode = data.getUserInfo().getFaceImageCode();
                ImageLoadingManage.setRoundFaceImage(data.getUserInfo().getFaceImageCode(), mOtherUserCenterPhoto);


                // 用户等级
                int userLevel = data.getUserInfo().getCurUserLevelId();
                int medalRid = R.drawable.medal_lighten1;
                switch (userLevel) {
                    case 1:
                        medalRid = R.drawable.medal_lighten1;
                        break;
                    case 2:
                        medalRid = R.drawable.medal_lighten2;
                        break;
                    case 3:
                        medalRid = R.drawable.medal_lighten3;
                        break;
                    case 4:
                        medalRid = R.drawable.medal_lighten4;
                        break;
                    case 5:
                        medalRid = R.drawable.medal_lighten5;
                        break;
                    case 6:
                        medalRid = R.drawable.medal_lighten6;
                        break;
                    case 7:
                        medalRid = R.drawable.medal_lighten7;
                        break;
                    case 8:
                        medalRid = R.drawable.medal_lighten8;
                        break;
                    case 9:
                        medalRid = R.drawable.medal_lighten9;
                        break;
                    case 10:
                        medalRid = R.drawable.medal_lighten10;
                        break;
                }
                // The round transform is given a radius argument of 0.
                ImageLoadingManage.loadResourceWithTransform(OtherUserCenterActivity.this, medalRid, itemDynamicMedal, new GlideRoundTransform(OtherUserCenterActivity.this, 0));
                userName = data.getUserInfo().getName();
                // 设置用户名字
                mOtherUserCenterName.setText(userName);

                mOtherUserCenterSex.setBackgroundResource(SexUtil.getSexIcon(data.getUserInfo().isSex()));

                String mbirthStr = data.getUserInfo().getBirthday();
                // An empty birthday hides the age label.
                if (TextUtils.isEmpty(mbirthStr)) {
                    mOtherUserCenterAge.setVisibility(View.GONE);
                } else {
                    String todayStr = DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS);
                    // Age is the year difference between the current timestamp string and the
                    // birthday string, computed by DateUtil.
                    int age = DateUtil.getYearDifference(todayStr, mbirthStr);
                    mOtherUserCenterAge.setText(age + getString(R.string.sui));
                    mOtherUserCenterAge.setVisibility(View.VISIBLE);
                }

                //城市
                int cityId = data.getUserInfo().getCityId();
                // A city id of 0 hides both the city name and its icon; any other id is resolved
                // to a name through CityDao.
                if (cityId == 0) {
                    mOtherUserCenterCity.setVisibility(View.GONE);
                    mOtherUserCenterCityIco.setVisibility(View.GONE);
                } else {
                    String cityName = new CityDao().getNameById(cityId);
                    mOtherUserCenterCity.setText(cityName);
                    mOtherUserCenterCity.setVisibility(View.VISIBLE);
                    mOtherUserCenterCityIco.setVisibility(View.VISIBLE);
                }

                mOtherUserCenterSign.setText(data.getUserInfo().getSignFaith());
                // Appending "" turns each number into text, since setText with an int would be
                // taken as a string resource id.
                mOtherUserCenterFocusCount.setText(data.getUserInfo().getStarsCount() + "");
                mOtherUserCenterFansCount.setText(data.getUserInfo().getFansCount() + "");
                mOtherDynamicCount.setText(data.getDynamicCount() + "");
                mOtherUserCenterGongdeCount.setText(data.getUserInfo().getMerit() + "");
                mUserMeritCountTv.setText(data.getUserInfo().getMerit() + "");
                mOtherUserCenterBless.setText(data.getBlessNums() + "");
                mOtherUserCenterGift.setText(data.getGiftNums() + "");

                //冥想
                showMeditations(data.getMeditations());
                //群组
                showGroups(data.getGroups());
                //课程
                showLessons(data.getLessons());
                //动弹
                loadDynamics(data.getDynamics());
                //刷新按钮
                updateFollowButtons();
            } catch (Exception e) {
                // Any failure after the loading indicator closes leaves the remaining views as
                // they were.
                ExCatch.catchUpLoad(e);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading indicator that onPostExecute dismisses.
            showLoading();
        }

    }

    @Override
    public void onInviteCodeResult(boolean result, String groupCode, String error_msg) {
        try {
            dismissLoading();
            if (result) {
                showToast(getString(R.string.send_application_success));
            } else {
                if (!TextUtils.isEmpty(error_msg)) {
                    showToast(error_msg);
                } else {
                    showToast(getString(R.string.send_application_error));
                }

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onInviteResult(boolean result, int invintCode, int errorCode, String error) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }

        if (sendGiftTask != null) {
            sendGiftTask.cancel(true);
            sendGiftTask = null;
        }

        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {

        // Only messages of type 59 trigger a reload; other types are ignored.
        if (59 == messageEvent.getType()) {
            //刷新UI
            userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool()
                    , new Void[]{});
        }

    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.other_user_center_fans_ll
            , R.id.other_user_center_focus_ll, R.id.other_user_center_focus, R.id.other_user_center_dynamic_layout, R.id.bottom_dynamic_layout,
            R.id.other_user_center_gx, R.id.other_user_center_qz, R.id.other_user_center_gk, R.id.other_user_center_tz, R.id.other_user_center_gift_ll, R.id
                    .other_user_center_gongde_ll, R.id.other_user_center_bless_ll, R.id.title_text1, R.id.nav_user_merit_layout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();

                break;
            case R.id.title_img1:
                // Chat needs a logged-in user. It builds a ChatMessageBean for the viewed user
                // with zero unread messages and passes it inside a bundle under the key item.
                if (UserInfo.isLogin()) {
                    try {
                        Intent intent = new Intent(this, ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean bean = new ChatMessageBean();
                        bean.setFaceImageCode(faceImageCode);
                        bean.setSendName(userName);
                        bean.setUnReadNums(0L);
                        bean.setMyUserCode(MainApplication.userInfo.getCode());
                        bean.setSendCode(userCode);
                        bundle.putSerializable("item", bean);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                } else {
                    // Logged-out viewers are sent to LoginActivity instead.
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                }

                break;
            case R.id.title_img2:
                showMoreDialog();

                break;
            case R.id.title_text1:

                // This text is hidden in initView, but the case stays wired to the report screen.
                startActivity(new Intent(this, ReportUserActivity.class).putExtra("user_code", userCode));
                break;
            case R.id.other_user_center_gongde_ll:
                // Merit, gift and bless each send logged-out viewers to login with a toast and
                // return without opening their screen.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                    Toast.makeText(OtherUserCenterActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, MeritCenterActivity.class).putExtra("user_code", userCode));
                break;
            case R.id.other_user_center_gift_ll:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                    Toast.makeText(OtherUserCenterActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();

                    return;
                }


                // The gift list comes from the local DAO and the remaining send count from
                // preferences under gift_count.
                List<DtoGetGifts> dtoAchievements = new DtoGetGiftsDao(this).getAll();
                int gift_count = SpUtil.getInt2(this, "gift_count");
                giftDialog = new DialogManage().showGivingGiftDialog(MainApplication.userInfo.getName(), gift_count
                        , dtoAchievements, this, new DialogManage.OnGiftListener() {

                            @Override
                            public void onGiftSelected(DtoGetGifts gift, int gift_id) {
                                // The chosen gift's id is passed to SendGiftPost as a string,
                                // after userCode, and parsed back to an int there.
                                String achieveId = Integer.toString(gift.getId());

                                sendGiftTask = new SendGiftPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{userCode
                                        , achieveId});
                            }
                        });
                giftDialog.show();
                break;
            case R.id.other_user_center_focus:


                if (UserInfo.isLogin()) {
                    // Statuses 0 and 2 follow immediately; 1 and 3 ask for confirmation before
                    // PostFollowPost unfollows.
                    if (followStatus == 0
                            || followStatus == 2) {
                        //未关注 或 他有关注我，去关注

                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[]{});

                    } else {
                        //取关

                        new DialogManger().showCancelFocusDialog(OtherUserCenterActivity.this, new DialogManger.DialogClick() {
                            @Override
                            public void onSure() {
                                followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[]{});
                            }

                            @Override
                            public void onCancel() {

                            }
                        });


                    }
                } else {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                }

                break;
            case R.id.other_user_center_focus_ll:

                if (UserInfo.isLogin()) {
                    // user_type 0 opens the following list; the fans case below passes 1.
                    startActivity(new Intent(OtherUserCenterActivity.this, FocusFansNewActivity.class).putExtra("user_type", 0).putExtra
                            ("user_code", userCode));
                } else {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                }


                break;
            case R.id.other_user_center_fans_ll:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(OtherUserCenterActivity.this, FocusFansNewActivity.class).putExtra("user_type", 1).putExtra
                            ("user_code", userCode));
                } else {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                }


                break;
            case R.id.other_user_center_dynamic_layout:
            case R.id.bottom_dynamic_layout:

                Bundle bundle = new Bundle();
                bundle.putString("user_code", userCode);
                // Name and face image are added only when a profile has loaded; the user code is
                // always sent.
                if (null != userInfo) {
                    bundle.putString("user_name", userInfo.getName());
                    bundle.putString("user_face_image", userInfo.getFaceImageCode());
                }

                ActivityUtil.startActivityWithBundle(OtherUserCenterActivity.this, UserDynamicActivity.class, bundle);
                break;

            case R.id.other_user_center_gx:

                // The meditation, group and course sections pass userName, which is null until the
                // first load completes.
                startActivity(new Intent(OtherUserCenterActivity.this, UserEventActivity.class).putExtra("user_code", userCode)
                        .putExtra("user_name", userName));

                break;
            case R.id.other_user_center_qz:
                startActivity(new Intent(OtherUserCenterActivity.this, OtherGroupActivity.class).putExtra("user_code", userCode)
                        .putExtra("user_name", userName));
                break;
            case R.id.other_user_center_gk:
                startActivity(new Intent(OtherUserCenterActivity.this, UserWorkActivity.class).putExtra("user_code", userCode)
                        .putExtra("user_name", userName));
                break;

            case R.id.other_user_center_bless_ll:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
                    Toast.makeText(OtherUserCenterActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Opens the bless list for the viewed user after the login check above.
                Intent intent = new Intent(this, UserZhufuActivity.class);
                intent.putExtra("user_code", userCode);
                startActivity(intent);
                break;


        }
    }


    /**
     * Toggles the follow relation with the viewed user and, on success, posts an EventBus message
     * and reloads the profile.
     */
    private class PostFollowPost extends AsyncTask<Void, Void, Boolean> {

        private int followType;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // 关注(已关注状态变成未关注，未关注变成已关注)
                if (followStatus == 0 || followStatus == 2) {
                    followType = 1;
                } else {
                    followType = 0;
                }

                DataHandle dataHandle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.PostFollow(userCode, followType), new
                        TypeToken<Boolean>() {
                        }.getType());
                return (Boolean) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception during the request ends up returning false, which shows the
            // operation-error toast.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            try {
                if (data) {
                    // followStatus still holds the state from before the toggle, because it is
                    // only refreshed by the reload started below. Leaving a mutual follow posts
                    // message 280; any other toggle posts 281, each carrying userCode.
                    if (followStatus == 3) {
                        //原状态为互相关注
                        mTitleImg1.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusMessage(280, userCode));


                    } else {
                        mTitleImg1.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventBusMessage(281, userCode));

                    }

                    // The reload runs updateFollowButtons again, so the chat visibility set just
                    // above is not final.
                    userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool()
                            , new Void[]{});


                } else {
                    Toast.makeText(OtherUserCenterActivity.this, getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }


    }

    /**
     * Sends the chosen gift to the viewed user; arguments are the user code and the gift id as a
     * string.
     */
    private class SendGiftPost extends AsyncTask<String, Void, Integer> {
        /**
         * Error text from the server reply; it stays empty when the request throws.
         */
        private String errorToast = "";

        @Override
        protected Integer doInBackground(String... arges) {
            // A result of 0 means failure, and it is also the value returned when the request
            // throws.
            Integer result = 0;
            try {
                DataHandle dataHandle = new DataHandle<>(new Integer(0)).appCallPost(AppCallPost.SendGift(arges[0], Integer
                        .parseInt(arges[1]), 1), new TypeToken<Integer>() {
                }.getType());
                result = (Integer) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer data) {
            super.onPostExecute(data);
            try {
                // Any non-zero result counts as success and reloads the profile.
                if (data != 0) {
                    Toast.makeText(OtherUserCenterActivity.this, getString(R.string.gift_send_out), Toast.LENGTH_SHORT).show();
                    //刷新UI
                    userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool()
                            , new Void[]{});
                    int gift_count = SpUtil.getInt2(OtherUserCenterActivity.this, "gift_count");
                    // A stored count of 0 returns here, which also skips the dismiss below.
                    if (gift_count == 0) {
                        return;
                    }
                    // Decrements the stored count and shows the new value. For example, a stored 3
                    // becomes 2 and the dialog text ends in 2.
                    SpUtil.putInt2(OtherUserCenterActivity.this, "gift_count", gift_count - 1);
                    giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times) + (gift_count - 1));
                } else {
                    Toast.makeText(OtherUserCenterActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                    // On failure the server's error text is shown and the dialog's count line
                    // switches to the used-up message.
                    giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times_enghou));
                }
                // The gift dialog closes after either a success with a non-zero count or a
                // failure.
                giftDialog.dismiss();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }


    }

}
