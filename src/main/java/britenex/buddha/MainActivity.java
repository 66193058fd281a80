/*
 * Hosts the main screen: a five-slot bottom bar whose taps show one fragment in main_framelayout
 * and hide the others, with fragment classes, labels and icons chosen per app flavour through
 * PackageJudgeUtil. onCreate picks a server address, binds views, runs initData (services, UDP
 * observer, presenters, one-off AsyncTasks) and then setupFragments, which needs the
 * AnimationManage that initData creates. Results come back through the view-interface callbacks,
 * main-thread EventBus messages and UdpSocketClient Observer updates. State is shared through
 * MainApplication static fields and preference keys. Startup popups chain: the banner flow leads
 * to a banner dialog or the daily sign check, and closing either dialog opens the festival
 * reminder.
 */
package britenex.buddha;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.activity.presenter.HomeActivitiesPresenter;
import britenex.buddha.activity.presenter.LightRewardPresenter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.activity.service.KeepAliveService;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.config.Config;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.JumpDao;
import britenex.buddha.db.StudyBannerDao;
import britenex.buddha.db.YJDao;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.YJData;
import britenex.buddha.exception.CrashHandler;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.fragment.ChatNewFragment;
import britenex.buddha.fragment.DynamicFragment;
import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.NewStudyFragment;
import britenex.buddha.fragment.OrderFragment;
import britenex.buddha.fragment.PracticeBaifoFragment;
import britenex.buddha.fragment.PracticeNewFragment;
import britenex.buddha.fragment.StudyFragment;
import britenex.buddha.fragment.TempleFragment;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.news.fragment.NewsHomeFragment;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.CalendarUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.LunarBuddha;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.xiyou.util.StepService;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvivik.zmwblelib.DeviceManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so UdpSocketClient can push socket updates, which update() handles. It
 * implements the six view interfaces so the presenters built in initData can call back with their
 * results; several of those callbacks are left empty.
 */
public class MainActivity extends BaseActivity implements Observer, ILightRewardV, IFotangCustomV, IBuddhaOperateV, ISystemSwitchSetV, IBannerListV, IUserSignV {
    private final static String TAG = "MainActivity";
    @Bind(R.id.main_framelayout)
    FrameLayout mMainFramelayout;
    @Bind(R.id.bottom_text_1)
    TextView mBottomText1;
    @Bind(R.id.bottom_image_1)
    ImageView mBottomImage1;
    @Bind(R.id.bottom_layout1)
    LinearLayout mBottomLayout1;
    @Bind(R.id.bottom_text_2)
    TextView mBottomText2;
    @Bind(R.id.bottom_image_2)
    ImageView mBottomImage2;
    @Bind(R.id.bottom_layout2)
    RelativeLayout mBottomLayout2;
    @Bind(R.id.bottom_text_3)
    TextView mBottomText3;
    @Bind(R.id.bottom_image_3)
    ImageView mBottomImage3;
    @Bind(R.id.bottom_layout3)
    RelativeLayout mBottomLayout3;
    @Bind(R.id.bottom_text_4)
    TextView mBottomText4;
    @Bind(R.id.bottom_image_4)
    ImageView mBottomImage4;
    @Bind(R.id.bottom_layout4)
    RelativeLayout mBottomLayout4;
    @Bind(R.id.bottom_text_5)
    TextView mBottomText5;
    @Bind(R.id.bottom_image_5)
    ImageView mBottomImage5;
    @Bind(R.id.bottom_layout5)
    RelativeLayout mBottomLayout5;
    @Bind(R.id.home_everyday_delete_iv)
    ImageView mEverydayDeleteIv;
    @Bind(R.id.home_everyday_layout)
    RelativeLayout mEverydayLayout;
    @Bind(R.id.home_everyday_get_tv)
    TextView mEverydayGetTv;

    @Bind(R.id.bottom_tip2)
    RedDotTextView mBottomTipView2;
    @Bind(R.id.bottom_tip3)
    RedDotTextView mBottomTipView3;
    @Bind(R.id.bottom_tip4)
    RedDotTextView mBottomTipView4;
    @Bind(R.id.bottom_tip5)
    RedDotTextView mBottomTipView5;
    /**
     * Tab content, registered under tags mFragment1 to mFragment5. Positions used by
     * switchFragment and selectBottomTab map as 0 → firstFragment/layout1, 1 →
     * secondFragment/layout2, 2 → fourthFragment/layout4, 3 → thirdFragment/layout3 and 4 →
     * userCenterFragment/layout5. Positions 2 and 3 therefore do not match the field or layout
     * numbers.
     */
    private Fragment firstFragment, secondFragment, thirdFragment, fourthFragment, userCenterFragment;
    /**
     * Value of the "Down" app preference. An empty string makes initData start postDown, whose
     * completion stores a marker so later launches skip that task.
     */
    private String downState = "";
    /**
     * Task handles are kept so onDestroy can cancel them with cancel(true).
     */
    private AsyncTask<String, Integer, Integer> versionTask;
    private AsyncTask<String, String, String> downTask;
    private AsyncTask<String, String, Integer> loginTask;
    private AsyncTask addressTask;
    private AsyncTask<Void, Void, List<ChatMessageBean>> chatServiceTask;
    private AnimationManage animationManage;
    /**
     * Time of the last back press that showed the exit toast. onKeyDown exits when the next press
     * comes less than 2000 ms later.
     */
    private long lastBackPressTime = 0;
    private LightRewardPresenter lightRewardPresenter;
    private FoTangCustomPresenter customPresenter;
    private BuddhaOperatePresenter operatePresenter;
    private SystemSwitchSetPresenter switchSetPresenter;
    private UserEnterPresenter userEnterPresenter;
    private HomeActivitiesPresenter activitiesPresenter;
    private String medalName = "";
    /**
     * Both dialogs are fields because the click listeners, created inside the same builder chain
     * that assigns them, dismiss them through the field.
     */
    private GCDialog bannerDialog;
    private GCDialog signDialog;
    /**
     * Created in showBanners before any banner dialog is shown. showBannerDialog records each
     * displayed banner through it so that banner is not shown again.
     */
    private StudyBannerDao bannerDao;
    /**
     * Parses NewsBean publish times in showDaySignDialog. parse reads the leading year-month-day
     * and ignores any text that follows.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the bell sound created by playTempleBellIfTime; onDestroy releases it.
     */
    private MediaPlayer bellPlayer;
    /**
     * Looks up the yi and ji texts for the date shown in the daily sign dialog.
     */
    private YJDao yjDao = new YJDao();
    private JumpDao jumpDao;
    /**
     * Set by showBirthdayDialog to the card layout of that dialog. SetCalendarTask snapshots it
     * into screenshot on the main thread and saves the bitmap, recording the result in
     * screenshotPath.
     */
    private LinearLayout shareLayout;
    private Bitmap screenshot;
    private String screenshotPath;
    private UserSignPresenter signPresenter;
    /**
     * Text view in the daily sign dialog. It is kept as a field because GetDayToSignData and
     * showUserSignResult update it after the dialog is built.
     */
    private TextView alreadySignText;
    // 日常蓝牙连接广播所使用到的
    private byte[] codeBytes;
    private AsyncTask bannerClickTask;
    private AsyncTask giftListTask;
    private AsyncTask signDataTask;
    private AsyncTask meritOwnerTask;
    /**
     * Created in initData and read by refreshUnreadTips to count the logged-in user's unread
     * messages.
     */
    private ChatMessageDao chatMessageDao;
    /**
     * These intents are kept so onDestroy can stop the same services. onKeyDown replaces
     * keepAliveIntent with a stop-action intent before exiting.
     */
    private Intent chatServiceIntent;
    private Intent keepAliveIntent;
    /**
     * Obtained from UdpHeartBeat.getInstance in initUdpClient.
     */
    private UdpHeartBeat heartBeat;

    /**
     * 保存获取到的图片到本地
     */
    private void saveStartupPics() {
        // Needs the switch configuration that SystemSwitchSetPresenter loads asynchronously.
        // showSwitchSet calls this method after loading; until then it returns without doing
        // anything.
        if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null)
            return;
        try {
            // Signature stored by the previous run that accepted a configuration. It is compared
            // with the server's md5Sign so the pictures are fetched again only when the
            // configuration changes.
            String md5Sign = SpUtil.getStringOrDefault(this,"md5_sign","");
            String picPath;
            // Directory of the old picture files. It is the app's external files dir when
            // available, else public external storage when mounted, else internal files; each
            // choice ends in /msg/head. Here it is used only to delete a stale file before its
            // download starts.
            if (MainApplication.instance.getExternalFilesDir("") != null) {
                picPath = MainApplication.instance.getExternalFilesDir("").getAbsolutePath() + "/msg/head";
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 优先保存到SD卡中
                picPath = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName() + "/msg/head";
            } else { // 如果SD卡不存在或无法使用，则进入内存进行保存
                picPath = MainApplication.instance.getFilesDir().getAbsolutePath() + "/msg/head";
            }
            // 配置没有改变，不重新下载保存图片
            if (switchSetPresenter.getSwitchSet().getMd5Sign() == null
                    || ""
                    .equals(switchSetPresenter.getSwitchSet().getMd5Sign())
                    || "null".equals(switchSetPresenter
                    .getSwitchSet().getMd5Sign())) {
                return;
            }

            // Reached only when the server sends a real signature; a null, empty or literal "null"
            // value has already returned above. An unchanged signature keeps the files from the
            // last run.
            if (md5Sign
                    .equals(switchSetPresenter
                            .getSwitchSet().getMd5Sign())) {
                return;
            }
            // The new signature is stored before the downloads start. A later call with the same
            // configuration therefore returns early even if a download thread fails.
            SpUtil.putString2(this
                    , "md5_sign"
                    , switchSetPresenter
                            .getSwitchSet().getMd5Sign());
            // Slot 1 arrives as a comma string "typeId,toId,url" and needs more than two parts.
            // For "3,15,a.jpg" the JumpBean gets typeId 3 and toId 15, and "a.jpg" is downloaded
            // as start_the_figure_1. A non-numeric first or second part throws
            // NumberFormatException, which the catch below reports, and the later slots are then
            // skipped.
            if (switchSetPresenter
                    .getSwitchSet().getStartupPic1() != null
                    && !switchSetPresenter
                    .getSwitchSet().getStartupPic1()
                    .equals("")
                    && switchSetPresenter
                    .getSwitchSet().getStartupPic1()
                    .split(",").length > 2) { // 数据库应该保存点击相关的数据
                // The fixed id 1 ties this jump record to the picture saved as start_the_figure_1;
                // slots 2 and 3 use ids 2 and 3.
                JumpBean jumpBean = new JumpBean();
                jumpBean.setId(1);
                jumpBean.setTypeId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic1()
                        .split(",")[0]));
                jumpBean.setToId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic1()
                        .split(",")[1]));
                jumpDao.save(jumpBean);
                File picFile = new File(picPath
                        , "start_the_figure_1");
                // The old file of this name is removed before the download thread starts. Until
                // the download finishes, no file exists under that name in picPath.
                if (picFile.exists()) {
                    picFile.delete();
                }

                // The download runs on its own thread because network I/O is not allowed on
                // Android's main thread. The thread reads the URL from the presenter's
                // configuration again when it runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtil.downloadAndSave(
                                MainActivity.this
                                , switchSetPresenter
                                        .getSwitchSet().getStartupPic1().split(",")[2]
                                , "start_the_figure_1"); // 将第三个数据传给此方法
                    }
                }).start();
            }
            // Slot 2 follows the same "typeId,toId,url" rules, with JumpBean id 2 and file
            // start_the_figure_2.
            if (switchSetPresenter
                    .getSwitchSet().getStartupPic2() != null
                    && !switchSetPresenter
                    .getSwitchSet().getStartupPic2()
                    .equals("")
                    && switchSetPresenter
                    .getSwitchSet().getStartupPic2()
                    .split(",").length > 2) { // 数据库应该保存点击相关的数据
                JumpBean jumpBean = new JumpBean();
                jumpBean.setId(2);
                jumpBean.setTypeId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic2()
                        .split(",")[0]));
                jumpBean.setToId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic2()
                        .split(",")[1]));
                jumpDao.save(jumpBean);
                File picFile = new File(picPath
                        , "start_the_figure_2");
                if (picFile.exists()) {
                    picFile.delete();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtil.downloadAndSave(
                                MainActivity.this
                                , switchSetPresenter
                                        .getSwitchSet().getStartupPic2().split(",")[2]
                                , "start_the_figure_2");
                    }
                }).start();
            }
            // Slot 3 follows the same rules, with JumpBean id 3 and file start_the_figure_3.
            if (switchSetPresenter
                    .getSwitchSet().getStartupPic3() != null
                    && !switchSetPresenter
                    .getSwitchSet().getStartupPic3()
                    .equals("")
                    && switchSetPresenter
                    .getSwitchSet().getStartupPic3()
                    .split(",").length > 2) { // 数据库应该保存点击相关的数据
                JumpBean jumpBean = new JumpBean();
                jumpBean.setId(3);
                jumpBean.setTypeId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic3()
                        .split(",")[0]));
                jumpBean.setToId(Integer.valueOf(switchSetPresenter
                        .getSwitchSet().getStartupPic3()
                        .split(",")[1]));
                jumpDao.save(jumpBean);
                File picFile = new File(picPath
                        , "start_the_figure_3");
                if (picFile.exists()) {
                    picFile.delete();
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtil.downloadAndSave(
                                MainActivity.this
                                , switchSetPresenter
                                        .getSwitchSet().getStartupPic3().split(",")[2]
                                , "start_the_figure_3");
                    }
                }).start();
            }
        } catch (Exception e) {
            // Any parse or storage failure ends the whole method and is reported through ExCatch.
            ExCatch.catchUpLoad(e);
        }
    }

    // 初始化配置的参数
    private void initAppSettings(){
        // Caches the bottom-bar, visible-display and navigation-bar heights in MainApplication
        // statics. onWindowFocusChanged calls this while visibleDisplayHeight is 0 or still equals
        // the full screen height.
        MainApplication.bottomBarHeight = Utils.getBottomBarHeight(this);
        MainApplication.visibleDisplayHeight = Utils.getVisibleDisplayHeight(this);
        MainApplication.navigationBarHeight = Utils.getNavigationBarHeight(this);
    }

    // 设置Fragments
    private void setupFragments(Bundle savedInstanceState) {
        // Slot 3 starts hidden. Each flavour branch that uses it makes it visible again.
        mBottomLayout3.setVisibility(View.GONE);
        // 判断是后台重建
                if (savedInstanceState != null) { // 系统内存回收，重新获取存在的fragment并设置给定的fragment对像
                    // After the system recreates the activity, the FragmentManager already holds
                    // the fragments under tags mFragment1 to mFragment5. They are fetched by tag
                    // and cast instead of being created again, and each flavour branch below
                    // restyles its tabs.
                    firstFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("mFragment1");
                    userCenterFragment = (UserCenterNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment5");
                    if (PackageJudgeUtil.isBaifoPackage(this)) {
                        mBottomLayout3.setVisibility(View.VISIBLE);
                        mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_baifo);
                        secondFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.order));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple_baifo);
                        thirdFragment = (PracticeBaifoFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice_baifo);
                        fourthFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.dynamics_push_title));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic_baifo);
                        mBottomImage5.setImageResource(R.drawable.bottom_image_selector_me_baifo);
                    } else if (PackageJudgeUtil.isFjPackage(this)) {
                        mBottomLayout3.setVisibility(View.VISIBLE);
                        secondFragment = (StudyFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.study_buddha));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_study);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomText3.setText(getString(R.string.practice_title));
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                        fourthFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.dynamics_push_title));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                    } else if (PackageJudgeUtil.isZhcPackage(this)) {
                        mBottomLayout3.setVisibility(View.VISIBLE);
                        firstFragment = (NewStudyFragment) getSupportFragmentManager().findFragmentByTag("mFragment1");
                        mBottomText1.setText(getString(R.string.home));
                        secondFragment = (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.temple));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomText3.setText(getString(R.string.practice_title));
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                        fourthFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.dynamics_push_title));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                    } else if (PackageJudgeUtil.isFjyyPackage(this)) {
                        secondFragment = (NewStudyFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.study_buddha));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_study);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomText3.setText(getString(R.string.practice_title));
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                        fourthFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.dynamics_push_title));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_temple);
                    } else if (PackageJudgeUtil.isBuddhaPackage(this) ||
                            PackageJudgeUtil.isSqyPackage(this) ||
                            PackageJudgeUtil.isWnlPackage(this)) {
                        mBottomLayout3.setVisibility(View.VISIBLE);
                        secondFragment = (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.order));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomText3.setText(getString(R.string.practice_title));
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                        fourthFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.dynamics_push_title));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                    } else if (PackageJudgeUtil.isSeafjPackage(this)) {
                        secondFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.dynamics_push_title));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        mBottomText3.setText(getString(R.string.practice_title));
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
                    } else if (PackageJudgeUtil.isSeaPackage(this)) {
                        mBottomLayout3.setVisibility(View.VISIBLE);
                        secondFragment = (TempleFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
                        mBottomText2.setText(getString(R.string.order));
                        mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple_sea);
                        thirdFragment = (PracticeNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment3");
                        fourthFragment = (NewsHomeFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
                        mBottomText4.setText(getString(R.string.news));
                        mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic_sea);
                        mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_sea);
                        mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice_sea);
                        mBottomImage5.setImageResource(R.drawable.bottom_image_selector_me_sea);
                    }
                    // The restored path shows position 0 and returns here. The fragments are
                    // already attached, so nothing is added.
                    switchFragment(0);
                    selectBottomTab(0);

                    // Theme icons apply only to the Sqy, Fj and Zhc flavours, on both the restore
                    // path and the fresh path. Even then they apply only inside the time window
                    // that applyThemeImages checks.
                    if (PackageJudgeUtil.isSqyPackage(this)
                            || PackageJudgeUtil.isFjPackage(this)
                            || PackageJudgeUtil.isZhcPackage(this)) {
                        applyThemeImages();
                    }
                    return;
                }

                // Defaults for a fresh start; the flavour branches below replace some of them.
                // secondFragment has no default and is set only by a matching branch.
                firstFragment = new HomeFragment();
                thirdFragment = new PracticeNewFragment();
                fourthFragment = new ChatNewFragment();
                userCenterFragment = new UserCenterNewFragment();

                if (PackageJudgeUtil.isBaifoPackage(this)) {
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_baifo);
                    secondFragment = new OrderFragment();
                    mBottomText2.setText(getString(R.string.order));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple_baifo);
                    thirdFragment = new PracticeBaifoFragment();
                    mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice_baifo);
                    fourthFragment = new DynamicFragment();
                    mBottomText4.setText(getString(R.string.dynamics_push_title));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic_baifo);
                    mBottomImage5.setImageResource(R.drawable.bottom_image_selector_me_baifo);
                } else if (PackageJudgeUtil.isFjPackage(this)) {
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    secondFragment = new StudyFragment();
                    mBottomText2.setText(getString(R.string.study_buddha));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                    fourthFragment = new DynamicFragment();
                    mBottomText4.setText(getString(R.string.dynamics_push_title));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                } else if (PackageJudgeUtil.isZhcPackage(this)) {
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    firstFragment = new NewStudyFragment();
                    mBottomText1.setText(getString(R.string.home));
                    secondFragment = new TempleFragment();
                    mBottomText2.setText(getString(R.string.order));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                    fourthFragment = new DynamicFragment();
                    mBottomText4.setText(getString(R.string.dynamics_push_title));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                } else if (PackageJudgeUtil.isFjyyPackage(this)) {
                    secondFragment = new NewStudyFragment();
                    mBottomText2.setText(getString(R.string.study_buddha));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    fourthFragment = new DynamicFragment();
                    mBottomText4.setText(getString(R.string.dynamics_push_title));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                } else if (PackageJudgeUtil.isSeafjPackage(this)) {
                    fourthFragment = new ChatNewFragment();
                    secondFragment = new DynamicFragment();
                    mBottomText2.setText(getString(R.string.dynamics_push_title));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic);
                } else if (PackageJudgeUtil.isBuddhaPackage(this) ||
                        PackageJudgeUtil.isSqyPackage(this) ||
                        PackageJudgeUtil.isWnlPackage(this)) {
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    secondFragment = new TempleFragment();
                    mBottomText2.setText(getString(R.string.order));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
                    fourthFragment = new DynamicFragment();
                    mBottomText4.setText(getString(R.string.dynamics_push_title));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
                } else if (PackageJudgeUtil.isSeaPackage(this)) {
                    mBottomLayout3.setVisibility(View.VISIBLE);
                    secondFragment = new TempleFragment();
                    mBottomText2.setText(getString(R.string.order));
                    mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple_sea);
                    fourthFragment = new NewsHomeFragment();
                    mBottomText4.setText(getString(R.string.news));
                    mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic_sea);
                    mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_sea);
                    mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice_sea);
                    mBottomImage5.setImageResource(R.drawable.bottom_image_selector_me_sea);
                }

                // A single transaction adds each fragment under its tag when that tag is not yet
                // registered, then hides all but firstFragment. Fragments are added only here, so
                // later tab switches just toggle visibility and each fragment keeps its state
                // while hidden.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // 添加fragment到管理中
                // 判断fragment是否添加过
                // 该fragment没有存在fragment管理器里面
                if (getSupportFragmentManager().findFragmentByTag("mFragment1") == null) {
                    ft.add(R.id.main_framelayout, firstFragment, "mFragment1");
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragment2") == null) {
                    ft.add(R.id.main_framelayout, secondFragment, "mFragment2");
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragment3") == null) {
                    ft.add(R.id.main_framelayout, thirdFragment, "mFragment3");
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragment4") == null) {
                    ft.add(R.id.main_framelayout, fourthFragment, "mFragment4");
                }
                if (getSupportFragmentManager().findFragmentByTag("mFragment5") == null) {
                    ft.add(R.id.main_framelayout, userCenterFragment, "mFragment5");
                }

                if (PackageJudgeUtil.isSqyPackage(this)
                        || PackageJudgeUtil.isFjPackage(this)
                        || PackageJudgeUtil.isZhcPackage(this)) {
                    applyThemeImages();
                }

                // 隐藏4个
                ft.hide(secondFragment).hide(thirdFragment).hide(fourthFragment)
                        .hide(userCenterFragment)
                        .show(firstFragment)
                        .addToBackStack(null)
                .commit();
                // Marks slot 1 selected to match the shown firstFragment.
                selectBottomTab(0);
    }

    // 初始化聊天服务
    private void startChatService(){
        // Fetches the chat configuration on the shared AsyncTask thread pool and starts
        // ChatHttpService with an explicit intent limited to this package. Both handles are kept
        // for onDestroy.
        try{
            chatServiceTask = new GetChatService().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            chatServiceIntent = new Intent(this, ChatHttpService.class);
            String _packageName = getPackageName();
            chatServiceIntent.setPackage(_packageName);
            startService(chatServiceIntent);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 启动保持活跃的服务
    private void startKeepAliveService(){
        // KeepAliveService receives the "start" action here; onKeyDown sends the same service a
        // "stop" action before exiting. From Android O on, startForegroundService is used, which
        // requires the service to call startForeground soon after it starts.
        keepAliveIntent = new Intent(this, KeepAliveService.class);
        keepAliveIntent.setAction("start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(keepAliveIntent);
        } else {
            startService(keepAliveIntent);
        }
    }

    // 启动计步服务
    private void startStepService(){
        // Starts StepService the same way as the keep-alive service, as a foreground service from
        // Android O on. The intent is not kept, so onDestroy does not stop this service.
        Intent mStepIntent = new Intent(this, StepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mStepIntent);
        } else {
            startService(mStepIntent);
        }
    }

    private void applyThemeImages() {
        try {
            // Theme icons and text colours apply only when the current time lies strictly between
            // the two fixed millisecond timestamps. Outside that window, the flavour icons set by
            // setupFragments stay.
            long currentTimeMillis = System.currentTimeMillis();
            // 主题模式
            if (currentTimeMillis > 1609862400000L
                    && currentTimeMillis < 1614355200000L) {

                mBottomImage1.setImageResource(
                        R.drawable.bottom_image_selector_home_theme);

                mBottomImage2.setImageResource(
                        R.drawable.bottom_image_selector_dynamic_theme);

                mBottomImage3.setImageResource(
                        R.drawable.bottom_image_selector_chat_theme);

                mBottomImage4.setImageResource(
                        R.drawable.bottom_image_selector_me_theme);

                mBottomImage5.setImageResource(
                        R.drawable.bottom_image_selector_center_press_theme);

                ColorStateList colorStateList = getResources().getColorStateList(
                        R.color.bottom_text_selector_theme);

                mBottomText1.setTextColor(colorStateList);
                mBottomText2.setTextColor(colorStateList);
                mBottomText3.setTextColor(colorStateList);
                mBottomText4.setTextColor(colorStateList);
                mBottomText5.setTextColor(colorStateList);
            }
        } catch (Exception error) {
            ExCatch.catchUpLoad(error);
        }
    }

    private void initUdpClient() {
        try{
            // Stores the singleton in the static UdpSocketClient.instance field and registers this
            // activity as its Observer, so incoming socket messages reach update(). onDestroy
            // removes the observer.
            UdpSocketClient.instance = UdpSocketClient.getInstance(this);
            heartBeat = UdpHeartBeat.getInstance(this);
            UdpSocketClient.instance.addObserver(this);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 预连接各个服务地址
    private void warmUpHttpConnections() {
        // Opens one connection to each of the four base addresses, one after another, on a
        // background thread; the results are ignored. onCreate schedules this 3 s after start.
        new Thread(() -> {
            Http.webHttpUrlConnection(MainApplication.webUrl, "", true);
            Http.wxHttpUrlConnection(MainApplication.webUrl, "", true);
            Http.resxHttpUrlConnection(MainApplication.resxUrl, "", true);
            Http.resxUploadHttpUrlConnection(MainApplication.resxUploadUrl, "", true);
        }).start();
    }

    private void selectServerUrl() {
            // On a background thread, probes the primary HTTPS address up to three times, then the
            // backup address up to three times. The first address that answers is stored under the
            // "serverUrl" preference. The third primary failure writes the backup address and
            // resets errTimes, so the second loop counts from zero, and three backup failures
            // write the fixed fallback address. Example: if the primary fails three times and the
            // backup answers on its second try, "serverUrl" ends as the backup; if all six fail,
            // it ends as the fallback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int errTimes = 0;
                    for (int i = 0; i < 3; i++) {
                        // 测试https链接
                        if (Http.mainHttpUrlConnection("https://main.server.example:9008", "", true)) {
                            SpUtil.putString2(MainActivity.this
                                    , "serverUrl"
                                    , "https://main.server.example:9008"); // 更换链接
                            return;
                        }
                        errTimes++;
                        // 错误三次，更换链接
                        if (errTimes >= 3) {
                            SpUtil.putString2(MainActivity.this
                                    , "serverUrl"
                                    , "http://backup.server.example:9009"); // 更换链接
                            errTimes = 0;
                        }
                    }

                    // 第二个链接
                    for (int i = 0; i < 3; i++) {
                        if (Http.mainHttpUrlConnection("http://backup.server.example:9009", "", true)) {
                            SpUtil.putString2(MainActivity.this
                                    , "serverUrl"
                                    , "http://backup.server.example:9009"); // 更换链接
                            return;
                        }
                        errTimes++;
                        // 错误三次，更换链接
                        if (errTimes >= 3) {
                            SpUtil.putString2(MainActivity.this
                                    , "serverUrl"
                                    , "http://203.0.113.10:9009"); // 更换链接
                            errTimes = 0;
                        }
                    }

                }
            }).start();
    }

    /**
     * 打开天天朝拜
     */
    private void onTempleDialogConfirm(Dialog dialog, View view) {
            // Closes the birthday dialog before opening TempleActivity.
            dialog.dismiss();
            startActivity(new Intent(this, TempleActivity.class));
    }

    // 预加载关于我们页面和表情
    private void loadAboutAndFaces() {
        // Without a network it shows a toast and skips both steps. initData calls this 3 s after
        // start.
        if (!Common.isNetworkAvailable(MainApplication.instance)) {
            Toast.makeText(MainApplication.instance, MainApplication.instance
                    .getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the about-us page once in the background; the response is ignored.
                Http.webHttpUrlConnection(MainApplication.webUrl + "/" + "aboutus.html", "", true);
            }
        }).start();

        // Face loading is posted to the main thread through a bottom-bar view's message queue, so
        // it runs after the current message finishes.
        mBottomText1.post(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance().loadFaces(MainActivity.this);
            }
        });
    }

    /**
     * 提交用户进入 APP 的数据
     */
    private void reportUserEnter() {
        // The presenter is created on first use, because both Logined.onPostExecute and
        // loginWithStoredToken call this method.
        if (userEnterPresenter == null) {
            userEnterPresenter = new UserEnterPresenter(this);
        }
        try {
            UserEnterLogBean param = new UserEnterLogBean();
            param.setDeviceSerialNo("");
            String deviceNo = "";
            // The device number stays empty when Utils.getDeviceId2 returns empty, and it replaces
            // the empty serial near the end.
            if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                deviceNo = Utils.getDeviceId2();
            }
            // The mobile number comes from the logged-in user, else from the value the login page
            // saved under "LoginActivity". Mobile and name each have their own try, so a failure
            // uploads an empty string instead of aborting the report.
            try {
                // 如果没有登录，使用登录页面保存的手机号码上传到用户进入。
                if (MainApplication.userInfo != null
                        && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    param.setMobile(MainApplication.userInfo.getMobile());
                } else {
                    param.setMobile(PreferencesUtils.getResponseSign(MainActivity.this,"LoginActivity"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                param.setMobile("");
            }
            try {
                if (MainApplication.userInfo != null
                        && !TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    param.setUserName(MainApplication.userInfo.getName());
                } else {
                    param.setUserName("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                param.setUserName("");
            }
            param.setAppVersion(Utils.getVersionNameWithPrefix(this));
            param.setDeviceSerialNo(deviceNo);
            Gson gson = new Gson();
            // Gson turns the bean into a JSON string, which is what the presenter sends.
            String buddhaObject = gson.toJson(param);
            userEnterPresenter.enterUser(buddhaObject);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 为 View 加载动画效果
    private void animateViews(View... views) {
        // animationManage is created in initData, so selectBottomTab must not run before initData.
        animationManage.pulseScale(views);
    }

    // 根据 position 设置底部 tab 栏的显示效果
    private void selectBottomTab(int position) {
        // All five slots are cleared first so that exactly one stays selected; an unknown position
        // leaves none selected. onClick checks this selected flag to ignore re-taps. Position 2
        // selects layout4 and position 3 selects layout3, matching switchFragment.
        mBottomLayout1.setSelected(false);
        mBottomLayout2.setSelected(false);
        mBottomLayout4.setSelected(false);
        mBottomLayout5.setSelected(false);
        mBottomLayout3.setSelected(false);
        switch (position) {
            case 0:
                mBottomLayout1.setSelected(true);
                animateViews(mBottomImage1);
                break;
            case 1:
                mBottomLayout2.setSelected(true);
                animateViews(mBottomImage2);
                break;
            case 2:
                mBottomLayout4.setSelected(true);
                animateViews(mBottomImage4);
                break;
            case 4:
                mBottomLayout5.setSelected(true);
                animateViews(mBottomImage5);
                break;
            case 3:
                mBottomLayout3.setSelected(true);
                animateViews(mBottomImage3);
                break;
            default:
                break;
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int type) {
        // Each case hides four fragments and shows one, using the same position map as
        // selectBottomTab; an unknown type commits an empty transaction. Every switch is added to
        // the back stack, but onKeyDown consumes the back key, so pressing back does not pop these
        // entries.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (type) {
            case 0:
                ft.hide(secondFragment).hide(thirdFragment).hide(fourthFragment)
                        .hide(userCenterFragment)
                        .show(firstFragment);
                break;
            case 1:
                ft.hide(firstFragment).hide(thirdFragment).hide(fourthFragment).hide(userCenterFragment).show(secondFragment);
                break;
            case 2:
                ft.hide(firstFragment).hide(secondFragment).hide(thirdFragment).hide(userCenterFragment).show(fourthFragment);
                break;
            case 3:
                ft.hide(firstFragment).hide(secondFragment).hide(fourthFragment).hide(userCenterFragment).show(thirdFragment);
                break;
            case 4:
                ft.hide(firstFragment).hide(secondFragment).hide(thirdFragment)
                        .hide(fourthFragment)
                        .show(userCenterFragment);
                break;
            default:
                break;
        }
        ft.addToBackStack(null).commit();
    }

    // 刷新未读数量，更新 bottom bar 上的未读数量显示
    private void refreshUnreadTips() {
        // 未读数量设置
        LogUtil.getInstance().logDebug(TAG, "setUnReadMessage: " + UserInfo.isLogin());
        // Unread counts are keyed by the user's code, so the database is queried only when logged
        // in. Logged-out users get all tip views hidden.
        if(UserInfo.isLogin()) { // 已登录时才检测
            long unreadMessageNumber = chatMessageDao.countUnread(
                    MainApplication.userInfo.getCode()); // 未读消息条数
            LogUtil.getInstance().logDebug(TAG, "setUnReadMessage: " + unreadMessageNumber);
            if (unreadMessageNumber != 0) { // 如果存在未读信息
                mBottomTipView5.setText("" + unreadMessageNumber);
                mBottomTipView5.setVisibility(View.GONE);
            } else {
                mBottomTipView5.setVisibility(View.GONE);
                mBottomTipView4.setVisibility(View.GONE);
                mBottomTipView3.setVisibility(View.GONE);
                mBottomTipView2.setVisibility(View.GONE);
            }
        }else{
            mBottomTipView5.setVisibility(View.GONE);
            mBottomTipView4.setVisibility(View.GONE);
            mBottomTipView3.setVisibility(View.GONE);
            mBottomTipView2.setVisibility(View.GONE);
        }
    }

    // 根据当前时间播放寺庙钟声
    private void playTempleBellIfTime() {
        try {
            // Hours and minutes are formatted in GMT+08 whatever the device zone, then combined
            // into minutes since midnight. Example: 06:30 gives 6 × 60 + 30 = 390.
            SimpleDateFormat sDateFormat_HH = new SimpleDateFormat(
                    "HH", Locale.CHINA);
            SimpleDateFormat sDateFormat_mm = new SimpleDateFormat(
                    "mm", Locale.CHINA);
            // 按东八区时间计算
            sDateFormat_HH.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            sDateFormat_mm.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date now = new Date();
            String nowDateTime_HH = sDateFormat_HH.format(now);
            String nowDateTime_mm = sDateFormat_mm.format(now);

            int momentHHInMins = Integer.parseInt(nowDateTime_HH) * 60
                    + Integer.parseInt(nowDateTime_mm);
            // Bells play only while the "bell_drum" preference is true, which is also its default.
            Boolean isDrum
                    = SpUtil.getBooleanOrDefault(MainActivity.this, "bell_drum", true);
            // 早上5点到早上7点
            if (momentHHInMins >= 300 && momentHHInMins <= 420 && isDrum) {
                // The morning window, 300 to 420 inclusive, covers 05:00 to 07:00; the example
                // value 390 lands here.
                bellPlayer = MediaPlayer.create(MainActivity.this, R.raw.fotang_zhong);
                bellPlayer.setLooping(false);
                playBell();
            }
            // 下午5点到7点
            if (momentHHInMins > 1020 && momentHHInMins <= 1140&& isDrum) {
                // The evening window, 1021 to 1140, covers 17:01 to 19:00. The two windows do not
                // overlap, so at most one player is created per call. MediaPlayer.create can
                // return null, which playBell checks.
                bellPlayer = MediaPlayer.create(MainActivity.this, R.raw.fotang_qing);
                bellPlayer.setLooping(false);
                playBell();
            }
        } catch (Exception error) {
            ExCatch.catchUpLoad(error);
        }
    }

    // 显示生日对话框
    @SuppressLint("SetTextI18n")
    private void showBirthdayDialog() {
        try{
            // The layout depends on the user's isSex flag, which is read before any login check,
            // so MainApplication.userInfo must be set. initData calls this only for logged-in
            // users.
            Dialog dialog = new Dialog(this, R.style.Dialog);
            View dialogContent;
            if (MainApplication.userInfo.isSex()){
                dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_birthday1, null);
            }else {
                dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_birthday, null);
            }
            dialog.setContentView(dialogContent);

            TextView saveCalendar = dialogContent.findViewById(R.id.save_card);
            TextView qifuWish = dialogContent.findViewById(R.id.qifu_wish);
            TextView userName = dialogContent.findViewById(R.id.user_name);
            TextView birthdayTime = dialogContent.findViewById(R.id.birthday_time);
            ImageView deleteImg = dialogContent.findViewById(R.id.delete_img);
            // The card layout that SetCalendarTask later captures.
            shareLayout = dialogContent.findViewById(R.id.layout);

            // The last show time decides the path. If DateUtil.isToday accepts it, no dialog is
            // shown and the banner flow at position 2 runs instead, as it does for users without a
            // birthday.
            long lastShowTime = SpUtil.getLongOrDefault(this, "birthday_time", 1513740608);
            // 当天内显示一次
            if (DateUtil.isToday(lastShowTime)) {
                activitiesPresenter.loadBanners(2);
            } else {
                // The name and today's Chinese date are filled in only when logged in.
                if (UserInfo.isLogin()) {
                    userName.setText(MainApplication.userInfo.getName());
                    birthdayTime.setText(TimeUtil.toChineseDate(TimeUtil.getNowDateTime()));
                }

                Window dialogWindow = dialog.getWindow();
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager m = getWindowManager();
                m.getDefaultDisplay().getMetrics(dm);
                // Stretches the dialog window to the full display width.
                int width = dm.widthPixels;
                if (dialogWindow != null) {
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    params.width = width;
                    dialogWindow.setAttributes(params);
                }

                //保存到相册
                saveCalendar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Saving runs on a new cached pool. The task captures the card in
                        // onPreExecute on the main thread, then writes the file in the background.
                        new SetCalendarTask().executeOnExecutor(
                                Executors.newCachedThreadPool());
                    }

                });
                //去天天朝拜
                qifuWish.setOnClickListener(v -> onTempleDialogConfirm(dialog, v));
                //关闭
                deleteImg.setOnClickListener(v -> dialog.dismiss());

                // The show time is stored before showing, so the next call finds today's time and
                // takes the banner path. When the dialog is shown, this call loads no banners.
                SpUtil.putLong2(this, "birthday_time", System.currentTimeMillis());
                dialog.show();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 显示每日签到对话框
    private void showDaySignDialog(NewsBean newsBean){
        // Closing the sign dialog opens the festival reminder, continuing the startup popup chain.
        signDialog = new GCDialog(this)
                .loadLayout(R.layout.dialog_day_sign)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.main_close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signDialog.dismiss();
                        showFestivalRemind();
                    }
                });

        ImageView logoImg = (ImageView) signDialog.getView(R.id.logo_day_sign);
        TextView contentText = (TextView)signDialog.getView(R.id.content);
        TextView dateText = (TextView)signDialog.getView(R.id.time);
        TextView lunarText = (TextView)signDialog.getView(R.id.nongli);
        TextView yiText = (TextView)signDialog.getView(R.id.yi);
        TextView jiText = (TextView)signDialog.getView(R.id.ji);
        // Kept in a field because the sign result arrives after the dialog is built.
        alreadySignText = (TextView)signDialog.getView(R.id.alrealy_sign);

        //图片
        ImageLoadingManage.loadCenterCrop(MainActivity.this,
                newsBean.getLogoUrl(), logoImg, new GlideRoundTransform(this, 10));
        //内容
        contentText.setText(newsBean.getContents());

        //日期
        Calendar mCalendar = Calendar.getInstance();
        Date _newsDate = null;
        try {
            // pubTime is read through dateFormat, which parses only its leading year-month-day.
            _newsDate = dateFormat.parse(newsBean.getPubTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mCalendar.setTime(_newsDate);
        // The weekday and the lunar date both come from the parsed publish date, not from the
        // current date.
        String day = CalendarUtils.getWeekday(this, mCalendar);
        LunarBuddha lunarBuddha = new LunarBuddha(mCalendar);
        lunarText.setText("农历" + lunarBuddha.toString() + "  " + day);

        //图片
        ImageLoadingManage.loadCenterCrop(MainActivity.this,
                newsBean.getLogoUrl(), logoImg, new GlideRoundTransform(this, 10));

        // The yi/ji row is looked up by the publish date. When no row exists, those texts keep
        // their layout values.
        YJData data = yjDao.queryByDate(TimeUtil.toDateString(newsBean.getPubTime()));
        if(data != null){
            yiText.setText("宜:"+data.getYi());
            jiText.setText("忌:"+data.getJi());
        }
        //内容
        contentText.setText(newsBean.getContents());
        // The date line shows the publish time as a Chinese date.
        dateText.setText(TimeUtil.toChineseDate(newsBean.getPubTime()));

        signDialog.show();
    }

    // 显示今明两天的佛教节日提醒
    private void showFestivalRemind(){
        try {
            // Two gates apply: the "BuddhaFestivalRemind" switch, which defaults to on, and the
            // time the reminder was last shown. Together they limit the reminder to once a day, as
            // far as DateUtil.isToday recognises that time.
            Boolean isFestival =
                    SpUtil.getBooleanOrDefault(this, "BuddhaFestivalRemind", true);
            if (!isFestival) {
                return;
            }
            //如果这天已经显示过日历提醒
            if (DateUtil.isToday(SpUtil.getLongOrDefault(
                    this, "calendar_remind_time", 1513740608))) {
                return;
            }
            // Gets the festival names and lunar month-day texts for today and tomorrow. Tomorrow
            // is now plus 24 × 60 × 60 × 1000 = 86,400,000 ms, formatted with FORMAT_DATE.
            String todayNongli = DateUtils.getLunarFestivalText(
                    this
                    , DateUtil.getTodayDateString());
            String tomorrow = DateUtil.formatMillis(
                    System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                    , DateUtil.FORMAT_DATE);
            String nextNongli = DateUtils.getLunarFestivalText(
                    this
                    , tomorrow);
            String todayNongliMonthDay0 = DateUtils.getLunarMonthDay(
                    this
                    , DateUtil.getTodayDateString());
            String nextNongliMonthDay0 = DateUtils.getLunarMonthDay(
                    this
                    , tomorrow);
            String[] strings = getResources().getStringArray(
                    R.array.calendar_festival);
            String szContent = "";
            boolean isTodayFestival = false;
            // A day counts when its festival text contains any entry of calendar_festival, or when
            // its month-day text contains 初一 (first lunar day) or 十五 (fifteenth). The month-day
            // checks sit inside the loop, so with an empty array neither day is flagged.
            for (int i = 0; i < strings.length; i++) {
                if (todayNongli.contains(strings[i])
                        || todayNongliMonthDay0.contains("初一")
                        || todayNongliMonthDay0.contains("十五")) {
                    isTodayFestival = true;
                }
            }
            boolean isNextFestival = false;
            for (int i = 0; i < strings.length; i++) {
                if (nextNongli.contains(strings[i])
                        || nextNongliMonthDay0.contains("初一")
                        || nextNongliMonthDay0.contains("十五")) {
                    isNextFestival = true;
                }
            }
            // The first and fifteenth lunar days get fixed greetings in place of the festival
            // name. Today's line ends with a blank line, and tomorrow's line is appended after it.
            // Example: if today is the fifteenth and tomorrow has no festival, only today's 十五
            // greeting appears.
            if (isTodayFestival) {
                if (todayNongliMonthDay0.contains("初一")) {
                    szContent = getString(R.string.today_festival)
                            + "  " + "师兄吉祥，今天初一朔斋日，记得要在功德人生祈福修行，愿师兄六时吉祥！"
                            + "\n\n";
                } else if (todayNongliMonthDay0.contains("十五")) {
                    szContent = getString(R.string.today_festival)
                            + "  " + "师兄吉祥，今天十五望斋日，记得要在功德人生祈福修行，愿师兄勇猛精进！"
                            + "\n\n";
                } else {
                    szContent = getString(R.string.today_festival)
                            + "  " + todayNongli + "\n\n";
                }
            }
            if (isNextFestival) {
                if (nextNongliMonthDay0.contains("初一")) {
                    szContent += (getString(R.string.tomorrow_festival)
                            + "  " + "师兄吉祥，明日初一朔斋日，记得要在功德人生祈福修行，愿师兄六时吉祥！");
                } else if (nextNongliMonthDay0.contains("十五")) {
                    szContent += (getString(R.string.tomorrow_festival)
                            + "  " + "师兄吉祥，明日十五望斋日，记得要在功德人生祈福修行，愿师兄勇猛精进！");
                } else {
                    szContent += (
                            getString(R.string.tomorrow_festival) + "  " + nextNongli);
                }
            }
            // The dialog and its timestamp happen only when there is text, so a day without
            // festivals is checked again on the next call.
            if (!TextUtils.isEmpty(szContent)) {
                new DialogManger().showCalendarNoticeDialog(this
                        ,			getString(R.string.festival_remind)
                        ,			szContent);
                SpUtil.putLong2(this
                        ,		"calendar_remind_time"
                        , System.currentTimeMillis());
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 更新每日奖励入口的显示
    private void updateEverydayReward(){
        try{
            // Needs the loaded switch configuration and bound views; without them it returns and
            // leaves visibility unchanged.
            if (switchSetPresenter == null || switchSetPresenter.getSwitchSet() == null || mBottomText1 == null) {
                return;
            }
            if (UserInfo.isLogin()) {
                // Showing the entry needs a logged-in user and isOpenRenew == 1; every other case
                // falls through to hiding it.
                if (switchSetPresenter.getSwitchSet().getIsOpenRenew() == 1) {
                    int offerLightStatus = MainApplication.userInfo.getOfferLightStatus();
                    // A fixed default close time is used when the entry was never closed.
                    long lastCloseTime = SpUtil.getLongOrDefault(
                            this
                            , "reward_everyday_close_time", 1513740608);
                    long nowTime = System.currentTimeMillis();
                    boolean hasClosed = nowTime > lastCloseTime; // 当前时间晚于上次关闭时间
                    // The entry shows only when offerLightStatus is 1 to 7, the last close time is
                    // in the past, and DateUtil.isIntervalOver accepts a 168-hour (seven-day) gap.
                    // Example: offerLightStatus 0 or 8 hides it whatever the close time.
                    boolean isOverSevenDay = DateUtil
                            .isIntervalOver(
                                    lastCloseTime
                                    , nowTime, 168, 2); // 关闭超过七天

                    // 未领取奖励的天数为1~7 且关闭已超过一周
                    if (offerLightStatus > 0 && offerLightStatus <= 7 && hasClosed && isOverSevenDay) {
                        mEverydayLayout.setVisibility(View.VISIBLE);
                        return;
                    }

                }
            }
            mEverydayLayout.setVisibility(View.GONE);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 展示首界面的广告
    private void showBannerDialog(StudyBannerBean studyBannerBean) {
        try {
            // Closing the banner dialog opens the festival reminder. Clicking the image jumps to
            // the banner target instead and does not open the reminder.
            bannerDialog = new GCDialog(this).loadLayout(R.layout.dialog_main_activity).setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.main_close_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerDialog.dismiss();
                            showFestivalRemind();
                        }
                    });
            ImageView imageView = (ImageView) bannerDialog.getView(R.id.main_ad_iv);
            ImageLoadingManage.loadCenterCrop(MainActivity.this
                    , studyBannerBean.getLogoUrl()
                    , imageView
                    , new GlideRoundTransform(this, 12));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // An image click opens the banner target through SchemaUtil with all of
                        // the banner's fields, reports the click through GetClickById on a new
                        // cached pool, then dismisses the dialog.
                        SchemaUtil.handleSchemaJump(MainActivity.this, studyBannerBean.getId()
                                , studyBannerBean.getIsMustLogin(), studyBannerBean.getTypeId(), studyBannerBean.getToUrl()
                                , studyBannerBean.getShareUrl(), studyBannerBean.getTitle(), studyBannerBean.getContents()
                                , studyBannerBean.getToId(), studyBannerBean.getToModel(), true);
                        bannerClickTask = new GetClickById().executeOnExecutor(
                                Executors.newCachedThreadPool(), studyBannerBean.getId());
                        bannerDialog.dismiss();
                        if (bannerDao == null)
                            bannerDao = new StudyBannerDao(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerDialog.show();


            // The banner is stored after showing, so showBanners finds it in the cache next time
            // and does not show it again. showBanners sets bannerDao before calling this method.
            // Failures here are only printed, not uploaded.
            bannerDao.saveOrUpdate(studyBannerBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示勋章对话框
    private void showMedalDialog(int waitGetMedalLevel){
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_main_medal, null);
        dialog.setContentView(dialogContent);
        TextView res = dialogContent.findViewById(R.id.receive);
        TextView medalNameText = dialogContent.findViewById(R.id.medal_name);
        ImageView medalImage = dialogContent.findViewById(R.id.medal_img);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = getWindowManager();
        m.getDefaultDisplay().getMetrics(dm);
        // Uses the full display width; the 1.0 factor leaves it unchanged.
        int width = (int) (dm.widthPixels * 1.0);
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = width;
            dialogWindow.setAttributes(params);
        }

        String[] mdalNameArr = getResources().getStringArray(R.array.medal_name);
        // Levels 1 to 10 pick medal_lightenN and name index N − 1. Any other level keeps level 1's
        // image and the first name. Example: level 4 gives medal_lighten4 and mdalNameArr[3].
        medalName = mdalNameArr[0];
        int drawableId = R.drawable.medal_lighten1;
        switch (waitGetMedalLevel) {
            case 1:
                medalName = mdalNameArr[0];
                break;
            case 2:
                drawableId = R.drawable.medal_lighten2;
                medalName = mdalNameArr[1];
                break;
            case 3:
                drawableId = R.drawable.medal_lighten3;
                medalName = mdalNameArr[2];
                break;
            case 4:
                drawableId = R.drawable.medal_lighten4;
                medalName = mdalNameArr[3];
                break;
            case 5:
                drawableId = R.drawable.medal_lighten5;
                medalName = mdalNameArr[4];
                break;
            case 6:
                drawableId = R.drawable.medal_lighten6;
                medalName = mdalNameArr[5];
                break;
            case 7:
                drawableId = R.drawable.medal_lighten7;
                medalName = mdalNameArr[6];
                break;
            case 8:
                drawableId = R.drawable.medal_lighten8;
                medalName = mdalNameArr[7];
                break;
            case 9:
                drawableId = R.drawable.medal_lighten9;
                medalName = mdalNameArr[8];
                break;
            case 10:
                drawableId = R.drawable.medal_lighten10;
                medalName = mdalNameArr[9];
                break;
        }
        ImageLoadingManage.loadResourceWithTransform(this
                , drawableId, medalImage, new GlideRoundTransform(this, 0));
        medalNameText.setText(medalName);

        res.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Claims the level read from userInfo at click time, not the argument the dialog
                // was built with.
                new ReceiveMedal().executeOnExecutor(Executors.newCachedThreadPool(), MainApplication.userInfo.getWaitGetLevelMedal());
            }
        });
        dialog.show();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // Order matters here: animationManage must exist before setupFragments calls
            // selectBottomTab. jumpDao must exist before a loaded switch configuration reaches
            // saveStartupPics.
            animationManage = new AnimationManage();
            jumpDao = new JumpDao(MainActivity.this);

            // 接入 UDP 连接信息
            initUdpClient();

            // 启动聊天服务
            startChatService();

            // 一定时间播放寺庙的钟声
            playTempleBellIfTime();

            // Each task started below runs on its own newly created cached thread pool, and its
            // handle is stored for onDestroy.
            signPresenter = new UserSignPresenter(this, this);
            // 检测版本
            versionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
            // 获取礼物列表
            giftListTask = new GetGiftList()
                    .executeOnExecutor(Executors.newCachedThreadPool());
            // 获取功德主信息
            meritOwnerTask = new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());

            chatMessageDao = new ChatMessageDao(MainActivity.this);
            // 向服务端报告新的设备信息
            downState = PreferencesUtils.getAppUtilString(
                    MainActivity.this, "Down");
            // Device info is posted only while the "Down" preference is empty.
            if ("".equals(downState)) {
                downTask = new postDown().executeOnExecutor(
                        Executors.newCachedThreadPool(), "");
            }
            // 延时预加载关于我们页面和表情
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main looper 3 s after initData.
                    loadAboutAndFaces();
                }
            }, 3000);

            // 初始化自定义佛堂的控制器
            customPresenter = new FoTangCustomPresenter(MainActivity.this, MainActivity.this);
            // 初始化佛菩萨操作
            operatePresenter = new BuddhaOperatePresenter(MainActivity.this, MainActivity.this);

            // The tab-5 label follows login state. EventBus message 80 and a tap on tab 5 update
            // it later.
            if (UserInfo.isLogin()) { // 用户已经登录，显示个人信息
                mBottomText5.setText(getString(R.string.my));
            } else {
                mBottomText5.setText(getString(R.string.no_login_tip));
            }
            // 获取光明功德信息
            lightRewardPresenter = new LightRewardPresenter(MainActivity.this, MainActivity.this);
            MusicAppraise.getInstance().initChannel(MainActivity.this);

            // 加载系统网络开关配置
            switchSetPresenter = new SystemSwitchSetPresenter(MainActivity.this, MainActivity.this);
            // loadData answers through showSwitchSet, which drives the reward entry and the
            // startup pictures.
            switchSetPresenter.loadData();
            activitiesPresenter = new HomeActivitiesPresenter(MainActivity.this, MainActivity.this);
            // 未登录或未生日, 显示启动广告页
            if (UserInfo.isLogin()) {
                // Logged-in users with isBirthday == 1 see the birthday dialog; everyone else
                // enters the banner flow at position 2. A pending medal level above 0 also opens
                // the medal dialog.
                if (MainApplication.userInfo.getIsBirthday() == 1) {
                    showBirthdayDialog();
                }else{
                    activitiesPresenter.loadBanners(2);
                }
                if(MainApplication.userInfo.getWaitGetLevelMedal() > 0){
                    showMedalDialog(MainApplication.userInfo.getWaitGetLevelMedal());
                }
            } else {
                activitiesPresenter.loadBanners(2);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 播放钟声
    private void playBell(){
        try {
            // Starts the player only if playTempleBellIfTime created one.
            if(bellPlayer!=null){
                bellPlayer.start();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showBanners(List<StudyBannerBean> banners, int position) {
        try {
            // A new dao is created on each call; showBannerDialog relies on this field being set
            // here.
            bannerDao = new StudyBannerDao(this);

            // A banner qualifies when applyVersion is empty or equals the current version name.
            // The first qualifying banner missing from the local cache is shown and the method
            // returns, leaving the festival reminder to the dialog's close button. Each qualifying
            // banner already in the cache calls checkDaySign. Example: for [A cached, B new],
            // checkDaySign runs for A, then B's dialog opens. An empty or null list goes straight
            // to checkDaySign.
            if (banners != null && banners.size() > 0) {
                for(int i = 0; i < banners.size(); i++) {
                    StudyBannerBean banner = banners.get(i);
                    String versions = banner.getApplyVersion();
                    // 适用版本为空或与当前版本一致时展示
                    if (TextUtils.isEmpty(versions)) {
                        int id = banner.getId();
                        List<StudyBannerBean> cache = bannerDao.getById(id);

                        if (cache == null || cache.size() <= 0) {
                            showBannerDialog(banner);
                            return;
                        }
                        checkDaySign();
                    } else if (!TextUtils.isEmpty(versions)) {
                        if (Utils.getVersionName(this).equals(versions)){
                            int id = banner.getId();
                            List<StudyBannerBean> cache = bannerDao.getById(id);

                            if (cache == null || cache.size() <= 0) {
                                showBannerDialog(banner);
                                return;
                            }
                            checkDaySign();
                        }
                    }
                }
            } else {
                checkDaySign();
            }
            // Reached only when no banner dialog was opened.
            showFestivalRemind();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 登录
     */
    public void loginWithStoredToken() {
        // A stored session token starts Logined, which reports the user entry in its
        // onPostExecute. Without a token, the entry is reported at once.
        String loginToken = PreferencesUtils.getSession(this);
        if (!"".equals(loginToken)) {
            MainApplication.loginToken = loginToken;
            loginTask = new Logined().executeOnExecutor(
                    Executors.newCachedThreadPool(), "");
        } else {
            reportUserEnter();
        }
    }

    @Override
    public void showUserSignResult(DtoMeritResult userSign, boolean error, String errorMessage) {
        if(!error || userSign == null)
            return;
        try{
            alreadySignText.setText(String.format(getString(R.string.alrealy_sign), userSign.getOpId()));

            showToast(getString(R.string.sign_everyday_error));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 注册日常蓝牙连接广播
    public void registerBluetoothReceiver(){
        try{
            // Runs only for logged-in users. The first 8 bytes of the user code, in the platform
            // default charset, are copied into codeBytes. A code shorter than 8 bytes makes
            // arraycopy throw; the catch reports it and no receiver is registered. The receiver
            // itself gets the full byte array and DeviceManager's intent filter.
            if (UserInfo.isLogin()) {
                byte[] codeb = MainApplication.userInfo.getCode().getBytes();
                codeBytes = new byte[8];
                System.arraycopy(codeb, 0, codeBytes, 0, 8);
                BlueToothBroadcast btr = new BlueToothBroadcast(this, codeb);
                btr.release();
                registerReceiver(btr, DeviceManager.buildIntentFilter());
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    // 检测每日签到事务
    public void checkDaySign(){
        // Defaults to 0 until a sign time is stored. GetDayToSignData stores the time only after
        // it receives at least one item.
        long lastSignEverydayTime
                = SpUtil.getLongOrDefault(this, "sign_everyday_time_last", 0);
        boolean isToday = DateUtil.isToday(lastSignEverydayTime);
        if (!isToday) {
            signDataTask = new GetDayToSignData()
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onCustomLoaded(boolean error, BuddhaCustomBean buddha, String errorMessage) {
        try{
            // Posts message 310 whatever the result, so its listeners refresh from their own data.
            EventBus.getDefault().post(new EventBusMessage(310));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void appendBuddhaList(List<BuddhaItemBean> data) {

    }

    @Override
    public void showBuddhaList(List<BuddhaItemBean> data, String err) {
        try{
            // Reconciles the local GDBuddhaBean rows with the server list by buddhaId. A matched
            // row is selected at position 0 and an unmatched one is deselected at position -1;
            // both lose their custom settings and are marked as synced. Example: with local ids 1,
            // 2, 3 and server list [2], id 2 goes to position 0 and ids 1 and 3 to -1. A null or
            // empty server list leaves the table untouched.
            GDBuddhaDao buddhaDao = new GDBuddhaDao(this);
            List<GDBuddhaBean> buddhaBeans = buddhaDao.loadAll();
            if (data!=null && data.size() > 0) {
                boolean bo = false;
                for (int i = 0; i<buddhaBeans.size(); i++) {
                    for (int j = 0; j<data.size(); j++) {
                        if (data.get(j).getBuddhaId()==buddhaBeans.get(i).getBuddhaId()) {
                            buddhaBeans.get(i).setSelected(true);
                            buddhaBeans.get(i).setPosition(0);
                            buddhaBeans.get(i).setBuddhaCustomType(0);
                            buddhaBeans.get(i).setBuddhaCustomId(0);
                            buddhaBeans.get(i).setCustom(false);
                            buddhaBeans.get(i).setSuccessUpdateToServer(true); // 已经更新到服务端
                            buddhaDao.update(buddhaBeans.get(i));
                            bo = true;
                        }
                    }
                    if (!bo) {
                        buddhaBeans.get(i).setSelected(false);
                        buddhaBeans.get(i).setPosition(-1);
                        buddhaBeans.get(i).setBuddhaCustomType(0);
                        buddhaBeans.get(i).setBuddhaCustomId(0);
                        buddhaBeans.get(i).setCustom(false);
                        buddhaBeans.get(i).setSuccessUpdateToServer(true); // 已经更新到服务端
                        buddhaDao.update(buddhaBeans.get(i));
                    }
                    // Reset for each local row, so a match on one row does not mark the rows after
                    // it.
                    bo = false;
                }
            }
            // The custom layout is refreshed after reconciling, and also when the server list is
            // empty.
            customPresenter.refreshCustom();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSaveResult(boolean error, String message) {

    }

    @Override
    public void onCustomSaved() {

    }

    @Override
    public void onCustomDeleted(boolean error, int customId, String message) {

    }

    @Override
    public void onCustomMoved(boolean error, int customId, String message) {

    }

    @Override
    public void showLoading2(boolean onlyActivity) {
        // A presenter's loading callback continues the startup chain with the daily sign check and
        // the festival reminder.
        checkDaySign();
        showFestivalRemind();
    }

    @Override
    public void showResult(boolean error, String message) {

    }

    @Override
    public void onLoadStart() {

    }

    // 切换 fragment 的显示
    public void switchFragmentTab(int index){
        // A public entry that handles only positions 0 and 4; other values commit an empty
        // back-stack entry. It does not change which bottom-bar slot is selected.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                ft.hide(secondFragment).hide(thirdFragment).hide(fourthFragment)
                        .hide(userCenterFragment)
                        .show(firstFragment);
                break;
            case 4:
                ft.hide(firstFragment).hide(secondFragment).hide(thirdFragment)
                        .hide(fourthFragment)
                        .show(userCenterFragment);
                break;
            default:
                break;
        }
        ft.addToBackStack(null).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 33 from any request switches to position 2, the fourthFragment. Every result
        // is also forwarded to UMShareAPI's handler.
        if (resultCode == 33) {
            switchFragment(2);
            selectBottomTab(2);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // View onClick
    @OnClick({R.id.bottom_layout1, R.id.bottom_layout2, R.id.bottom_layout4, R.id.bottom_layout5, R.id.home_everyday_get_tv,
            R.id.home_everyday_delete_iv, R.id.bottom_layout3})
    public void onClick(View v) {
        // Taps on the slot that is already selected are ignored. Slots 3 and 2 also post messages
        // 81 and 92 so their fragments can react.
        switch (v.getId()) {
            case R.id.bottom_layout3:
                // 判断当前view是否被选择
                if (mBottomLayout3.isSelected())
                    return;
                switchFragment(3);
                // 设置当前界面
                selectBottomTab(3);
                EventBus.getDefault().post(new EventBusMessage(81));
                break;
            case R.id.bottom_layout1: // 首页
                // 判断当前view是否被选择
                if (mBottomLayout1.isSelected())
                    return;
                // 首页
                switchFragment(0);
                // 设置当前界面
                selectBottomTab(0);
                break;
            case R.id.bottom_layout2:
                // 判断当前view是否被选择
                if (mBottomLayout2.isSelected())
                    return;
                switchFragment(1);
                // 设置当前界面
                selectBottomTab(1);
                EventBus.getDefault().post(new EventBusMessage(92));
                break;
            case R.id.bottom_layout4:
                if (mBottomLayout4.isSelected())
                    return;
                switchFragment(2);
                selectBottomTab(2);
                break;
            case R.id.bottom_layout5: // 个人
                if (mBottomLayout5.isSelected())
                    return;
                switchFragment(4);
                // 设置当前view被选择
                selectBottomTab(4);
                if (UserInfo.isLogin()) {
                    // 如果登录了，将底部的tab栏现实为“我”
                    mBottomText5.setText(getString(R.string.my));
                } else {
                    // 如果没有登录，显示去登录
                    mBottomText5.setText(getString(R.string.no_login_tip));
                }
                break;
            // Claiming requires login; otherwise the login page opens. Claiming and closing both
            // hide the entry and store reward_everyday_close_time, which updateEverydayReward
            // (seven-day rule) and showLightRewards (same-day rule) read.
            case R.id.home_everyday_get_tv: //获取每日光明奖励
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                mEverydayLayout.setVisibility(View.GONE);
                SpUtil.putLong2(this, "reward_everyday_close_time", System.currentTimeMillis());

                startActivity(new Intent(this, LightMyRecordActivity.class));
                break;
            case R.id.home_everyday_delete_iv: // 关闭每日奖励入口
                mEverydayLayout.setVisibility(View.GONE);
                SpUtil.putLong2(this, "reward_everyday_close_time", System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState); // 从后台重建，系统使用的是savedInstanceState

            //首先进行服务器地址的选择
            selectServerUrl();
            //进行服务器的预连接
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //预连接
                    warmUpHttpConnections();
                }
            }, 3000); // 3秒连接服务器

        // Server selection has already started and the warm-up is scheduled for 3 s later, both
        // off the main thread. The layout chosen here must provide the ids that ButterKnife binds
        // next. Views must be bound before initData, and initData must run before setupFragments,
        // whose selectBottomTab needs animationManage.
        if (PackageJudgeUtil.isSeaPackage(this)) {
            setContentView(R.layout.activity_main_center, false);
        } else {
            setContentView(R.layout.activity_main, false);
        }
        //注入视图
        ButterKnife.bind(this);
        // 注册事件通知者到总线事件
        EventBus.getDefault().register(this);
        //初始化数据
        initData();
        //启动计步服务
        startStepService();
        //对碎片化进行处理
        setupFragments(savedInstanceState);
        //进行crash 异常的处理
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The crash handler is installed only after the services and fragments are set up.
        crashHandler.init(MainApplication.instance);
        // The keep-alive service starts last; onDestroy stops it through keepAliveIntent.
        startKeepAliveService();
    }

    // 取消事件通知者事件
    @Override
    protected void onDestroy() {
        // Detaches the socket observer, stops the services, unbinds views, leaves EventBus,
        // cancels the stored tasks with interruption and releases the bell player. An exception
        // ends the cleanup at that step and is reported.
        super.onDestroy();
        try {
            if (UdpSocketClient.instance != null) {
                UdpSocketClient.instance.deleteObserver(this);
            }

            if(chatServiceIntent!=null){
                stopService(chatServiceIntent);
            }

            if(keepAliveIntent!=null){
                stopService(keepAliveIntent);
            }

            //取消butterKnife 视图持有
            ButterKnife.unbind(this);
            // 取消事件通知者事件
            EventBus.getDefault().unregister(this);

            //取消版本检测任务
            if (null != versionTask) {
                versionTask.cancel(true);
                versionTask = null;
            }
            //下载任务
            if (null != downTask) {
                downTask.cancel(true);
                downTask = null;
            }
            //登录任务
            if (null != loginTask) {
                loginTask.cancel(true);
                loginTask = null;
            }
            //地址任务
            if (null != addressTask) {
                addressTask.cancel(true);
                addressTask = null;
            }

            //聊天服务任务
            if (null != chatServiceTask) {
                chatServiceTask.cancel(true);
                chatServiceTask = null;
            }

            //响铃
            if (null != bellPlayer) {
                bellPlayer.release();
                bellPlayer = null;
            }
            //点击任务
            if (null != bannerClickTask) {
                bannerClickTask.cancel(true);
                bannerClickTask = null;
            }
            //礼物列表任务
            if (null != giftListTask) {
                giftListTask.cancel(true);
                giftListTask = null;
            }
            //功德主任务
            if (null != meritOwnerTask) {
                meritOwnerTask.cancel(true);
                meritOwnerTask = null;
            }

        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 在主线程更新事件消息的接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage msg) {
        try {
            /**
             * 消息提醒
             */
            if (83 == msg.getType()) {
                // Message 83 refreshes the unread badges.
                refreshUnreadTips();
            }
            // Message 80 follows a login-state change, as posted by Logined after a successful
            // login. When logged in, it sets the label, uploads the device token if one is stored
            // but not yet bound, refreshes the Buddha list and updates the reward entry. When
            // logged out, it sets the label and deletes every cached custom Buddha row. Message 80
            // also reaches the last branch of the chain below.
            if (80 == msg.getType()) {
                MusicAppraise.getInstance().initChannel(MainActivity.this);
                //更改个人
                if (UserInfo.isLogin()) {
                    mBottomText5.setText(getString(R.string.my));

                    String deviceToken = SpUtil.getStringOrDefault(MainActivity.this, "sp_umeng_device_token", "");
                    if (!TextUtils.isEmpty(deviceToken)) {
                        boolean isBind = SpUtil.getBooleanOrDefault(MainActivity.this, "sp_bind_user_umeng_device_token", false);
                        if (!isBind) {
                            MainApplication.instance.uploadDeviceToken(deviceToken, "login");
                        }
                    }

                    operatePresenter.refresh();

                    //更新显示每日获取
                    updateEverydayReward();
                } else {
                    mBottomText5.setText(getString(R.string.no_login_tip));
                    // 如果没有登录，在数据库中删除所有佛菩萨缓存数据
                    BuddhaCustomDao buddhaCustomDao = new BuddhaCustomDao(MainActivity.this);
                    buddhaCustomDao.deleteAll();
                }
            }
            // Navigation messages: 279 goes to position 2 (or opens DynamicHomeActivity in the
            // Baifo flavour), 327 to 4, 340 to 3 and 351 to 1. Message 334 applies the Locale
            // carried in the message and recreates the activity; 346 only recreates. onNewIntent
            // posts several of these messages.
            if (279 == msg.getType()) {
                if (!PackageJudgeUtil.isBaifoPackage(this)) {
                    selectBottomTab(2);
                    switchFragment(2);
                } else {
                    startActivity(new Intent(this, DynamicHomeActivity.class));
                }
            } else if (327 == msg.getType()) {
                selectBottomTab(4);
                switchFragment(4);
            } else if (334 == msg.getType()) {
                // 检查语言设置
            Locale locale = (Locale) msg.getContent();
              if (locale != null)
                    Utils.setLocale(this, locale);
                // 更新当前的activity
              recreate();
            } else if (340 == msg.getType()) {
                selectBottomTab(3);
                switchFragment(3);
            } else if (346 == msg.getType()) {
                recreate();
            } else if (351 == msg.getType()) {
                selectBottomTab(1);
                switchFragment(1);
            } else if (80 == msg.getType()) {
                // For message 80, creates a fresh presenter and posts the user sign.
                signPresenter = new UserSignPresenter(this, this);
                signPresenter.postUserSign();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 按返回键执行的效果
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses less than 2000 ms apart send "stop" to KeepAliveService and end the process
        // with System.exit(0); otherwise a toast appears and the timer restarts. Example: presses
        // at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast again.
        // The back key is consumed in both cases.
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTime - lastBackPressTime < 2000) {
                keepAliveIntent = new Intent(this, KeepAliveService.class);
                keepAliveIntent.setAction("stop");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(keepAliveIntent);
                } else {
                    startService(keepAliveIntent);
                }
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent){ //后台重新进入前台运行.
        super.onNewIntent(intent);
        // A missing schema_data_tag reads as 0 and does nothing. Tags 21, 23, 31 and 27 become
        // messages 327, 279, 351 and 340, which onEventMainThread turns into tab switches.
        // Example: tag 21 becomes 327, which opens position 4, the user center.
        if(intent == null) return;
        try{
            int schema_data_tag = intent.getIntExtra("schema_data_tag", 0); // 如果无法获取tag设置tag 为零
            if(schema_data_tag == 21){
                EventBus.getDefault().post(new EventBusMessage(327));
            }else if(schema_data_tag == 23){
                EventBus.getDefault().post(new EventBusMessage(279));
            }else if(schema_data_tag == 31){
                EventBus.getDefault().post(new EventBusMessage(351));
            }else if(schema_data_tag == 27){
                EventBus.getDefault().post(new EventBusMessage(340));
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 转到前台，可以与用户进行交互
    @Override
    protected void onResume() {
        super.onResume();
    }

    //完全停止
    @Override
    protected void onStop() {
        super.onStop();
    }

    // 窗口焦点改变时候调用
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Display metrics are recomputed while none are stored or while the visible height still
        // equals the full screen height.
        if (hasFocus) {
            // 尚未初始化，或高度与屏幕高度一致时
            if (MainApplication.visibleDisplayHeight == 0 || MainApplication.visibleDisplayHeight == Utils.getScreenSize(MainActivity.this).y) {
                // 初始化参数
                initAppSettings();
            }
        }
        // 将焦点变化传给第一个fragment
        if (firstFragment instanceof fOnFocusListenable) {
            ((fOnFocusListenable) firstFragment).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void showSwitchSet(boolean error, SystemSwitchSetBean switchSet, String errorMessage) {
        // Both helpers read the configuration through switchSetPresenter.getSwitchSet(), not
        // through the switchSet argument.
        if(error) {
            try {
                updateEverydayReward();

                saveStartupPics();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        //收到socket 消息时刷新未读数。
        refreshUnreadTips();
    }

    @Override
    public void showLightRewards(List<DtoLightWelfare> lightWelfares, boolean awardFlag) {
        try {
            // Returns when the views are not bound.
            if(mEverydayLayout == null)
                return;
            // The entry shows when the server sets awardFlag and the user has not closed it today;
            // onClick stores the close time it checks.
            if (awardFlag) {
                boolean isClose = DateUtil.isToday(SpUtil.getLongOrDefault(
                        MainActivity.this
                        , "reward_everyday_close_time", 1513740608));
                if (!isClose) {
                    mEverydayLayout.setVisibility(View.VISIBLE);
                } else {
                    mEverydayLayout.setVisibility(View.GONE);
                }
            } else {
                mEverydayLayout.setVisibility(View.GONE);
            }
            // The first welfare's three URLs are saved in preferences, and the whole list is
            // broadcast as message 241.
            if (lightWelfares != null && lightWelfares.size() > 0) {
                SpUtil.putString2(MainActivity.this, "light_reward_get", lightWelfares.get(0).getLighGetRewardUrl());
                SpUtil.putString2(MainActivity.this, "light_home", lightWelfares.get(0).getLightIndexUrl());
                SpUtil.putString2(MainActivity.this, "light_user_home", lightWelfares.get(0).getLighUserCenterUrl());
                // 通知其他页面
                EventBus.getDefault().post(new EventBusMessage(241, lightWelfares));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Update check. onPreExecute builds AutoUpdate on the main thread, and doInBackground returns
     * its version result, or 0 on any exception, including a null autoUpdate. onPostExecute shows
     * UpdateDialog when the result is above 0 and the "update_dialog" preference, true by default,
     * allows it.
     */
    private class CheckVersion extends AsyncTask<String, Integer, Integer> {
        private AutoUpdate autoUpdate;

        @Override
        protected Integer doInBackground(String... params) {
            try{
                return autoUpdate.checkForUpdate();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer versionCode) {
            super.onPostExecute(versionCode);
            try {

                if (versionCode > 0 && SpUtil.getBooleanOrDefault(MainActivity.this, "update_dialog", true)) {
                    new UpdateDialog().showUpdateDialog(
                            MainActivity.this, AutoUpdate.latestVersionName + "", AutoUpdate.updateNotes + "");
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try{
                autoUpdate = new AutoUpdate(MainActivity.this);
            }catch(Exception e){
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * 登录app
     */
    private class Logined extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            // 10001 marks success, meaning the call returned with an empty Error string. The
            // Result object is converted to JSON and back into a UserInfo, which replaces
            // MainApplication.userInfo.
            int result = 0;
            try{
                AppCall appCall = User.Logined();
                if (appCall != null && "".equals(appCall.Error)) {
                    LogUtil.getInstance().logDebug(TAG, "Logined: " + appCall);
                    String json = new Gson().toJson(appCall.Result);
                    MainApplication.userInfo = new Gson().fromJson(json,
                            UserInfo.class);
                    result = 10001;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try{
                // On success, posts messages 27, 74 and 80 (onEventMainThread handles 80),
                // refreshes the badges and loads the user's addresses. The user entry is reported
                // whatever the outcome.
                if (10001 == result) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                    //更新未读取的记录
                    refreshUnreadTips();
                    // 获取地址
                    addressTask = new ListUserAddress().executeOnExecutor(
                            Executors.newCachedThreadPool());
                }
                reportUserEnter(); // 无论是否登录成功都向服务器报告用户进入
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 领取勋章
     */
    private class ReceiveMedal extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            try{
                // Posts the level id and returns the server's integer; any exception returns null.
                int levelId = params[0];
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.ReceiveMedal(levelId),
                        new TypeToken<Integer>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try{
                // A result above 0 shows the success toast and anything else the failure toast. A
                // null result throws on unboxing, the catch reports it, and no toast appears.
                if(result > 0){
                    Toast.makeText(MainActivity.this, getString(R.string.receive_success), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MainActivity.this, getString(R.string.receive_fail), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 上报设备信息
     */
    private class postDown extends AsyncTask<String, String, String> {

        /**
         * Runs once per install. doInBackground sends the Android ID, the version name and
         * Config.channel. onPostExecute writes the "IsPosted" marker without looking at msg, so
         * initData does not start this task again.
         */
        String androidId = "";

        protected String doInBackground(String... param) {
            String success = "";
            try {
                androidId = Settings.Secure.getString(
                        MainActivity.this.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String version = Utils.getVersionName(MainActivity.this);
                AppCall appCall = User.postDown(androidId, "" + version,""+Config.channel );
                // Any non-null reply counts as success and returns "10001".
                if (null != appCall) {
                    success = "10001";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return success;
        }

        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            try{
                PreferencesUtils.setAppUtilString(
                        MainActivity.this, "Down", "IsPosted");
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Reports a banner click by its id; the reply is not used.
     */
    private class GetClickById extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... params) {
            int advertisingId = params[0];
            try{
                DataHandle<String> dataHandle = new DataHandle<>(new String());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetBannerClickById(advertisingId),
                        new TypeToken<String>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Appends at most the first eight gifts to MainApplication.giftList: 12 returned gifts add
     * items 0 to 7, and 5 returned add all 5. The list is appended to, never cleared here.
     */
    private class GetGiftList extends AsyncTask<Void, Void, List<PrizeGiftBean>> {

        @Override
        protected List<PrizeGiftBean> doInBackground(Void... params) {
            try{
                DataHandle<List<PrizeGiftBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.GetGiftList(),
                        new TypeToken<List<PrizeGiftBean>>() {
                        }.getType());
                return dataHandle.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PrizeGiftBean> result) {
            super.onPostExecute(result);
            if (result == null)
                return;
            if(result.size() > 8){
                for(int i = 0; i < 8; i++){
                    MainApplication.giftList.add(result.get(i));
                }
            }else{
                MainApplication.giftList.addAll(result);
            }
        }
    }

    /**
     * Appends a non-empty address list to MainApplication.userAddressList; a null or empty result
     * changes nothing.
     */
    private class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>>{

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... voids) {
            try{
                DataHandle<List<DtoUserAddressApiBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListUserAddress(),
                        new TypeToken<List<DtoUserAddressApiBean>>() {
                        }.getType());
                return dataHandle.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> dtoUserAddressApiBeans) {
            super.onPostExecute(dtoUserAddressApiBeans);
            if(dtoUserAddressApiBeans != null && dtoUserAddressApiBeans.size() > 0){
                MainApplication.userAddressList.addAll(dtoUserAddressApiBeans);
            }
        }
    }

    // 获取聊天服务配置
    private class GetChatService extends AsyncTask<Void, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Void... params) {
            try {
                // The response sign stored by the last successful fetch is loaded into
                // MainApplication.chatServiceSign before the request. A successful reply saves the
                // ChatService config along with its new sign. doInBackground returns null on every
                // path.
                String responseSign = SpUtil.getString2(MainActivity.this, "GetChatService");
                if (!TextUtils.isEmpty(responseSign)) {
                    MainApplication.chatServiceSign = responseSign;
                }
                AppCall appCall = britenex.buddha.appCenter.System.getChatService();
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    ChatService chatService = gson.fromJson(gson.toJson(appCall.Result), ChatService.class);
                    SpUtil.saveChatService(MainActivity.this, chatService);
                    SpUtil.putString2(MainActivity.this, "GetChatService", appCall.ResponseSign);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                // Reads the stored config back after the request; the value is not kept here.
                SpUtil.getChatService(MainActivity.this);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    // 保存生日卡片截图到相册
    private class SetCalendarTask extends AsyncTask<Integer, Void, Boolean> {
        boolean result = true;

        @Override
        protected Boolean doInBackground(Integer... params) {

            boolean bool = false;
            try {
                // A null screenshot means onPreExecute could not capture the card.
                if(screenshot==null)
                {
                    //截图失败
                    result = false;
                    return false;
                }

                // From Android Q on, the JPEG (quality 80, named fotang.jpg) goes to the path from
                // PathUtil.getTempApkPath; earlier versions use the download image dir. An empty
                // returned path means the save failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    screenshotPath = BitmapUtil.saveJpeg(screenshot,
                            PathUtil.getTempApkPath(MainActivity.this),
                            "fotang.jpg", 80);
                } else {
                    screenshotPath = BitmapUtil.saveJpeg(screenshot,
                            PathUtil.getDownloadImageDir(), "fotang.jpg", 80);
                }
                if (!TextUtils.isEmpty(screenshotPath)) {
                    // Inserts the bitmap into MediaStore and broadcasts a media scan for the saved
                    // file.
                    MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, screenshotPath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(screenshotPath));
                    intent.setData(uri);
                    sendBroadcast(intent);

                    //成功
                    result = true;
                } else {
                    //失败
                    result = false;
                }
                bool = result;
            } catch (Exception error) {
                ExCatch.catchUpLoad(error);
                // Recycles the bitmap when saving fails.
                if (screenshot != null) {
                    screenshot.recycle();
                }
                //失败
                result = false;
            }

            return bool;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            try {
                // Ends the loading state begun in onPreExecute and shows a toast with the outcome.
                dismissLoading();
                if(result)
                {
                    showToast(getString(R.string.save_to_alum_success));
                }
                else
                {
                    showToast(getString(R.string.save_to_alum_error));
                }
            } catch (Exception error) {
                ExCatch.catchUpLoad(error);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try
            {
                //获取截图
                shareLayout.setDrawingCacheEnabled(true);
                // onPreExecute runs on the main thread, where the view can be drawn. The drawing
                // cache is copied with createBitmap before the cache is switched off.
                shareLayout.buildDrawingCache();
                Bitmap cacheBitmap = shareLayout.getDrawingCache();
                screenshot = Bitmap.createBitmap(cacheBitmap);
                shareLayout.setDrawingCacheEnabled(false);
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    // 获取功德主数据
    private class GetMeritOwnerRequest extends AsyncTask<Void, Void, MeritOwnerBean> {
        private String errorToast = "";

        @Override
        protected MeritOwnerBean doInBackground(Void... params) {
            MeritOwnerBean meritOwnerBean = null;
            try {
                DataHandle<MeritOwnerBean> dataHandle = new DataHandle<>(new MeritOwnerBean());
                dataHandle = dataHandle.appCallPost(AppCallPost.getUserMeritOwnerInfo()
                        ,new TypeToken<MeritOwnerBean>(){}.getType());
                meritOwnerBean = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception error) {
                ExCatch.catchUpLoad(error);
            }
            return meritOwnerBean;
        }

        @Override
        protected void onPostExecute(MeritOwnerBean meritOwnerBean) {
            super.onPostExecute(meritOwnerBean);
            // 解析数据
            try {
                // A non-null result replaces MainApplication.meritOwner; a failed request leaves
                // the previous value.
                if (meritOwnerBean != null) {
                    MainApplication.meritOwner = meritOwnerBean; // 获取到并保存到application
                }
            } catch (Exception error) {
                ExCatch.catchUpLoad(error);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    // 获取签到数据
    private class GetDayToSignData extends AsyncTask<Integer, Void, List<NewsBean>> {

        @Override
        protected List<NewsBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(702, 1, 1),
                        new TypeToken<List<NewsBean>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            super.onPostExecute(result);
            try
            {
                // With at least one item, stores the sign time, shows the dialog for the first
                // item, then posts the sign for logged-in users or opens the login page for
                // others. An empty list stores nothing, so checkDaySign fetches again next time.
                if(result.size() > 0){
                    //设置上次签到的时间.
                    SpUtil.putLong2(MainActivity.this
                            , "sign_everyday_time_last"
                            , System.currentTimeMillis());
                    showDaySignDialog(result.get(0));
                    if (UserInfo.isLogin()) {
                        alreadySignText.setVisibility(View.VISIBLE);
                        signPresenter.postUserSign();
                    } else {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                }

            } catch (Exception error) {
                ExCatch.catchUpLoad(error);
            }
        }
    }

}
