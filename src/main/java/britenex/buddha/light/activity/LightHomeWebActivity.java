/*
 * Shows the lamp-offering home page in an X5 web view under a title bar, with a native button that
 * opens a chooser of offering items. onCreate binds views, registers on EventBus, configures the
 * web view, loads the home URL and asks LightItemPresenter for the item list. The presenter
 * answers through showList, showEmpty or showNoNetwork, which show or hide the button. Clicks
 * route through onViewClicked to the more-options dialog, the chooser or login. The page calls
 * back through the JSObject bridge, and both that bridge and a type-80 bus event reload the home
 * URL once the user is logged in. onDestroy tears the web view down and unregisters from the bus.
 */
package britenex.buddha.light.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：供灯首页
 */
public class LightHomeWebActivity extends BaseActivity implements ILightListV
{
    /**
     * Holds the URL last passed to loadUrl by loadHomeUrl. onReceivedHttpError compares each
     * failing request's URL against it, so only errors for the main page are logged. It starts
     * empty, so no request matches before the first load.
     */
    private String currentUrl = "";
    /**
     * A new dialog is built on every showMoreDialog call. Its button listeners reach it through
     * this field in order to dismiss it.
     */
    private GCDialog moreDialog;
    /**
     * Reassigned on each showChooseDialog call. The item listener dismisses whichever instance the
     * field holds when the selection happens.
     */
    private LightChooseDialog chooseDialog;
    /**
     * Created near the end of initData. If an earlier step in that method throws, this field stays
     * null.
     */
    private LightItemPresenter presenter;
    /**
     * These fields are package-private so that the generated ViewBinder in the same package can
     * assign them.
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donate_home_webview)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.light_home_btn)
    TextView mLightHomeBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ButterKnife.bind must run before initView and initData because both use bound fields.
        // The EventBus registration here is matched by the unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_home_web, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }
    
    private void initEvent()
    {
    
    }
    
    private void initView()
    {
        // The first title image and the text are hidden, and the second image becomes the "more"
        // icon. Its click opens showMoreDialog through onViewClicked.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.more_black);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.light_home));
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private void initData()
    {
        // The whole setup shares one try block. Any exception skips the remaining steps, including
        // presenter creation and the list request, and is reported through ExCatch.catchUpLoad.
        try
        {
            // Connectivity is checked only once, here, to choose between the error image and the
            // web view. There is no early return, so the home URL is still loaded when offline,
            // and this visibility is not updated later.
            if (Common.isNetworkAvailable(this)) {
                mWebError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                mWebError.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            // 软键盘弹出时平移窗口
            getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // 将JS的打开开启
            mWebView.getSettings().setJavaScriptEnabled(true);
            
            // 优先使用缓存:
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 支持DOM storage API
            mWebView.getSettings().setDomStorageEnabled(true);
            // 设置可以支持缩放
            mWebView.getSettings().setSupportZoom(true);
            //扩大比例缩放
            mWebView.getSettings().setLoadWithOverviewMode(true);
            //允许加载网络图片
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
            // subresources, such as images, instead of blocking all mixed content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Page scripts reach the bridge as window.JSObject and can call only its
            // @JavascriptInterface methods. Bridge calls can arrive off the main thread, which is
            // why GetRewardAndStrMessage hops to the UI thread.
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");
            // 它的功能可以帮助WebView处理一些页面控制和请求通知
            mWebView.setWebViewClient(new WebViewClient()
            {
            
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError e)
                {
                    super.onReceivedError(webView, request, e);
                    // Both branches only log, differing in their text: one for error code -1 or
                    // the unknown-network description, one for everything else. Neither changes
                    // the UI, so a failed load leaves whatever the web view shows.
                    if (e.getErrorCode() == -1 || e.getDescription().equals("net::net::<unknown>"))
                    {
                        Log.d(TAG, "" + e.getDescription() + e.getErrorCode() + "空白页");
                    }
                    else
                    {
                        Log.d(TAG, "204" + e.getDescription() + e.getErrorCode() + "空白页");
                    }
                }
            
                @Override
                public void onReceivedHttpError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceResponse errorResponse)
                {
                    int statusCode = errorResponse.getStatusCode();
                    // Status codes from 401 to 600 qualify, and 400 itself does not. A qualifying
                    // error for a subresource, such as a 404 for an image, returns early without
                    // calling super. A 500 for currentUrl is logged and then passed to super.
                    // Codes outside the range go straight to super.
                    if (statusCode > 400 && statusCode <= 600)
                    {
                        String url = request.getUrl().toString();
                        if (!url.equals(currentUrl)) return;
                        Log.d(TAG, "218statusCode:" + statusCode + "空白页");
                    }
                    super.onReceivedHttpError(view, request, errorResponse);
                }
                
                @Override
                public void onReceivedSslError(
                    WebView webView,
                    SslErrorHandler sslErrorHandler,
                    SslError sslError)
                {
                    // super is not called. The choice to proceed or cancel is left to the dialog,
                    // which receives the handler; until the user answers, the load waits.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showX5SslErrorDialog(LightHomeWebActivity.this, sslErrorHandler);
                }
            
            });
            
            // 显示加载进度
            mWebView.setWebChromeClient(new WebChromeClient()
            {
            
                @Override
                public void onProgressChanged(WebView webView, int newProgress)
                {
                    super.onProgressChanged(webView, newProgress);
                    try
                    {
                        ProgressBar progressBar = mProgressBar;
                        if (progressBar != null)
                        {
                            // At 100 the bar is hidden; any other value shows it and sets its
                            // progress. The null check covers callbacks that arrive after unbind
                            // has cleared mProgressBar in onDestroy.
                            if (newProgress == 100)
                            {
                                progressBar.setVisibility(View.GONE);
                            }
                            else
                            {
                                progressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
            loadHomeUrl();
            // The presenter gets this activity as its view, so the result of loadDonateList comes
            // back through showList, showEmpty or showNoNetwork. onViewClicked repeats this
            // request with the same arguments when no list is loaded yet.
            presenter = new LightItemPresenter(this, this);
            presenter.loadDonateList(468, 0);
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
    
    // 加载h5主页
    private void loadHomeUrl()
    {
        // currentUrl is assigned before loadUrl so that onReceivedHttpError matches this request.
        // The user code is appended, URL-encoded, only when logged in. Then every "p=" is replaced
        // with "p=" plus the channel code. String.replace rewrites all occurrences: with channel
        // "c7", "?app=1&p=" becomes "?app=c71&p=c7".
        currentUrl = HttpConstant.GD_INDEX_URL;
        if (UserInfo.isLogin())
        {
            currentUrl += URLEncoder.encode(MainApplication.userInfo.getCode());
        }
        String oldChart = "p=";
        String newChart = "p=" + PackageJudgeUtil.getChannelCode(this);
        currentUrl = currentUrl.replace(oldChart, newChart);
        mWebView.loadUrl(currentUrl);
    }
    
    private void showChooseDialog()
    {
        try
        {
            // The dialog shows the presenter's current list, and the selected position indexes
            // that same list. The list must therefore not change between showing the dialog and
            // the selection.
            chooseDialog = new LightChooseDialog(this, presenter.getList());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback()
            {
                @Override
                public void onItemSelected(int position)
                {
                    // Login is checked again when an item is picked. If logged out, the user is
                    // sent to login and the dialog stays open. This listener runs after
                    // showChooseDialog has returned, so its try block does not catch exceptions
                    // from here, such as the Serializable cast.
                    if(!UserInfo.isLogin()){
                        startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The chosen item is passed to LightEditActivity under the key
                    // "light_pay_item" and must implement Serializable.
                    bundle.putSerializable("light_pay_item",(Serializable)presenter.getList().get(position));
                    ActivityUtil.startActivityWithBundle(LightHomeWebActivity.this,LightEditActivity.class,bundle);
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.show();
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
    
    // 弹出更多内容对话框
    private void showMoreDialog()
    {
        moreDialog = new GCDialog(this)
            .loadLayout(R.layout.gcdialog_light_more)
            .setGCCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.light_btn1, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Each of the three buttons dismisses the dialog first, then requires login.
                    // Button 1 opens the user's records, button 2 opens coupons, and button 3
                    // opens the daily-reward page.
                    moreDialog.dismissCancel();
                    if (!UserInfo.isLogin())
                    {
                        startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    else
                    {
                        startActivity(new Intent(LightHomeWebActivity.this, LightMyRecordActivity.class));
                    }
                }
            }).setOnClickListener(R.id.light_btn2, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    moreDialog.dismissCancel();
                    if (!UserInfo.isLogin())
                    {
                        startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                        return;
                    }
                    else
                    {
                        startActivity(new Intent(LightHomeWebActivity.this, LightCouponActivity.class));
                    }
                }
                
            }).setOnClickListener(R.id.light_btn3, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    moreDialog.dismissCancel();
                    if (!UserInfo.isLogin())
                    {
                        Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(LightHomeWebActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT)
                            .show();
                    }
                    else
                    {
                        // The moment the daily-reward page is opened is stored under this key.
                        // This block only writes the value.
                        SpUtil.putLong2(LightHomeWebActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                        // The URL is built like loadHomeUrl's, but the user code is always
                        // appended because this branch requires login. The same replace-all
                        // rewrite of "p=" applies.
                        String url = HttpConstant.GET_REWARD_NEW_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                        String oldChart = "p=";
                        String newChart = "p=" + PackageJudgeUtil.getChannelCode(LightHomeWebActivity.this);
                        url = url.replace(oldChart, newChart);
                        WebCommonActivity.openWebPage(LightHomeWebActivity.this, getString(R.string.light_reward_everyday), url,true,false);
                    }
                }
                
            });
        moreDialog.show();
    }
    
    @OnClick({ R.id.title_back, R.id.title_img2,R.id.light_home_btn })
    public void onViewClicked(View view)
    {
        // Butterknife's generated binder routes these three ids here.
        switch (view.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
            case R.id.light_home_btn:
                // The item button needs login. With a loaded, non-empty list it opens the chooser;
                // otherwise it requests the list again, and showList then only makes the button
                // visible, so the user taps again.
                if (!UserInfo.isLogin())
                {
                    startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                    Toast.makeText(LightHomeWebActivity.this,
                        getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(presenter!=null && presenter.getList()!=null && presenter.getList().size()>0){
                    showChooseDialog();
                }else{
                    presenter.loadDonateList(468, 0);
                }
                break;
        }
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that Umeng share or login flows returning to
        // this activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    
    // 与网页交互
    public class JSObject
    {
        private Context context;
        
        public JSObject(Context context)
        {
            this.context = context;
        }
        
        @JavascriptInterface
        public void GetRewardAndStrMessage(final int RewardID, final String message)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + RewardID);
                        onRewardResult (RewardID, message);
                        if (UserInfo.isLogin())
                        {
                            loadHomeUrl();
                        }else{
                            startActivity(new Intent(LightHomeWebActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }
                    }
                    catch (Exception e)
                    {
                        ExCatch.catchUpLoad(e);
                    }
                }
            });
        }
    }
    
    private void onRewardResult(int id, String value){
        mWebView.post(new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
    }
    
    @Override
    protected void onDestroy()
    {
        // The web view is reloaded, emptied, destroyed and nulled. unbind then clears every bound
        // field. All of this shares one try block, so an exception during web view teardown also
        // skips the unbind and EventBus unregister calls.
        super.onDestroy();
        try
        {
            if (mWebView != null)
            {
                mWebView.reload();
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        }
        catch (Exception ex)
        {
            ExCatch.catchUpLoad(ex);
        }
    }
    
    /**
     * Without a threadMode, EventBus delivers on the posting thread whatever the method is named.
     * loadHomeUrl therefore runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage)
    {
        try
        {
            // Only messages of type 80 act, and only while logged in. Any other type is ignored.
            if (80 == eventBusMessage.getType())
            {
                if (UserInfo.isLogin())
                {
                    loadHomeUrl();
                }
            }
        }
        catch (Exception ex)
        {
            ExCatch.catchUpLoad(ex);
        }
    }
    
    @Override
    public void showList(List<LightItemInfoBean> infoBeans, boolean isRefresh)
    {
        try
        {
            // The arguments are ignored, and the first item of the presenter's own list is marked
            // selected. With an empty list, get(0) throws, the exception is caught, and the button
            // stays hidden.
            TextView btnView = mLightHomeBtn;
            if (btnView != null)
            {
                presenter.getList().get(0).setSelected(true);
                btnView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
    
    @Override
    public void showEmpty()
    {
        try
        {
            // An empty result hides the button. The null check covers calls that arrive after
            // unbind.
            TextView btnView = mLightHomeBtn;
            if (btnView != null)
            {
                btnView.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
    
    @Override
    public void showNoNetwork()
    {
        try
        {
            // With no network the button is hidden, just as for an empty list. A later tap cannot
            // happen until a new showList makes the button visible again.
            TextView btnView = mLightHomeBtn;
            if (btnView != null)
            {
                btnView.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }
}
