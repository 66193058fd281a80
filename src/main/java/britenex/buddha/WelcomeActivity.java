/*
 * Runs the app's launch screen. Until a true 'privacy' flag is stored it shows a consent dialog;
 * once consent exists it sets up databases, one-key login and server switch settings, tries an
 * automatic login, starts the step service and applies the saved language. A resource archive is
 * downloaded and unpacked when the local resource folder is missing or holds fewer than 38
 * entries, and guide pages are then built from start images as fragments in a ViewPager with a row
 * of indicator dots. The move to MainActivity goes through enterMainActivity, which is reached
 * from the welcome button or when a countdown progress bar finishes, and the mainLaunched flag
 * limits it to one launch.
 */
package britenex.buddha;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.activity.fragment.WelcomeNavigationPageAdapter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.DtoMenuStatusDao;
import britenex.buddha.db.JumpDao;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.WelcomeNavigationFragment;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.init.InitData;
import britenex.buddha.manage.FileManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.utils.ZipUtils;
import britenex.buddha.view.CountDownProgressBar;
import britenex.buddha.view.NoLineColorSpan;
import britenex.buddha.webView.ProtocloActivity;
import britenex.buddha.xiyou.util.StepService;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 欢迎导航页面
 */
public class WelcomeActivity extends FragmentActivity implements ISystemSwitchSetV {

    private static final String TAG = "WelcomeActivity";
    /**
     * Handler for enterMainRunnable; onDestroy removes that runnable from it.
     */
    public Handler delayHandler;
    public Runnable enterMainRunnable;
    /**
     * Handler for mainActivityRunnable; onClick, cancelMainJump and onDestroy remove any pending
     * run of it from here.
     */
    public Handler mainHandler;
    public Runnable mainActivityRunnable;
    /**
     * onDestroy removes countdownRunnable from this handler.
     */
    public Handler countdownHandler;
    public Runnable countdownRunnable;
    @Bind(R.id.ll_welcome)
    RelativeLayout mLlWelcome;
    @Bind(R.id.welcome_viewpager)
    ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_btn)
    TextView mWelcomeBtn;
    @Bind(R.id.welcome_dian_linear)
    LinearLayout mWelcomeDianLinear;
    @Bind(R.id.cpb_countdown)
    public CountDownProgressBar cpbCountdown;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.image_view)
    ImageView imageView;
    /**
     * Set after the first start of MainActivity, so enterMainActivity, reachable from both the
     * button and the countdown, starts it only once.
     */
    public boolean mainLaunched;
    private List<Fragment> fragments;
    private WelcomeNavigationPageAdapter pageAdapter;
    private List<View> dotViews;
    private boolean isFirstLaunch = true;
    /**
     * Start images in page order; their count decides the number of pages and dots and whether the
     * countdown bar starts hidden.
     */
    private List<Bitmap> guideBitmaps = new ArrayList<>();
    /**
     * Seconds shown by countdownRunnable, counted down from 10.
     */
    private int countdownSeconds = 10;
    private UserEnterPresenter userEnterPresenter;

    /**
     * Cleared by a drag and set by settling or idle; onPageScrollStateChanged reads it to detect
     * an idle state that follows a drag directly.
     */
    private boolean scrollSettled;
    /**
     * Both task fields are kept so onDestroy can cancel whatever is still running.
     */
    private AsyncTask<String, String, Integer> loginTask;
    private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
    private List<Bitmap> startBitmaps = new ArrayList<>();
    private JumpDao jumpDao;
    /**
     * Stored jump records, paired with guide pages by index in setupGuidePages.
     */
    private List<JumpBean> jumpBeans;
    private SystemSwitchSetPresenter systemSwitchPresenter;
    private List<DtoMenuStatusBean> menuStatusBeans;
    private DtoMenuStatusDao menuStatusDao;

    /**
     * The handlers and runnables are built in the constructor, so they already exist when onCreate
     * and the later callbacks use them.
     */
    public WelcomeActivity() {
        mainLaunched = false;
        delayHandler = new Handler();
        // A method reference, so running it goes through the mainLaunched guard.
        enterMainRunnable = WelcomeActivity.this::enterMainActivity;
        mainHandler = new Handler();
        // This path starts MainActivity and finishes directly, without reading or setting
        // mainLaunched.
        mainActivityRunnable = () -> {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        };

        countdownHandler = new Handler();
        countdownRunnable = new Runnable() {
            public void run() {
                // Decrements before testing, so from 10 the text reads 9, 8 and so on down to 1;
                // the run that brings the value to 0 shows nothing and schedules no further run.
                --countdownSeconds;
                if (countdownSeconds > 0 && countdown != null) {

                    countdown.setText(countdownSeconds + "");
                    // Each run schedules the next one a second later; once unbinding sets
                    // countdown to null, the check above ends the chain.
                    new Handler().postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * Builds a modal consent dialog. The message gets two clickable, coloured ranges that open the
     * user agreement and the privacy policy in ProtocloActivity, and a WebView loads
     * PRIVATE_TZ_URL. Cancel stores refusal and exits the process; submit stores consent, runs
     * initAppComponents and then initData.
     */
    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.privacy_dialog, null);
        dialog.setContentView(view);
        TextView tv = view.findViewById(R.id.privacy_text);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        WebView webView = view.findViewById(R.id.web_view);
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        textBuilder.append(getString(R.string.privacy_dialog));
        //需要添加链接点击事件的字符串
        NoLineColorSpan span1 = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                //用户服务协议
                String applicationName = PackageJudgeUtil.getChannelCode(WelcomeActivity.this);
                String url = HttpConstant.USER_AGREEMENT_URL + applicationName;
                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class).putExtra("user_protocol", getString(R.string.user_protocol)).putExtra("url", url));
            }
        };
        NoLineColorSpan span2 = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                //用户隐私协议
                String applicationName = String.valueOf(PackageJudgeUtil.getChannelId(WelcomeActivity.this));
                String url = HttpConstant.PRIVACY_POLICY_URL + applicationName;
                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class).putExtra("user_protocol", getString(R.string.privacy_protocol)).putExtra("url", url));
            }
        };
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false means the next start takes initView's dialog branch again;
                // System.exit then ends the whole process, not just this activity.
                SpUtil.putBoolean(WelcomeActivity.this, "privacy", false);
                dialog.cancel();
                System.exit(0);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The flag is written before setup starts, so later starts skip the dialog and
                // take initView's consented branch.
                SpUtil.putBoolean(WelcomeActivity.this, "privacy", true);
                MainApplication.getInstance().initAppComponents();
                initData();
            }
        });
        // The clickable ranges cover characters 34 to 39 and 41 to 46 of the privacy_dialog string
        // (the end index is exclusive), so these offsets must follow any change to that text or
        // its translations.
        textBuilder.setSpan(span1, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(span2, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(textBuilder);

        //添加字符串样式
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        ForegroundColorSpan span4 = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        textBuilder.setSpan(span3, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBuilder.setSpan(span4, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView pass taps inside the spans to their onClick
        // handlers; without it the spans are only drawn.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(textBuilder);
        // Neither the back key nor a touch outside the dialog closes it, so the user has to press
        // cancel or submit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = getWindowManager();
        m.getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
        double w = d.widthPixels;
        // The dialog is 80% of the screen width, truncated to whole pixels; a 1080-pixel-wide
        // screen gives 864.
        int width = (int) (w * 0.8);

        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); //获取对话框当前的参数值

            params.width = width;    //宽度

            dialogWindow.setAttributes(params);
        }
        webView.getSettings().setJavaScriptEnabled(true);  //设置WebView属性,运行执行js脚本
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportMultipleWindows(false);
        // Mixed content mode exists only from Lollipop, so older versions keep the WebView
        // default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load http images inside https, but not http scripts.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(HttpConstant.PRIVATE_TZ_URL);
        dialog.show();
    }

    /**
     * 一键登录初始化
     */
    private void initOneKeyLogin() {
        // Initialises the one-key login SDK with the application context. The status callback is
        // empty, so nothing here acts on the init result, and an exception is only printed.
        try {
            OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_APP_ID", new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All steps share one try block, so an exception stops every later step and goes to
     * ExCatch.catchUpLoad; a failure in database setup, for example, also skips the resource
     * check, the guide pages and the switch settings.
     */
    private void initData() {
        try {
            //上传bug日志
            ExCatch.uploadSavedBugLog();
            //一键登录初始化
            initOneKeyLogin();
            //初始化数据库
            InitData.getInstance(this).initDatabases();
            InitData.getInstance(this).startCopyDb();
            //检测是否要先下载新资源包
            checkAndDownloadResources();
            //获取菜单设置权限、相关网址
            systemSwitchPresenter = new SystemSwitchSetPresenter(this, this);
            // The activity is passed as the ISystemSwitchSetV view, and showSwitchSet is the
            // callback it implements for this request.
            systemSwitchPresenter.loadData();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Called once from onCreate after binding. It hides the countdown text, loads jump records for
     * the guide pages and branches on the stored 'privacy' flag. Without consent only the dialog
     * appears, and setup waits for its submit button. With consent, data setup, auto login, the
     * step service and the language run at once.
     */
    private void initView() {
        countdown.setVisibility(View.GONE);
        jumpDao = new JumpDao(this);
        jumpBeans = new ArrayList<JumpBean>();
        jumpBeans = jumpDao.queryAll();
        Boolean aBoolean = SpUtil.getBooleanOrDefault(this, "privacy", false);
        if (!aBoolean) {
            showPrivacyDialog();
        } else {
            initData();
            tryAutoLogin();
            startStepService();
            applyLanguage();
        }
        // These two preferences are reset on every launch, whichever privacy branch ran.
        SpUtil.putBoolean(this, "index_music", false);
        SpUtil.putInt2(this, "select_position", 0);
        menuStatusBeans = new ArrayList<DtoMenuStatusBean>();
        menuStatusDao = new DtoMenuStatusDao(this);
    }

    /**
     * Reads 'switch_language' with 'system' as the default; both package branches read the same
     * key. 'system' keeps the device's default locale, and any other stored value becomes the
     * country part of a Chinese locale, so a stored 'TW' gives zh_TW. Failures are reported
     * through ExCatch, not thrown.
     */
    private void applyLanguage() {
        try {
            String currentLang;
            if (PackageJudgeUtil.isSeaPackage(this)) {
                Locale currentLocale = getResources().getConfiguration().locale;

                String spLang = SpUtil.getStringOrDefault(this, "switch_language", "system");
                currentLang = spLang;
            } else {
                String spLang = SpUtil.getStringOrDefault(this, "switch_language", "system");
                currentLang = spLang;
            }
            Locale locale;
            if (currentLang.equals("system")) {
                locale = Locale.getDefault();
            } else {
                locale = new Locale("zh", currentLang);
            }

            // Utils.setLocale receives the chosen locale.
            Utils.setLocale(this, locale);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Decides whether the guide can use the existing 'foxiang' folder under the temp directory. A
     * folder with 38 or more entries, or one whose listing is null, goes straight to startGuide.
     * With 37 entries, for example, the code attempts to delete the folder, then downloads the
     * archive, unpacks it into the folder and builds the guide. A missing folder also leads to the
     * download.
     */
    private void checkAndDownloadResources() {
        String sd_root = PathUtil.getTempDir() + "/foxiang/";
        File fxzFile1 = new File(sd_root);
        if (fxzFile1.exists()){
            File[] files = fxzFile1.listFiles();
            if (files != null && files.length < 38){
                try {
                    fxzFile1.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                startGuide();
                return;
            }
        }
        // The result arrives through FileManageInterf, and both onFileReady and onError call
        // startGuide, so the guide is built whether or not the archive arrived.
        FileUtil.downloadFile(this, "https://media2.appsite.example/Media/buddha/buddha_android.zip", PathUtil.getTempDir() + "buddha.zip", new FileManage.FileManageInterf() {

            @Override
            public void onFileReady(String filepath) {
                // The filepath argument is not read; the archive is looked up again as buddha.zip
                // in the temp directory.
                File sourceFile = new File(PathUtil.getTempDir(), "buddha.zip");
                try {
                    // The folder may not exist on a first download, so it is created before
                    // unzipping into it.
                    if (!fxzFile1.exists()) {
                        fxzFile1.mkdirs();
                    }


                    if (sourceFile.exists()) LogUtil.getInstance().logDebug(TAG, "sourceFile: " + sourceFile.length());
                    ZipUtils.unzip(fxzFile1, sourceFile);

                    File[] files = fxzFile1.listFiles();
                    // An empty or unreadable directory is only logged; files.length below then
                    // throws and is caught, and startGuide still runs after the catch.
                    if (files==null || files.length<=0) {
                        Log.e("error", "空目录");
                    }
                    List<String> imgPaths = new ArrayList<>();
                    for (int i = 0; i < files.length; i++) {
                        imgPaths.add(files[i].getAbsolutePath());
                        LogUtil.getInstance().logDebug(TAG, "UnRARTools: " + files[i].getAbsolutePath());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // startGuide sits outside the try, so it runs even when unzipping throws.
                startGuide();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                try {
                    // A failed download shows a short toast and then still builds the guide.
                    Toast.makeText(WelcomeActivity.this, getString(R.string.download_bad), Toast.LENGTH_SHORT).show();
                    startGuide();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to the progress bar's queue so setDuration runs on the UI thread once the bar is
     * attached. The bar runs for 3000 ms, and its finish listener calls enterMainActivity, which
     * ignores every call after the first.
     */
    private void startCountdown() {
        cpbCountdown.post(() -> cpbCountdown.setDuration(3000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                enterMainActivity();
            }
        }));
    }

    /**
     * Starts MainActivity and finishes this screen only while mainLaunched is false, so the
     * button, the countdown finish and enterMainRunnable together can launch it at most once.
     */
    private void enterMainActivity() {
        if (!mainLaunched) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            mainLaunched = true;
        }
    }

    /**
     * Wraps setupGuidePages so any failure is reported through ExCatch and not thrown into the
     * download callbacks that call it.
     */
    private void startGuide() {
        try {
            setupGuidePages();
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 初始化设备尺寸
     */
    private void initDeviceInfo() {
        // Copies bar and display heights into MainApplication's static fields; since
        // onWindowFocusChanged calls this on every focus gain, the values are read again whenever
        // focus returns.
        try {
            MainApplication.bottomBarHeight = Utils.getBottomBarHeight(this);
            MainApplication.visibleDisplayHeight = Utils.getVisibleDisplayHeight(this);
            MainApplication.navigationBarHeight = Utils.getNavigationBarHeight(this);

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 启动计步
     */
    private void startStepService() {
        Intent intent = new Intent(this, StepService.class);
        // From Android O a service has to be started with startForegroundService when the app may
        // not be in the foreground; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 设置欢迎页面数据
     */
    private void setupGuidePages() {
        // Picks the guide images from the 'start_count' preference. The first image is added
        // whenever it loads. The second and third are added only while the count is below 4, and
        // the count goes up by one each of those times, so counts 0 to 3 can give up to three
        // pages and from 4 on only the first image remains. Then it builds fragments and dots,
        // attaches the adapter and listener, and decides when the countdown starts.
        try {
            int start_count = SpUtil.getIntOrDefault(this, "start_count", 0);
            if (BitmapUtil.loadHeadBitmap("start_the_figure_1") != null)
                guideBitmaps.add(BitmapUtil.loadHeadBitmap("start_the_figure_1"));
            if (start_count < 4) {
                if (BitmapUtil.loadHeadBitmap("start_the_figure_2") != null)
                    guideBitmaps.add(BitmapUtil.loadHeadBitmap("start_the_figure_2"));

                if (BitmapUtil.loadHeadBitmap("start_the_figure_3") != null)
                    guideBitmaps.add(BitmapUtil.loadHeadBitmap("start_the_figure_3"));
                // The count rises only inside this branch, so it stops at 4 and never grows
                // further.
                SpUtil.putInt2(this, "start_count", start_count + 1);
            }

            fragments = new ArrayList<>();
            dotViews = new ArrayList<>();
            // With all three images the bar starts hidden; onPageSelected shows it and starts the
            // countdown when the page at index 2 is reached.
            if (guideBitmaps.size() == 3) {
                cpbCountdown.setVisibility(View.GONE);
            }
            if (guideBitmaps.size() > 0) {
                for (int i = 0; i < guideBitmaps.size(); i++) {
                    // A page uses the jump bean at its position when one exists; pages beyond the
                    // stored beans get no jump target.
                    if (i < jumpBeans.size()) {
                        // Jump type and id come from the bean at the same index as the page.
                        fragments.add(WelcomeNavigationFragment.newInstance(guideBitmaps.get(i), jumpBeans.get(i).getTypeId(), jumpBeans.get(i).getId()));
                    } else {
                        fragments.add(WelcomeNavigationFragment.newInstance(guideBitmaps.get(i), 0, 0));
                    }
                    // The first dot starts in the selected shape and the others in the normal
                    // shape, and onPageSelected swaps shapes as pages change.
                    View dotView = new View(this);
                    if (i == 0) {
                        dotView.setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                    } else {
                        dotView.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                    }
                    if (mWelcomeDianLinear != null)
                        mWelcomeDianLinear.addView(dotView);
                    dotViews.add(dotView);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // Each dot is 20 by 20 pixels with 8-pixel side margins; these values
                    // overwrite the MATCH_PARENT sizes passed to the constructor.
                    layoutParams.width = 20;
                    layoutParams.height = 20;
                    layoutParams.setMargins(8, 0, 8, 0);
                    dotView.setLayoutParams(layoutParams);
                }
                pageAdapter = new WelcomeNavigationPageAdapter(getSupportFragmentManager(), fragments);
                mWelcomeViewpager.setAdapter(pageAdapter);
                mWelcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Only the dot at the selected page's index gets the selected shape, and
                        // every other dot is reset to the normal shape.
                        for (int j = 0; j < dotViews.size(); j++) {
                            if (j == i) {
                                dotViews.get(i).setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                            } else {
                                dotViews.get(j).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                            }
                        }
                        // The button is visible on every selected page; the dot row is hidden only
                        // on the last page.
                        if (i == dotViews.size() - 1) {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.GONE);
                        }else {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.VISIBLE);
                        }
                        // Index 2 is the countdown trigger, and startCountdown runs again each
                        // time that page is selected.
                        if (i == 2) {
                            cpbCountdown.setVisibility(View.VISIBLE);
                            startCountdown();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        switch (i) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                // The flag is written only when the pager goes idle straight from
                                // a drag with no settling phase while on the last page, as when
                                // the user drags there and the page does not move.
                                if (mWelcomeViewpager.getCurrentItem() == mWelcomeViewpager.getAdapter().getCount() - 1 && !scrollSettled) {
                                    SpUtil.putBoolean(WelcomeActivity.this, "welcome_one", false);
                                }
                                scrollSettled = true;
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                scrollSettled = false;
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING:
                                scrollSettled = true;
                                break;
                        }
                    }
                });
                // A single page offers no page to swipe to, so this case shows the button, hides
                // the dots and starts the countdown here.
                if (fragments.size() == 1) {
                    mWelcomeBtn.setVisibility(View.VISIBLE);
                    mWelcomeDianLinear.setVisibility(View.GONE);
                    startCountdown();
                }
            } else {
                // With no images there are no pages, and the countdown alone leads on to
                // MainActivity.
                startCountdown();
            }

        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }

    /**
     * 上报用户进入app
     */
    private void reportUserEnter() {
        // Creates the presenter on first use, then builds a UserEnterLogBean with device id,
        // mobile, user name and app version and sends it as JSON through enterUser.
        if (userEnterPresenter == null)
            userEnterPresenter = new UserEnterPresenter(this);
        // An exception that reaches the outer catch skips enterUser, so no report is sent in that
        // case.
        try {
            UserEnterLogBean enterLogBean = new UserEnterLogBean();
            enterLogBean.setDeviceSerialNo("");
            String deviceToken = "";
            // getDeviceId2 is called a second time to get the value after the emptiness test; an
            // empty result leaves the token as an empty string.
            if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
                deviceToken = Utils.getDeviceId2();
            }
            //获取登录用户信息
            try {
                // Without a held user or mobile, the mobile falls back to the value
                // PreferencesUtils returns for 'LoginActivity'; an exception while reading sets it
                // to empty.
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    enterLogBean.setMobile(MainApplication.userInfo.getMobile());
                } else {
                    enterLogBean.setMobile(PreferencesUtils.getResponseSign(WelcomeActivity.this, "LoginActivity"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                enterLogBean.setMobile("");
            }
            try {
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    enterLogBean.setUserName(MainApplication.userInfo.getName());
                } else {
                    enterLogBean.setUserName("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                enterLogBean.setUserName("");
            }
            enterLogBean.setAppVersion(Utils.getVersionName(this));
            // The serial number, set empty above, gets the device token only here.
            enterLogBean.setDeviceSerialNo(deviceToken);
            String json = new Gson().toJson(enterLogBean);
            userEnterPresenter.enterUser(json);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every activity result is passed on to GCPermission, and its failures are reported
            // through ExCatch, not thrown.
            GCPermission.getInstance().onActivityResult(WelcomeActivity.this, requestCode, resultCode, data);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @OnClick(R.id.welcome_btn)
    public void onClick(View view) {
        // Marks 'welcome_one' false and drops any pending mainActivityRunnable so it cannot start
        // MainActivity a second time, then leaves through the guarded enterMainActivity.
        if (view.getId() == R.id.welcome_btn) {
            SpUtil.putBoolean(WelcomeActivity.this, "welcome_one", false);
            mainHandler.removeCallbacks(mainActivityRunnable);
            enterMainActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_welcome);
        // Binding must come before initView, whose first step uses the bound countdown field.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.getInstance().logDebug(TAG, "onDestroy");
        // Unbinding nulls the view fields, which also ends countdownRunnable's chain at its null
        // check.
        ButterKnife.unbind(this);
        if (mainHandler != null)
            mainHandler.removeCallbacks(mainActivityRunnable);

        if (delayHandler != null)
            delayHandler.removeCallbacks(enterMainRunnable);

        if (countdownHandler != null)
            countdownHandler.removeCallbacks(countdownRunnable);
        // cancel(true) may interrupt a running task, and a cancelled AsyncTask gets onCancelled in
        // place of onPostExecute, so Logined posts no events and sends no report after this point.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        try {
            // Permission results go to GCPermission, and failures are reported through ExCatch.
            GCPermission.getInstance().onRequestPermissionsResult(WelcomeActivity.this, requestCode, permissions, grantResults);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance().logDebug(TAG, "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Device heights are read again each time the window gains focus, never on losing it.
        if (hasFocus) {
            initDeviceInfo();
        }
    }

    public void tryAutoLogin() {
        // A stored session other than the empty string is copied to MainApplication.processName
        // and starts Logined on a newly created cached thread pool, which reports user entry when
        // it finishes. With an empty session the entry report is sent at once.
        String processName = PreferencesUtils.getSession(this);
        if (!"".equals(processName)) {
            MainApplication.processName = processName;
            loginTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else {
            reportUserEnter();
        }
    }

    /**
     * Public, so other classes can remove a pending mainActivityRunnable from mainHandler.
     */
    public void cancelMainJump() {
        mainHandler.removeCallbacks(mainActivityRunnable);
    }

    @Override
    public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean systemSwitchSetBean, String errorMsg) {
        // Applies the server switch settings only when the call succeeded and returned a bean; on
        // failure or a null bean, every MainApplication value keeps its previous setting.
        if (isSuccess && systemSwitchSetBean != null) {
            try {
                // The menu list, the module flag and the four domain URLs change only when the
                // bean carries a menu list, and each domain falls back to a built-in default when
                // the server value is null or empty.
                if (systemSwitchSetBean.getListMenu() != null) {
                    MainApplication.menuStatusList.clear();
                    MainApplication.menuStatusList.addAll(systemSwitchSetBean.getListMenu());
                    MainApplication.indexModuleIsByTime = systemSwitchSetBean.getIndexModuleIsByTime();
                    if (systemSwitchSetBean.getWebDomainUrl() != null && !"".equals(systemSwitchSetBean.getWebDomainUrl()))
                        MainApplication.webDomainUrl = systemSwitchSetBean.getWebDomainUrl();
                    else
                        MainApplication.webDomainUrl = "https://m.appsite.example";
                    if (systemSwitchSetBean.getResxDomainUrl() != null && !"".equals(systemSwitchSetBean.getResxDomainUrl()))
                        MainApplication.resxDomainUrl = systemSwitchSetBean.getResxDomainUrl();
                    else MainApplication.resxDomainUrl = "https://mediacdn.appsite.example";
                    if (systemSwitchSetBean.getResxUploadDomainUrl() != null && !"".equals(systemSwitchSetBean.getResxUploadDomainUrl()))
                        MainApplication.resxUploadDomainUrl = systemSwitchSetBean.getResxUploadDomainUrl();
                    else MainApplication.resxUploadDomainUrl = "http://resx.appsite.example:9010";
                    if (systemSwitchSetBean.getWxWebDomainUrl() != null && !"".equals(systemSwitchSetBean.getWxWebDomainUrl()))
                        MainApplication.wxWebDomainUrl = systemSwitchSetBean.getWxWebDomainUrl();
                    else MainApplication.wxWebDomainUrl = "http://wx.appsite.example";
                    LogUtil.getInstance().logDebug(TAG, MainApplication.menuStatusList.size() + "");
                }
                // These three URLs are updated whether or not a menu list came back, whenever the
                // server value is non-null; an empty string still replaces the old value.
                if (systemSwitchSetBean.getUserAgreementUrl() != null) {
                    MainApplication.AGREEMENT_URL = systemSwitchSetBean.getUserAgreementUrl();
                }
                if (systemSwitchSetBean.getPrivateUrl() != null) {
                    MainApplication.PRIVACY_URL = systemSwitchSetBean.getPrivateUrl();
                }
                if (systemSwitchSetBean.getAboutusUrl() != null) {
                    MainApplication.ABOUT_US_URL = systemSwitchSetBean.getAboutusUrl();
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    /**
     * Runs the login check off the UI thread. When Error is empty it fills
     * MainApplication.userInfo and returns 10001; otherwise, or after an exception, it returns 0.
     */
    @SuppressLint("StaticFieldLeak")
    private class Logined extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... strs) {
            try {
                AppCall dm = User.Logined();
                if (dm != null && "".equals(dm.Error)) {
                    LogUtil.getInstance().logDebug(TAG, "Logined: " + dm);
                    // Result is turned into JSON and parsed again so that whatever object it holds
                    // becomes a UserInfo.
                    String json = new Gson().toJson(dm.Result);
                    MainApplication.userInfo = new Gson().fromJson(json, UserInfo.class);
                    return 10001;
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // The three messages are posted only for 10001; reportUserEnter runs in both
                // cases, after userInfo may have been filled, so the report can carry the user's
                // mobile and name.
                if (10001 == result) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                }
                reportUserEnter();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }
    }

    /**
     * Fetches full user details for the current user's code, sending an empty code when there is
     * none; onPostExecute replaces MainApplication.userInfo when the details contain a user.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {
        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            String code = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
                code = MainApplication.userInfo.getCode();
            }
            Object[] appCallPost = AppCallPost.GetUserInfoAll(code);
            DataHandle<DtoUserDetail> handle = new DataHandle<>(new DtoUserDetail());
            // The anonymous TypeToken subclass keeps the DtoUserDetail type at runtime so that
            // DataHandle can parse the response into it.
            Type type = new TypeToken<DtoUserDetail>() {
            }.getType();
            DataHandle<DtoUserDetail> appCall = handle.appCallPost(appCallPost, type);
            DtoUserDetail dtoUserDetail = appCall.getResult();
            return dtoUserDetail;
        }

        @Override
        protected void onPostExecute(DtoUserDetail dtoUserDetail) {
            super.onPostExecute(dtoUserDetail);
            if (dtoUserDetail.getUserInfo() != null) {
                MainApplication.userInfo = dtoUserDetail.getUserInfo();

            }
        }
    }
}
