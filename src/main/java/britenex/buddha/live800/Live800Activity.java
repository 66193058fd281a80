/*
 * Shows an online chat page in a WebView, with title-bar actions to dial a support number, open an
 * FAQ page and copy a fixed text to the clipboard. onCreate binds the views, configures the
 * WebView and starts GetLive800Info on a background executor. That task fetches extra info using
 * the app's version and label, and onPostExecute then loads the chat URL with an "&info=" suffix,
 * or with no suffix. When the page asks for a file, the chrome client stores a callback and opens
 * a system chooser; onActivityResult hands the chosen Uri(s) to whichever callback is pending and
 * clears it. onDestroy cancels the task, clears cookies and tears down the WebView before
 * unbinding.
 */
package britenex.buddha.live800;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Live800;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.concurrent.Executors;

public class Live800Activity extends BaseActivity {

    /**
     * onPostExecute never reads the returned state, so the chat page loads whatever code
     * doInBackground returns.
     */
    private final static int STATE_CANCELLED = 2;
    private final static int STATE_DONE = 2;
    private final static int STATE_FAILED = 2;
    /**
     * Shared by every file-chooser path; onActivityResult only reacts to this code.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;
    /**
     * Used both to build the chat URL and to decide which links stay inside the WebView.
     */
    private static final String CHAT_HOST = "chat8.live800.com";
    /**
     * Pending callback for the single-Uri chooser hooks; onActivityResult clears it after
     * delivering a result.
     */
    private ValueCallback filePathCallback;
    /**
     * Pending callback for onShowFileChooser, which takes a Uri array; onActivityResult checks it
     * before filePathCallback.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Kept so onDestroy can cancel the lookup if the screen closes first.
     */
    private AsyncTask liveInfoTask;
    @Bind(R.id.live800_webView)
    WebView mLive800WebView;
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
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.live800_phoneNum)
    LinearLayout mLive800PhoneNum;
    @Bind(R.id.live800_copy_chat)
    TextView mLive800CopyChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_800_live);
        ButterKnife.bind(this);

        initView();
        setupWebView();
        // executeOnExecutor with a new cached pool keeps this task from waiting behind other
        // AsyncTasks on the default serial executor.
        liveInfoTask = new GetLive800Info().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveInfoTask != null) {
            // After a cancel, AsyncTask does not call onPostExecute, so loadChatUrl cannot run on
            // the WebView destroyed below.
            liveInfoTask.cancel(true);
            liveInfoTask = null;
        }
        if (mLive800WebView != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Session and persistent cookies are both removed, so the chat session is not kept for
            // the next visit.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Detaching both clients before destroy stops further page callbacks from reaching
            // this finishing activity.
            mLive800WebView.setWebChromeClient(null);
            mLive800WebView.setWebViewClient(null);
            mLive800WebView.getSettings().setJavaScriptEnabled(false);
            mLive800WebView.clearCache(true);
            mLive800WebView.removeAllViews();
            mLive800WebView.destroy();
            mLive800WebView = null;
        }
        // Runs last, once the WebView field has already been nulled above.
        ButterKnife.unbind(this);
    }

    private void initView() {
        mTitleName.setText(getString(R.string.online));
        // The shared title bar layout has extra image and text slots this screen does not use.
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * One handler serves every bound clickable id; a tap on the WebView itself reaches the case
     * that does nothing.
     */
    @OnClick({R.id.title_img1, R.id.live800_phoneNum, R.id.title_back, R.id.live800_copy_chat, R.id.live800_webView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.live800_phoneNum:
                dialPhone();
                break;
            case R.id.title_img1:
                openFaqPage();
                break;
            case R.id.live800_copy_chat:
                // After copying, control falls into the next case, which only breaks.
                copyChatText();
            case R.id.live800_webView:
                break;
            default:
                break;
        }
    }

    private void dialPhone() {
        // 用intent启动拨打电话
        Uri uri = Uri.parse("tel:400-000-0000");
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    private void copyChatText() {
        // Any failure, such as a null clipboard service, is reported through ExCatch instead of
        // crashing the click.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", "support_example");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(R.string.dynamic_copy_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void setupWebView() {
        try {
            WebSettings webSettings = mLive800WebView.getSettings();
            // JavaScript is required both by the chat page and by the Java bridge added below.
            webSettings.setJavaScriptEnabled(true);// 支持js脚本语言
            // Cached resources are used even when stale, and the network is only used when nothing
            // is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mLive800WebView.setWebViewClient(new OnlineWebViewClient());
            // Page scripts reach the ExchangeDataObj instance as the global object
            // Live800PageConnector.
            mLive800WebView.addJavascriptInterface(new ExchangeDataObj(Live800Activity.this),
                    "Live800PageConnector");
            // Each chooser hook saves the page's callback in a field before launching the chooser,
            // because the result arrives later in onActivityResult.
            mLive800WebView.setWebChromeClient(new WebChromeClient() {
                @SuppressWarnings("unused")
                public void openFileChooser(ValueCallback uploadMsg) {
                    filePathCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    // Only images are offered here, while onShowFileChooser offers any type and
                    // ignores fileChooserParams.
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
                }

                @Override
                public void openFileChooser(ValueCallback uploadMsg, String acceptType,
                                            String capture) {
                    filePathCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Chooser"),
                            REQUEST_FILE_CHOOSER);
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    filePathCallbackLollipop = filePathCallback;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
                    // Returning true tells the WebView that this code will answer the callback;
                    // handleFileChooserResult always calls onReceiveValue, with null on cancel.
                    return true;
                }

                public void showFileBrowser(ValueCallback uploadMsg, String acceptType) {
                    filePathCallback = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"),
                            REQUEST_FILE_CHOOSER);
                }
            });


        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void openFaqPage() {
        // The FAQ opens in NewsDetail as a web page built from MainApplication.WEB_URL, with both
        // type ids set to 0.
        Intent intent = new Intent(Live800Activity.this, NewsDetail.class);
        intent.putExtra("name", getString(R.string.question_normal));
        intent.putExtra("sanskritSoundTypeId1", 0);
        intent.putExtra("sanskritSoundTypeId2", 0);
        intent.putExtra("home_banner_title", getString(R.string.question_normal));
        intent.putExtra("home_banner_url", MainApplication.WEB_URL+"/faq.html");
        startActivity(intent);
    }

    /**
     * 加载对话web网页
     */
    private void loadChatUrl(String extraInfo) {
        try {
            // extraInfo is appended as is: "&info=" plus the result on success, or an empty string
            // after an error or a failed lookup.
            mLive800WebView.loadUrl("https://" + CHAT_HOST + "/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID" + extraInfo);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == REQUEST_FILE_CHOOSER) {
                if (filePathCallbackLollipop == null) {
                    return;
                }
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                // Null is delivered on cancel so the page's file input is not left waiting; the
                // callback is then cleared so it is answered only once.
                filePathCallbackLollipop.onReceiveValue(results);
                filePathCallbackLollipop = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Returns the versionName directly followed by the app label, so version "2.1" with label
     * "App" gives "2.1App". Any lookup failure yields an empty string.
     */
    public String getAppVersionInfo() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
            String appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(getPackageName(), 0));
            version += appName;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            version = "";
        }
        return version;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // The Uri-array callback takes priority; otherwise the single-Uri callback gets
        // intent.getData(), or null on cancel or a missing intent.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // 没有设置接收方法
            try {
                if (filePathCallback == null && filePathCallbackLollipop == null)
                    return;
                if (filePathCallbackLollipop != null) {
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else if (filePathCallback != null) {
                    Uri results = (intent == null || resultCode != RESULT_OK) ? null
                            : intent.getData();
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Keeps only https links to the chat host inside the WebView and hands every other URL to the
     * system with ACTION_VIEW. Both branches return true, so the WebView never loads other URLs by
     * itself. An http link to the chat host also goes outside, because the scheme must be https.
     * If no app can open the link, the exception is reported and the navigation is dropped.
     */
    private class OnlineWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 对话页面在WebView中打开，其他链接交给系统浏览器或第三方浏览器
            Uri uri = Uri.parse(url);
            if ("https".equalsIgnoreCase(uri.getScheme()) && CHAT_HOST.equalsIgnoreCase(uri.getHost())) {
                view.loadUrl(url);
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only delegates to the default behaviour; kept as hook points with no extra work.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }


    /**
     * Fetches the extra chat info off the main thread, then loads the chat page on the main thread
     * in onPostExecute.
     */
    class GetLive800Info extends AsyncTask<String, String, Integer> {


        String errorMessage = "";
        String extraInfo = "";

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                AppCall live800Per = Live800.getLive800Info(getAppVersionInfo());
                if (live800Per != null) {
                    // An empty Error counts as success; a null Error fails this equals check and
                    // takes the else branch.
                    if ("".equals(live800Per.Error))
                        extraInfo = "&info=" + live800Per.Result;
                    else
                        errorMessage = live800Per.Error;
                    // A non-null response returns this state whether or not it carried an error; a
                    // null response or an exception falls through to STATE_FAILED.
                    return STATE_DONE;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return STATE_FAILED;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The page loads in every case; only the suffix differs, empty unless the lookup
            // succeeded.
            loadChatUrl(extraInfo);
        }
    }

}
