/*
 * Shows a web page, whose address arrives as the "url" intent extra, and lets that page open a
 * share dialog from JavaScript. onCreate binds the views and reads the address in initView.
 * initData then configures and loads the view and installs error handling that reveals the
 * webError image. The page calls JSObject.onShareRequest, which posts to the view; scheduleShare
 * splits the link from its image address, and showShareDialog hands the chosen platform to
 * ShareManage. onDestroy clears cookies and cache and releases the view.
 */
package britenex.buddha.card.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class SendCardHtmlActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView mWebview;
    @Bind(R.id.web_error)
    ImageView webError;

    /**
     * Address of the page to show. initView replaces this empty default, and onReceivedHttpError
     * compares failing request URLs against it.
     */
    private  String loadedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_card);
        ButterKnife.bind(this);
        // initView must run before initData, because initData loads loadedUrl right away.
        initView();
        initData();

    }

    private void loadPageUrl(){
        mWebview.loadUrl(loadedUrl);
    }

    private void scheduleShare(int position, final String title, final String shareUrl , final String content) {
        // JavascriptInterface methods are called on a WebView thread rather than the main thread,
        // so the dialog work is posted to the view's UI thread.
        mWebview.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "" + content);
                String[] strings = shareUrl.split(shareUrl.contains("://") ? ":(?=[a-zA-Z][a-zA-Z0-9+.-]*://)" : ":", 2);
                showShareDialog(title,strings[0],strings.length > 1 ? strings[1] : "",content);
            }
        });
    }

    private void showShareDialog(final String title, final String shareUrl , final String imageUrl, final String content){
        DialogManage dialog = new DialogManage();
        dialog.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareCancel() {
            }

            @Override
            public void shareMedia(int position) {
                ShareManage shareManage = new ShareManage();
                shareManage.shareWithImageAndTitle(SendCardHtmlActivity.this, position, 0, title,
                        shareUrl, imageUrl, content, 33, 0);
            }
        }, true);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initData( ) {
        try {
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setSupportZoom(true);
            mWebview.getSettings().setLoadWithOverviewMode(true);
            mWebview.getSettings().setBlockNetworkImage(false);//不阻塞网络图片的加载
            mWebview.getSettings().setSupportMultipleWindows(false);
            // Cached content is used whenever it exists, even if expired, and the network is used
            // only otherwise.
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebview.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 允许混合内容
                mWebview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            loadPageUrl();
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Failures of images, scripts or frames inside the page are ignored; only a
                    // failed main document can show the error image.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    // A code of -1, or exactly that description, is only logged and leaves the
                    // page visible.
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
                    // Only codes 401 through 600 count, so 400 itself passes through. A 404 for
                    // loadedUrl shows webError, while a 404 for an image on the page returns early
                    // because its URL differs.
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
                    // super is not called, so whether to proceed or cancel is left to the dialog,
                    // which receives the handler.
                    dialogManage.showX5SslErrorDialog(SendCardHtmlActivity.this, sslErrorHandler);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //在当前 WebView 中打开链接
                    view.loadUrl(url);
                    // Returning true stops the default handling, since the load has already
                    // started in this view.
                    return true;
                }
            });
            //供网页调用分享
            mWebview.addJavascriptInterface(new JSObject(this), "JSObject");
            mWebview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            // Any exception while configuring the view goes to ExCatch.catchUpLoad and is not
            // rethrown.
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            // getStringExtra returns null when the intent has no "url" extra, and that null then
            // replaces the default.
            loadedUrl = intent.getStringExtra("url");
        }
    }

    /**
     * Object exposed to the page's JavaScript; it is an inner class so it can reach the activity's
     * scheduleShare.
     */
    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 转发分享
         * @param type 类型
         * @param shareTitle  标题
         * @param shareUrl 分享连接，格式为 shareUrl + ":" + imageUrl;
         */
        @JavascriptInterface
        public void onShareRequest(int type, String shareTitle, String shareUrl , String content) {
            try {
                // Only exceptions thrown while posting are caught here; the posted work runs
                // later, outside this try.
                scheduleShare(type,shareTitle,shareUrl, content);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空缓存
        if (mWebview != null) {
            // CookieManager is shared by every web view in the process, so these calls remove
            // session and persistent cookies for all of them.
            CookieManager instance = CookieManager.getInstance();
            instance.removeSessionCookie();
            instance.removeAllCookie();
            // The clients are detached before destroy so later callbacks no longer reach this
            // activity's handlers.
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);

            WebSettings settings = mWebview.getSettings();
            settings.setJavaScriptEnabled(false);
            // true deletes the disk cache as well as the memory cache.
            mWebview.clearCache(true);
            mWebview.removeAllViews();
            mWebview.destroy();
            // Nulling the field makes the check above skip this cleanup if it is reached again.
            mWebview = null;
        }


    }
}
