package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetJavaScriptEnabled")
public class RechargeWebActivity extends BaseActivity {
    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_about)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    /**
     * Final request URL; onReceivedHttpError compares each failing request with it. The url
     * parameter of shouldOverrideUrlLoading shadows this field.
     */
    private String url = "";
    /**
     * Amount taken from the intent; it is multiplied by 100 when written into the URL.
     */
    private int payNumbers = 0;
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which uses the bound fields. initView has to come
        // before initData so that JavaScript, the clients and JSObject are set up before loadUrl
        // runs.
        setContentView(R.layout.activity_recharge_web, true);
        initStateBar();
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        url = HttpConstant.SY_TO_PAY_URL;
        //处理传递数据
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The defaults apply only when extras exist but lack a key. With no extras at all,
            // payType stays 1 and payNumbers stays 0.
            payType = bundle.getInt("pay_type", 1);
            payNumbers = bundle.getInt("pay_numbers", 100);
        }

        String token = "";
        String name = "";
        // The token stays empty when the user is not logged in or processName is empty, so nothing
        // is inserted after u=.
        if (UserInfo.isLogin()) {
            name = MainApplication.processName;
            if (!TextUtils.isEmpty(name)) {
                // Keeps at most 20 characters: a 25-character name is cut to its first 20, while a
                // 12-character name is kept whole because of Math.min.
                name = name.substring(0, Math.min(20, name.length()));
                token = Base64.encodeToString((name + MainApplication.userInfo.getCode()).getBytes(), Base64.DEFAULT);
                LogUtil.getInstance().logDebug(TAG, ": " + name);
                LogUtil.getInstance().logDebug(TAG, ": " + token);
            }
        }
        // u = Base64(processName 前20位 拼接 usercode)
        // r = 支付类型
        // m = 充值数额
        url = url.replace("u=", "u=" + token);
        url = url.replace("r=", "r=" + payType);
        url = url.replace("m=", "m=" + payNumbers * 100);

        LogUtil.getInstance().logDebug(TAG, ": " + url);
        // The page is loaded even when initView found no network and hid the web view.
        mWebView.loadUrl(url);
    }

    private void initEvent() {

    }

    private void initView() {
        // The same string resource serves as the fallback in onReceivedTitle when a page has no
        // title.
        mTitleName.setText(getString(R.string.recharge_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // Only the back button stays visible in the title bar.
        mTitleClose.setVisibility(View.GONE);
        initWebView();
        // 判断网络状况
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        try {
            // JavaScript must be enabled for page script to reach the JSObject interface
            // registered below.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // 加入Javascript接口对象 "JSObject"
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");

            // Compatibility mode lets an HTTPS page load some plain HTTP subresources. The call is
            // guarded because setMixedContentMode only takes effect on API 21 and later.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // Both branches only log and differ only in their prefix; the error image is
                    // not shown from here.
                    if (error.getErrorCode() == -1 || error.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + error.getDescription() + error.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + error.getDescription() + error.getErrorCode() + "空白页");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                    int code = errorResponse.getStatusCode();
                    // Covers status codes 401 to 600; a 400 response goes straight to super.
                    if (code > 400 && code <= 600) {

                        // Failing subresources, such as images or scripts, return here without
                        // logging or calling super. Only the main page request, matched exactly
                        // against url, is logged.
                        if (!request.getUrl().toString().equals(url)) {
                            return;
                        }
                        Log.d(TAG, "218statusCode:" + code + "空白页");
                    }
                    super.onReceivedHttpError(webView, request, errorResponse);
                }


                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // No proceed or cancel call is made here; the handler is passed to the dialog
                    // that DialogManage shows.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showX5SslErrorDialog(RechargeWebActivity.this, sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Returns true whatever happens, so the web view never tries to load the
                        // scheme itself. The intent is started only when the package check
                        // succeeds; otherwise a toast is shown.
                        if (url.startsWith("weixin://wap/pay?")) {
                            try {
                                if (isWeixinInstalled(RechargeWebActivity.this)) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(url)));
                                } else {
                                    Toast.makeText(RechargeWebActivity.this, "未安装微信客户端", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;

                        } else if (url.startsWith("alipays://platformapi/startapp")) {
                            try {
                                // With no app to handle the link, startActivity throws. The catch
                                // then shows the install dialog.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlipayMissingDialog(url);
                            }
                            return true;

                        } else if (url.startsWith("alipays://platformapi/startApp")) {
                            // A link written with startApp is changed to the lowercase form before
                            // launching. A failure here is only printed, and no install dialog
                            // appears.
                            url = url.replace("startApp", "startapp");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;

                        }
                    } catch (Exception e2) {
                        // Any unexpected error is reported and the URL falls through to the
                        // default handling below.
                        ExCatch.catchUpLoad(e2);
                    }
                    // All other URLs are left to the web view's default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    try {
                        // The null check matters after onDestroy, because ButterKnife.unbind nulls
                        // mProgressBar while a late callback may still arrive.
                        ProgressBar progressBar = mProgressBar;
                        if (progressBar != null) {
                            // At 100 the bar is hidden; a value such as 45 makes it visible and
                            // sets its progress to 45.
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    try {
                        if (!TextUtils.isEmpty(title)) {
                            mTitleName.setText(title);
                        } else {
                            mTitleName.setText(getString(R.string.recharge_result_title));
                        }
                    } catch (Exception e3) {
                        ExCatch.catchUpLoad(e3);
                    }

                }
            });

        } catch (Exception e4) {
            ExCatch.catchUpLoad(e4);
        }

    }


    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        // Clicks on title_img1 and title_img2 reach this method but match no case, so they do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // 清除cookie
                CookieManager cookieManager = CookieManager.getInstance();
                // CookieManager is a process-wide singleton, so this clears cookies for every X5
                // web view in the app, not only this one.
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                // The clients are detached first so that no callback runs against the finishing
                // activity while the view is being torn down.
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                // 禁止运行Javascript
                mWebView.getSettings().setJavaScriptEnabled(false);
                //清空缓存
                mWebView.clearCache(true);
                mWebView.removeAllViews();
                mWebView.destroy();
                // Setting the field to null lets the null check above skip this block if it runs
                // again.
                mWebView = null;
            }
            // Runs after the web view teardown and nulls every bound field.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * 功能描述: 告诉用户没有安装支付宝的app
     */
    private void showAlipayMissingDialog(final String url) {
        try {
            // The positive button opens the download page in a browser; the negative button only
            // dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Uri aliPayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", aliPayUrl));

                        }
                    }).setNegativeButton("取消", null).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 检测微信是否安装
     */
    public static boolean isWeixinInstalled(Context context) {
        // Scans every installed package for the exact name com.tencent.mm. A null list, or no
        // match, gives false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packName = packages.get(i).packageName;
                if (packName.equals("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A non-static inner class, so it can call the activity's onPayResult. It is registered under
     * the name JSObject, and page script calls its methods on a background thread of the web view
     * rather than on the UI thread.
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void GetPayResultAndStrMessage(int statusCode, String statusMessage) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "支付结果: " + statusCode);
                onPayResult(statusCode, statusMessage);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private void onPayResult(int status, String msg) {
        // Posting to the view moves the work onto the UI thread, which finish and view access
        // require. The activity finishes before event 311 is posted, so the event is meant for
        // listeners elsewhere in the app.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                EventBus.getDefault().post(new EventBusMessage(311));
            }
        });

    }
}
