/*
 * Displays the server addresses the app is configured with, one per text view. onCreate inflates
 * the layout, binds the fields, then fills them from MainApplication's static URL values.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

public class WebUrlActivity extends BaseActivity {
    @Bind(R.id.main_service)
    TextView mainService;
    @Bind(R.id.html_service)
    TextView htmlService;
    @Bind(R.id.wx_service)
    TextView wxService;
    @Bind(R.id.resx_service)
    TextView resxService;
    @Bind(R.id.resx_upload_service)
    TextView resxUploadService;

    private void initView() {
        // The values are read once when the screen is created, so a later change to these statics
        // shows only after the screen opens again.
        String mainUrl = MainApplication.SERVER_URL;
        mainService.setText(mainUrl);

        String htmlUrl = MainApplication.WEB_URL;
        htmlService.setText(htmlUrl);

        String wxUrl = MainApplication.WX_URL;
        wxService.setText(wxUrl);

        String mediaUrl = MainApplication.MEDIA_CDN_URL;
        resxService.setText(mediaUrl);

        String resourceUrl = MainApplication.RESOURCE_URL;
        resxUploadService.setText(resourceUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        ButterKnife.bind(this);
        initView();
    }
}
