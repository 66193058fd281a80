/*
 * Shows a plain-text book full screen and turns its pages by touch, with a page factory drawing
 * pages into two screen-sized bitmaps that a page-curl widget animates between. onCreate fixes the
 * setup order: measure the display, load preferences and the factory, read the intent, open the
 * book at its saved offsets, then build pop-up menus and touch handling. Taps in the screen centre
 * toggle menus for night mode, font size, brightness, background, progress, shelving, sharing and
 * recommendations; other taps turn pages. A cloud speech synthesizer can read pages aloud and
 * advance through the handler, and opened recommendations form a book stack that the back key
 * unwinds.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.PageRecyclerAdapter;
import britenex.buddha.book.constants.BookUnLock;
import britenex.buddha.book.gcreadbook.factory.MyBookPageFactory;
import britenex.buddha.book.gcreadbook.view.PageWidget;
import britenex.buddha.book.interf.IBookRecommendView;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.book.presenter.BookAssociatedPresenter;
import britenex.buddha.book.view.LoopPhotos;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.BookstoreBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCSeekBar;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.util.MusicUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the recommendation view for BookAssociatedPresenter: the presenter is handed this
 * activity, reads the pager through getRecommendView, and reports back through
 * refreshRecommendBooks or showBookRecomEmpty.
 */
public class ReadOldActivity extends BaseActivity implements IBookRecommendView {
    private static final String TAG = "ReadActivity";

    /**
     * Intent extra keys; the same four strings also key each map in the book stack mBookLists, so
     * initBookData, addToStak and popBookFromStak all read and write the same names.
     */
    private static final String BOOK_PATH = "bookpath";
    private static final String BOOK_NAME = "bookname";
    private static final String BOOK_ID = "bookId";
    private static final String BOOK_IS_DOWN = "isDown";
    private String mBookPath;
    private String mBookName;
    private int mBookId;
    /**
     * 1 when the book is on the user's shelf; it picks saveBookState or unSaveBookState for the
     * shelf button, and is overwritten by the book-detail response and by a successful join.
     */
    private int isDown;
    private MyBookPageFactory pagefactory;
    /**
     * Two screen-sized RGB_565 bitmaps, each wrapped by one of the canvases on the next line, that
     * the factory draws into: the page on screen and the page being turned to. RGB_565 uses 2
     * bytes per pixel, so at 1080 x 1920 each bitmap takes 1080*1920*2 = 4,147,200 bytes.
     */
    private Bitmap mCurrentPageBitmap, mNextPageBitmap;
    private Canvas mCurrentPageCanvas, mNextPageCanvas;
    private PageWidget mPageWidget;
    private int screenWidth, screenHeight;
    private SharedPreferences sp;
    private boolean isDay;
    /**
     * Font size in the factory's units, kept between 40 and 80 by the plus and minus buttons; the
     * size seek bar shows it offset by 40, so the default 60 sits at progress 20.
     */
    private int defaultFontSizeContent = 60;
    /**
     * Reading offsets as {begin, end}, saved per book under the current id followed by "begin" and
     * "end" (book 42 uses the keys 42begin and 42end) and handed to the factory when the book
     * opens.
     */
    private int[] position = {0, 0};
    /**
     * True while the top and bottom menus are up; a centre tap reads it to choose between hiding
     * and showing them, and dismissPopupWindow clears it.
     */
    private boolean isPopTB;
    private DisplayMetrics dm;

    private RelativeLayout mRlayout;
    private View mPopViewTop;
    private View mPopViewBottom;
    private View mPopViewTextSize;
    private View mPopViewMic;
    private View mPopViewTranslate;
    private View mPopViewRecommend;
    private PopupWindow mPopupWindowTop;
    private PopupWindow mPopupWindowBottom;
    private PopupWindow mPopupWindowTextSize;
    private PopupWindow mPopupWindowMic;
    private PopupWindow mPopupWindowTranslate;
    private PopupWindow mPopupWindowRecommend;
    private ImageView mPopBookBackv2;
    private ImageView mPopBookMicv2;
    private ImageView mPopBookSharev2;
    private TextView mPopBookTopName;
    private ImageView mPopBookDay;
    private TextView mPopBookSaveTv;
    private ImageView mPopBookSaveBtn;
    private ImageView mPopBookDayBackground1;
    private ImageView mPopBookDayBackground2;
    private ImageView mPopBookDayBackground3;
    private ImageView mPopBookDayBackground4;
    private TextView mPopJumpText;
    private TextView mPopJumpPercent;
    private TextView mPopSizeDecrease;
    private TextView mPopSizePlus;
    private SeekBar mPopSeekBarSize;
    private SeekBar mPopJumpSeekBar;

    private SeekBar mPopBrightSeekBar;
    /**
     * Last brightness picked on the seek bar, in 0 to 255; onPause stores it under "bright", and a
     * stored 0 makes initConfig fall back to the system brightness on the next start.
     */
    private int mPopWindowBright;
    /**
     * Brightness applied at start-up, from preferences or from the system; it also seeds the
     * brightness seek bar when the settings pop-up is built.
     */
    private int mBrightsize;

    private TextView mPopBookName;
    private LoopPhotos mPopBookBiewpager;
    private LinearLayout mPopBookLooperDian;
    private TextView mPopNoText;

    private LinearLayout mPopBookTranslate1;
    private LinearLayout mPopBookRecomLayout;
    private LinearLayout mPopBookSaveLayout;
    private LinearLayout mPopBookSetting;
    private TextView mPopBookOnepage;
    private ViewPager mPopViewRecomPager;
    private TextView mPopViewNoRecommendTv;
    private ImageView mPopViewRecomLeftBtn;
    private ImageView mPopViewRecomRightBtn;

    private ImageView mPopMicQuit;
    private GCSeekBar mGcSeekBar;
    private ImageView mBookZaixiantin;
    private ImageView mPopMicSwitch;
    private TextView mMicType;
    private TextView mPopMicBookName;
    private TextView mPopMicHuan;
    private TextView mPopMicPlayBFB;
    //定时隐藏弹出菜单
    private Timer mPopuTimer;
    private boolean isSpeakNext = false;
    /**
     * Index of the chosen voice in the parallel entry and value arrays below; it preselects the
     * row when the voice dialog opens.
     */
    private int selectedVoicerNum = 0;
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    /**
     * Voice id passed to the synthesizer as voice_name; loaded from preferences in initMic and
     * written back in onPause.
     */
    private String voicer;
    //科大讯飞朗读
    private SpeechSynthesizer mTts;
    private List<BookstoreBean.RowsBean> mDatas;

    /**
     * Translation entries from TranslateRequest shown in the translation pop-up; each non-empty
     * response is appended with addAll rather than replacing the list.
     */
    private List<BookBean> mBookBeanList = new ArrayList<>();
    private List<BookBean> mBookRecomList = new ArrayList<>();
    private BookAssociatedPresenter mBookAssociatedPresenter;
    private PageRecyclerAdapter recyclerAdapter;
    /**
     * Download retry budget used by downBook: each qualifying connection failure retries while it
     * is above 0 and then spends one, so at most three retries follow a first failure; a final
     * failure restores it to 3.
     */
    private int count = 3;
    /**
     * Kept so beforeDestroy can cancel a download still running when the activity goes away.
     */
    private BookManage mBookManage;
    /**
     * Handles of the background requests on this and the following lines, each kept so
     * beforeDestroy can cancel it with interruption.
     */
    private AsyncTask mBookDetailRequest;
    private AsyncTask mBookJoinRequest;
    private BookDetailBean mBookDetail;

    private AsyncTask mTranslateRequest;
    private AsyncTask mUpdateReadsRequest;
    private AsyncTask mReadGetMeritValue;
    private AsyncTask<Object, Void, Integer> mPostForDownV2Post;
    private AsyncTask<Integer, Void, Boolean> mModuleUnlockPost;

    /**
     * Stack of opened books, one map per book keyed by the intent extra names; the entry from the
     * launching intent stays at the bottom and the last entry is the book on screen.
     */
    private List<Map<String, Object>> mBookLists = new ArrayList<>();
    private AsyncTaskManage mAsyncTaskManage;
    /**
     * Whole minutes read, derived from bookReadTime when leaving and sent by ReadGetMeritValue.
     */
    private int mReadTime;
    /**
     * Seconds since onCreate, incremented once a second on the Timer thread started by
     * readBookConut.
     */
    private int bookReadTime = 0;
    private Timer mTimer;
    private boolean isPause;
    /**
     * Chosen background, 1 to 4, matching the switch cases in initConfig and the four background
     * tiles; onPause saves it under "background".
     */
    private int isDayv2 = 3;

    /**
     * Handler
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // The handler is built while the activity is constructed, so it runs on the main thread;
        // the synthesizer's completion path sends arg1 = 1 here so the page turn and the next
        // startSpeaking happen on the UI thread. Returning false lets Handler also run its own
        // empty handleMessage.
        @Override
        public boolean handleMessage(Message message) {
            try {
                //机器朗读的下一页
                if (message.arg1 == 1) {
                    LogUtil.getInstance().logDebug(TAG, "onSpeakProgress----------: ");
                    // nextPage() returns true when the factory is already on the last page; only
                    // when a turn happened does speech restart with the new page's text, so
                    // reading aloud stops by itself at the end of the book.
                    boolean isNextPage = nextPage();
                    if (mTts != null && !isNextPage) {
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }
    });

    /**
     * Creates the synthesizer, loads the voice lists and restores the saved voice; it reads sp, so
     * it must run after initConfig. Any exception is reported and setup stops at that step.
     */
    private void initMic() {
        try {
            SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
            mTts = SpeechSynthesizer.createSynthesizer(this, null);
            // The two arrays are used by the same index in the voice dialog, so entry i is shown
            // to the user and value i is sent as voice_name.
            mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
            //设置播放器
            mTts.setParameter("engine_type", "cloud");
            // The voice saved by the last onPause wins over the built-in default.
            voicer = sp.getString("voicer", "xiaoyan");
            mTts.setParameter("voice_name", voicer);
            //设置语速， 范围0~100
            mTts.setParameter("speed", "50");
            //设置音量, 范围0~100
            mTts.setParameter("volume", "50");
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 机器朗读的监听
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Synthesizer callbacks; only onSpeakProgress and onCompleted do any work, the rest are
        // empty.
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        /**
         * 朗读进度
         * @param percent
         * @param beginPos
         * @param endPos
         */
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // The synthesizer reports 0 to 100, matching the mic bar's max of 100 set in
            // initPopupWindowMicEvent, so percent maps straight to the bar and the label.
            mGcSeekBar.setProgress(percent);
            mPopMicPlayBFB.setText(percent + "%");
        }

        @Override
        public void onCompleted(final SpeechError error) {
            // On success, waits 500 ms and then sends arg1 = 1 so mHandler turns the page and
            // keeps reading; the TimerTask here is only used as the Runnable for postDelayed. On
            // an error a toast shows it and no next page is read.
            if (error == null) {
                mHandler.postDelayed(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.arg1 = 1;
                        mHandler.sendMessage(message);
                    }
                }, 500);
            } else {
                Toast.makeText(ReadOldActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }
    };

    /**
     * Runs first in onCreate: it sets dm, which initConfig needs to size the factory, and the two
     * canvases that every draw call writes to. It applies the system brightness up front, which
     * initConfig may then replace with the saved value.
     */
    private void initView() {
        try {
            changeAppBrightness(getSystemBrightness());
            //显示的区域 宽高
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            // The display size drives the page widget and the touch zones in initEvent; the
            // bitmaps below take their size from DisplayMetrics of the same default display.
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            //内容页
            mPageWidget = new PageWidget(this, screenWidth, screenHeight);
            mRlayout = (RelativeLayout) findViewById(R.id.readlayout);
            mRlayout.addView(mPageWidget);
            //初始化dm
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            //当前大小的bitmap
            mCurrentPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            //下一页大小的bitmap
            mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);

            mCurrentPageCanvas = new Canvas(mCurrentPageBitmap);
            mNextPageCanvas = new Canvas(mNextPageBitmap);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 设置
     */
    private void initConfig() {
        //设置字体大小
        sp = this.getSharedPreferences("config", MODE_PRIVATE);
        // Creates the factory at the saved font size, applies saved brightness and sets colours
        // for the saved background. sp is assigned on the line above and must exist before
        // initBook, initMic and onPause read it.
        defaultFontSizeContent = sp.getInt("fontSizeContent", defaultFontSizeContent);
        pagefactory = new MyBookPageFactory(this, dm.widthPixels, dm.heightPixels, defaultFontSizeContent);
        mBrightsize = sp.getInt("bright", 0);
        // A stored 0 means nothing was saved or the slider was left at 0, so the system value is
        // used instead. Otherwise the stored value is applied directly, e.g. 200 gives 200 / 255,
        // about 0.78, window brightness.
        if (mBrightsize == 0) {
            mBrightsize = getSystemBrightness();
            changeAppBrightness(mBrightsize);
        } else {
            changeAppBrightness(mBrightsize);
        }
        //设置背景
        isDay = false;
        // Every start begins in the non-night mode; the stored background, 3 when absent, selects
        // text colour and background. Case 2 passes a drawable id with true instead of a colour
        // value with false.
        switch (sp.getInt("background", 3)) {
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                isDayv2 = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                isDayv2 = 2;
                break;
            case 3:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                isDayv2 = 3;
                break;
            case 4:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                isDayv2 = 4;
                break;
        }
    }

    /**
     * 书籍数据
     */
    private void initBookData() {
        // Reads which book to show; a missing id or shelf flag becomes 0. The entry pushed by
        // addToStak here becomes the bottom of the book stack, which popBookFromStak never
        // removes.
        Intent intent = getIntent();
        mBookPath = intent.getStringExtra(BOOK_PATH);
        mBookName = intent.getStringExtra(BOOK_NAME);
        mBookId = intent.getIntExtra(BOOK_ID, 0);
        isDown = intent.getIntExtra(BOOK_IS_DOWN, 0);
        //放进数组
        addToStak();
    }

    /**
     * 加载数据
     */
    private void initBook() {
        // Restores the saved offsets for the current mBookId, 0 and 0 for a book never opened.
        // initBook also runs on every book switch, so it reopens the factory and reruns the three
        // requests for the new id.
        position[0] = sp.getInt(mBookId + "begin", 0);
        position[1] = sp.getInt(mBookId + "end", 0);
        // A read failure is only printed and setup goes on to set the title.
        try {
            pagefactory.openBook(mBookPath, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pagefactory.setTitle(mBookName);
        // Offline, none of the three requests run; online, each gets its own new cached thread
        // pool, so they run in parallel.
        if (Common.isNetworkAvailable(this)) {
            mTranslateRequest = new TranslateRequest().executeOnExecutor(Executors.newCachedThreadPool());
            mBookDetailRequest = new BookDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
            mUpdateReadsRequest = new UpdateReadsRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 初始化绘制
     */
    private void initDraw() {
        pagefactory.onDraw(mCurrentPageCanvas);
        // At start there is only one page to show, so the same bitmap is passed for both slots and
        // no turn is pending.
        mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
    }

    /***
     * 初始化事件
     */
    private void initEvent() {
        // On ACTION_DOWN this decides whether the gesture toggles the menus or turns a page, then
        // passes every event to the widget, which performs the curl.
        mPageWidget.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (v == mPageWidget) {
                        //弹出菜单
                        if (x > screenWidth / 3 && x < screenWidth * 2 / 3 && y > screenHeight / 3 && y < screenHeight * 2 / 3) {
                            if (isPopTB) {
                                dismissPopupWindow();
                            } else {
                                showTopBotomPopupWindow();
                                if (mTts != null) {
                                    if (mTts.isSpeaking()) {
                                        showPopupWindowMic();
                                    }
                                }
                            }
                            return false;
                        }
                        //消除弹出菜单
                        if (mTts != null) {
                            if (mTts.isSpeaking()) {
                                mTts.stopSpeaking();
                                mTts.destroy();
                                mTts = null;
                                dismissPopupWindow();
                            }
                        }

                        boolean isPre = false;
                        boolean isNext = false;
                        // The page still showing is drawn before the factory moves, so
                        // mCurrentPageBitmap holds the page being turned away from.
                        pagefactory.onDraw(mCurrentPageCanvas);
                        //左半页面
                        if (x < screenWidth / 2) {
                            //上一页
                            isPre = pagefactory.prePage();
                        } else if (x >= screenWidth / 2) {
                            //下一页
                            isNext = pagefactory.nextPage();
                            isPre = isNext;
                        }
                        pagefactory.refashTime(mCurrentPageCanvas);
                        // mPopBookOnepage appears only after a forward tap that hit the last page;
                        // its click sends the reader back to 0 percent.
                        if (isNext) {
                            mPopBookOnepage.setVisibility(View.VISIBLE);
                        } else {
                            mPopBookOnepage.setVisibility(View.GONE);
                        }
                        //已是第一页或最后一页，不再翻页
                        if (isPre) return false;
                        // Only after a real move: the factory draws the destination page, the curl
                        // corner comes from the touch point, both bitmaps go to the widget and the
                        // menus close before the animation.
                        pagefactory.onDraw(mNextPageCanvas);
                        mPageWidget.abortAnimation();
                        mPageWidget.calcCornerXY(event.getX(), event.getY());
                        mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
                        dismissPopupWindow();
                        isPopTB = false;
                    }
                }
                // Reached for every action, so the moves and the lift of a turn started above also
                // reach the widget.
                return mPageWidget.doTouchEvent(event);
            }
        });
    }

    /**
     * 初始化Popupwindow
     */
    private void initPopupWindow() {
        //上面
        initPopupWindowTOP();
        //下面
        initPopupWindowBotom();
        //字体大小
        initPopupWindowTextSize();
        //机器朗读
        initPopupWindowMic();
        //翻译朗读
        initPopupWindowTranslate();
        //推荐朗读
        initPopupWindowRecommend();
        //初始化popviewtop视图
        initPopViewTop();
        //初始化popviewbotom
        initPopViewBotom();
        //字体大小视图
        initPopupWindowViewTextSize();
        //机器朗读视图
        initPopupWindowViewMic();
        //翻译朗读视图
        initPopupWindowViewTranslate();
        //推荐朗读视图
        initPopupWindowViewRecommend();
        //上面视图事件
        initPopTopEvent();
        //下面视图事件
        initPopBotomEvent();
        //字体大小视图事件
        initPopupWindowTextSizeEvent();
        //机器朗读视图事件
        initPopupWindowMicEvent();
        //翻译朗读视图事件
        initPopupWindowTranslateEvent();
        //推荐视图事件
        initPopupWindowRecommendEvent();
    }

    /***
     * 初始化popuwindowtop
     */
    private void initPopupWindowTOP() {
        // Each of the six pop-ups follows this pattern: inflate without a parent, full width and
        // content height. Their child views are looked up later by the initPopupWindowView
        // methods, which is why initPopupWindow creates every window first.
        mPopViewTop = getLayoutInflater().inflate(R.layout.popview_top, null);
        mPopupWindowTop = new PopupWindow(mPopViewTop, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowTop.setContentView(mPopViewTop);
    }

    /***
     * 初始化popuwindowbottom
     */
    private void initPopupWindowBotom() {
        mPopViewBottom = getLayoutInflater().inflate(R.layout.popview_bottom, null);
        mPopupWindowBottom = new PopupWindow(mPopViewBottom, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowBottom.setContentView(mPopViewBottom);
    }

    /**
     * 初始化popuwondowtextsize
     */
    private void initPopupWindowTextSize() {
        mPopViewTextSize = getLayoutInflater().inflate(R.layout.popview_text_size, null);
        mPopupWindowTextSize = new PopupWindow(mPopViewTextSize, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowTextSize.setContentView(mPopViewTextSize);
    }

    /**
     * 初始化popviewmic
     */
    private void initPopupWindowMic() {
        mPopViewMic = getLayoutInflater().inflate(R.layout.popview_mic, null);
        mPopupWindowMic = new PopupWindow(mPopViewMic, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowMic.setContentView(mPopViewMic);
    }

    /***
     * 初始化
     */
    private void initPopupWindowTranslate() {
        mPopViewTranslate = getLayoutInflater().inflate(R.layout.popview_translate, null);
        mPopupWindowTranslate = new PopupWindow(mPopViewTranslate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowTranslate.setContentView(mPopViewTranslate);
    }

    /**
     * 初始化popview
     */
    private void initPopupWindowRecommend() {

        mPopViewRecommend = getLayoutInflater().inflate(R.layout.popview_recommend, null);
        mPopupWindowRecommend = new PopupWindow(mPopViewRecommend, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindowRecommend.setContentView(mPopViewRecommend);
    }

    /**
     * 初始化翻译popview
     */
    private void initPopupWindowViewTranslate() {
        // Runs from initPopupWindow and again after each non-empty TranslateRequest result,
        // rebinding the pager to mBookBeanList and showing the empty-text view when the list is
        // null or empty.
        mPopBookName = (TextView) mPopViewTranslate.findViewById(R.id.pop_book_name);
        mPopBookBiewpager = (LoopPhotos) mPopViewTranslate.findViewById(R.id.pop_book_viewpager);
        mPopBookLooperDian = (LinearLayout) mPopViewTranslate.findViewById(R.id.pop_book_looper_dian);
        mPopNoText = (TextView) mPopViewTranslate.findViewById(R.id.pop_no_text);
        mPopBookName.setText(mBookName);
        mPopBookBiewpager.setBookData(mBookBeanList);
        mPopBookBiewpager.notifyDataSetChanged();
        if (mBookBeanList == null || mBookBeanList.size() == 0) {
            mPopNoText.setVisibility(View.VISIBLE);
        } else {
            mPopNoText.setVisibility(View.GONE);
        }
    }

    /**
     * Also rerun after BookDetailRequest; findViewById returns the same view objects, so the
     * listeners attached in initPopTopEvent stay in place.
     */
    private void initPopViewTop() {
        mPopBookBackv2 = (ImageView) mPopViewTop.findViewById(R.id.book_title_back);
        mPopBookMicv2 = (ImageView) mPopViewTop.findViewById(R.id.book_title_img1);
        mPopBookSharev2 = (ImageView) mPopViewTop.findViewById(R.id.book_title_img3);
        mPopBookTopName = (TextView) mPopViewTop.findViewById(R.id.book_title_name);
        mPopBookTopName.setText(getString(R.string.book_line));
    }

    private void initPopTopEvent() {
        // Back arrow, same as the back key with one book on the stack: seconds become whole
        // minutes (150 s gives 2), which are stored; online with at least one minute,
        // ReadGetMeritValue finishes the activity after its request, otherwise it finishes at
        // once.
        mPopBookBackv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mReadTime = bookReadTime / 60;
                SpUtil.putInt2(ReadOldActivity.this, "total_book_time", mReadTime);
                if (Common.isNetworkAvailable(ReadOldActivity.this) && mReadTime > 0) {
                    mReadGetMeritValue = new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    finish();
                }
            }
        });
        mPopBookSharev2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share dialog for the current book id and name; the callback keeps the
                // ShareManageAbstr defaults.
                new ShareManage().showShareDialogWithDynamic(ReadOldActivity.this,
                        DynamicsConstant.fromContent(ReadOldActivity.this, mBookId, mBookName, 11),
                        mBookId, mBookName, 11, mBookId, new ShareManageAbstr() {

                        }
                );
            }
        });
    }

    /***
     * 下面视图
     */
    private void initPopViewBotom() {
        // Finds the bottom menu controls, then sets the night-mode icon from isDay and the shelf
        // button from isDown; the shelf views must be found here before saveBookState or
        // unSaveBookState can run.
        mPopBookDay = (ImageView) mPopViewBottom.findViewById(R.id.pop_book_day);
        mPopBookRecomLayout = (LinearLayout) mPopViewBottom.findViewById(R.id.pop_book_recommend);
        mPopBookSaveLayout = (LinearLayout) mPopViewBottom.findViewById(R.id.pop_book_save);
        mPopBookSaveTv = (TextView) mPopViewBottom.findViewById(R.id.read_book_save_state);
        mPopBookSaveBtn = (ImageView) mPopViewBottom.findViewById(R.id.pop_book_save_btn);
        mPopBookSetting = (LinearLayout) mPopViewBottom.findViewById(R.id.pop_book_shezhi);
        mPopBookOnepage = (TextView) mPopViewBottom.findViewById(R.id.pop_book_onepage);
        if (!isDay) {
            mPopBookDay.setImageResource(R.drawable.text_night);
        } else {
            mPopBookDay.setImageResource(R.drawable.text_day);
        }
        if (isDown == 1) {
            saveBookState();
        } else {
            unSaveBookState();
        }
    }

    /***
     * 下面视图事件
     */
    private void initPopBotomEvent() {
        //白天黑夜
        mPopBookDay.setOnClickListener(new OnClickListener() {
            // Night toggle. With isDay false it applies night text and background and sets isDay
            // true; with isDay true it reapplies the saved background (2 when absent here) and
            // sets isDay false. The icon flips with it and freshenView redraws both canvases.
            @Override
            public void onClick(View v) {
                //白天
                if (isDay) {
                    switch (sp.getInt("background", 2)) {
                        case 1:
                            pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                            pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                            isDayv2 = 1;
                            break;
                        case 2:
                            pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                            pagefactory.setBgColor(R.drawable.book_text_background, true);
                            isDayv2 = 2;
                            break;
                        case 3:
                            pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                            pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                            isDayv2 = 3;
                            break;
                        case 4:
                            pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                            pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                            isDayv2 = 4;
                            break;
                    }
                    mPopBookDay.setImageResource(R.drawable.text_night);
                    isDay = false;
                } else {//晚上
                    pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                    pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                    mPopBookDay.setImageResource(R.drawable.text_day);
                    isDay = true;
                }
                freshenView();
            }
        });
        //设置
        mPopBookSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncs the jump bar to the factory's current percent before the settings pop-up
                // opens; setProgress fires the jump bar's listener when the value changes, which
                // sets that percent on the factory and redraws.
                int persent = (int) pagefactory.getPersent();
                mPopJumpPercent.setText(persent + "%");
                mPopJumpSeekBar.setProgress(persent);
                showPopupWindowTextSize();
            }
        });
        //机器朗读
        mPopBookMicv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //检查网络
                    if (!Common.isNetworkAvailable(ReadOldActivity.this)) {
                        Toast.makeText(ReadOldActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // initMic reloads the voice from preferences, which can be older than the
                    // voice picked in this session, so the current voice is kept and set again on
                    // the new synthesizer.
                    if (mTts == null) {
                        String lastVoicer = voicer;
                        initMic();
                        voicer = lastVoicer;
                        if (mTts != null) {
                            mTts.setParameter("voice_name", voicer);
                        }
                    }
                    if (mTts != null) {
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                    }
                    MusicUtil.startPlayAnimation(mBookZaixiantin);
                    showPopupWindowMic();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        // Shelf button: offline shows an error, a logged-out user is sent to login, a shelved book
        // only refreshes the button, and otherwise BookJoinRequest adds it.
        mPopBookSaveLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Common.isNetworkAvailable(ReadOldActivity.this)) {
                    Toast.makeText(ReadOldActivity.this, getString(R.string.join_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!UserInfo.isLogin()) {
                    Intent intent = new Intent(ReadOldActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(ReadOldActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    if (isDown == 1) {
                        saveBookState();
                        showToast(getString(R.string.already_on));
                    } else {
                        mBookJoinRequest = new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
            }
        });
        //一页
        mPopBookOnepage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the start of the book and hides the control until a forward tap reaches
                // the last page again.
                pagefactory.setPersent(0);
                freshenView();
                mPopBookOnepage.setVisibility(View.GONE);
            }
        });
        //推荐
        mPopBookRecomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowRecommend();
            }
        });
    }

    /*
     * 字体大小视图
     */
    private void initPopupWindowViewTextSize() {
        // Seeds the settings controls from current state: brightness from mBrightsize, tile icons
        // from the stored background (2 when absent here) and the size bar at font size minus 40.
        mPopSizeDecrease = (TextView) mPopViewTextSize.findViewById(R.id.pop_size_decrease);
        mPopSeekBarSize = (SeekBar) mPopViewTextSize.findViewById(R.id.pop_seekBar_size);
        mPopSizePlus = (TextView) mPopViewTextSize.findViewById(R.id.pop_size_plus);
        mPopJumpSeekBar = (SeekBar) mPopViewTextSize.findViewById(R.id.pop_jump_seekBar);
        mPopJumpPercent = (TextView) mPopViewTextSize.findViewById(R.id.pop_jump_percent);
        mPopBrightSeekBar = (SeekBar) mPopViewTextSize.findViewById(R.id.pop_bright_seekBar);
        mPopBrightSeekBar.setProgress(mBrightsize);
        mPopBookDayBackground1 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background1);
        mPopBookDayBackground2 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background2);
        mPopBookDayBackground3 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background3);
        mPopBookDayBackground4 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background4);
        setBackgroundIcon(sp.getInt("background", 2));
        mPopSeekBarSize.setProgress(defaultFontSizeContent - 40);
    }

    /**
     * 字体大小
     */
    private void initPopupWindowTextSizeEvent() {
        //减小字体
        mPopSizeDecrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps of 5, clamped to 40..80: a size of 42 minus 5 gives 37, which becomes 40.
                // setProgress also fires the size bar's listener when the value changes, so the
                // font is set on the factory again there.
                defaultFontSizeContent -= 5;
                if (defaultFontSizeContent < 40)
                    defaultFontSizeContent = 40;
                mPopSeekBarSize.setProgress(defaultFontSizeContent - 40);
                pagefactory.setTextFont(defaultFontSizeContent);
                freshenView();
            }
        });
        //加大字体
        mPopSizePlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFontSizeContent += 5;
                if (defaultFontSizeContent > 80)
                    defaultFontSizeContent = 80;
                mPopSeekBarSize.setProgress(defaultFontSizeContent - 40);
                pagefactory.setTextFont(defaultFontSizeContent);
                freshenView();
            }
        });
        //指定字体大小
        mPopSeekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps straight onto size with an offset of 40, so progress 20 gives size
                // 60.
                defaultFontSizeContent = progress + 40;
                pagefactory.setTextFont(defaultFontSizeContent);
                freshenView();
            }
        });
        //跳转阅读进度
        mPopJumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Setting the same value again does not call the listener a second time. The
                // factory then jumps to that percent of the book and both canvases are redrawn.
                seekBar.setProgress(progress);
                mPopJumpPercent.setText(progress + "%");
                pagefactory.setPersent(progress);
                freshenView();
            }
        });
        //设置屏幕亮度
        mPopBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applied at once through changeAppBrightness as progress / 255, with 0 raised to
                // 1, and kept in mPopWindowBright for onPause.
                mPopWindowBright = progress;
                changeAppBrightness(progress);
            }
        });
        // Background tiles: each sets text colour and background, redraws, saves its index right
        // away with a synchronous commit and highlights its tile; each also sets isDay true and
        // shows the night icon.
        mPopBookDayBackground1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                freshenView();
                isDayv2 = 1;
                isDay = true;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("background", isDayv2);
                editor.commit();
                mPopBookDay.setImageResource(R.drawable.text_night);
                setBackgroundIcon(isDayv2);
            }
        });
        mPopBookDayBackground2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                freshenView();
                isDayv2 = 2;
                isDay = true;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("background", isDayv2);
                editor.commit();
                mPopBookDay.setImageResource(R.drawable.text_night);
                setBackgroundIcon(isDayv2);
            }
        });
        mPopBookDayBackground3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                freshenView();
                isDayv2 = 3;
                isDay = true;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("background", isDayv2);
                editor.commit();
                mPopBookDay.setImageResource(R.drawable.text_night);
                setBackgroundIcon(isDayv2);
            }
        });
        mPopBookDayBackground4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                freshenView();
                isDayv2 = 4;
                isDay = true;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("background", isDayv2);
                editor.commit();
                mPopBookDay.setImageResource(R.drawable.text_night);
                setBackgroundIcon(isDayv2);
            }
        });
    }

    /*
     * 机器朗读视图
     */
    private void initPopupWindowViewMic() {
        mPopMicQuit = (ImageView) mPopViewMic.findViewById(R.id.pop_mic_quit);
        mGcSeekBar = (GCSeekBar) mPopViewMic.findViewById(R.id.gcdialog_gcseekbar);
        mPopMicHuan = (TextView) mPopViewMic.findViewById(R.id.book_huanren);
        mMicType = (TextView) mPopViewMic.findViewById(R.id.mic_type);
        mBookZaixiantin = (ImageView) mPopViewMic.findViewById(R.id.book_zaixiantin);
        mPopMicSwitch = (ImageView) mPopViewMic.findViewById(R.id.book_play_switch);
        mPopMicBookName = (TextView) mPopViewMic.findViewById(R.id.book_jingshu_name);
        mPopMicPlayBFB = (TextView) mPopViewMic.findViewById(R.id.book_play_baifenbi);
    }

    /**
     * 机器朗读视图事件
     */
    private void initPopupWindowMicEvent() {
        mGcSeekBar.setIsSlide(false);
        mGcSeekBar.setIsThumb(true);
        // This bar only shows synthesis progress from onSpeakProgress; its max of 100 matches the
        // synthesizer's percentages.
        mGcSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mGcSeekBar.setProgress(seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
        mGcSeekBar.setThumb(getResources().getDrawable(R.drawable.player_progress_seekbar_thumb));
        mGcSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress));
        mGcSeekBar.setMax(100);


        //暂停切换
        mPopMicSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Pause and resume share one button with isPause holding the state; pausing
                    // only happens while the synthesizer is speaking, so a tap after reading has
                    // ended changes nothing.
                    if (isPause) {
                        mPopMicSwitch.setImageResource(R.drawable.book_bofang);
                        if (mTts != null) {
                            mTts.resumeSpeaking();
                        }
                        isPause = false;
                        mMicType.setText(R.string.mic_play);
                        MusicUtil.startPlayAnimation(mBookZaixiantin);
                    } else {
                        if (mTts != null) {
                            if (mTts.isSpeaking()) {
                                mPopMicSwitch.setImageResource(R.drawable.book_zanting);
                                mTts.pauseSpeaking();
                                isPause = true;
                                mMicType.setText(R.string.mic_paus);
                                MusicUtil.stopPlayAnimation(mBookZaixiantin);
                            }
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        //切换朗读人
        mPopMicHuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single-choice list preselects selectedVoicerNum; picking a row switches the
                // voice and restarts speaking with the current page's text.
                new AlertDialog.Builder(ReadOldActivity.this).setTitle(getString(R.string.book_choose_speaker)).setSingleChoiceItems(mCloudVoicersEntries, selectedVoicerNum, new DialogInterface.OnClickListener() {
                    /**
                     * @param dialog
                     * @param which 选中的位置
                     */
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            selectedVoicerNum = which;
                            voicer = mCloudVoicersValue[which];
                            mTts.setParameter("voice_name", voicer);
                            mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                            mPopMicSwitch.setImageResource(R.drawable.book_bofang);
                            dialog.dismiss();
                            MusicUtil.startPlayAnimation(mBookZaixiantin);
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                    }
                }).show();
            }
        });
        //退出朗读
        mPopMicQuit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and releases the synthesizer and clears mTts so the next mic tap rebuilds
                // it, then closes every pop-up.
                try {
                    mTts.stopSpeaking();
                    mTts.destroy();
                    mTts = null;
                    dismissPopupWindow();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /*
     * 翻译朗读视图事件
     */
    private void initPopupWindowTranslateEvent() {
        //文字滚动
        mPopBookBiewpager.setOnClickLitener(new LoopPhotos.OnClickLitener() {
            @Override
            public void onClick(String author, String poem, int position, int page) {
                // A tap on a translation entry is only logged.
                LogUtil.getInstance().logDebug(TAG, "initPopupWindowTranslateEvent: " + poem);
            }
        });
    }

    /***
     * 推荐视图事件
     */
    private void initPopupWindowRecommendEvent() {
        mPopViewNoRecommendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        mPopViewRecomLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Steps the pager one page left and never below 0; the right button below
                    // stops at the adapter's last page.
                    int posittion = mPopViewRecomPager.getCurrentItem();
                    if (posittion > 0) {
                        mPopViewRecomPager.setCurrentItem(posittion - 1);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        mPopViewRecomRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int posittion = mPopViewRecomPager.getCurrentItem();
                    if (posittion < recyclerAdapter.getCount() - 1) {
                        mPopViewRecomPager.setCurrentItem(posittion + 1);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * 推荐视图
     */
    private void initPopupWindowViewRecommend() {
        try {
            // Builds the recommend pager on the presenter's list and asks for books matching this
            // title and id; results come back through refreshRecommendBooks or showBookRecomEmpty.
            mPopViewRecomPager = (ViewPager) mPopViewRecommend.findViewById(R.id.pop_book_viewpager);
            mPopViewNoRecommendTv = (TextView) mPopViewRecommend.findViewById(R.id.pop_no_recommend);
            mPopViewRecomLeftBtn = (ImageView) mPopViewRecommend.findViewById(R.id.pop_book_recommend_left);
            mPopViewRecomRightBtn = (ImageView) mPopViewRecommend.findViewById(R.id.pop_book_recommend_right);
            //推荐书籍接口
            mBookAssociatedPresenter = new BookAssociatedPresenter(this, this);
            recyclerAdapter = new PageRecyclerAdapter(this, mBookAssociatedPresenter.getBookList());
            mPopViewRecomPager.setAdapter(recyclerAdapter);
            mPopViewRecomPager.setCurrentItem(0);
            recyclerAdapter.setPageViewOnItemListener(new PageRecyclerAdapter.PageViewOnItemListener() {
                @Override
                public void onPageViewItemListener(View view, Object item, int position) {
                    // Items are BookBean objects; choosing one goes through the unlock and
                    // download checks in openBookCheckLock.
                    BookBean bookBean = (BookBean) item;
                    openBookCheckLock(bookBean);

                }
            });
            mPopViewRecomPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Arrow visibility is recomputed on every scroll-state change, including when
                    // a swipe settles on a page.
                    checkState();
                }
            });
            mBookAssociatedPresenter.getRecommendBooks(mBookName, mBookId);
            // Nothing in this class adds to mBookRecomList, so this check leaves the empty text
            // visible until refreshRecommendBooks hides it.
            mPopViewNoRecommendTv.setVisibility(View.GONE);
            if (mBookRecomList == null || mBookRecomList.size() == 0) {
                mPopViewNoRecommendTv.setVisibility(View.VISIBLE);
            } else {
                mPopViewNoRecommendTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 检查推荐书籍何时隐藏或显示
     */
    private void checkState() {
        try {
            // With zero or one page both arrows hide; otherwise the right arrow hides on the last
            // page and the left on the first. With 4 pages at position 3 only the left arrow
            // shows.
            if (recyclerAdapter.getCount() <= 1) {
                mPopViewRecomRightBtn.setVisibility(View.INVISIBLE);
                mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
                return;
            }

            int position = mPopViewRecomPager.getCurrentItem();

            if ((position) == recyclerAdapter.getCount() - 1) {
                mPopViewRecomRightBtn.setVisibility(View.INVISIBLE);
            } else {
                mPopViewRecomRightBtn.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
            } else {
                mPopViewRecomLeftBtn.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //背景切换，对icon设置
    private void setBackgroundIcon(int type) {
        // Highlights the chosen tile: the chosen index gets the drawable whose name repeats its
        // digit and the other three get their plain drawable; a value outside 1 to 4 changes no
        // icon.
        switch (type) {
            case 1:
                mPopBookDayBackground1.setImageResource(R.drawable.book_background11);
                mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
                mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
                mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
                break;
            case 2:
                mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
                mPopBookDayBackground2.setImageResource(R.drawable.book_background22);
                mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
                mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
                break;
            case 3:
                mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
                mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
                mPopBookDayBackground3.setImageResource(R.drawable.book_background33);
                mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
                break;
            case 4:
                mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
                mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
                mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
                mPopBookDayBackground4.setImageResource(R.drawable.book_background44);
                break;
        }
    }

    /***
     * 显示popupwindow
     */
    private void showTopBotomPopupWindow() {
        // Sets the flag before showing so the next centre tap hides the menus.
        isPopTB = true;
        showPopupWindowTop();
        showPopupWindowBottom();
    }

    private void showPopupWindowTop() {
        // TOP combined with TOP is simply TOP.
        mPopupWindowTop.showAtLocation(mRlayout, Gravity.TOP | Gravity.TOP, 0, 0);
    }

    //底部
    private void showPopupWindowBottom() {
        mPopupWindowBottom.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    //推荐
    private void showPopupWindowRecommend() {
        mPopupWindowRecommend.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    //字体
    private void showPopupWindowTextSize() {
        mPopupWindowTextSize.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    //机器朗读
    private void showPopupWindowMic() {
        mPopupWindowMic.showAtLocation(mRlayout, Gravity.TOP | Gravity.TOP, 0, 0);
    }

    //翻译朗读
    private void showPopupWindowTranslate() {
        mPopupWindowTranslate.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 延时隐藏popupwindow
     */
    private void countTimeDismiss(int delay) {
        // The timer fires on its own thread, so the dismissal is posted to the UI thread;
        // dismissPopupWindow cancels this timer, so closing the menus by hand also drops a pending
        // call.
        mPopuTimer = new Timer();
        mPopuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopupWindow();
                    }
                });
            }
        }, delay);
    }

    /**
     * 隐藏popupwindow
     */
    private void dismissPopupWindow() {
        // Closes all six pop-ups and clears isPopTB; dismissing a PopupWindow that is not showing
        // does nothing.
        if (mPopuTimer != null) {
            mPopuTimer.cancel();
            mPopuTimer.purge();
            mPopuTimer = null;
        }

        isPopTB = false;
        if (mPopupWindowTop != null) {
            mPopupWindowTop.dismiss();
        }
        if (mPopupWindowBottom != null) {
            mPopupWindowBottom.dismiss();
        }
        if (mPopupWindowTextSize != null) {
            mPopupWindowTextSize.dismiss();
        }
        if (mPopupWindowMic != null) {
            mPopupWindowMic.dismiss();
        }
        if (mPopupWindowTranslate != null) {
            mPopupWindowTranslate.dismiss();
        }
        if (mPopupWindowRecommend != null) {
            mPopupWindowRecommend.dismiss();
        }
    }

    /**
     * 翻到下一页
     *
     * @return
     */
    public boolean nextPage() {
        // Forward turn used while reading aloud. At the last page it returns true without
        // animating; otherwise it draws the old and new pages and feeds the widget a move event at
        // (width - 20, height - 20), just inside the corner set above, so the curl starts at the
        // bottom-right.
        mPageWidget.abortAnimation();
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);
        //加个判断， 如果是最后一页不进行翻页
        boolean isNextPage = pagefactory.nextPage();
        if (isNextPage) {
            return true;
        }

        pagefactory.onDraw(mNextPageCanvas);
        mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);

        MotionEvent ev = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screenWidth - 20, screenHeight - 20, 1);
        mPageWidget.doTouchEvent(ev);
        return false;
    }

    /**
     * Redraws the current position into both canvases, so both widget slots show the same page and
     * no turn is pending; used after font, colour, percent or book changes.
     */
    private void freshenView() {
        try {
            mPageWidget.abortAnimation();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            mPageWidget.postInvalidate();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 得到系统亮度值
     *
     * @return
     */
    private int getSystemBrightness() {
        // Reads the system brightness setting, 0 to 255; if it cannot be read the result stays 0,
        // which changeAppBrightness raises to 1.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return systemBrightness;
    }

    /**
     * 手动调节屏幕亮度
     *
     * @param brightness
     */
    public void changeAppBrightness(int brightness) {
        Window window = this.getWindow();
        LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system; any other value is raised to at least 1 and
        // divided by 255, so 255 is full brightness and 1 is 1/255.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results on to the share SDK so share flows opened from this screen receive their
        // outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.read_activity);
        // Order matters: initView sets dm and the canvases, initConfig needs dm and creates sp and
        // the factory, initBookData sets the id that initBook uses to restore offsets, and initMic
        // reads the saved voice from sp.
        initView();
        initConfig();
        initBookData();
        initBook();

        initMic();
        // Pop-ups are built after the book data because they read mBookName and isDown; inside
        // initPopupWindow, windows are inflated first, then child views found, then listeners
        // attached, since each step uses fields the previous one sets.
        initPopupWindow();
        // Drawing and touch handling come last, once the factory has opened the book.
        initDraw();
        initEvent();
        readBookConut();

        mAsyncTaskManage = new AsyncTaskManage();
        mAsyncTaskManage.finishLessonItem(this, MainApplication.counterA);
    }

    /**
     * Pushes the current book's path, name, id and shelf flag as one map keyed by the intent extra
     * names.
     */
    private void addToStak() {
        Map<String, Object> item = new HashMap<>();
        item.put(BOOK_PATH, mBookPath);
        item.put(BOOK_NAME, mBookName);
        item.put(BOOK_ID, mBookId);
        item.put(BOOK_IS_DOWN, isDown);
        mBookLists.add(item);
    }

    private boolean popBookFromStak() {
        // The bottom entry is never removed, so with one book the back key falls through to
        // leaving. With 3 entries, offsets of the current book are saved under its id, entry 2 is
        // removed and entry 1 becomes current.
        int size = mBookLists.size();
        if (size <= 1) {
            return false;
        }

        saveReadPosition();

        mBookLists.remove(size - 1);
        mBookPath = (String) mBookLists.get(size - 2).get(BOOK_PATH);
        mBookName = (String) mBookLists.get(size - 2).get(BOOK_NAME);
        mBookId = (int) mBookLists.get(size - 2).get(BOOK_ID);
        isDown = (int) mBookLists.get(size - 2).get(BOOK_IS_DOWN);
        return true;
    }

    /**
     * 阅读时长
     */
    private void readBookConut() {
        // Counts seconds on the timer's own thread from onCreate on; nothing stops it before
        // beforeDestroy, so time spent paused is counted too.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                bookReadTime++;
            }
        }, 0, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With an earlier book on the stack, back returns to it: reopen and reset the factory,
            // redraw, refresh the shelf button, drop the synthesizer, reset the mic bar and reload
            // recommendations, hiding the loading indicator 300 ms later.
            if (popBookFromStak()) {
                dismissPopupWindow();
                showLoading();
                //加载数据
                initBook();
                //初始化页面
                pagefactory.initContent();
                freshenView();
                if (isDown == 1) {
                    saveBookState();
                } else {
                    unSaveBookState();
                }
                if (mTts != null) {
                    mTts.stopSpeaking();
                    mTts.destroy();
                    mTts = null;
                }
                mGcSeekBar.setProgress(0);
                mBookAssociatedPresenter.getRecommendBooks(mBookName, mBookId);
                mRlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                }, 300);
            } else {
                // With only one book left, back leaves the same way as the top bar's back arrow.
                mReadTime = bookReadTime / 60;
                SpUtil.putInt2(ReadOldActivity.this, "total_book_time", mReadTime);
                if (Common.isNetworkAvailable(this) && mReadTime > 0) {
                    mReadGetMeritValue = new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    finish();
                }
            }

            // Back is always consumed here; every other key goes to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Saves offsets, brightness, background, font size, the isDay flag and the voice in
            // one synchronous commit, then closes the menus before the activity is paused.
            position = pagefactory.getPosition();
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(mBookId + "begin", position[0]);
            editor.putInt(mBookId + "end", position[1]);
            editor.putInt("bright", mPopWindowBright);
            editor.putInt("background", isDayv2);
            editor.putInt("fontSizeContent", pagefactory.getTextFont());
            editor.putBoolean("isDay", isDay);
            editor.putString("voicer", voicer);
            editor.commit();
            dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Stops the read-time and menu timers, cancels every stored request with interruption, cancels
     * a running download, stops the listening animation and releases the synthesizer; every
     * failure is reported without stopping onDestroy.
     */
    private void beforeDestroy() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }

            if (mPopuTimer != null) {
                mPopuTimer.cancel();
                mPopuTimer.purge();
                mPopuTimer = null;
            }

            if (mAsyncTaskManage != null) {
                mAsyncTaskManage.cancelTask();
                mAsyncTaskManage = null;
            }

            if (mReadGetMeritValue != null) {
                mReadGetMeritValue.cancel(true);
                mReadGetMeritValue = null;
            }

            if (mUpdateReadsRequest != null) {
                mUpdateReadsRequest.cancel(true);
                mUpdateReadsRequest = null;
            }

            if (mTranslateRequest != null) {
                mTranslateRequest.cancel(true);
                mTranslateRequest = null;
            }

            if (mBookDetailRequest != null) {
                mBookDetailRequest.cancel(true);
                mBookDetailRequest = null;
            }

            if (mBookJoinRequest != null) {
                mBookJoinRequest.cancel(true);
                mBookJoinRequest = null;
            }

            if (mPostForDownV2Post != null) {
                mPostForDownV2Post.cancel(true);
                mPostForDownV2Post = null;
            }

            if (mModuleUnlockPost != null) {
                mModuleUnlockPost.cancel(true);
                mModuleUnlockPost = null;
            }

            if (mBookManage != null) {
                mBookManage.cancel();
            }

            MusicUtil.stopPlayAnimation(mBookZaixiantin);
            if (mTts != null) {
                mTts.destroy();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the cleanup in beforeDestroy.
        super.onDestroy();
        beforeDestroy();
    }

    /**
     * 获取RecommendView
     *
     * @return
     */
    @Override
    public View getRecommendView() {
        // The presenter reads the pager through this method.
        return mPopViewRecomPager;
    }

    /**
     * recommend刷新页面
     *
     * @param isPageClick
     */
    @Override
    public void refreshRecommendBooks(boolean isPageClick) {
        // Presenter callback once books are loaded: reload the adapter, recompute both arrows,
        // then hide the left arrow whatever checkState decided, and show the pager.
        try {
            mPopViewNoRecommendTv.setVisibility(View.GONE);
            recyclerAdapter.updateData(mBookAssociatedPresenter.getBookList());
            checkState();
            mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
            mPopViewRecomPager.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /***
     * recommend刷新页面(失败)
     */
    @Override
    public void showBookRecomEmpty() {
        // Presenter callback when no books come back: the empty text replaces the pager and both
        // arrows are removed from the layout.
        try {
            mPopViewNoRecommendTv.setVisibility(View.VISIBLE);
            mPopViewRecomPager.setVisibility(View.INVISIBLE);
            mPopViewRecomLeftBtn.setVisibility(View.GONE);
            mPopViewRecomRightBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 朗读次数
     */
    private class UpdateReadsRequest extends AsyncTask<Void, Void, String> {
        /**
         * Reports one read of mBookId to the server; the boolean answer is not used.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false)
                        .appCallPost(AppCallPost.UpdateReads(mBookId), new TypeToken<Boolean>() {
                        }.getType());
                Boolean isSuccess = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    private void openBookCheckLock(final BookBean bean) {
        try {
            showLoading();
            // Downloaded books live in the book directory as the id plus .txt, so id 42 becomes
            // 42.txt there.
            String bookPath = PathUtil.getBookDir() + bean.ScriptureBookId + ".txt";
            final File file = new File(bookPath);

            // Unlock rules apply only for the package checked here: no unlock needed or a file
            // already present opens at once; unlock status 1 downloads; nums of exactly 5 or 10,
            // or 15 and up, asks for a review or share first; anything else downloads. Other
            // packages always go to downBook.
            if (PackageJudgeUtil.isFjyyPackage(ReadOldActivity.this)) {
                //无需解锁时直接打开
                if (!BookUnLock.getInstance(ReadOldActivity.this).isUnLockResult()) {
                    openNewBook(bean, bookPath);
                    return;
                }

                //直接检查有无下载，文件是否存在来开始读
                if (file.exists()) {
                    openNewBook(bean, bookPath);
                } else {
                    if ((BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult() != null)
                            && (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().getUnLockStatus() == 1)) {
                        //下载状态
                        downBook(bean);
                    } else if ((BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult() != null)
                            && ((BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().getNums() == 5)
                            || (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().getNums() == 10)
                            || (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().getNums() >= 15))) {
                        //关闭
                        dismissLoading();
                        appraise(bean);
                    } else {
                        downBook(bean);
                    }
                }
            } else {
                downBook(bean);
            }
            // Menus close in every branch; the loading indicator is closed later by the open,
            // failure or dialog path.
            dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void appraise(final BookBean bean) {
        try {
            DialogManage dialogManage = new DialogManage();
            GCDialog gcDialog = dialogManage.showAppraiseDialog(this,
                    getString(R.string.like_book),
                    new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int type) {
                            try {
                                // Type 10 opens the store page and sends unlock kind 2; any other
                                // type shares and sends kind 1. Neither waits for the request
                                // before returning.
                                if (type == 10) {
                                    //给好评
                                    PackageJudgeUtil.openMarketDetails(ReadOldActivity.this, DeviceConfig.getPackageName(ReadOldActivity.this), null);
                                    mModuleUnlockPost = new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);

                                } else {
                                    //分享
                                    ShareManage shareManage = new ShareManage();
                                    shareManage.shareQuick(ReadOldActivity.this, new ShareManageAbstr() {
                                    });
                                    mModuleUnlockPost = new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                                }
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        }
                    });

            // Dismissing the dialog by touching outside still downloads the book while nums is
            // below 15.
            gcDialog.setCanceledOnTouchOutsideInterf(new CanceledOnTouchOutsideInterf() {
                @Override
                public void CanceledListener() {
                    if (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult() != null
                            && BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().getNums() < 15) {
                        downBook(bean);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 打开书籍
     */
    private void openNewBook(final BookBean bean, final String mBookPath) {
        try {
            //记住上次的位置
            saveReadPosition();

            this.mBookPath = mBookPath;
            mBookName = bean.Title;
            mBookId = bean.ScriptureBookId;
            isDown = bean.IsDown;

            //放进数组
            addToStak();

            // Speech for the previous book is stopped and released so the next mic tap starts
            // fresh on the new book.
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
                mTts = null;
            }

            initBook();
            pagefactory.nextPage();
            freshenView();

            if (isDown == 1) {
                saveBookState();
            } else {
                unSaveBookState();
            }

            // Resets the mic bar for the new book, reloads recommendations for it and hides the
            // loading indicator 300 ms later.
            mGcSeekBar.setProgress(0);
            mBookAssociatedPresenter.getRecommendBooks(mBookName, mBookId);
            mRlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 300);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void downBook(final BookBean bean) {
        try {
            final String url = bean.Url;
            final String bookPath = PathUtil.getBookDir() + bean.ScriptureBookId + ".txt";
            File file = new File(bookPath);

            //已经下载到内部存储空间中
            mBookManage = new BookManage(this);
            if (file.exists()) {
                openNewBook(bean, bookPath);
            } else {
                //未下载，进行下载
                mBookManage.downBook(url, bookPath, new BookManageInterf() {
                    @Override
                    public void onError(String errMsg, String failingUrl) {
                        //无网络提示
                        Toast.makeText(ReadOldActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        // The no-network toast shows on every failure. When the message reports a
                        // failed connection to the media2 host and retries remain, every media2 in
                        // the URL becomes media and the download restarts; otherwise the budget
                        // resets to 3 and loading ends.
                        if (errMsg.contains("failed to connect to media2.bookhost.example") && count > 0) {
                            String r1 = bean.Url.replace("media2", "media");
                            bean.Url = r1;
                            downBook(bean);
                            count--;
                        } else {
                            count = 3;
                            dismissLoading();
                        }


                    }

                    @Override
                    public void onResponse() {
                        // For the unlock-rules package the finished download is first reported by
                        // PostForDownV2Post, which opens the book only when the report succeeds;
                        // other packages open it at once.
                        if (PackageJudgeUtil.isFjyyPackage(ReadOldActivity.this)) {
                            //统计书籍下载次数post
                            mPostForDownV2Post = new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), bean, bookPath);
                        } else {
                            openNewBook(bean, bookPath);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private class TranslateRequest extends AsyncTask<Void, Void, List<BookBean>> {

        /**
         * Fetches translations for mBookId off the main thread; on an exception it returns null
         * and onPostExecute leaves the list alone.
         */
        @Override
        protected List<BookBean> doInBackground(Void... voids) {
            try {
                DataHandle<List<BookBean>> dataHandle = new DataHandle<List<BookBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListTranslation(mBookId), new TypeToken<List<BookBean>>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> bookBeans) {
            super.onPostExecute(bookBeans);
            if (bookBeans != null) {
                try {
                    if (bookBeans.size() > 0) {
                        mBookBeanList.addAll(bookBeans);
                        initPopupWindowViewTranslate();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * 获取书籍详情接口
     */
    private class BookDetailRequest extends AsyncTask<Void, Void, BookDetailBean> {
        @Override
        protected BookDetailBean doInBackground(Void... voids) {
            try {
                DataHandle<BookDetailBean> dataHandle = new DataHandle<BookDetailBean>(new BookDetailBean())
                        .appCallPost(AppCallPost.GetBookById(mBookId), new TypeToken<BookDetailBean>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BookDetailBean bookDetailBean) {
            super.onPostExecute(bookDetailBean);
            // The server's shelf flag replaces the one from the intent, the mic pop-up shows the
            // title, and the top bar is bound again.
            if (bookDetailBean != null) {
                try {
                    mBookDetail = bookDetailBean;
                    isDown = mBookDetail.IsDown;
                    mPopMicBookName.setText(mBookDetail.Title);
                    initPopViewTop();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

    /**
     * Only changes how the shelf button looks; callers set isDown themselves.
     */
    private void saveBookState() {
        mPopBookSaveTv.setText(getString(R.string.already_on));
        mPopBookSaveTv.setTextColor(ContextCompat.getColor(this, R.color.color_99));
        mPopBookSaveBtn.setImageResource(R.drawable.book_jiaru_success);
    }

    private void unSaveBookState() {
        mPopBookSaveTv.setText(getString(R.string.read_book_save));
        mPopBookSaveTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        mPopBookSaveBtn.setImageResource(R.drawable.book_jiaru);
    }


    private class BookJoinRequest extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostAddStore(mBookId), new TypeToken<Integer>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Any non-zero result other than the fallback counts as success. The book is
                // marked as shelved locally, and event 189 carries the book id to other listeners.
                if (integer != null && integer != 0 && integer != Integer.MIN_VALUE) {
                    isDown = 1;
                    saveBookState();
                    Toast.makeText(ReadOldActivity.this, getString(R.string.join_success), Toast.LENGTH_SHORT).show();
                    //加入书阁成功标识
                    SpUtil.putBoolean(ReadOldActivity.this, "isJoinBook", true);
                    EventBus.getDefault().post(new EventBusMessage(189, mBookId));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... apiVerson) {
            // Sends an unlock request with the device id, 3 and the kind chosen in appraise; on
            // true it sets the shared unlock status to 1, so the next openBookCheckLock goes
            // straight to downloading.
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(false)
                        .appCallPost(AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 3, apiVerson[0]),
                                new TypeToken<Boolean>() {
                                }.getType());
                Boolean flag = dataHandle.getResult();
                if (flag) {
                    //更新flag
                    if (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult() != null) {
                        BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().setUnLockStatus(1);
                    }
                }

                return flag;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * 离线post
     */
    private class PostForDownV2Post extends AsyncTask<Object, Void, Integer> {
        /**
         * Filled in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the main thread.
         */
        private BookBean mBookBean = null;
        private String mBookPath = "";
        private String mErrorToast = "";

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                mBookBean = (BookBean) params[0];
                mBookPath = (String) params[1];
                // Channel id from the package, or the given default when none is set.
                String channelId = ChannelUtil.getChannelOrDefault(ReadOldActivity.this, "fy100000");
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForDownV2(mBookBean.ScriptureBookId, Utils.getDeviceId2(), channelId),
                                new TypeToken<Integer>() {
                                }.getType());
                Integer number = dataHandle.getResult();
                mErrorToast = dataHandle.getErrorToast();
                return number;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer number) {
            super.onPostExecute(number);
            try {
                // A null or 0 result, or any error text, stops here with the loading indicator
                // closed and that text shown; otherwise event 37 is posted and the downloaded book
                // opens.
                if (number == null || number == 0 || !TextUtils.isEmpty(mErrorToast)) {
                    dismissLoading();
                    Toast.makeText(ReadOldActivity.this, mErrorToast, Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().post(new EventBusMessage(37));
                openNewBook(mBookBean, mBookPath);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Shows a loading dialog, sends the minutes read for mBookId, stores the returned merit value
     * and then finishes the activity, also when the request returned null.
     */
    private class ReadGetMeritValue extends AsyncTask<Void, Void, DtoMeritResult> {

        private GCDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage dialogManage = new DialogManage();
                mLoadingDialog = dialogManage.showLoadingDialog(ReadOldActivity.this);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected DtoMeritResult doInBackground(Void... voids) {
            try {

                DataHandle<DtoMeritResult> dataHandle = new DataHandle<DtoMeritResult>(new DtoMeritResult())
                        .appCallPost(AppCallPost.ReadGetMeritValueV2(mReadTime, mBookId), new TypeToken<DtoMeritResult>() {
                        }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);
            try {
                if (dtoMeritResult != null) {
                    // Stored under total_book_meritvalue; the minutes were stored under
                    // total_book_time before the request started.
                    int readTime = dtoMeritResult.getMeritValue();
                    SpUtil.putInt2(ReadOldActivity.this, "total_book_meritvalue", readTime);
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissCancel();
                }
                finish();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * 记住阅读位置
     */
    private void saveReadPosition() {
        // Writes only the two offsets, keyed by the current mBookId, with a synchronous commit;
        // callers run it before switching books so the old book's place is kept.
        position = pagefactory.getPosition();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(mBookId + "begin", position[0]);
        editor.putInt(mBookId + "end", position[1]);
        editor.commit();
    }
}
