/*
 * Drives the user-centre screen. It inflates one of three layouts depending on the package
 * flavour, hides and shows sections by flavour and login state, and fills them from the shared
 * MainApplication.userInfo record. Data arrives through several AsyncTasks and two presenters.
 * onHiddenChanged checks the login status; on success that fetches the full user detail, which
 * replaces MainApplication.userInfo and redraws the header. refreshUserInfoView then asks the
 * switch presenter and a switch task which rows, wallet and download entry to show. EventBus
 * messages trigger the same refreshes, dialogs or the chat badge, and most row clicks open
 * activities behind a login check.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.HelpHomeActivity;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.MyCollectionsActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.activity.WebUrlActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Question;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.bless.BlessActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.chat.activity.ContactHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.light.activity.VirtualLightMyRecordActivity;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.medal.MedalActivity;
import britenex.buddha.member.MemberActivity;
import britenex.buddha.member.MemberRulesActivity;
import britenex.buddha.merit.MeritNewActivity;
import britenex.buddha.product_suggest.ProductSuggestActivity;
import britenex.buddha.temple.MyActive;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meetsl.scardview.SCardView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用户中心
 */

public class UserCenterNewFragment extends BaseFragment implements DynamicNoticeV, ICapitalPayV, ISystemSwitchSetV {
    private static final String TAG = "UserCenterFragment";
    /**
     * onActivityResult only acts on results that come back under this request code; a scan result
     * returned under any other code is ignored.
     */
    public static final int REQUEST_CODE_SCAN = 111;

    /**
     * These are the two values of the "result_type" extra that onActivityResult recognises; any
     * other value, or a missing extra, produces neither the web page nor the error toast.
     */
    public static final int SCAN_RESULT_SUCCESS = 1;
    public static final int SCAN_RESULT_FAILED = 2;

    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.user_sign_btn)
    ImageButton mSignBtn;
    @Bind(R.id.nav_user_name)
    TextView text_name;
    @Bind(R.id.nav_focus_count)
    TextView text_focus;
    @Bind(R.id.nav_fans_count)
    TextView text_fans;
    @Bind(R.id.nav_un_login)
    LinearLayout unLogin;
    @Bind(R.id.nav_is_login)
    LinearLayout isLogin;
    @Bind(R.id.nav_userPhoto)
    ImageView user_Photo;
    @Bind(R.id.nav_sex)
    View user_sex;
    @Bind(R.id.nav_message)
    TextView text_message;
    @Bind(R.id.is_vip)
    LinearLayout isVip;
    @Bind(R.id.join_vip)
    LinearLayout joinVip;

    /**
     * Shown only in the logged-out header; refreshUserInfoView loads the default face drawable
     * into it through a circular Glide transform.
     */
    @Bind(R.id.no_login_img)
    ImageView noLoginImg;
    @Bind(R.id.nav_master_authentication)
    ImageView mNavAuthentication;//个人验证
    @Bind(R.id.nav_master_authentication1)
    ImageView mNavMasterAuthentication1;//大德法师
    @Bind(R.id.nav_user_qrcode)
    ImageView mUserQrCode;//二维码
    @Bind(R.id.nav_city)
    TextView mNavCity;
    @Bind(R.id.nav_city_ico)
    ImageView mNavCityIco;
    @Bind(R.id.nav_login_reg)
    LinearLayout mNavLoginReg;
    /**
     * Hidden in initView and again when title_img1 is clicked; nothing in this class makes it
     * visible.
     */
    @Bind(R.id.main_dynamic_message_tip)
    View mRedTipView;
    /**
     * Badge with the unread chat count; refreshChatUnread only changes it for the baifo package,
     * and initView hides it for most flavours.
     */
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mChatTipView;
    /**
     * Hidden in initView for the seafj flavour and by GetIsOpenGetPrize whenever a switch result
     * arrives.
     */
    @Bind(R.id.user_choujiang)
    GifImageView userChoujiang;
    @Bind(R.id.contact_customer)
    ImageView contactCustomer;

    @Bind(R.id.user_data_dynamic_layout)
    LinearLayout mUserDataDynamicLayout;
    @Bind(R.id.user_data_dynamics)
    TextView mUserDataDynamicTv;
    /**
     * Visible only while logged in; initView hides it first and refreshUserInfoView shows or hides
     * it according to UserInfo.isLogin.
     */
    @Bind(R.id.user_center_data_layout)
    LinearLayout mUserDataLayout;// 数据隐藏布局
    @Bind(R.id.nav_age)
    TextView mNavAge;
    @Bind(R.id.nav_ll_gongde_count)
    LinearLayout mNavLlGongdeCount;
    @Bind(R.id.nav_gongde_count)
    TextView mNavGongdeCount;

    @Bind(R.id.nav_ll_focus_count)
    LinearLayout mNavLlFocusCount;//朋友

    @Bind(R.id.nav_ll_fans_count)
    LinearLayout mNavLlFansCount;//弟子
    /**
     * Receives the same merit figure as mNavGongdeCount, with negative merit shown as "0".
     */
    @Bind(R.id.tv_user_merit_value)
    TextView mUserMeritValue;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.sea_gdrs_common_user)
    LinearLayout seaGdrsCommonUser;
    @Bind(R.id.gdrs_commom_user)
    LinearLayout gdrsCommomUser;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.medal_img)
    ImageView medalImg;                     // 功德勋章
    /**
     * These four views are written only by updateMedalProgress, from the current level id and
     * merit of MainApplication.userInfo.
     */
    @Bind(R.id.medal_level)
    TextView medalLevel;
    @Bind(R.id.next_level_merit)            // 距离下个等级功德
            TextView nextLevelMerit;
    @Bind(R.id.peifu_progress)
    ProgressBar peifuProgress;
    @Bind(R.id.percentage)
    TextView percentage;
    /**
     * Filled by showSwitchSet with a fixed licence label followed by the server's zjNetCode,
     * except in the sea package.
     */
    @Bind(R.id.permit)
    TextView permit;
    /**
     * Both DAOs are created in initData; refreshUserInfoView and refreshChatUnread assume initData
     * has already run.
     */
    private CityDao cityDao;
    private ChatMessageDao chatMessageDao;

    /**
     * Real name carried by an event of type 329. It is applied to every later user-detail fetch
     * because nothing in this class clears it once set.
     */
    private String pendingRealName = "";

    @Bind(R.id.vip)
    TextView vip;

    /**
     * Set by GetIsOpenGetPrize only when the upgrade switch is on and the app is the buddha
     * package; checkAndDownloadUpdate does nothing while it is still empty.
     */
    private String upgradeUrl = "";
    private String upgradeTitle = "";
    /**
     * Created once in the delayed runnable of onHiddenChanged, the first time the "center_guide"
     * preference is still true.
     */
    private GuideDialog guideDialog;
    /**
     * These three views are looked up only when the baifo layout is inflated and stay null
     * otherwise, which is why every use is wrapped in an isBaifoPackage check.
     */
    private ImageView memberTagView;// 会员图标
    private LinearLayout headerLayout;// 头部布局
    private SCardView scardView;
    @Bind(R.id.land_download_layout)
    RelativeLayout mLandDownLoadLayout;
    @Bind(R.id.land_suggest_layout)
    RelativeLayout landSuggestLayout;
    @Bind(R.id.land_chat_layout)
    RelativeLayout mLandChatLayout;
    @Bind(R.id.land_wallet_layout)
    RelativeLayout mLandWalletLayout;
    @Bind(R.id.land_weburl_layout)
    RelativeLayout mLandWeburlLayout;
    @Bind(R.id.land_about_layout)
    RelativeLayout mLandAboutLayout;
    @Bind(R.id.land_help_layout)
    RelativeLayout mLandHelpLayout;
    @Bind(R.id.land_authentication_layout)
    RelativeLayout mLandAuthenticationLayout;

    @Bind(R.id.land_chat_iv)
    ImageView mLandChatIv;
    @Bind(R.id.land_authentication_iv)
    ImageView mLandAuthenticationIv;

    @Bind(R.id.land_help_iv)
    ImageView mLandHelpIv;
    @Bind(R.id.land_authentication_type)
    TextView mLandAuthenticationType;
    @Bind(R.id.land_help_type)
    TextView mLandHelpType;
    @Bind(R.id.upgrade_title)
    TextView mUpgradeTitle;
    @Bind(R.id.my_collect_img)
    ImageView mMyCollectImg;
    @Bind(R.id.my_collect_tv)
    TextView mMyCollectTv;
    @Bind(R.id.my_heart_light_img)
    ImageView mMyHeartLightImg;
    @Bind(R.id.my_heart_light_tv)
    TextView mMyHeartLightTv;
    @Bind(R.id.land_invited_layout)
    RelativeLayout mLandInvitedLayout;
    @Bind(R.id.land_invited_iv)
    ImageView mLandInvitedIv;
    @Bind(R.id.land_invited_type)
    TextView mLandInvitedType;
    @Bind(R.id.land_all_wallet_layout)
    LinearLayout mLandAllWalletLayout;
    @Bind(R.id.taobao_mall)
    RelativeLayout taobaoMall;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;

    /**
     * Looked up by id in onCreateView rather than bound, so they get their values before
     * ButterKnife.bind runs; sweetVouchersText is null-checked before each write.
     */
    private TextView lightVouchersText;
    private TextView sweetVouchersText;
    private TextView luckyDrawVouchersText;

    /**
     * Running tasks are kept here so onDestroyView can cancel them; a field is overwritten each
     * time a new task of that kind starts.
     */
    private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
    private AsyncTask<Void, Void, Integer> ticketNumsTask;
    private AsyncTask<String, String, Integer> loginedTask;
    private AsyncTask prizeTask;
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Face image path and name given to the helper conversation opened from sea_land_exam_layout
     * and online_img.
     */
    private String defaultFaceImage = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    private String defaultNickname = "小帮手";
    /**
     * capitalPayPresenter is recreated on every onResume; the other two presenters are created
     * once in initData.
     */
    private CapitalPayPresenter capitalPayPresenter;
    private DynamicNoticePresenter dynamicNoticePresenter;
    private SystemSwitchSetPresenter systemSwitchPresenter;
    /**
     * Ensures MainApplication.instance.initSecondary runs at most once for each fragment instance,
     * even though refreshUserInfoView runs many times.
     */
    private boolean isVipNotified = false;
    private AsyncTask<Void, Void, List<DtoUserAddressApiBean>> addressTask;
    /**
     * Holds the tip dialog so its button handler can dismiss it and clear the reference.
     */
    private GCDialog gcDialog;
    /**
     * Created lazily on the first permitted download, then reused so that a second tap does not
     * start a parallel download.
     */
    private AutoUpdate autoUpdate;


    /**
     * Public updater created in initData; it is a separate instance from autoUpdate, which
     * performs the download started by this screen.
     */
    public AutoUpdate updateChecker;

    /**
     * Sets the level label, the next-level text and a progress bar whose maximum is the level's
     * merit ceiling. For example, at level 1 with 1800 merit the bar is 1800 of 3600 and the text
     * is (int)(1800 / 3600 × 100) = "50%". ProgressBar clamps progress above its max, but the
     * percentage text does not. Level ids outside 0–10 leave all four views unchanged.
     */
    private void updateMedalProgress(int curUserLevelId) {
        switch (curUserLevelId) {
            case 0://未有功德
                medalLevel.setText("第零级");
                // The next_level_merit string resource is a format pattern that takes the server's
                // remaining-merit count.
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(600);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                // Dividing as doubles and then casting to int truncates, so 599 merit out of 600
                // shows "99%", not "100%".
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 600 * 100) + "%");
                break;
            case 1:
                medalLevel.setText("第一级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(3600);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 3600 * 100) + "%");
                break;
            case 2:
                medalLevel.setText("第二级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(21840);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 21840 * 100) + "%");
                break;
            case 3:
                medalLevel.setText("第三级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(52560);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 52560 * 100) + "%");
                break;
            case 4:
                medalLevel.setText("第四级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(131400);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 131400 * 100) + "%");
                break;
            case 5:
                medalLevel.setText("第五级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(219000);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 219000 * 100) + "%");
                break;
            case 6:
                medalLevel.setText("第六级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(350400);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 350400 * 100) + "%");
                break;
            case 7:
                medalLevel.setText("第七级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(569400);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 569400 * 100) + "%");
                break;
            case 8:
                medalLevel.setText("第八级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(876000);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 876000 * 100) + "%");
                break;
            case 9:
                medalLevel.setText("第九级");
                nextLevelMerit.setText(String.format(getString(R.string.next_level_merit), MainApplication.userInfo.getToNextLevelMerit()));
                peifuProgress.setMax(2190000);
                peifuProgress.setProgress(MainApplication.userInfo.getMerit());
                percentage.setText((int) ((double) MainApplication.userInfo.getMerit() / (double) 2190000 * 100) + "%");
                break;
            // The top level writes only the label texts; the bar keeps whatever max and progress
            // it had before.
            case 10:
                medalLevel.setText("第十级");
                nextLevelMerit.setText("完成全部等级");
                percentage.setText("100%");
                break;
        }

    }

    /**
     * Maps levels 1–10 to their lit medal drawables; level 0 and any unknown id fall back to the
     * plain medal_icon.
     */
    private void updateMedalImage(int curUserLevelId) {
        int resId;
        switch (curUserLevelId) {
            case 1:
                resId = R.drawable.medal_lighten1;
                break;
            case 2:
                resId = R.drawable.medal_lighten2;
                break;
            case 3:
                resId = R.drawable.medal_lighten3;
                break;
            case 4:
                resId = R.drawable.medal_lighten4;
                break;
            case 5:
                resId = R.drawable.medal_lighten5;
                break;
            case 6:
                resId = R.drawable.medal_lighten6;
                break;
            case 7:
                resId = R.drawable.medal_lighten7;
                break;
            case 8:
                resId = R.drawable.medal_lighten8;
                break;
            case 9:
                resId = R.drawable.medal_lighten9;
                break;
            case 10:
                resId = R.drawable.medal_lighten10;
                break;
            default:
                resId = R.drawable.medal_icon;
                break;
        }
        medalImg.setImageResource(resId);
    }

    /**
     * Asks for both storage permissions, then starts downloading upgradeUrl only if permission was
     * granted and a URL has been received from GetIsOpenGetPrize.
     */
    private void checkAndDownloadUpdate() {
        try {
            GCPermission.getInstance().checkPermissions(getActivity(), new GCPermissionCall() {
                @Override
                public void onPermissionResult(boolean result) {
                    try {
                        if (result && !upgradeUrl.isEmpty()) {
                            // The download starts only when Common.getNetworkPageSize reports 50;
                            // any other value shows the please_connect_wifi prompt instead.
                            if (Common.getNetworkPageSize(getContext()) == 50) {
                                // The first download creates the updater. Later taps restart it
                                // only when it is no longer downloading, so a tap during a
                                // download just repeats the toast.
                                if (autoUpdate == null) {
                                    autoUpdate = new AutoUpdate(getContext());
                                    autoUpdate.startDownload(upgradeUrl);
                                } else if (!autoUpdate.isDownloading) {
                                    autoUpdate.startDownload(upgradeUrl);
                                }
                                showToast(getString(R.string.downloading_and_wait));
                            } else {
                                showToast(getString(R.string.please_connect_wifi));
                            }
                        }
                    } catch (Exception e) {
                        // Failures inside the permission callback are reported through ExCatch
                        // rather than rethrown to the permission helper.
                        ExCatch.catchUpLoad(e);
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-button tip dialog from the gcdialog_normal layout; the button dismisses it and
     * clears gcDialog, so a later call always builds a new dialog.
     */
    private void showTipDialog(String msg) {
        gcDialog = new GCDialog(getActivity()).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, msg)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gcDialog != null) {
                            gcDialog.dismissCancel();
                            gcDialog = null;
                        }
                    }
                });
        // The null check guards the value returned by the builder chain before it is shown.
        if (gcDialog != null) {
            gcDialog.show();
        }
    }

    /**
     * Fetches up to 20 light coupons starting at offset 0 and shows how many came back; returns
     * null after reporting any request failure.
     */
    private class GetLightRankTask extends AsyncTask<Void, Void, List<LightCouponBean>> {

        @Override
        protected List<LightCouponBean> doInBackground(Void... params) {
            try {

                DataHandle<List<LightCouponBean>> dataHandle = new DataHandle<>(new ArrayList<LightCouponBean>());
                Type type = new TypeToken<List<LightCouponBean>>() {
                }.getType();
                int totalCount = 20;
                // The first two arguments are passed as 0 and 1, and totalCount caps the list, so
                // the count shown can never exceed 20.
                dataHandle.appCallPost(AppCallPost.getLightCouponList(0, 1, totalCount), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> lightCouponList) {
            super.onPostExecute(lightCouponList);
            try {
                // A null list from a failed request throws here; the exception is caught and
                // reported, and the previous text stays.
                if (lightCouponList.size() > 0) {
                    lightVouchersText.setText(lightCouponList.size() + "");
                } else {
                    lightVouchersText.setText("0");
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Reads the user's ticket count from the server and writes it into the lucky-draw counter.
     */
    private class GetMyTicketNums extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // DataHandle is seeded with 0, so getResult yields 0 rather than null when the
                // response carries no value.
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                Type type = new TypeToken<Integer>() {
                }.getType();
                dataHandle.appCallPost(AppCallPost.GetMyTicketNums(), type);
                return dataHandle.getResult().intValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer ticketsNumber) {
            super.onPostExecute(ticketsNumber);
            try {
                luckyDrawVouchersText.setText(ticketsNumber + "");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * Loads per-channel switches and applies three of them: the prize entry, the upgrade download
     * row and the shop row.
     */
    private class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        @Override
        protected SystemSwitchSetBean doInBackground(Void... params) {
            try {
                // The channel code comes from the installed package; the fixed string is used when
                // no channel can be read.
                String packageCode = ChannelUtil.getChannelOrDefault(getActivity(), "fy100000");
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                Type type = new TypeToken<SystemSwitchSetBean>() {
                }.getType();
                dataHandle.appCallPost(AppCallPost.getUserSwitchSetV2(packageCode), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);
            // A null bean, from an exception in doInBackground, leaves every view as it was.
            if (systemSwitchSetBean != null) {
                // 判断抽奖 我的界面是否显示 0不显示,1显示
                if (systemSwitchSetBean.getIsOpenGetPrize() == 1) {
                    userChoujiang.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.VISIBLE);
                } else {
                    userChoujiang.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.VISIBLE);
                }
                // The download row appears only when the server enables upgrades and this is the
                // buddha package; that is also the only place upgradeUrl and upgradeTitle are
                // captured.
                if (systemSwitchSetBean.getIsOpenUpgrade() == 1) {
                    if (PackageJudgeUtil.isBuddhaPackage(getActivity())) {
                        mLandDownLoadLayout.setVisibility(View.VISIBLE);
                        upgradeUrl = systemSwitchSetBean.getUpgradeUrl();
                        upgradeTitle = systemSwitchSetBean.getUpgradeTitle();
                        // An empty server title falls back to the download_sqy string.
                        if (!upgradeTitle.isEmpty()) {
                            mUpgradeTitle.setText(upgradeTitle);
                        } else {
                            mUpgradeTitle.setText(getString(R.string.download_sqy));
                        }
                    } else {
                        mLandDownLoadLayout.setVisibility(View.GONE);
                    }
                } else {
                    mLandDownLoadLayout.setVisibility(View.GONE);
                }
                // Scans every menu entry for typeId 36. Its status decides the shop row: 0 hides
                // it and any other value shows it. If several entries have typeId 36, the last one
                // wins.
                if (systemSwitchSetBean.getListMenu() != null) {
                    if (systemSwitchSetBean.getListMenu().size() > 0) {
                        for (int i = 0; i < systemSwitchSetBean.getListMenu().size(); i++) {
                            if (systemSwitchSetBean.getListMenu().get(i).getTypeId() == 36) {
                                if (systemSwitchSetBean.getListMenu().get(i).getStatus() == 0) {
                                    taobaoMall.setVisibility(View.GONE);
                                } else {
                                    taobaoMall.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 查询登录状态，请求成功返回10001.
     * 无网络或请求失败返回0.
     */
    private class Logined extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {

            try {

                // Returns 0 without a request when there is no network, which still redraws the
                // view in onPostExecute from the cached user data.
                if (!Common.isNetworkAvailable(getContext())) {
                    return 0;
                }

                AppCall info = User.Logined();
                // An empty Error string marks success; the serialised result is computed but only
                // the 10001 code is returned.
                if (info != null && "".equals(info.Error)) {
                    Gson gson = new Gson();
                    String str = gson.toJson(info.Result);
                    return 10001;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // Only a confirmed login starts the full user-detail fetch; in both cases the header
            // is redrawn at once from the current MainApplication.userInfo, and the fetch redraws
            // it again when it completes.
            if (10001 == integer) {
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());// 更新用户数据
            }
            refreshUserInfoView();
        }
    }

    /*
    消息红点显示
    */
    private void refreshChatUnread() {
        // The unread chat badge is managed only in the baifo package. It counts unread rows for
        // the current user's code, hides at zero and hides when logged out.
        if (PackageJudgeUtil.isBaifoPackage(getContext())) {
            if (UserInfo.isLogin()) {
                //聊天未读
                long unReadNum = chatMessageDao.countUnread(MainApplication.userInfo.getCode());
                if (unReadNum != 0) {
                    mChatTipView.setText(unReadNum + "");
                    mChatTipView.setVisibility(View.VISIBLE);
                } else {
                    mChatTipView.setVisibility(View.GONE);
                }
            } else {
                mChatTipView.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Redraws the header and counters from MainApplication.userInfo, then starts
     * GetIsOpenGetPrize. It also asks the switch presenter to reload, so showSwitchSet follows.
     * Any exception, including a null user record, is reported through ExCatch and skips the
     * remaining steps.
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfoView() {
        try {
            //金融设置
            systemSwitchPresenter.loadData();

            // 显示/隐藏已经登录/未登录布局
            if (UserInfo.isLogin()) {
                // Logged-in branch: swaps in the logged-in header and shows the data row before
                // filling each field.
                isLogin.setVisibility(View.VISIBLE);
                unLogin.setVisibility(View.GONE);
                mUserDataLayout.setVisibility(View.VISIBLE);
                // 用户名
                text_name.setText(MainApplication.userInfo.getName());
                //判断会员
                if (MainApplication.userInfo != null) {
                    // A non-zero classId shows the member badge; zero shows the join entry.
                    if (MainApplication.userInfo.getClassId() != 0) {
                        isVip.setVisibility(View.VISIBLE);
                        joinVip.setVisibility(View.GONE);
                    } else {
                        isVip.setVisibility(View.GONE);
                        joinVip.setVisibility(View.VISIBLE);
                    }

                    // Both medal views are keyed on the same level id, so the label, progress bar
                    // and picture stay in step.
                    updateMedalProgress(MainApplication.userInfo.getCurUserLevelId());
                    updateMedalImage(MainApplication.userInfo.getCurUserLevelId());
                }
                // 关注数
                if (MainApplication.userInfo.getStarsCount() > 0) {
                    // Counts of zero or below are shown as "0", so negative server values never
                    // appear.
                    text_focus.setText(MainApplication.userInfo.getStarsCount() + "");
                } else {
                    text_focus.setText("0");
                }

                // 粉丝数
                if (MainApplication.userInfo.getFansCount() > 0) {
                    text_fans.setText(MainApplication.userInfo.getFansCount() + "");
                } else {
                    text_fans.setText("0");
                }
                //我的功德
                if (MainApplication.userInfo.getMerit() < 0) {
                    // Negative merit is shown as 0 in both merit views.
                    mNavGongdeCount.setText("0");
                    mUserMeritValue.setText("0");
                } else {
                    mNavGongdeCount.setText(MainApplication.userInfo.getMerit() + "");
                    mUserMeritValue.setText(MainApplication.userInfo.getMerit() + "");
                }
                //动态
                mUserDataDynamicTv.setText("" + MainApplication.userInfo.getDynamicCount());
                // 用户所在城市
                int cityId = MainApplication.userInfo.getCityId();
                // City id 0 means no city and hides the label. Any other id is resolved through
                // CityDao, and the city icon stays hidden in both cases.
                if (cityId == 0) {
                    mNavCity.setVisibility(View.GONE);
                    mNavCityIco.setVisibility(View.GONE);
                } else {
                    String cityName = cityDao.getNameById(cityId);
                    mNavCity.setText(cityName);
                    mNavCity.setVisibility(View.VISIBLE);
                    mNavCityIco.setVisibility(View.GONE);
                }
                //年龄
                String birthday = MainApplication.userInfo.getBirthday();

                if (TextUtils.isEmpty(birthday)) {
                    mNavAge.setVisibility(View.GONE);
                } else {
                    // The age is the year difference between the current timestamp, formatted with
                    // seconds, and the stored birthday string; an empty birthday hides the age
                    // field.
                    String now = DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS);
                    int age = DateUtil.getYearDifference(now, birthday);
                    mNavAge.setText(age + getString(R.string.sui));
                    mNavAge.setVisibility(View.VISIBLE);
                }
                // The baifo package also swaps the header background and toggles the member tag on
                // classId; both packages load the circular face image.
                if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                    ImageLoadingManage.setCircleFaceImage(user_Photo);
                    headerLayout.setBackgroundResource(R.drawable.center_bg);
                    if (MainApplication.userInfo.getClassId() != 0) {
                        memberTagView.setVisibility(View.VISIBLE);
                    } else {
                        memberTagView.setVisibility(View.GONE);
                    }
                } else {
                    ImageLoadingManage.setCircleFaceImage(user_Photo);
                }
                //签名
                if ("".equals(MainApplication.userInfo.getSignFaith())) {
                    // Only an exactly empty signature shows the "click to edit" prompt.
                    text_message.setText(getString(R.string.click_for_edit_sign));
                } else {
                    text_message.setText(MainApplication.userInfo.getSignFaith());
                }
                //性别
                if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                    // The baifo package uses the alternate sex icon set; other packages use the
                    // standard set.
                    user_sex.setBackgroundResource(SexUtil.getSexAltIcon(MainApplication.userInfo.isSex()));
                } else {
                    user_sex.setBackgroundResource(SexUtil.getSexIcon(MainApplication.userInfo.isSex()));
                }


                // Both verification icons are reset to GONE first, leaving showAuthIcons to turn
                // on the ones the user type value calls for.
                mNavAuthentication.setVisibility(View.GONE);
                mNavMasterAuthentication1.setVisibility(View.GONE);
                //个人认证和法师认证
                UserTypeUtil.showAuthIcons(mNavAuthentication, mNavMasterAuthentication1,
                        MainApplication.userInfo.getUserTypeValue());

                // Once isVip is 1 or more, secondary initialisation runs the first time this
                // fragment sees it, and isVipNotified stops it from repeating.
                if (MainApplication.userInfo.getIsVip() >= 1 && !isVipNotified) {
                    MainApplication.instance.initSecondary();
                    isVipNotified = true;
                }

            } else {
                isLogin.setVisibility(View.GONE);
                unLogin.setVisibility(View.VISIBLE);
                if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                    headerLayout.setBackgroundResource(R.drawable.no_login_bg);
                }
                // Logged-out branch: hides the data row, and the baifo package switches the header
                // to the no-login background.
                mUserDataLayout.setVisibility(View.GONE);
                /**
                 *未登录头像为默认头像
                 */
                ImageLoadingManage.loadResourceWithTransform(getContext(), R.drawable.default_face_img, noLoginImg, new GlideCircleTransform(getContext()));

            }

            // Runs on every refresh, logged in or not, so the prize, download and shop rows follow
            // the server switches in both states.
            prizeTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);

        }
    }

    /**
     * Shown after a registration event. The confirm button opens the reward web page for a
     * logged-in user; otherwise it shows the no-login toast, and cancelling does nothing.
     */
    private void showRegisterRewardDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(R.string.register_success),
                getString(R.string.reward_everyday_get_register),
                getString(R.string.reward_everyday_get_use_later),
                getString(R.string.reward_everyday_get_use));
        confirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    if (UserInfo.isLogin()) {
                        String original = "";
                        // The user code is URL-encoded and appended to the base URL.
                        // String.replace then inserts the channel code after every "p=", so for
                        // channel c each "p=" becomes "p=c".
                        original = HttpConstant.APK_DOWNLOAD_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                        String channel = PackageJudgeUtil.getChannelCode(getContext());
                        String url = original.replace("p=", "p=" + channel);
                        WebCommonActivity.openWebPage(getContext(), getString(R.string.login_reward), url, true, false);
                    } else {
                        showToast(getString(R.string.no_login));
                    }
                }
            }
        });
        confirmDialog.show();
    }


    /**
     * Stores the unread reply count for help and suggestions in preferences, writing 0 when the
     * request fails.
     */
    private class GetNoReadReplyNums extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {

            AppCall result = Question.getNoReadReplyNums();
            if (result != null && "".equals(result.Error)) {
                // The result is parsed as a double and truncated, so a value such as "3.0" is
                // stored as 3.
                Double tempInt = Double.parseDouble(result.Result.toString());
                return tempInt.intValue();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null) {
                SpUtil.putInt2(getContext(), "sp_help_suggest_unread", (integer));

            } else {
                SpUtil.putInt2(getContext(), "sp_help_suggest_unread", 0);
            }
        }
    }

    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {

        @Override
        protected DtoUserDetail doInBackground(Void... params) {
            // With no user record or no code, the request is sent with an empty user code.
            String userCode = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
                userCode = MainApplication.userInfo.getCode();
            }
            Object[] result = AppCallPost.GetUserInfoAll(userCode);

            DataHandle<DtoUserDetail> dataHandle = new DataHandle<DtoUserDetail>(new DtoUserDetail());
            Type type = new TypeToken<DtoUserDetail>() {
            }.getType();
            dataHandle.appCallPost(result, type);
            return dataHandle.getResult();
        }

        @Override
        protected void onPostExecute(DtoUserDetail userInfo) {
            super.onPostExecute(userInfo);
            // Replaces the shared MainApplication.userInfo only when the response carries a user
            // record; otherwise the cached record and the view stay unchanged.
            if (userInfo.getUserInfo() != null) {
                MainApplication.userInfo = userInfo.getUserInfo();
                // 使用实名认证事件传入的真实姓名
                if (!TextUtils.isEmpty(pendingRealName)) {
                    // A pending real name from a verification event overrides the server's value
                    // before the header is redrawn.
                    MainApplication.userInfo.setRealName(pendingRealName);
                }
                refreshUserInfoView();
            }
        }
    }

    /**
     * 处理其他Activity返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner's result bundle carries "result_type" and, on success, the scanned text in
        // "result_string".
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == SCAN_RESULT_SUCCESS) {
                String result = bundle.getString("result_string");
                LogUtil.getInstance().logDebug(TAG, "每日福利: " + result);
                // On success the scanned text is opened directly as a web page address under the
                // light_home title.
                WebCommonActivity.openWebPage(getContext(), getString(R.string.light_home), result, true, false);
            } else if (bundle.getInt("result_type") == SCAN_RESULT_FAILED) {
                showToast(getString(R.string.scan_code_error));
            }
        }
    }

    /**
     * Must run after initView because it reads bound views, and before any refresh because it
     * creates the DAOs and presenters that refreshUserInfoView and refreshChatUnread use.
     */
    private void initData() {


        // Registration here is paired with unregister in onDestroyView; calling initData twice
        // without destroying the view would make EventBus throw for a duplicate subscriber.
        EventBus.getDefault().register(this);
        updateChecker = new AutoUpdate(getContext());
        cityDao = CityDao.getInstance(getContext());
        chatMessageDao = new ChatMessageDao(getContext());
        // refreshChatUnread is only safe after chatMessageDao is created on the line above.
        refreshChatUnread();
        dynamicNoticePresenter = new DynamicNoticePresenter(getContext(), this);
        // 签到所需
        boolean time = DateUtil.isToday(SpUtil.getLongOrDefault(getContext(), "sign_everyday_time_last", 0));
        // The sign button is marked selected when the last sign-in timestamp stored in preferences
        // falls on today; a missing value defaults to 0.
        if (time) {
            mSignBtn.setSelected(true);
        } else {
            mSignBtn.setSelected(false);
        }

        // The presenter must exist before refreshUserInfoView runs, because that method calls
        // loadData on it.
        systemSwitchPresenter = new SystemSwitchSetPresenter(getContext(), this);
        systemSwitchPresenter.loadData();
        if (UserInfo.isLogin()) {
            if (MainApplication.userInfo != null) {
                // For logged-in users, the web URL row is visible only for two fixed user codes.
                // Otherwise it is removed in the fj package and kept invisible, still taking
                // space, in the others.
                if (MainApplication.userInfo.getCode().equals("V3lFMjVOYTRzaUJx") || MainApplication.userInfo.getCode().equals("ak9HUlBRNktONDJW")) {
                    mLandWeburlLayout.setVisibility(View.VISIBLE);
                } else {
                    if (PackageJudgeUtil.isFjPackage(getContext())) {
                        mLandWeburlLayout.setVisibility(View.GONE);
                    } else {
                        mLandWeburlLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Sets the starting visibility before any data arrives. The wallet, download and logged-in
     * views start hidden, and each package flavour then adjusts its title bar and layout blocks.
     */
    private void initView() {
        mLandWalletLayout.setVisibility(View.GONE);
        mLandAllWalletLayout.setVisibility(View.GONE);
        mLandDownLoadLayout.setVisibility(View.GONE);
        titleRightBg.setVisibility(View.GONE);
        isLogin.setVisibility(View.GONE);
        mRedTipView.setVisibility(View.GONE);
        // Fully transparent background for the title container.
        relativeLayout.setBackgroundColor(Color.parseColor("#00000000"));
        // The first flavour group only simplifies the title bar and hides the chat badge and data
        // row.
        if (PackageJudgeUtil.isBuddhaPackage(getContext()) || PackageJudgeUtil.isSqyPackage(getContext())
                || PackageJudgeUtil.isFjyyPackage(getContext()) || PackageJudgeUtil.isWnlPackage(getContext())
                || PackageJudgeUtil.isSeaPackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
        } else if (PackageJudgeUtil.isSeafjPackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            userChoujiang.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mLandChatLayout.setVisibility(View.GONE);
            landSuggestLayout.setVisibility(View.GONE);
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
        } else if (PackageJudgeUtil.isBaifoPackage(getContext())) {
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
            mLandDownLoadLayout.setVisibility(View.GONE);
            mTitleBack.setImageResource(R.drawable.message_home_icon);
            mTitleBack.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            // scardView is found only in the baifo layout, so this line is reached only when the
            // view exists.
            scardView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
        } else if (PackageJudgeUtil.isZhcPackage(getContext())) {

            // The zhc flavour keeps the wallet hidden and shows the friend and disciple counters;
            // showSwitchSet also never shows the wallet for zhc.
            mLandWalletLayout.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mNavLlFocusCount.setVisibility(View.VISIBLE);
            mNavLlFansCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the verification chooser so each option's handler can dismiss it after acting.
     */
    private Dialog mDialog;

    /**
     * Builds a bottom-anchored chooser with three verification paths and a cancel entry, sized to
     * part of the screen width.
     */
    public void showMasterAuthDialog() {
        mDialog = new Dialog(getContext(), R.style.Dialog);
        mDialog.setContentView(R.layout.dialog_user_center_master);

        TextView text_shanzhishi = (TextView) mDialog.findViewById(R.id.text_shanzhishi);
        TextView text_master = (TextView) mDialog.findViewById(R.id.text_master);
        TextView text_temple = (TextView) mDialog.findViewById(R.id.text_temple);
        TextView text_cancel = (TextView) mDialog.findViewById(R.id.text_cancel);

        text_shanzhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shared user record directly and does not check it for null.
                int fansNums = MainApplication.userInfo.getFansCount();
                int meritNums = MainApplication.userInfo.getMerit();

                // The fan requirement is checked before merit. For example, 7 fans shows a tip
                // saying 3 more are needed; with 10 or more fans, merit below 200 shows the
                // shortfall, such as 150 merit giving 50.
                if (fansNums < 10) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author), 10 - fansNums));
                } else if (meritNums < 200) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author_gongde), 200 - meritNums));
                } else {
                    startActivity(new Intent(getContext(), MasterAuthActivity.class));
                }
                // The chooser is dismissed whatever branch was taken; the tip dialog, if any, is a
                // separate dialog.
                mDialog.dismiss();
            }
        });

        text_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two verification screens receive "userType" as the strings "1" and "2"
                // respectively.
                startActivity(new Intent(getContext(), AuthenticationActivity.class).putExtra("userType", "1"));
                mDialog.dismiss();
            }
        });

        text_temple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TempleAuthActivity.class).putExtra("userType", "2"));
                mDialog.dismiss();
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
            }
        });


        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();

        // 获得窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a 1080-pixel-wide screen this gives 972 pixels.
        double densityDpi = dm.widthPixels * 0.9;
        // 设置窗口宽度为屏幕宽度的90%
        lp.width = (int) densityDpi;
        window.setAttributes(lp);
        // 设置窗口居底
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置窗口显示
        mDialog.show();
    }

    /**
     * A single handler for every listed view id, dispatched by id. Most destinations require
     * login, and a logged-out tap opens LoginActivity instead, usually with a no-login toast.
     */
    @OnClick({R.id.award_layout, R.id.is_vip, R.id.join_vip, R.id.nav_ll_focus_count, R.id.title_img2, R.id.land_setting_layout,
            R.id.sea_land_setting_layout, R.id.nav_ll_gongde_count, R.id.nav_user_merit_layout, R.id.nav_ll_fans_count, R.id.contact_customer, R.id.land_authentication_layout,
            R.id.sea_land_authentication_layout, R.id.nav_is_login, R.id.nav_un_login, R.id.land_download_layout, R.id.land_about_layout, R.id.sea_land_about_layout, R.id.land_help_layout,
            R.id.sea_land_help_layout, R.id.land_suggest_layout, R.id.sea_land_suggest_layout, R.id.user_data_dynamic_layout, R.id.title_back, R.id.online_img,
            R.id.blessing_card_layout, R.id.sea_blessing_card_layout, R.id.wallet_layout, R.id.light_layout, R.id.medal_layout, R.id.land_invited_layout, R.id.sea_land_invited_layout,
            R.id.written, R.id.land_wallet_layout, R.id.land_light_layout, R.id.sea_land_light_layout, R.id.land_collection_layout, R.id.sea_land_collection_layout,
            R.id.land_answer_layout, R.id.land_heart_light_layout, R.id.my_medal_layout, R.id.land_chat_layout, R.id.sea_land_address_layout, R.id.land_dynamic_layout, R.id.sea_land_dynamic_layout,
            R.id.land_weburl_layout, R.id.sea_land_order_layout, R.id.sea_land_exam_layout, R.id.title_img1, R.id.memorial_hall_layout, R.id.sea_memorial_hall_layout, R.id.temple_active_record_layout,
            R.id.taobao_mall})

    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.taobao_mall:
                // The shop launch runs after 100 ms on a Handler tied to the main thread's looper.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // If the app with that package name is installed, a fixed shop deep link
                        // is opened in it; otherwise the in-app MallHtmlActivity is used.
                        if (Utils.isPackageInstalled(getContext(), "com.taobao.taobao")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=581225990"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MallHtmlActivity.class);
                            startActivity(intent);
                        }
                    }
                }, 100);
                break;
            case R.id.memorial_hall_layout:
            case R.id.sea_memorial_hall_layout:
                intent = new Intent(getContext(), ProductSuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.temple_active_record_layout:
            case R.id.sea_land_order_layout:
                if (UserInfo.isLogin()) {
                    intent = new Intent(getActivity(), MyActive.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.sea_land_exam_layout:

                // In the baifo package this row opens the helper chat for logged-in users; in
                // other packages it opens the test screen with no login check.
                if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                    if (UserInfo.isLogin()) {
                        // The chat screen receives a ChatMessageBean wrapped in a Bundle under
                        // "item", with zero unread messages and a fixed sender code for the helper
                        // account.
                        Intent chatP2PIntentm = new Intent(getContext(), ChatP2PActivity.class);
                        Bundle bundlem = new Bundle();
                        ChatMessageBean managerBean = new ChatMessageBean();
                        managerBean.setFaceImageCode(defaultFaceImage);
                        managerBean.setSendName(defaultNickname);
                        managerBean.setUnReadNums(0);
                        managerBean.setMyUserCode(MainApplication.userInfo.getCode());
                        managerBean.setSendCode("ZnZyZnp6WkN6R0xX");
                        bundlem.putSerializable("item", managerBean);
                        chatP2PIntentm.putExtra("item", bundlem);
                        startActivity(chatP2PIntentm);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(new Intent(getContext(), BuddhismTestActivity.class));

                }
                break;
            // These suggestion rows open the same test screen as sea_land_exam_layout, but only
            // after login.
            case R.id.land_suggest_layout:
            case R.id.sea_land_suggest_layout:

                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), BuddhismTestActivity.class));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // The three voucher entries open the same ticket screen and differ only in typeId: 0
            // for the wallet, 1 for the light row and 2 for awards.
            case R.id.land_wallet_layout:
            case R.id.wallet_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class).putExtra("typeId", 0));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.light_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class).putExtra("typeId", 1));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.award_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class).putExtra("typeId", 2));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.sea_blessing_card_layout:
            case R.id.blessing_card_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), BlessActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_dynamic_layout:
            case R.id.sea_land_dynamic_layout:
            case R.id.user_data_dynamic_layout:
                if (UserInfo.isLogin()) {
                    // The dynamics screen receives the user's code, name and face image code in a
                    // bundle.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("user_code", MainApplication.userInfo.getCode());
                    bundle2.putString("user_name", MainApplication.userInfo.getName());
                    bundle2.putString("user_face_image", MainApplication.userInfo.getFaceImageCode());
                    ActivityUtil.startActivityWithBundle(getContext(), UserDynamicActivity.class, bundle2);

                } else {
                    intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.land_answer_layout:
                startActivity(new Intent(getContext(), AnsweringQuestionsActivity.class));
                break;
            case R.id.land_invited_layout:
            case R.id.sea_land_invited_layout:
                if (UserInfo.isLogin()) {
                    String original = "";
                    // Builds the invite link the same way as the reward link: encoded user code
                    // appended, channel inserted after each "p=", and the result passed as both
                    // page and share URL with share type 24.
                    original = HttpConstant.INVITE_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    String channel = PackageJudgeUtil.getChannelCode(getContext());
                    String url = original.replace("p=", "p=" + channel);

                    CommonWebActivity.startWebWithShareType(getContext(), getString(R.string.invited_friends), url, url, false, false, 24);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_chat_layout:
            case R.id.sea_land_address_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), AddressManagementActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_collection_layout:
            case R.id.sea_land_collection_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MyCollectionsActivity.class));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.land_heart_light_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), VirtualLightMyRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.medal_layout:
            case R.id.my_medal_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MedalActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.land_light_layout:
            case R.id.sea_land_light_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LightMyRecordActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens without a login check; initData decides whether this row is visible.
            case R.id.land_weburl_layout:
                startActivity(new Intent(getContext(), WebUrlActivity.class));
                break;
            case R.id.land_about_layout:
            case R.id.sea_land_about_layout:
                intent = new Intent(getContext(), WebViewActivity.class);
                // protocolType 8 selects which page WebViewActivity shows.
                intent.putExtra("protocolType", 8);
                startActivity(intent);
                break;
            case R.id.land_help_layout:
            case R.id.sea_land_help_layout:
                intent = new Intent(getContext(), HelpHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.land_download_layout:
                // Starts the permission check and download of upgradeUrl; the row is shown only
                // when GetIsOpenGetPrize has set that URL.
                checkAndDownloadUpdate();
                break;
            case R.id.land_authentication_layout:
            case R.id.sea_land_authentication_layout:
                if (UserInfo.isLogin()) {
                    intent = new Intent(getContext(), SafetySettingAcitvity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_setting_layout:
            case R.id.sea_land_setting_layout:
                startActivity(new Intent(getActivity(), SettingAcitvity.class));
                break;
            case R.id.join_vip:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MemberActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                }
                break;
            case R.id.nav_ll_gongde_count:
            case R.id.nav_user_merit_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MeritNewActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.is_vip:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MemberRulesActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                }
                break;
            case R.id.nav_ll_fans_count:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), ContactHomeActivity.class)
                            .putExtra("user_code", MainApplication.userInfo.getCode()).putExtra("contact_position", 1));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.nav_ll_focus_count:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), ContactHomeActivity.class)
                            .putExtra("user_code", MainApplication.userInfo.getCode()).putExtra("contact_position", 0));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.contact_customer:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), ActivityAreaActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            // A tap on the logged-in header is ignored when the user is not logged in.
            case R.id.nav_is_login:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), UserDataActivity.class));
                }
                break;
            case R.id.nav_un_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;

            case R.id.title_img2:
                startActivity(new Intent(getContext(), SettingAcitvity.class));
                break;
            case R.id.title_img1:
                if (UserInfo.isLogin()) {
                    // Opening the daily reward page also clears the red tip dot on the title.
                    mRedTipView.setVisibility(View.GONE);
                    String original = "";
                    original = HttpConstant.APK_DOWNLOAD_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    String channel = PackageJudgeUtil.getChannelCode(getContext());
                    String url = original.replace("p=", "p=" + channel);
                    WebCommonActivity.openWebPage(getContext(), getString(R.string.light_reward_everyday), url, true, false);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // 小秘书
            case R.id.online_img:
                if (UserInfo.isLogin()) {
                    // The inner check repeats the outer one, so for a logged-in user only the
                    // chat-opening branch runs.
                    if (UserInfo.isLogin()) {
                        Intent chatP2PIntent2 = new Intent(getContext(), ChatP2PActivity.class);
                        Bundle bundle2 = new Bundle();
                        ChatMessageBean managerBean = new ChatMessageBean();
                        managerBean.setFaceImageCode(defaultFaceImage);
                        managerBean.setSendName(defaultNickname);
                        managerBean.setUnReadNums(0);
                        managerBean.setMyUserCode(MainApplication.userInfo.getCode());
                        managerBean.setSendCode("ZnZyZnp6WkN6R0xX");
                        bundle2.putSerializable("item", managerBean);
                        chatP2PIntent2.putExtra("item", bundle2);
                        startActivity(chatP2PIntent2);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            // The back button, which the baifo flavour shows as a message icon, opens the message
            // home when logged in.
            case R.id.title_back:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                } else {
                    showToast(getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the layout by package flavour: baifo gets its own layout plus the header, tag and
     * card views; fj gets another layout; everything else shares a third.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (PackageJudgeUtil.isBaifoPackage(getContext())) {
            view = View.inflate(getContext(), R.layout.fragment_user_centers_new, null);
            memberTagView = (ImageView) view.findViewById(R.id.member_tag);
            headerLayout = (LinearLayout) view.findViewById(R.id.heard_layout);
            scardView = (SCardView) view.findViewById(R.id.scard_view);
        } else if (PackageJudgeUtil.isFjPackage(getContext())) {
            view = View.inflate(getContext(), R.layout.fragment_user_center_fj, null);
        } else {
            view = View.inflate(getContext(), R.layout.fragment_user_centers, null);
        }
        // These lookups work on any of the three layouts; findViewById returns null if a layout
        // lacks the id.
        lightVouchersText = (TextView) view.findViewById(R.id.light_vouchers);
        sweetVouchersText = (TextView) view.findViewById(R.id.sweet_vouchers);
        luckyDrawVouchersText = (TextView) view.findViewById(R.id.lucky_draw_vouchers);
        // Binding happens last, so every @Bind field refers to views of the layout just chosen.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Undoes onCreateView and initData and cancels every stored task, interrupting its thread, so
     * no callback writes into views that ButterKnife has released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in initData so the fragment stops receiving messages once
        // its view is gone.
        EventBus.getDefault().unregister(this);

        // Each reference is cleared after cancelling so a later destroy does not cancel the same
        // task again.
        if (ticketNumsTask != null) {
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }
        if (loginedTask != null) {
            loginedTask.cancel(true);
            loginedTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
        if (prizeTask != null) {
            prizeTask.cancel(true);
            prizeTask = null;
        }
        if (addressTask != null) {
            addressTask.cancel(true);
            addressTask = null;
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            int type = message.getType();
            //点击大德提交成功后 显示审核弹框
            if (28 == type) {
                // Opens the verification chooser dialog.
                showMasterAuthDialog();
            }
            // Shows the member badge without waiting for a fresh user fetch.
            if (396 == type) {
                isVip.setVisibility(View.VISIBLE);
                joinVip.setVisibility(View.GONE);
            }

            // Recounts unread chat messages for the badge.
            if (83 == type) {
                refreshChatUnread();
            }

            // Redraws from the cached user record without a server request.
            if (80 == type) {
                refreshUserInfoView();

            }

            /**注册成功后提示渠道送光币**/
            if (58 == type) {
                // Offers the registration reward dialog.
                showRegisterRewardDialog();
            }
            // 发表动态成功 刷新
            if (277 == type) {
                // Asks the notice presenter to refresh unread notices; its callback
                // showUnreadNotice currently does nothing with the result.
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.refreshUnreadNotice();
                }
            }
            // Both types refetch the full user detail; 329 first stores the message content as the
            // pending real name that GetUserInfoAllPost applies.
            if (301 == type) {
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            if (329 == type) {
                pendingRealName = (String) message.getContent();
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 判断用户是否已经登录.
     * .
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onHiddenChanged(boolean hidden) {
        // Runs each time the fragment becomes visible again: it refreshes notices when online,
        // re-checks login, which cascades into the user fetch and redraw, and shows the one-time
        // centre guide.
        if (!hidden) {
            if (Common.isNetworkAvailable(getContext())) {
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.refreshUnreadNotice();
                }
            }
            //基础用户数据
            loginedTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool());
            // The guide defaults to showing and the flag is cleared after the first display, so it
            // appears once per installation unless the preference is reset.
            boolean guideShow = SpUtil.getBooleanOrDefault(getContext(), "center_guide", true);
            if (guideShow) {
                // The 100 ms delay gives the layout time to be measured, so the guide can be
                // offset by the title container's height plus the status bar height.
                relativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideDialog = new GuideDialog(getActivity(), relativeLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                        guideDialog.showCenterGuide();
                        SpUtil.putBoolean(getActivity(), "center_guide", false);
                    }
                }, 100);

            }
        }
    }


    /**
     * Each resume refetches the user detail, creates a new pay presenter and cancels any pending
     * payment, then reloads the ticket count and the light coupon count.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
        capitalPayPresenter = new CapitalPayPresenter(getActivity(), this);
        capitalPayPresenter.cancelPayment();
        // These two tasks are not stored in fields, so onDestroyView does not cancel them.
        new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());
        //　请求光币券列表
        new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * initView must run before initData, because initData's switch load and row settings build on
     * the visibility defaults initView sets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListeners() {
    }

    private void initEvent() {
    }

    /**
     * Capital user callback; on success it writes the available amount into the sweet voucher
     * counter and ignores failures.
     */
    @Override
    public void onUserResult(boolean success, String message, CapitalUserBean dto) {
        if (success) {
            if (sweetVouchersText != null) {
                // The available amount is shown in whole units with fractions kept. For example,
                // 1234 becomes "12.34".
                sweetVouchersText.setText(BigDecimal.valueOf(dto.getAvailableMoney()).movePointLeft(2).stripTrailingZeros().toPlainString());
            }
        }
    }


    @Override
    public void onMeritOwnerResult(boolean success, String message, MeritOwnerBean item) {

    }

    @Override
    public void showUnreadNotice(boolean success, DynamicUnreadModel dto) {

    }

    @Override
    public void onPayResult(boolean success, String message, CapitalPayResultBean dto) {

    }

    @Override
    public void onPayError(boolean success, String message) {

    }

    /**
     * Applies the payment switch. With payment open, the wallet rows and the baifo card view show
     * only for logged-in users outside the zhc package; with payment closed they are hidden. The
     * licence line is filled when a code is present.
     */
    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean dto, String message) {
        if (success) {
            if (dto != null) {
                try {
                    if (dto.getIsOpenPay() == 1) {
                        if (mLandWalletLayout != null) {
                            // Under zhc with payment open, nothing changes here, so the wallet
                            // stays as initView left it: hidden.
                            if (!PackageJudgeUtil.isZhcPackage(getContext())) {
                                if (UserInfo.isLogin()) {
                                    //　　显示钱包
                                    mLandWalletLayout.setVisibility(View.VISIBLE);
                                    mLandAllWalletLayout.setVisibility(View.VISIBLE);
                                    if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                                        scardView.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    mLandWalletLayout.setVisibility(View.GONE);
                                    mLandAllWalletLayout.setVisibility(View.GONE);
                                    if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                                        scardView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        // The null check on mLandWalletLayout skips the update after ButterKnife
                        // has released the views.
                        if (mLandWalletLayout != null) {
                            mLandWalletLayout.setVisibility(View.GONE);
                            mLandAllWalletLayout.setVisibility(View.GONE);
                            if (PackageJudgeUtil.isBaifoPackage(getContext())) {
                                scardView.setVisibility(View.GONE);
                            }

                        }
                    }
                    if (dto.getZjNetCode() != null) {
                        // The sea package never shows the licence text, even when the server sends
                        // a code.
                        if (!PackageJudgeUtil.isSeaPackage(getContext())) {
                            permit.setText("互联网宗教信息服务许可证编号:" + dto.getZjNetCode());
                        }
                    }

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }


}
