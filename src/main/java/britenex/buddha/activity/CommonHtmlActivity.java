/*
 * Displays the page named by the Intent's url extra in a com.tencent.smtt WebView, with the
 * title_name extra as the heading. An error image is revealed when the main page fails. initView
 * reads the extras, sets the title, configures the WebView and installs a client. That client
 * shows webError for network errors and for HTTP statuses from 401 to 600, but only when they
 * concern the main page. SSL errors are handed to a DialogManage dialog. The return image finishes
 * the activity, and onDestroy wipes cookies and cache and destroys the WebView.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommonHtmlActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.layout)
    FrameLayout layout;
    @Bind(R.id.web_error)
    ImageView webError;

    private String url = "";
    private String pageTitle ="";



    public void initView() {

        Intent intent = getIntent();
        if (intent != null){
             pageTitle  = intent.getStringExtra("title_name");
             url = intent.getStringExtra("url");
        }
        // The title is set even without an Intent, in which case pageTitle is still the empty
        // string.
        title.setText(pageTitle);

        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBlockNetworkImage(false);
            webSettings.setSupportMultipleWindows(false);
            // 2: 兼容模式，不加载混合内容中的http脚本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(2);
            }



            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);

                    // Only main-frame errors are handled; sub-resource errors such as images are ignored.
                    if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
                        return;
                    }
                    // Error code -1, or the exact description net::net::<unknown>, is treated as a
                    // blank page and only logged; any other main-frame error shows webError.
                    if(webResourceError.getErrorCode() == -1 || webResourceError.getDescription().equals("net::net::<unknown>")){
                        //返回的是空白页
                        Log.d(TAG,webResourceError.getDescription()+""+webResourceError.getErrorCode()+"空白页");

                    }else{
                        Log.d(TAG,"204"+webResourceError.getDescription()+webResourceError.getErrorCode()+"空白页");
                        webError.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    // The range excludes 400 itself: a 404 or 500 on the main page shows webError,
                    // but a 400 does not.
                    int intt=webResourceResponse.getStatusCode();
                    if(intt>400 && intt<=600){
                        // The main page is recognised by exact string equality with the loaded
                        // url, so a request that differs only by a trailing slash is treated as a
                        // sub-resource and ignored.
                        String subUrl=webResourceRequest.getUrl().toString();
                        //只处理主网页出错，不处理图片出错等其他不重要出错
                        if(!subUrl.equals(url)){
                            return;
                        }

                        Log.d(TAG,"218statusCode:"+intt+"空白页");
                        webError.setVisibility(View.VISIBLE);
                    }

                    // super is called for every status, including those that showed webError.
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // super is not called; the SslErrorHandler is passed to the dialog shown by
                    // DialogManage instead of being answered here.
                    new DialogManage().showX5SslErrorDialog(CommonHtmlActivity.this, sslErrorHandler);
                }
            });
            webView.loadUrl(url);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // Only return_image is wired to this method, so the id check matches every click the
        // binder delivers.
        if(view.getId() == R.id.return_image){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes first, then bind, then initView, because the settings and the load
        // need the bound WebView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ButterKnife.bind(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            // Same teardown as CommonHtml3Activity: the shared cookie store and the disk cache are
            // cleared, the WebView is detached from its clients and destroyed, and the field is
            // nulled so a repeat call skips the block.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView=null;
        }
    }
}
