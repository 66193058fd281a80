package britenex.buddha.bless;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSendBlessLogForApiBean;
import britenex.buddha.manage.DialogManage;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 祝福详情: the page of one sent blessing ("data", a row of the bless record), titled with the
 * blessing's title (the part of its contents before ':').
 */
public class BlessDetailActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_html);
        findViewById(R.id.return_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DtoSendBlessLogForApiBean bless = (DtoSendBlessLogForApiBean) getIntent().getSerializableExtra("data");
        if (bless == null) {
            return;
        }
        if (!TextUtils.isEmpty(bless.getBlessContents())) {
            ((TextView) findViewById(R.id.title)).setText(bless.getBlessContents().split(":")[0]);
        }
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                new DialogManage().showX5SslErrorDialog(BlessDetailActivity.this, sslErrorHandler);
            }
        });
        webView.loadUrl(TextUtils.isEmpty(bless.getUrl()) ? bless.getShareUrl() : bless.getUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
