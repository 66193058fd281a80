/*
 * Shows the result screen after a donation payment and offers follow-up actions. initData reads a
 * donation type id and a result id from the launching intent. Those two ints build the certificate
 * URL, and the result id also goes into the share link. The back arrow and title close the screen,
 * the certificate button opens a web page, the release button starts ReleasePoolActivity, and the
 * share button opens a dialog whose chosen platform triggers the share. onDestroy cancels
 * countDownTimer if one was set.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.pool.activity.ReleasePoolActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class DonatePaysSuccessActivity extends BaseActivity {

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
    @Bind(R.id.check_certificate_btn)
    TextView mCheckCertificateBtn;
    @Bind(R.id.go_to_release_btn)
    Button mGoReleaseBtn;
    @Bind(R.id.time_cut_down_tv)
    TextView mTimeCutDownTv;
    private CountDownTimer countDownTimer;
    /**
     * Overwritten each time a share platform is picked in the dialog.
     */
    private String shareUrl = "";

    /**
     * Filled from intent extras in initData; read when the certificate or share actions run.
     */
    private int donateTypeId,donateResultId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_pay_success, true);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from unbinding or timer cancellation are reported through ExCatch instead of
        // escaping onDestroy.
        try {
            ButterKnife.unbind(this);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.donate_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initData(){
        // Missing extras fall back to 300 for the type id and 0 for the result id; Integer.valueOf
        // is unboxed straight back to int, so the value is unchanged.
        donateTypeId = Integer.valueOf(getIntent().getIntExtra("donate_type_id", 300));
        donateResultId = Integer.valueOf(getIntent().getIntExtra("donate_result_id", 0));
    }


    @OnClick({R.id.title_back, R.id.check_certificate_btn, R.id.go_to_release_btn, R.id.go_to_share_btn
            , R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // Falls through to the back case, so tapping the title also closes the screen.
            case R.id.title_name:
                DonatePaysSuccessActivity.this.finish();
                break;
            case R.id.go_to_share_btn://分享
                share();
                break;
            case R.id.check_certificate_btn://查看证书
                // Same scheme as the history list: the type id is appended, then every "id=" gets
                // the result id after it, so a missing result extra yields "id=0".
                String detailUrl = HttpConstant.ZS_URL + donateTypeId;
                detailUrl = detailUrl.replace("id=", "id=" + donateResultId);
                PayCertificateWebActivity.start(this, getString(R.string.certificate), detailUrl, "", false, true);
                break;
            case R.id.go_to_release_btn://去放生
                Intent intent = new Intent(this, ReleasePoolActivity.class);
                DonatePaysSuccessActivity.this.startActivity(intent);
                break;
        }

    }

    private void share() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int type) {
                // Each query placeholder is filled by replace: every "p=" becomes "p=100", every
                // "uc=" gets the current user's code and every "id=" gets the result id;
                // MainApplication.userInfo must already be set or getCode fails.
                String url = HttpConstant.GZFT_URL.replace("p=", "p=100").replace("uc=", "uc="+MainApplication
                        .userInfo.getCode()).replace("id=", "id="+donateResultId);
                shareUrl = url;
                ShareManage shareManage = new ShareManage();
                // type is the platform chosen in the dialog and is passed through unchanged,
                // together with the link just built and the result id.
                shareManage.shareWithThumbNoOffset(DonatePaysSuccessActivity.this,type,38, shareUrl,"祈福修行，功德人生","爱出者爱返，福往者福来；积小善，成大爱；快来和我一起行善积德，广种福田吧！",38,donateResultId);
            }

            @Override
            public void shareCancel() {

            }
        },true);
    }


}
