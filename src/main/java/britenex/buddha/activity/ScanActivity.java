/*
 * Shows a QR scanning screen and returns what it reads to the caller. onCreate binds the title
 * bar, asks for camera and storage permission and puts a CaptureFragment with a custom camera
 * layout into the container. The fragment reports through analyzeCallback, which in both outcomes
 * ends the activity with RESULT_OK and a bundle whose result_type tells success (1, with the
 * decoded text) from failure (2, with an empty string).
 */
package britenex.buddha.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫码界面
 * 扫一扫二维码
 */

public class ScanActivity extends BaseActivity{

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

    /**
     * Replaced with a new instance each time initData runs.
     */
    private CaptureFragment captureFragment;

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                // Both title images are hidden in initView, so their cases do nothing.
                break;
            case R.id.title_img2:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        initView();
        // A grant calls initData too, in addition to the direct call on the next line, and each
        // call replaces the container's fragment with a new one.
        requestCameraPermission();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    private void initView(){
        // setText takes the string resource id directly.
        mTitleName.setText(R.string.scan_title);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData(){
        /**创建二维码扫描界面，这里只是扫描界面的Fragment*/
        captureFragment = new CaptureFragment();
        /**
         * 替换我们的扫描控件
         */
        CodeUtils.setFragmentArgs(captureFragment, R.layout.view_scan_camera);
        //设置扫码回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace removes any fragment already in the container, so repeated calls leave a single
        // scanner there.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * 动态权限
     */
    private void requestCameraPermission() {
        // Asks for camera and storage together; a grant sets up the scanner and a denial only
        // shows a short toast, with no further setup.
        GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (isGranted) {
                    initData();
                } else {
                    Toast.makeText(ScanActivity.this, getString(R.string.user_forbid_camera_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            // Failure still reports RESULT_OK, so callers must read result_type, 2 here, to see
            // that nothing was decoded.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            // Finishing hands the bundle back to the activity that started this one for a result.
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // Success sends result_type 1 with the decoded text under result_string; the bitmap is
            // not passed back.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);

            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);

            ScanActivity.this.finish();
        }
    };

    private void initEvent(){

    }
}
