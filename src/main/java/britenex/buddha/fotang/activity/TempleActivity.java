/*
 * Runs the temple screen: a ViewPager of altar pages, one for each stored buddha entry, plus an
 * optional custom hall and one trailing empty slot, with chants, tribute actions, wish and card
 * posting, and wallpaper saving and sharing. onCreate binds the views and builds the DAOs and
 * presenters, then GetDateFromDb rebuilds buddhaList off the main thread; its result feeds
 * initData, which attaches MyPagerAdapter and the page listener. TemplePager objects are cached
 * per bean in pagerCache, and the cache is cleared whenever the list is reloaded, replaced into or
 * deleted from, after which the adapter recreates every page. Two MediaPlayers are shared state:
 * the temple track plays up to three times and then hands over to the looping track of the current
 * buddha, and every exit path releases both. Presenter callbacks and EventBus messages drive
 * reloads, replacements, deletions and merit syncs.
 */
package britenex.buddha.fotang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.db.CommitTributeBeanDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.MeritValueDao;
import britenex.buddha.db.ModifyBuddhaOrderDao;
import britenex.buddha.db.SongDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoWelfareResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.BirthdayGiftAdapter;
import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.fragment.TemplePager;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.interf.OnCommitListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.lifo.WishCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;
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
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenters: FoTangCustomPresenter reports custom-hall loads,
 * BuddhaOperatePresenter reports the server buddha list and its order, and
 * SystemSwitchSetPresenter reports feature switches. Most steps are wrapped in try/catch blocks
 * that pass the exception to ExCatch.catchUpLoad, so a failure in one step usually leaves the
 * screen partly set up instead of ending the activity.
 */
public class TempleActivity extends BaseActivity implements IFotangCustomV, IBuddhaOperateV, ISystemSwitchSetV {
    private static final String logTag = "TempleActiveActivity";
    private static final int defaultSlotCount = 4;
    /**
     * Tribute lists by type (1, 3 and 4), filled by loadTributeLists on the GetDateFromDb worker
     * thread. They are static, so they outlive this activity and are replaced on every reload.
     */
    public static List<TributeBean> tributeBeansType4;
    public static List<TributeBean> tributeBeansType1;
    public static List<TributeBean> tributeBeansType3;
    /**
     * Holds the latest TributePost; each tap replaces it, so onDestroy can cancel only the most
     * recent one.
     */
    private AsyncTask tributePostTask;
    private BuddhaOperatePresenter buddhaOperatePresenter;
    private SystemSwitchSetPresenter systemSwitchPresenter;
    /**
     * Counts the non-custom entries read from the database; the empty slot appended afterwards is
     * not counted. handleBuddhaResult raises it, deleteBuddha lowers it, and addCustomBuddhaToList
     * uses it to cap where the custom hall may be inserted.
     */
    private int nonCustomBuddhaCount;
    /**
     * Snapshot of the ViewPager taken in SetWallPaperTask.onPreExecute. It is recycled and cleared
     * in onActivityResult and onDestroy, together with the JPEG at wallpaperFilePath.
     */
    private Bitmap wallpaperBitmap;
    private String wallpaperFilePath;
    private AsyncTask<String, String, String> sendWishTask;
    private GuideDialog guideDialog;
    AnimationDrawable chanHuiAnimation;
    AnimationDrawable huiXiangAnimation;
    /**
     * Cached pager made current by onPageSelected; event 420 acts on it.
     */
    private TemplePager currentPager;
    @Bind(R.id.temple_viewPager)
    ViewPager Temple_viewpager;
    private BirthdayGiftAdapter birthdayGiftAdapter;
    /**
     * Pages in display order. GetDateFromDb reassigns it on a worker thread, while
     * handleBuddhaResult and deleteBuddha edit it in place; MyPagerAdapter sees those in-place
     * edits because it holds the same list object.
     */
    public List<GDBuddhaBean> buddhaList;
    private MyPagerAdapter pagerAdapter;
    private TextView titleNameView;
    private LinearLayout backLayout;
    //更多菜单Popup
    private PopupWindow moreMenuPopup;
    /**
     * Shared with every TemplePager built by the adapter; onPageSelected empties it on each
     * switch.
     */
    private FoTangTributeAdapter tributeAdapter;
    LinearLayout puTuanLayout;
    private String currentBuddhaName;
    ImageView washImage;
    /**
     * Set in onPageSelected; it decides custom handling there and in createBuddhaMusicPlayer.
     */
    private GDBuddhaBean currentBuddha;
    @Bind(R.id.fl_bg)
    FrameLayout flBg;
    ImageView washAnimalImage;
    ImageView washBeginImage;
    ImageView washEndImage;
    /**
     * Replaced on every reloadTemple and handed to each TemplePager when it is built, so pages
     * created after a reload use the new instance.
     */
    private FoTangCustomPresenter customPresenter;
    @Bind(R.id.image_clear)
    ImageView imageClear;
    ImageView guibaiAnimalImage;
    /**
     * Written by SynchronousMeritValue on its worker thread and read in its onPostExecute. The
     * field keeps the last fetched text, so a later sync that fails reapplies the previous value.
     */
    private String meritValueText;
    private LinearLayout moreLayout;
    private GDBuddhaDao buddhaDao;
    @Bind(R.id.left_slide_img)
    ImageView leftSlideImg;
    private TributeBeanDao buddhaOfferingsBeanDao;
    @Bind(R.id.temple_chanhui_shi)
    ImageView mChanHuiBtn;
    @Bind(R.id.temple_huixiang_shi)
    ImageView mHuiXiangBtn;
    @Bind(R.id.temple_secreen_layout)
    FrameLayout mSecreenLayout;
    /**
     * 卡片动画文本
     */
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;
    @Bind(R.id.temple_music)
    ImageView mTempleMusic;
    /**
     * 操作栏
     */
    @Bind(R.id.temple_operation_layout)
    LinearLayout mTempleOperationLayout;
    @Bind(R.id.temple_sack_animation)
    ImageView mTempleSackAnimation;
    /**
     * 开始按钮
     */
    @Bind(R.id.temple_start_btn)
    TextView mTempleStartBtn;
    @Bind(R.id.fl_temple_tribute)
    FrameLayout mTempleTributeLayout;
    @Bind(R.id.temple_top_cloud)
    FrameLayout mTopCloudView;
    private CommitTributeBeanDao buddhaCommitOfferingsBeanDao;
    private ModifyBuddhaOrderDao modifyBuddhaOrderDao;
    private SongDao buddhaMusicDao;
    /**
     * Plays the temple track a limited number of times (see musicLoopCount); the exit paths
     * release it and set it to null.
     */
    private MediaPlayer templeMusicPlayer;
    /**
     * Maps a buddha id to a raw track resource; built by initBuddhaMusicMap.
     */
    private HashMap<Integer, Integer> buddhaMusicMap;
    @Bind(R.id.recycler_view)
    public RefreshRecyclerView recyclerView;
    @Bind(R.id.right_slide)
    ImageView rightSlide;
    /**
     * Loops the current buddha's track; it is released and rebuilt on every page change after the
     * first, and when the temple track finishes its last play.
     */
    private MediaPlayer buddhaMusicPlayer;
    @Bind(R.id.submit_wish)
    TextView submitWish;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private AsyncTaskManage asyncTaskManager;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    private AsyncTask<Void, Void, DtoWelfareResultBean> birthdayGiftTask;
    private AsyncTask dbLoadTask;
    private AsyncTask cardPostTask;
    @Bind(R.id.wish)
    LinearLayout wish;
    @Bind(R.id.wish_dialog)
    FrameLayout wishDialog;
    @Bind(R.id.wish_et)
    EditText wishEt;
    private AsyncTask guideTask;
    private AsyncTask meritSyncTask;
    private AsyncTask auxTask;
    /**
     * One timer shared by every TemplePager that MyPagerAdapter creates; onDestroy cancels it.
     */
    Timer pollTimer = new Timer();
    private Handler mainHandler = new Handler();
    /**
     * Set in onCreate when the app-wide player reports looping; the exit paths then call
     * playPrevious on it.
     */
    private boolean musicWasPlaying = false;
    /**
     * Set to true by showOperationLayout and exposed through isPrayerEnabled.
     */
    private boolean prayerEnabled = true;
    private boolean pageReady = true;
    /**
     * Counts the MainApplication.instance.initSecondary calls that loadTributeLists makes when the
     * tribute table is empty; the check stops at three.
     */
    private double initRetryCount = 0.0;
    private int[] cardDrawables = new int[]{R.drawable.card_1, R.drawable.card_2, R.drawable.card_3};
    /**
     * Id returned by the PostV2 wish call when it succeeds.
     */
    private int wishResultId = 0;
    /**
     * Copied from the switch set in showSwitchSet; 0 hides the personal-hall entry in
     * showMoreMenu. It starts at 1, so the entry shows until the switches arrive.
     */
    private int personalFotangEnabled = 1;
    /**
     * Remaining plays of the temple track. The completion handler restarts the track and
     * decrements while the value is above 1, so starting at 3 the track ends with 3→2 and
     * restarts, ends with 2→1 and restarts, then at 1 it pauses, giving three plays in all.
     */
    private int musicLoopCount = 3;

    /**
     * 主界面事件监听
     */
    View.OnClickListener mainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 分享
                case R.id.lifo_share_layout: {
                    showShareDialog();
                    if (moreMenuPopup != null) {
                        moreMenuPopup.dismiss();
                    }
                    break;
                }

                // The title and the back button share one exit path: release both players, hand
                // control back to the app-wide player if it was playing before, post event 73 and
                // finish. onBackPressed and onKeyDown repeat the same steps.
                case R.id.tv_title_name:
                case R.id.ll_fotang_back: {
                    try {
                        if (null != templeMusicPlayer) {
                            templeMusicPlayer.release();
                            templeMusicPlayer = null;
                        }
                        if (null != buddhaMusicPlayer) {
                            buddhaMusicPlayer.release();
                        }
                        if (musicWasPlaying) {
                            MusicPlayerManage.getInstance(TempleActivity.this).playPrevious();
                        }
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }
                    EventBus.getDefault().post(new EventBusMessage(73));
                    finish();
                    break;
                }
                case R.id.lifo_introduce_layout: {
                    startActivity(new Intent(TempleActivity.this, WebViewActivity.class)
                            .putExtra("protocolType", 12));
                    if (moreMenuPopup != null) {
                        moreMenuPopup.dismiss();
                    }
                    break;
                }
                case R.id.ll_fotang_more: {
                    showMoreMenu();
                    break;
                }
                case R.id.lifo_my_pary_layout: {
                    // 需要登录才能跳转
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(TempleActivity.this, FoTangCustomActivity.class));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    }
                    if (moreMenuPopup != null) {
                        moreMenuPopup.dismiss();
                    }
                    break;
                }
                case R.id.lifo_setting_wapper_layout: {
                    // true sets the capture as wallpaper and false only saves it to the album; see
                    // saveOrSetWallpaper.
                    saveOrSetWallpaper(true);
                    if (moreMenuPopup != null) {
                        moreMenuPopup.dismiss();
                    }
                    break;
                }
                case R.id.lifo_save_alum_layout: {
                    saveOrSetWallpaper(false);
                    if (moreMenuPopup != null) {
                        moreMenuPopup.dismiss();
                    }
                    break;
                }
                case R.id.lifo_wish_layout: {
                    // 需要登录才能跳转
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(TempleActivity.this, WishCenterActivity.class));
                        if (moreMenuPopup != null) {
                            moreMenuPopup.dismiss();
                        }
                    } else {
                        if (moreMenuPopup != null) {
                            moreMenuPopup.dismiss();
                        }
                        startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    }
                    break;
                }
                // right_slide moves to the lower index and left_slide_img to the higher one;
                // onPageSelected hides whichever arrow has nowhere to go.
                case R.id.right_slide: {
                    //切换上一个佛像
                    Temple_viewpager.setCurrentItem(Temple_viewpager.getCurrentItem() - 1);
                    break;
                }
                case R.id.left_slide_img: {
                    // 切换到下一个佛像
                    Temple_viewpager.setCurrentItem(Temple_viewpager.getCurrentItem() + 1);
                    break;
                }
                case R.id.temple_music: {
                    toggleTempleMusic();
                    break;
                }
                // Opens the in-page wish card for signed-in users; submitting it goes through
                // onClick and playWishAnimation.
                case R.id.wish:
                    if (UserInfo.isLogin()) {
                        wishDialog.setVisibility(View.VISIBLE);
                        imageClear.setVisibility(View.VISIBLE);
                        topLayout.setVisibility(View.VISIBLE);
                        Math.random();
                        wishDialog.setBackground(getResources().getDrawable(R.drawable.card1));
                    } else {
                        if (moreMenuPopup != null) {
                            moreMenuPopup.dismiss();
                        }
                        startActivity(new Intent(TempleActivity.this, LoginActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One TemplePager per bean, filled by instantiateItem so pages can be detached and reattached
     * without rebuilding them. Lookups rely on GDBuddhaBean's equals and hashCode. The map is
     * cleared before every notifyDataSetChanged that follows a list change, so a pager is never
     * reused for a different bean.
     */
    public HashMap<GDBuddhaBean, TemplePager> pagerCache = new HashMap<>();
    public boolean pagerCacheReady = false;
    /**
     * False until the first onPageSelected. That first call only arms the flag, so the initial
     * page does not stop the temple track during its opening plays.
     */
    private boolean pageChangeArmed = false;
    /**
     * Index of the page treated as current. instantiateItem compares against it, and deleteBuddha
     * and event 305 set it before the pages are rebuilt.
     */
    private int currentPageIndex = 0;

    /**
     * Applies a page switch: the arrows, the tribute strip reset, the cached pager refresh, the
     * title and background, and, from the second call on, the audio switch.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int index) {
            try {
                // With 5 pages, index 0 hides right_slide, index 4 hides left_slide_img, and
                // indexes 1 to 3 show both. With a single page the index-0 branch wins and
                // left_slide_img stays visible.
                if (index == 0) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                } else if (index == buddhaList.size() - 1) {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.GONE);
                } else {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                }

                LogUtil.getInstance().logDebug("onPageSelected开始:", "" + index);
                currentPageIndex = index;
                // 清空供品
                tributeAdapter.setTributes(new ArrayList<TributeBean>());

                // 切换页面时隐藏供品集合
                recyclerView.setVisibility(View.GONE);

                // 将其它佛塔切换为未选择状态
                for (GDBuddhaBean pagerBuddha : pagerCache.keySet()) {
                    // Every cached pager whose bean is not the selected one is switched with state
                    // 2, while instantiateItem passes 1 when it builds or reattaches a page. The
                    // comparison is by reference.
                    if (pagerBuddha != buddhaList.get(index)) {
                        pagerCache.get(pagerBuddha).refreshContainerVisibility(pagerBuddha.getName(), 2);
                    }
                }

                // 如果有缓存，直接切换当前视图
                if (null != pagerCache.get(buddhaList.get(index))) {
                    // A cached pager is reused: the not-enough hint is turned back on (event 420
                    // may have turned it off), the buddha animation replays, and the tribute
                    // images and click handlers are refreshed. A page not yet cached is skipped
                    // here and set up in instantiateItem.
                    TempleActivity.this.currentPager = pagerCache.get(buddhaList.get(index));
                    TempleActivity.this.currentPager.setShowNotEnoughHint(true);
                    //刷新当前佛像
                    TempleActivity.this.currentPager.playBuddhaAnimation();
                    TempleActivity.this.currentPager.resetTributeImages();
                    //刷新供品数量
                    TempleActivity.this.currentPager.setTributeClickListener();
                }

                if (null != buddhaList && null != buddhaList.get(index)) {
                    currentBuddhaName = buddhaList.get(index).getName();
                    currentBuddha = buddhaList.get(index);

                    // 自定义背景或自定义佛像
                    if (currentBuddha.isCustom()) {
                        // A custom hall takes the presenter's background and hall name; any other
                        // page gets the stock background and its own name.
                        LogUtil.getInstance().logDebug("onPageSelected中:", "isCustom");
                        applyCustomBackground();

                        // 如果自定义佛殿名称为空时显示通用名称
                        applyCustomHallName();
                    } else {
                        Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
                        titleNameView.setText(currentBuddhaName);
                    }

                } else {
                    titleNameView.setText(getString(R.string.gx_qifu));
                }
                LogUtil.getInstance().logDebug("onPageSelected结束:", "" + currentBuddhaName);

                // From the second call on, the temple track is stopped and the buddha player is
                // replaced with the new page's track. createBuddhaMusicPlayer returns null when
                // the id has no entry in buddhaMusicMap, and the page then stays silent.
                if (pageChangeArmed) {
                    // 停止播放功德箱的声音&&佛像的声音
                    if (null != templeMusicPlayer) {
                        templeMusicPlayer.stop();
                    }
                    if (null != buddhaMusicPlayer) {
                        buddhaMusicPlayer.release();
                    }
                    // 切换音乐
                    if (null != buddhaList && null != buddhaList.get(index)) {
                        buddhaMusicPlayer = createBuddhaMusicPlayer();

                        // 根据设置播放佛像的声音
                        if (SpUtil.getBooleanOrDefault(TempleActivity.this, "gd_fotang_music", true)
                                && buddhaMusicPlayer != null) {

                            buddhaMusicPlayer.start();

                            mTempleMusic.setImageResource(R.drawable.muyu_open);
                        }
                    }
                } else {
                    // The first call only arms the flag, so audio keeps running as started by
                    // setUpTemple.
                    pageChangeArmed = true;
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    /**
     * Deletes expired tribute records; handed to ThreadUtils.execute from initPresenters.
     */
    Runnable dbLoadRunnable = new Runnable() {
        @Override
        public void run() {
            new TributeDateBaseDao(TempleActivity.this).deleteExpired(TempleActivity.this);
        }
    };

    /**
     * Posted with a 4000 ms delay after reloads and deletions. postDelayed does not merge an
     * earlier pending post, so two reloads inside that window run two syncs.
     */
    Runnable meritRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            startMeritSync();
        }
    };

    /**
     * 播放许愿卡片缩小的动画，结束后提交心愿
     */
    private void playWishAnimation() {
        // Shrinks the wish card to half size around its centre over 2000 ms; the wish is sent only
        // when the shrink ends.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1, 0.5f, 1, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(2000);
        // 减速插入器
        sa.setInterpolator(this, android.R.anim.decelerate_interpolator);
        set.addAnimation(sa);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is read and trimmed here before setText("") two lines below clears the
                // field, so the clear must stay after the task is started. The task reports
                // through a toast and event 32.
                sendWishTask = new SendWishContent().execute(new String[]{wishEt.getText().toString().trim()});
                wishDialog.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                wishEt.setText("");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The close button is hidden while the card shrinks.
                imageClear.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        wishDialog.startAnimation(set);
    }

    /**
     * Order matters: initPresenters starts the database load, initMusicPlayer must create
     * templeMusicPlayer before startTempleMusic can start it, and the call listener is registered
     * last.
     */
    private void setUpTemple() {
        initDefaults();

        // 初始化Dao&Presenter
        initPresenters();

        // 加载声音
        initMusicPlayer();

        setUpExtras();

        // 播放功德箱背景声
        startTempleMusic();

        // 来电时停止声音
        registerTelephonyStop();
    }

    /**
     * 初始化功德箱声音
     */
    private void initMusicPlayer() {
        // Builds the track map and the temple player. musicLoopCount is not reset here, so this
        // setup relies on the field's starting value of 3.
        try {
            // 加载音乐配置
            initBuddhaMusicMap();

            templeMusicPlayer = MediaPlayer.create(this, R.raw.temple_music_gb);

            templeMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // After the last allowed play the track pauses instead of restarting, and
                        // the buddha player for the page at currentPageIndex takes over if the
                        // music setting is on.
                        if (musicLoopCount <= 1) {
                            templeMusicPlayer.pause();

                            mTempleMusic.setImageResource(R.drawable.muyu_close);

                            if (null != buddhaList && null != buddhaList.get(currentPageIndex)) {
                                if (null != buddhaMusicPlayer) {
                                    buddhaMusicPlayer.release();
                                }
                                buddhaMusicPlayer = createBuddhaMusicPlayer();
                                // 根据设置播放佛像的声音
                                if (SpUtil.getBooleanOrDefault(TempleActivity.this, "gd_fotang_music", true)
                                        && buddhaMusicPlayer != null) {

                                    buddhaMusicPlayer.start();

                                    mTempleMusic.setImageResource(R.drawable.muyu_open);
                                }
                            }
                            return;
                        }
                        musicLoopCount--;
                        templeMusicPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 读取佛塔
     */
    private void reloadTemple(boolean isInitialLoad) {
        // A non-initial reload comes from presenter callbacks and events 305 and 310; it drops the
        // page cache and schedules a merit sync. Both modes build a new custom presenter and start
        // GetDateFromDb on a new cached thread pool, whose result rebuilds the adapter in
        // initData.
        if (!isInitialLoad) {
            this.pagerCache.clear();
            this.pagerCacheReady = false;

            // 延迟同步功德值
            this.mainHandler.postDelayed(this.meritRefreshRunnable, 4000);
        }

        this.customPresenter = new FoTangCustomPresenter(this, this);
        this.dbLoadTask = new GetDateFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Starts the temple track only when the music setting is on (default true) and the player
     * exists, and switches the icon to the open state.
     */
    private void startTempleMusic() {
        if (SpUtil.getBooleanOrDefault(this, "gd_fotang_music", true)) {
            if (null != templeMusicPlayer) {
                templeMusicPlayer.start();
                mTempleMusic.setImageResource(R.drawable.muyu_open);
            }
        }
    }

    /**
     * Index 0 of BUDDHA_MUSIC_RES is skipped, so the keys run from 1 to length−1 (a ten-entry
     * array gives keys 1 to 9) and id 0, the empty slot, never has a track.
     */
    private void initBuddhaMusicMap() {
        try {
            buddhaMusicMap = new HashMap<>();
            for (int i = 1; i < FoTangConstants.BUDDHA_MUSIC_RES.length; i++) {
                buddhaMusicMap.put(i, FoTangConstants.BUDDHA_MUSIC_RES[i]);
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 加载供品信息
     */
    private void loadTributeLists() {
        // Runs on the GetDateFromDb worker thread. It fills the three static lists and then, if
        // the tribute table is empty, asks the application to run its secondary init.
        try {
            MeritValueDao meritValueDao = new MeritValueDao(this);

            if (buddhaOfferingsBeanDao == null) {
                buddhaOfferingsBeanDao = new TributeBeanDao(this);
            }

            tributeBeansType1 = buddhaOfferingsBeanDao.getSortedByType(1, meritValueDao);
            tributeBeansType3 = buddhaOfferingsBeanDao.getSortedByType(3, meritValueDao);
            tributeBeansType4 = buddhaOfferingsBeanDao.getSortedByType(4, meritValueDao);

            // 如果没有供品数据，最多重试3次
            List<TributeBean> tempList = buddhaOfferingsBeanDao.queryAll();
            // initRetryCount persists across reloads on this activity, so the secondary init is
            // requested at most three times: counts 0, 1 and 2 pass and 3 stops it.
            if ((null == tempList || tempList.size() <= 0) && initRetryCount < 3) {
                MainApplication.instance.initSecondary();
                initRetryCount++;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 设置暂停或播放功德箱的声音
     */
    private void bindMusicButton() {
        // Called from GetDateFromDb.onPostExecute, so the music toggle responds only after a
        // successful list load.
        if (null != mTempleMusic) {
            mTempleMusic.setOnClickListener(mainClickListener);
        }
    }

    /**
     * && binds tighter than ||, so the custom clause reads "custom and (has a path or has no
     * custom id)". The result is true when nothing is current, the id is 0, that clause holds, or
     * buddhaMusicMap has no track for the page's buddha id; a non-custom empty slot is caught by
     * the id-0 test.
     */
    private boolean isCurrentBuddhaUnavailable() {
        return null == currentBuddha || currentBuddha.getBuddhaId() == 0
                || currentBuddha.isCustom() && (!TextUtils.isEmpty(currentBuddha.getBuddhaPath())
                || currentBuddha.getBuddhaCustomId() == 0)
                // 或者没有声音
                || !buddhaMusicMap.containsKey(
                buddhaList.get(currentPageIndex).getBuddhaId());
    }

    /**
     * 初一、十五显示祈福提示
     */
    private void showQifuDialogOnDate() {
        // Shows the prayer dialog once per run of matching days. On the first or fifteenth lunar
        // day the flag is cleared after showing, and any other day sets it again. Opening the
        // screen twice on a fifteenth shows it once, and the next matching day shows it again.
        String str = DateUtils.getLunarAndBranchOn(this, DateUtil.getTodayDateString());
        boolean isShowQifuDialog = SpUtil.getBooleanOrDefault(this, "qifu_dialog", true);
        if (str.contains("初一") || str.contains("十五")) {
            if (isShowQifuDialog) {
                showQifuDialog();
                SpUtil.putBoolean(this, "qifu_dialog", false);
            }
        } else {
            SpUtil.putBoolean(this, "qifu_dialog", true);
        }
    }

    /**
     * An empty create time counts as true; otherwise DateUtil.isDurationAtLeastFormatted compares
     * the create time with now, both in DateUtil.dateFormat.
     */
    private boolean isCreatedToday(GDBuddhaBean bean) {
        if (TextUtils.isEmpty(bean.getCreateTime())) {
            return true;
        }
        String createTime = bean.getCreateTime();
        SimpleDateFormat format = DateUtil.dateFormat;
        return DateUtil.isDurationAtLeastFormatted(createTime, DateUtil.formatNow(format), 1, format, 3);
    }

    /**
     * Starts the claim request and closes the prompt at once; the reward dialog appears only if
     * GetBirthdayGift gets a non-null result.
     */
    private void openBirthdayGift(Dialog dialog, View view) {
        //领取生日礼包
        birthdayGiftTask = new GetBirthdayGift().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        dialog.dismiss();
    }

    /**
     * 切换功德箱的声音
     */
    private void toggleTempleMusic() {
        // Flips the persisted music setting. Turning it off stops both players and drops the
        // temple player; turning it on builds a new temple player, starts it and attaches the same
        // three-play completion handler as initMusicPlayer.
        try {
            boolean isPlay = SpUtil.getBooleanOrDefault(this, "gd_fotang_music", true);
            if (isPlay) {
                SpUtil.putBoolean(this, "gd_fotang_music", false);
                if (null != templeMusicPlayer) {
                    templeMusicPlayer.stop();
                    templeMusicPlayer = null;
                }
                if (null != buddhaMusicPlayer) {
                    buddhaMusicPlayer.stop();
                }
                mTempleMusic.setImageResource(R.drawable.muyu_close);
            } else {
                SpUtil.putBoolean(this, "gd_fotang_music", true);
                mTempleMusic.setImageResource(R.drawable.muyu_open);
                templeMusicPlayer = MediaPlayer.create(TempleActivity.this, R.raw.temple_music_gb);

                // Reset before start so the new player gets its full three plays.
                musicLoopCount = 3;
                templeMusicPlayer.start();
                templeMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            if (musicLoopCount <= 1) {
                                templeMusicPlayer.pause();

                                mTempleMusic.setImageResource(R.drawable.muyu_close);

                                if (null != buddhaList && null != buddhaList.get(currentPageIndex)) {
                                    if (null != buddhaMusicPlayer) {
                                        buddhaMusicPlayer.release();
                                    }
                                    buddhaMusicPlayer = createBuddhaMusicPlayer();
                                    // 根据设置播放佛像的声音
                                    if (SpUtil.getBooleanOrDefault(TempleActivity.this, "gd_fotang_music", true)
                                            && buddhaMusicPlayer != null) {

                                        buddhaMusicPlayer.start();

                                        mTempleMusic.setImageResource(R.drawable.muyu_open);
                                    }
                                }
                                return;
                            }
                            musicLoopCount--;
                            templeMusicPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 处理选择佛像后的结果
     *
     * @param data
     */
    private void handleBuddhaResult(Intent data) {
        // The intent carries the new bean and the bean it replaces. The cache is cleared and the
        // adapter notified so every page is rebuilt, and the pager then jumps to the new bean's
        // index.
        try {
            // setIntent keeps this result as the activity's current intent.
            setIntent(data);

            GDBuddhaBean bean = (GDBuddhaBean) data.getSerializableExtra("please_buddha_result");
            // 被更换的佛像
            GDBuddhaBean oldBean = (GDBuddhaBean) data.getSerializableExtra("fo_tang_buddha_bean");
            int pageIndex = bean.getPosition();
            // The new bean goes in at its own position only when the replaced bean had a position
            // of 0 or more and that index is inside the list. With four pages, a bean at position
            // 2 overwrites entry 2, while position 4 or more leaves the list unchanged.
            if (oldBean.getPosition() >= 0 && pageIndex < buddhaList.size()) {
                buddhaList.set(pageIndex, bean);
            }

            // A non-custom bean raises nonCustomBuddhaCount and may add an empty slot; a custom
            // one is moved through the presenter with its custom id and type.
            if (!bean.isCustom()) {
                this.nonCustomBuddhaCount++;
                addDefaultBuddha();
            } else {
                customPresenter.moveCustom(bean.getBuddhaCustomId(), bean.getBuddhaCustomType());
            }

            pagerCacheReady = false;
            pagerCache.clear();
            pagerAdapter.notifyDataSetChanged();

            Temple_viewpager.setCurrentItem(pageIndex);
            pagerCache.entrySet().iterator();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void showDialogPanel() {
        new DialogManage().showTributePromptDialog(this);
    }

    /**
     * 显示祈福提示框
     */
    private void showQifuDialog() {
        // Stretches the dialog to the full screen width (factor 1.0); its close text dismisses it.
        Dialog prayDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qifu, null);
        prayDialog.setContentView(view);

        TextView mTextView = (TextView) view.findViewById(R.id.close);

        Window win = prayDialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 1.0);
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = width;
            win.setAttributes(params);
        }

        mTextView.setOnClickListener((v) -> prayDialog.dismiss());

        prayDialog.show();
    }

    /**
     * 生日礼品领取
     *
     * @param result
     */
    private void showBirthdayGiftDialog(final DtoWelfareResultBean result) {
        // Shows two reward rows built from getGiveMoneys and getGiveManures in a full-width
        // dialog; the button shows result.getMsg() and closes it.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_receive_gift, null);
        dialog.setContentView(view);

        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        TextView tv_right = (TextView) view.findViewById(R.id.receive_btn);

        Window win = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int ww = metrics.widthPixels;
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = ww;
            win.setAttributes(params);
        }

        List<DtoWelfareResultBean> couponInfoList = new ArrayList<>();

        DtoWelfareResultBean couponInfo = new DtoWelfareResultBean();
        couponInfo.setDrawable(R.drawable.lifo_quan);
        couponInfo.setCount("香花券*" + result.getGiveMoneys());
        couponInfoList.add(couponInfo);

        DtoWelfareResultBean couponInfo2 = new DtoWelfareResultBean();
        couponInfo2.setDrawable(R.drawable.lifo_fufei);
        couponInfo2.setCount("福肥" + result.getGiveManures() + "g");
        couponInfoList.add(couponInfo2);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 0 and -100 clear the is_birthday flag, so checkBirthdayGift stops
                // prompting. Any other code leaves the flag set, so the prompt returns on the next
                // check.
                if (result.getResultCode() == 0) {
                    SpUtil.putBoolean(TempleActivity.this, "is_birthday", false);
                    Toast.makeText(TempleActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (result.getResultCode() == -100) {
                    SpUtil.putBoolean(TempleActivity.this, "is_birthday", false);
                    Toast.makeText(TempleActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TempleActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        birthdayGiftAdapter = new BirthdayGiftAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(birthdayGiftAdapter);
        birthdayGiftAdapter.refreshData(couponInfoList);

        dialog.show();
    }

    /**
     * 来电时停止功德箱的声音
     */
    private void registerTelephonyStop() {
        // The call listener stops the temple track only if it is playing; the buddha track is left
        // as it is.
        try {
            new TelephonyUtils(this).setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    if (null != templeMusicPlayer && templeMusicPlayer.isPlaying()) {
                        templeMusicPlayer.stop();
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 设置或者保存当前的壁纸
     *
     * @param isSet
     */
    private void saveOrSetWallpaper(boolean isSet) {
        // The task's parameters are share type, share flag and save type. Setting sends {0, 0, 0}
        // and saving sends {0, 0, 1}. SetWallPaperTask sets the wallpaper only for save type 0,
        // and the share path in showShareDialog uses save type 2.
        try {
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0, 0, !isSet ? 1 : 0});
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * The custom background is used only when the hall is active (status 1), has a background path
     * and that file exists. The bitmap arrives asynchronously through a Glide target and is
     * applied only if the pager and the bitmap are both non-null. Every other case uses
     * fo_tang_bg2.
     */
    private void applyCustomBackground() {
        // 自定义背景
        if (null != customPresenter && null != customPresenter.getCustomData()
                && customPresenter.getCustomData().getStatus() == 1
                && !TextUtils.isEmpty(customPresenter.getCustomData().getBgPath())) {
            if (new File(customPresenter.getCustomData().getBgPath()).exists()) {
                // 加载自定义背景
                ImageLoadingManage.loadPlainBitmapIntoTarget(this,
                        customPresenter.getCustomData().getBgPath(),
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                ViewGroup group = Temple_viewpager;
                                if (null != group && null != resource) {
                                    group.setBackground(new BitmapDrawable(resource));
                                }
                            }
                        }, R.drawable.fo_tang_bg2);
            } else {
                Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
            }
        } else {
            Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
        }
    }

    /**
     * Returns true when the custom hall name was applied and false when the generic title was
     * used.
     */
    private boolean applyCustomHallName() {
        // 如果自定义佛殿名称为空时显示通用名称
        if (null != customPresenter && null != customPresenter.getCustomData()
                && customPresenter.getCustomData().getStatus() == 1
                && !TextUtils.isEmpty(customPresenter.getCustomData().getHallName())) {
            titleNameView.setText(customPresenter.getCustomData().getHallName());
            return true;
        }
        titleNameView.setText(getString(R.string.gx_qifu));
        return false;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs on the main thread from GetDateFromDb.onPostExecute, and each load attaches a new
        // adapter. buddhaList is non-empty here, because addDefaultBuddha appends an empty slot to
        // a list that counts no ids.
        try {
            LinearLayoutManager layoutManager = createHorizontalLayoutManager();

            // The tribute adapter starts with no data and is shared with every TemplePager.
            tributeAdapter = new FoTangTributeAdapter<TributeBean>(this, null);

            RecyclerViewManager.with(tributeAdapter, layoutManager)
                    .setMode(RecyclerMode.NONE)
                    .into(recyclerView, this);

            // 设置adapter
            pagerAdapter = new MyPagerAdapter(buddhaList);
            Temple_viewpager.setAdapter(pagerAdapter);
            Temple_viewpager.addOnPageChangeListener(pageChangeListener);
            // At item 0 only left_slide_img, which moves forward, is shown.
            if (Temple_viewpager.getCurrentItem() == 0) {
                rightSlide.setVisibility(View.GONE);
                leftSlideImg.setVisibility(View.VISIBLE);
            }
            // 首次打开时显示背景图片
            if (buddhaList.get(0).isCustom() && !TextUtils.isEmpty(customPresenter.getCustomData().getBgPath())
                    && new File(customPresenter.getCustomData().getBgPath()).exists()) {
                applyCustomBackground();
            } else {
                Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
            }

            afterDataReady();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        // Finds the views ButterKnife does not bind, hides the operation bar and start button,
        // shows both card buttons and brings the tribute layout to the front, then wires the
        // clicks.
        Utils.setImmersiveMode(this);
        puTuanLayout = (LinearLayout) findViewById(R.id.pu_tuan);
        washImage = (ImageView) findViewById(R.id.wash);
        washAnimalImage = (ImageView) findViewById(R.id.wash_animal);
        washBeginImage = (ImageView) findViewById(R.id.wash_begin);
        washEndImage = (ImageView) findViewById(R.id.wash_end);
        guibaiAnimalImage = (ImageView) findViewById(R.id.guibai_animal);

        mTempleOperationLayout.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mHuiXiangBtn.setVisibility(View.VISIBLE);
        mChanHuiBtn.setVisibility(View.VISIBLE);

        mTempleTributeLayout.setVisibility(View.VISIBLE);
        mTempleTributeLayout.bringToFront();

        moreLayout = (LinearLayout) findViewById(R.id.ll_fotang_more);
        moreLayout.setOnClickListener(mainClickListener);

        titleNameView = (TextView) findViewById(R.id.tv_title_name);
        titleNameView.setOnClickListener(mainClickListener);
        rightSlide.setOnClickListener(mainClickListener);
        leftSlideImg.setOnClickListener(mainClickListener);

        if (!TextUtils.isEmpty(currentBuddhaName)) {
            titleNameView.setText(currentBuddhaName);
        }
        backLayout = (LinearLayout) findViewById(R.id.ll_fotang_back);
        backLayout.setOnClickListener(mainClickListener);
        wish.setOnClickListener(mainClickListener);
        imageClear.bringToFront();

        bindTributeClicks();

        //首次引导
        if (SpUtil.getBooleanOrDefault(this, "prompt_buddha_tribute_dialog_new", true)) {
            // 延迟生成遮罩
            flBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms after the post, so flBg has been laid out and getHeight is
                    // non-zero for the guide. The flag is cleared only after the guide is shown.
                    guideDialog = new GuideDialog(TempleActivity.this, flBg.getHeight());
                    guideDialog.showTempleWashGuide();

                    SpUtil.putBoolean(TempleActivity.this, "prompt_buddha_tribute_dialog_new", false);
                }
            }, 100);
        }

        // A signed-out user is sent to login and the activity finishes. finish does not stop
        // onCreate, so setUpTemple and the rest still run before the screen closes.
        if (!UserInfo.isLogin()) {
            Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * The listener's own type argument, not the outer one, drives the animation and the upload.
     * Name and city are stored under lifo_card_name and lifo_card_city, and CommitCardPost
     * receives name, content, scroll time, type and city in that order, matching its casts.
     */
    private void showCardDialog(int type) {
        try {
            DialogManger.create().showTempleShareDialog(this, type, new OnCommitListener() {
                @Override
                public void onCommit(LinearLayout layout, int type, String city, String name, String charaContent, int scrollTime) {

                    mTempleCardnimation.setText(charaContent);
                    mTempleCardnimation.setVisibility(View.VISIBLE);
                    // 卡片动画
                    playCardAnimation(type);

                    // 保存昵称&城市
                    SpUtil.putString2(TempleActivity.this, "lifo_card_name", name);
                    SpUtil.putString2(TempleActivity.this, "lifo_card_city", city);

                    // 上传卡片
                    cardPostTask = new CommitCardPost()
                            .executeOnExecutor(Executors.newCachedThreadPool(),
                                    name, charaContent, scrollTime, type, city);
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 点击更多菜单按钮时显示对应的菜单布局
     */
    private void showMoreMenu() {
        // Builds a new focusable popup, 160 dp wide, on every tap. A background drawable is set,
        // which PopupWindow needs on older Android versions before outside touches dismiss it.
        try {
            //初始化PopupWindow的布局
            View popupView = View.inflate(this, R.layout.fotang_temple_more_pop, null);

            // The popup drops from mTopCloudView, shifted right by the anchor's full width and up
            // by its height less 35 dp. With a 300 px tall anchor and 35 dp = 105 px, the y offset
            // is −195 px, so the popup's top sits 105 px below the anchor's top.
            moreMenuPopup = new PopupWindow(popupView, Utils.dipToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            //设置PopupWindow其他的属性
            moreMenuPopup.setOutsideTouchable(true);
            moreMenuPopup.setFocusable(true);
            //设置PopupWindow的背景
            moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());

            //设置PopupWindow的显示方式
            moreMenuPopup.showAsDropDown(mTopCloudView, mTopCloudView.getWidth(), -mTopCloudView.getHeight() + Utils.dipToPx(this, 35));

            //按钮事件绑定
            LinearLayout ll2 = (LinearLayout) popupView.findViewById(R.id.lifo_introduce_layout);
            ll2.setOnClickListener(mainClickListener);

            LinearLayout ll3 = (LinearLayout) popupView.findViewById(R.id.lifo_save_alum_layout);
            ll3.setOnClickListener(mainClickListener);

            LinearLayout ll4 = (LinearLayout) popupView.findViewById(R.id.lifo_share_layout);
            ll4.setOnClickListener(mainClickListener);

            LinearLayout ll5 = (LinearLayout) popupView.findViewById(R.id.lifo_setting_wapper_layout);
            ll5.setOnClickListener(mainClickListener);

            LinearLayout ll6 = (LinearLayout) popupView.findViewById(R.id.lifo_my_pary_layout);
            ll6.setOnClickListener(mainClickListener);

            LinearLayout ll7 = (LinearLayout) popupView.findViewById(R.id.lifo_wish_layout);
            ll7.setOnClickListener(mainClickListener);

            // The personal-hall entry follows personalFotangEnabled from the last switch set; 0
            // hides it.
            if (personalFotangEnabled == 0) {
                ll6.setVisibility(View.GONE);
            } else {
                ll6.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 是否需要显示捐赠提醒，每天最多一次
     */
    private boolean showDonateNoticeIfNeeded() {
        // Returns true at most once a day, and a stored time that falls today returns false at
        // once. Otherwise the pay switch must be 1 and getConsumeGuidValue must split on ';' into
        // at least two parts whose first is non-empty and not "0"; then the time is stored and
        // true returned.
        try {
            if (DateUtil.isToday(SpUtil.getLongOrDefault(this, "notice_donate_time", 1513740608L))) {
                return false;
            }

            SystemSwitchSetBean setBean = getSystemSwitchSet();
            if (null != setBean && setBean.getIsOpenPay() == 1) {
                if (setBean == null || TextUtils.isEmpty(setBean.getConsumeGuidValue())) {
                    return false;
                }
                // "5;text" passes and "0;text" fails. "5;" also fails, because split drops the
                // trailing empty part and leaves one element.
                String[] giftInfo = setBean.getConsumeGuidValue().split(";");
                if (null != giftInfo && giftInfo.length > 1 && !TextUtils.isEmpty(giftInfo[0])
                        && !giftInfo[0].equals("0")) {
                    String msg = TextUtils.isEmpty(giftInfo[1]) ? getString(R.string.go_to_donate_now) : giftInfo[1];

                    SpUtil.putLong2(this, "notice_donate_time", System.currentTimeMillis());
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
        return false;
    }

    /**
     * 设置壁纸失败的提示
     */
    private void showWallpaperError() {
        // Shown when SetWallPaperTask fails with save type 0.
        TipDialog tipDialog = new TipDialog(TempleActivity.this, "", getString(R.string.set_wallpaper_error_tip),
                getString(R.string.know));
        tipDialog.show();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // When a share setting of type 2 exists, the pager is captured and shared as an image
        // through SetWallPaperTask with {selectFun, 2, 2}; save type 2 skips the wallpaper step
        // and leads to the share or publish branch. Otherwise ShareManage shares its configured
        // default with the current buddha id, or −1 when none is current.
        new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int selectFun) {
                Integer shareType = 2;
                if (ShareManage.hasShareSetting(TempleActivity.this, 2)) {
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(),
                            new Integer[]{selectFun, shareType, shareType});
                } else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareConfiguredDefault(TempleActivity.this, selectFun, 2,
                            currentBuddha == null ? -1 : currentBuddha.getBuddhaId(), 17, 0);
                }
            }

            @Override
            public void shareCancel() {
            }
        }, true);
    }

    /**
     * 添加自定义佛塔到指定位置
     */
    private void addCustomBuddhaToList() {
        // Adds the custom hall only when the presenter's data is active (status 1). The insert
        // index is its stored order capped at nonCustomBuddhaCount: with 3 non-custom pages, order
        // 1 inserts at 1 and order 5 inserts at 3, right after them. The bean keeps the stored
        // order as its position even when the index is capped.
        if (null != customPresenter && null != customPresenter.getCustomData()
                && customPresenter.getCustomData().getStatus() == 1) {

            GDBuddhaBean currentCustomBuddha = new GDBuddhaBean(customPresenter.getCustomData().getHallName(),
                    customPresenter.getCustomData().getId(), false, true, customPresenter.getCustomData().getBuddhaPath());
            currentCustomBuddha.setPosition(customPresenter.getCustomData().getOrders());
            currentCustomBuddha.setBuddhaCustomId(customPresenter.getCustomData().getBuddhaCustomId());
            currentCustomBuddha.setBuddhaCustomType(customPresenter.getCustomData().getBuddhaCustomType());

            // 如果自定义佛顺序的位置超出非自定义佛数量，放到最后一个位置
            int insertPosition = customPresenter.getCustomData().getOrders() > nonCustomBuddhaCount - 1
                    ? nonCustomBuddhaCount : customPresenter.getCustomData().getOrders();

            buddhaList.add(insertPosition, currentCustomBuddha);
        }
    }

    private void showOperationLayout() {
        // Swaps the card buttons and the start button for the operation bar and enables prayer;
        // the tribute layout stays visible.
        prayerEnabled = true;
        mTempleOperationLayout.setVisibility(View.VISIBLE);
        mHuiXiangBtn.setVisibility(View.GONE);
        mChanHuiBtn.setVisibility(View.GONE);
        mTempleStartBtn.setVisibility(View.GONE);
        mTempleTributeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 佛像少于25个且还没有空佛位时，在末尾添加一个空佛位
     */
    private void addDefaultBuddha() {
        // Appends an empty slot (id 0, generic name, position equal to the current size) only when
        // collectBuddhaIds counts fewer than 25 ids and no entry already has id 0, so at most one
        // empty slot exists. An empty list always gets one: it counts zero ids and has nothing to
        // match.
        if (collectBuddhaIds().size() < 25) {
            // 如果已存在就不再插入
            for (int i = 0; i < buddhaList.size(); i++) {
                if (buddhaList.get(i).getBuddhaId() == 0) {
                    return;
                }
            }

            GDBuddhaBean defaultBuddhaBean = new GDBuddhaBean(getString(R.string.gx_qifu), 0, false);
            defaultBuddhaBean.setPosition(buddhaList.size());
            buddhaList.add(defaultBuddhaBean);
        }
    }

    private void scrollToNextBuddha(int currentPos) {
        try {
            // Moves to currentPos + 1 with smooth scrolling when that page exists and is not the
            // non-custom empty slot.
            if (null != buddhaList && buddhaList.size() > 0 && buddhaList.size() > currentPos + 1) {
                GDBuddhaBean nextBuddha = buddhaList.get(currentPos + 1);

                // At the empty slot or past the end, the donate check runs first and the
                // full-offering toast appears only when it returns false. When
                // PackageJudgeUtil.isZhcPackage is true, the toast is shown directly.
                if (!nextBuddha.isCustom() && nextBuddha.getBuddhaId() == 0) {
                    if (!PackageJudgeUtil.isZhcPackage(this)) {
                        // 没有捐赠提醒时显示满配提醒
                        if (!showDonateNoticeIfNeeded()) {
                            showToast(getString(R.string.gong_ping_wan_tip));
                        }
                        return;
                    }
                    showToast(getString(R.string.gong_ping_wan_tip));
                    return;
                }

                Temple_viewpager.setCurrentItem(currentPos + 1, true);
                return;
            }

            if (!PackageJudgeUtil.isZhcPackage(this)) {
                if (!showDonateNoticeIfNeeded()) {
                    showToast(getString(R.string.gong_ping_wan_tip));
                }
            } else {
                showToast(getString(R.string.gong_ping_wan_tip));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 生日礼包提示
     */
    private void showBirthdayGiftPrompt() {
        // Full-width prompt whose button starts the claim through openBirthdayGift.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_birthday_gift, null);
        dialog.setContentView(view);

        TextView tv_right = (TextView) view.findViewById(R.id.open_gift);

        Window win = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 1.0);
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = width;
            win.setAttributes(params);
        }

        tv_right.setOnClickListener((v) -> openBirthdayGift(dialog, v));

        dialog.show();
    }

    private void hideSoftInput() {
        // "input_method" is Context.INPUT_METHOD_SERVICE and flag 2 is HIDE_NOT_ALWAYS. The window
        // token comes from the focused view, so nothing happens when no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * 播放卡片动画
     *
     * @param type
     */
    private void playCardAnimation(final int type) {
        // Grows the card text to 1.7× over 1500 ms, then from 1600 ms shrinks it to 0.1× while
        // moving it up over 3000 ms. The whole run lasts 4600 ms and ends at a combined scale of
        // 1.7 × 0.1 = 0.17.
        mTempleSackAnimation.setVisibility(View.VISIBLE);

        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        AnimationSet set = new AnimationSet(true);

        // 先放大
        ScaleAnimation sa = new ScaleAnimation(1, 1.7f, 1, 1.7f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1500);
        // 减速插入器
        sa.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(sa);

        // 再缩小
        ScaleAnimation sa2 = new ScaleAnimation(1, 0.1f, 1, 0.1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa2.setStartOffset(1600);
        sa2.setDuration(3000);
        // 加速插入器
        sa2.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(sa2);

        // 按屏幕高度计算向上移动的距离，减去一半文字高度
        int textHeight = Utils.getTextHeightForLines(mTempleCardnimation,
                mTempleCardnimation.getText().toString(), Utils.dipToPx(this, 160), 7);

        // The rise scales 600 px of a 1330 px reference height to this screen, adds 50 dp and
        // subtracts half the measured text height. A 2660 px screen at density 3 with 400 px of
        // text gives 1200 + 150 − 200 = 1150 px.
        int offsetY = (int) (screenHeight * 1.0f / 1330 * 600) + Utils.dipToPx(this, 50) - textHeight / 2;

        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -offsetY);
        ta.setStartOffset(1600);
        ta.setDuration(3000);
        // 加速插入器
        ta.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(ta);

        mTempleCardnimation.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 隐藏卡片动画
                mTempleCardnimation.setVisibility(View.GONE);

                String msg = "";
                // Types 3, 4 and 5 pick a success tip; any other type shows the tip with an empty
                // message.
                switch (type) {
                    case 3: {
                        msg = TempleActivity.this.getString(R.string.card_post_success_chanhui);
                        break;
                    }
                    case 4: {
                        msg = TempleActivity.this.getString(R.string.card_post_success_fayuan);
                        break;
                    }
                    case 5: {
                        msg = TempleActivity.this.getString(R.string.card_post_success_huixiang);
                        break;
                    }
                }

                Activity activity = TempleActivity.this;
                TipDialog dialog = new TipDialog(activity, "", msg,
                        activity.getString(R.string.know));
                dialog.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 创建当前佛像的背景音乐
     */
    private MediaPlayer createBuddhaMusicPlayer() {
        // Returns a looping player for the page's track, or null when buddhaMusicMap has no entry,
        // and callers check for null. It reads currentBuddha for the custom test and buddhaList at
        // currentPageIndex for the id, so both must be set first, as onPageSelected does.
        boolean custom = currentBuddha.isCustom();
        MediaPlayer player = null;
        if (!custom) {
            if (buddhaMusicMap.get(buddhaList.get(currentPageIndex).getBuddhaId()) != null) {
                player = MediaPlayer.create(this, buddhaMusicMap.get(buddhaList.get(currentPageIndex).getBuddhaId()).intValue());
                player.setLooping(true);
            }
        } else if (buddhaMusicMap.get(buddhaList.get(currentPageIndex).getBuddhaId()) != null) {
            player = MediaPlayer.create(this, buddhaMusicMap.get(buddhaList.get(currentPageIndex).getBuddhaCustomId()).intValue());
            player.setLooping(true);
        }
        return player;
    }

    /**
     * 删除一个指定位置的佛塔
     *
     * @param pos
     */
    private void deleteBuddha(int pos) {
        // Removes the entry at pos, then renumbers the entries after it, rebuilds every page and
        // shows the previous index clamped at 0, so deleting at 0 or at 1 both land on 0. A merit
        // sync follows 4000 ms later.
        try {
            // pos at or beyond the size returns without change; a negative pos throws inside get
            // and is caught below.
            if (null == buddhaList || buddhaList.size() <= pos) return;

            if (null == buddhaDao)
                buddhaDao = new GDBuddhaDao(this);

            GDBuddhaBean oldBean = buddhaList.get(pos);

            // 删除当前位置
            buddhaList.remove(pos);

            // 位于删除位置之后的自定义佛前移一位
            for (int i = 0; i < buddhaList.size(); i++) {
                // Each custom entry placed after pos moves one place earlier, and deleteCustom is
                // called with the stored order minus one. A custom hall at position 3 becomes 2
                // when pos 1 is deleted.
                if (buddhaList.get(i).isCustom() && buddhaList.get(i).getPosition() > pos
                        && buddhaList.get(i).getPosition() >= 1) {
                    customPresenter.deleteCustom(customPresenter.getCustomData().getOrders() - 1);

                    // 递减位置
                    buddhaList.get(i).setPosition(buddhaList.get(i).getPosition() - 1);
                }
            }

            // A deleted custom hall is reset through moveCustom(0, 0) and re-added from the
            // presenter data. A deleted ordinary buddha is reset to unselected (position −1, no
            // custom data, a fresh create time), saved locally and through the presenter, removed
            // from the count and replaced by an empty slot if one is needed.
            if (oldBean.isCustom()) {
                customPresenter.moveCustom(0, 0);

                // 添加自定义佛塔并修正位置
                addCustomBuddhaToList();
            } else {
                // 重置为未选择状态
                oldBean.setPosition(-1);
                oldBean.setSelected(false);
                oldBean.setBuddhaType(0);
                oldBean.setCreateTime(DateUtil.formatNow(DateUtil.dateFormat));
                oldBean.setCustom(false);
                oldBean.setBuddhaPath("");
                oldBean.setBuddhaCustomType(0);
                oldBean.setBuddhaCustomId(0);
                buddhaDao.update(oldBean);

                buddhaOperatePresenter.saveBuddha(oldBean);

                // 重新计算非自定义佛数量
                this.nonCustomBuddhaCount--;

                // 添加默认佛塔
                addDefaultBuddha();
            }

            // 缓存重启
            pagerCacheReady = false;
            pagerCache.clear();
            pagerAdapter.notifyDataSetChanged();

            // 移动到删除前的位置
            currentPageIndex = pos - 1 < 0 ? 0 : pos - 1;

            // The cache was cleared and the adapter notified just above, so this selection lands
            // on freshly built pages.
            Temple_viewpager.setCurrentItem(currentPageIndex);

            // 延迟4秒同步功德值
            mainHandler.postDelayed(meritRefreshRunnable, 4000);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void updateMusicIcon() {
        if (SpUtil.getBooleanOrDefault(this, "gd_fotang_music", true)) {
            mTempleMusic.setImageResource(R.drawable.muyu_open);
        } else {
            mTempleMusic.setImageResource(R.drawable.muyu_close);
        }
    }

    /**
     * 初始化Dao&Presenter
     */
    private void initPresenters() {
        // reloadTemple(true) starts the asynchronous list load, so buddhaList may still be unset
        // at the currentBuddha check below; that line takes effect only when an earlier load has
        // filled the list. The switch set and the server buddha list are then requested, and their
        // replies arrive in showSwitchSet and showBuddhaList.
        try {
            buddhaDao = new GDBuddhaDao(this);
            buddhaCommitOfferingsBeanDao = new CommitTributeBeanDao(getApplicationContext());
            modifyBuddhaOrderDao = new ModifyBuddhaOrderDao(getApplicationContext());
            buddhaMusicDao = new SongDao(this);
            buddhaOperatePresenter = new BuddhaOperatePresenter(this, this);
            customPresenter = new FoTangCustomPresenter(this, this);
            reloadTemple(true);

            ThreadUtils.execute(dbLoadRunnable);
            if (null != buddhaList && buddhaList.size() != 0) {
                currentBuddha = buddhaList.get(0);
            }

            systemSwitchPresenter = new SystemSwitchSetPresenter(this, this);
            systemSwitchPresenter.loadData();

            buddhaOperatePresenter.loadBuddhaList();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Accessors for the two players. The matching setters replace the field without releasing the
     * player it held.
     */
    public MediaPlayer getTempleMusicPlayer() {
        return templeMusicPlayer;
    }

    public MediaPlayer getBuddhaMusicPlayer() {
        return buddhaMusicPlayer;
    }

    /**
     * Null until the switch presenter exists; otherwise whatever that presenter last loaded.
     */
    public SystemSwitchSetBean getSystemSwitchSet() {
        if (null != systemSwitchPresenter) {
            return systemSwitchPresenter.getSwitchSet();
        }
        return null;
    }

    public int getNonCustomBuddhaCount() {
        return nonCustomBuddhaCount;
    }

    /**
     * Wires puTuanLayout and washImage and starts the card buttons' frame animations.
     */
    public void bindTributeClicks() {
        puTuanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is taken from the pager's current item, not from currentPageIndex. An
                // id of 0, the empty slot, shows the hereby toast instead of animating.
                if (buddhaList.get(Temple_viewpager.getCurrentItem()).getBuddhaId() != 0) {
                    washImage.setEnabled(false);
                    puTuanLayout.setEnabled(false);
                    guibaiAnimalImage.setVisibility(View.VISIBLE);
                    if (UserInfo.isLogin()) {
                        // The frame set depends on MainApplication.userInfo.isSex(); signed-out
                        // users get fo_tang_guibai. Both tap targets stay disabled for 5990 ms
                        // while the frames run, and a signed-in user reports tribute type 39.
                        if (MainApplication.userInfo.isSex()) {
                            guibaiAnimalImage.setImageResource(R.drawable.fo_tang_guibai);
                        } else {
                            guibaiAnimalImage.setImageResource(R.drawable.fo_tang_guibai_2);
                        }
                    } else {
                        guibaiAnimalImage.setImageResource(R.drawable.fo_tang_guibai);
                    }
                    final AnimationDrawable animationDrawable = (AnimationDrawable) guibaiAnimalImage.getDrawable();
                    animationDrawable.start();
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationDrawable.stop();
                            washImage.setEnabled(true);
                            guibaiAnimalImage.setVisibility(View.GONE);
                            puTuanLayout.setEnabled(true);
                        }
                    }, 5990);
                    if (UserInfo.isLogin()) {
                        tributePostTask = new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), 39);
                    }
                } else {
                    Toast.makeText(TempleActivity.this, getString(R.string.hereby), Toast.LENGTH_SHORT).show();
                }
            }
        });

        washImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puTuanLayout.setEnabled(false);
                washImage.setVisibility(View.GONE);
                washBeginImage.setVisibility(View.VISIBLE);
                washEndImage.setVisibility(View.GONE);
                washAnimalImage.setVisibility(View.GONE);
                // The frames are washAnimalImage's background, fetched once so the delayed steps
                // start and stop the same drawable. The timeline shows the begin image at 0 ms,
                // the frames from 400 ms, the end image from 3600 ms and the restored button at
                // 4000 ms, with puTuanLayout disabled until then; a signed-in user reports type
                // 38.
                final AnimationDrawable animationDrawable = (AnimationDrawable) washAnimalImage.getBackground();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        washBeginImage.setVisibility(View.GONE);
                        washAnimalImage.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                }, 400);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                        washAnimalImage.setVisibility(View.GONE);
                        washEndImage.setVisibility(View.VISIBLE);
                    }
                }, 3600);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        puTuanLayout.setEnabled(true);
                        washEndImage.setVisibility(View.GONE);
                        washImage.setVisibility(View.VISIBLE);
                    }
                }, 4000);
                if (UserInfo.isLogin()) {
                    tributePostTask = new TributePost().executeOnExecutor(Executors.newCachedThreadPool(), 38);
                }
            }
        });
        // Both casts need the buttons' backgrounds to be AnimationDrawable; onDestroy stops them.
        chanHuiAnimation = (AnimationDrawable) mChanHuiBtn.getBackground();
        chanHuiAnimation.start();
        huiXiangAnimation = (AnimationDrawable) mHuiXiangBtn.getBackground();
        huiXiangAnimation.start();
    }

    /**
     * Any custom-hall load result, whether it succeeded or not, hides the loading view and
     * triggers a full non-initial reload.
     */
    @Override
    public void onCustomLoaded(boolean ok, BuddhaCustomBean data, String errorToast) {
        dismissLoading();
        reloadTemple(false);
    }

    @Override
    public void onCustomSaved() {
        showLoading();
    }

    public boolean isPrayerEnabled() {
        return prayerEnabled;
    }

    /**
     * Mirrors the server's selection into the local table: each stored bean whose id appears in
     * the reply becomes selected at position 0, every other one becomes unselected at −1, and all
     * of them lose their custom data and are marked synced. A null or empty reply leaves the table
     * untouched.
     */
    @Override
    public void showBuddhaList(List<BuddhaItemBean> buddhas, String errorToast) {
        try {
            List<GDBuddhaBean> dbList = buddhaDao.loadAll();

            if (null != buddhas && buddhas.size() > 0) {
                // 设置选中状态
                for (int i = 0; i < dbList.size(); i++) {
                    boolean isSelected = false;

                    for (int j = 0; j < buddhas.size(); j++) {
                        if (buddhas.get(j).getBuddhaId() == dbList.get(i).getBuddhaId()) {
                            dbList.get(i).setSelected(true);
                            dbList.get(i).setPosition(0);
                            dbList.get(i).setBuddhaCustomType(0);
                            dbList.get(i).setBuddhaCustomId(0);
                            dbList.get(i).setCustom(false);
                            dbList.get(i).setSuccessUpdateToServer(true);

                            // 更新到数据库
                            buddhaDao.update(dbList.get(i));
                            isSelected = true;
                        }
                    }
                    if (!isSelected) {
                        // 设置未选中
                        dbList.get(i).setSelected(false);
                        dbList.get(i).setPosition(-1);
                        dbList.get(i).setBuddhaCustomType(0);
                        dbList.get(i).setBuddhaCustomId(0);
                        dbList.get(i).setCustom(false);
                        dbList.get(i).setSuccessUpdateToServer(true);
                        // 更新到数据库
                        buddhaDao.update(dbList.get(i));
                    }
                }
            }

            // The custom hall is refreshed whether or not the table changed.
            if (null != customPresenter) {
                customPresenter.refreshCustom();
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 暂时隐藏供品列表
     */
    public void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        // 同步功德值
        startMeritSync();
    }

    /**
     * 更新数据库中佛像的排序
     */
    @Override
    public void appendBuddhaList(List<BuddhaItemBean> buddhas) {
        // Writes the server's order into each stored bean whose id matches and whose order
        // differs; beans with an equal order are not written. Every stored bean is compared with
        // every reply item.
        try {
            if (null != buddhas && buddhas.size() >= 0) {

                if (null == buddhaDao)
                    buddhaDao = new GDBuddhaDao(this);

                for (GDBuddhaBean buddhaBean : buddhaDao.loadAll()) {
                    for (BuddhaItemBean item : buddhas) {
                        // 匹配排序位置
                        if (item.getId() == buddhaBean.getBuddhaId()
                                && item.getOrder() != buddhaBean.getOrder()) {
                            buddhaBean.setOrder(item.getOrder());
                            buddhaDao.update(buddhaBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTempleMusicPlayer(MediaPlayer templeMusicPlayer) {
        this.templeMusicPlayer = templeMusicPlayer;
    }

    public void setBuddhaMusicPlayer(MediaPlayer buddhaMusicPlayer) {
        this.buddhaMusicPlayer = buddhaMusicPlayer;
    }

    /**
     * Forwards the result to the share SDK first, then frees the captured bitmap and deletes its
     * JPEG, because a share started from SetWallPaperTask returns here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtil.getInstance().logInfo(logTag, requestCode + "--" + resultCode + "--" + data);
        try {
            if (null != wallpaperBitmap) {
                wallpaperBitmap.recycle();
                wallpaperBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(wallpaperFilePath) && new File(wallpaperFilePath).exists()) {
                new File(wallpaperFilePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While mSecreenLayout is selected (from event 315 until event 316), back does nothing;
        // otherwise it releases both players, returns control to the app-wide player if needed and
        // posts event 73.
        if (!mSecreenLayout.isSelected()) {
            // 停止播放功德箱的声音&&佛像的声音
            if (null != templeMusicPlayer) {
                templeMusicPlayer.release();
                templeMusicPlayer = null;
            }
            if (null != buddhaMusicPlayer) {
                buddhaMusicPlayer.release();
            }

            if (musicWasPlaying) {
                MusicPlayerManage.getInstance(this).playPrevious();
            }
            EventBus.getDefault().post(new EventBusMessage(73));
            super.onBackPressed();
        }
    }

    /**
     * Handles the ButterKnife-bound buttons. The two card buttons open showCardDialog with type 3
     * or 5, and the two *_shi buttons open CardActivity with a title; each of these first checks
     * sign-in and returns early to login.
     */
    @OnClick({2131300064, 2131300043, 2131300032, 2131300033, 2131300044, 2131300058, 2131297847, 2131299957})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_clear:
                wishDialog.setVisibility(View.GONE);
                imageClear.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                break;
            case R.id.submit_wish:
                // The check is on the raw text; playWishAnimation trims it when the animation
                // ends.
                if (!wishEt.getText().toString().equals("")) {
                    hideSoftInput();
                    playWishAnimation();
                    break;
                }
                Toast.makeText(this, "请输入心愿内容", Toast.LENGTH_SHORT).show();
                break;
            case R.id.temple_chanhui:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                showCardDialog(3);
                break;
            case R.id.temple_chanhui_shi:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, CardActivity.class)
                        .putExtra("card_title", getString(R.string.chanhui_shi)));
                break;
            case R.id.temple_huixiang:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                showCardDialog(5);
                break;
            case R.id.temple_huixiang_shi:
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, CardActivity.class)
                        .putExtra("card_title", getString(R.string.huixiang_shi)));
                break;
            case R.id.temple_start_btn:
                showOperationLayout();
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must run before initView, which uses the bound views.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // 初始化UI
        initView();

        // 装载功德箱&佛像&音乐&数据
        setUpTemple();

        // 初始化事件
        initEvent();

        // 更新音乐图标
        updateMusicIcon();

        asyncTaskManager = new AsyncTaskManage();
        asyncTaskManager.finishLessonItem(this, MainApplication.counterA);

        // 暂停当前正在播放的音乐
        try {
            // Records whether the app-wide player was looping and, if so, calls playNext; the exit
            // paths call playPrevious when this flag is set.
            musicWasPlaying = MusicPlayerManage.getInstance(this).isLooping();
            if (musicWasPlaying) {
                MusicPlayerManage.getInstance(this).playNext();
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Releases both players, cancels the shared timer, the task manager and the tracked tasks,
     * stops the card-button animations and removes the captured wallpaper bitmap and its file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (null != templeMusicPlayer) {
            templeMusicPlayer.release();
            templeMusicPlayer = null;
        }
        if (null != buddhaMusicPlayer) {
            buddhaMusicPlayer.release();
        }
        if (null != pollTimer) {
            pollTimer.cancel();
        }
        if (null != asyncTaskManager) {
            asyncTaskManager.cancelTask();
            asyncTaskManager = null;
        }
        if (null != dbLoadTask) {
            dbLoadTask.cancel(true);
            dbLoadTask = null;
        }
        if (null != cardPostTask) {
            cardPostTask.cancel(true);
            cardPostTask = null;
        }
        if (null != guideTask) {
            guideTask.cancel(true);
            guideTask = null;
        }
        if (null != meritSyncTask) {
            meritSyncTask.cancel(true);
            meritSyncTask = null;
        }
        if (null != auxTask) {
            auxTask.cancel(true);
            auxTask = null;
        }
        if (null != tributePostTask) {
            tributePostTask.cancel(true);
            tributePostTask = null;
        }
        if (null != chanHuiAnimation) {
            chanHuiAnimation.stop();
        }
        if (null != huiXiangAnimation) {
            huiXiangAnimation.stop();
        }
        try {
            if (null != wallpaperBitmap) {
                wallpaperBitmap.recycle();
                wallpaperBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(wallpaperFilePath) && new File(wallpaperFilePath).exists()) {
                new File(wallpaperFilePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // 183 replaces a buddha, 305 reloads from the first page, 308 deletes at the given
            // position, and 310 reloads. 315 and 316 show and hide the overlay, 342 reloads
            // tributes, and 420 (back from recharging) pays again on the current page without the
            // low-balance prompt.
            if (183 == message.getType()) {
                // 更换佛像后移动到新的位置
                handleBuddhaResult((Intent) message.getContent());
            } else if (305 == message.getType()) {
                // Resetting the index before the reload makes instantiateItem treat page 0 as
                // current.
                currentPageIndex = 0;
                reloadTemple(false);
            } else if (308 == message.getType()) {
                // 删除一个佛像
                deleteBuddha((Integer) message.getContent());
            } else if (310 == message.getType()) {
                reloadTemple(false);
            } else if (315 == message.getType()) {
                // Marking the overlay selected blocks both back paths until event 316.
                mSecreenLayout.setVisibility(View.VISIBLE);
                mSecreenLayout.setOnClickListener(mainClickListener);
                mSecreenLayout.setSelected(true);
            } else if (316 == message.getType()) {
                mSecreenLayout.setSelected(false);
                mSecreenLayout.setClickable(false);
                mSecreenLayout.setVisibility(View.GONE);
                mSecreenLayout.setOnClickListener(null);
            } else if (342 == message.getType()) {
                // 重新加载供品
                loadTributeLists();
            } else if (347 == message.getType()) {
                ((Integer) message.getContent()).intValue();
                ViewGroup group = Temple_viewpager;
                if (null != group) {
                    group.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            } else if (420 == message.getType()) {
                if (null != currentPager) {
                    currentPager.setShowNotEnoughHint(false);
                    currentPager.initPayPresenter();
                }
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back key handling matches onBackPressed, releasing both players and closing the
            // screen here, so onBackPressed does not run a second time.
            if (keyCode == KeyEvent.KEYCODE_BACK && !mSecreenLayout.isSelected()) {
                // 停止播放功德箱的声音&&佛像的声音
                if (null != templeMusicPlayer) {
                    templeMusicPlayer.release();
                    templeMusicPlayer = null;
                }
                if (null != buddhaMusicPlayer) {
                    buddhaMusicPlayer.release();
                }

                if (musicWasPlaying) {
                    MusicPlayerManage.getInstance(this).playPrevious();
                }
                EventBus.getDefault().post(new EventBusMessage(73));
                finish();
                return true;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
        // Other keys, and back while the overlay is selected, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 同步功德值
     */
    public void startMeritSync() {
        // Each call creates a new cached thread pool and overwrites meritSyncTask, so onDestroy
        // cancels only the latest sync.
        this.meritSyncTask = new SynchronousMeritValue().executeOnExecutor(
                Executors.newCachedThreadPool());
    }

    /**
     * Ignored unless the call succeeded and carries a prayer control block. Each flag of 0 hides
     * its control and any other value shows it.
     */
    @Override
    public void showSwitchSet(boolean isOk, SystemSwitchSetBean data, String errorToast) {
        if (!isOk || null == data || null == data.getPrayControl()) {
            return;
        }

        // 是否显示蒲团
        if (data.getPrayControl().getIsOpenBaiDian() == 0) {
            puTuanLayout.setVisibility(View.GONE);
        } else {
            puTuanLayout.setVisibility(View.VISIBLE);
        }
        if (data.getPrayControl().getIsOpenChanhui() == 0) {
            mChanHuiBtn.setVisibility(View.GONE);
        } else {
            mChanHuiBtn.setVisibility(View.VISIBLE);
        }
        if (data.getPrayControl().getIsOpenHuixiang() == 0) {
            mHuiXiangBtn.setVisibility(View.GONE);
        } else {
            mHuiXiangBtn.setVisibility(View.VISIBLE);
        }
        // Stored for the next showMoreMenu call; an already open popup is not updated.
        personalFotangEnabled = data.getPrayControl().getIsOpenPersonalFotang();
    }

    /**
     * 收集已有佛像的ID
     */
    public ArrayList<Integer> collectBuddhaIds() {
        // Counts real buddhas toward the 25 limit. A non-custom entry adds its buddha id; a custom
        // entry with a buddha id, no image path and a custom id adds its custom id. Empty slots
        // and custom entries with a path add nothing, and duplicates are kept.
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < buddhaList.size(); i++) {
            GDBuddhaBean bean = buddhaList.get(i);
            if (bean.isCustom() && bean.getBuddhaId() != 0 && TextUtils.isEmpty(bean.getBuddhaPath())
                    && bean.getBuddhaCustomId() != 0) {
                ids.add(Integer.valueOf(bean.getBuddhaCustomId()));
            }
            if (!bean.isCustom() && bean.getBuddhaId() != 0) {
                ids.add(Integer.valueOf(bean.getBuddhaId()));
            }
        }
        return ids;
    }

    /**
     * 查询是否有生日礼包
     */
    public void checkBirthdayGift() {
        // Prompts only a signed-in user whose profile marks a birthday and whose is_birthday flag
        // is still true. On other days the flag is reset to true, so the next birthday prompts
        // again.
        boolean isBirthdayGift = SpUtil.getBooleanOrDefault(this, "is_birthday", true);
        if (UserInfo.isLogin()) {
            if (MainApplication.userInfo.getIsBirthday() == 1) {
                if (isBirthdayGift) {
                    showBirthdayGiftPrompt();
                }
            } else {
                SpUtil.putBoolean(this, "is_birthday", true);
            }
        }
    }

    public LinearLayoutManager createHorizontalLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // 创建水平的layoutManager对象
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return mLayoutManager;
    }

    private void setUpExtras() {
    }

    private void afterDataReady() {
    }

    private void initEvent() {
    }

    @Override
    public void showSaveResult(boolean isOk, String errorToast) {
    }

    public void initDefaults() {
    }

    @Override
    public void onCustomDeleted(boolean ok, int position, String errorToast) {
    }

    @Override
    public void showResult(boolean ok, String errorToast) {
    }

    public void onTempleHidden() {
    }

    @Override
    public void onCustomMoved(boolean ok, int position, String errorToast) {
    }

    /**
     * 领取生日礼包
     */
    private class GetBirthdayGift extends AsyncTask<Void, Void, DtoWelfareResultBean> {
        /**
         * Posts the claim and parses the reply into DtoWelfareResultBean. A failure is reported
         * and yields null, which onPostExecute ignores.
         */
        @Override
        protected DtoWelfareResultBean doInBackground(Void... params) {
            try {
                Object[] appCall = AppCallPost.GetBirthdayGift();
                DataHandle<DtoWelfareResultBean> data = new DataHandle<>(new DtoWelfareResultBean());
                data = data.appCallPost(appCall, new TypeToken<DtoWelfareResultBean>() {
                }.getType());
                return data.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(final DtoWelfareResultBean result) {
            super.onPostExecute(result);
            if (null != result) {
                showBirthdayGiftDialog(result);
            }
        }
    }

    /**
     * The single parameter is the tribute type: 39 from puTuanLayout and 38 from washImage.
     */
    private class TributePost extends AsyncTask<Integer, Void, AppCall> {

        @Override
        protected AppCall doInBackground(Integer... params) {
            try {
                // 上报最近10秒的时间段
                long start = System.currentTimeMillis() - 10 * 1000;
                // The reported window runs from ten seconds before now to now, both formatted with
                // DateUtil.dateFormat; at 12:00:30 it reports 12:00:20 to 12:00:30.
                SimpleDateFormat format = DateUtil.dateFormat;
                String startTime = DateUtil.formatMillis(start, format);
                String endTime = DateUtil.formatMillis(System.currentTimeMillis(), format);
                return MyPrayPost.PostTribute(0, params[0].intValue(), startTime, endTime, 0);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppCall result) {
            super.onPostExecute(result);

            if (null != result) {
                try {
                    if (null != result.Result) {
                        // The result arrives as an untyped object; serialising it back to JSON and
                        // parsing it with a TypeToken turns it into DtoMeritResult. A merit value
                        // of 0 shows nothing.
                        Gson gson = new Gson();
                        DtoMeritResult dtoMeritResult = gson.fromJson(gson.toJson(result.Result),
                                new TypeToken<DtoMeritResult>() {
                                }.getType());

                        if (null != dtoMeritResult && dtoMeritResult.getMeritValue() != 0) {
                            // 如果获得功德，提示获得的功德值
                            Toast.makeText(TempleActivity.this,
                                    getString(R.string.get_gongdezhi) + ":"
                                            + dtoMeritResult.getMeritValue(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String er = result.Error;
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }

    /**
     * Returns "success" or an empty string; errorString carries the server's message for the
     * failure toast.
     */
    private class SendWishContent extends AsyncTask<String, String, String> {
        String errorString = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String wish = params[0];
                // When isFjyyPackage is true, the wish goes through PostV2 with the build channel
                // (default fy100000) and succeeds when no error toast is set, keeping the returned
                // id. Otherwise TempleHttp.sendWish succeeds only when Error is exactly empty, so
                // a null Error counts as failure.
                if (PackageJudgeUtil.isFjyyPackage(TempleActivity.this)) {
                    String channel = ChannelUtil.getChannelOrDefault(TempleActivity.this, "fy100000");
                    DataHandle data = new DataHandle<>(Integer.MIN_VALUE)
                            .appCallPost(AppCallPost.PostV2(wish, channel), new TypeToken<Integer>() {
                            }.getType());

                    if (TextUtils.isEmpty(data.getErrorToast())) {
                        wishResultId = (Integer) data.getResult();
                        return "success";
                    }
                    errorString = data.getErrorToast();
                } else {
                    AppCall r = TempleHttp.sendWish(wish);
                    LogUtil.getInstance().logDebug(logTag, "SendWishContent: " + r);
                    if (null != r && "".equals(r.Error)) {
                        String result = "" + r.Result;
                        return "success";
                    }
                    if (null != r && !TextUtils.isEmpty(r.Error)) {
                        errorString = r.Error;
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // 关闭加载浮层
                dismissLoading();

                // Success also posts event 32.
                if ("success".equals(s)) {
                    Toast.makeText(TempleActivity.this, "许愿成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(32));
                } else {
                    Toast.makeText(TempleActivity.this, "许愿失败:" + errorString, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Parameters are share type, share flag and save type. onPreExecute captures the pager,
     * doInBackground saves it, adds it to the gallery and, for save type 0, sets it as wallpaper,
     * and onPostExecute reports by save type: 0 wallpaper, 1 album; for other types a negative
     * share type opens the publish screen and any other value shares the bitmap.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        private boolean saveOk = true;
        private int saveType = 0;
        private int shareType = 0;
        private int shareFlag = 2;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                shareType = params[0];
                shareFlag = params[1];
                saveType = params[2];

                // A failed capture leaves wallpaperBitmap null and ends here.
                if (null == wallpaperBitmap) {
                    saveOk = false;
                    return Boolean.FALSE;
                }

                // 保存到本地
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Saved as JPEG at quality 80 under the app temp path on Android 10 and later,
                    // or under the download directory before that. The file is then inserted into
                    // MediaStore and the media scanner is asked to index it.
                    wallpaperFilePath = BitmapUtil.saveJpeg(wallpaperBitmap, PathUtil
                            .getTempApkPath(TempleActivity.this), "fotang.jpg", 80);
                } else {
                    wallpaperFilePath = BitmapUtil.saveJpeg(wallpaperBitmap, PathUtil.getDownloadImageDir(), "fotang.jpg", 80);
                }
                if (!TextUtils.isEmpty(wallpaperFilePath)) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), wallpaperBitmap, wallpaperFilePath, null);

                    // 通知相册刷新
                    Intent intent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent1.setData(Uri.fromFile(new File(wallpaperFilePath)));
                    sendBroadcast(intent1);

                    saveOk = true;
                }

                //设置壁纸
                if (saveType == 0 && null != wallpaperBitmap) {
                    // suggestDesiredDimensions is given the bitmap's own size before setBitmap. A
                    // failure here marks only this step as failed, after the file has already been
                    // saved.
                    try {
                        WallpaperManager manager = WallpaperManager.getInstance(TempleActivity.this);

                        manager.getDesiredMinimumHeight();
                        manager.getDesiredMinimumWidth();

                        manager.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());

                        manager.setBitmap(wallpaperBitmap);

                        manager.getDesiredMinimumHeight();
                        manager.getDesiredMinimumWidth();
                        saveOk = true;
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                        saveOk = false;
                    }
                }
                return saveOk;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                if (null != wallpaperBitmap) {
                    wallpaperBitmap.recycle();
                }
                saveOk = false;
                return Boolean.FALSE;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();

                // On failure only save types 0 and 1 are reported; a failed share shows no
                // message.
                if (saveOk) {
                    if (saveType == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (saveType == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else if (shareType < 0) {
                        // Builds one image item pointing at the saved JPEG and opens
                        // DynamicPulishActivity with it under media_result.
                        List<MediasItem> medias = new ArrayList<>();
                        MediasItem media = new MediasItem();
                        media.setItemId("certificate");
                        media.setMediaType(1);
                        media.setMediaPath(wallpaperFilePath);
                        media.setThumbnailPath(wallpaperFilePath);
                        media.size = String.valueOf(FileUtil.getFileSize(wallpaperFilePath));
                        medias.add(media);
                        //跳转到发布界面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", media);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivityWithBundle(TempleActivity.this, DynamicPulishActivity.class, bundle);
                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareBitmap(TempleActivity.this, shareType, shareFlag, wallpaperBitmap, 17, 0);
                    }
                } else {
                    if (saveType == 0) {
                        showWallpaperError();
                    } else if (saveType == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();

            try {
                // 提前截取要保存的Bitmap
                Temple_viewpager.setDrawingCacheEnabled(true);
                // The drawing cache is built and read here on the main thread, before
                // doInBackground runs.
                Temple_viewpager.buildDrawingCache();
                wallpaperBitmap = Bitmap.createBitmap(Temple_viewpager.getDrawingCache());
                Temple_viewpager.setDrawingCacheEnabled(false);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 提交卡片
     */
    private class CommitCardPost extends AsyncTask<Object, Void, Boolean> {
        /**
         * Parameters are name, content, scroll time, type and city, matching the casts below. A
         * null reply sets the network message, and only failures show msg as a toast.
         */
        String msg;

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                AppCall aa = MyPrayPost.PostCard(0, 0, (String) params[0], 1,
                        (String) params[1], (Integer) params[2], (Integer) params[3]
                        , (String) params[4]);

                LogUtil.getInstance().logDebug(logTag, "CommitCardPost: " + aa);

                if (null != aa) {
                    if ("".equals(aa.Error)) {
                        msg = TempleActivity.this.getString(R.string.commit_success);

                        return true;
                    }
                    if (!TextUtils.isEmpty(aa.Error)) {
                        msg = aa.Error;
                    }
                } else {
                    msg = TempleActivity.this.getString(R.string.bad_network);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (null == aBoolean || !aBoolean) {
                    Toast.makeText(TempleActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 同步网络功德值
     */
    public class SynchronousMeritValue extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches merit and keeps it as text when Error is empty and a result exists.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppCall c = TempleHttp.getMyMerit();

                if (null != c && "".equals(c.Error)) {
                    Object obj = c.Result;
                    if (null != obj) {
                        meritValueText = obj.toString();
                    }
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!TextUtils.isEmpty(meritValueText)) {
                    // Parsed as a double and truncated, so "12.9" becomes 12; the value is stored
                    // on the signed-in user and under meritValue in preferences.
                    int merit = (int) Double.parseDouble(meritValueText);

                    if (UserInfo.isLogin()) {
                        UserInfo userInfo = MainApplication.userInfo;
                        if (null != userInfo) {
                            userInfo.setMerit(merit);
                        }
                    }
                    // 保存功德值
                    SpUtil.putInt2(TempleActivity.this, "meritValue", merit);
                }
                SpUtil.getInt2(TempleActivity.this, "meritValue");
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 从数据库读取佛塔列表
     */
    class GetDateFromDb extends AsyncTask<String, String, List<GDBuddhaBean>> {

        /**
         * Rebuilds buddhaList off the main thread. Any exception returns null, and onPostExecute
         * then leaves the screen as it was.
         */
        @Override
        protected List<GDBuddhaBean> doInBackground(String... params) {
            try {
                // The count is reset first, then recomputed while the selected beans, ordered by
                // create time, get positions 0 to n−1.
                nonCustomBuddhaCount = 0;
                // 获取列表
                buddhaList = buddhaDao.querySelectedOrderedByCreateTime();

                if (null != buddhaList) {
                    for (int i = 0; i < buddhaList.size(); i++) {
                        // 累计除去自定义佛的其它佛数量
                        if (!buddhaList.get(i).isCustom()) nonCustomBuddhaCount++;
                        buddhaList.get(i).setPosition(i);
                    }
                }

                buddhaDao.queryUnselected();

                // A null result becomes an empty list. The custom hall is inserted before the
                // empty slot is appended, so the slot stays last, and the tribute lists load after
                // both.
                if (null == buddhaList) buddhaList = new ArrayList<GDBuddhaBean>();

                // 加入自定义佛
                addCustomBuddhaToList();

                // 添加空佛位
                addDefaultBuddha();

                // 加载供品信息
                loadTributeLists();

                return buddhaList;

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GDBuddhaBean> result) {
            super.onPostExecute(result);
            if (null != result) {
                try {
                    bindMusicButton();
                    // 初始化佛像&功德箱的ViewPager
                    initData();

                    // The presenter's progress indicator is shown only for a signed-in user.
                    if (null != buddhaOperatePresenter && UserInfo.isLogin()) {
                        buddhaOperatePresenter.showProgress(true);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
            }
        }
    }

    /**
     * Holds the list it was given, which is buddhaList at the time initData ran; in-place edits
     * show through, and a reload builds a new adapter.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<GDBuddhaBean> buddhas;

        MyPagerAdapter(List<GDBuddhaBean> buddha) {
            this.buddhas = buddha;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the TemplePager stays in pagerCache for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return null == buddhas ? 0 : buddhas.size();
        }

        /**
         * Reuses the cached TemplePager for the bean, or creates and caches one with the shared
         * timer, tribute adapter and custom presenter. A failure returns null.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                LogUtil.getInstance().logDebug("instantiateItem开始:", "" + position);
                TemplePager pager;
                if (null == TempleActivity.this.pagerCache.get(buddhas.get(position))) {
                    pager = new TemplePager(TempleActivity.this, buddhas.get(position),
                            TempleActivity.this.pollTimer, TempleActivity.this.tributeAdapter,
                            position, TempleActivity.this.customPresenter);
                    pagerCache.put(buddhas.get(position), pager);
                    LogUtil.getInstance().logDebug("instantiateItem 中初始化:", buddhas.get(position).getName());
                    pager.resetTributeImages();
                    pager.setTributeClickListener();
                } else {
                    pager = pagerCache.get(buddhas.get(position));
                    pager.resetTributeImages();
                    LogUtil.getInstance().logDebug("instantiateItem 中缓存:", buddhas.get(position).getName());
                }

                pager.refreshContainerVisibility(buddhas.get(position).getName(), 1);

                // The root view is detached from any old parent first, because a view that still
                // has a parent cannot be added to another one.
                ViewGroup vp = (ViewGroup) pager.getRootView().getParent();

                if (null != vp) {
                    vp.removeView(pager.getRootView());
                }

                // When this position equals currentPageIndex, the page-change listener is called
                // directly, so this page gets the same setup as a selected one.
                if (position == currentPageIndex) {
                    pageChangeListener.onPageSelected(currentPageIndex);
                    LogUtil.getInstance().logDebug("instantiateItem 中:", "mOnPageChangeListener");
                }
                LogUtil.getInstance().logDebug("instantiateItem结束:", "" + position);
                container.addView(pager.getRootView());

                return pager.getRootView();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is POSITION_NONE, so every notifyDataSetChanged destroys and re-instantiates all
            // pages; with the cache cleared first, that rebuilds each TemplePager.
            return -2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
