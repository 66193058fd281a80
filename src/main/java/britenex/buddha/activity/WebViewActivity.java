/*
 * Shows one web page in an embedded WebView under a title bar, choosing the page from the integer
 * "protocolType" intent extra. onCreate inflates the layout, binds the views, hides the title-bar
 * extras, configures the WebView and picks the title and URL. Only type 11 takes its title and URL
 * from the intent and reveals the share button, which passes pageUrl and pageTitle to the share
 * dialog. Back walks the page history before closing. onDestroy clears cookies and cache and
 * destroys the WebView, and onActivityResult forwards results to the share library.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

public class WebViewActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they are null before that and again
     * after unbind in onDestroy.
     */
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
    @Bind(R.id.web_about)
    WebView mWebAbout;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;

    /**
     * Set only for protocol type 11; for every other type both stay null.
     */
    private String pageTitle;
    private String pageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_webview);
        // Binding must come before initView and initData, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {


    }


    private void initView() {

        // The share icon is set here but stays hidden; only type 11 in initData makes it visible.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        try {

            // The network check only decides which view is shown; the URL for the chosen type is
            // still loaded below in either branch.
            if (Common.isNetworkAvailable(this)) {
                //有网络
                mWebError.setVisibility(View.GONE);
                mWebAbout.setVisibility(View.VISIBLE);
            } else {
                //没网络
                mWebError.setVisibility(View.VISIBLE);
                mWebAbout.setVisibility(View.GONE);
            }
            //设置软件盘弹出样式
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // 设置webview的相关设置
            mWebAbout.getSettings().setJavaScriptEnabled(true);

            //设置 缓存模式
            mWebAbout.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 开启 DOM storage API 功能
            mWebAbout.getSettings().setDomStorageEnabled(true);

            //设置是否支持缩放
            mWebAbout.getSettings().setSupportZoom(true);

            // Lays the page out zoomed out so its content fits the WebView's width.
            mWebAbout.getSettings().setLoadWithOverviewMode(true);

            //加载网络图片
            mWebAbout.getSettings().setBlockNetworkImage(false);
            //设置WebView视图
            mWebAbout.setWebViewClient(new WebViewClient());
            // 多窗口
            mWebAbout.getSettings().setSupportMultipleWindows(false);

            // setMixedContentMode is only available from API 21, so older devices skip it and keep
            // their default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //兼容模式，不加载http脚本
            }

            // Defaults to 0 when the extra is absent; 0, or any value outside 1 to 14, matches no
            // case, so the title stays unset and nothing is loaded.
            int protocolType = getIntent().getIntExtra("protocolType", 0);
            switch (protocolType) {
                // Types 1 and 2 show the same title and load the same page.
                case 1:
                    //入驻协议
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl("http://m2.portal.example/master.html");
                    break;
                case 2:
                    //入驻协议
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl("http://m2.portal.example/master.html");
                    break;
                case 3:
                    //寺庙入驻协议
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl("http://m2.portal.example/temple.html");
                    break;
                case 4:
                    //用户协议
                    mTitleName.setText(getString(R.string.title_user_protocol));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/agreement.html");
                    break;
                case 5:
                    //放生说明
                    mTitleName.setText(getString(R.string.title_realse_trodution));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/releasesm.html");
                    break;
                case 6:
                    //放生仪轨
                    mTitleName.setText(getString(R.string.title_fang_sheng_yigui));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/releaseyg.html");
                    break;
                case 7:
                    //功德说明
                    mTitleName.setText(getString(R.string.title_gongde_shuom));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/Meritintro.html");
                    break;
                case 8:
                    //关于我们
                    mTitleName.setText(getString(R.string.title_about_us));
                    // The about-us page depends on the installed package: one build variant loads
                    // a page under WEB_URL, the others load ABOUT_US_URL.
                    boolean zhcPackage = PackageJudgeUtil.isZhcPackage(this);
                    if(zhcPackage){
                        mWebAbout.loadUrl(MainApplication.WEB_URL+"/aboutus3.html");
                    }else{
                        mWebAbout.loadUrl(MainApplication.ABOUT_US_URL);
                    }
                    break;
                case 9:
                    //使用说明
                    mTitleName.setText(getString(R.string.title_shiyong_shuom));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/h5/fo.html");
                    break;
                case 10:
                    //功课说明
                    mTitleName.setText(getString(R.string.title_gongke_shuom));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/xuefogg.html");
                    break;
                case 11:
                    //标题和链接由调用方传入，可分享
                    mTitleImg1.setVisibility(View.VISIBLE);
                    pageTitle = getIntent().getStringExtra("title");
                    mTitleName.setText(pageTitle);
                    pageUrl = getIntent().getStringExtra("url");
                    if (isWebUrl(pageUrl)) {
                        mWebAbout.loadUrl(pageUrl);
                    }
                    break;
                case 12:
                    //禄佛说明
                    mTitleName.setText(getString(R.string.lifo_introduce_new));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/lifosm.html");

                    break;
                case 13:
                    //共修管理协议
                    mTitleName.setText(getString(R.string.title_gongxiu_manager));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/gxglxy.html");
                    break;
                case 14:
                    //共修说明
                    mTitleName.setText(getString(R.string.title_gongxiu_shuom));
                    mWebAbout.loadUrl(MainApplication.WEB_URL+"/gxsm.html");
                    break;
            }
        }catch (Exception e){
            // Any exception during setup is reported, and the activity stays open in whatever
            // state it had reached.
            ExCatch.catchUpLoad(e);
        }

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @OnClick({R.id.title_back, R.id.title_name,R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // A tap on the title text closes the page just as the back arrow does.
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                //分享
                new ShareManage().showShareDialogStrings(this, pageUrl, pageTitle,
                    "", 28, 0, new ShareManageAbstr() {
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and closes the activity only when
        // there is nothing left to go back to.
        if (mWebAbout.canGoBack()) {
            mWebAbout.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The null check and the later null assignment make the WebView teardown run at most
            // once.
            if (mWebAbout != null) {
                CookieManager instance = CookieManager.getInstance();
                // The cookie manager is process-wide, so this clears cookies for every web view in
                // the app, not just this page.
                instance.removeSessionCookie();
                instance.removeAllCookie();
                mWebAbout.setWebChromeClient(null);
                mWebAbout.setWebViewClient(null);
                mWebAbout.getSettings().setJavaScriptEnabled(false);
                mWebAbout.clearCache(true);
                mWebAbout.removeAllViews();
                mWebAbout.destroy();
                mWebAbout = null;
            }
            // Unbind comes after the manual teardown; it nulls the remaining bound views.
            ButterKnife.unbind(this);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so share flows started from the share
        // dialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
