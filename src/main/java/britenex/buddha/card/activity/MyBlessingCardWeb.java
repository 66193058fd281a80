/*
 * Shows the user's blessing card page in a Tencent X5 WebView under a title bar where only the
 * back button and title text stay visible. onCreate binds the views, hides the unused title parts,
 * then sets up the WebView, installs its clients and a JavaScript bridge, and loads the home URL.
 * The URL last loaded is kept in loadedUrl so the HTTP-error callback can tell the main page from
 * its sub-resources. Through the bridge the page can ask to reload the card or send the user to
 * login, and onDestroy clears cookies and cache and tears the WebView down.
 */
package britenex.buddha.card.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

public class MyBlessingCardWeb extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_error)
    ImageView webError;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;

    /**
     * Holds the exact URL passed to loadUrl; it starts empty, so no HTTP error can match it before
     * the first load.
     */
    private String loadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_blessing_card);
        // Binding must happen before initView and initData, because both use the injected fields,
        // which are null until bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    public void initData( ) {
        try {
            // Connectivity is checked only once, here. When offline, the error image replaces the
            // WebView, but the URL is still loaded below, so a cached copy may still load under
            // the cache mode set next.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            webView.getSettings().setJavaScriptEnabled(true);
            // Uses a cached copy even when it is stale, and goes to the network only when nothing
            // is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);//不阻塞网络图片的加载
            webView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= 21) { // 允许混合内容
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Exposes onPayResult to page scripts under the name JSObject; JavaScript must be
            // enabled above for the page to reach the bridge.
            JSObject myJavaScriptInterface = new JSObject(this);
            webView.addJavascriptInterface(myJavaScriptInterface, "JSObject");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                        WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures count, so a broken image or script inside a
                    // sub-frame leaves the page showing.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // The error image appears only when the code is not -1 and the description
                    // differs from the listed text; in either of those two cases the error is only
                    // logged.
                    if (error.getErrorCode() != -1 && !error.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "204" + error.getDescription() + error.getErrorCode() + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    } else {
                        Log.d(TAG, "" + error.getDescription() + error.getErrorCode() + "空白页");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                        WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Status must be above 400 and at most 600, and the request URL must equal
                    // loadedUrl. A 404 for the card page shows the error image, while a 500 for an
                    // image on that page returns early.
                    if (400 < statusCode && statusCode <= 600 ) {
                        if (!request.getUrl().toString().equals(loadedUrl)){
                            return;
                        }
                        Log.d(TAG, "218" + "statusCode:" + statusCode + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    }
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                        SslError sslError) {
                    DialogManage dialogManage = new DialogManage();
                    // The SSL handler is passed to the dialog rather than being proceeded or
                    // cancelled here.
                    dialogManage.showX5SslErrorDialog(MyBlessingCardWeb.this, sslErrorHandler);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // The bar may be null once the views are unbound, so it is checked before
                        // each update. At 100 it hides; at 40 it shows with a value of 40.
                        if (null != progressBar1) {
                            if (newProgress == 100) {
                                progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                            } else {
                                progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                                progressBar1.setProgress(newProgress);//设置进度值
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });

            loadHomeUrl();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void loadHomeUrl() {
        // The URL is rebuilt from the base constant on each call, so repeated reloads never append
        // the code twice. When logged in, the user's code is URL-encoded and appended; for
        // example, a space in the code becomes '+'.
        loadedUrl = HttpConstant.BLESS_MY_URL;
        if (UserInfo.isLogin()) {
            loadedUrl += URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        webView.loadUrl(loadedUrl);
    }

    private void postResult(final int status, final String msg) {
        webView.post(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);

        titleName.setText(getString(R.string.my_blessing_card));
        titleView.setVisibility(View.GONE);

    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // The id is checked even though only title_back is bound to this handler, so more ids can
        // be added to the annotation later.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Bridge object called by the page; its annotated methods run on a WebView background thread,
     * not the UI thread.
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void onPayResult(final int status, final String msg) {
            // Switches to the UI thread, because the WebView, startActivity and toasts must be
            // used there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + status);
                        postResult(status, msg);
                        // A logged-in user gets the card page reloaded with their code. Otherwise
                        // the login screen opens and a toast says they are not logged in, leaving
                        // this page as it was.
                        if (UserInfo.isLogin()) {
                            loadHomeUrl();
                        } else {
                            startActivity(new Intent(MyBlessingCardWeb.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空缓存
        if (webView != null) {
            // CookieManager is a process-wide singleton, so these calls clear cookies for every X5
            // WebView in the app, not just this page.
            CookieManager instance = CookieManager.getInstance();
            instance.removeSessionCookie();
            instance.removeAllCookie();
            // The clients are detached before destroy so that no callback reaches this finishing
            // activity. The field is nulled afterwards, so the null check skips teardown on any
            // later call instead of touching a destroyed view.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }
}
