/*
 * Shows the account-safety screen with the state of the user's phone binding, real-name check and
 * role certification, and sends each row's tap to the matching screen. onCreate binds views,
 * registers with EventBus and fills the labels from MainApplication.userInfo. onResume refreshes
 * the phone and role labels, while the real-name label changes only at start or when an event
 * arrives. The certification row opens a bottom dialog of three roles, and one of them shows a tip
 * dialog instead when fan or merit thresholds are unmet. Binding and registration are undone in
 * onDestroy.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.UserTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SafetySettingAcitvity extends BaseActivity {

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
    @Bind(R.id.safety_user_mobile)
    LinearLayout mUserMobileLayout;
    @Bind(R.id.safety_mobile_state)
    TextView mStatusMobileTv;
    @Bind(R.id.safety_user_celebrity)
    LinearLayout mUserCelebrityLayout;
    @Bind(R.id.safety_user_celebrity_state)
    TextView mStatusCelebrityTv;
    @Bind(R.id.safety_user_authentication)
    LinearLayout mAuthenticationLayout;
    @Bind(R.id.safety_user_authentication_state)
    TextView mStatusAuthenticationTv;

    /**
     * Holds the latest role dialog so the option listeners can dismiss it; showDialog replaces it
     * on each call.
     */
    private Dialog roleDialog;
    /**
     * Set by showTipDialog and cleared by its button, so null means no tip is being tracked.
     */
    private GCDialog tipDialog;

    @OnClick({R.id.title_back, R.id.title_name, R.id.safety_user_mobile, R.id.safety_user_celebrity, R.id.safety_user_authentication, R.id.modify_pwd})
    public void onClick(View view) {
        // An exception from any branch is handed to ExCatch.catchUpLoad instead of escaping the
        // click.
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.title_back:
                // The back arrow and the title text both close the screen.
                case R.id.title_name:
                    finish();
                    break;
                case R.id.safety_user_mobile:
                    intent = new Intent(this, BindMobileActivity.class);
                    startActivity(intent);
                    break;
                case R.id.safety_user_celebrity:
                    // Opens the real-name screen only while no real name is recorded; after that,
                    // a tap does nothing.
                    if (!UserTypeUtil.hasRealName()) {
                        intent = new Intent(this, CelebrityActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.safety_user_authentication:
                    // The intent is built for both outcomes but started only when no user is
                    // logged in; a logged-in user gets the role dialog instead.
                    intent = new Intent(this, LoginActivity.class);
                    if (!UserInfo.isLogin()) {
                        startActivity(intent);
                        showToast(getString(R.string.no_login));
                    } else {
                        showDialog();
                    }
                    break;
                case R.id.modify_pwd:
                    intent = new Intent(this, ModifyPwdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.setting_about:   //关于页面
                    intent = new Intent(this, WebViewActivity.class).putExtra("protocolType", 8);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events reach onEventMainThread for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        // Views are bound above, so initView can set their text safely.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Type 328 is ignored, 306 closes the screen and 329 switches the real-name label to
            // its done text and highlight color; any other type does nothing, and any exception is
            // printed and swallowed.
            if (msg.getType() == 328) {
                // 不处理
            } else if (msg.getType() == 306) {
                finish();
            }else if (329 == msg.getType()) {  //实名认证成功

                mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
                mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return to the foreground, so a change to userInfo made while another
        // screen was in front shows here; the real-name label is refreshed by event 329 instead.
        updateMobileState();
        updateAuthenticationState();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.account_safty));
        // Hides the right-side title controls, leaving only the back arrow and the title.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        updateMobileState();
        updateCelebrityState();
        updateAuthenticationState();
    }

    private void initData() {

    }

    private void initEvent() {

    }

    /**
     * Counts as bound when getOpenTypeId is 0 or a non-empty mobile is stored; either condition
     * alone is enough.
     */
    private boolean isMobileBound() {
        return MainApplication.userInfo.getOpenTypeId() == 0 || !TextUtils.isEmpty(MainApplication.userInfo.getMobile());
    }

    private void updateAuthenticationState() {
        try {
            if (UserInfo.isLogin()) {
                // Bits are tested from 3 down to 1 and the first set bit wins, so a user with bits
                // 1 and 3 set sees the temple label. When nobody is logged in, the label keeps its
                // layout text.
                if (UserTypeUtil.checkAuthBit(MainApplication.userInfo.getUserTypeValue(), 3) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.user_temple));
                } else if (UserTypeUtil.checkAuthBit(MainApplication.userInfo.getUserTypeValue(), 2) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.user_master));
                } else if (UserTypeUtil.checkAuthBit(MainApplication.userInfo.getUserTypeValue(), 1) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.work_shanzhishi));
                } else {
                    mStatusAuthenticationTv.setText(getString(R.string.no_celebrity_tip));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMobileState() {
        try {
            if (isMobileBound()) {
                // Shows the first seven characters followed by four stars, e.g. 12345678901
                // becomes 1234567****. Any exception here is printed and leaves the label as it
                // was.
                mStatusMobileTv.setText(MainApplication.userInfo.getMobile().substring(0, 7) + "****");
            } else {
                mStatusMobileTv.setText(getString(R.string.bind_right_now));
                // The unbound state uses the highlight color as a prompt; the bound state keeps
                // the layout's color.
                mStatusMobileTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCelebrityState() {
        // Matches the text and color set by the 329 event handler, so both paths look the same.
        if (UserTypeUtil.hasRealName()) {
            mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
            mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        } else {
            mStatusCelebrityTv.setText(getString(R.string.no_celebrity_tip));
        }
    }

    /**
     * Builds a one-button tip dialog around the given message. Its button dismisses the dialog
     * through tipDialog, which this method overwrites, so only the most recent tip is tracked.
     */
    private void showTipDialog(String text) {
        GCDialog dialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, text)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipDialog != null) {
                            tipDialog.dismissCancel();
                            tipDialog = null;
                        }
                    }
                });
        tipDialog = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Creates a fresh role dialog on each call, wires its four options and shows it at the bottom
     * of the screen, 90% as wide as the display.
     */
    public void showDialog() {

        roleDialog = new Dialog(this, R.style.Dialog);
        roleDialog.setContentView(R.layout.dialog_user_center_master);
        TextView shanzhishi = (TextView) roleDialog.findViewById(R.id.text_shanzhishi);
        TextView master = (TextView) roleDialog.findViewById(R.id.text_master);
        TextView temple = (TextView) roleDialog.findViewById(R.id.text_temple);
        TextView cancel = (TextView) roleDialog.findViewById(R.id.text_cancel);
        shanzhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //检查申请闪知识的条件（粉丝数与功德数）
                int fansCount=MainApplication.userInfo.getFansCount();
                int merit=MainApplication.userInfo.getMerit();
                // Fans are checked before merit, so a user short on both sees only the fan tip.
                // With 7 fans the message is filled with 3; with 10 fans and 150 merit, the merit
                // message gets 50.
                if (fansCount < 10) {
                    String text=String.format(getString(R.string.shanzhishi_author),10 - fansCount);
                    showTipDialog(text);
                } else if (merit < 200) {
                    String text=String.format(getString(R.string.shanzhishi_author_gongde),200 - merit);
                    showTipDialog(text);
                } else {
                    startActivity(new Intent(SafetySettingAcitvity.this, MasterAuthActivity.class));
                }
                // Runs in every branch, so the role dialog closes whether a tip or the next screen
                // follows.
                roleDialog.dismiss();
            }
        });
        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The master and temple options pass userType as the strings "1" and "2" and apply
                // no threshold check.
                startActivity(new Intent(SafetySettingAcitvity.this, AuthenticationActivity.class).putExtra("userType","1"));
                roleDialog.dismiss();
            }
        });
        temple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SafetySettingAcitvity.this, TempleAuthActivity.class).putExtra("userType","2"));
                roleDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roleDialog.dismiss();
            }
        });
        // Tapping outside closes the dialog, the same as the cancel option.
        roleDialog.setCanceledOnTouchOutside(true);
        Window window = roleDialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // A 1080-pixel-wide display gives 972.0, truncated to 972 when stored in lp.width.
        double dialogWidth = d.widthPixels * 0.9; // 宽度为屏幕宽度的0.9
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) dialogWidth; // 设置宽度
        window.setAttributes(lp);
        roleDialog.getWindow().setGravity(Gravity.BOTTOM);
        roleDialog.show();
    }
}
