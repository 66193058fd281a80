/*
 * Shows a web page in the Tencent X5 WebView, with the URL and heading taken from the "url" and
 * "title_name" intent extras. initView turns on JavaScript, DOM storage and zoom. It installs a
 * client that shows the error image when the page itself fails, and hands SSL errors to a dialog.
 * The back button finishes the activity. onDestroy clears cookies and cache and destroys the
 * WebView.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @class describe：腾讯X5webview
 */
public class CommonHtml2Activity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_error)
    ImageView webError;
    /**
     * Both defaults are overwritten whenever an intent exists, and getStringExtra gives null for a
     * missing extra.
     */
    private String url = "";
    private String titleName = "";
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            titleName = intent.getStringExtra("title_name");
            url = intent.getStringExtra("url");
        }
        title.setText(titleName);
        try {

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // Compatibility mode lets http images load inside https pages but not http
                // scripts; the setting exists from API 21.
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            //设置WebViewClient
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Failures of sub-resources such as images or scripts are ignored. Only the
                    // main document can show the error image.
                    if (!webResourceRequest.isForMainFrame()) {
                        return;
                    }
                    final int errorCode = webResourceError.getErrorCode();
                    // Errors with code -1, or with that exact description, are only logged. Any
                    // other main-frame error makes webError visible.
                    if (errorCode == -1 || webResourceError.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onReceivedHttpError(final WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    int statusCode = webResourceResponse.getStatusCode();
                    // The range is 401 to 600 inclusive, so a 404 qualifies and a 400 does not.
                    if (400 < statusCode && statusCode <= 600) {
                        //判断当前加载的url是否加载出错，以避免如果html中有一张图片或其他请求加载失败会直接显示错误页
                        String urlInfo = webResourceRequest.getUrl().toString();
                        // Uses exact string equality with the url extra, so the error image
                        // appears only when the failing request's URL text matches it character
                        // for character.
                        if (!urlInfo.equals(url))
                            return;
                        Log.d(TAG, "218" + "statusCode:" + statusCode + "空白页");
                        webError.setVisibility(View.VISIBLE);
                    }
                    // The super call is reached on every path, including the early return above
                    // it.
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    DialogManage manage = new DialogManage();
                    manage.showX5SslErrorDialog(CommonHtml2Activity.this, sslErrorHandler);
                }

            });
            webView.loadUrl(url);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html2);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break; }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
