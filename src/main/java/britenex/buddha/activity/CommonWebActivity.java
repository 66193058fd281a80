/*
 * Hosts a web page in the SDK's WebView and bridges it to native screens. Callers start it through
 * the static start methods, which pack title, URL and share options into intent extras that
 * initData reads back. onCreate binds views, sets up the title bar, loads the URL and configures
 * the WebView and its clients. Page scripts call JSObject methods to open editors, image pagers,
 * schema screens or share dialogs. For invite pages a second WebView renders a share image and
 * returns it as Base64 through qrcodefinish, and SetWallPaperTask then saves, shares or applies it
 * according to pendingAction.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.news.activity.ArticlesEditActivity;
import britenex.buddha.update.ApkDownLoadService;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 公共WebView界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonWebActivity extends BaseActivity {
    /**
     * These views are injected by the ViewBinder during ButterKnife.bind; they are null until
     * onCreate binds them and are set to null again by unbind in onDestroy.
     */
    @Bind(R.id.title_back)
    TextView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    /**
     * Main page view; the navigation, download and progress callbacks are all installed on this
     * one.
     */
    @Bind(R.id.web_about)
    WebView webView;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.reward_shuom)
    TextView rewardShuom;
    /**
     * Second WebView, configured only for invite URLs; SavePhoto and SharePhoto load the
     * share-image page into it so that its script can return the picture through qrcodefinish.
     */
    @Bind(R.id.web_about_1)
    WebView webAbout1;

    /**
     * URL from the intent; it is compared against navigation and error URLs to tell the top-level
     * page from subresources, and GetPubResultThumbMessage parses it.
     */
    private String loadUrl;
    /**
     * 分享、收藏按钮是否显示
     */
    private boolean needCollection, needShare;
    /**
     * Falls back to loadUrl in initData when the extra is empty.
     */
    private String shareUrl;
    //分享具体类型
    private int shareType = 20;
    private String shareContents = "";
    public String title;
    //要下载更新Apk的Url
    private String apkUrl = "";
    /**
     * Passed unchanged to the share dialogs opened from the title button; it is 0 when the caller
     * gives none.
     */
    private int shareToId = 0;
    /**
     * Set by the JS bridge before the share image is requested. When qrcodefinish delivers the
     * bitmap, 1 opens the share dialog and 2 saves to the album; any other value leaves the
     * decoded bitmap unused.
     */
    private int pendingAction = 0;
    /**
     * Decoded by qrcodefinish on the bridge's thread and read later by SetWallPaperTask on a
     * worker thread.
     */
    private Bitmap pendingBitmap;
    /**
     * Path of the last JPEG written by SetWallPaperTask; it becomes the media and thumbnail path
     * for the publish screen.
     */
    private String savedImagePath;
    /**
     * Kept so onDestroy can cancel the request started from GetPubResultThumbMessage.
     */
    private AsyncTask<Integer, Void, Boolean> thumbTask;

    /**
     * 判断webView是否能返回
     *
     * @return Return：是否能返回
     */
    private boolean canGoBackInWeb() {
        // Starts false, so an exception or a failed check reports that the history cannot go back.
        boolean can = false;
        try {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // For pages whose URL contains SY_URL up to its '?', the current history index must be
            // above 1, so at index 1 (the second entry) this returns false. If SY_URL has no '?',
            // substring(0, -1) throws and the result stays false.
            if (loadUrl.contains(HttpConstant.SY_URL.substring(0, HttpConstant.SY_URL.indexOf("?")))) {
                if (webView.canGoBack() && webBackForwardList.getCurrentIndex() > 1) {
                    can = true;
                }
            } else if (webView.canGoBack()) {
                can = true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return can;
    }

    /**
     * Asks before downloading without Wi-Fi. The first button only closes the dialog; the second
     * starts the service download and shows a toast.
     */
    private void showWifiDownloadDialog(final String url) {
        new DialogManage().showTwoButtonDialog(this,
                getString(R.string.no_wifi),
                getString(R.string.cancel),
                getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {

                    }

                    @Override
                    public void onSecondClick() {
                        downloadApk(url);
                        showToast(getString(R.string.downloading));
                    }
                });
    }

    /**
     * 设置WebView
     */
    private void initWebView() {
        // The whole setup sits in one try, so a failure in any setting skips every later step,
        // including installing the clients.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);//开启图片加载
            webView.getSettings().setSupportMultipleWindows(false);
            // Exposes JSObject to page scripts under the name JSObject; each of its
            // @JavascriptInterface methods can be called from the page.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, compatibility mode lets a secure page load some insecure
                // subresources instead of blocking them all.
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // Makes sure network images are not blocked once each page finishes
                        // loading.
                        view.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The explanation button shows only while the page URL starts with INVITE_URL;
                    // any other page hides it.
                    if (url.startsWith(HttpConstant.INVITE_URL)) {
                        rewardShuom.setVisibility(View.VISIBLE);
                        rewardShuom.setText(getString(R.string.invated_shuoming));
                    } else {
                        rewardShuom.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Both branches only log; the view is left to render whatever the failed load
                    // produced. Code -1 or that exact description selects the first message.
                    if (webResourceError.getErrorCode() == -1 || webResourceError.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, webResourceError.getDescription() + "" + webResourceError.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + webResourceError.getDescription() + "" + webResourceError.getErrorCode() + "空白页");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    int statusCode = webResourceResponse.getStatusCode();
                    // Only statuses 401 through 600 are checked, so a 400 goes straight to super.
                    // Example: a 404 on an image URL other than loadUrl returns without calling
                    // super, while a 404 on loadUrl itself is logged and then passed on.
                    if (statusCode > 400 && statusCode <= 600) {
                        String url = webResourceRequest.getUrl().toString();
                        if (!url.equals(loadUrl)) {
                            return;
                        }
                        Log.d(TAG, "218statusCode:" + statusCode + "空白页");
                    }
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Every SSL error's handler goes to the dialog helper, so whether the load
                    // continues depends on that dialog.
                    new DialogManage().showX5SslErrorDialog(CommonWebActivity.this, sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Payment scheme links are handed to an external app, and returning true
                        // stops the WebView from trying to load them itself.
                        if (url.startsWith("weixin://wap/pay?")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.startsWith("alipays://platformapi/startapp")) {
                            // If no app handles the alipays link, startActivity throws, and the
                            // user is offered an install page instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 没有安装支付宝的时
                                showAlipayInstallDialog(url);
                            }
                            return true;
                        } else if (url.startsWith("alipays://platformapi/startApp")) {
                            // 兼容startApp
                            url = url.replace("startApp", "startapp");
                            // The 'startApp' spelling was rewritten to lower case just above; a
                            // failed launch here is only printed, with no install prompt.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    try {
                        // The close button appears once navigation leaves loadUrl, except on the
                        // invite list page. Navigating to loadUrl itself or to an empty URL hides
                        // it.
                        if (!TextUtils.isEmpty(url) && !url.equals(loadUrl)) {
                            if (url.contains(MainApplication.WEB_URL + "/h5/invite/inviteList")) {
                                mTitleClose.setVisibility(View.GONE);
                            } else {
                                mTitleClose.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTitleClose.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    // All other URLs get the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    try {
                        // Treats a link as an APK when it ends in .apk or has .apk before a query,
                        // e.g. '.../app.apk?v=2'; other downloads are ignored.
                        if (url.endsWith(".apk") || url.contains(".apk?")) {
                            // Stored so onActivityResult can resume the download when the
                            // permission screen returns.
                            apkUrl = url;
                            // From Android O on, the app needs permission to install unknown apps.
                            // Without it, the settings screen opens with request code 10000 and
                            // the download waits for onActivityResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean b = getPackageManager().canRequestPackageInstalls();
                                if (!b) {
                                    //请求安装未知应用来源的权限
                                    Uri packageUri = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
                                    startActivityForResult(intent, 10000);
                                } else {
                                    //下载并安装应用
                                    if (Utils.isWifiConnected(CommonWebActivity.this)) {
                                        downloadApk(apkUrl);
                                    } else {
                                        showWifiDownloadDialog(url);
                                    }
                                }
                            } else {
                                if (Utils.isWifiConnected(CommonWebActivity.this)) {
                                    downloadApk(apkUrl);
                                } else {
                                    showWifiDownloadDialog(url);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //显示加载进度
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // Progress 100 hides the bar, and any other value shows it at that
                        // progress. The null check covers callbacks that arrive after unbind has
                        // cleared the field.
                        if (mProgressBar != null) {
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
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Gives webAbout1 the same settings and JS bridge as the main view but a minimal client: no
     * URL interception, download or progress handling. SSL errors go to the same dialog.
     */
    private void initAboutWebView() {
        try {
            webAbout1.getSettings().setJavaScriptEnabled(true);
            webAbout1.getSettings().setCacheMode(1);
            webAbout1.getSettings().setDomStorageEnabled(true);
            webAbout1.getSettings().setSupportZoom(true);
            webAbout1.getSettings().setLoadWithOverviewMode(true);
            webAbout1.getSettings().setBlockNetworkImage(false);//开启图片加载
            webAbout1.getSettings().setSupportMultipleWindows(false);

            webAbout1.addJavascriptInterface(new JSObject(this), "JSObject");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webAbout1.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webAbout1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        view.getSettings().setBlockNetworkImage(false);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    new DialogManage().showX5SslErrorDialog(CommonWebActivity.this, sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Offers to open the install page in a browser; the negative button only closes the dialog.
     */
    private void showAlipayInstallDialog(String url) {
        try {
            new AlertDialog.Builder(this).setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Hands the URL and the save directory to ApkDownLoadService as extras; these keys must match
     * the ones that service reads.
     */
    private void downloadApk(String url) {
        Intent intent = new Intent(this, ApkDownLoadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("apk_down_save_path", PathUtil.getDownloadOtherDir());
        bundle.putString("apk_down_url", url);
        intent.putExtras(bundle);
        this.startService(intent);
    }

    /**
     * Each convenience starter funnels into startWebFull. This one uses share type 20, empty share
     * contents and shareToId 0.
     */
    public static void startWeb(Context context, String title, String url, String shareUrl,
                                boolean needCollection, boolean needShare) {
        startWebFull(context, title, url, shareUrl, needCollection, needShare, 20, "", 0);
    }

    public static void startWebWithShareType(Context context, String title, String url, String shareUrl,
                                             boolean needCollection, boolean needShare, int shareType) {
        startWebFull(context, title, url, shareUrl, needCollection, needShare, shareType, "", 0);
    }

    /**
     * The extra keys here must stay identical to the ones initData reads, or the activity falls
     * back to its defaults.
     */
    public static void startWebFull(Context context, String title, String url, String shareUrl,
                                    boolean needCollection, boolean needShare, int shareType, String shareContents, int shareToId) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title_name", title);
        bundle.putString("web_load_url", url);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_conllection", needCollection);
        bundle.putBoolean("web_need_share", needShare);
        bundle.putInt("web_share_type", shareType);
        bundle.putString("web_share_contents", shareContents);
        bundle.putInt("web_share_to_id", shareToId);

        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWebWithContents(Context context, String title, String url, String shareUrl,
                                            boolean needCollection, boolean needShare, String shareContents) {
        startWebFull(context, title, url, shareUrl, needCollection, needShare, 20, shareContents, 0);
    }

    public static void startWebWithContentsAndId(Context context, String title, String url, String shareUrl,
                                                 boolean needCollection, boolean needShare, String shareContents, int shareToId) {
        startWebFull(context, title, url, shareUrl, needCollection, needShare, 20, shareContents, shareToId);
    }

    /**
     * Missing boolean extras default to true, the share type to 20 and the target id to 0, and an
     * empty share URL falls back to the page URL. This runs after initView so that needShare can
     * reveal the share button initView hid.
     */
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            title = intent.getStringExtra("web_title_name");
            loadUrl = intent.getStringExtra("web_load_url");
            needCollection = intent.getBooleanExtra("web_need_conllection", true);
            needShare = intent.getBooleanExtra("web_need_share", true);
            shareUrl = intent.getStringExtra("web_share_url");
            shareType = intent.getIntExtra("web_share_type", 20);
            shareContents = intent.getStringExtra("web_share_contents");
            shareToId = intent.getIntExtra("web_share_to_id", 0);
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = loadUrl;
            }
        }
        mTitleName.setText(title);
        // Requires a non-null URL extra: contains below would throw on null, and onCreate has no
        // catch around this call.
        webView.loadUrl(loadUrl);
        // The second WebView is set up only for invite pages, so webAbout1 has the JS bridge only
        // there.
        if (loadUrl.contains(HttpConstant.INVITE_URL)) {
            initAboutWebView();
        }
        if (needShare) {
            mTitleImg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title extras, and when no network is available it swaps the WebView for the error
     * image; the check runs once, at creation.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        if (Common.isNetworkAvailable(CommonWebActivity.this)) {
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Every result goes to the sharing SDK first so share callbacks can complete. Request 10000
     * with RESULT_OK resumes the APK download stored by the download listener, with the same Wi-Fi
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            try {
                //下载并安装应用
                if (!TextUtils.isEmpty(apkUrl)) {
                    if (Utils.isWifiConnected(CommonWebActivity.this)) {
                        downloadApk(apkUrl);
                    } else {
                        showWifiDownloadDialog(apkUrl);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * finish runs both before and after super.onBackPressed, so back closes the screen without
     * stepping through web history.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Back and close both finish the activity. When shareType is 24 and a user is logged in, the
     * share button opens the media share with the URL-encoded user code and type 21. Every other
     * case shares shareUrl, title and shareContents with type 28.
     */
    @OnClick({R.id.title_back, R.id.title_img2, R.id.title_close, R.id.reward_shuom})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.reward_shuom:
                    startActivity(new Intent(this, CommonHtmlActivity.class).putExtra("url", HttpConstant.INVITE_SM_URL).putExtra("title_name", getString(R.string.invated_shuoming)));
                    break;
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_close:
                    finish();
                    break;
                case R.id.title_img2:
                    if (shareType == 24 && UserInfo.isLogin()) {
                        new ShareManage().showShareDialogByMedia(CommonWebActivity.this,
                                URLEncoder.encode(MainApplication.userInfo.getCode()), new ShareManageAbstr() {
                                }, 21, shareToId);
                        break;
                    }
                    new ShareManage().showShareDialogStrings(CommonWebActivity.this, shareUrl, title, shareContents,
                            28, shareToId, new ShareManageAbstr() {
                            });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. Views must be bound before initView and initData touch them, and
     * initView must run before initData so the share button can be shown again. The page load
     * begins in initData; initWebView then installs settings and clients on the same view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        initView();
        initData();
        initWebView();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * Releases both WebViews, cancels the thumb request and unbinds the views. All steps share one
     * try, so a failure at any step skips the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            if (webAbout1 != null) {
                webAbout1.reload();
                webAbout1.removeAllViews();
                webAbout1.destroy();
                webAbout1 = null;
            }
            if (thumbTask != null) {
                thumbTask.cancel(true);
                thumbTask = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Stores the new intent but only reapplies the WebView setup; title and URL are not read
     * again, because initData is not called here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initWebView();
    }

    //JS调用类
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * Opens the article editor for a logged-in user; otherwise it shows a toast and opens
         * login. The code and value arguments are not read.
         */
        @JavascriptInterface
        public void GetPubResultAndStrMessage(int code, String value) {
            try {
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(CommonWebActivity.this, ArticlesEditActivity.class));
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(CommonWebActivity.this, LoginActivity.class));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        /**
         * Takes the numeric id from loadUrl: the second '&'-separated piece without its first
         * three characters. Example: '...?a=1&id=42' gives 'id=42', then '42', so the id is 42. A
         * URL with fewer pieces or a non-numeric tail throws out of this method. The id and the
         * page's type go to Thumb on a new cached thread pool.
         */
        @JavascriptInterface
        public void GetPubResultThumbMessage(int type) {
            String[] loadUrls = loadUrl.split("&");
            String str = loadUrls[1].substring(3);
            int id = Integer.parseInt(str);
            thumbTask = new Thumb().executeOnExecutor(Executors.newCachedThreadPool(), id, type);
        }

        /**
         * type must be numeric. The values 21, 23, 27 and 31 restart MainActivity with that value
         * as an extra and close this screen, while other values go through SchemaUtil. A
         * non-numeric type is caught and printed.
         */
        @JavascriptInterface
        public void GetTurntoResultAndStrMessage(String type, String busId) {
            try {
                int schemaDate = Integer.valueOf(type);
                switch (schemaDate) {
                    case 21:
                    case 23:
                    case 27:
                    case 31: {
                        Intent intent = new Intent(CommonWebActivity.this, MainActivity.class).putExtra("schema_data_tag", schemaDate);
                        startActivity(intent);
                        finish();
                    }
                    break;
                    default:
                        SchemaUtil.jumpToSchemaPage(CommonWebActivity.this, schemaDate, false);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Marks the pending action as save, then loads the share-image page for the given index
         * into webAbout1 on the UI thread, since views must be touched there. The image returns
         * through qrcodefinish. MainApplication.userInfo must be set to supply the code.
         */
        @JavascriptInterface
        public void SavePhoto(String index) {
            pendingAction = 2;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webAbout1.loadUrl(HttpConstant.INVITE_SHARE_URL + URLEncoder.encode(MainApplication.userInfo.getCode()) + "&index=" + index);
                }
            });
        }

        /**
         * Same flow as SavePhoto, but marks the pending action as share.
         */
        @JavascriptInterface
        public void SharePhoto(String index) {
            pendingAction = 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webAbout1.loadUrl(HttpConstant.INVITE_SHARE_URL + URLEncoder.encode(MainApplication.userInfo.getCode()) + "&index=" + index);
                }
            });
        }

        /**
         * rul is a comma-separated list of image URLs and url is the tapped one; the pager opens
         * at its position. Example: url 'b' with rul 'a,b,c' opens at index 1. An empty rul
         * returns without opening.
         */
        @JavascriptInterface
        public void ShowPic(String url, String rul) {
            try {
                if (TextUtils.isEmpty(rul)) {
                    return;
                }
                String[] urls = rul.split(",");
                ArrayList<String> arrayList = new ArrayList<>();
                for (String url1 : urls) {
                    arrayList.add(url1);
                }
                int pos = getPos(url, arrayList);
                Common.openImagePager(CommonWebActivity.this, pos, arrayList, true);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        /**
         * Returns the index of the first exact match, or 0 when the list is null or empty or has
         * no match.
         */
        public int getPos(String url, List<String> roomBeanList) {
            try {
                if (roomBeanList == null || roomBeanList.size() == 0) {
                    return 0;
                }
                int imageSize = roomBeanList.size();
                for (int i = 0; i < imageSize; i++) {
                    String result = roomBeanList.get(i);
                    if (result.equals(url)) {
                        return i;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 0;
        }

        /**
         * Opens the media share dialog on the UI thread with the encoded user code, type 21 and
         * target id 0.
         */
        @JavascriptInterface
        public void nviteFriendShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new ShareManage().showShareDialogByMedia(CommonWebActivity.this,
                                URLEncoder.encode(MainApplication.userInfo.getCode()), new ShareManageAbstr() {
                                }, 21, 0);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        }

        /**
         * imgUrl is a data URL; the part after the first comma is Base64-decoded into
         * pendingBitmap, and input without a comma throws on index 1. pendingAction 1 opens the
         * share dialog on the UI thread, and 2 saves to the album after 500 ms.
         */
        @JavascriptInterface
        public void qrcodefinish(String imgUrl) {
            byte[] b = Base64.decode(imgUrl.split(",")[1], Base64.DEFAULT);
            pendingBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            if (pendingAction == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new DialogManage().showShareDialogNew(CommonWebActivity.this, new ShareDialogInterf() {
                            @Override
                            public void shareMedia(int platform) {
                                // The arguments are platform, quality 0 and mode 2, so
                                // SetWallPaperTask treats the platform as mediaId and shares.
                                new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), platform, 0, 2);
                            }

                            @Override
                            public void shareCancel() {

                            }
                        }, true);
                    }
                });
            } else if (pendingAction == 2) {
                // Mode 1 with media id 0 saves the bitmap to the album.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, 1);
                    }
                }, 500);
            }
        }

    }

    /**
     * Takes three Integer arguments: media id, quality and mode. Mode 0 sets pendingBitmap as the
     * wallpaper; 1 writes a JPEG and inserts the bitmap into the gallery; any other value writes
     * the JPEG and shares it in onPostExecute.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * onPostExecute reads this field instead of the returned value. It starts true, so a share
         * whose JPEG write gives no path still reports success.
         */
        private boolean saveSucceeded = true;
        //0：设置壁纸，1：保存到相册，其他：分享
        private int saveMode = 0;
        private int mediaId = 0, mediaQuality = 40;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                mediaId = integers[0];
                mediaQuality = integers[1];
                saveMode = integers[2];
                // With no bitmap there is nothing to save; only mode 1 shows a failure toast for
                // this.
                if (pendingBitmap == null) {
                    saveSucceeded = false;
                    return false;
                }
                // API 29 and later write to the app's temp path, earlier versions to the download
                // image directory. The file name is fixed, so each run writes the same name there.
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    savedImagePath = BitmapUtil.saveJpeg(pendingBitmap, PathUtil.getTempApkPath(CommonWebActivity.this), "fotang.jpg", 80);
                } else {
                    savedImagePath = BitmapUtil.saveJpeg(pendingBitmap, PathUtil.getDownloadImageDir(), "fotang.jpg", 80);
                }
                if (!TextUtils.isEmpty(savedImagePath)) {
                    if (saveMode == 1) {
                        //真实保存到系统相册
                        MediaStore.Images.Media.insertImage(getContentResolver(), pendingBitmap, savedImagePath, null);
                        //通知图库更新
                        Intent saveIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(savedImagePath);
                        saveIntent.setData(Uri.fromFile(file));
                        sendBroadcast(saveIntent);
                        saveSucceeded = true;
                    }
                }
                // Wallpaper mode does not depend on the JPEG write; the desired dimensions are
                // taken from the bitmap itself.
                if (saveMode == 0) {
                    //设置到壁纸
                    if (pendingBitmap != null) {
                        try {
                            WallpaperManager manager = WallpaperManager.getInstance(CommonWebActivity.this);
                            manager.suggestDesiredDimensions(pendingBitmap.getWidth(), pendingBitmap.getHeight());
                            // 设置壁纸
                            manager.setBitmap(pendingBitmap);
                            saveSucceeded = true;
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                            saveSucceeded = false;
                        }
                    }
                }
                return saveSucceeded;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // On an unexpected failure the shared bitmap is recycled and the task reports
                // failure.
                if (pendingBitmap != null) {
                    pendingBitmap.recycle();
                }
                saveSucceeded = false;
                return false;
            }
        }

        /**
         * Runs on the UI thread. Modes 0 and 1 show success toasts, and other modes share: a
         * negative media id opens the dynamic publishing screen with the saved JPEG as a single
         * image item, otherwise the bitmap is shared to that platform id at the given quality.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                dismissLoading();
                if (saveSucceeded) {
                    if (saveMode == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (saveMode == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        if (mediaId < 0) {
                            List<MediasItem> mediasItems = new ArrayList<>();
                            //单张图片
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.setItemId("certificate");
                            mediasItem.setMediaType(1);
                            mediasItem.setMediaPath(savedImagePath);
                            mediasItem.setThumbnailPath(savedImagePath);
                            mediasItem.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                            mediasItems.add(mediasItem);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", mediasItem);
                            bundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivityWithBundle(CommonWebActivity.this, DynamicPulishActivity.class, bundle);
                        } else {
                            new ShareManage().shareBitmap(CommonWebActivity.this, mediaId, mediaQuality, pendingBitmap, 27, 0);
                        }
                    }
                } else {
                    // On failure, only album saving shows a toast.
                    if (saveMode == 0) {

                    } else if (saveMode == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Posts the id and type through DataHandle in the background and returns the server's Boolean,
     * or null when the call throws.
     */
    private class Thumb extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... o) {
            try {
                return new DataHandle<>(false).appCallPost(AppCallPost.Thumb(o[0], o[1]), new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }
}
