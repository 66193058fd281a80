/*
 * Shows an article page in a WebView added at runtime, under a title bar whose more menu offers
 * collect and share. onCreate binds views and builds the WebView; setupWebView then reads id,
 * title and URL from the intent, loads the page and installs a client, and onNewIntent reruns it.
 * A tapped link loads in place, and its number after the last '=' goes to a background task that
 * rewrites newsId, titleName and newsTypeId, so later collect and share use that article. Page
 * scripts can call ShowPic to open an image pager. onDestroy cancels tasks and tears down the
 * WebView and cookies.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class DepthWebActivity extends BaseActivity {

    /**
     * Bound in onCreate by ButterKnife.bind and released in onDestroy by ButterKnife.unbind.
     */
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
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.web_view_layout)
    FrameLayout webViewLayout;
    /**
     * Created in initView from the application instance and placed inside webViewLayout; onDestroy
     * destroys it and sets it to null.
     */
    private WebView webView;


    /**
     * Created in setupWebView and dismissed by the client once a page finishes loading.
     */
    private GCDialog loadingDialog;

    /**
     * Holds the most recent news fetch started from a link tap, so onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, Void> newsTask;

    /**
     * Tip dialog shown on the first collect only; its yes button just dismisses it.
     */
    private CollectionBgDialog collectionDialog;
    /**
     * Kept so onDestroy can cancel a collect request that is still running.
     */
    private AsyncTask<String, String, String> collectTask;

    /**
     * Read by collect and share. newsId and titleName start from the intent and are replaced by
     * getNews after a link tap; newsTypeId is written only by getNews, and only when the value is
     * nonzero.
     */
    public int newsTypeId;
    public int newsId;
    public String titleName;
    public String loadUrl;

    private void initEvent() {
        collectionDialog.setOnListener(new CollectionBgDialog.onListener() {
            @Override
            public void onYesClick() {
                collectionDialog.dismiss();
            }
        });
    }

    private void initView(){

        // The first title image and text are hidden, and the second image becomes the more button.
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.more_black);

        webView = new WebView(MainApplication.instance);
        webViewLayout.addView(webView);

        // Without a network the error image replaces the web layout, but setupWebView still loads
        // the page into the hidden view.
        if (Common.isNetworkAvailable(this) == true) {
            mWebError.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);

        } else {
            mWebError.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 初始化webview
     */
    private void setupWebView() {
        try {
            // This runs again from onNewIntent, so each call creates fresh dialogs, reloads the
            // more items and installs a new client on the same WebView.
            collectionDialog = new CollectionBgDialog(this);
            loadingDialog = new DialogManage().showLoadingDialog(this);
            Intent intent = getIntent();
            String[] strings = getResources().getStringArray(R.array.news_detail_more);
            moreItems = strings;
            // Missing extras give newsId 0 and a null title and URL; with no intent at all, the
            // fields keep their previous values.
            if (intent != null) {
                newsId = intent.getIntExtra("new_load_id", 0);
                titleName = intent.getStringExtra("new_title_name");
                loadUrl = intent.getStringExtra("new_load_url");
            }
            mTitleName.setText(getString(R.string.life));


            webView.loadUrl(loadUrl);//加载Url


            webView.getSettings().setJavaScriptEnabled(true); // 支持js
            webView.getSettings().setCacheMode(1);  //优先使用缓存
            webView.getSettings().setDomStorageEnabled(true); //开启 DOM storage API 功能
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);//允许加载网络图片
            webView.addJavascriptInterface(new JSObject(this), "JSObject");

            // The mixed-content setting is applied only from Lollipop on.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(2);
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Null check because the page can finish before or without a loading dialog
                    // being assigned.
                    if (loadingDialog != null) {
                        loadingDialog.dismissCancel();
                    }
                    view.getSettings().setBlockNetworkImage(false);
                }


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // Errors are only logged, never shown: code -1 or that description logs
                    // without a prefix, and every other error logs with a 204 prefix.
                    if (error.getErrorCode() == -1 || error.getDescription().equals("net::net::<unknown>")) {
                        Log.d(TAG, "" + error.getDescription() + error.getErrorCode() + "\u7a7a\u767d\u9875");
                    } else {
                        Log.d(TAG, "204" + error.getDescription() + error.getErrorCode() + "\u7a7a\u767d\u9875");
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    int statusCode = errorResponse.getStatusCode();
                    // Only statuses 401 through 600 are checked. For those, a subresource returns
                    // early and skips the super call, while the main URL is logged and then passed
                    // on; all other statuses go straight to super.
                    if (statusCode > 400 && statusCode <= 600) {  //说明是服务数据连接错误 statusCode=404之类
                        //只处理主页面的请求

                            if (request.getUrl().toString().equals(loadUrl)) {
                                Log.d(TAG, "218" + "statusCode:" + statusCode + "\u7a7a\u767d\u9875");
                            } else {
                                return;
                            }

                    }
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // The super call is skipped and the SSL handler is handed to the dialog, which
                    // is left to resolve it.
                    new DialogManage().showX5SslErrorDialog(DepthWebActivity.this, sslErrorHandler);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Example: for a link ending in ?id=42, the last piece after splitting on '='
                    // is 42, which starts getNews(42). A link with no '=' or a non-numeric tail
                    // throws, the exception is swallowed, and no fetch starts. In every case the
                    // link loads in this WebView, and returning true tells the view the load was
                    // handled here.
                    try {
                        String string = "";
                        int newsIds = 0;
                        if (!TextUtils.isEmpty(s)) {
                            string = s;
                            String[] strings = string.split("=");
                            if (strings.length > 0) {
                                String index = strings[strings.length-1];
                                newsIds = Integer.parseInt(index);
                                // Each tap runs on a new cached thread pool and replaces the task
                                // kept in newsTask.
                                newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(), newsIds);
                            }
                        }
                    }catch (Exception e){

                    }
                    webView.loadUrl(s);
                    return true;
                }
            });


        }catch(Exception ex){
            ExCatch.catchUpLoad(ex);
        }

    }

    /**
     * Registered under the name JSObject so page scripts can call ShowPic.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context context2) {
            context = context2;
        }

        @JavascriptInterface
        public void ShowPic(String currentUrl, String allUrls) {
            try {
                if(TextUtils.isEmpty(allUrls)){
                    return;
                }
                String[] urlArray = allUrls.split(",");
                ArrayList<String> urlList = new ArrayList<String>();
                for(String str:urlArray)
                {
                    urlList.add(str);
                }
                int currentIndex = indexOf(currentUrl,urlList);
                Common.openImagePager(DepthWebActivity.this,currentIndex,urlList,true);
            }catch(Exception ex){
                ExCatch.catchUpLoad(ex);
            }
        }
    }

   /**
    * Returns the index of the first exact match. A null or empty list and a missing search string
    * both give 0, so "not found" looks the same as the first item.
    */
   public int indexOf(String search,List<String> urlList){
        try {
            int index = 0;
            if(urlList == null || urlList.size() == 0){
                return index;
            }
            for (int i = 0; i < urlList.size(); i++) {
                if(urlList.get(i).equals(search)==true){
                    index = i;
                    break;
                }
            }
            return index;
        }catch(Exception ex){
            ExCatch.catchUpLoad(ex);
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to the share SDK so it can finish flows it started from the share
        // dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Filled from the news_detail_more array in setupWebView; onItemClick treats position 0 as
     * collect and 1 as share, so the array order must match.
     */
    String[] moreItems;
    @OnClick({R.id.title_back, R.id.title_img2})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2://显示更多
                PopUpManger.showMoreMenu(this, mTitleImg2, moreItems, new PopUpManger.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0://收藏
                                // A logged-in user starts the collect request, and the tip dialog
                                // appears only on the first collect, tracked by the collection_bg
                                // preference. A logged-out user is sent to login with a toast.
                                if(UserInfo.isLogin()) {
                                    collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());
                                    if(!SpUtil.getBoolean2(DepthWebActivity.this,"collection_bg")){
                                        collectionDialog.show();
                                        SpUtil.putBoolean(DepthWebActivity.this,"collection_bg",true);
                                    }
                                }else{
                                    startActivity(new Intent(DepthWebActivity.this,LoginActivity.class));
                                    Toast.makeText(DepthWebActivity.this, getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1://分享

                                ShareManage shareManage = new ShareManage();
                                // Built from the current newsId and titleName, which getNews may
                                // have replaced after a link tap.
                                ShareToDynamicItem toDynamicItem = DynamicsConstant.fromContent(
                                        DepthWebActivity.this,
                                        newsId,
                                        titleName,
                                        22);
                                shareManage.showShareDialogWithPublish(DepthWebActivity.this
                                        , toDynamicItem
                                        , newsId
                                        , titleName,new ShareManageAbstr(){});
                                break;

                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before initView adds the WebView, setupWebView needs that
        // WebView and the bound title, and initEvent needs the collection dialog that setupWebView
        // creates.
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        initView();
        setupWebView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the tasks means onPostExecute is not called on this destroyed activity;
        // removeAllCookie clears cookies for every page, not just this one.
        super.onDestroy();
        try {
            if (collectTask != null) {
                collectTask.cancel(true);
                collectTask = null;
            }
            if (newsTask != null) {
                newsTask.cancel(true);
                newsTask = null;
            }
            if(webView!=null){
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                // Clients are detached and JavaScript turned off before destroy so no further
                // callbacks reach this activity.
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so setupWebView reads the new extras; the existing WebView
        // is reused.
        setIntent(intent);
        setupWebView();
    }

    class CollectLifeRecord extends AsyncTask<String, String, String> {
        /**
         * Holds the server's error text when a collect fails, read in onPostExecute to choose the
         * message.
         */
        String error = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall aCall = MyCollection.collectLifeRecord(newsId, "");
                if (aCall != null) {
                    if ("".equals(aCall.Error)) {
                        return "10001";
                    } else {
                        error = aCall.Error;
                        return "10002";
                    }
                } else {
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if ("10001".equals(result)) {
                    Toast.makeText(
                            DepthWebActivity.this,
                            getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                } else {
                    // An already-collected error still shows success and a not-logged-in error
                    // shows its own text; any other failure shows nothing.
                    if (getString(R.string.net_collection_already_this).equals(error)) {
                        Toast.makeText(
                                DepthWebActivity.this,
                                getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                    } else if (getString(R.string.net_user_no_login).equals(error)) {
                        Toast.makeText(DepthWebActivity.this, getString(R.string.net_user_no_login), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**
     * Fetches the news by id off the UI thread and writes the results straight into the activity's
     * fields, with no UI callback. The result is turned back into JSON so its fields can be read
     * by name.
     */
    private class getNews extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            AppCall call = News.getNews(params[0]);

            if (Common.isCallSuccessful(call)) {
                Gson g = new Gson();
                String strJson = g.toJson(call.Result);
                try {
                    JSONObject strInfo = new JSONObject(strJson);
                    int newsTypeId;

                    // 缺少标题时抛出 JSONException
                    String title = strInfo.getString("Title");

                    // A missing NewsTypeId throws here, before any field is written, so the
                    // activity keeps its current values.
                    newsTypeId = strInfo.getInt("NewsTypeId");
                    // A zero type id keeps the previous newsTypeId.
                    if (newsTypeId != 0) {
                        DepthWebActivity.this.newsTypeId = newsTypeId;
                    }
                    // Reached only when both keys parse, so a response missing either leaves all
                    // three fields unchanged.
                    DepthWebActivity.this.titleName = title;
                    DepthWebActivity.this.newsId = params[0];
                } catch (JSONException e) {
                    ExCatch.catchUpLoad(e);
                }
            }
            return null;
        }
    }
}
