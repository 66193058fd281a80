/*
 * Shows the daily reward web page in a Tencent X5 WebView. onCreate binds views, sets up the title
 * bar and then calls initData, which configures the web view, installs the error and progress
 * clients, registers a script bridge and loads the page. The URL is a constant base with the
 * signed-in user's URL-encoded code appended. The page can call JSObject.onJsResult, which on the
 * UI thread either opens login or reloads the page for the current user. onDestroy clears cookies
 * and tears down the web view before unbinding.
 */
package britenex.buddha.light.activity;

import android.annotation.SuppressLint;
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
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

public class DailyWelfareWebActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_error)
    ImageView webError;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.title_back)
    ImageView titleBack;
    /**
     * Set again by each loadWebPage; onReceivedHttpError compares request URLs against it so only
     * the main page's HTTP errors show the error image.
     */
    private String webUrl = "";
    private String logTag = "DailyWelfareWebActivity";


    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        try {
            // Network state is checked only once here, to pick which view starts visible; later
            // connectivity changes are handled only by the error callbacks.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            webView.getSettings().setJavaScriptEnabled(true);
            // 优先使用缓存
            webView.getSettings().setCacheMode(1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 兼容模式，不加载http脚本
                webView.getSettings().setMixedContentMode(2);
            }

            // The page's script reaches the bridge through the global name "JSObject".
            webView.addJavascriptInterface(new JSObject(this), "JSObject");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // Failures of sub-resources such as images are ignored; only the main document
                    // can show the error image.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // Errors with code -1 or the matching description are only logged; any other
                    // main-frame error shows the error image over the page.
                    if (error.getErrorCode() == -1 || error
                            .getDescription()
                            .equals("net::net::<unknown>")) {
                        Log.d(logTag,
                                "" + error.getDescription() + error.getErrorCode() + "空白页");
                    } else {
                        Log.d(logTag,
                                "204" + error.getDescription() + error.getErrorCode() + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Covers statuses 401 through 600, so 400 itself is excluded. For example, a
                    // 404 for the page URL shows the error image, while a 404 for an image returns
                    // early without calling super.
                    if (statusCode > 400 && statusCode <= 600) {
                        if (!request.getUrl().toString().equals(webUrl)) {
                            return;
                        }

                        Log.d(logTag, "218" + "statusCode:" + statusCode + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    }
                    super.onReceivedHttpError(webView, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // super is not called, so whether to proceed or cancel is left entirely to the
                    // dialog that receives the handler.
                    new DialogManage().showX5SslErrorDialog(DailyWelfareWebActivity.this, sslErrorHandler);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {

                        // Guards against the field having been cleared by unbind.
                        if (progressBar1 != null) {
                            // At 100 the bar hides; any other value shows it at that value, so 40
                            // shows a bar 40% full.
                            if (newProgress == 100) {
                                progressBar1.setVisibility(View.GONE);
                            } else {
                                progressBar1.setVisibility(View.VISIBLE);
                                progressBar1.setProgress(newProgress);
                            }
                        }
                    }  catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }

                }
            });
            loadWebPage();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void loadWebPage() {
        // Starts again from the base URL on every call, so reloading never appends the user code
        // twice. A guest gets the bare base URL, and a signed-in user gets the base plus the
        // encoded code.
        webUrl = HttpConstant.TEMPLE_REWARD_URL;
        if (UserInfo.isLogin()) {
            // The code is URL-encoded so that any reserved characters in it cannot change the
            // query.
            webUrl = webUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        Log.e(logTag, webUrl);
        webView.loadUrl(webUrl);
    }

    private void notifyResult(final int payResult, final String qrCode) {
        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Runs after ButterKnife.bind, because it uses the bound title views. It hides the extra title
     * icons and text and leaves only the page title.
     */
    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.light_reward_everyday));
    }

    /**
     * js调用
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Called on a script thread; the work is posted to the UI thread.
         */
        @JavascriptInterface
        public void onJsResult(final int payResult, final String payMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + payResult);
                        notifyResult(payResult, payMsg);
                        // payResult only shows up in the log and the post; the branch depends only
                        // on sign-in state. A guest is sent to login, and a signed-in user gets a
                        // reload so the URL carries their code.
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(DailyWelfareWebActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        } else {
                            loadWebPage();
                        }

                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_welfare_web);
        // Must come before initView and initData, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // The X5 CookieManager is a process-wide singleton, so this clears cookies for every
            // X5 web view in the app, not only this page.
            CookieManager instance = CookieManager.getInstance();
            instance.removeSessionCookie(); //清除sessionCookie
            instance.removeAllCookie(); //清除所有Cookie

            // The clients are detached before destroy so no late callbacks reach the finishing
            // activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // 解绑会把webView置空，所以放在清理之后
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // The back button is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
