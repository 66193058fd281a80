/*
 * Hosts a Tencent X5 WebView that loads the blessing-send page, appending the logged-in user's
 * URL-encoded code. Script on the page calls JSObject with card share data. That data is posted to
 * the UI thread, accepted only while the current page's host matches one of two configured hosts,
 * and then opens a share dialog. onCreate binds the views, sets the title bar in initView, and
 * configures and loads the WebView in initData. onDestroy clears cookies, destroys the WebView and
 * nulls it, so share tasks that run afterwards return early.
 */
package britenex.buddha.card.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;

@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class BlessingCardWeb extends BaseActivity {

    // Built by loadHomePage from BLESS_SEND_URL plus, when logged in, the user code.
    private String url = "";
    private String logTag = "BlessingCardWeb";
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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
    @Bind(R.id.web_error)
    ImageView webError;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    private DialogUtil giveUpDialog;
    /**
     * 当前加载的祝福发送页地址
     */
    private String shareUrl = "";

    // Registered with the WebView under the name "JSObject", so page script can call its
    // @JavascriptInterface methods; the WebView runs those calls off the UI thread.
    public class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        /**
         * 网页回调，传入分享所需的数据
         */
        @JavascriptInterface
        public void GetCardAndShatrUrlAndBlessContensAndPicUrl(int CardId, String ShatrUrl, String BlessContens, String BlessImg) {
            // Exceptions are caught and reported through ExCatch rather than being thrown back
            // into the WebView's script bridge.
            try {
                postShareData(CardId, ShatrUrl, BlessContens, BlessImg);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

    }

    private void loadHomePage() {
        url = HttpConstant.BLESS_SEND_URL;
        if (UserInfo.isLogin()) {
            // The encoded code is appended directly to the constant, with no separator added here.
            url += URLEncoder.encode(MainApplication.userInfo.getCode());
        }

        webView.loadUrl(url);
    }

    /**
     * 分享
     */
    private void postShareData(int CardId, String ShatrUrl, String BlessContens, String BlessImg) {
        // Posting moves the work onto the UI thread, where the WebView and dialogs must be used.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // webView is null after onDestroy, and the host check means only pages from the
                // app's own hosts can open the share dialog.
                if (webView == null || !isOwnPage(webView.getUrl())) {
                    return;
                }
                Log.e(logTag, BlessImg + "");
                // Expects "title:description", split at the first colon; without a colon the
                // description is empty.
                String[] Bless = BlessContens.split(":", 2);
                // For example, "Happy:Peace be with you" gives title "Happy" and description
                // "Peace be with you", while "A:b:c" gives "A" and "b:c".
                showShareDialog(ShatrUrl, Bless[0], Bless.length > 1 ? Bless[1] : "", BlessImg);
            }
        });
    }
    /**
     * 判断页面是否来自本应用的站点
     */
    private boolean isOwnPage(String pageUrl) {
        // A null URL, such as when no page has loaded yet, is rejected.
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        // Hosts must be equal apart from case; a subdomain of either configured host does not
        // match.
        return host.equalsIgnoreCase(Uri.parse(MainApplication.WEB_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(HttpConstant.BLESS_SEND_URL).getHost());
    }

    /**
     * 显示分享弹出框
     */
    private void showShareDialog(final String shareUrl, final String shareTitle, final String decribe, final String shareImage) {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                // A new ShareManage for each chosen share target; the dialog passes that target as
                // type.
                ShareManage shareManage = new ShareManage();
                shareManage.shareWithImageAndTitle(BlessingCardWeb.this,
                        type, 0, shareUrl, shareTitle, decribe, shareImage,
                        33, 0);
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    public void initData() {
        try {
            // Network availability is checked once here; even when offline, the WebView is still
            // configured and loaded, only hidden behind the error image.
            if (Common.isNetworkAvailable(this)) {
                webError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                webError.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            WebSettings settings=webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(1);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadWithOverviewMode(true);
            settings.setBlockNetworkImage(false);
            settings.setSupportMultipleWindows(false);
            // 5.0解决 Mixed Content(https h5资源对 http资源引用问题)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets https pages load http images but not http scripts.
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Returning true after loading the URL in this view keeps all link navigation inside
            // this WebView and lets shareUrl be recorded for each navigation.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Substring test, so WEB_URL + "/h5/bless/send/Szhufucom?id=5" matches and any
                    // query string is kept.
                    if (url.contains(MainApplication.WEB_URL + "/h5/bless/send/Szhufucom")) {
                        shareUrl = url;
                    } else {
                        shareUrl = "";
                    }
                    view.loadUrl(url);// 加载新的url
                    return true;
                }
            });
            // Registered before loadHomePage so the object is available to the page's first load.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    try {
                        if (progressBar1 != null) {
                            if (i == 100) {
                                progressBar1.setVisibility(View.GONE);
                            } else {
                                progressBar1.setVisibility(View.VISIBLE);
                                progressBar1.setProgress(i);
                            }
                        }
                    } catch (Exception ex) {
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });
            // Loaded last, after the clients and the script object are in place, so the first
            // page's events reach them.
            loadHomePage();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.my_blessing_card));
        titleName.setText(getString(R.string.blessing_card));
        titleView.setVisibility(View.GONE);
    }


    /**
     * 放弃分享弹出框
     */
    public void showGiveUpDialog() {
        // onClick1 only dismisses the dialog; onClick2 dismisses it and closes this activity.
        giveUpDialog = new DialogUtil(BlessingCardWeb.this, getString(R.string.give_up_share), getString(R.string.cancel),
                getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and initData needs the views bound, so
        // this order is required.
        setContentView(R.layout.activity_blessing_card_web);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // CookieManager is a process-wide singleton, so this clears cookies for every X5
            // WebView in the app, not only this one.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Clients are detached before destroy so late callbacks no longer reach this activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes postShareData's posted task return early if it runs after
            // this point.
            webView = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.title_name})
    public void onViewClicked(View view) {
        // The back button and the title both close the activity; the right-hand text opens
        // MyBlessingCardWeb.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                Intent intent = new Intent(this, MyBlessingCardWeb.class);
                startActivity(intent);
                break;

        }
    }
}
