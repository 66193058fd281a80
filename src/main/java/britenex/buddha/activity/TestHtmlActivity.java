/*
 * Shows a fixed page in a Tencent WebView under a trimmed title bar and lets the user capture the
 * visible page as an image to share. onCreate inflates the layout, binds views, hides unused title
 * controls, then configures the WebView and loads the page. Tapping share opens a share dialog,
 * and choosing a target runs SetWallPaperTask. That task snapshots the WebView on the UI thread,
 * saves and registers a JPEG in the background, then either shares the bitmap or opens the publish
 * screen. webViewBitmap and savedImagePath are activity fields that the task writes and reads back
 * across its steps.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TestHtmlActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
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
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.share)
    TextView share;

    /**
     * Snapshot of the WebView taken in onPreExecute. It stays null until a capture succeeds and is
     * used by both the background save and the final share.
     */
    private Bitmap webViewBitmap;
    /**
     * Path returned by BitmapUtil.saveJpeg. It is used for the media-scan broadcast and as the
     * media and thumbnail path when the publish screen opens.
     */
    private String savedImagePath;

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings webSettings = webView.getSettings();//控制网页加载
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setCacheMode(2);//不使用缓存
        //自适应屏幕
        webSettings.setSupportZoom(true);
        // Together with setSupportZoom, lets a page wider than the screen open zoomed out to fit
        // its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);        //控制图片加载
        webSettings.setSupportMultipleWindows(false);      //不支持多窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page pull in http images but not http scripts. It
            // is only set from Lollipop, the first level where this setting exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //拦截shouldOverrideUrlLoading加载的部分url
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the loading indicator once a page completes. The share task shows the same
                // indicator, so both paths end up here or in onPostExecute.
                dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the connection on any certificate error, so such a page does
                // not load.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null url leaves it to the WebView's default handling.
                if (url == null) return false;
                try {
                    // URLs with one of these app schemes go out as an ACTION_VIEW intent and the
                    // activity finishes. If no app accepts the intent, startActivity throws and
                    // the catch returns true, so the current page simply stays.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto://") || url.startsWith("tel://") ||
                            url.startsWith("dianping://") || url.startsWith("tbopen://") || url.startsWith("openapp.jdmobile://") ||
                            url.startsWith("tmast://")) {
                        //交给外部应用打开
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent2);
                        finish();
                        return true;
                    }
                } catch (Exception e) {
                return true; //没有安装该app时，自己处理，不响应
            }
                // Every other url, plain http and https included, loads in this same WebView
                // rather than in an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("http://soft.imtt.qq.com/browser/tes/feedback.html");
    }

    private void initView() {
        // The title bar comes from a shared layout. This screen hides the extra icons, the
        // right-hand text and the second title, and leaves the rest as the layout sets them.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_html);
        ButterKnife.bind(this);

        // initView and initData both use bound fields, so they must follow ButterKnife.bind.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空网页
        if (webView != null) {
            // CookieManager is a process-wide instance, so these calls clear session and stored
            // cookies for every web view in the app, not only this one.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Detaching the clients before destroy keeps callbacks such as onPageFinished from
            // reaching an activity that is finishing.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            // Later null checks on webView can then tell that the view has been torn down.
            webView = null;
        }
    }

    @OnClick(R.id.share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                DialogManage dialogManage = new DialogManage();
                dialogManage.showShareDialogNew(TestHtmlActivity.this, new ShareDialogInterf() {
                    @Override
                    public void shareCancel() {
                    }

                    @Override
                    public void shareMedia(int mediaCode) {
                        // Each choice starts a fresh task on a new cached thread pool. The array
                        // fills params in order, so targetType = mediaCode, shareSize = 0 and
                        // actionType = 2. With actionType 2 the wallpaper step is skipped.
                        // onPostExecute then opens the publish screen if mediaCode is negative and
                        // shares the bitmap otherwise.
                        SetWallPaperTask actionTask = new SetWallPaperTask();
                        actionTask.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{mediaCode, 0, 2});
                    }
                }, true);
                break;
        }
    }

    /**
     * Works in three steps: onPreExecute captures the page on the UI thread, doInBackground saves
     * the JPEG and can set it as wallpaper, and onPostExecute reports the outcome or shares.
     * Params are read as target, share size and action, in that order.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {

        /**
         * onPostExecute reads this field, not its result argument. doInBackground leaves the two
         * equal on every return.
         */
        private boolean success = true;
        private int actionType = 0; // 操作类型。 0=设置背景。1=下载到本地
        /**
         * A value below zero selects the publish screen in onPostExecute. Any other value goes to
         * ShareManage as the share target.
         */
        private int targetType = 0;
        private int shareSize = 40;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // The capture runs here because onPreExecute is on the UI thread, where the view
                // can be drawn into its cache. A failure is reported and leaves webViewBitmap
                // unchanged, and doInBackground then checks it.
                webView.setClipToPadding(true);
                webView.setDrawingCacheEnabled(true);
                webView.buildDrawingCache();
                // The bitmap is built from the drawing cache before caching is switched off again.
                webViewBitmap = Bitmap.createBitmap(webView.getDrawingCache());
                webView.setDrawingCacheEnabled(false);
                webView.setClipToPadding(false);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                // Fewer than three params throws here, and the outer catch turns that into a
                // failed run.
                targetType = params[0];//分享目标
                shareSize = params[1];
                actionType = params[2];

                // Without a snapshot there is nothing to save, share or set, so the task fails at
                // once.
                if (webViewBitmap == null) {
                    success = false;
                    return false;
                }

                //保存到图库
                savedImagePath = BitmapUtil.saveJpeg(webViewBitmap, PathUtil.getDownloadImageDir(), "fotang.jpg", 80);
                if (!TextUtils.isEmpty(savedImagePath)) {
                    // Runs only when saveJpeg returned a path. insertImage also stores the bitmap
                    // in the MediaStore, and the scan broadcast asks the media scanner to index
                    // the saved file.
                    MediaStore.Images.Media.insertImage(getContentResolver(), webViewBitmap, savedImagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(savedImagePath));
                    intent.setData(uri);
                    TestHtmlActivity.this.sendBroadcast(intent);//这个广播的目的就是更新图库
                    success = true;
                }


                // Only actionType 0 sets the wallpaper. The call from onViewClicked passes 2, so
                // that run skips this block.
                if (actionType == 0) {
                    //开始设置
                    if (webViewBitmap != null) {
                        try {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(TestHtmlActivity.this);
                            int desiredMinimumHeight = wallpaperManager.getDesiredMinimumHeight();
                            int desiredMinimumWidth = wallpaperManager.getDesiredMinimumWidth();
                            // Asks for a wallpaper size that matches the snapshot's own width and
                            // height before setting it.
                            wallpaperManager.suggestDesiredDimensions(webViewBitmap.getWidth(), webViewBitmap.getHeight());
                            wallpaperManager.setBitmap(webViewBitmap);
                            wallpaperManager.getDesiredMinimumHeight();
                            wallpaperManager.getDesiredMinimumWidth();
                            success = true;
                        } catch (Exception ex) {
                            ExCatch.catchUpLoad(ex);
                            success = false;
                        }
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // On an unexpected failure the snapshot is recycled, which frees its pixels.
                if (webViewBitmap != null)
                    webViewBitmap.recycle();
                success = false;
                return false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();
                // actionType picks the outcome: 0 and 1 only show a toast, and any other value
                // shares. On failure only action 1 shows a message, so a failed share or wallpaper
                // run just hides the loading indicator.
                if (success) {
                    if (actionType == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (actionType == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        if (targetType < 0) {
                            // A negative target opens the publish screen with the saved JPEG as a
                            // single item of media type 1, passed under the key media_result.
                            List<MediasItem> list = new ArrayList<>();
                            MediasItem item = new MediasItem();
                            item.setItemId("certificate");
                            item.setMediaType(1);
                            item.setMediaPath(savedImagePath);
                            item.setThumbnailPath(savedImagePath);
                            // size holds the saved file's size, read from its path and turned into
                            // a string.
                            item.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                            list.add(item);
                            Bundle mediaBundle = new Bundle();
                            mediaBundle.putSerializable("media_result", item);
                            mediaBundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivityWithBundle(TestHtmlActivity.this, DynamicPulishActivity.class, mediaBundle);
                        } else {
                            ShareManage shareManage = new ShareManage();
                            // Shares the in-memory snapshot, not the saved file, to the chosen
                            // target with the shareSize taken from params.
                            shareManage.shareBitmap(TestHtmlActivity.this, targetType, shareSize, webViewBitmap, 27, 0);
                        }
                    }

                } else {
                    if (actionType == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }

        }

    }
}
