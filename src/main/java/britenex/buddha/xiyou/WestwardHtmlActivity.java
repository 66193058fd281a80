/*
 * Shows a web page inside a titled screen and lets the page call back into the app. The intent
 * supplies the page title, the address and a news id; the web view is configured and loads the
 * address. A script bridge lets the page open the article editor, or the login screen when no user
 * is logged in, and start a thumb request for the news id. onCreate sets the layout, binds the
 * views and hides unused header items before initData, which needs the bound views. The thumb
 * request runs as an AsyncTask whose handle is kept so that onDestroy can cancel it, along with
 * clearing cookies and tearing down the web view.
 */
package britenex.buddha.xiyou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.news.activity.ArticlesEditActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.Executors;

public class WestwardHtmlActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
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
    /**
     * Both strings start empty, but initData overwrites them with getStringExtra results, which
     * are null when an extra is absent.
     */
    private String url = "";
    private String pageTitle = "";
    /**
     * Read from the news_id extra, default 0, and sent as the first argument of every thumb
     * request.
     */
    private int newsId=0;
    /**
     * Set by the script bridge and cancelled in onDestroy; if the page calls the bridge twice,
     * only the latest task is kept here.
     */
    private AsyncTask<Integer, Void, Boolean> thumbTask;


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageTitle = intent.getStringExtra("title_name");
            url = intent.getStringExtra("url");
            newsId=intent.getIntExtra("news_id",0);
        }
        // Set before the try block, so the title still shows if configuring or loading the web
        // view fails.
        titleName.setText(pageTitle);
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            // A cached copy is used whenever one exists, even a stale one; the network is used
            // only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed content mode exists only from Lollipop on, hence the version check;
                // compatibility mode lets an HTTPS page load some HTTP resources.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Page scripts reach the bridge under the global name JSObject, for example
            // JSObject.GetPubResultThumbMessage(1).
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    return super.shouldOverrideUrlLoading(webView, s);
                }


            });
            webView.loadUrl(url);
        } catch (Exception e) {
            // A failure while configuring or loading is reported through ExCatch instead of
            // propagating out of onCreate.
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_westward_html);
        // Binding must come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The teardown runs only while webView is set, and it ends by nulling the field.
        if (null != webView) {
            CookieManager instance = CookieManager.getInstance();
            // Session and persistent cookies are both removed, so a later web screen starts
            // without this page's cookies.
            instance.removeSessionCookie();
            instance.removeAllCookie();
            // Both clients are detached before destroy, so the web view no longer holds the
            // anonymous client that refers back to this activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if(null!=thumbTask) {
            thumbTask.cancel(true);
            thumbTask=null;
        }
    }

    /**
     * Both ids share one case, so the back icon and the title each close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    /**
     * Sends a thumb request with two integers, the news id and then a type, and parses the server
     * reply as a Boolean. An exception is reported and turns the result into null.
     */
    private class Thumb extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                return new DataHandle<>(false)
                        .appCallPost(AppCallPost.Thumb(params[0], params[1]),
                                new TypeToken<Boolean>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }


    //js调用安卓
    public class JSObject {
        private Context context;

        /**
         * The context is stored, but the bridge methods use the outer activity directly.
         */
        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 安卓提供个js的接口，让js调用安卓的方法
         */
        @JavascriptInterface
        public void GetPubResultAndStrMessage(int TaskID, String jsonParamStr) {
            // Both arguments are ignored. A logged-in user is sent to the article editor; anyone
            // else sees the not-logged-in toast and is sent to login.
            try {
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(WestwardHtmlActivity.this, ArticlesEditActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_login));
                    Intent intent = new Intent(WestwardHtmlActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        /**
         * Starts a Thumb task with the activity's newsId and the page's type; with newsId 42 and
         * type 1 it sends Thumb(42, 1).
         */
        @JavascriptInterface
        public void GetPubResultThumbMessage(int type) {
            thumbTask = new Thumb().executeOnExecutor(Executors.newCachedThreadPool(), newsId,type);
        }
    }
}
