/*
 * Runs the chanting screen, where taps on a prayer bead, a one-second auto loop or voice
 * recognition results each add to today's count, the goal count and the pending session record.
 * onViewCreated calls initView and then initData. initData starts background tasks that fetch
 * today's server totals and read the selected Buddha images into a ViewPager, and it resends any
 * unsent record cached in preferences. Every counting path goes through addNianfoCount, which
 * keeps chantRecord current. PostChantBuddhaPost sends that record on Save or on exit. EventBus
 * messages handled in onEventMainThread change the goal, bead style, images and Bluetooth counter
 * state, or start the exit, and onDestroyView cancels the tasks, timers and loops.
 */
package britenex.buddha.fotang.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.PostChantBuddha;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.IFlyTekNianFoManager;
import britenex.buddha.fotang.activity.HomeworkActivity;
import britenex.buddha.fotang.activity.NianFoContinuedActivity;
import britenex.buddha.fotang.activity.NianFoPaimingNewActivity;
import britenex.buddha.fotang.activity.NianfoTargetActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.adapter.NianFoPagerAdapter;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gongxiu.view.NianFoView;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CardView;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修行界面
 *
 */
public class NianFoZJFragment extends BaseFragment implements IFotangCustomV {


    @Bind(R.id.muyu_control)
    ImageView muyuControl;
    @Bind(R.id.save)
    TextView mSave;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.fo_tang_xiang_smoke)
    ImageView mFoTangXiangSmoke;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mFoTangFoxiang;
    @Bind(R.id.fo_tang_huixiang)
    ImageView mFoTangHuixiang;
    @Bind(R.id.fo_tang_chanhui)
    ImageView mFoTangChanhui;
    @Bind(R.id.fo_tang_light_left)
    ImageView mFoTangLightLeft;
    @Bind(R.id.fo_tang_light_right)
    ImageView mFoTangLightRight;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView mFoTangLightLeftFlame;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView mFoTangLightRightFlame;
    @Bind(R.id.fo_tang_huaping_left)
    ImageView mFoTangHuapingLeft;
    @Bind(R.id.fo_tang_huaping_right)
    ImageView mFoTangHuapingRight;
    @Bind(R.id.fotang_panzi_left)
    ImageView mFotangPanziLeft;
    @Bind(R.id.fo_tang_xiang)
    ImageView mFoTangxiang;
    @Bind(R.id.fo_tang_panzi_right)
    ImageView mFoTangPanziRight;
    @Bind(R.id.fo_tang_start_btn)
    TextView mFoTangStartBtn;
    @Bind(R.id.fo_tang_root_layout)
    FrameLayout mFoTangRootLayout;
    @Bind(R.id.animation_view1)
    NianFoView mAnimationView1;
    @Bind(R.id.animation_view2)
    NianFoView mAnimationView2;
    @Bind(R.id.animation_view3)
    NianFoView mAnimationView3;
    @Bind(R.id.fo_tang_circle_image)
    ImageView mFoTangCircleImage;
    @Bind(R.id.fo_tang_guang_rotate)
    ImageView mFoTangGuangRotate;
    @Bind(R.id.fo_tang_guang_rotate_2)
    ImageView mFoTangGuangRotate2;
    @Bind(R.id.fo_tang_circle_layout)
    RelativeLayout mFoTangCircleLayout;

    @Bind(R.id.timer)
    Chronometer mTimer;
    @Bind(R.id.nianfo_paimingnum)
    TextView mNianfoRankNum;
    @Bind(R.id.nianfo_zrongqi)
    RelativeLayout mNianfoZrongqi;
    @Bind(R.id.lifo_pearl0)
    ImageView mLifoPearl0;
    @Bind(R.id.lifo_pearl1)
    ImageView mLifoPearl1;
    @Bind(R.id.lifo_pearl2)
    ImageView mLifoPearl2;
    @Bind(R.id.nianfo_zhijie)
    RelativeLayout mNianfoZhijie;
    @Bind(R.id.nianfo_yigui)
    RelativeLayout mNianfoYigui;
    @Bind(R.id.nianfo_faxinmubiao)
    TextView mFaxin;
    @Bind(R.id.nianfo_faxinmubiao_title)
    TextView mFaxinTitle;
    @Bind(R.id.fotang_nianfo_yigui)
    TextView mFotangNianfoYigui;

    @Bind(R.id.nianfo_shounum)
    EditText mNianfoShounum;
    @Bind(R.id.nianfo_zongnum)
    TextView mNianfoZongNum;
    @Bind(R.id.nianfo_jinrinum)
    TextView mNianfoJinriNum;
    @Bind(R.id.nianfo_share)
    ImageView mNianfoShare;
    @Bind(R.id.nianfo_data_ll)
    LinearLayout mNianfoDataLl;
    @Bind(R.id.nianfo_cardview)
    CardView mNianfoCardview;
    @Bind(R.id.nianfo_jiancinum)
    TextView mNianfoJianciNum;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;
    @Bind(R.id.nianfo_setting)
    ImageView mNianfoSetting;
    @Bind(R.id.content_bg)
    LinearLayout mTempleBGLayout;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout mFoTangTributeLayout;
    @Bind(R.id.nianfo_data_item0)
    RelativeLayout mNianfoDataItem0;
    @Bind(R.id.nianfo_data_item1)
    RelativeLayout mNianfoDataItem1;
    @Bind(R.id.nianfo_data_item2)
    RelativeLayout mNianfoDataItem2;
    @Bind(R.id.lifo_pearl_voice0)
    ImageView mPearlSpeech0;
    @Bind(R.id.lifo_pearl_voice2)
    ImageView mPearlSpeech2;
    @Bind(R.id.nianfo_start)
    TextView mNianfoStart;
    /**
     * Inflated root, kept so click cases can look up the tip box by id.
     */
    private View rootView;
    @Bind(R.id.nianfo_title)
    LinearLayout mNianfoTitle;
    @Bind(R.id.nianfo_tishikuang)
    LinearLayout mNianfoTishikuang;
    @Bind(R.id.save_left)
    TextView mSaveLeft;
    @Bind(R.id.left_trans)
    LinearLayout leftTrans;
    @Bind(R.id.center_trans)
    LinearLayout centerTrans;
    @Bind(R.id.right_trans)
    FrameLayout rightTrans;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.left_slide)
    ImageView leftSlide;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.dtotribute)
    RelativeLayout mDtotribute;
    @Bind(R.id.fo_tang_tribute_bg)
    ImageView mFoTangTributeBg;
    @Bind(R.id.fotang_nianfo_paiming)
    RelativeLayout mFotangNianfoPaiming;
    /**
     * Declared and never assigned in this class; the muyu sound, not the vibrator, is what
     * vibrateEnabled gates.
     */
    private Vibrator vibrator;
    private AsyncTask loadTask;
    /**
     * Read only by the fo_tang_foxiang click case, which does nothing when it is null.
     */
    private GDBuddhaBean currentBuddha;
    /**
     * beginDate and zBeginTime mark the start of the current batch and reset after each successful
     * post; endDate and zEndTime are refreshed on every count, so chantRecord always carries the
     * latest end.
     */
    private String beginDate = "", endDate = "", zBeginTime = "", zEndTime = "";
    /**
     * Today's count: replaced by the server value when GetChantBuddhaDataByDatePost returns, and
     * raised locally by each count; the screen always shows it plus manualCount.
     */
    private int dayTimes = 0;
    /**
     * Counts added since the screen opened or since the last successful Save, displayed as
     * progress against targetCount.
     */
    private int faxinCount = 0;
    /**
     * Goal count, read from preferences with a default of 1080 and replaced by event type 68.
     */
    private int targetCount = 0;
    private String buddhaName = "";
    /**
     * Count loaded from preferences and raised by event type 69; it is added both to the displayed
     * today total and to the Ztimes sent in each record.
     */
    private int manualCount = 0;
    private AnimationManage animationManage;
    /**
     * The record that the next post sends; addNianfoCount rewrites its fields on every count, and
     * a successful post swaps in a fresh empty record.
     */
    private PostChantBuddha chantRecord;
    private TributeDateBaseDao tributeDao;
    private boolean running = false;
    /**
     * Id returned by the last successful post, handed to the share dialogs.
     */
    private int opId = 0;
    private boolean musicActive = false;
    /**
     * When true, event type 96 ends the session in place instead of submitting and leaving.
     */
    private boolean stopPending = false;
    private int tributeIndex = 0;
    /**
     * Failed exit posts while the network is up; the screen closes on the fourth such failure (see
     * PostChantBuddhaPost).
     */
    private int retryCount = 0;
    /**
     * Frame animation restarted on each count; setPearlBackground fills it, and event type 78
     * clears it so the next tap loads the new style.
     */
    private AnimationDrawable pearlAnimation;
    /**
     * Set once the record-audio permission is known to be granted; the voice button asks for it
     * while this is false.
     */
    private boolean hasAudioPermission = false;
    private boolean muyuEnabled = true;
    private IFlyTekNianFoManager voiceManager;
    private Thread voiceThread;
    /**
     * Stored under pearl_is_vibrator and flipped by the muyu_control button; when true each count
     * plays the muyu sound.
     */
    private boolean vibrateEnabled;
    private MediaPlayer muyuPlayer;
    private static final String TAG = "FoTangZZragment";
    private AsyncTaskManage asyncTaskManage;
    private NianFoPagerAdapter pagerAdapter;
    /**
     * Page fragments for the ViewPager, cleared and refilled on every image reload.
     */
    private List<NianFoFoXiangFragment> nianFoFoXiangFragments = new ArrayList<>();
    private List<GDBuddhaBean> buddhaList;
    private int currentPage = 0;//当前是第几页
    /**
     * Counts made since the last successful post; the voice polling thread compares recognizer
     * results against it.
     */
    private int sessionTimes;
    private Timer timer;
    /**
     * Zero means counts pushed by event type 359 are ignored; event type 361 loads the real value
     * from preferences.
     */
    private int blueToothChannel = 0;//默认是关闭
    private DtoCbLessionBean lessonBean;
    @Bind(R.id.nianfo_count)
    TextView nianfoCount;
    @Bind(R.id.nianfo_count_layout)
    LinearLayout nianfoCountLayout;
    private BlueToothBroadcast blueToothBroadcast;
    private AsyncTask chantTimesTask;
    /**
     * Device count at connection or at the last device post, used as the baseline for the next
     * device post.
     */
    private int startCount = 0;
    @Bind(R.id.book_name)
    TextView bookName;
    private AsyncTask pendingTask;
    /**
     * Running total raised by every count alongside the other counters.
     */
    private int chantCount;
    private boolean autoNianfo;
    private Handler autoHandler;
    private AsyncTask chantDataTask;
    private AsyncTask otherBuddhaTask;
    private AsyncTask extraTask;
    /**
     * Source of the custom Buddha entry and its background; it must exist before OtherBuddhaListDB
     * finishes, because that task reads it.
     */
    private FoTangCustomPresenter customPresenter;//自定义佛菩萨


    /**
     * Shown when the selected Buddha list is empty. The first button only closes the dialog, and
     * the second opens TempleActivity.
     */
    private void showQuitDialog() {
        new DialogUtil(getActivity(), getString(R.string.please_buddha_tip), getString(R.string.gx_start_dialog_close), getString(R.string.release_animals), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                getActivity().startActivity(new Intent(getActivity(), TempleActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * On API 23 and above, if record-audio is not yet granted, it asks for microphone and storage
     * access with request code 0x10 and lets onRequestPermissionsResult start voice counting.
     * Otherwise, and on older versions where permissions are granted at install, it starts at
     * once.
     */
    private void startVoiceCheck() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    hasAudioPermission = false;
                    requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0x10);
                } else {
                    hasAudioPermission = true;
                    // The bead animation is prepared before listening starts, so counts that
                    // arrive from voice results have an animation to restart.
                    setPearlBackground(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0));
                    startVoiceNianfo();
                }
            } else {
                hasAudioPermission = true;
                setPearlBackground(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0));
                startVoiceNianfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载自定义的背景图片
    private void initCustomBg() {
        // The custom background is used only when custom data exists, its status is 1, and its
        // path is non-empty; the file must also exist on disk. Every other case falls back to
        // fo_tang_bg2.
        if (customPresenter != null && customPresenter.getCustomData() != null
                && customPresenter.getCustomData().getStatus() == 1
                && !TextUtils.isEmpty(customPresenter.getCustomData().getBgPath())) {
            if (new File(customPresenter.getCustomData().getBgPath()).exists()) {
                // The bitmap loads asynchronously, so the callback can run after the views have
                // been unbound.
                ImageLoadingManage.loadPlainBitmapIntoTarget(getContext(), customPresenter.getCustomData().getBgPath(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Guards against a view already released by ButterKnife.unbind or an empty
                        // bitmap.
                        if (mNianfoZrongqi != null && resource != null) {
                            Drawable drawable = new BitmapDrawable(resource);
                            mNianfoZrongqi.setBackground(drawable);
                        }
                    }
                }, R.drawable.fo_tang_bg2);
            } else {//如果缓存没有，那么就直接跳往加载默认的就可以了。
                mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
            }
        } else {
            mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
        }
    }

    /**
     * Maps the bead position (0 left, 1 bottom, 2 right) to its motion animation and stores it in
     * pearlAnimation without starting it. Any other value leaves pearlAnimation as it was.
     */
    private void setPearlBackground(int switHint) {
        switch (switHint) {
            case 0:
                mLifoPearl0.setBackgroundResource(R.drawable.anim_pearl_motion_left);
                pearlAnimation = ((AnimationDrawable) mLifoPearl0.getBackground());
                break;
            case 1:
                mLifoPearl1.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                pearlAnimation = ((AnimationDrawable) mLifoPearl1.getBackground());
                break;
            case 2:
                mLifoPearl2.setBackgroundResource(R.drawable.anim_pearl_motion_right);
                pearlAnimation = ((AnimationDrawable) mLifoPearl2.getBackground());
                break;
        }
    }

    /**
     * 佛珠和显示区的隐藏状态
     */
    private void refreshPearlState() {
        try {
            // The stored bead position picks which one of the three beads and tap areas is shown,
            // and which side of the title holds the Save button.
            int selection = SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0);
            switch (selection) {
                case 0:
                    mLifoPearl0.setVisibility(View.VISIBLE);
                    leftTrans.setVisibility(View.VISIBLE);
                    mLifoPearl1.setVisibility(View.GONE);
                    centerTrans.setVisibility(View.GONE);
                    mLifoPearl2.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.GONE);
                    mPearlSpeech0.setVisibility(View.GONE);
                    mPearlSpeech2.setVisibility(View.GONE);
                    mSave.setVisibility(View.VISIBLE);
                    mSaveLeft.setVisibility(View.GONE);
                    break;
                case 1:
                    mLifoPearl0.setVisibility(View.GONE);
                    leftTrans.setVisibility(View.GONE);
                    mLifoPearl1.setVisibility(View.VISIBLE);
                    centerTrans.setVisibility(View.VISIBLE);
                    mLifoPearl2.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.GONE);
                    mSave.setVisibility(View.GONE);
                    mSaveLeft.setVisibility(View.GONE);
                    break;
                case 2:
                    mLifoPearl0.setVisibility(View.GONE);
                    leftTrans.setVisibility(View.GONE);
                    mLifoPearl1.setVisibility(View.GONE);
                    centerTrans.setVisibility(View.GONE);
                    mLifoPearl2.setVisibility(View.VISIBLE);
                    rightTrans.setVisibility(View.VISIBLE);
                    mPearlSpeech0.setVisibility(View.GONE);
                    mPearlSpeech2.setVisibility(View.GONE);
                    mSaveLeft.setVisibility(View.VISIBLE);
                    mSave.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Resets the chronometer base to the current elapsed time, so the displayed session time
     * counts up from zero.
     */
    private void startTimer() {
        try {
            mTimer.setBase(SystemClock.elapsedRealtime());
            mTimer.start();
            mTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                public void onChronometerTick(Chronometer cArg) {
                    //时间跳动的监听
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void showSuccessDialog() {
        new TipDialog(getContext(), "", getString(R.string.card_post_success_huixiang), getString(R.string.know)).show();
    }

    /**
     * Loads the flame frame animation into the view background and starts it; it is used for both
     * candle flames.
     */
    private void startLightAnimation(ImageView imageView) {
        try {
            imageView.setBackgroundResource(R.drawable.animation_fotang_light);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Loads the state animation for the stored bead position and starts it at once. Unlike
     * setPearlBackground, it does not touch pearlAnimation, so it plays once without becoming the
     * per-count animation.
     */
    private void playPearlAnimation(int selection, boolean fromUser) {
        AnimationDrawable pearlAni = null;
        switch (selection) {
            case 0:
                mLifoPearl0.setBackgroundResource(R.drawable.animation_fotang_pearl_state_left);
                pearlAni = ((AnimationDrawable) mLifoPearl0.getBackground());
                break;
            case 1:
                mLifoPearl1.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                pearlAni = ((AnimationDrawable) mLifoPearl1.getBackground());
                break;
            case 2:
                mLifoPearl2.setBackgroundResource(R.drawable.animation_fotang_pearl_state_right);
                pearlAni = ((AnimationDrawable) mLifoPearl2.getBackground());
                break;
        }
        if (pearlAni != null) {
            pearlAni.start();
        }
    }

    //开始语音念佛
    private void startVoiceNianfo() {
        try {
            if (voiceManager == null) {
                voiceManager = new IFlyTekNianFoManager(getContext());
            }
            voiceThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Polls once a second while listening. Example with nianfo_type 0:
                        // sessionTimes 5 and 7 results gives one message, sessionTimes becomes 6,
                        // and the next poll sends another. Results are caught up one per second.
                        while (voiceManager != null && voiceManager.isListening()) {
                            if (voiceManager.getResultCount() > sessionTimes) {
                                // The count itself runs through messageHandler, because
                                // addNianfoCount updates views and must run on the main thread.
                                messageHandler.sendEmptyMessage(0);
                            }
                            Thread.sleep(1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mNianfoStart.setText(getString(R.string.nian_fo_shou_dong));
            //显示今日念佛次数和发心目标
            if (voiceManager != null) {
                // The recognizer's banner shows today's total plus manualCount against the goal.
                // For example, 100 + 20 against 1080 shows 120/1080, formatted by
                // Utils.formatWanCount.
                voiceManager.setLoadingText(getString(R.string.faxin_mu_biao) + "(" + Utils.formatWanCount(getContext(), dayTimes + manualCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
                voiceManager.startListening();
            }
            // Started after startListening, because the loop ends as soon as isListening returns
            // false at a check.
            voiceThread.start();
            // The goal views stay hidden while voice counting runs; stopVoiceNianfo brings them
            // back after one second.
            mFaxin.setVisibility(View.GONE);
            mFaxinTitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //结束语音念佛
    private void stopVoiceNianfo() {
        try {
            if (voiceManager != null) {
                voiceManager.stopListening();
                voiceManager.setLoadingText(getString(R.string.nian_fo_yu_yin_end));
            }
            mNianfoStart.setText(getString(R.string.nian_fo_yu_yin));
            // Waits one second before showing the goal views again, so the recognizer's end text
            // is visible first.
            mNianfoStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFaxin.setVisibility(View.VISIBLE);
                    mFaxinTitle.setVisibility(View.VISIBLE);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Message 0 is the voice thread's request for one count.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        // isTip is true, so voice counts skip the floating Buddha-name text.
                        addNianfoCount(0, true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Read from preferences on every count: 0 adds 1, 1 adds 3, and 2 or any other value adds 10.
     */
    private int nianfoType = 0;

    /**
     * Grows the text from 1.0 to 1.7 times over 2000 ms. After a 2100 ms offset, it shrinks it to
     * 0.1 and raises it by translateY over another 2000 ms. When the set ends it hides the text
     * and shows the success dialog.
     */
    private void playTextFlyAnimation() {
        WindowManager wm = this.getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimationBig = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationBig.setDuration(2000);
        scaleAnimationBig.setInterpolator(new DecelerateInterpolator());//快出慢
        animationSet.addAnimation(scaleAnimationBig);
        ScaleAnimation scaleAnimationSmall = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationSmall.setStartOffset(2100);
        scaleAnimationSmall.setDuration(2000);
        scaleAnimationSmall.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimationSmall);
        int textHeight = Utils.getTextHeightForLines(mTempleCardnimation, mTempleCardnimation.getText().toString(), Utils.dpToPx(getContext(), 160f), 7);
        // Example: height 1920 px at density 3 gives (1920 - 165) * 700 / 1780 ≈ 690.2, cast to
        // 690, minus 300 for the 100 dp term. With a text height of 120 px it then subtracts 60,
        // giving a rise of 330 px.
        int translateY = (int) (((float) (height - Utils.dpToPx(getContext(), 55f))) * 1.0f / 1780.0f * 700f) - Utils.dpToPx(getContext(), 100f) - textHeight / 2;
        // A negative Y delta moves the text upward.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -translateY);
        translateAnimation.setStartOffset(2100);
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(translateAnimation);
        mTempleCardnimation.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTempleCardnimation.setVisibility(View.GONE);
                try {
                    showSuccessDialog();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The order matters: beginDate must be set before the today-data task reads it, and
     * customPresenter must exist before OtherBuddhaListDB finishes, because addCustomBuddha reads
     * it.
     */
    private void initData() {
        try {
            tributeDao = new TributeDateBaseDao(getContext());
            animationManage = new AnimationManage();
            chantRecord = new PostChantBuddha();
            // 1080 is the goal used until one is saved or event type 68 arrives.
            targetCount = SpUtil.getIntOrDefault(getContext(), "FoTangZZragment_nianfonum", 1080);
            manualCount = SpUtil.getIntOrDefault(getContext(), "fotangzzragment_shoudongnianfo", 0);
            // Opens a new batch: these start times go into chantRecord on every count until a
            // successful post resets them.
            beginDate = Utils.getCurrentDateTime();
            zBeginTime = Utils.getFormattedCurrentTime(getContext());
            startTimer();
            //获取我今日的数据
            chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
            //初始化自定义佛菩萨数据并加载佛像列表
            customPresenter = new FoTangCustomPresenter(getContext(), this);
            otherBuddhaTask = new OtherBuddhaListDB().executeOnExecutor(Executors.newCachedThreadPool());
            //尝试提交一遍缓存数据
            submitCachedChant();
            muyuEnabled = SpUtil.getBooleanOrDefault(getContext(), "nianfo_mu_yu", true);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }, 4000);
            // The single muyu player reused by every count through playMuyuSound.
            muyuPlayer = MediaPlayer.create(getContext(), R.raw.muyusheng);
            muyuPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            showTipDialog();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //尝试提交一下缓存的数据
    private void submitCachedChant() {
        try {
            PostChantBuddha chantRecordByUserId = new PostChantBuddha();
            String jin_ri_nianfo_zeng_jias = SpUtil.getStringOrDefault(getContext(), "jin_ri_nianfo_zeng_jias", "");
            try {
                if (!TextUtils.isEmpty(jin_ri_nianfo_zeng_jias)) {
                    // A malformed JSON string is caught by the inner handler, so the cache is
                    // still cleared below.
                    chantRecordByUserId = new Gson().fromJson(jin_ri_nianfo_zeng_jias, PostChantBuddha.class);
                    if (chantRecordByUserId != null && chantRecordByUserId.getZtimes() > 0) {
                        //判断一下是否为当天的数据
                        if (isEndTimeToday(chantRecordByUserId.getEndTime())) {
                            // Sent as a Save-style post (isSlide true). Success resets the batch
                            // and shows the save toast. Failure re-caches the record, because the
                            // record is not the current chantRecord.
                            postTask = new PostChantBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool(), chantRecordByUserId, false, true);
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // The cache is cleared once a resend has started, and a failed resend stores it again.
            // An out-of-date record is dropped here.
            SpUtil.putString2(getContext(), "jin_ri_nianfo_zeng_jias", "");
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sets up the static screen, and the order matters. The data area and pearls are hidden first,
     * then resetNianfoView shows the data area and refreshPearlState shows only the chosen bead.
     * blueToothBroadcast is created here because onResume, which runs later, uses it.
     */
    private void initView() {
        mFoTangChanhui.setVisibility(View.GONE);
        mFoTangHuixiang.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        mTitleName.setText(getString(R.string.fotang));
        // Defaults to true, so the muyu sound plays until the user turns it off.
        vibrateEnabled = SpUtil.getBooleanOrDefault(getContext(), "pearl_is_vibrator", true);
        if (vibrateEnabled) {
            muyuControl.setBackgroundResource(R.drawable.muyu_open);
        } else {
            muyuControl.setBackgroundResource(R.drawable.muyu_close);
        }
        mNianfoDataLl.setVisibility(View.GONE);
        mLifoPearl0.setVisibility(View.GONE);
        mLifoPearl1.setVisibility(View.GONE);
        mLifoPearl2.setVisibility(View.GONE);
        mPearlSpeech0.setVisibility(View.GONE);
        mPearlSpeech2.setVisibility(View.GONE);
        mFotangNianfoYigui.setVisibility(View.GONE);
        //默认不显示可以
        mFaxin.setVisibility(View.GONE);
        startLightAnimation(mFoTangLightLeftFlame);
        startLightAnimation(mFoTangLightRightFlame);
        mNianfoStart.setVisibility(View.GONE);
        mFoTangCircleLayout.setVisibility(View.GONE);
        resetNianfoView();
        playPearlAnimation(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0), true);
        setBackgroundImages();
        startCircleAnimations();
        // Must exist before onResume calls setNotify on it.
        blueToothBroadcast = new BlueToothBroadcast(getContext());
    }

    //获取佛菩萨数据
    private class OtherBuddhaListDB extends AsyncTask<Void, Void, List<GDBuddhaBean>> {

        @Override
        protected List<GDBuddhaBean> doInBackground(Void... voids) {
            List<GDBuddhaBean> list = null;
            try {
                GDBuddhaDao gdBuddhaDao = new GDBuddhaDao(getContext());
                list = gdBuddhaDao.querySelectedOrderedByCreateTime();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Null on a database error. addAll then throws in onPostExecute, and its catch skips
            // the rest of the page setup.
            return list;
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> list) {
            super.onPostExecute(list);
            try {
                // A fresh list each run, and the old page fragments are cleared and the adapter
                // notified, so a reload never appends to stale pages.
                buddhaList = new ArrayList<>();
                buddhaList.addAll(list);
                if (nianFoFoXiangFragments != null) {
                    nianFoFoXiangFragments.clear();
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                //添加自定义佛菩萨
                addCustomBuddha();
                if (buddhaList.size() > 0) {
                    // Ids below 20 index the xiuxing_fo_hao array; larger ids fall back to entry
                    // 0. A name saved under nian_fo_fo_hao overrides both. For example, id 3 with
                    // no saved name uses array entry 3.
                    if (buddhaList.get(0).getBuddhaId() < 20) {
                        buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[buddhaList.get(0).getBuddhaId()]);
                    } else {
                        buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
                    }
                    //加载自定义背景
                    if (buddhaList.get(0).isCustom() && !TextUtils.isEmpty(customPresenter.getCustomData().getBgPath())
                            && new File(customPresenter.getCustomData().getBgPath()).exists()) {
                        initCustomBg();
                    } else {
                        mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
                    }
                } else {
                    showQuitDialog();
                }

                if (buddhaList != null && buddhaList.size() > 0) {
                    // The placeholder layout is hidden only when there are pages to show.
                    relativeLayout.setVisibility(View.GONE);
                    for (int i = 0; i < buddhaList.size(); i++) {
                        nianFoFoXiangFragments.add(NianFoFoXiangFragment.newInstance(buddhaList.get(i), i, getActivity()));
                    }
                }
                // A new adapter on the activity's fragment manager replaces the old one on each
                // reload.
                pagerAdapter = new NianFoPagerAdapter(getActivity().getSupportFragmentManager(), nianFoFoXiangFragments);
                viewPager.setAdapter(pagerAdapter);
                // The pager starts on page 0, where only the forward arrow is shown.
                leftSlide.setVisibility(View.VISIBLE);
                rightSlide.setVisibility(View.GONE);
                //注册滑动监听
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position == 0) {
                            if (buddhaList.get(0).getBuddhaId() < 20) {
                                buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[buddhaList.get(0).getBuddhaId()]);
                            } else {
                                buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
                            }
                        } else {
                            if (buddhaList.get(position).getBuddhaId() < 20) {
                                buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[buddhaList.get(position).getBuddhaId()]);
                            } else {
                                buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
                            }
                        }
                        // Each page change re-applies the background rule for the page now shown.
                        if (buddhaList.get(position).isCustom() && !TextUtils.isEmpty(customPresenter.getCustomData().getBgPath())
                                && new File(customPresenter.getCustomData().getBgPath()).exists()) {
                            initCustomBg();
                        } else {
                            mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
                        }

                        // leftSlide moves to the next page and rightSlide to the previous one. The
                        // first page therefore shows only leftSlide and the last only rightSlide.
                        // With 3 pages, page 1 shows both.
                        if (position == 0) {
                            leftSlide.setVisibility(View.VISIBLE);
                            rightSlide.setVisibility(View.GONE);
                        } else if (position == buddhaList.size() - 1) {
                            leftSlide.setVisibility(View.GONE);
                            rightSlide.setVisibility(View.VISIBLE);
                        } else {
                            leftSlide.setVisibility(View.VISIBLE);
                            rightSlide.setVisibility(View.VISIBLE);
                        }
                        // Stored so the arrow buttons can move one page from here.
                        currentPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 添加自定义佛菩萨信息
     */
    private void addCustomBuddha() {
        if (customPresenter != null && customPresenter.getCustomData() != null && customPresenter.getCustomData().getStatus() == 1) {
            GDBuddhaBean customBuddha = new GDBuddhaBean(customPresenter.getCustomData().getHallName(), customPresenter.getCustomData().getId(),
                    false, true, customPresenter.getCustomData().getBuddhaPath());
            customBuddha.setPosition(customPresenter.getCustomData().getOrders());
            customBuddha.setBuddhaCustomId(customPresenter.getCustomData().getBuddhaCustomId());
            customBuddha.setBuddhaCustomType(customPresenter.getCustomData().getBuddhaCustomType());
            int position = customPresenter.getCustomData().getOrders();
            if (position > buddhaList.size() - 1) {//如果排序的大于了最后一个，就加在最后一个，不然会添加不上。
                position = buddhaList.size();
            }
            buddhaList.add(position, customBuddha);
        }
    }

    /**
     * Starts the auto-count loop. Pending callbacks of an earlier handler are removed first, so
     * two loops never run together.
     */
    private void startAutoNianfo() {
        if (autoHandler != null) {
            autoHandler.removeCallbacksAndMessages(null);
            autoHandler = null;
        }
        autoHandler = new Handler();
        autoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bead position is re-read on every tick, so a style change takes effect
                // without restarting the loop.
                int switchHint = SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0);
                setPearlBackground(switchHint);
                addNianfoCount(switchHint, false);
                // Re-posts itself every second until onStop, onDestroyView or a non-auto onResume
                // removes the callbacks.
                autoHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Uses the first of three floating-text views that is not animating. When all three are busy,
     * the text for this count is dropped; the count itself was already recorded.
     */
    private void showNianfoText() {
        try {
            if (!mAnimationView1.isAnimating()) {
                mAnimationView1.setText(buddhaName);
                mAnimationView1.startAnimator();
            } else {
                if (!mAnimationView2.isAnimating()) {
                    mAnimationView2.setText(buddhaName);
                    mAnimationView2.startAnimator();
                } else {
                    if (!mAnimationView3.isAnimating()) {
                        mAnimationView3.setText(buddhaName);
                        mAnimationView3.startAnimator();
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public static NianFoZJFragment newInstance() {
        return new NianFoZJFragment();
    }

    //退出时提交念佛数据
    private void submitChant() {
        try {
            blueToothBroadcast.setNotify(false);
            // The device post sends the difference between the count now shown and the count shown
            // at connection or at the last device post (startCount). For example, 150 now and 120
            // at connect posts 30.
            if (lessonBean != null && Integer.valueOf(nianfoCount.getText().toString()) > 0) {
                chantTimesTask = new PostChantTimes().executeOnExecutor(Executors.newCachedThreadPool(), 0, lessonBean.getDeviceId(), lessonBean.getId(), Integer.valueOf(nianfoCount.getText().toString()) - startCount);
            }
            if (chantRecord != null && chantRecord.getZtimes() > 0) {
                postTask = new PostChantBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool(), chantRecord, true, false);
                // The loading view stays until PostChantBuddhaPost succeeds and dismisses it.
                showLoading();
            } else {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //提交蓝牙念佛器的念佛次数
    private class PostChantTimes extends AsyncTask<Integer, Void, DtoMeritResult> {

        @Override
        protected DtoMeritResult doInBackground(Integer... params) {
            DtoMeritResult t = null;
            try {
                Object[] appcall = AppCallPost.PostChantTimes(params[0], params[1], params[2], params[3]);
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                DataHandle dataHandle = new DataHandle(new DtoMeritResult()).appCallPost(appcall, type);
                t = (DtoMeritResult) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return t;
        }

        @Override
        protected void onPostExecute(DtoMeritResult meritResult) {
            super.onPostExecute(meritResult);

        }
    }

    private AsyncTask postTask;

    /**
     * Exit dialog with faxinCount in its message, which has not been reset on this path. The first
     * button closes the screen, and the second opens sharing with the opId from the post.
     */
    private void showBackResultDialog(boolean isSubmit) {
        try {
            DialogManage d = new DialogManage();
            d.showNianFoCancelDialog(getActivity(), String.format(getResources().getString(R.string.back_nianfo_result), faxinCount), getString(R.string.back_nianfo_resulr_new_1), getResources().getString(R.string.back_nianfo_tip), getResources().getString(R.string.back_nianfo_huixiang), new DialogManage.OnBtn2Listener() {
                @Override
                public void onSecondClick() {
                    new ShareManage().shareFromDialog(getActivity(), opId, 13, 0, new ShareManageAbstr() {
                        @Override
                        public void onResult() {
                            super.onResult();
                        }
                    });
                }

                @Override
                public void onFirstClick() {
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a chanting record. The parameters are the record, isSubmit and isSlide. isSlide is
     * true for the Save button and for cached resends, and false for the exit path, which decides
     * both success and failure handling.
     */
    private class PostChantBuddhaPost extends AsyncTask<Object, Void, DtoMeritResult> {
        private PostChantBuddha chantRecord1;
        private String errorToast;
        private boolean isSubmit = false;
        private boolean isSlide = false;

        @Override
        protected DtoMeritResult doInBackground(Object... params) {
            DtoMeritResult t = null;
            try {
                chantRecord1 = (PostChantBuddha) params[0];
                isSubmit = (boolean) params[1];
                isSlide = (boolean) params[2];
                // A record with no counts returns null without a network call, so it is handled as
                // a failure.
                if (chantRecord1.getZtimes() == 0) {
                    return null;
                }

                // Sends the batch start and end times and Ztimes, which is the session count plus
                // manualCount.
                Object[] appcall = AppCallPost.PostChantBuddha(0, chantRecord1.getBeginTime(), chantRecord1.getEndTime(), chantRecord1.getZtimes());
                Type type = new TypeToken<DtoMeritResult>() {
                }.getType();
                DataHandle dataHandle = new DataHandle(new DtoMeritResult()).appCallPost(appcall, type);
                t = (DtoMeritResult) dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return t;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final DtoMeritResult meritResult) {
            super.onPostExecute(meritResult);
            try {
                // On success a new batch starts: sessionTimes returns to 0 and chantRecord is
                // replaced. dayTimes is kept, so the today total keeps rising from where it was.
                if (meritResult != null && meritResult.isStatus()) {
                    opId = meritResult.getOpId();
                    if (isSlide) {
                        mNianfoJinriNum.setText(Utils.formatWanCount(getContext(), dayTimes + manualCount));
                        mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
                    }
                    sessionTimes = 0;
                    chantRecord = new PostChantBuddha();
                    beginDate = Utils.getCurrentDateTime();
                    // The fragment can already be detached when an exit post completes, so the
                    // formatted time is only refreshed while a context exists.
                    if (getContext() != null) {
                        zBeginTime = Utils.getFormattedCurrentTime(getContext());
                    }
                    dismissLoading();

                    // Exit posts show the result dialog. Save posts instead reset the goal
                    // progress to 0 and show a toast.
                    if (!isSlide) {
                        showBackResultDialog(isSubmit);
                    } else {//滑动接口
                        faxinCount = 0;
                        mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
                        Toast.makeText(getContext(), getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Exit saves and cached resends are kept for retry. A failed Save-button post
                    // leaves chantRecord untouched, so its count stays in the next save.
                    if (!isSlide) {//滑动接口
                        //提交失败，保存到本地，下次进入念佛界面时重新提交
                        SpUtil.putString2(getContext(), "jin_ri_nianfo_zeng_jias", new Gson().toJson(chantRecord1));
                        // Offline, the screen closes at once, since the record is already cached
                        // for the next visit.
                        if (!Common.isNetworkAvailable(getContext())) {
                            getActivity().finish();
                        } else {
                            showToast(getString(R.string.back_nianfo_result_error));
                            // Online failures show a toast and leave the screen open for another
                            // try. Trace: failures 1 to 3 see retryCount 0, 1 and 2 and only
                            // increment it. Failure 4 sees 3 and finishes.
                            if (retryCount >= 3) {
                                getActivity().finish();
                            }
                            retryCount++;
                        }
                    } else if (chantRecord1 != null && chantRecord1 != chantRecord) {
                        //缓存记录提交失败，保存到本地，下次进入念佛界面时重新提交
                        SpUtil.putString2(getContext(), "jin_ri_nianfo_zeng_jias", new Gson().toJson(chantRecord1));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Inflates without a parent and binds the views. It registers for EventBus, which
     * onDestroyView undoes, and sets keep-screen-on on the activity window for the session.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewGroup.inflate(getContext(), R.layout.fragment_fotang_nianfo_zj, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return rootView;
    }

    /**
     * Cancels every background task with interruption and stops the recognizer, timer, animators
     * and auto loop. This keeps late callbacks away from the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        try {
            if (voiceManager != null) {
                voiceManager.release();
            }
            if (mNianfoCardview != null) {
                mNianfoCardview.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }

            if (mAnimationView1 != null) {
                mAnimationView1.cancelAnimator();
            }

            if (mAnimationView2 != null) {
                mAnimationView2.cancelAnimator();
            }

            if (mAnimationView3 != null) {
                mAnimationView3.cancelAnimator();
            }
            //清除数据
            if (chantDataTask != null) {
                chantDataTask.cancel(true);
                chantDataTask = null;
            }
            if (pendingTask != null) {
                pendingTask.cancel(true);
                pendingTask = null;
            }
            if (otherBuddhaTask != null) {
                otherBuddhaTask.cancel(true);
                otherBuddhaTask = null;
            }
            if (extraTask != null) {
                extraTask.cancel(true);
                extraTask = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancelTask();
                asyncTaskManage = null;
            }
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            if (muyuPlayer != null && muyuPlayer.isPlaying()) {
                muyuPlayer.stop();
                muyuPlayer.release();
            }
            if (chantTimesTask != null) {
                chantTimesTask.cancel(true);
                chantTimesTask = null;
            }

            if (autoHandler != null) {
                autoHandler.removeCallbacksAndMessages(null);
                autoHandler = null;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(EventBusMessage message) {
        try {
            // The content is the new goal count; the goal progress text is redrawn with it.
            if (68 == message.getType()) {
                targetCount = (int) message.getContent();
                mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
            }

            if (69 == message.getType()) {
                int shoudongNian = (int) message.getContent();
                // Adds to manualCount, which later reaches the display and the next record's
                // Ztimes.
                manualCount += shoudongNian;
                //默认不显示可以
                mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");

            }

            // Both types reload the image pages from the database.
            if (77 == message.getType() || 15 == message.getType()) {//设置佛像
                otherBuddhaTask = new OtherBuddhaListDB().executeOnExecutor(Executors.newCachedThreadPool());
            }

            if (78 == message.getType()) {//修改佛珠的样式

                // Re-applies the bead layout and plays the new style once. Clearing pearlAnimation
                // makes the next tap load the tapped bead's animation. The sound switch and the
                // Buddha name are re-read with a different default name.
                refreshPearlState();
                playPearlAnimation(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0), true);
                pearlAnimation = null;
                vibrateEnabled = SpUtil.getBooleanOrDefault(getContext(), "pearl_is_vibrator", true);
                buddhaName = SpUtil.getStringOrDefault(getContext(), "nian_fo_fo_hao", getString(R.string.nianfo_fohao_default));
            }

            if (80 == message.getType()) {
                // Re-fetches today's totals from the server.
                chantDataTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            //退回修行界面
            if (96 == message.getType()) {
                // With stopPending set, the session ends in place and type 261 is broadcast;
                // otherwise it takes the same exit path as the back button.
                if (stopPending) {
                    stopPending = false;
                    EventBus.getDefault().post(new EventBusMessage(261));
                    endNianfoSession();
                } else {
                    submitChant();
                }
            }
            //结束念佛
            if (303 == message.getType()) {
                // Both 303 and 353 stop voice counting.
                stopVoiceNianfo();
            }
            if (353 == message.getType()) {
                stopVoiceNianfo();
            }

            //刷新佛菩萨类表
            if (304 == message.getType()) {
                otherBuddhaTask = new OtherBuddhaListDB().executeOnExecutor(Executors.newCachedThreadPool());
            }

            if (305 == message.getType()) {
                // A new presenter picks up changed custom data before the background and pages are
                // rebuilt from it.
                customPresenter = new FoTangCustomPresenter(getContext(), this);
                initCustomBg();
                otherBuddhaTask = new OtherBuddhaListDB().executeOnExecutor(Executors.newCachedThreadPool());
            }

            //蓝牙念佛器计数更新
            if (359 == message.getType()) {
                // Device counts are shown only once a non-zero channel was stored at connection.
                if (blueToothChannel > 0) {
                    int punnNumber = (Integer) message.getContent();
                    nianfoCount.setText(punnNumber + "");
                }
            } else if (361 == message.getType()) {
                //连接蓝牙念佛器后显示课程信息
                nianfoCountLayout.setVisibility(View.VISIBLE);
                blueToothChannel = SpUtil.getInt2(getContext(), "blue_tooth_channel");
                lessonBean = (DtoCbLessionBean) message.getContent();
                bookName.setText(lessonBean.getTitle());
                nianfoCount.setText(lessonBean.getTodayTimes() + "");
                // The lesson's count for today becomes the baseline, so later device posts send
                // only the difference.
                startCount = Integer.valueOf(nianfoCount.getText().toString());
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posts a card using four string parameters, the third parsed as an int, and only logs the
     * call.
     */
    private class CommitCardPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                AppCall appcall = MyPrayPost.PostCard(0, 0, params[0], 1, params[1], Integer.parseInt(params[2]), 5, params[3]);
                LogUtil.getInstance().logDebug(TAG, "CommitCardPost: " + appcall);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null) {
            try {
                // Only the first result is checked, which is record-audio, the first permission
                // requested. An empty array, as on a cancelled request, throws and is caught.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasAudioPermission = true;
                    setPearlBackground(SpUtil.getIntOrDefault(getContext(), "nian_fo_pearl_location", 0));
                    startVoiceNianfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Auto mode is read again on every resume. When it is on, manual taps are disabled and the
     * loop starts; when it is off, taps are enabled and any loop is stopped. Device notifications
     * are turned back on here after submitChant or the device button turned them off.
     */
    @Override
    public void onResume() {
        super.onResume();
        blueToothBroadcast.setNotify(true);
        autoNianfo = SpUtil.getBooleanOrDefault(getContext(), "auto_nianfo", false);
        if (autoNianfo) {
            mLifoPearl0.setClickable(false);
            mLifoPearl1.setClickable(false);
            mLifoPearl2.setClickable(false);

            leftTrans.setClickable(false);
            centerTrans.setClickable(false);
            rightTrans.setClickable(false);

            startAutoNianfo();
        } else {
            mLifoPearl0.setClickable(true);
            mLifoPearl1.setClickable(true);
            mLifoPearl2.setClickable(true);

            leftTrans.setClickable(true);
            centerTrans.setClickable(true);
            rightTrans.setClickable(true);

            if (autoHandler != null) {
                autoHandler.removeCallbacksAndMessages(null);
                autoHandler = null;
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Voice counting is stopped whenever the screen is no longer visible.
            if (voiceManager != null && voiceManager.isListening()) {
                stopVoiceNianfo();
            }
            // The auto loop stops too. onResume starts it again when auto mode is on.
            if (autoHandler != null) {
                autoHandler.removeCallbacksAndMessages(null);
                autoHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listed id reaches the switch on view.getId(); ids with no case do nothing.
     */
    @OnClick({2131300160, 2131297368, 2131298955, 2131298938, 2131298939, 2131298940, 2131297367, 2131297095,
            2131298292, 2131296751, 2131299570, 2131298840, 2131298964, 2131298345, 2131298346, 2131298347, 2131298958,
            2131298956, 2131298960, 2131297313, 2131297325, 2131298348, 2131298349, 2131297314, 2131297326, 2131299567,
            2131298288, 2131300172, 2131296758, 2131299596, 2131299602})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //蓝牙念佛器
            case R.id.chanting_device:
                // The device button needs a login; without one it opens the login screen and
                // stops.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                    return;
                }
                if (blueToothBroadcast.isConnected()) {
                    blueToothBroadcast.setNotify(false);
                    if (lessonBean != null && Integer.valueOf(nianfoCount.getText().toString()) > 0) {
                        // Posts the delta and moves the baseline, so later posts count only new
                        // presses. Example: baseline 150 and display 200 posts 50 and sets the
                        // baseline to 200, so a later exit at 260 posts 60.
                        chantTimesTask = new PostChantTimes().executeOnExecutor(Executors.newCachedThreadPool(), 0, lessonBean.getDeviceId(), lessonBean.getId(), Integer.valueOf(nianfoCount.getText().toString()) - startCount);
                        startCount = Integer.valueOf(nianfoCount.getText().toString());
                    }
                    //跳转到课业班
                    startActivity(new Intent(getContext(), HomeworkActivity.class));
                } else {
                    showToast(getString(R.string.connect_blue_tooth));
                }
                break;
            case R.id.fotang_nianfo_paiming:
                startActivity(new Intent(getActivity(), NianFoPaimingNewActivity.class));
                break;
            case R.id.left_slide:
                // leftSlide moves forward one page, matching the arrow visibility rules in
                // onPageSelected.
                viewPager.setCurrentItem(currentPage + 1);
                break;
            case R.id.center_trans:
            case R.id.lifo_pearl1:
                // Utils.isRapidClick drops taps that come too close together. The bead animation
                // is loaded for the tapped bead only if none is loaded yet.
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlBackground(1);
                    }
                    addNianfoCount(1, false);
                }
                break;
            case R.id.dtotribute:
                break;
            case R.id.right_slide:

                viewPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.left_trans:
            case R.id.lifo_pearl0:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlBackground(0);
                    }
                    addNianfoCount(0, false);
                }
                break;
            case R.id.lifo_pearl2:
            case R.id.right_trans:
                if (!Utils.isRapidClick()) {
                    if (pearlAnimation == null) {
                        setPearlBackground(2);
                    }
                    addNianfoCount(2, false);
                }
                break;
            case R.id.save_left:
            case R.id.save:
                // Save posts only when the batch has counts, with isSlide true, so the session
                // stays open.
                if (chantRecord != null && chantRecord.getZtimes() > 0) {
                    postTask = new PostChantBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool(), chantRecord, false, true);
                }
                break;
            case R.id.muyu_control:
                // Flips the muyu sound setting and its icon, and stores it under
                // pearl_is_vibrator.
                if (vibrateEnabled) {
                    SpUtil.putBoolean(getContext(), "pearl_is_vibrator", false);
                    muyuControl.setBackgroundResource(R.drawable.muyu_close);
                    vibrateEnabled = false;
                } else {
                    SpUtil.putBoolean(getContext(), "pearl_is_vibrator", true);
                    muyuControl.setBackgroundResource(R.drawable.muyu_open);
                    vibrateEnabled = true;
                }
                break;
            case R.id.title_name:
            // The title and back button both take the exit path.
            case R.id.title_back:
                submitChant();
                break;
            case R.id.lifo_pearl_voice0:
            case R.id.lifo_pearl_voice2:
                try {
                    // Voice counting needs a login and a network connection; permission is
                    // requested if missing. After that, the button toggles listening on and off.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }

                    if (Common.isNetworkAvailable(getContext())) {
                        if (hasAudioPermission) {
                            if (voiceManager == null) {
                                voiceManager = new IFlyTekNianFoManager(getContext());
                                startVoiceNianfo();
                            } else {
                                if (voiceManager.isListening()) {
                                    stopVoiceNianfo();
                                } else {
                                    startVoiceNianfo();
                                }
                            }
                        } else {
                            startVoiceCheck();
                        }
                    } else {
                        showToast(getString(R.string.no_network));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.nianfo_yigui:
                // Both options close the tip box; nianfo_zhijie also redraws the goal progress
                // first.
                rootView.findViewById(
                        R.id.nianfo_tishikuang).setVisibility(View.GONE);
                break;
            case R.id.nianfo_zhijie:
                //默认不显示可以
                mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
                rootView.findViewById(
                        R.id.nianfo_tishikuang).setVisibility(View.GONE);
                break;
            case R.id.nianfo_share:
                // The share icon is hidden once sharing reports a result.
                new ShareManage().shareFromDialog(getActivity(), opId, 13, 0, new ShareManageAbstr() {
                    @Override
                    public void onResult() {
                        super.onResult();
                        mNianfoShare.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.nianfo_data_item0:
            case R.id.nianfo_data_item1:
            case R.id.nianfo_data_item2: //点击记录
                // The records screen needs a login; without one the login screen opens instead.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), NianFoContinuedActivity.class));
                }
                break;
            case R.id.fo_tang_chanhui_shi:
                if (!UserInfo.isLogin()) {//登陆页跳转
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                } else {
                    startActivity(new Intent(getContext(), CardActivity.class).putExtra("card_title", getString(R.string.chanhui_shi)));
                }
                break;
            case R.id.fo_tang_huixiang_shi:
                if (!UserInfo.isLogin()) {//登陆页跳转
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                } else {
                    startActivity(new Intent(getContext(), CardActivity.class).putExtra("card_title", getString(R.string.huixiang_shi)));
                }
                break;
            case R.id.fo_tang_foxiang:
                if (currentBuddha != null && currentBuddha.getBuddhaId() != 0) {
                    switch (tributeIndex) {

                    }
                }
                break;
            case R.id.nianfo_setting:
                // Opens the goal screen with the current goal passed in as faxing_mubiao.
                startActivity(new Intent(getContext(), NianfoTargetActivity.class).putExtra("faxing_mubiao", targetCount));
                break;
            default:
                break;
        }
    }

    /**
     * Creates the AsyncTaskManage that onDestroyView cancels. It then shows the data area and goal
     * text and applies the stored bead layout.
     */
    private void resetNianfoView() {
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.finishLessonItem(getContext(), MainApplication.counterA);
        mNianfoDataLl.setVisibility(View.VISIBLE);
        mFaxin.setVisibility(View.VISIBLE);

        refreshPearlState();
        running = false;
        mFotangNianfoYigui.setVisibility(View.GONE);
    }

    /*
        增加当前念佛的计数,同时显示数字动画
        */
    private void addNianfoCount(int switHint, boolean isTip) {
        try {
            if (!UserInfo.isLogin()) {
                showToast(getString(R.string.no_login));
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            nianfoType = SpUtil.getIntOrDefault(getContext(), "nianfo_type", 0);
            int addCount = 1;
            switch (nianfoType) {
                case 0:
                    addCount = 1;
                    break;
                case 1:
                    addCount = 3;
                    break;
                case 2:
                    addCount = 10;
                    break;
                default:
                    addCount = 10;
                    break;
            }
            // Example with type 1: dayTimes 100, manualCount 20 and sessionTimes 6 become dayTimes
            // 103, a displayed 123, sessionTimes 9 and a record Ztimes of 29.
            dayTimes += addCount;
            faxinCount += addCount;
            sessionTimes += addCount;
            chantCount += addCount;
            mNianfoJinriNum.setText(Utils.formatWanCount(getContext(), dayTimes + manualCount));
            //在这里会显示念佛次数
            if (voiceManager != null) {
                voiceManager.setLoadingText(getString(R.string.faxin_mu_biao) + "(" + Utils.formatWanCount(getContext(), dayTimes + manualCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
            }
            mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
            if (vibrateEnabled) {//木鱼声
                playMuyuSound();
            }

            try {
                if (pearlAnimation != null) {//佛珠动画
                    // Stopping before starting makes the bead animation replay from its first
                    // frame on every count.
                    if (pearlAnimation.isRunning()) {
                        pearlAnimation.stop();
                    }
                    pearlAnimation.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            endDate = Utils.getCurrentDateTime();
            zEndTime = Utils.getFormattedCurrentTime(getContext());
            // The record is rewritten on every count, so any post made from Save, exit or a
            // failed-post cache holds the latest totals.
            chantRecord.setBeginTime(beginDate);
            chantRecord.setEndTime(endDate);
            chantRecord.setTimes(dayTimes);
            chantRecord.setZbeginTime(zBeginTime);
            chantRecord.setZendTime(zEndTime);
            chantRecord.setZtimes(sessionTimes + manualCount);

            if (!isTip) {
                showNianfoText();
            }
            // A garbage-collection hint runs whenever sessionTimes lands on a multiple of 300, for
            // example at the 100th count when each count adds 3.
            if (sessionTimes % 300 == 0) {
                Runtime.getRuntime().gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    播放音效
     */
    private void playMuyuSound() {
        // Uses the one muyu player created in initData and sets full volume on both channels.
        try {
            if (muyuPlayer != null) {
                muyuPlayer.start();
                muyuPlayer.setVolume(1.0f, 1.0f);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 结束念佛
     */
    private void endNianfoSession() {
        mNianfoStart.setText(getString(R.string.jieshu_nianfo));
        mLifoPearl0.setVisibility(View.VISIBLE);
        mNianfoDataLl.setVisibility(View.VISIBLE);
        mFaxin.setVisibility(View.VISIBLE);
        refreshPearlState();
        running = false;
        mFotangNianfoYigui.setVisibility(View.GONE);
        if (musicActive) {
            MusicPlayerManage.getInstance(getContext()).playPrevious();
        }
    }

    /**
     * 设置供台物品图片
     */
    private void setBackgroundImages() {
        // Fills the altar items with fixed images and hides the incense smoke.
        mFoTangLightRight.setImageResource(R.drawable.xiuxing_zhutai_1);
        mFoTangLightLeft.setImageResource(R.drawable.xiuxing_zhutai_1);
        mFoTangxiang.setImageResource(R.drawable.xiuxing_xiang);
        mFoTangHuapingLeft.setImageResource(R.drawable.xiuxing_huaping);
        mFoTangHuapingRight.setImageResource(R.drawable.xiuxing_huaping);
        mFotangPanziLeft.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangPanziRight.setImageResource(R.drawable.xiuxing_fruit_panzi);
        mFoTangXiangSmoke.setVisibility(View.GONE);
    }

    /**
     * Shows the circle layout and starts the circle animation and the two rotating light
     * animations.
     */
    public void startCircleAnimations() {
        try {
            mFoTangCircleLayout.setVisibility(View.VISIBLE);
            Animation translateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lifo_circle_anim);
            mFoTangCircleImage.startAnimation(translateAnimation);


            Animation rotate2 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate);
            mFoTangGuangRotate.startAnimation(rotate2);


            Animation rotate3 = AnimationUtils.loadAnimation(getContext(), R.anim.xiuxing_set_rotate2);
            mFoTangGuangRotate2.startAnimation(rotate3);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 获取念佛数据
     */
    private class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... params) {
            DtoChantBuddhaDayData t = null;
            try {
                Object[] appCall = AppCallPost.GetChantBuddhaDataByDate(beginDate);
                Type type = new TypeToken<DtoChantBuddhaDayData>() {
                }.getType();
                DataHandle dataHandle = new DataHandle(new DtoChantBuddhaDayData()).appCallPost(appCall, type);
                t = (DtoChantBuddhaDayData) dataHandle.getResult();
                String appcall = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "DtoChantBuddhaDayData: " + appcall);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return t;
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData meritResult) {
            super.onPostExecute(meritResult);
            if (meritResult != null) {
                try {
                    mNianfoZongNum.setText(Utils.formatWanCount(getContext(), meritResult.getTotalTimes()));
                    mNianfoJianciNum.setText(meritResult.getContinueDays() + "");
                    String rankingNumth = "";
                    // Ranks above 10000 show as 10000+. For example, 10001 shows 10000+, while
                    // 10000 shows 10000.
                    if (meritResult.getOrders() > 10000) {
                        rankingNumth = "10000+";
                    } else {
                        rankingNumth += meritResult.getOrders();
                    }
                    mNianfoRankNum.setText(rankingNumth);
                    dayTimes = meritResult.getCurDayTimes();
                    mFaxin.setText("(" + Utils.formatWanCount(getContext(), faxinCount) + "/" + Utils.formatWanCount(getContext(), targetCount) + ")");
                    mNianfoJinriNum.setText(Utils.formatWanCount(getContext(), dayTimes + manualCount));
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    private void initEvent() {

    }

    /**
     * False for an empty time or one that fails to parse; otherwise it checks the
     * date-time-with-seconds format against today.
     */
    private boolean isEndTimeToday(String endTime) {
        try {
            if (!TextUtils.isEmpty(endTime)) {
                return DateUtil.isTodayFormatted(endTime, DateUtil.FORMAT_DATE_TIME_SECONDS);
            } else {
                return false;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up before the data load that fills them. The music loop state is
        // captured last so endNianfoSession can restore playback.
        initView();
        initData();
        initEvent();
        musicActive = MusicPlayerManage.getInstance(getContext()).isLooping();
    }

    @Override
    public void onCustomLoaded(boolean isSuccess, BuddhaCustomBean data, final String errorToast) {
    }

    @Override
    public void onCustomDeleted(boolean isSuccess, int position, String errorToast) {

    }

    @Override
    public void onCustomMoved(boolean isSuccess, int position, String errorToast) {

    }

    @Override
    public void onCustomSaved() {

    }

    /**
     * Shows the tip dialog at most once per day. If the stored time is today, nothing happens.
     * Otherwise the dialog is sized to 80 percent of the screen width (1080 px gives 864).
     */
    private void showTipDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_nianfo_tip, null);
        dialog.setContentView(inflate);
        TextView close = (TextView) inflate.findViewById(R.id.close);
        long aLong = SpUtil.getLongOrDefault(getContext(), "nianfo_tip", 1513740608);
        boolean first = SpUtil.getBooleanOrDefault(getContext(), "first_nianfo", true);
        boolean today = DateUtil.isToday(aLong);
        String rili = DateUtils.getLunarAndBranchOn(getContext(), DateUtil.getTodayDateString());
        if (today) {

        } else {
            boolean show = false;
            // Outside the first run, the dialog shows only when the lunar date text contains 初一 or
            // 十五, the first or fifteenth day.
            if (rili.contains("初一") || rili.contains("十五")) {
                show = true;
            }
            Window window = dialog.getWindow();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int widths = (int) (0.8 * (double) outMetrics.widthPixels);
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = widths;
                window.setAttributes(attributes);
            }
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The time is stored before the show decision, so the check runs once a day even when
            // nothing is shown.
            SpUtil.putLong2(getContext(), "nianfo_tip", System.currentTimeMillis());
            // The first run ever always shows the dialog and clears the first-run flag.
            if (first) {
                SpUtil.putBoolean(getContext(), "first_nianfo", false);
                dialog.show();
            } else {
                if (show) {
                    dialog.show();
                }
            }
        }

    }
}
