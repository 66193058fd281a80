/*
 * Shows a downloaded book as curling pages and can read it aloud. onCreate runs a fixed chain: the
 * intent's BookBean gives the file path, the display sizes two RGB_565 buffers, saved settings
 * configure MyBookPageFactory, the saved offsets open the book, and then the synthesizer, popups,
 * first draw and touch handling are set up. The factory draws the page being left and the page
 * turned to into the two buffers, and PageWidget animates between them. When a spoken page
 * completes, a handler message turns the page and speaks the next one. Leaving stores the minutes
 * read and, when online and at least one minute was read, posts them before finishing.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.factory.MyBookPageFactory;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.gcreadbook.view.PageWidget;
import britenex.buddha.book.gcreadbook.view.PopBottomWindow;
import britenex.buddha.book.gcreadbook.view.PopSpeakWindow;
import britenex.buddha.book.gcreadbook.view.PopTopWindow;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

/**
 * Implements IBookStoreListV so that BookStorePresenter can report the results of adding and
 * removing the book through addToStoreState and deleteState.
 */
public class ReadActivity extends BaseActivity implements IBookStoreListV {
    private static final String TAG = "ReadActivity";
    private PageWidget mPageWidget;
    /**
     * Screen-sized buffers: the first holds the page being left and the second the page turned to,
     * and PageWidget curls from one to the other.
     */
    private Bitmap mCurrentPageBitmap, mNextPageBitmap;
    /**
     * These canvases draw straight into the two bitmaps, so pagefactory.onDraw on a canvas changes
     * the bitmap that PageWidget already holds.
     */
    private Canvas mCurrentPageCanvas, mNextPageCanvas;
    private MyBookPageFactory pagefactory;
    private RelativeLayout mRlayout;
    private DisplayMetrics dm;
    private PopTopWindow mPopupWindowTop;//上方弹出窗口
    private PopBottomWindow mPopBottomWindow;//下方弹出窗口
    private PopSpeakWindow mPopSpeakWindow;//语音底部弹出窗口
    private Timer mPopuTimer;//控制弹出的dismisstimer
    private Timer mTimer;//阅读时间计时器
    private int screenWidth;
    private int screenHeight;
    private boolean isPause;
    private boolean isDay; //白天还是黑天
    /**
     * This is the font size used when none is saved; initConfig replaces it with ReadManager's
     * stored value, and onSizeSetting replaces it with the user's choice.
     */
    private int defaultFontSizeContent = 60;
    /**
     * Begin and end offsets of the current page in the book; initBook loads them from ReadManager
     * and saveReadPosition refreshes them from the factory.
     */
    private int[] position = {0, 0};
    private ReadManager mReadManager;
    private AsyncTaskManage mAsyncTaskManage;
    /**
     * Tag of the background style in effect. initConfig, setBackGround and the bottom bar set it,
     * and tag 0 leaves it at its starting value of 3.
     */
    private int isDayv2 = 3;//日间状态创建底部弹出框日间模式，默认日间模式
    private int selectedVoicerNum = 0;//当前选择播音员
    private int bookReadTime = 0;//默认当前阅读时间
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout; //播音
    @Bind(R.id.relative_layout_test)
    RelativeLayout relativeLayoutTest; //模拟底部
    private int mBookId;//佛学书籍id
    /**
     * initMic rebuilds this synthesizer after cancelSpeak, exitSpeak or an edge tap stops it; most
     * uses check it for null first.
     */
    private SpeechSynthesizer mTts;
    /**
     * These arrays are read from resources together; only the values array is used, and an index
     * into it picks the synthesizer's voice name.
     */
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    private String voicer;//合成发音人
    /**
     * Minutes set for the active countdown, or 0 when none is running; the page handler uses a
     * non-zero value to cancel the countdown at the end of the book.
     */
    private int mCountDownTime; //定时时间
    private CountDownTimer mCountDownTimer;
    public static ReadActivity instance;
    /**
     * start_time is taken in onCreate and end_time when leaving; their difference in whole minutes
     * becomes mReadTime.
     */
    private long start_time = 0;
    private long end_time = 0;
    /**
     * Whole minutes read, worked out by integer division: 150000 ms gives 150 seconds and then 2
     * minutes, and anything under 60000 ms gives 0, which skips the merit request.
     */
    private int mReadTime;
    private BookDetailBean mBookDetail; //获取书籍详情
    private AsyncTask mUpdateReadsRequest;//修改阅读次数
    private AsyncTask mBookDetailRequest;//获取书籍详情
    private AsyncTask mReadGetMeritValue;//阅读时长功德
    private BookStorePresenter mBookStorePresenter; //加入书库Presenter
    private BookBean mBookBean; //传过来的对象
    /**
     * Local file path: the books directory followed by the last path segment of the book's URL.
     */
    private String mBookPath; //书籍路径
    private String mBookName; //书籍名称

    /**
     * The handler is created while the activity is constructed on the main thread, so speech
     * completion is handled on the UI thread. A message with arg1 equal to 1 turns one page and
     * speaks it, or at the end of the book cancels any countdown and shows the
     * return-to-first-page option.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.arg1 == 1) {
                    LogUtil.getInstance().logDebug(TAG, "onSpeakProgress----------: ");
                    // nextPage returns true when the factory cannot move forward, so isEnd is true
                    // once the last page has been reached.
                    boolean isEnd = nextPage();
                    if (null != mTts && !isEnd) {
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                    } else {
                        //倒计时结束时间如果不为空的话，停止
                        if (mCountDownTime != 0) {
                            startTimeCountDown(0);
                        }
                        if (mPopBottomWindow != null) {
                            mPopBottomWindow.showReturnFirstPage();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Returning false lets the Handler's own handleMessage run as well; here that method
            // does nothing.
            return false;
        }
    });
    private boolean isSpeakNext = false;
    /**
     * This listener is passed to every startSpeaking call, and only completion is acted on.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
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
        public void onSpeakProgress(int arg0, int arg1, int arg2) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            try {
                //播放完毕后自动下一页
                if (error == null) {
                    // The TimerTask here is only used as a Runnable, and the Handler runs it
                    // rather than a Timer.
                    mHandler.postDelayed(new TimerTask() {
                        @Override
                        public void run() {
                            Message sendMsg = Message.obtain();
                            sendMsg.arg1 = 1;
                            mHandler.sendMessage(sendMsg);
                        }
                    }, 500);
                } else {
                    // On a synthesis error a toast appears only when the network is down; any
                    // other error is dropped.
                    if (!Common.isNetworkAvailable(ReadActivity.this)) {
                        showToast(getString(R.string.no_network));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {
        }
    };


    /**
     * 取消读书语音
     */
    private void cancelSpeak() {
        // The synthesizer is destroyed and a new one is made, so reading aloud can start again.
        if (mTts != null) {
            // Hides the read-aloud bar, whose click opens the speech dialog.
            mTts.stopSpeaking();
            relativeLayout.setVisibility(View.GONE);
            mTts.destroy();
            initMic();
        }
        // This runs even when there is no synthesizer, so the popups close in either case; the
        // countdown's onFinish relies on that.
        dismissPopupWindow();
    }

    /**
     * Closes every popup after delay milliseconds. The Timer runs on its own thread, so the
     * dismissal is handed to runOnUiThread, because popups must be changed on the UI thread.
     */
    private void countTimeDismiss(int delay) {
        mPopuTimer = new Timer();
        mPopuTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissPopupWindow();
                    }
                });
            }
        }, delay);
    }

    /**
     * First cancels the pending auto-dismiss timer so it cannot fire on windows that are already
     * closed. It then clears isPopTB so the next centre tap reopens the bars, and dismisses all
     * three popups.
     */
    private void dismissPopupWindow() {
        if (null != mPopuTimer) {
            mPopuTimer.cancel();
            mPopuTimer.purge();
            mPopuTimer = null;
        }
        isPopTB = false;
        if (mPopupWindowTop != null) {
            mPopupWindowTop.dismiss();
        }
        if (mPopBottomWindow != null) {
            mPopBottomWindow.dismiss();
        }
        if (mPopSpeakWindow != null) {
            mPopSpeakWindow.dismiss();
        }
    }

    /**
     * Redraws after a setting change. It stops any running curl, draws the current page into both
     * buffers so they match, and calls postInvalidate, which works from any thread.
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
     * Reads the system brightness, which is 0 to 255 in standard settings; if the setting cannot
     * be read, the error is reported and 0 is returned.
     */
    private int getSystemBrightness() {
        try {
            return Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    private boolean hasNextPage() {
        return pagefactory.hasNextPage();
    }

    private boolean hasPrePage() {
        return pagefactory.hasPrePage();
    }

    /**
     * This must run after initConfig, which creates pagefactory and mReadManager. The book opens
     * at the saved begin and end offsets, and an IOException is only printed.
     */
    private void initBook() {
        position[0] = mReadManager.getBeginPosition(this, mBookId);
        position[1] = mReadManager.getEndPosition(this, mBookId);
        try {
            pagefactory.openBook(mBookPath, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pagefactory.setTitle(mBookName);

        //没网不请求
        if (Common.isNetworkAvailable(ReadActivity.this)) {
            // A new cached thread pool runs the detail request; its result only fills mBookDetail.
            mBookDetailRequest = new BookDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Expects a BookBean under the "book_bean" extra. The local name is the URL's last segment, so
     * a URL ending in "/books/a.txt" becomes getBookDir() plus "a.txt".
     */
    private void initBookData() {
        Intent intent = getIntent();
        mBookBean = (BookBean) intent.getSerializableExtra("book_bean");
        mBookId = mBookBean.getScriptureBookId();
        mBookPath = PathUtil.getBookDir() + mBookBean.getUrl().substring(mBookBean.getUrl().lastIndexOf("/") + 1, mBookBean.getUrl().length());
        mBookName = mBookBean.getTitle();
    }

    /**
     * Saved reader brightness on the 0 to 255 scale that changeAppBrightness takes; 0 means no
     * value was saved.
     */
    private int mBrightsize; //当前阅读器界面亮度

    /**
     * This must run after initView, because the page factory is sized from dm and initView fills
     * dm.
     */
    private void initConfig() {
        mReadManager = ReadManager.getInstance(this);
        defaultFontSizeContent = mReadManager.getFontSize(this,
                defaultFontSizeContent);
        pagefactory = new MyBookPageFactory(this, dm.widthPixels,
                dm.heightPixels, defaultFontSizeContent);
        mBrightsize = mReadManager.getSecreenBright(this, 0);
        // A value of 0 from ReadManager means nothing was saved, so the current system brightness
        // is applied instead.
        if (mBrightsize == 0) {
            mBrightsize = getSystemBrightness();
            changeAppBrightness(mBrightsize);
        } else {
            changeAppBrightness(mBrightsize);
        }
        isDay = false;
        // Tags 0 to 5 pick the text colour and the background. Tag 2 passes a drawable id with
        // true instead of a colour. Tag 0 leaves isDayv2 at 3, and unknown tags leave the
        // factory's defaults in place.
        int tag = mReadManager.getBackgroundTag(this, 0);
        switch (tag) {
            case 0:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background_defatult), false);
                break;
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                isDayv2 = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                isDayv2 = 2;
                break;
            case 3:  //浅米色
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                isDayv2 = 3;
                break;
            case 4: //黄色
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                isDayv2 = 4;
                break;
            case 5: //夜间模式
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                isDayv2 = 5;
                break;
            default:
                break;
        }
    }

    /**
     * The activity serves as both context and view for the presenter, which calls back through
     * addToStoreState and deleteState.
     */
    private void initData() {
        mBookStorePresenter = new BookStorePresenter(this, this);
    }

    /**
     * The first draw shows the opening page with no turn pending, so the same bitmap is given as
     * both the current and the next page.
     */
    private void initDraw() {
        pagefactory.onDraw(mCurrentPageCanvas);
        mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
    }

    /**
     * Posting with a 100 ms delay shows the top and bottom bars after the layout has been
     * attached, which showAtLocation needs for its anchor view.
     */
    private void initEvent() {
        mRlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTopBotomPopupWindow();
            }
        }, 100);
        mPageWidget.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Only ACTION_DOWN decides what a tap means; moves and ups skip this block and go
                // straight to doTouchEvent.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    if (v == mPageWidget) {
                        // The centre zone is the middle third across and runs from one third to
                        // three quarters down. On 1080x1920 that is x from 361 to 719 and y from
                        // 641 to 1439.
                        if (x > screenWidth / 3
                                && x < screenWidth * 2 / 3
                                && y > screenHeight / 3
                                && y < screenHeight * 3 / 4) {
                            //全部控件显示状态按钮
                            if (isPopTB) {
                                dismissPopupWindow();
                                // While speech goes on, hiding the bars brings back the read-aloud
                                // bar, and showing the bars also opens the speech popup.
                                if (mTts != null && mTts.isSpeaking()) {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showTopBotomPopupWindow();
                                if (mTts != null && mTts.isSpeaking()) {
                                    showPopupWindowMic();
                                }
                            }
                            // Returning false after a centre tap keeps it from being handed to
                            // doTouchEvent, so no page turn starts.
                            return false;
                        } else {
                            //退出阅读语音并关闭定时器
                            if (mTts != null && mTts.isSpeaking()) {
                                mTts.stopSpeaking();
                                relativeLayout.setVisibility(View.GONE);
                                // The synthesizer is destroyed and rebuilt so it is ready to speak
                                // again; a tap outside the centre ends speech before turning the
                                // page.
                                mTts.destroy();
                                initMic();
                                dismissPopupWindow();
                            }
                        }
                        // isEnd means the factory could not move, and then the listener returns
                        // false without starting a curl. isReturnFirstPage is set only when a
                        // forward move fails.
                        boolean isReturnFirstPage = false;
                        boolean isEnd = false;
                        // The current page is drawn before the factory moves, so the first buffer
                        // shows the page being left; after the move, the next buffer gets the new
                        // page.
                        pagefactory.onDraw(mCurrentPageCanvas);
                        // The left half turns back and the right half turns forward; the else-if
                        // covers every x that is not in the left half.
                        if (x < screenWidth / 2) {// 上一页

                            isEnd = pagefactory.prePage();
                        } else if (x >= screenWidth / 2) {// 下一页
                            isReturnFirstPage = pagefactory.nextPage();
                            isEnd = isReturnFirstPage;
                        }
                        pagefactory.refashTime(mCurrentPageCanvas);
                        // At the last page the bottom bar is shown with its return-to-first-page
                        // option; on any other page that option is hidden.
                        if (isReturnFirstPage) {
                            if (mPopBottomWindow != null) {
                                mPopBottomWindow.showReturnFirstPage();
                                showPopupWindowBottom();
                            }
                        } else {
                            if (mPopBottomWindow != null) {
                                mPopBottomWindow.dissmissReturnFirstPage();
                            }
                        }
                        if (isEnd) {
                            return false;
                        }
                        pagefactory.onDraw(mNextPageCanvas);
                        mPageWidget.abortAnimation();
                        mPageWidget.calcCornerXY(e.getX(), e.getY());
                        mPageWidget.setBitmaps(mCurrentPageBitmap,
                                mNextPageBitmap);
                        // A completed turn closes every popup, so the next centre tap shows the
                        // bars again.
                        dismissPopupWindow();
                        isPopTB = false;
                    }
                }
                return mPageWidget.doTouchEvent(e); // 触发Touch事件
            }
        });
    }


    /**
     * Builds a fresh cloud synthesizer. The saved speaker index selects from voicer_cloud_values,
     * and -1 (nothing saved) picks "xiaoyan". Speed and volume both start at 50.
     */
    private void initMic() {
        try {
            SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
            mTts = SpeechSynthesizer.createSynthesizer(this, null);//合成对象
            mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
            //读取设置中的播音员
            int mSaveVoicer = mReadManager.getSpeaker(this, -1);
            //设置发音人
            if (mSaveVoicer == -1) {
                voicer = "xiaoyan";
            } else {
                // An index outside the array throws here. The catch reports it, and voice, speed
                // and volume stay unset on the new synthesizer.
                voicer = mCloudVoicersValue[mSaveVoicer];
            }
            //设置语音播音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, 50 + "");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, 50 + "");
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * All three popups must exist before showTopBotomPopupWindow or showPopupWindowMic run;
     * initEvent's delayed post and touch handler call those.
     */
    private void initPopupWindow() {
        initPopupWindowTOP();
        initPopupWindowBotom();
        initPopupWindowMic();
    }

    /**
     * Bottom bar callbacks work on the factory: progress jumps by percentage and size changes the
     * font. Each change is followed by freshenView so both buffers match the new layout.
     */
    private void initPopupWindowBotom() {
        mPopBottomWindow = new PopBottomWindow(this, mBookBean, new PopBottomWindow.PoPBottomLisenter() {
            @Override
            public void dissmissAll() {
                dismissPopupWindow();
            }

            @Override
            public int getCurrentPersent() {
                // The factory's percentage is truncated, so 42.9 is reported as 42.
                return (int) pagefactory.getPersent();
            }

            @Override
            public void onBrightSetting(int brightness) {
                changeAppBrightness(brightness);
            }

            @Override
            public void onProgressLisenter(int persent) {
                pagefactory.setPersent(persent);
                freshenView();
            }

            @Override
            public void onSizeSetting(int size) {
                defaultFontSizeContent = size;
                pagefactory.setTextFont(defaultFontSizeContent);
                freshenView();
            }

            // With no network, speech is not started and the bar stays open; otherwise the bottom
            // bar is replaced by the speech popup.
            @Override
            public void onSpeakLisenter() {
                try {
                    if (!Common.isNetworkAvailable(ReadActivity.this)) {
                        Toast.makeText(ReadActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mTts != null) {
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                    }
                    mPopBottomWindow.dismiss();
                    showPopupWindowMic();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void openFirstPage() {
                pagefactory.setPersent(0);
                freshenView();
            }

            @Override
            public void openNextpage() {
                // If speech is running, startSpeaking is called again with the new page's text, so
                // reading follows the manual turn.
                ReadActivity.this.nextPage();
                if (mTts != null && mTts.isSpeaking()) {
                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                }
            }

            @Override
            public void openPrepage() {
                ReadActivity.this.prePage();
                if (mTts != null && mTts.isSpeaking()) {
                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                }
            }

            @Override
            public void setBackground(int tag) {
                // The tag is applied, the page redrawn and the tag recorded; isDay becomes true
                // for any background chosen here.
                setBackGround(tag);
                freshenView();
                isDayv2 = tag;
                isDay = true;
            }

            @Override
            public boolean showNextPage() {
                return hasNextPage();
            }

            @Override
            public boolean showPrePage() {
                return hasPrePage();
            }

            @Override
            public void swtichDayNight(boolean isDayMode) {
                // true restores the saved background tag; false switches to the night text and
                // background colours without saving a tag.
                if (isDayMode) {
                    setBackGround(mReadManager.getBackgroundTag(ReadActivity.this, 0));
                    isDay = false;
                } else {
                    pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                    pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                    isDay = true;
                }
                freshenView();
            }
        });
    }

    /**
     * After a voice or speed change, these callbacks restart synthesis on the current page text so
     * the change can be heard at once. They use mTts without a null check and report any exception
     * instead.
     */
    private void initPopupWindowMic() {
        mPopSpeakWindow = new PopSpeakWindow(this, mBookBean, new PopSpeakWindow.PoPSpeakLisenter() {
            @Override
            public void chooseSpeaker(int index) {
                try {
                    selectedVoicerNum = index;
                    // index must lie inside voicer_cloud_values; an out-of-range value throws and
                    // is caught below, leaving the voice as it was.
                    voicer = mCloudVoicersValue[index];
                    mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void exitSpeak() {
                try {
                    // Same teardown as cancelSpeak: stop, hide the bar, destroy and rebuild the
                    // synthesizer, then close the popups.
                    mTts.stopSpeaking();
                    relativeLayout.setVisibility(View.GONE);
                    mTts.destroy();
                    initMic();
                    dismissPopupWindow();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void setReadTimeCutDown(int time) {
                // The time is in minutes, and 0 cancels a running countdown.
                startTimeCountDown(time);
            }

            @Override
            public void setSpeed(int speed) {
                try {
                    mTts.setParameter(SpeechConstant.SPEED, String.valueOf(speed));
                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    private void initPopupWindowTOP() {
        mPopupWindowTop = new PopTopWindow(this, mBookBean, new PopTopWindow.PoPTopLisenter() {
            @Override
            public void onBack() {
                try {
                    // Same steps as the activity's onBack: the minutes read are stored and, if
                    // online with at least one minute, posted before finishing.
                    end_time = System.currentTimeMillis();
                    mReadTime = (int) ((end_time - start_time) / 1000 / 60);
                    SpUtil.putInt2(ReadActivity.this, "total_book_time", mReadTime);
                    if (Common.isNetworkAvailable(ReadActivity.this) && mReadTime > 0) {
                        mReadGetMeritValue = new ReadGetMeritValue()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void removeOrAddStore(BookBean bean) {
                // Adding or removing needs both network and login; a user who is not logged in is
                // sent to LoginActivity. An isInTemple of 0 means the book is not in the library,
                // so it is added, and any other value removes it. The result comes back through
                // addToStoreState or deleteState.
                if (!Common.isNetworkAvailable(ReadActivity.this)) {
                    Toast.makeText(ReadActivity.this, getString(R.string.join_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!UserInfo.isLogin()) {
                    Intent intent = new Intent(ReadActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(ReadActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mBookStorePresenter != null && mBookBean != null) {
                    if (mBookBean.getIsInTemple() == 0) {
                        mBookStorePresenter.addBookToStore(mBookBean);
                    } else {
                        mBookStorePresenter.deleteBookFromStore(mBookBean);
                    }
                    return;
                }
                showToast(getString(R.string.join_error));
            }

            @Override
            public void shareBook(BookBean bean) {
                // The book id, name and type number 11 go to the share dialog; the empty
                // ShareManageAbstr overrides nothing.
                ShareManage manage = new ShareManage();
                manage.showShareToDynamicDialog(ReadActivity.this,
                        DynamicsConstant.fromContent(ReadActivity.this, mBookId, mBookName, 11),
                        mBookId, mBookName, 11, mBookId, new ShareManageAbstr() {
                        });
            }
        });
    }

    /**
     * PageWidget is sized from Display.getSize, while the bitmaps use DisplayMetrics. Both buffers
     * are RGB_565 at 2 bytes a pixel, so on 1080x1920 each takes about 4.1 MB.
     */
    private void initView() {
        try {
            // Starts from the system brightness; initConfig then applies a saved value if there is
            // one.
            changeAppBrightness(getSystemBrightness());
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            mPageWidget = new PageWidget(this, screenWidth, screenHeight);
            mRlayout = (RelativeLayout) findViewById(R.id.readlayout);
            mRlayout.addView(mPageWidget);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mCurrentPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mCurrentPageCanvas = new Canvas(mCurrentPageBitmap);
            mNextPageCanvas = new Canvas(mNextPageBitmap);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // onBack finishes the activity, either directly or once the merit task has completed.
        onBack();
    }

    /**
     * The calls below must keep this order. initView fills dm before initConfig sizes the factory,
     * and initConfig creates pagefactory and mReadManager before initBook opens the file. initMic
     * reads mReadManager, the popups need mBookBean and the factory, and initDraw needs an opened
     * book.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from turning off while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.read_activity);
        ButterKnife.bind(this);
        // Reading time starts here, so time spent with popups open or speech running also counts.
        start_time = System.currentTimeMillis();
        initBookData();
        initView();
        initConfig();
        initData();
        initBook();
        initMic();
        initPopupWindow();
        initDraw();
        initEvent();
        mAsyncTaskManage = new AsyncTaskManage();
        mAsyncTaskManage.finishLessonItem(this, MainApplication.counterA);
        instance = this;
    }

    /**
     * Stops timers, tasks and speech so none of them acts on a destroyed activity. cancel(true)
     * may interrupt a running request, and a cancelled AsyncTask gets onCancelled instead of
     * onPostExecute.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != mTimer) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            if (null != mPopuTimer) {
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
            if (mBookDetailRequest != null) {
                mBookDetailRequest.cancel(true);
                mBookDetailRequest = null;
            }
            if (mTts != null) {
                // destroy releases the synthesizer; unlike cancelSpeak, it is not rebuilt here.
                mTts.destroy();
            }
            if (mPopSpeakWindow != null) {
                mPopSpeakWindow.destory();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Saving on each pause stores the position even if the process is later killed without
            // onDestroy.
            saveReadPosition();
            dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick(R.id.relative_layout)
    public void onViewClicked(View view) {
        // Tapping the read-aloud bar swaps it for the top dialog, and tapping that dialog brings
        // the bar back.
        switch (view.getId()) {
            case R.id.relative_layout:
                //点击显示弹出框
                showDialog();
                relativeLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Forward turn used by speech and the bottom bar. It fakes a drag near the bottom-right
     * corner: the corner is set 10 px in, and a synthetic ACTION_MOVE 20 px in is fed to
     * doTouchEvent to start the curl. When the factory cannot advance, it returns true without
     * setting bitmaps or animating.
     */
    public boolean nextPage() {
        mPageWidget.abortAnimation();
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);
        if (pagefactory.nextPage()) {
            return true;
        } else {
            pagefactory.onDraw(mNextPageCanvas);
        }
        mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
        // On 1080x1920 the corner is at (1070, 1910) and the drag point at (1060, 1900).
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                screenWidth - 20, screenHeight - 20, 1);
        mPageWidget.doTouchEvent(e);
        return false;
    }

    /**
     * Backward turn with the same fake corner drag as nextPage; only the factory call differs, and
     * true means the factory could not move back.
     */
    public boolean prePage() {
        mPageWidget.abortAnimation();
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);
        if (pagefactory.prePage()) {
            return true;
        } else {
            pagefactory.onDraw(mNextPageCanvas);
        }

        mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                screenWidth - 20, screenHeight - 20, 1);
        mPageWidget.doTouchEvent(e);
        return false;
    }


    /**
     * A full-width dialog anchored at the bottom; tapping its container closes it and opens the
     * top dialog from showDialog.
     */
    public void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_read_bottom, null);
        dialog.setContentView(inflate);
        RelativeLayout mContainer = inflate.findViewById(R.id.relative_layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //将对象赋值给对话框的布局
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels;
        int dialogW = (int) (width * 1);
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = dialogW;
            dialogWindow.setAttributes(params);
        }
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDialog();
            }
        });
        dialog.show();
    }

    /**
     * A full-width top dialog with no dim, as tall as relativeLayoutTest. getHeight returns 0
     * until that view has been laid out, so the dialog's height depends on layout having run.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_read, null);
        dialog.setContentView(inflate);
        RelativeLayout mContainer = inflate.findViewById(R.id.relative_layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setDimAmount(0);//背景透明
        dialogWindow.setGravity(Gravity.TOP);
        //将对象赋值给对话框的布局
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dialogW = dm.widthPixels;
        int dialogH = relativeLayoutTest.getHeight();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = dialogW;
            params.height = dialogH;
            dialogWindow.setAttributes(params);
        }
        LogUtil.getInstance().logVerbose(TAG, relativeLayoutTest.getHeight() + "----" + dialogH);
        // Tapping the dialog closes it and shows the read-aloud bar again, the reverse of
        // onViewClicked.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                relativeLayout.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * 开始倒计时
     */
    public void startTimeCountDown(int time) {
        try {
            // The time is in minutes: 30 gives a timer of 1,800,000 ms that ticks each second. 0
            // cancels the running timer and returns, and any other value cancels the old timer
            // first, so one timer at most can stop speech.
            mCountDownTime = time;
            if (time == 0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                return;
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = new CountDownTimer(time * 60 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        // When time runs out, speech is cancelled and the synthesizer rebuilt.
                        // mCountDownTime is reset so the page handler no longer tries to cancel
                        // the timer.
                        cancelSpeak();
                        mCountDownTime = 0;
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
     * When offline or under one minute, this finishes at once. Otherwise finish waits for
     * ReadGetMeritValue's onPostExecute, which finishes whether or not a result came back.
     */
    private void onBack() {
        end_time = System.currentTimeMillis();
        mReadTime = (int) ((end_time - start_time) / 1000 / 60);
        SpUtil.putInt2(this, "total_book_time", mReadTime);
        if (Common.isNetworkAvailable(this) && mReadTime > 0) {
            mReadGetMeritValue = new ReadGetMeritValue()
                    .executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            finish();
        }
    }

    /**
     * Counts seconds on the Timer's thread, starting at once and repeating every 1000 ms;
     * onDestroy cancels mTimer.
     */
    private void readBookConut() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                bookReadTime++;
            }
        }, 0, 1000);
    }

    /**
     * Stores the page offsets and the percentage as text, so 37.6 is saved as "37%"; mReadManager
     * is fetched again if it is missing.
     */
    private void saveReadPosition() {
        position = pagefactory.getPosition();
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(this);
        }
        mReadManager.setBeginPosition(this, mBookId, position[0]);
        mReadManager.setEndPosition(this, mBookId, position[1]);
        int persent = (int) pagefactory.getPersent();
        mReadManager.setReadBookPersent(this, mBookId, persent + "%");
    }

    /**
     * Uses the same tags as initConfig; tag 0 leaves isDayv2 unchanged and unknown tags change
     * nothing. Callers must call freshenView afterwards to redraw.
     */
    private void setBackGround(int tag) {
        switch (tag) {
            case 0:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background_defatult), false);
                break;
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                isDayv2 = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                isDayv2 = 2;
                break;
            case 3:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                isDayv2 = 3;
                break;
            case 4:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                isDayv2 = 4;
                break;
            case 5: //夜间模式
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                isDayv2 = 5;
                break;
            default:
                break;
        }
    }

    /**
     * True while the top and bottom bars are meant to be showing. showTopBotomPopupWindow sets it,
     * and dismissPopupWindow and page turns clear it. It decides whether a centre tap shows or
     * hides the bars.
     */
    private boolean isPopTB = false;// 弹出top和bottom标志位

    private void showPopupWindowBottom() {
        mPopBottomWindow.initPopWindowState();
        mPopBottomWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    private void showPopupWindowMic() {
        mPopSpeakWindow.initPopWindowMic();
        mPopSpeakWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    private void showPopupWindowTop() {
        mPopupWindowTop.showAtLocation(mRlayout, Gravity.TOP, 0,
                0);
    }

    /**
     * isPopTB is set before the bars are shown, so the next centre tap hides both.
     */
    private void showTopBotomPopupWindow() {
        isPopTB = true;
        showPopupWindowTop();
        showPopupWindowBottom();
    }

    @Override
    public void addToStoreState(BookBean bookBean, boolean isAdd, String message) {
        try {
            // On success, the top bar's saved state is marked and isInTemple is set to 1, so the
            // next top-bar action removes the book instead of adding it. On failure, the server
            // message is shown, or a generic error if the message is empty.
            if (isAdd) {
                if (null != mPopupWindowTop)
                    mPopupWindowTop.saveBookState();
                mBookBean.setIsInTemple(1);//设置为已添加到书库
                showToast(getString(R.string.book_add_store_success));
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast(getString(R.string.join_error));
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 改变app亮度
     */
    public void changeAppBrightness(int birghtness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system. Other values on the 0 to 255 scale are mapped to
        // the window's 0 to 1 scale, and 0 or below is raised to 1. So 128 gives about 0.50, and 0
        // gives about 0.004 rather than 0.
        if (birghtness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (birghtness <= 0) {
                birghtness = 1;
            }
            lp.screenBrightness = (birghtness < 1 ? 1 : birghtness) / 255f;
        }
        window.setAttributes(lp);
    }

    @Override
    public void deleteState(BookBean bookBean, boolean isDelete, String message) {
        try {
            // On success, the top bar's saved state is cleared and isInTemple is set to 0, so the
            // next top-bar action adds the book again.
            if (isDelete) {
                if (null != mPopupWindowTop)
                    mPopupWindowTop.unSaveBookState();
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);//设置为未添加到书库
            } else {
                showToast(message);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Sends the minutes read and the book id while a loading dialog shows, stores the returned
     * merit value, then finishes the activity.
     */
    private class ReadGetMeritValue
            extends AsyncTask<Void, Void, DtoMeritResult> {

        private GCDialog mLoadingDialog;

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                DialogManage dialogManage = new DialogManage();
                mLoadingDialog = dialogManage
                        .showLoadingDialog(ReadActivity.this);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected DtoMeritResult doInBackground(Void... params) {
            try {
                DataHandle<DtoMeritResult> handle = new DataHandle<>(new DtoMeritResult());
                return handle.appCallPost(AppCallPost.ReadGetMeritValueV2(mReadTime, mBookId),
                        new TypeToken<DtoMeritResult>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A null result makes onPostExecute skip storing the merit value, but it still closes
            // the dialog and finishes.
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult dto) {
            super.onPostExecute(dto);
            try {
                if (dto != null) {
                    SpUtil.putInt2(ReadActivity.this, "total_book_meritvalue", dto.getMeritValue());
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
     * Posts an update of the book's read count in the background and always returns null.
     */
    private class UpdateReadsRequest
            extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                Boolean result = handle.appCallPost(AppCallPost.UpdateReads(mBookId),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Fetches the book's details in the background; a failed or null result leaves mBookDetail as
     * it was.
     */
    private class BookDetailRequest extends AsyncTask<Void, Void, BookDetailBean> {

        @Override
        protected BookDetailBean doInBackground(Void... params) {
            try {
                DataHandle<BookDetailBean> handle = new DataHandle<>(new BookDetailBean());
                return handle
                        .appCallPost(AppCallPost.GetBookById(mBookId),
                                new TypeToken<BookDetailBean>() {
                                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BookDetailBean dto) {
            super.onPostExecute(dto);
            if (null != dto) {
                try {
                    mBookDetail = dto;
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
