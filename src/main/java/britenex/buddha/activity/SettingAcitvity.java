/*
 * Runs the app's settings screen: it shows stored preference values, sends row taps to other
 * screens or actions, and runs network work on AsyncTasks whose results update the views. onCreate
 * inflates and binds the layout and registers for EventBus. initView and initData then fill static
 * labels and start loading server switches, which arrive later through showSwitchSet. onResume
 * re-reads stored preferences and reloads the address list each time the screen returns to the
 * front. Both logout and account cancellation end in the LogOut task, which clears session state,
 * broadcasts events and closes the screen.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bell.BellDrumActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.live800.Live800Activity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ISystemSwitchSetV so the presenter created in initData can hand its loaded
 * configuration back through showSwitchSet.
 */
public class SettingAcitvity extends BaseActivity implements ISystemSwitchSetV{

    private static final String TAG = "SettingAcitvity";
    /**
     * Handles of background tasks, kept so onDestroy can cancel them; each is overwritten by the
     * next launch of the same task.
     */
    private AsyncTask checkVersionTask;
    /**
     * Counts taps on the title text; together with easterEggEnabled it lets the device-info upload
     * fire at most once per activity instance.
     */
    private int clickCount = 0;
    private boolean easterEggEnabled = true;
    /**
     * Update checker for the version-check row. downloadUpdate is a separate instance, created
     * lazily for the full package download, so the two do not share download state.
     */
    public AutoUpdate autoUpdate;
    private AutoUpdate downloadUpdate;
    private AsyncTask listAddressTask;
    private AsyncTask userCancelTask;
    /**
     * Last reason typed in the cancel-account dialog; it is passed on to the UserCancel request.
     */
    private String cancelCause = "";
    private SystemSwitchSetPresenter switchSetPresenter;

    /**
     * Copy targets for the three clipboard rows. They stay empty until showSwitchSet supplies
     * non-null values, so tapping a row before the load copies an empty string.
     */
    private String sponsorshipWeixin = "";
    private String kefuWeixin = "";
    private String gongzhongWeixin = "";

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
    @Bind(R.id.setting_chat)
    LinearLayout mSettingChat;
    @Bind(R.id.setting_kefu)
    LinearLayout mSettingKefu;
    @Bind(R.id.setting_update)
    LinearLayout mSettingUpdate;
    @Bind(R.id.setting_clear)
    LinearLayout mSettingClear;
    @Bind(R.id.setting_about)
    LinearLayout mSettingAbout;
    @Bind(R.id.setting_music_time)
    LinearLayout mSettingMusicTime;
    @Bind(R.id.time_tip)
    TextView mTimeTip;
    @Bind(R.id.setting_quit)
    TextView mSettingQuit;
    @Bind(R.id.setting_weixin)
    LinearLayout mSettingWeixin;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.little_tip)
    TextView mLittleTip;
    @Bind(R.id.setting_little)
    LinearLayout mSettingLittle;
    @Bind(R.id.setting_language_layout)
    LinearLayout mLanguageLayout;
    @Bind(R.id.setting_textsize_layout)
    LinearLayout mTextSizeLayout;
    @Bind(R.id.bell_drum_tip)
    TextView bellDrumTip;
    @Bind(R.id.setting_bell_drum)
    LinearLayout settingBellDrum;
    @Bind(R.id.land_download_layout)
    LinearLayout landDownloadLayout;
    @Bind(R.id.setting_address_tip)
    TextView settingAddressTip;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.update_password_about)
    LinearLayout updatePasswordAbout;
    @Bind(R.id.address_management)
    LinearLayout addressManagement;
    @Bind(R.id.push_message_tip)
    TextView pushMessageTip;
    @Bind(R.id.push_message_layout)
    LinearLayout pushMessageLayout;
    @Bind(R.id.setting_customer_service)
    LinearLayout settingCustomerService;
    @Bind(R.id.user_agreement)
    LinearLayout userAgreement;
    @Bind(R.id.privacy_policy)
    LinearLayout privacyPolicy;
    @Bind(R.id.cancellation)
    LinearLayout cancellation;
    @Bind(R.id.weixin_gongzhong)
    TextView weixinGongzhong;
    @Bind(R.id.weixin_kefu)
    TextView weixinKefu;
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Bind(R.id.sponsorship_platform)
    TextView sponsorshipPlatform;
    @Bind(R.id.sponsorship_platform_layout)
    LinearLayout sponsorshipPlatformLayout;


    /**
     * Created in initData and used only by the logout confirmation.
     */
    private DialogManage dialogManage;

    /**
     * The extra icon and text slots of the shared title bar are hidden. The download row is shown
     * only for the two package variants that PackageJudgeUtil recognises, and showSwitchSet can
     * change that choice later.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.readseting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        if (PackageJudgeUtil.isFjyyPackage(this) || PackageJudgeUtil.isFjPackage(this)) {
            landDownloadLayout.setVisibility(View.VISIBLE);
        } else {
            landDownloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Exceptions here are reported through ExCatch and swallowed. A failure part-way through means
     * later steps, such as the switch load, never start.
     */
    private void initData() {
        try {
            dialogManage = new DialogManage();
            // The logout button is shown only while a user is logged in.
            if (UserInfo.isLogin()) {
                mSettingQuit.setVisibility(View.VISIBLE);
            } else {
                mSettingQuit.setVisibility(View.GONE);
            }

            autoUpdate = new AutoUpdate(SettingAcitvity.this);
            tv_cache_size.setText(getCacheSize());
            refreshLittleTip();

            // The result arrives asynchronously, through showSwitchSet on this same activity.
            switchSetPresenter = new SystemSwitchSetPresenter(SettingAcitvity.this, this);
            switchSetPresenter.loadData();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
    }

    /**
     * Converts the image disk cache size from bytes to megabytes, keeping two truncated decimals.
     * Returns an empty label if measuring fails.
     */
    private String getCacheSize() {
        try {
            File cacheDir = ImageLoadingManage.getDiskCacheDir();
            long fileSize = getFolderSize(cacheDir);
            // Scales to hundredths of a megabyte and truncates. For example, 1,572,864 bytes gives
            // 1,572,864*100/1,048,576 = 150, which the next line turns into 1.5.
            fileSize = (int) (((0.0f + fileSize) * 100 / 1024) / 1024);
            float sizeMB = fileSize * 1.0F / 100;
            return sizeMB + "MB";
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return "";
        }
    }

    /**
     * Sums file lengths recursively: a plain file returns its own length, and a directory returns
     * the total of its children.
     */
    private long getFolderSize(File file) {
        try {
            long size = 0;
            if (file.isFile()) {
                size += file.length();
                return size;
            }

            // listFiles returns null for a directory that cannot be read; that directory then
            // counts as zero bytes instead of failing the whole sum.
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    size += getFolderSize(aFileList);
                }
            }
            return size;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return 0;
        }
    }

    /**
     * Both switches default to on when nothing has been stored, so a fresh install shows both as
     * open.
     */
    private void refreshSwitchTips() {
        if (SpUtil.getBooleanOrDefault(this, "bell_drum", true)) {
            bellDrumTip.setText(getString(R.string.open));
        } else {
            bellDrumTip.setText(getString(R.string.music_time_no_open));
        }
        if (SpUtil.getBooleanOrDefault(this, "push_message_setting", true)) {
            pushMessageTip.setText(getString(R.string.open));
        } else {
            pushMessageTip.setText(getString(R.string.music_time_no_open));
        }
    }

    /**
     * A stored type of -1 shows the forbidden label and 1 the once label; 0 or any other value
     * shows the default label.
     */
    private void refreshLittleTip() {
        try {
            int type = SpUtil.getIntOrDefault(this
                    , "little_say_type", 0);
            if (type == -1) {
                mLittleTip.setText(getString(R.string.setting_little_forbid));
            } else if (type == 1) {
                mLittleTip.setText(getString(R.string.setting_little_once));
            } else {
                mLittleTip.setText(getString(R.string.setting_little_default));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Zero means no timer is set and is shown in grey. Any other stored value is shown in the
     * accent colour followed by the minutes suffix, so 30 appears as 30分钟.
     */
    private void refreshTimeTip() {
        try {
            if (SpUtil.getIntOrDefault(this, "music_time_task", 0) == 0) {
                mTimeTip.setText(getString(R.string.not_open));
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
            } else {
                mTimeTip.setText(SpUtil.getIntOrDefault(this, "music_time_task", 0) + "分钟");
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Order matters here. The content view must exist before ButterKnife binds the fields, and the
     * fields must be bound before initView and initData touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; without this call the two onEventMainThread handlers
        // receive nothing.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Unbinding nulls the view fields, so task callbacks that still run afterwards must
     * null-check. The three tracked tasks are cancelled with interruption; LogOut tasks are not
     * stored and are not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (checkVersionTask != null) {
            checkVersionTask.cancel(true);
            checkVersionTask = null;
        }
        if (listAddressTask != null) {
            listAddressTask.cancel(true);
            listAddressTask = null;
        }
        if (userCancelTask != null) {
            userCancelTask.cancel(true);
            userCancelTask = null;
        }

    }

    /**
     * One handler for every clickable row, chosen by view id. An exception thrown by any branch is
     * reported through ExCatch instead of crashing the screen.
     */
    @OnClick({R.id.setting_quit, R.id.setting_little, R.id.title_back,
            R.id.setting_chat, R.id.setting_kefu,
            R.id.setting_update, R.id.setting_clear, R.id.setting_about,
            R.id.setting_music_time, R.id.setting_weixin, R.id.setting_language_layout, R.id.setting_textsize_layout,
            R.id.setting_bell_drum, R.id.land_download_layout, R.id.address_management, R.id.title_name
            ,R.id.push_message_layout, R.id.setting_customer_service, R.id.user_agreement, R.id.privacy_policy, R.id.cancellation,
            R.id.sponsorship_platform_layout})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_name:
                    // Each of the first four taps closes the screen. Only a fifth tap that reaches
                    // this handler while the flag is still set uploads device info; after that,
                    // every tap closes the screen again.
                    clickCount++;
                    if (clickCount >= 5 && easterEggEnabled) {
                        easterEggEnabled = false;
                        ExCatch.uploadDeviceInfo();
                        Toast.makeText(SettingAcitvity.this, getString(R.string.information_commit_success), Toast.LENGTH_SHORT).show();
                    } else {
                        finish();
                    }
                    break;
                case R.id.setting_kefu:
                    // Live chat requires login; without it the login screen opens instead.
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(SettingAcitvity.this, Live800Activity.class));
                    } else {
                        startActivity(new Intent(SettingAcitvity.this, LoginActivity.class));
                    }
                    break;
                case R.id.setting_chat:
                    startActivity(new Intent(SettingAcitvity.this, ChatSettingActivity.class));
                    break;
                case R.id.setting_weixin:
                    // The three copy rows differ only in which server-supplied code they put on
                    // the clipboard.
                    ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, gongzhongWeixin);
                    cm1.setPrimaryClip(clip);
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_customer_service:
                    ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip2 = ClipData.newPlainText(null, kefuWeixin);
                    cm2.setPrimaryClip(clip2);
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.sponsorship_platform_layout:
                    ClipboardManager cm3 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip3 = ClipData.newPlainText(null, sponsorshipWeixin);
                    cm3.setPrimaryClip(clip3);
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_bell_drum:
                    startActivity(new Intent(SettingAcitvity.this, BellDrumActivity.class));
                    break;
                case R.id.user_agreement:
                    // The agreement URL takes the channel code as its suffix, while the privacy
                    // URL below uses the channel id.
                    String url1 = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                    CommonWebActivity.startWeb(SettingAcitvity.this, getString(R.string.user_protocol), url1, url1, false, false);
                    break;
                case R.id.privacy_policy:
                    String url2 = HttpConstant.PRIVACY_POLICY_URL + PackageJudgeUtil.getChannelId(this);
                    CommonWebActivity.startWeb(SettingAcitvity.this, getString(R.string.privacy_protocol), url2, url2, false, false);
                    break;
                case R.id.push_message_layout:
                    startActivity(new Intent(SettingAcitvity.this, PushMessageSettingActivity.class));
                    break;
                case R.id.cancellation:
                    if (UserInfo.isLogin()) {
                        showCancelAccountDialog();
                    } else {
                        Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SettingAcitvity.this, LoginActivity.class));
                    }
                    break;
                case R.id.land_download_layout:
                    try {
                        // The download starts only after both storage permissions are granted; a
                        // denial does nothing.
                        GCPermission.getInstance().checkPermissions(SettingAcitvity.this, new GCPermissionCall() {
                            @Override
                            public void onPermissionResult(boolean result) {
                                if (result) {
                                    // Only a network check that returns 50 allows the download;
                                    // any other value shows the connect-Wi-Fi prompt.
                                    if (Common.getNetworkPageSize(SettingAcitvity.this) == 50) {
                                        // downloadUpdate is created once and reused, and a new
                                        // download starts only when the previous one is not in
                                        // progress, so repeated taps do not start parallel
                                        // downloads. The waiting toast shows either way.
                                        if (downloadUpdate == null) {
                                            downloadUpdate = new AutoUpdate(SettingAcitvity.this);
                                            downloadUpdate.startDownload(HttpConstant.APK_DOWNLOAD_URL);
                                        } else if (!downloadUpdate.isDownloading) {
                                            downloadUpdate.startDownload(HttpConstant.APK_DOWNLOAD_URL);
                                        }
                                        showToast(getString(R.string.downloading_and_wait));
                                    } else {
                                        showToast(getString(R.string.please_connect_wifi));
                                    }
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case R.id.address_management:
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(SettingAcitvity.this, LoginActivity.class));
                        Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        // Returning here has the same effect as break, since nothing follows the
                        // switch.
                        return;
                    }
                    startActivity(new Intent(SettingAcitvity.this, AddressManagementActivity.class));
                    break;
                case R.id.setting_update:
                    // Each tap starts a fresh CheckVersion on a new thread pool and replaces the
                    // stored handle, so onDestroy cancels only the latest check.
                    checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    break;
                case R.id.setting_about:
                    startActivity(new Intent(SettingAcitvity.this
                            , WebViewActivity.class).putExtra("protocolType", 8));
                    break;
                case R.id.setting_little:
                    startActivity(new Intent(SettingAcitvity.this, SettingLittleActivity.class));
                    break;
                case R.id.setting_music_time:
                    ActivityUtil.startActivity(SettingAcitvity.this, MusicTimeActivity.class);
                    break;
                case R.id.setting_clear:
                    ImageLoadingManage.clearCache();
                    Toast.makeText(SettingAcitvity.this, getString(R.string.clear_complete), Toast.LENGTH_SHORT).show();
                    // The label is set to zero directly rather than measuring the cache again
                    // after clearing.
                    tv_cache_size.setText("0.0MB");
                    break;
                case R.id.setting_quit:
                    dialogManage.showGongXiuCloseDialog(SettingAcitvity.this, new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int typeId) {
                            // Only typeId 11 starts logout; any other id returned by the dialog
                            // does nothing.
                            if (typeId == 11) {
                                new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
                            }
                        }
                    });
                    break;
                case R.id.setting_language_layout:
                    startActivity(new Intent(SettingAcitvity.this, SettingLanguageActivity.class));
                    break;
                case R.id.setting_textsize_layout:
                    startActivity(new Intent(SettingAcitvity.this, SettingTextSizeActivity.class));
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sends the cancellation reason as params[0] and returns the server's Boolean result, or null
     * when the request throws.
     */
    private class UserCancel extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return new DataHandle<>(false)
                        .appCallPost(AppCallPost.UserCancel(params[0]), new TypeToken<Boolean>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            // Boolean.TRUE.equals treats both false and null as failure. On success, the same
            // LogOut task used by the quit button clears local login state.
            if (Boolean.TRUE.equals(s)) {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_success), Toast.LENGTH_SHORT).show();
                new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the user's saved addresses to decide whether the address tip is shown.
     */
    private class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            try {
                return new DataHandle<>(new ArrayList<DtoUserAddressApiBean>())
                        .appCallPost(AppCallPost.ListUserAddress(),
                                new TypeToken<List<DtoUserAddressApiBean>>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> s) {
            super.onPostExecute(s);
            try {
                // The tip is hidden when at least one address exists and shown for an empty list.
                // A null result throws here and is reported, leaving the tip unchanged.
                if (s.size() > 0) {
                    settingAddressTip.setVisibility(View.GONE);
                } else {
                    settingAddressTip.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Builds a custom dialog sized to 80% of the screen width; for example, a screen 1080 px wide
     * gives 864 px. Submitting passes the typed reason to UserCancel.
     */
    public void showCancelAccountDialog(){
        final Dialog dialog = new Dialog(SettingAcitvity.this, R.style.Dialog);
        View view = LayoutInflater.from(SettingAcitvity.this).inflate(R.layout.dialog_cancel_account, null);
        dialog.setContentView(view);
        final TextView againThink = (TextView) view.findViewById(R.id.again_think);
        final TextView submit = (TextView) view.findViewById(R.id.submit_cancellation);
        final EditText cancellationCause = (EditText) view.findViewById(R.id.cancellation_cause);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics windowManager = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(windowManager);
        int width = (int) (windowManager.widthPixels * 0.8);
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = width;
            dialogWindow.setAttributes(layoutParams);
        }
        againThink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
                // The reason may be empty; it is sent exactly as typed.
                cancelCause = cancellationCause.getText().toString();
                userCancelTask = new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), cancelCause);
            }
        });

        dialog.show();
    }

    /**
     * Runs on every return to the screen, so values changed in screens opened from here (switches,
     * timer, addresses) show up without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitchTips();
        refreshTimeTip();
        // Replaces the stored handle each time, so onDestroy cancels only the latest address load.
        listAddressTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * 检查版本更新
     */
    class CheckVersion extends AsyncTask<String, Integer, Integer> {

        /**
         * Returns 0 when checking throws, which onPostExecute treats the same as no update.
         */
        @Override
        protected Integer doInBackground(String... params) {
            Integer versionCode = 0;
            try {
                versionCode = autoUpdate.checkForUpdate();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return versionCode;
        }

        @Override
        protected void onPostExecute(Integer versionCode) {
            super.onPostExecute(versionCode);
            try {
                // A positive code shows the update dialog, using the version name and notes held
                // in AutoUpdate's static fields. Zero or less shows the current-version dialog.
                if (versionCode > 0) {
                    new UpdateDialog().showUpdateDialog(SettingAcitvity.this
                            , AutoUpdate.latestVersionName + ""
                            , AutoUpdate.updateNotes + "");
                } else {
                    DialogManger.create().showNewVersionDialog(SettingAcitvity.this,
                            autoUpdate.getCurrentVersionName(SettingAcitvity.this));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    /**
     * 退出登录
     */
    class LogOut extends AsyncTask<String, String, Integer> {

        /**
         * Filled only when the server returns error text, so that onPostExecute can display it.
         */
        String errorMessage = "";

        /**
         * Result codes: 10001 is success with an empty Error, 10002 a server error with a message,
         * 10003 no response, and 10004 an exception. Only the first two change the UI.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                // Reset before the logout call, so it happens whatever the outcome.
                SpUtil.putInt2(SettingAcitvity.this, "CollectionLifoId", 0);
                AppCall outRun = User.logOut();
                if (outRun != null) {
                    if ("".equals(outRun.Error)) {
                        return 10001;
                    } else {
                        errorMessage = outRun.Error;
                        return 10002;
                    }

                } else {
                    return 10003;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    Toast.makeText(SettingAcitvity.this, getString(R.string.account_login_out), Toast.LENGTH_SHORT).show();
                    // The shared user info is cleared before the login check that sets the quit
                    // button's visibility. The null checks guard against the views having been
                    // unbound by then.
                    MainApplication.userInfo = null;
                    if (UserInfo.isLogin()) {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.GONE);
                        }
                    }


                    // The session is written empty here. After the UDP heartbeat and socket are
                    // stopped, it is cleared again on the application context, together with
                    // processName.
                    PreferencesUtils.setSession(SettingAcitvity.this, "");

                    UdpHeartBeat.getInstance(SettingAcitvity.this).stop();
                    UdpSocketClient.getInstance(SettingAcitvity.this).stop();
                    MainApplication.processName = "";
                    PreferencesUtils.setSession(MainApplication.instance, MainApplication.processName);

                    // Three message types are broadcast so other subscribers can react to the
                    // logout before this screen closes.
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    finish();
                } else if (10002 == result) {
                    Toast.makeText(SettingAcitvity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Only non-null fields overwrite the stored codes and labels. result and errMessage are not
     * used, and a null bean changes nothing.
     */
    @Override
    public void showSwitchSet(boolean result, SystemSwitchSetBean systemSwitchSetBean, String errMessage) {
        if (systemSwitchSetBean != null) {
            try {
                if (systemSwitchSetBean.getMpCode() != null) {
                    gongzhongWeixin = systemSwitchSetBean.getMpCode();
                    weixinGongzhong.setText(systemSwitchSetBean.getMpCode());
                }

                if (systemSwitchSetBean.getWxCode() != null) {
                    kefuWeixin = systemSwitchSetBean.getWxCode();
                    weixinKefu.setText(systemSwitchSetBean.getWxCode());
                }

                if (systemSwitchSetBean.getZanzhuWeixi() != null) {
                    sponsorshipWeixin = systemSwitchSetBean.getZanzhuWeixi();
                    sponsorshipPlatform.setText(systemSwitchSetBean.getZanzhuWeixi());
                }

                // For the two recognised packages, the download row is shown only when
                // IsOpenUpgrade is 1 and hidden for any other value; other packages always hide
                // it.
                if (PackageJudgeUtil.isFjyyPackage(this) || PackageJudgeUtil.isFjPackage(this)) {
                    switch (systemSwitchSetBean.getIsOpenUpgrade()) {
                        case 0:
                            landDownloadLayout.setVisibility(View.GONE);
                            break;
                        case 1:
                            landDownloadLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            landDownloadLayout.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    landDownloadLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * No thread mode is given, so this subscriber uses EventBus's default and runs on the posting
     * thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Type 328 carries new tip text, which is ignored when empty. Type 334 carries a
            // Locale to apply before recreating, and 346 only recreates, rebuilding the screen
            // with current resources.
            if (message.getType() == 328) {
                String str = (String) message.getContent();
                if (!TextUtils.isEmpty(str)) {
                    if (mLittleTip != null)
                        mLittleTip.setText(str);
                }
            } else if (334 == message.getType()) {
                Locale locale = (Locale) message.getContent();
                if (locale != null) {
                    Utils.setLocale(SettingAcitvity.this, locale);
                }
                // Recreate runs even when the locale is null.
                recreate();
            } else if (346 == message.getType()) {
                recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Type 10 carries the timer's remaining time in milliseconds, shown as zero-padded minutes and
     * seconds; for example, 125000 ms gives 2 and 5, displayed as 02:05. Minutes are not wrapped
     * into hours, so 3,900,000 ms shows as 65:00.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
        try {
            if (message.getType() == 10) {
                long alaramTime = message.getLongValue();
                if (alaramTime > 0) {
                    int time1 = (int) (alaramTime / 1000 / 60);
                    int time2 = (int) (alaramTime / 1000 % 60);
                    mTimeTip.setText((time1 < 10 ? "0" + time1 : time1) + ":"
                            + (time2 < 10 ? "0" + time2 : time2));
                    mTimeTip.setTextColor(ContextCompat.getColor(SettingAcitvity.this, R.color.color_ffccad52));
                } else {
                    mTimeTip.setText(getString(R.string.not_open));
                    mTimeTip.setTextColor(ContextCompat.getColor(SettingAcitvity.this, R.color.color_ff666666));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
