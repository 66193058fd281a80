/*
 * Shows the practice-rules page from HttpConstant.XIUXING_SM_URL in an X5 WebView. The title comes
 * from the "titleName" extra, and the back button closes the screen.
 */
package britenex.buddha.temple;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.manage.DialogManage;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 修行规则: the practice rules page, titled with the "titleName" extra.
 */
public class TempleWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("titleName"));
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are switched on for the page's scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // SSL errors are handed, with their handler, to a DialogManage dialog instead of
                // the default handling.
                new DialogManage().showX5SslErrorDialog(TempleWebActivity.this, sslErrorHandler);
            }
        });
        webView.loadUrl(HttpConstant.XIUXING_SM_URL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroyed and nulled when the activity goes, so the WebView's resources are released
            // with it.
            webView.destroy();
            webView = null;
        }
    }
}
