/*
 * Shows one web page, named by the launching Intent, in a com.tencent.smtt WebView under a title
 * bar that carries a share button. onCreate inflates the layout, binds the views and runs
 * initView. initView rearranges the title bar, reads the title_name, url and title extras,
 * configures the WebView and loads the page. Tapping the share image opens a share dialog, and the
 * chosen target is passed to ShareManage with the same url and the title extra. onDestroy wipes
 * cookies and cache and destroys the WebView.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * app webview 内部加载 带分享
 */
public class CommonHtml3Activity extends BaseActivity {

    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_name_1)
    TextView titleName1;

    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img2)
    ImageView titleImg2;

    /**
     * These start empty and are then replaced by what initView reads from the Intent;
     * getStringExtra yields null for a missing extra, so each may be null afterwards.
     */
    private String url = "";
    private String pageTitle ="";
    private String shareTitle ="";

    private void showShareDialog(){
        new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareCancel() {

            }

            @Override
            public void shareMedia(int position) {
                // position comes from the dialog's selection; the shared text is shareTitle
                // followed by the high_light string, while pageTitle is only shown on screen.
                new ShareManage().shareWithThumbNoOffset(CommonHtml3Activity.this,position,0,
                         url,shareTitle+getString(R.string.high_light),"", 0,0);

            }
        },true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {

        // titleName1 shows the page title and titleImg2 becomes the share icon; the other title
        // parts are hidden.
        titleName.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.VISIBLE);
        titleImg2.setImageResource(R.drawable.share_black_common);
        titleName1.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);

        titleText1.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null){
              pageTitle  = intent.getStringExtra("title_name");
              url = intent.getStringExtra("url");
              shareTitle = intent.getStringExtra("title");
              titleName1.setText(pageTitle);
        }

        // Any exception while configuring or loading goes to ExCatch.catchUpLoad, and the screen
        // is left without a loaded page.
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
            // network only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setSupportMultipleWindows(false);
            // 2: 兼容模式，不加载混合内容中的http脚本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode 2 (compatibility) lets an https page load http images but not
                // http scripts; the call exists only from Lollipop on.
                webSettings.setMixedContentMode(2);
            }



            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl(url);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }
    /**
     * The order matters: the views exist only after setContentView, and initView reads the fields
     * that ButterKnife.bind fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html3);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            // CookieManager.getInstance returns a process-wide instance, so this removes the
            // cookies of every WebView in the app, not only this page's.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            // clearCache(true) also deletes disk files, so the cache used by
            // LOAD_CACHE_ELSE_NETWORK does not outlast this screen.
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView=null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2})
    public void onViewClicked(View view) {
        // One handler serves both clickable views wired in the ViewBinder: back closes the screen
        // and the share icon opens the dialog.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
        }
    }
}
