/*
 * Shows a payment or light page in a web view and bridges it to native apps and the rest of the
 * app. onCreate binds the views, then initView sets up the title bar and configures the web view
 * with its two clients. initData then reads the extras that startPayPage packs and loads the URL,
 * either by GET or as a form POST. While browsing, the web client turns WeChat and Alipay deep
 * links into intents, toggles the share and close buttons for each finished URL and posts EventBus
 * messages. A page script calling JSObject.onPayResult ends the screen and posts a result event
 * chosen by payCallbackType.
 */
package britenex.buddha.light.activity;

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
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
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
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetJavaScriptEnabled") public class LightPayWebActivity extends BaseActivity {

    @Bind(R.id.title_back)
    TextView  mTitleBack;
    @Bind(R.id.title_close) TextView  mTitleClose;
    @Bind(R.id.title_name)  TextView  mTitleName;
    @Bind(R.id.title_img1)  ImageView mTitleImg1;
    @Bind(R.id.title_img2)  ImageView mTitleImg2;
    @Bind(R.id.title_view)  View      mTitleView;
    @Bind(R.id.web_about)   WebView   mWebView;
    @Bind(R.id.web_error)   ImageView mWebError;
    @Bind(R.id.progressBar1) ProgressBar mProgressBar;

    /**
     * Replaced in initData by HttpConstant.APP_TO_PAY_URL and then by the "pay_url" extra; also
     * compared with each finished URL to decide whether the close button shows.
     */
    private String             payUrl          = "";
    /**
     * Selects the event posted in finishWithPayResult: stays 1 when the intent has no extras,
     * becomes 320 when extras exist without the key, and otherwise takes the passed value.
     */
    private int                payCallbackType = 1;
    /**
     * Entries are sent by initData as a form-encoded POST body; null (a missing extra) or an empty
     * map means a plain GET instead.
     */
    private HashMap<String, String> headerMap = new HashMap<>();

    /**
     * Empty until a finished page URL contains LAMP_VIEW_PATH while sharing is enabled; the share
     * click sends whatever it holds.
     */
    private String shareUrl = "";

    /**
     * Decides whether the share button may appear; it defaults to true both here and when the
     * extra is missing.
     */
    private boolean needShare = true;

    /**
     * Must run after initView, since it loads into a web view that initWebView has already
     * configured with JavaScript, the JS bridge and both clients. Any failure, e.g. a
     * pay_header_map extra that is not a HashMap, is reported through ExCatch and leaves the page
     * unloaded.
     */
    private void initData() {

        try {
            payUrl = HttpConstant.APP_TO_PAY_URL;

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The extra overrides the constant only when present; the callback type falls back
                // to 320 here, not to the field's 1.
                payUrl = bundle.getString("pay_url", payUrl);
                payCallbackType = bundle.getInt("pay_callback_eventbus", 320);
                headerMap = (HashMap<String, String>) bundle.getSerializable("pay_header_map");
                needShare = bundle.getBoolean("web_need_share", true);
            }
            String postDatas = "";
            // Builds key=value pairs joined by '&' without URL-encoding, e.g. {a=1, b=2} gives
            // "a=1&b=2"; the order follows HashMap iteration, so it is not fixed.
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    if (TextUtils.isEmpty(postDatas)) {
                        postDatas = entry.getKey() + "=" + entry.getValue();
                        continue;
                    }
                    postDatas = postDatas + "&" + entry.getKey() + "=" + entry.getValue();
                }
            }

            if (headerMap == null || headerMap.isEmpty()) {
                mWebView.loadUrl(payUrl);
            }
            else {
                // getBytes encodes the body with the platform default charset.
                mWebView.postUrl(payUrl, postDatas.getBytes());
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
    }

    /**
     * Hides the share, second image and close buttons until onPageFinished decides on them; the
     * title set here is replaced once a page title arrives.
     */
    private void initView() {

        mTitleName.setText(getString(R.string.recharge_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);

        initWebView();

        // Only visibility depends on connectivity: initData still loads the URL while offline,
        // with the web view hidden behind the error image.
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        else {
            mWebError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the title back button steps back in web history or closes the screen; any
     * exception counts as no.
     */
    private boolean canGoBackInWeb() {
        try {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            //灯页面时不返回到第一条历史记录
            if (payUrl.contains(HttpConstant.LIGHT_URL
                    .substring(0, HttpConstant.LIGHT_URL.indexOf("?")))) {
                // For a payUrl containing LIGHT_URL up to its '?', a history index of 1 or less
                // closes the screen, e.g. entries [first, second] at index 1 finish instead of
                // returning to the first entry. LIGHT_URL needs a '?', otherwise substring(0, -1)
                // throws and the catch returns false.
                if (mWebView.canGoBack() && mWebBackForwardList.getCurrentIndex() > 1) {
                    return true;
                }
            }
            else {
                if (mWebView.canGoBack()) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
    }

    /**
     * All setup sits in one try, so an exception in any step skips every step after it, including
     * installing the two clients.
     */
    private void initWebView() {
        try {

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.getSettings().setDomStorageEnabled(true);//大部分网页都需要设置此选项
            mWebView.getSettings().setSupportZoom(true);//支持缩放
            mWebView.getSettings().setLoadWithOverviewMode(true);//调整到适合webView的大小
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // Page script reaches this instance under the global name JSObject, e.g.
            // JSObject.onPayResult(0, "ok").
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Keeps an HTTPS page from loading HTTP scripts; the setting exists only from
                // Lollipop.
                mWebView.getSettings()
                        .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // On a URL containing LAMP_VIEW_PATH, the share button appears and
                        // shareUrl is updated only when needShare is set, but event 320 is posted
                        // on every such finish regardless; any other URL hides the share button.
                        if (url != null && url.contains(HttpConstant.LAMP_VIEW_PATH)
                                && mTitleImg1 != null) {
                            if (needShare) {
                                shareUrl = url;
                                mTitleImg1.setVisibility(View.VISIBLE);
                            }
                            //发布
                            EventBus.getDefault().post(new EventBusMessage(320));
                        }
                        else {
                            mTitleImg1.setVisibility(View.GONE);
                        }

                        // The close button shows once the finished URL differs from payUrl, e.g.
                        // after a redirect or a navigation inside the page, and hides again when
                        // the start URL finishes.
                        if (!TextUtils.isEmpty(url) && !url.equals(payUrl)) {
                            mTitleClose.setVisibility(View.VISIBLE);
                        }
                        else {
                            mTitleClose.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(webView, request, error);
                    // Only logs: error code -1 or that description gets one message and anything
                    // else gets another; neither path changes the page or the error image.
                    if (error.getErrorCode() == -1 || error.getDescription()
                            .equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + error.getDescription() + error.getErrorCode() + "空白页");
                        return;
                    }
                    Log.d(TAG, "204" + error.getDescription() + error.getErrorCode() + "空白页");
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Status 401 to 600 on a URL other than payUrl returns without calling super,
                    // e.g. a 404 on an image; the same status on payUrl is logged first; 400 and
                    // all other codes go straight to super.
                    if (400 < statusCode && statusCode <= 600) {
                        String url = request.getUrl().toString();
                        if (!url.equals(payUrl)) {
                            return;
                        }
                        Log.d(TAG, "218statusCode:" + statusCode + "空白页");
                    }

                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    // The SslErrorHandler is not resolved here; it is handed to the dialog, so
                    // proceeding or cancelling rests with that dialog.
                    new DialogManage().showX5SslErrorDialog(LightPayWebActivity.this, handler);
                }

                //拦截支付客户端链接
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Returning true stops the web view from loading these schemes itself;
                        // each branch hands the URL to an ACTION_VIEW intent instead.
                        if (url.startsWith("weixin://wap/pay?")) {
                            //调起微信客户端
                            try {
                                // Without the WeChat package the user only gets a toast, and the
                                // link is still consumed.
                                if (isWeChatInstalled(LightPayWebActivity.this)) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                }
                                else {
                                    Toast.makeText(LightPayWebActivity.this, "未安装微信客户端", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        else if (url.startsWith("alipays://platformapi/startapp")) {
                            // 跳转到支付宝客户端
                            try {
                                // The match is case sensitive, so "startApp" links skip this
                                // branch; only here does a failed start, such as no app handling
                                // the link, bring up the install dialog.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                // 没有安装支付宝的时候弹出对话框
                                showAlipayInstallDialog(url);
                            }
                            return true;
                        }
                        else if (url.startsWith("alipays://platformapi/startApp")) {
                            // 跳转到支付宝客户端
                            url = url.replace("startApp", "startapp");
                            // String.replace has turned every "startApp" in the URL into
                            // "startapp", not only the first; a failed start in this branch is
                            // only printed.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                    catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    // Any other URL, or an exception in the checks above, falls back to the
                    // default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }

            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    super.onProgressChanged(webView, progress);
                    try {
                        if (mProgressBar != null) {
                            // Progress runs from 0 to 100; the bar stays visible and updated until
                            // it reaches 100, then hides. The null check covers callbacks that
                            // arrive after unbind has cleared the field.
                            if (progress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(progress);
                            }
                        }
                    }
                    catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    try {
                        // An empty or null title shows the loading string instead.
                        if (!TextUtils.isEmpty(title) && mTitleName != null) {
                            mTitleName.setText(title);
                        }
                        else {
                            mTitleName.setText(getString(R.string.search_loading));
                        }
                    }
                    catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 判断是否安装微信客户端
     */
    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package for the exact WeChat package name; a null list or no match
        // returns false.
        List<PackageInfo> infoList = context.getPackageManager()
                .getInstalledPackages(0);
        if (null != infoList) {
            for (int i = 0; i < infoList.size(); i++) {
                String name = infoList.get(i).packageName;
                if (name.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The positive button opens the Alipay download page through an ACTION_VIEW intent; the
     * negative button only dismisses.
     */
    private void showAlipayInstallDialog(final String url) {
        try {
            new AlertDialog.Builder(LightPayWebActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * JS bridge calls arrive off the UI thread, so finishing and posting are queued on the web
     * view's handler. The event depends only on payCallbackType: 320 posts 320, and any other
     * value, e.g. the default 1, posts 311.
     */
    private void finishWithPayResult(final int resultCode, String message) {

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                if (320 == payCallbackType) {
                    EventBus.getDefault().post(new EventBusMessage(320));
                }
                else {
                    EventBus.getDefault().post(new EventBusMessage(311));
                }
            }
        });
    }

    /**
     * Puts the extras under the keys initData reads, so renaming a key means changing both places;
     * headerMap must be a HashMap to travel as a Serializable.
     */
    public static void startPayPage(Context context, String payUrl, int payCallbackType,
                                    HashMap<String, String> headerMap, String shareUrl,
                                    boolean needShare) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_url", payUrl);
        bundle.putInt("pay_callback_eventbus", payCallbackType);
        bundle.putSerializable("pay_header_map", headerMap);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_share", needShare);
        Intent mIntent = new Intent(context, LightPayWebActivity.class);
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    @OnClick({ R.id.title_back, R.id.title_close, R.id.title_img1,
            R.id.title_img2 }) public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    // The title back button follows canGoBackInWeb, which can keep the first entry
                    // of a light page out of reach; the hardware back key uses canGoBack directly
                    // instead.
                    if (canGoBackInWeb()) {
                        mWebView.goBack();
                    }
                    else {
                        finish();
                    }
                    break;

                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_img1:
                    // The share title is the user's name plus the whos_light text when the user is
                    // logged in with a non-empty name, and the light_detail text otherwise.
                    String username = UserInfo.isLogin()
                            && !TextUtils.isEmpty(MainApplication.userInfo.getName())
                            ? MainApplication.userInfo.getName() + getString(
                                            R.string.whos_light)
                                    : getString(R.string.light_detail);

                    // Shares the URL recorded by onPageFinished; the callback is an anonymous
                    // subclass that overrides nothing.
                    new ShareManage().showShareDialogWithStrings(this,
                            shareUrl,
                            username,
                            getString(R.string.share_light_contents), 22,
                            0, new ShareManageAbstr() {
                            });
                    break;
                case R.id.title_img2:
                    // The second image has no action in this switch.
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * An inner class, so its calls reach this activity's finishWithPayResult.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Only methods carrying this annotation are callable from page script; an exception is
         * reported through ExCatch instead of being thrown back to the page.
         */
        @JavascriptInterface
        public void onPayResult(int resultCode, String message) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "支付结果: " + resultCode);
                finishWithPayResult(resultCode, message);
            }
            catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Web history is used up first; only when none is left does the default back handling
            // run, followed by finish.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views are bound before initView uses them, and initData loads only
        // after initWebView has configured the web view.
        setContentView(R.layout.activity_recharge_web, true);
        initStateBar();
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // Reloads, drops the child views and destroys the web view, then nulls the field
                // so the guard skips it on a repeat call; unbind then clears the bound fields,
                // mWebView included.
                mWebView.reload();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            ButterKnife.unbind(this);
        }
        catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
