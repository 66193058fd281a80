/*
 * Shows a titled web page whose title and URL come from the launching intent. onCreate binds the
 * views; initView then reads the extras and hides the extra title-bar views, and initData
 * configures the WebView and loads the URL. That order matters because initData loads the url
 * field that initView fills. Tapping the back icon or the title closes the screen.
 */
package britenex.buddha.webView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProtocloActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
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
    @Bind(R.id.web_view)
    WebView webView;
    private String protocolTitle = "";
    private String url ="";


    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Serves cached copies even when they have expired, and goes to the network only when
        // nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置 缓存模式
        webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webView.getSettings().setSupportZoom(true);// setSupportZoom 是webview放大缩小 ，默认为true //真 为支持缩放 假 不支持缩放
        webView.getSettings().setLoadWithOverviewMode(true);// setLoadWithOverviewMode 是webview全屏铺满手机屏幕,默认为false
        webView.getSettings().setBlockNetworkImage(false);// 是否显示网络图像
        webView.getSettings().setSupportMultipleWindows(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式，不加载http脚本
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(url);
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing key, which replaces the empty defaults. A
            // null title then shows as empty text.
            protocolTitle = intent.getStringExtra("user_protocol");
            url = intent.getStringExtra("url");
        }

        titleName.setText(protocolTitle);

        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protoclo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both ids fall through to finish, then on to the default's break.
        switch (view.getId()) {
            case R.id.title_back:
        case R.id.title_name:
            finish();
        default:
            break;
        }
    }
}
