/*
 * Shows one web page in a titled screen with a share icon, back and close buttons and a progress
 * bar. A caller starts it through openWebPage, whose extras readIntentExtras turns into the url
 * and the back and share flags. onCreate then binds the views and sets the title bar to its
 * loading state, and initData configures the web view, attaches page and chrome callbacks plus a
 * script bridge, and loads the url. Those callbacks keep the shared fields pageTitle and
 * currentUrl current, and the share button later reads them. Back presses walk the page history
 * through canGoBackInWeb before closing, and onDestroy tears the web view down.
 */
package britenex.buddha.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.light.activity.LightCouponActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

/**
 * 通用带标题网页
 */
public class WebCommonActivity extends BaseActivity {
    /**
     * These four keys link openWebPage to readIntentExtras; changing a key on only one side leaves
     * the screen with its defaults.
     */
    public static final String TITLE_KEY = "web_title";
    public static final String URL_KEY = "web_url";
    public static final String BACK_KEY = "web_back";
    public static final String SHARE_KEY = "web_share";


    private String title;
    private String url;
    /**
     * These defaults match those in readIntentExtras (no close button, share icon shown) and also
     * apply when the intent carries no extras.
     */
    private boolean showBack = false, showShare = true;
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
    @Bind(R.id.reward_shuom)
    TextView mRewardShuom;
    @Bind(R.id.web_about)
    WebView mWebAbout;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    /**
     * Shared with the callbacks: currentUrl is set only by onPageFinished on a lamp view page and
     * stays empty until then, while pageTitle follows the latest page title; both feed the share
     * dialog.
     */
    private String currentUrl="",pageTitle="";
    /**
     * Set by the script bridge's clickGetLight; each call replaces the previous dialog object.
     */
    private DialogUtil lightDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // Binding must come first because initView and initData touch the bound views, and
        // readIntentExtras must run before initData, which reads url and both flags.
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

    }

    /**
     * Puts the title bar into its loading state; initData then sets the share icon and close
     * button from the flags.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);//默认不显示分享
        mTitleImg1.setImageResource(R.drawable.share_black_common);

        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.search_loading));
        mRewardShuom.setVisibility(View.GONE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initData() {
        try {

            // The network is checked only here: when offline, the error image replaces the web
            // view, yet the url is still loaded below, so the page is hidden rather than skipped.
            if (Common.isNetworkAvailable(this)) {
                mWebError.setVisibility(View.GONE);
                mWebAbout.setVisibility(View.VISIBLE);
            } else {
                mWebError.setVisibility(View.VISIBLE);
                mWebAbout.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            WebSettings webSettings = mWebAbout.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(1);//表示如果本地缓存可用，则直接加载缓存，而不用管是否过期。
            webSettings.setDomStorageEnabled(true);//启用或禁用DOM在应用程序中的缓存：启用
            webSettings.setSupportZoom(true);//设置此浏览器是否支持缩放
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBlockNetworkImage(false);//是否显示网络图像

            // Page scripts reach the JSObject methods under the global name JSObject.
            mWebAbout.addJavascriptInterface(new JSObject(this), "JSObject");
            mWebAbout.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // An empty title falls back to the loading text on screen, while the share
                        // title becomes the light home string, so the two can differ.
                        String viewTitle = view.getTitle();
                        if(!TextUtils.isEmpty(viewTitle)){
                            mTitleName.setText(viewTitle);
                            pageTitle=viewTitle;
                        }else{
                            mTitleName.setText(getString(R.string.search_loading));
                            pageTitle=getString(R.string.light_home);
                        }
                        // The share icon follows each finished page: it shows only on lamp view
                        // paths and overrides the showShare choice made before loading, and only
                        // those pages update currentUrl. For example, after leaving a lamp page
                        // for another page, the icon hides but currentUrl keeps the lamp address.
                        if(url!=null && url.contains(HttpConstant.LAMP_VIEW_PATH)){
                            currentUrl=url;
                            mTitleImg1.setVisibility(View.VISIBLE);
                        }else{
                            mTitleImg1.setVisibility(View.GONE);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Both branches only log; a load error does not bring up the error image set
                    // in initData.
                    if (webResourceError.getErrorCode() == -1 || webResourceError.getDescription().equals("net::net::<unknown>")) {

                        Log.d(TAG, "" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");

                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Statuses 401 through 600 on a subresource return early without reaching the
                    // base handler, while on the main url they are logged first. For example, a
                    // 404 image on the page is dropped silently, and codes at or below 400 pass
                    // straight to the base handler.
                    if (400 < statusCode && statusCode <= 600) {
                        //只处理主页面地址的请求错误
                        if (!webResourceRequest.getUrl().toString().equals(url)) {

                            return;
                        }
                        Log.d(TAG, "218statusCode:" + statusCode + "空白页");
                    }
                    super.onReceivedHttpError(webView, webResourceRequest, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // The base handler is not called; whether the load goes on is left to the
                    // dialog, which receives the handler.
                    new DialogManage().showX5SslErrorDialog(WebCommonActivity.this,sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Recognized payment scheme links are handed to an external app and true is
                    // returned, so the web view does not try to load them itself; any exception is
                    // reported and the base behavior runs.
                    try {
                        // 如果有需要进行处理的特殊协议
                        if (s.startsWith("weixin://wap/pay?")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                            return true;
                        }
                        // 处理支付宝协议
                        if (s.startsWith("alipays://platformapi/startapp")) {
                            // If no app handles this link, starting it throws and the user is
                            // offered the install dialog instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlipayInstallDialog(s);
                            }
                            return true;
                        }
                        // The capitalized form is rewritten to lowercase before launching; unlike
                        // the branch above, a failure here is only logged, with no install prompt.
                        if (s.startsWith("alipays://platformapi/startApp")) {
                            s = s.replace("startApp", "startapp");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        // The reward note button appears only while navigation heads to the reward
                        // page and hides for every other ordinary link.
                        if (s.contains(MainApplication.WX_URL + "/temple/rewardNew.html")) {
                            mRewardShuom.setVisibility(View.VISIBLE);
                        } else {
                            mRewardShuom.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }
                    // Ordinary links get the base behavior, which also runs after a caught
                    // exception.
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            });
            mWebAbout.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    //进度条展示处理
                    try {
                        // The bar field can already be null once onDestroy has unbound the views,
                        // hence the check.
                        if (mProgressBar != null) {
                            // Loading is complete at 100, so the bar hides; any other value, for
                            // example 40, shows the bar and sets that progress.
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }

                @Override
                public void onReceivedTitle(WebView view, String s) {
                    super.onReceivedTitle(view, s);
                    //获取到网页的标题进行赋值
                    try {

                        // This uses the same fallback as onPageFinished, so whichever callback
                        // arrives last sets the visible title and pageTitle.
                        if(!TextUtils.isEmpty(s)){
                            mTitleName.setText(s);
                            pageTitle=s;
                        }else{
                            mTitleName.setText(getString(R.string.search_loading));
                            pageTitle=getString(R.string.light_home);
                        }


                    }catch (Exception e){
                        e.printStackTrace();
                    }



                }
            });
            webSettings.setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets HTTPS pages load HTTP images but not HTTP scripts.
                mWebAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Runs before the first page finishes; onPageFinished then decides the icon for each
            // page.
            if (showShare) {
                mTitleImg1.setVisibility(View.VISIBLE);
            } else {
                mTitleImg1.setVisibility(View.GONE);
            }
            if (showBack) {
                mTitleClose.setVisibility(View.VISIBLE);
            } else {
                mTitleClose.setVisibility(View.GONE);
            }
            // url is an empty string when the key is missing from the extras, and null when there
            // were no extras at all.
            mWebAbout.loadUrl(url);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }


    }

    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img1, R.id.reward_shuom})
    public void onViewClicked(View view) {
        try {
            // All four clickable views route through this one switch, matched against the ids
            // wired in the binder.
            switch (view.getId()) {
                case R.id.title_back:// 后退
                    // Back steps through the page history first and closes the screen only when
                    // canGoBackInWeb reports nothing left.
                    if (canGoBackInWeb()) {
                        mWebAbout.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_img1:
                    // Shares the last lamp view url with the current page title; before any lamp
                    // page has finished loading, currentUrl is still empty.
                    new ShareManage()
                            .showShareDialogWithStrings(this, currentUrl, pageTitle,
                                    getString(R.string.share_light_contents), 22, 0, new ShareManageAbstr() {
                                    });
                    break;
                case R.id.reward_shuom:// 打赏说明
                    // The reward note opens in a separate html screen with a fixed url and title.
                    startActivity(new Intent(this, CommonHtmlActivity.class)
                            .putExtra("url", HttpConstant.BMF_REWARD_INTRODUCE_URL)
                            .putExtra("title_name", getString(R.string.reward_shuom)));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Instances are exposed to page scripts, and only methods marked JavascriptInterface can be
     * called from the page.
     */
    public class JSObject {
        private Activity activity;

        public JSObject(Activity activity) {
            this.activity = activity;

        }

        @JavascriptInterface
        public void jumpToApp() {
            try {
                // Replaces this screen with the coupon screen; finish removes it, so back does not
                // return to the page.
                startActivity(new Intent(activity, LightCouponActivity.class));
                finish();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

        @JavascriptInterface
        public void clickGetLight() {
                // Both buttons only dismiss the dialog; neither choice does anything else.
                lightDialog = new DialogUtil(activity, activity.getString(R.string.light_tip),
                        activity.getString(R.string.cancel), activity.getString(R.string.confirm), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        dialog.dismiss();
                    }
                });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebAbout != null) {
                // The cookie manager is a process-wide instance, so these calls clear cookies for
                // every web view in the app, not only this page.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();//移除
                cookieManager.removeAllCookie();
                // Detaching the clients and disabling scripts before destroy keeps late callbacks
                // and bridge calls from reaching a closing screen.
                mWebAbout.setWebChromeClient(null);
                mWebAbout.setWebViewClient(null);
                mWebAbout.getSettings().setJavaScriptEnabled(false);
                mWebAbout.clearCache(true);
                mWebAbout.removeAllViews();
                mWebAbout.destroy();//webView也要销毁

                mWebAbout = null;
            }
            // Unbinding nulls the view fields, which is why the progress callback checks
            // mProgressBar for null.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share library can complete a share that went through another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断网页能否返回上一页
     */
    private boolean canGoBackInWeb() {
        try {
            WebBackForwardList backForwardList = mWebAbout.copyBackForwardList();//拷贝历史
            // On light pages, marked by the part of LIGHT_URL before '?', back is allowed only
            // while the current history index is above 1, so going back never reaches entry 0. For
            // example, index 2 gives true, while index 1 gives false and the screen closes.
            if (url.contains(HttpConstant.LIGHT_URL.substring(0, HttpConstant.LIGHT_URL.indexOf("?")))) {
                if (mWebAbout.canGoBack() && backForwardList.getCurrentIndex() > 1) {//回退历史不能在第一个
                    return true;
                }
                return false;
            }
            if (mWebAbout.canGoBack()) {
                return true;
            }
        } catch (Exception e) {
            // If url is null or LIGHT_URL has no '?', the lookup above throws and the method falls
            // through to false, so back closes the screen.
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 读取需要的参数
     */
    private void readIntentExtras() {
        // Without extras, every field keeps its default and url stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString(TITLE_KEY, "");
            url = bundle.getString(URL_KEY, "");
            showBack = bundle.getBoolean(BACK_KEY, false);
            showShare = bundle.getBoolean(SHARE_KEY, true);
        }
    }

    // 未安装支付宝叫起安装
    private void showAlipayInstallDialog(final String url) {
        // The install button opens a fixed download page through a view intent; the cancel button
        // only closes the dialog.
        try {
            new AlertDialog.Builder(WebCommonActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 打开通用网页
     */
    public static void openWebPage(Context context, String title,
                                   String url, boolean showBack, boolean showShare) {
        // Packs the four values under the keys that readIntentExtras reads; showBack controls the
        // close button and showShare the initial share icon.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, url);
        bundle.putBoolean(BACK_KEY, showBack);
        bundle.putBoolean(SHARE_KEY, showShare);
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            // Same rule as the title back button: web history first, and the screen closes only
            // when canGoBackInWeb returns false, including after it failed.
            if (canGoBackInWeb()) {
                mWebAbout.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        super.onBackPressed();
        finish();
    }
}
