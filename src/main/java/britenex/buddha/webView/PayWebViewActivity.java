/*
 * Screen that completes an order payment, either by loading a page the order supplies in an X5
 * WebView or by handing the order to a WeChat mini program or the Alipay client. onCreate reads
 * the order and pay type from the intent, then runs GetPrimevalId off the main thread to fetch
 * switch settings. Its onPostExecute stores the mini program user name and the title and only then
 * calls initView, so both are set before initView builds a request. initView configures the
 * WebView, then either loads the order's post URL or, for pay type 1, launches the mini program at
 * once. While pages load, the WebViewClient reroutes navigations by pay type and closes the screen
 * on two fixed URL prefixes, and onDestroy cancels the fetch and tears the WebView down.
 */
package britenex.buddha.webView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.OrderCreateBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

public class PayWebViewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.web_error)
    ImageView webError;
    /**
     * Created in onCreate before the settings fetch starts, so it exists before any mini program
     * request goes out through it, whether from initView, the URL interceptor or the page bridge.
     */
    private IWXAPI wxApi;
    /**
     * Mini program user name taken from the switch settings. It stays empty when the fetch returns
     * null, and it is copied into each pay type 1 request.
     */
    private String userName = "";
    /**
     * Kept only so onDestroy can cancel the settings fetch.
     */
    private AsyncTask primevalTask;
    /**
     * Order read from the "data" extra. When the extra is absent this is null, and initView then
     * stops after configuring the WebView.
     */
    private OrderCreateBean orderBean;

    private int templeId = 0;
    /**
     * Read from "pay_type" with a default of 0. A value of 1 routes to the mini program and 2 to
     * the Alipay scheme; any other value leaves navigation to the alipays check and the default
     * handling.
     */
    private int payType = 0;
    /**
     * Fixed in onPostExecute before initView runs, then URL-encoded into the fname parameter, so
     * non-ASCII text becomes percent-encoded UTF-8 bytes.
     */
    private String title = "";
    /**
     * Set only when the order carries a post URL. onReceivedHttpError compares failing request
     * URLs against it.
     */
    private String postUrl = "";

    // 判断是否 安装支付宝引导跳转下载
    private void showInstallAlipayDialog(final String url){
        // Shown when starting the alipays intent throws. The install button opens the download
        // page with a VIEW intent and the cancel button only dismisses; any failure while building
        // or showing the dialog goes to ExCatch instead of propagating.
        try {
            new AlertDialog.Builder(this)
                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消",null).show();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    //初始化数据
    public void initData() {
        // Copies the order, temple id and pay type from the launching intent. onCreate calls this
        // before it starts the fetch whose onPostExecute runs initView, so these values are in
        // place by then.
        Intent intent = getIntent();
        if (intent != null) {
            this.orderBean = (OrderCreateBean) intent.getSerializableExtra("data");
            this.templeId = intent.getIntExtra("templeId",0);
            this.payType = intent.getIntExtra("pay_type",0);
        }
    }

    /**
     * Runs from onPostExecute once the settings fetch ends. The WebView is configured first so
     * that a loaded post URL goes through the client and JS bridge set there. With neither a post
     * URL nor pay type 1, the WebView is left blank.
     */
    public void initView(){
        try {
            initWebView();
            if (orderBean == null){
                return;
            }

            // Null and empty both count as no post URL. Otherwise the URL is recorded for the HTTP
            // error filter and loaded, and the pay type is not consulted.
            if (orderBean.getPostUrl() != null && !"".equals(orderBean.getPostUrl())){
                postUrl = orderBean.getPostUrl();
                webView.loadUrl(orderBean.getPostUrl());
                return;
            }

            if (this.payType == 1){
                //微信支付
                try {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    // fmoney divides total_fee by 100 in floating point, so 1999 gives 19.99 and
                    // 2000 gives 20.0. fapino is the trade number with a literal 0 appended, so
                    // A123 becomes A1230. fname and furl are percent-encoded as UTF-8.
                    req.path = "pages/index/index?fkey=" + orderBean.getMch_key() + "&fno=" + orderBean.getMch_id() + "&fapino=" + orderBean.getOut_trade_no() + "0" + "&fmoney=" + (double)orderBean.getTotal_fee() / 100 +
                            "&fname=" + URLEncoder.encode(title,"utf-8") +
                            "&furl="+ URLEncoder.encode(orderBean.getNotify_url(),"utf-8");
                    // URLEncoder already turns spaces into +, so this only strips spaces that come
                    // from the unencoded key, merchant id or trade number.
                    req.path = req.path.replaceAll(" ","");
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    // An exception while building or sending the request ends this branch inside
                    // the inner catch, so it never reaches ExCatch. The log line's regex masks
                    // everything from fkey= up to the next &.
                    wxApi.sendReq(req);
                    // 商户密钥不写入日志
                    Log.e("path",req.path.replaceAll("fkey=[^&]*", "fkey=***"));
                }catch (Exception e){

                }

            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the bound views in this
        // layout.
        setContentView(R.layout.activity_pay_web);
        ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        initData();
        // Runs the fetch on a new cached thread pool rather than AsyncTask's default serial
        // executor; its onPostExecute drives the rest of the setup.
        primevalTask = new GetPrimevalId().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once the task is cancelled, AsyncTask skips onPostExecute, so initView cannot run
        // against the destroyed WebView. cancel(true) also interrupts the worker thread.
        if (this.primevalTask != null){
            this.primevalTask.cancel(true);
            this.primevalTask = null;
        }
        if (webView != null) {
            //清除cookies
            CookieManager mCookieManager = CookieManager.getInstance();
            // Both session and persistent cookies are removed, so cookies set by the payment pages
            // do not outlive this screen.
            mCookieManager.removeSessionCookie();
            mCookieManager.removeAllCookie();
            // The clients are detached and JavaScript is disabled before destroy, so later page
            // events no longer call into this activity's handlers.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Fetches the system switch settings for this install's channel. doInBackground returns null
     * on any failure, and onPostExecute treats that as having no user name.
     */
    private class GetPrimevalId extends AsyncTask<Void, Void, SystemSwitchSetBean>{

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {

            try {
                // Falls back to a fixed channel name when none can be read.
                String channel = ChannelUtil.getChannelOrDefault(PayWebViewActivity.this, "fy100000");
                Object[] url = AppCallPost.getUserSwitchSetV2(channel);
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                // The anonymous TypeToken subclass keeps the generic type, so the response parses
                // into SystemSwitchSetBean.
                return dataHandle.appCallPost(url, new TypeToken<SystemSwitchSetBean>() {
                }.getType()).getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            super.onPostExecute(result);

            // A null result leaves userName empty. initView still runs, so a pay type 1 launch
            // then goes out with an empty user name.
            if (result != null) {
                userName = result.getHmtPayGdrsId();
            }
            title = "功德人生";

            // onPostExecute runs on the main thread, which is why the WebView can be configured
            // and loaded from here.
            initView();
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView(){
        // JavaScript stays on for the payment pages and the app bridge, while every kind of file
        // access is off, so loaded pages can reach neither local files nor other file URLs.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccess(false);//不允许访问本地文件
            webView.getSettings().setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
            webView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);// 设置 缓存模式：默认
            webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 兼容模式：不加载 HTTP 脚本
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Remote debugging is switched on only for debuggable builds on KitKat or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // Exposes the app class to page scripts as window.app, which gives them the alipay and
            // wechat entry points.
            webView.addJavascriptInterface(new app(this), "app");
            webView.setWebViewClient(new WebViewClient() {

                // The checks run in order: pay type 1, pay type 2, then alipays URLs. Returning
                // true stops the WebView from loading the URL itself. Anything else, including an
                // exception passed to ExCatch, falls through to the default handling.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    try {

                        // With pay type 1, every navigation becomes a mini program launch with the
                        // same order data, whatever the URL is.
                        if (payType == 1) {
                            //微信支付
                            try {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = userName;
                                req.path = "pages/index/index?fkey=" + orderBean.getMch_key() + "&fno=" + orderBean.getMch_id() + "&fapino=" + orderBean.getOut_trade_no() + "0" + "&fmoney=" + (double)orderBean.getTotal_fee() / 100 +
                                        "&fname=" + URLEncoder.encode(title,"utf-8") +
                                        "&furl="+ URLEncoder.encode(orderBean.getNotify_url(),"utf-8");
                                req.path = req.path.replaceAll(" ","");
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                wxApi.sendReq(req);
                                // 商户密钥不写入日志
                                Log.e("path",req.path.replaceAll("fkey=[^&]*", "fkey=***"));
                            }catch (Exception e){

                            }

                            return true;
                        }

                        // With pay type 2, the target URL is percent-encoded and sent as the
                        // qrcode parameter of an alipays intent. If no app can take that intent,
                        // startActivity throws and the install prompt is shown.
                        if (payType == 2) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String enurl = null;
                                try {
                                    enurl = URLEncoder.encode(url, "utf-8");

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + enurl));

                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showInstallAlipayDialog(url);
                            }
                            return true;
                        }

                        // 支付宝链接交给支付宝客户端处理
                        if (url.startsWith("alipays://platformapi/startApp")) {
                            // Only the capital-A startApp form matches. It is rewritten to
                            // startapp before opening, and a missing handler is only logged.
                            url = url.replace("startApp", "startapp");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }catch (Exception e){
                        ExCatch.catchUpLoad(e);
                    }
                    // 否则，不拦截， 继续加载
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Closes the screen when a page under either of two fixed URL prefixes finishes
                // loading; all other pages stay open.
                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if (s.startsWith("https://open.weixin.qq.com/connect")) {
                        finish();
                    } else if (s.startsWith("http://pay.payhost.example/api/auth.html")) {
                        finish();
                    }
                }

                //网络错误
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Network errors are only logged, split by code -1 or the unknown description;
                    // nothing on screen changes.
                    if (webResourceError.getErrorCode() == -1 || webResourceError.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + webResourceError.getDescription() + webResourceError.getErrorCode() + "空白页");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

                    int statusCode = webResourceResponse.getStatusCode();
                    // Statuses 401 through 600 on any URL other than postUrl return early without
                    // calling super, while on postUrl they are logged first. For example, a 404 on
                    // an image is ignored, a 404 on postUrl is logged, and a 400 goes straight to
                    // super.
                    if (400 < statusCode && statusCode <= 600) {
                        if (!webResourceRequest.getUrl().toString().equals(postUrl)){
                            return;
                        }
                        Log.d(TAG, "218" + "statusCode:" + statusCode + "空白页");
                    }
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }


                // super is not called here. Instead, the SSL handler is passed together with this
                // activity to DialogManage's dialog.
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showX5SslErrorDialog(PayWebViewActivity.this, sslErrorHandler);
                }
            });
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Bridge whose annotated methods page scripts call through the name registered in initWebView.
     * Because it is an inner class, it can start activities and use this activity's wxApi.
     */
    public class app {
        private Context context;

        public app(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void alipay(String accessToken) {

            // Wraps the token from the page in the same alipays qrcode URL as the pay type 2
            // route. Unlike that route, a missing Alipay app is only logged and no install prompt
            // appears.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = null;
            try {
                url = URLEncoder.encode(accessToken, "utf-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + url));

            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void wechat(String accessToken, String name, String phone) {

            //当前的时间戳
            final long timestamp = System.currentTimeMillis();
            // Sends a release-type mini program request with a fixed user name and path through
            // the same wxApi as the pay type 1 route, and any exception stops inside this method.
            try {
                // 拉起小程序
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/index/index?fkey=$fkey&fno=$fzgyno&fapino=$apino&fmoney=$money&furl=" + URLEncoder.encode("http://www.baidu.com", "utf-8");
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
                Log.e("path",req.path);
            } catch (Exception e) {

            }
        }
    }

}
