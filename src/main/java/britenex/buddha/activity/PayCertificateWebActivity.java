/*
 * Shows a certificate detail page in the SDK WebView under a title bar with back, close and share
 * controls. onCreate binds the views, sets title-bar visibility from network state, reads the
 * title, load URL and share URL from the intent and starts loading, then installs the clients that
 * drive the progress bar, close button and share icon. Sharing comes from the share icon or from
 * page scripts through JSObject. It sends the share URL as a web page, or, when ShareManage has a
 * share setting for the chosen channel, runs SetWallPaperTask to crop and save a WebView
 * screenshot and share it or open the publish screen with it. The screenshot bitmap and saved
 * image path are fields shared by that task and the cleanup in onActivityResult and onDestroy.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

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
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 付费证书、题赠证书详情页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class PayCertificateWebActivity extends BaseActivity {

    @Bind(R.id.web_about)
    WebView webView;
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
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;

    /**
     * Shown in the title bar and passed as the title of a web-page share.
     */
    public String title;
    /**
     * url is the page first loaded and the reference for close-button visibility and HTTP error
     * filtering; shareUrl is what gets shared and also picks the share channel.
     */
    private String url, shareUrl;
    /**
     * needShare only sets the share icon's first visibility; onPageFinished later shows or hides
     * the icon by URL regardless of it.
     */
    private boolean needCollection, needShare;//是否需要收藏是否需要分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        // initView must run before initData, because initView hides the share icon and initData
        // then reveals it when needShare is set.
        initView();
        initData();
        initWebView();
        initEvent();
    }

    /**
     * Captured on the UI thread in SetWallPaperTask.onPreExecute, read on the background thread,
     * and recycled in onActivityResult and onDestroy.
     */
    private Bitmap screenshot;

    /**
     * Path of the JPEG saved by SetWallPaperTask; the file is deleted in onActivityResult and
     * onDestroy.
     */
    private String imagePath;

    private void initData() {
        Intent intent = getIntent();
        // The extra keys must match the ones written by startWithType. Both flags default to true
        // when the extra is absent.
        if (intent != null) {//web根据url加载，传递进来的shareUrl用于分享，
            title = intent.getStringExtra("web_title_name");
            url = intent.getStringExtra("web_load_url");
            needCollection = intent.getBooleanExtra("web_need_conllection", true);
            needShare = intent.getBooleanExtra("web_need_share", true);
            shareUrl = intent.getStringExtra("web_share_url");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
        }
        mTitleName.setText(title);
        webView.loadUrl(url);
        if (needShare) {
            mTitleImg2.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        // The network check runs only here: offline shows the error image instead of the WebView,
        // and nothing switches it back once the network returns.
        if (Common.isNetworkAvailable(this)) {
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


    /**
     * 判断是否能够在内部返回
     */
    private boolean canGoBackInPage() {
        // Returns false if anything here throws, so the back button then finishes the activity.
        try {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            // For pages whose URL contains the part of LIGHT_URL before its "?", going back is
            // allowed only past history index 1. With history [a, b] and current index 1 this
            // returns false and the back button finishes the activity instead of returning to a.
            if (url.contains(HttpConstant.LIGHT_URL.substring(0, HttpConstant.LIGHT_URL.indexOf("?")))) {
                return webView.canGoBack() && mWebBackForwardList.getCurrentIndex() > 1;
            } else {
                // Any other page goes back whenever the WebView has history.
                if (webView.canGoBack()) {
                    return true;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
        return false;
    }


    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        // An exception at any step stops the rest of the setup, so settings and clients set after
        // it are left at their defaults.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(1);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);//支持缩放
            webView.getSettings().setLoadWithOverviewMode(true);//适应屏幕，内容将自动缩放
            // Images stay blocked until onPageFinished lifts the block.
            webView.getSettings().setBlockNetworkImage(true);//页面加载完成后再加载图片
            webView.getSettings().setSupportMultipleWindows(false);
            // Page scripts can call the @JavascriptInterface methods of JSObject under the name
            // "JSObject".
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            // setMixedContentMode is only available from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView paramAnonymousWebView,
                                           String paramAnonymousString) {
                    super.onPageFinished(paramAnonymousWebView,
                            paramAnonymousString);
                    try {
                        // Lifts the image block set in initWebView so images load once the page
                        // has finished.
                        paramAnonymousWebView.getSettings().setBlockNetworkImage(false);
                        // On these three certificate page URLs the title-bar share icon is hidden;
                        // every other finished page shows it, whatever needShare was.
                        if (paramAnonymousString.contains(MainApplication.WEB_URL + "/h5/xszs.html") || paramAnonymousString.contains("https://" + MainApplication.WX_URL + "/temple/gdzs.html") || paramAnonymousString.contains("https://" + MainApplication.WEB_URL + "/h5/zs.html")) {
                            mTitleImg2.setVisibility(View.GONE);
                        } else {
                            mTitleImg2.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                }

                @Override
                public void onPageStarted(WebView paramAnonymousWebView,
                                          String paramAnonymousString,
                                          Bitmap paramAnonymousBitmap) {
                    super.onPageStarted(paramAnonymousWebView,
                            paramAnonymousString, paramAnonymousBitmap);

                }

                @Override
                public void onReceivedError(WebView arg0,
                                            WebResourceRequest arg1,
                                            WebResourceError error) {
                    super.onReceivedError(arg0, arg1, error);
                    // Both branches only log, with different prefixes; the page is left as the
                    // WebView shows it.
                    if (error.getErrorCode() == -1 || error.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + error.getDescription() + error.getErrorCode() + "空白页");
                    } else {
                        Log.d(TAG, "204" + error.getDescription() + error.getErrorCode() + "空白页");
                    }

                }

                @Override
                public void onReceivedHttpError(WebView view,
                                                WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Only statuses 401 to 600 are checked, so 400 is not included. For a failing
                    // sub-resource, such as a 404 image at a different URL, the method returns
                    // before calling super; only the main url is logged.
                    if (statusCode > 400 && statusCode <= 600) {
                        if (!request.getUrl().toString().equals(url)) {
                            return;
                        }
                        Log.d(TAG, "218statusCode:" + statusCode + "空白页");
                    }
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showX5SslErrorDialog(PayCertificateWebActivity.this, sslErrorHandler);
                }

                @Override
                public boolean shouldOverrideUrlLoading(
                        WebView webView, String str) {
                    try {
                        // The close button appears once navigation leaves the first URL and hides
                        // again when it returns to it or the target is empty.
                        if (TextUtils.isEmpty(str) || str.equals(url)) {
                            mTitleClose.setVisibility(View.GONE);
                        } else {
                            mTitleClose.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    // Returning true after loading the URL here keeps every link inside this
                    // WebView rather than handing it to another app.
                    webView.loadUrl(str);
                    return true;
                }
            });


            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        // The null check covers callbacks that arrive after unbind has cleared the
                        // field.
                        if (mProgressBar != null) {
                            // Full progress hides the bar; any other value shows it and updates
                            // the fill.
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
     * Linear scan for the first equal entry. Returns 0 when there is no match, the list is null or
     * empty, or the scan throws. For "b" in [a, b, c] it returns 1, and for "z" it returns 0, so
     * the pager opens on the first image.
     */
    public int indexOfItem(String pathString, List<String> picItems) {
        try {
            if (picItems != null && picItems.size() != 0) {
                for (int i = 0; i < picItems.size(); i++) {
                    if (picItems.get(i).equals(pathString)) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    /**
     * Bridge methods are called from a WebView thread, not the UI thread, so the share callbacks
     * post showShareDialog to the UI thread.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void GetLightToUrl() {
            runOnUiThread(() -> showShareDialog());
        }

        @JavascriptInterface
        public void GetDonateToUrl() {
            runOnUiThread(() -> showShareDialog());
        }

        @JavascriptInterface
        public void ZsShare() {
            runOnUiThread(() -> showShareDialog());
        }

        @JavascriptInterface
        public void ShowPic(String picString, String picArrays) {
            try {
                // picArrays is a comma-separated list; with an empty list the page's call does
                // nothing.
                if (TextUtils.isEmpty(picArrays)) {
                    return;
                }
                // For picArrays "a.jpg,b.jpg" and picString "b.jpg" the pager opens at index 1.
                String[] split = picArrays.split(",");
                ArrayList<String> picItems = new ArrayList<>();
                for (String pathString : split) {
                    picItems.add(pathString);
                }
                int index = indexOfItem(picString, picItems);
                Common.openImagePager(PayCertificateWebActivity.this, index, picItems, true);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private void showShareDialog() {
        new DialogManage().showShareMusicDialog(this, new ShareDialogInterNew() {
            @Override
            public void shareMedia(int medium) {
                int shareChannel;
                if (shareUrl.contains("zs.html?") || shareUrl.contains("xszs.html?")) {
                    shareChannel = 28;
                } else {
                    shareChannel = 29;
                }
                // With a share setting for the channel, the page is shared as a cropped
                // screenshot; otherwise shareUrl and title are shared as a web page.
                if (ShareManage.hasShareSetting(PayCertificateWebActivity.this, shareChannel)) {
                    SetWallPaperTask setWallPaperTask = new SetWallPaperTask();
                    // Parameters are passed in the order medium, then channel, which is the order
                    // doInBackground reads them.
                    setWallPaperTask.executeOnExecutor(Executors.newCachedThreadPool(), medium, shareChannel);
                } else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareWebPageWithType(PayCertificateWebActivity.this, medium, shareChannel, shareUrl, title, 0, 0);
                }
            }

            @Override
            public void shareCancel() {


            }

            @Override
            public void onShareStart() {
                // Passing -1 as medium makes onPostExecute take the publish branch instead of
                // sharing the bitmap.
                SetWallPaperTask setWallPaperTask = new SetWallPaperTask();
                setWallPaperTask.executeOnExecutor(Executors.newCachedThreadPool(), -1, -1);
            }

            @Override
            public void onShareDismiss() {

            }

        }, true);
    }

    /**
     * Captures the WebView on the UI thread, saves it as a JPEG in the background, then shares the
     * bitmap or opens DynamicPulishActivity with the image. The field defaults are replaced by the
     * execute parameters.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {

        private boolean success = true;
        private int medium = 0, shareChannel = 28;

        public SetWallPaperTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The drawing cache is read here because onPreExecute runs on the UI thread, where
                // the view may be drawn.
                webView.setDrawingCacheEnabled(true);
                webView.buildDrawingCache();
                Bitmap drawingCache = webView.getDrawingCache();
                int screenWidth = Utils.getScreenSize(PayCertificateWebActivity.this).x;
                //按屏幕宽度折算截图高度
                int drawHeight = (int) (screenWidth / 1080.0 * 1527.0);
                // With a screen width of 720 the target height is 720 / 1080 × 1527 = 1018. If the
                // cache is only 900 tall, 90% of that, 810, is used instead, so the crop never
                // exceeds the bitmap.
                if (drawingCache.getHeight() <= drawHeight) {
                    drawHeight = (int) (drawingCache.getHeight() * 0.9);
                }
                // Crops from the top-left at full cache width. If capture throws, screenshot keeps
                // its previous value, and doInBackground stops only when that value is null.
                screenshot = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawHeight);
                webView.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                medium = params[0];
                shareChannel = params[1];
                if (null == screenshot) {
                    success = false;
                    return false;
                }

                // From API 29 the JPEG goes to the path PathUtil.getTempApkPath returns, and on
                // earlier versions to the download image dir. It is saved at quality 80 under a
                // timestamped name.
                if (Build.VERSION.SDK_INT >= 29) {
                    imagePath = BitmapUtil.saveJpeg(screenshot, PathUtil.getTempApkPath(PayCertificateWebActivity.this),
                            "pay_certificate" + System.currentTimeMillis() + ".jpg",
                            80);
                } else {
                    imagePath = BitmapUtil.saveJpeg(screenshot, PathUtil.getDownloadImageDir(),
                            "pay_certificate" + System.currentTimeMillis() + ".jpg",
                            80);
                }
                success = true;
                // When the save returns a path, the bitmap is also inserted into MediaStore and a
                // media scan is broadcast for the file.
                if (!TextUtils.isEmpty(imagePath)) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, imagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(imagePath)));
                    sendBroadcast(intent);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // On failure the screenshot is recycled and the task reports false.
                if (screenshot != null) {
                    screenshot.recycle();
                }
                success = false;
                return false;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Reads the success field rather than the result parameter; both are set together
                // in doInBackground.
                if (success) {
                    // A negative medium comes from onShareStart and opens the publish screen with
                    // the saved image as its media item. A medium of 0 or more shares the
                    // screenshot bitmap on that channel.
                    if (medium < 0) {
                        List<MediasItem> mediaItems = new ArrayList<MediasItem>();
                        MediasItem item = new MediasItem();
                        item.setItemId("certificate");
                        item.setMediaType(1);
                        item.setMediaPath(imagePath);
                        item.setThumbnailPath(imagePath);
                        item.size = FileUtil.getFileSize(imagePath) + "";
                        mediaItems.add(item);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", item);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivityWithBundle(PayCertificateWebActivity.this, DynamicPulishActivity.class, bundle);

                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareBitmap(PayCertificateWebActivity.this, medium, shareChannel, screenshot, 0, 0);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 页面打开
     *
     * @param context : 上下文
     * @param title   :页面Title
     * @param loadUrl :加载URL
     * @param shareUrl :分享URL
     **/
    public static void start(Context context, String title, String loadUrl, String shareUrl, boolean needConllection, boolean needShare) {
        // Uses a fixed share channel of 20 for the web_share_type extra.
        startWithType(context, title, loadUrl, shareUrl, 20, needConllection, needShare);
    }

    /**
     * Writes the extras under the keys initData reads.
     */
    public static void startWithType(Context context, String title, String loadUrl, String shareUrl, int shareChannel, boolean needConllection, boolean needShare) {
        Bundle bundle = new Bundle();
        bundle.putString("web_title_name", title);
        bundle.putString("web_load_url", loadUrl);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_conllection", needConllection);
        bundle.putBoolean("web_need_share", needShare);
        bundle.putInt("web_share_type", shareChannel);
        Intent intent = new Intent(context, PayCertificateWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish its callback. The
        // screenshot and saved file are then released once the share screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            if (null != screenshot) {
                screenshot.recycle();
                screenshot = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(imagePath)) {
                File downloadFile = new File(imagePath);
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The system back key steps back through WebView history without the LIGHT_URL rule
            // that canGoBackInPage applies to the title-bar back button.
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.title_back, R.id.title_close, R.id.title_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The title-bar back button goes back in the page if canGoBackInPage allows it,
                // and finishes otherwise; close always finishes.
                if (canGoBackInPage()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_close:
                finish();
                break;
            case R.id.title_img2:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (webView != null) {

                // CookieManager is a process-wide singleton, so this clears cookies for every
                // WebView in the app, not just this page.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                // Clients are removed and JavaScript disabled before destroy so late callbacks
                // don't touch views that unbind is about to clear.
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                // Nulling the field stops later code, such as onProgressChanged, from touching the
                // destroyed WebView.
                webView = null;

            }
            ButterKnife.unbind(this);
            try {
                if (null != screenshot) {
                    screenshot.recycle();
                    screenshot = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

        try {
            // Removes the JPEG saved for sharing if onActivityResult has not already deleted it.
            if (!TextUtils.isEmpty(imagePath)) {
                File downloadFile = new File(imagePath);
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; only initWebView runs here,
        // reapplying the WebView settings and clients.
        setIntent(intent);
        initWebView();
    }

    private void initEvent() {
    }
}
