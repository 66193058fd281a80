/*
 * Runs the login screen, with account-and-password login (phone number or email), one-key login
 * through the ShanYan SDK, social logins through UMeng (WeChat, QQ, Weibo, Facebook, Twitter) and
 * a tourist login. Each path ends either in a background AsyncTask or in the presenter callback
 * onLoginResult, and a success follows the same steps every time. It stores the user in
 * MainApplication.userInfo, remembers the account and a social-login flag in preferences and posts
 * EventBus messages. It then downloads the server's Buddha and tribute lists when the local table
 * is empty, or uploads the local tributes and LiFoCard records, restarts the UDP chat client and
 * finishes. The fields phoneOrEmail, password, plainLogin and wrongPwdCount are shared between the
 * UI thread and the tasks, and running tasks are kept in fields so onDestroy can cancel them.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyBuddhaPost;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.BuddhaDao;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.Tribute;
import britenex.buddha.entity.TributeResp;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.interf.ILoginSYV;
import britenex.buddha.login.presenter.LoginSYPresenter;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.ConfigUtils;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ILoginSYV so that LoginSYPresenter can report the one-key login outcome through
 * onLoginResult. The password, email, social and tourist paths do not use the presenter; they
 * start their own inner AsyncTask subclasses.
 */
public class LoginActivity extends BaseActivity implements ILoginSYV{

    /**
     * Also passed as the preferences key under which the last login account is saved and read back
     * to prefill the phone field, so changing its value loses the remembered account.
     */
    private static final String TAG = "LoginActivity";
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.login_logo)
    ImageView mLoginLogo;
    @Bind(R.id.login_phone)
    EditText mLoginPhone;
    @Bind(R.id.login_clear)
    ImageView mLoginClear;
    @Bind(R.id.login_ll)
    LinearLayout mLoginLl;
    @Bind(R.id.login_view1)
    View mLoginView1;
    @Bind(R.id.login_pwd)
    EditText mLoginPwd;
    @Bind(R.id.login_pwdshow)
    ImageView mLoginPwdshow;
    @Bind(R.id.login_view2)
    View mLoginView2;
    @Bind(R.id.login_retrieve)
    TextView mLoginRetrieve;
    @Bind(R.id.login_commit)
    TextView mLoginCommit;
    @Bind(R.id.login_qq)
    TextView mLoginQq;
    @Bind(R.id.login_weixin)
    TextView mLoginWeixin;
    @Bind(R.id.login_facebook)
    TextView mLoginFacebook;
    @Bind(R.id.login_twitter)
    TextView mLoginTwitter;
    @Bind(R.id.login_qq_layout)
    LinearLayout mLoginQqLayout;
    @Bind(R.id.login_weixin_layout)
    LinearLayout mLoginWeixinLayout;
    @Bind(R.id.login_facebook_layout)
    LinearLayout mLoginFacebookLayout;
    @Bind(R.id.login_twitter_layout)
    LinearLayout mLoginTwitterLayout;
    /**
     * The one-key login button: it is hidden when the server switch is off, when the phone-state
     * permission is refused, on API levels below 23, or when the SDK's auth page fails to open.
     */
    @Bind(R.id.login_commit_sy)
    TextView mLoginCommitSyBtn;
    /**
     * The tourist login button; initView makes it visible only when PackageJudgeUtil.isSeaPackage
     * reports true.
     */
    @Bind(R.id.login_commit_yk)
    TextView loginCommitYk;
    /**
     * False by default, so LoginTask sends an MD5 hash through User.loginNew. It is set to true
     * only when the server asks for one login through the older call, and from then on every
     * LoginTask in this activity instance sends the raw password through User.login.
     */
    private boolean plainLogin;
    /**
     * Holds true while the password is masked: hidePassword sets it and showPassword clears it.
     * The eye button reads it to switch to the opposite state, and initData calls hidePassword so
     * the field and the flag start out matching.
     */
    private boolean pwdVisible = true;
    /**
     * The account the last password login used, taken from the phone field or from event 33.
     * LoginTask and LoginEmailTask read it on background threads, and every success path saves it
     * as the remembered account, including the social paths, where it can still be "" or an
     * earlier value.
     */
    private String phoneOrEmail = "";
    private String password;
    /**
     * Counts wrong-password replies from both password tasks for the life of this activity. No
     * code in the class resets it, so the first two replies show the server's text and the third
     * and every later one shows the forget-password hint.
     */
    private int wrongPwdCount = 0;
    private BuddhaDao buddhaDao;
    /**
     * These three arrays are indexed directly by the server's buddhaId in GetTributeAndBuddhaPost.
     * Each id must therefore be a valid index into all of them; otherwise the exception ends that
     * task before anything is saved.
     */
    private String[] foNames;
    private String[] foTitles;
    private String[] buddhaContents;
    private LiFoCardDao liFoCardDao;
    /**
     * The account-not-exist dialog. Both of its buttons dismiss it and set this field to null, so
     * each call to showAccountNotExistDialog builds a fresh dialog.
     */
    private GCDialog gcDialog;

    /**
     * The task fields are kept so onDestroy can cancel them. loginTask holds either a LoginTask or
     * a LoginEmailTask, and a retry overwrites it; socialLoginTask is shared by the WeChat and
     * Weibo paths.
     */
    private AsyncTask loginTask;
    private AsyncTask socialLoginTask;
    private AsyncTask qqLoginTask;
    private AsyncTask tributeTask;
    private AsyncTask liFoDataTask;

    /**
     * Created lazily by onOneKeyLoginResult the first time a usable token arrives, and reused for
     * any later token.
     */
    private LoginSYPresenter loginPresenter;
    private AsyncTask userSettingTask;

    /**
     * The checkbox's selected state is mirrored into the "suggest" boolean preference on each tap.
     */
    @Bind(R.id.recharge_secret_checkbox)
    ImageView rechargeSecretCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView rechargeSecretTip;
    private AsyncTask touristTask;
    private AsyncTask<String, Void, UserInfo> facebookLoginTask;
    private AsyncTask<String, Void, UserInfo> twitterLoginTask;

    /**
     * Only code 1000 with a non-empty token is forwarded. The presenter posts the token together
     * with the device id and the environment as a string, and answers through onLoginResult, which
     * dismisses the loading indicator. Any other code or an empty token dismisses loading here and
     * shows the certificate-failure toast instead.
     */
    private void onOneKeyLoginResult(int code, String resultToken) {
        try {
            if (code == 1000 && !TextUtils.isEmpty(resultToken)) {
                if (loginPresenter == null) {
                    loginPresenter = new LoginSYPresenter(this, this);
                }

                loginPresenter.postShanYanData(resultToken,
                        Utils.getDeviceId2(),
                        Config.appEnvironment + "");
            } else {
                dismissLoading();
                showToast(getString(R.string.certificate_fail_tip));
            }
            // Runs after both branches so the SDK's auth page closes whether or not the token was
            // accepted; an exception thrown earlier in the try skips it and is reported through
            // ExCatch.
            OneKeyLoginManager.getInstance()
                    .finishAuthActivity();
            onOneKeyLoginFinished(code, resultToken);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void onOneKeyLoginFinished(int code, String resultToken) {
    }

    /**
     * The device id serves as both the game id and the channel id. When it is empty, a
     * 16-character id is built from SecureRandom over a 36-symbol alphabet, and the channel id is
     * left null.
     */
    private void startTouristLogin() {
        String gameId;
        String channelId;
        if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
            gameId = Utils.getDeviceId2();
            channelId = gameId;
        } else {
            SecureRandom random = new SecureRandom();
            String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < 16; i++) {
                buffer.append(chars.charAt(random.nextInt(36)));
            }
            gameId = buffer.toString();
            channelId = null;
        }

        // The username is the first 11 characters of gameId, so gameId needs at least 11
        // characters or substring throws; nothing in this method catches that. The random fallback
        // gives 16 characters: for example, a 16-character id yields its first 11 as the username.
        String username = gameId.substring(0, 11);
        SecureRandom random = new SecureRandom();
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer buffer = new StringBuffer();
        // A new 12-character random secret is drawn on each tourist login and hashed with MD5
        // after a constant suffix is appended. It is only passed to TouristLogin; nothing in this
        // class keeps it after the task.
        for (int i = 0; i < 12; i++) {
            buffer.append(chars.charAt(random.nextInt(36)));
        }
        String postPassword = UtilsMd5.encodeByMD5(buffer.toString() + "YOUR_PASSWORD_SALT");

        // The varargs order must match TouristLogin.doInBackground, which reads params[0] to
        // params[3] as gameId, username, password and channelId.
        touristTask = new TouristLogin()
                .executeOnExecutor(Executors.newCachedThreadPool(), gameId, username, postPassword, channelId);
    }

    /**
     * Shared by the QQ, WeChat and Facebook clicks, which call getPlatformInfo, and by the Twitter
     * click, which calls doOauthVerify. onComplete turns the returned profile map into the
     * matching login task; onStart, onError and onCancel only log the platform.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            try {
                LogUtil.getInstance().logDebug(TAG, "onStart: " + platform.toString());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                // only the keys are logged, the values contain access tokens
                LogUtil.getInstance().logDebug(TAG, "onComplete: " + data.keySet());
                // Keys absent from the platform's map come back null and are passed to the task
                // unchanged; the tasks hand them to SexUtil and CityDao as they are.
                String screenname = data.get("name");
                String gender = data.get("gender");
                String city = data.get("city");
                String uid = data.get("uid");
                String iconUrl = data.get("iconurl");
                String openid = data.get("openid");

                if (platform == SHARE_MEDIA.TWITTER) {
                    screenname = data.get("user_name");
                }

                LogUtil.getInstance().logDebug(TAG, "iconurl: " + iconUrl);

                // Each task reads its params by position. WeChat gets six (name, uid, gender,
                // city, icon, openid). QQ gets the access_token in the uid slot, because
                // QqLoginPost exchanges it for the open id. Weibo and Facebook get five in the
                // same order as WeChat's first five.
                switch (platform) {
                    case WEIXIN:
                        socialLoginTask = new WxLoginPost()
                                .executeOnExecutor(Executors.newCachedThreadPool(), screenname, uid, gender, city, iconUrl, openid);
                        break;
                    case QQ:
                        String token = data.get("access_token");
                        qqLoginTask = new QqLoginPost()
                                .executeOnExecutor(Executors.newCachedThreadPool(), screenname, token, gender, city, iconUrl);
                        break;
                    case SINA:
                        socialLoginTask = new WeiboLoginPost()
                                .executeOnExecutor(Executors.newCachedThreadPool(), screenname, uid, gender, city, iconUrl);
                        break;
                    case FACEBOOK:
                        facebookLoginTask = new FacebookLoginPost()
                                .executeOnExecutor(Executors.newCachedThreadPool(), screenname, uid, gender, city, iconUrl);
                        break;
                    // Twitter keeps its profile under its own keys: location for the city and
                    // user_id for the id. A null or empty icon URL is turned into "" before the
                    // task starts.
                    case TWITTER:
                        gender = data.get("gender");
                        city = data.get("location");
                        uid = data.get("user_id");
                        screenname = data.get("user_name");
                        iconUrl = data.get("iconurl");
                        if (TextUtils.isEmpty(iconUrl)) {
                            iconUrl = "";
                        }
                        twitterLoginTask = new TwitterLoginPost()
                                .executeOnExecutor(Executors.newCachedThreadPool(), screenname, uid, gender, city, iconUrl);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            try {
                LogUtil.getInstance().logDebug(TAG, "onError: " + platform.toString());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            try {
                LogUtil.getInstance().logDebug(TAG, "onCancel: " + platform.toString());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    };

    /**
     * Masks the field, then moves the cursor back to the end, because changing the transformation
     * method moves the selection. It sets pwdVisible to true, so the next tap on the eye calls
     * showPassword.
     */
    private void hidePassword() {
        mLoginPwdshow.setImageResource(R.drawable.login_paw_hide);
        mLoginPwd.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        mLoginPwd.setSelection(mLoginPwd.getText().length());
        pwdVisible = true;
    }

    /**
     * Gives the phone underline the accent colour and resets the password underline. Returning
     * false leaves the touch unconsumed, so the EditText still gets focus, cursor placement and
     * the keyboard.
     */
    private boolean onPhoneTouch(View v, MotionEvent event) {
        try {
            mLoginView1.setBackgroundResource(R.color.color_ffccad52);
            mLoginView2.setBackgroundResource(R.color.color_ffc4c2be);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * The mirror image of onPhoneTouch: it highlights the password underline and resets the phone
     * one, and also returns false so the field still handles the touch.
     */
    private boolean onPwdTouch(View v, MotionEvent event) {
        try {
            mLoginView2.setBackgroundResource(R.color.color_ffccad52);
            mLoginView1.setBackgroundResource(R.color.color_ffc4c2be);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * Closes the dialog first so it does not outlive the click. It starts no screen itself; it
     * only posts message 22.
     */
    private void onGoRegisterClick(View view) {

        if (gcDialog != null) {
            gcDialog.dismissCancel();
            gcDialog = null;
        }
        EventBus.getDefault().post(new EventBusMessage(22));
    }

    private void attemptLogin() {
        try {
            if (mLoginPwd.getText().length() == 0) {
                Toast.makeText(this, getResources().getString(
                        R.string.login_pwd_space), Toast.LENGTH_SHORT).show();
                return;
            }

            phoneOrEmail = mLoginPhone.getText().toString();
            password = mLoginPwd.getText().toString();

            if (TextUtils.isEmpty(phoneOrEmail)) {
                showToast(getString(R.string.input_phont_and_email));
                return;
            }

            if (phoneOrEmail.length() == 11 && PatternUtils.isPhoneNumber(phoneOrEmail)) {
                // showLoading runs after the task starts, and that works because onPostExecute,
                // which dismisses it, is posted to the main thread and cannot run until this click
                // handler returns. LoginTask has no onPreExecute of its own, so this call is the
                // only one that shows the indicator.
                loginTask = new LoginTask()
                        .executeOnExecutor(Executors.newCachedThreadPool());
                showLoading();
            } else if (phoneOrEmail.length() > 0 && phoneOrEmail.contains("@")) {
                loginTask = new LoginEmailTask()
                        .executeOnExecutor(Executors.newCachedThreadPool());
                showLoading();
            } else {
                showToast(getString(R.string.input_phont_and_email));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Shows loading, installs a privacy listener that does nothing and the custom UI config, then
     * asks for the phone-state permission before opening the SDK's auth page. Every failure branch
     * dismisses loading and hides the one-key button, so a user is never offered a path that
     * cannot open.
     */
    private void startOneKeyLogin() {
        try {
            showLoading();
            //设置授权隐私监听
            OneKeyLoginManager.getInstance().setOnClickPrivacyListener(new OnClickPrivacyListener() {
                @Override
                public void getOnClickPrivacyStatus(int type, String url, String name) {
                }
            });

            //设置成自定义的登录样式与授权样式
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.buildLoginUiConfig(getApplicationContext()));

            // On API 23 and above READ_PHONE_STATE is requested at run time; below 23 the button
            // is simply hidden, so one-key login is offered only from API 23 upward.
            if (Build.VERSION.SDK_INT >= 23) {
                //当前系统版本大于等于设备23（6.0），需要动态获取
                GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
                    @Override
                    public void onPermissionResult(boolean isOk) {
                        if (isOk) {
                            // openLoginAuth takes two listeners. The first reports whether the
                            // auth page opened: it dismisses loading either way and hides the
                            // button on any code other than 1000. The second delivers the login
                            // outcome, token included, to onOneKeyLoginResult.
                            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                                @Override
                                public void getOpenLoginAuthStatus(int code, String result) {
                                    dismissLoading();

                                    if (code != 1000) {
                                        mLoginCommitSyBtn.setVisibility(View.GONE);
                                    }
                                }
                            }, new OneKeyLoginListener() {
                                @Override
                                public void getOneKeyLoginStatus(int code, String result) {
                                    onOneKeyLoginResult(code, result);
                                }
                            });
                        } else {
                            dismissLoading();
                            mLoginCommitSyBtn.setVisibility(View.GONE);
                        }
                    }
                }, "android.permission.READ_PHONE_STATE");
            } else {
                dismissLoading();
                mLoginCommitSyBtn.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Does blocking network I/O, so it is only called from QqLoginPost.doInBackground. It sends a
     * GET to the QQ OAuth "me" endpoint with the access token and unionid=1, and returns the text
     * between the last "UID_" marker and the last closing quote-brace. It returns "" when the
     * response is not 200, when anything throws, or when readStream returns null.
     */
    private String getQqOpenId(String accessToken) {
        HttpURLConnection conn = null;

        try {
            String url = "https://graph.qq.com/oauth2.0/me?access_token=" + accessToken + "&unionid=1";
            URL mURL = new URL(url);   //创建一个url对象
            conn = (HttpURLConnection) mURL.openConnection();   //调用openConnection()方法打开http连接
            // The connect and each read give up after 5000 ms by throwing, and the catch turns
            // that into an "" result, which QqLoginPost treats as no open id.
            conn.setConnectTimeout(5000);  //设置连接超时5秒
            conn.setReadTimeout(5000);    //设置读取超时5秒
            conn.setUseCaches(true);      //设置允许使用缓存
            conn.setRequestMethod("GET");   //设置请求的方式
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");    //设置维持长连接
            conn.connect();   //进行连接

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String strRead;
                InputStream is = conn.getInputStream();
                strRead = readStream(is);

                LogUtil.getInstance().logDebug(TAG, "Get方式请求成功，result--->" + strRead);

                // The +4 skips the four characters of "UID_". For example, a body ending in
                // UID_ABC123"} gives "ABC123". If either marker is missing, lastIndexOf gives -1,
                // substring throws and the method returns "".
                return strRead.substring(strRead.lastIndexOf("UID_") + 4, strRead.lastIndexOf("\"}"));
            } else {
                LogUtil.getInstance().logDebug(TAG, "Get方式请求失败");
            }
            conn.disconnect();
        } catch (Exception e) {
            LogUtil.getInstance().logDebug(TAG, e.toString());
        }

        return "";
    }

    /**
     * The cancel button dismisses the dialog and sets the field to null here, while the register
     * button goes through onGoRegisterClick, which does the same and then posts message 22.
     */
    private void showAccountNotExistDialog() {
        gcDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal1)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.acount_not_exit))
                .setText(R.id.gcdialog_btn1, getString(R.string.cancel))
                .setText(R.id.gcdialog_btn2, getString(R.string.goto_register))
                .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (gcDialog != null) {
                            gcDialog.dismissCancel();
                            gcDialog = null;
                        }

                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, view -> onGoRegisterClick(view));

        if (gcDialog != null) {
            gcDialog.show();
        }
    }

    /**
     * Switches to plain text with HideReturnsTransformationMethod and keeps the cursor at the end.
     * It clears pwdVisible, so the next tap masks the field again.
     */
    private void showPassword() {
        mLoginPwdshow.setImageResource(R.drawable.login_pwd_show);
        mLoginPwd.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());
        mLoginPwd.setSelection(mLoginPwd.getText().length());
        pwdVisible = false;
    }

    /**
     * Prefills the phone field from the account saved under the TAG key and shows the clear icon
     * only when the trimmed text is non-empty. It then creates the DAOs and string arrays that the
     * tasks use; every success path calls buddhaDao.loadAll(), so these must exist before any
     * login completes. Finally it masks the password so the field and pwdVisible agree.
     */
    private void initData() {
        try {
            String phone = PreferencesUtils.getResponseSign(this, TAG);
            mLoginPhone.setText(phone);
            mLoginPhone.setSelection(mLoginPhone.getText().length());
            if (mLoginPhone.getText().toString().trim().length() > 0) {
                mLoginClear.setVisibility(View.VISIBLE);
            } else {
                mLoginClear.setVisibility(View.INVISIBLE);
            }
            buddhaDao = new BuddhaDao(this);
            liFoCardDao = new LiFoCardDao(this);
            foNames = getResources().getStringArray(R.array.xiuxing_fo_name);
            foTitles = getResources().getStringArray(R.array.xiuxing_fo_name);
            buddhaContents = getResources().getStringArray(R.array.buddha_contents);

            hidePassword();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Wires the underline highlighting and two text watchers. The watchers only restyle the submit
     * button; attemptLogin still does its own checks on every click, whatever the styling.
     */
    private void initEvent() {
        mLoginPhone.setOnTouchListener(this::onPhoneTouch);
        mLoginPwd.setOnTouchListener(this::onPwdTouch);
        mLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // This check uses the raw length, while initData uses the trimmed length, so
                    // an account of only spaces shows the clear icon once typed but not when it is
                    // restored from preferences.
                    if (s.length() > 0) {
                        mLoginClear.setVisibility(View.VISIBLE);
                    } else {
                        mLoginClear.setVisibility(View.INVISIBLE);
                    }

                    // The button gets the accent style only when both fields have content; the
                    // password side is checked after trimming here, while the password watcher
                    // below trims the phone side instead.
                    if (s.length() > 0 && mLoginPwd.getText().toString().trim().length() > 0) {
                        mLoginCommit.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_ffccad52));
                    } else {
                        mLoginCommit.setBackgroundResource(R.drawable.shape_ffc4c2be_4444o);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }
        });

        mLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() > 0 && mLoginPhone.getText().toString().trim().length() > 0) {
                        mLoginCommit.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_ffccad52));
                    } else {
                        mLoginCommit.setBackgroundResource(R.drawable.shape_ffc4c2be_4444o);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * Sets the title bar up as a close button plus a register link, colours the agreement text and
     * then decides which login options to show. The order matters: the install checks and the
     * package checks run after the release-mode switch, so they can still hide what it showed.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText("");
        mTitleText1.setText(getResources().getString(R.string.register));
        mTitleBack.setImageResource(R.drawable.login_close);
        String protocol = getString(R.string.is_agree_protocol_yyb);
        // Colours from index 5 to the end of the agreement string, so the first five characters
        // keep the default colour; for a 12-character string, characters 5 to 11 get the accent.
        // The string needs at least five characters for this range to be valid.
        rechargeSecretTip.setText(TextViewUtil.getColorSpannable(protocol, 5, protocol.length(),
                ContextCompat.getColor(this, R.color.color_ffccad52)));

        // Release builds hide Facebook and Twitter and ask for a phone number only; other builds
        // show both and accept a phone number or an email.
        if (Config.isRelease) {
            mLoginPhone.setHint(getString(R.string.login_phone));
            mLoginFacebookLayout.setVisibility(View.GONE);
            mLoginTwitterLayout.setVisibility(View.GONE);
        } else {
            mLoginPhone.setHint(getString(R.string.input_phont_and_email));
            mLoginFacebookLayout.setVisibility(View.VISIBLE);
            mLoginTwitterLayout.setVisibility(View.VISIBLE);
        }
        // Both rows are made visible first and then hidden when UMeng reports the app is not
        // installed. If the install check throws, both rows stay visible.
        mLoginWeixinLayout.setVisibility(View.VISIBLE);
        mLoginQqLayout.setVisibility(View.VISIBLE);
        try {
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                mLoginQqLayout.setVisibility(View.GONE);
            }
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                mLoginWeixinLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the Buddha package asks the server whether one-key login is enabled; in other
        // packages the button keeps the visibility set in the layout.
        if (PackageJudgeUtil.isBuddhaPackage(this)) {
            userSettingTask = new GetUserSetting().executeOnExecutor(Executors.newCachedThreadPool());
        }

        if (PackageJudgeUtil.isSeaPackage(this)) {   //游客登陆按钮
            loginCommitYk.setVisibility(View.VISIBLE);
        }

        // Runs after the install checks, so this package hides WeChat and QQ even when both apps
        // are installed.
        if (PackageJudgeUtil.isSeafjPackage(this)) {
            mLoginWeixinLayout.setVisibility(View.GONE);
            mLoginQqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by LoginSYPresenter with the one-key login outcome. On success it stores the user,
     * marks the login as not social so later visits may start one-key login again, and saves the
     * mobile only when it is non-empty, because this path has no typed account. It then runs the
     * shared success sequence; on failure it shows the server message when there is one, and it
     * dismisses loading in both cases.
     */
    @Override
    public void onLoginResult(UserInfo data, boolean isSuccess, String message) {
        try {
            if (isSuccess) {
                MainApplication.userInfo = data;
                SpUtil.putBoolean(this, "IS_WX_QQ_LOGIN", false);
                if (!TextUtils.isEmpty(data.getMobile())) {
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG,data.getMobile());
                }
                EventBus.getDefault()
                        .post(new EventBusMessage(101));
                // An empty or null local Buddha table means the Buddha list and its tributes are
                // downloaded. Otherwise message 23 is posted and the local list is uploaded by
                // LiFoDataPost.
                final List<Buddha> buddhas = buddhaDao.loadAll();
                if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                    tributeTask = new GetTributeAndBuddhaPost()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    //有佛像数据,在系统添加
                    EventBus.getDefault().post(new EventBusMessage(23));
                    liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                }
                //连接socket
                try {
                    // The UDP client and the heartbeat are restarted only when the client is not
                    // already running, so a second login in the same process does not start a
                    // second socket.
                    if (!UdpSocketClient.getInstance(this).running) {
                        UdpSocketClient.getInstance(this).restart(this);
                        UdpHeartBeat.getInstance(this).restart(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // finish() only schedules the destruction, so the posts and initSecondary below
                // still run on this call.
                if (!isFinishing()) {
                    finish();
                }

                EventBus.getDefault().post(new EventBusMessage(74));
                EventBus.getDefault().post(new EventBusMessage(83));
                EventBus.getDefault().post(new EventBusMessage(80));

                MainApplication.instance.initSecondary();
            } else {
                if (!isFinishing() && !TextUtils.isEmpty(message)) {
                    Toast.makeText(this, message,
                            Toast.LENGTH_SHORT).show();
                }
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * QQ登录
     */
    private class QqLoginPost extends AsyncTask<String, Void, UserInfo> {

        /**
         * "" means success. doInBackground sets it from DataHandle.getErrorToast and onPostExecute
         * reads it on the main thread; AsyncTask makes the background writes visible to
         * onPostExecute.
         */
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected UserInfo doInBackground(String... params) {

            try {
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + params[0]);

                String openId = getQqOpenId(params[1]);
                if (TextUtils.isEmpty(openId)) {
                    return null;
                }

                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.QqLogin(params[0],
                                openId,
                                SexUtil.parseSexByName(params[2]),
                                new CityDao().getIdByName(params[3]),
                                params[4],
                                Utils.getDeviceId2(),
                                ChannelUtil.getChannelOrDefault(MainApplication.instance,
                                        "")), new TypeToken<UserInfo>() {
                        }.getType());

                UserInfo response = handle.getResult();
                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "QqLoginPost: " + appcall);

                errorToast = handle.getErrorToast();
                // MainApplication.userInfo is assigned here on the background thread, before
                // onPostExecute runs the shared success steps that read it.
                MainApplication.userInfo = response;

                return response;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(UserInfo response) {
            super.onPostExecute(response);

            try {
                dismissLoading();
                if (TextUtils.isEmpty(errorToast)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        if (MainApplication.userInfo.getMobile().isEmpty()) {
                            startActivity(new Intent(LoginActivity.this, BindMobileActivity.class).putExtra("login_bind", 1));
                        }
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {
                    Toast.makeText(LoginActivity.this, errorToast,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 微博登录
     */
    private class WeiboLoginPost extends AsyncTask<String, Void, UserInfo> {

        /**
         * Holds the server's error text from DataHandle.getErrorToast, set in doInBackground; ""
         * means success, and any other value is shown as a toast.
         */
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected UserInfo doInBackground(String... params) {

            try {
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + params[0]);
                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.WeiboLogin(params[0],
                                params[1],
                                SexUtil.parseSexByName(params[2]),
                                new CityDao().getIdByName(params[3]),
                                params[4],
                                Utils.getDeviceId2(),
                                ChannelUtil.getChannelOrDefault(MainApplication.instance,
                                        "")), new TypeToken<UserInfo>() {
                        }.getType());

                UserInfo response = handle.getResult();
                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "WxLogin: " + appcall);

                errorToast = handle.getErrorToast();
                MainApplication.userInfo = response;

                return response;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(UserInfo response) {
            super.onPostExecute(response);

            try {
                dismissLoading();
                // Mirrors the QQ success sequence but skips the bind-mobile redirect: the screen
                // finishes whether or not the account has a mobile.
                if (TextUtils.isEmpty(errorToast)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {
                    Toast.makeText(LoginActivity.this, errorToast,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 微信登录
     */
    private class WxLoginPost extends AsyncTask<String, Void, UserInfo> {

        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected UserInfo doInBackground(String... params) {

            try {
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + params[0]);

                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.WxLoginV2(params[0],
                                params[1],
                                SexUtil.parseSexByName(params[2]),
                                new CityDao().getIdByName(params[3]),
                                params[4],
                                Utils.getDeviceId2(),
                                ChannelUtil.getChannelOrDefault(MainApplication.instance,
                                        "fy100000"),
                                params[5]), new TypeToken<UserInfo>() {
                        }.getType());

                UserInfo response = handle.getResult();
                errorToast = handle.getErrorToast();

                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "WxLogin: " + appcall);

                MainApplication.userInfo = response;
                return response;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(UserInfo response) {
            super.onPostExecute(response);

            try {
                dismissLoading();
                if (TextUtils.isEmpty(errorToast)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // As with QQ, an account without a mobile is sent to BindMobileActivity before
                    // this screen finishes.
                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        if (MainApplication.userInfo.getMobile().isEmpty()) {
                            startActivity(new Intent(LoginActivity.this, BindMobileActivity.class).putExtra("login_bind", 1));
                        }
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {

                    // The server's text is compared with the local login_weixin_twice resource, so
                    // the dialog appears only when the server sends exactly that string in the
                    // current locale. Any other error becomes a toast.
                    if (errorToast.equals(getString(R.string.login_weixin_twice))) {
                        TipDialog dialog = new TipDialog(LoginActivity.this, "",
                                getString(R.string.login_weixin_twice), getString(R.string.know));
                        dialog.show();
                    } else {
                        Toast.makeText(LoginActivity.this, errorToast,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 游客登陆
     */
    private class TouristLogin extends AsyncTask<String, Integer, UserInfo> {

        /**
         * Copies of the params passed by startTouristLogin; channelId is null when the random id
         * was used.
         */
        private String gameId;
        private String username;
        private String password;
        private String channelId;
        private String errorToast = "";

        @Override
        protected UserInfo doInBackground(String... params) {
            gameId = params[0];
            username = params[1];
            password = params[2];
            channelId = params[3];

            DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                    .appCallPost(AppCallPost.touristLogin(username, password, gameId, 0, channelId, "0"), new TypeToken<UserInfo>() {
                    }.getType());

            UserInfo userInfo = handle.getResult();
            errorToast = handle.getErrorToast();
            MainApplication.userInfo = userInfo;
            return userInfo;
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);
            try {
                dismissLoading();
                // A tourist login also sets IS_WX_QQ_LOGIN to true, and GetUserSetting reads that
                // flag to stop one-key login from starting on later visits.
                if (TextUtils.isEmpty(errorToast)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {

                    // The same split as WxLoginPost with the condition inverted: only the
                    // login_weixin_twice text gets the dialog, and everything else gets a toast.
                    if (!errorToast.equals(getString(R.string.login_weixin_twice))) {
                        Toast.makeText(LoginActivity.this, errorToast,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        TipDialog dialog = new TipDialog(LoginActivity.this, "",
                                getString(R.string.login_weixin_twice), getString(R.string.know));
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Facebook登录
     */
    private class FacebookLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected UserInfo doInBackground(String... params) {

            try {
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + params[0]);
                // Unlike QQ, WeChat and Weibo, the gender is parsed with
                // SexUtil.parseSexByLocalizedName and the activity as context.
                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.facebookLogin(params[0],
                                params[1],
                                SexUtil.parseSexByLocalizedName(LoginActivity.this, params[2]),
                                new CityDao().getIdByName(params[3]),
                                params[4],
                                Utils.getDeviceId2(),
                                ChannelUtil.getChannelOrDefault(MainApplication.instance,
                                        "")), new TypeToken<UserInfo>() {
                        }.getType());

                UserInfo response = handle.getResult();
                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "WxLogin: " + appcall);

                errorToast = handle.getErrorToast();
                MainApplication.userInfo = response;

                return response;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);

            try {
                dismissLoading();
                // Stricter than the QQ, WeChat and Weibo checks: the result must be non-null with
                // a non-empty code, and errorToast must be empty. Failing any of these shows
                // errorToast as a toast.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getCode()) && TextUtils.isEmpty(errorToast)) {

                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {
                    Toast.makeText(LoginActivity.this, errorToast,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * twitter登录
     */
    private class TwitterLoginPost extends AsyncTask<String, Void, UserInfo> {
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected UserInfo doInBackground(String... params) {

            try {
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + params[0]);
                // The city is first mapped through Utils.getOverseasCountryName and then resolved
                // with CityDao.getChildIdByName, while Facebook uses getIdByName on the raw city.
                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.twitterLogin(params[0],
                                params[1],
                                SexUtil.parseSexByLocalizedName(LoginActivity.this, params[2]),
                                new CityDao().getChildIdByName(Utils.getOverseasCountryName(LoginActivity.this, params[3])),
                                params[4],
                                Utils.getDeviceId2(),
                                ChannelUtil.getChannelOrDefault(MainApplication.instance,
                                        "")), new TypeToken<UserInfo>() {
                        }.getType());

                UserInfo response = handle.getResult();
                String appcall = handle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "TwitterLogin: " + appcall);

                errorToast = handle.getErrorToast();
                MainApplication.userInfo = response;

                return response;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(UserInfo userInfo) {
            super.onPostExecute(userInfo);

            try {
                dismissLoading();
                // Uses the same three-part success test as FacebookLoginPost: a non-null user, a
                // non-empty code and an empty error.
                if ((userInfo != null && !TextUtils.isEmpty(userInfo.getCode())) && TextUtils.isEmpty(errorToast)) {

                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", true);
                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {
                    Toast.makeText(LoginActivity.this, errorToast,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 登录task
     */
    private class LoginTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Holds the server's error text when doInBackground returns 10002; onPostExecute matches
         * it against fixed messages to choose the reaction.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                UserInfo data;
                AppCall call;
                // Both password tasks clear MainApplication.deviceToken before they call the
                // server.
                MainApplication.deviceToken = "";
                // plainLogin chooses the call: normally the MD5 of the password plus a constant
                // suffix goes to User.loginNew; after the server's retry request the raw password
                // goes to User.login.
                if (!plainLogin) {
                    String pwd = UtilsMd5.encodeByMD5(password
                            + "YOUR_PASSWORD_SALT");
                    call = User.loginNew(phoneOrEmail, pwd, 1,
                            "");
                } else {
                    String pwd = password;
                    call = User.login(phoneOrEmail, pwd, 1,
                            "");
                }

                //判断返回
                if (null != call) {
                    if ("".equals(call.Error)) {

                        // call.Result is a generic parsed object, so it is written back to JSON
                        // and read again to get a typed UserInfo.
                        String userjson = new Gson().toJson(call.Result);
                        data = new Gson().fromJson(userjson,
                                UserInfo.class);
                        MainApplication.userInfo = data;
                        return 10001; // 返回正确提示
                    } else {
                        errorMessage = call.Error;
                        return 10002;// 返回服务器提示错误原因
                    }
                } else {
                    return 10003;// 错误:服务器异常或网络连接失败
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return 10004;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Only 10001 and 10002 are handled; 10003 and 10004 just dismiss loading and show
                // nothing.
                if (10001 == result) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false);

                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else if (10002 == result) {  // 服务器返回错误
                    if (errorMessage != null) {
                        // On this exact server text, plainLogin is set and a new LoginTask starts
                        // with the raw password. Loading was already dismissed at the top of this
                        // method and the new task does not show it again.
                        if ("请用Login登录一次".equals(errorMessage)) {
                            plainLogin = true;
                            loginTask = new LoginTask()
                                    .executeOnExecutor(Executors.newCachedThreadPool());
                        } else if ("用户不存在".equals(errorMessage)) {
                            showAccountNotExistDialog();
                        } else if ("密码错误".equals(errorMessage)) {
                            // Wrong-password replies go through wrongPwdCount: the first two show
                            // the server text and the third and later show the forget-password
                            // hint.
                            wrongPwdCount++;
                            if (wrongPwdCount >= 3) {
                                Toast.makeText(LoginActivity.this,
                                        getString(R.string.login_forget_pass),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {
                                    return;
                                }
                                Toast.makeText(LoginActivity.this,
                                        errorMessage, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {
                                return;
                            }
                            Toast.makeText(LoginActivity.this,
                                    errorMessage, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 邮箱登录task
     */
    private class LoginEmailTask extends AsyncTask<Void, Integer, UserInfo> {
        /**
         * Holds DataHandle.getErrorToast from doInBackground; onPostExecute matches it against
         * "-100" and "-99" and shows any other value as a toast.
         */
        String errorMessage = "";

        @Override
        protected UserInfo doInBackground(Void... params) {
            try {

                // The email call always sends the MD5 hash and ignores plainLogin; the device id
                // is sent as the device token.
                String deviceToken = Utils.getDeviceId2();
                MainApplication.deviceToken = "";
                String pwd = UtilsMd5.encodeByMD5(password
                        + "YOUR_PASSWORD_SALT");

                DataHandle<UserInfo> handle = new DataHandle<>(new UserInfo())
                        .appCallPost(AppCallPost.loginEmail(phoneOrEmail, pwd, deviceToken), new TypeToken<UserInfo>() {
                        }.getType());

                MainApplication.userInfo = handle.getResult();
                errorMessage = handle.getErrorToast();
                return MainApplication.userInfo;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(UserInfo result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // Success needs a non-null result, a non-empty code and an empty error, the same
                // test as the Facebook and Twitter paths.
                if (result != null && !TextUtils.isEmpty(result.getCode()) && TextUtils.isEmpty(errorMessage)) {
                    SpUtil.putBoolean(LoginActivity.this, "IS_WX_QQ_LOGIN", false);

                    PreferencesUtils.setResponseSign(MainApplication.instance, TAG, phoneOrEmail);
                    EventBus.getDefault()
                            .post(new EventBusMessage(101));
                    final List<Buddha> buddhas = buddhaDao.loadAll();
                    if (buddhaDao.loadAll() == null || buddhas.size() == 0) {
                        tributeTask = new GetTributeAndBuddhaPost()
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        //有佛像数据,在系统添加
                        EventBus.getDefault()
                                .post(new EventBusMessage(23));
                        liFoDataTask = new LiFoDataPost().executeOnExecutor(Executors.newCachedThreadPool(), buddhas);
                    }
                    //连接socket
                    try {
                        if (!UdpSocketClient.getInstance(LoginActivity.this).running) {
                            UdpSocketClient.getInstance(LoginActivity.this).restart(LoginActivity.this);
                            UdpHeartBeat.getInstance(LoginActivity.this).restart(LoginActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        LoginActivity.this.finish();
                    }

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));

                    MainApplication.instance.initSecondary();
                } else {
                    if (errorMessage != null) {
                        // The codes here are compared as strings: "-100" opens the
                        // account-not-exist dialog, "-99" goes through the wrong-password counter
                        // like the phone path, and any other text is shown as it is.
                        if ("-100".equals(errorMessage)) {
                            showAccountNotExistDialog();
                        } else if ("-99".equals(errorMessage)) {
                            wrongPwdCount++;
                            if (wrongPwdCount >= 3) {
                                Toast.makeText(LoginActivity.this,
                                        getString(R.string.login_forget_pass),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {
                                    return;
                                }
                                Toast.makeText(LoginActivity.this,
                                        errorMessage, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {
                                return;
                            }
                            Toast.makeText(LoginActivity.this,
                                    errorMessage, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Downloads the user's Buddha list and the tribute list, merges them in memory and saves the
     * result to the local table. It is started only when the local table is empty, and any
     * exception ends it silently with nothing saved.
     */
    private class GetTributeAndBuddhaPost extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                if (LoginActivity.this == null) {
                    return null;
                }
                List<Buddha> buddhaList = new ArrayList<>();
                AppCall call;
                Gson gson;
                //获取佛像列表
                call = MyBuddhaPost.ListNew();
                LogUtil.getInstance()
                        .logDebug(TAG, "GetTributeAndBuddhaPost: " + call);
                // Each Buddha is built from the local name, title and content arrays at index
                // buddhaId plus the server's create time. Its tribute ids and times start at 0 and
                // "" until the merge below fills them in.
                if (call != null && "".equals(call.Error)) {
                    gson = new Gson();
                    List<Buddha> list = gson.fromJson(
                            gson.toJson(call.Result),
                            new TypeToken<List<Buddha>>() {
                            }.getType());
                    for (int i = 0; i < list.size(); i++) {
                        int buddhaId = list.get(i)
                                .getBuddhaId();
                        String initTime = list.get(i)
                                .getCreateTime();
                        buddhaList.add(new Buddha(foNames[buddhaId], foTitles[buddhaId],
                                buddhaContents[buddhaId], buddhaId, initTime, 0, "",
                                0, "", 0, ""));
                    }
                }
                //获取佛像的供奉列表
                AppCall tributeCall = MyPrayPost.ListMyPrayByBuddhaNew();
                if (tributeCall != null && "".equals(tributeCall.Error)) {
                    gson = new Gson();
                    List<TributeResp> tributeResps = gson.fromJson(
                            gson.toJson(tributeCall.Result),
                            new TypeToken<ArrayList<TributeResp>>() {
                            }.getType());
                    // Tributes are paired by position, not by id: the i-th response goes to the
                    // i-th Buddha. The loop stops at the shorter list, so three Buddhas and two
                    // responses leave the third with its zero defaults. Types 1, 3 and 4 fill the
                    // Xiang, Hua and Guo slots.
                    for (int i = 0; i < buddhaList.size(); i++) {
                        Buddha buddha = buddhaList.get(i);
                        if (i >= tributeResps.size()) {
                            break;
                        }
                        Tribute tributeXiang = tributeResps.get(i).TributeType1;
                        if (tributeXiang != null) {
                            buddha.setXiangTributeId(tributeXiang.getTributeId());
                            buddha.setXiangInitTime(tributeXiang.getInitTime());
                        }
                        Tribute tributeHua = tributeResps.get(i).TributeType3;
                        if (tributeHua != null) {
                            buddha.setHuaTributeId(tributeHua.getTributeId());
                            buddha.setHuaInitTime(tributeHua.getInitTime());
                        }
                        Tribute tributeGuo = tributeResps.get(i).TributeType4;
                        if (tributeGuo != null) {
                            buddha.setGuoTributeId(tributeGuo.getTributeId());
                            buddha.setGuoInitTime(tributeGuo.getInitTime());
                        }
                        buddhaList.set(i, buddha);
                    }
                    // Saving and message 24 happen only inside the tribute-success branch, so if
                    // the tribute call fails, the downloaded Buddhas are not stored either.
                    for (int i = 0; i < buddhaList.size(); i++) {
                        buddhaDao.addBuddha(buddhaList.get(i));
                    }
                    EventBus.getDefault()
                            .post(new EventBusMessage(24));
                }
                return null;
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * 上传本地保存的佛像供奉与牌位数据
     */
    private class LiFoDataPost extends AsyncTask<List<Buddha>, Void, Void> {
        /**
         * Gets the list read from the local table by the success path, posts one prayer per
         * Buddha, then three tributes and any pending LiFoCard records for it.
         */
        @Override
        protected Void doInBackground(List<Buddha>... params) {
            try {
                final List<Buddha> buddhas = params[0];
                //传输供香,鲜花,灵果
                for (int i = 0; i < buddhas.size(); i++) {
                    Buddha buddha = buddhas.get(i);
                    // Each Buddha gets a prayer stamped with the current time. If this call fails,
                    // that Buddha's tributes and cards are skipped.
                    AppCall call = MyPrayPost.PostPray(buddha.getBuddhaId(), DateUtil.formatNow(DateUtil.FORMAT_DATE_TIME_SECONDS));
                    if (call != null && "".equals(call.Error)) {
                        // Gson reads a JSON number as a Double, so the id is cast through double
                        // to int and turned into a string; 57.0 becomes "57", which is parsed back
                        // for each later post. A non-numeric Result throws, and the catch ends the
                        // loop for all remaining Buddhas.
                        String dataSendId = ((int) ((Double) call.Result).doubleValue()) + "";
                        //供香
                        String xiangInitTime = buddha.getXiangInitTime();
                        // The end time is computed from the stored start time with
                        // DateUtil.getDateAfter and the fixed arguments 120 and 1, in the same
                        // seconds format. The results of the three PostTribute calls are not
                        // checked.
                        String xiangFinalTime = DateUtil.getDateAfter(DateUtil.parseMillis(xiangInitTime, DateUtil.FORMAT_DATE_TIME_SECONDS), 120, 1, DateUtil.FORMAT_DATE_TIME_SECONDS);
                        MyPrayPost.PostTribute(
                                buddha.getBuddhaId(),
                                buddha.getXiangTributeId(),
                                buddha.getXiangInitTime(),
                                xiangFinalTime,
                                Integer.parseInt(dataSendId));
                        //供花
                        String huaInitTime = buddha.getHuaInitTime();
                        String huaFinalTime = DateUtil.getDateAfter(DateUtil.parseMillis(huaInitTime, DateUtil.FORMAT_DATE_TIME_SECONDS), 120, 1, DateUtil.FORMAT_DATE_TIME_SECONDS);
                        MyPrayPost.PostTribute(
                                buddha.getBuddhaId(),
                                buddha.getHuaTributeId(),
                                buddha.getHuaInitTime(),
                                huaFinalTime,
                                Integer.parseInt(dataSendId));
                        //灵果
                        String guoInitTime = buddha.getGuoInitTime();
                        String guoFinalTime = DateUtil.getDateAfter(DateUtil.parseMillis(guoInitTime, DateUtil.FORMAT_DATE_TIME_SECONDS), 120, 1, DateUtil.FORMAT_DATE_TIME_SECONDS);
                        MyPrayPost.PostTribute(
                                buddha.getBuddhaId(),
                                buddha.getGuoTributeId(),
                                buddha.getGuoInitTime(),
                                guoFinalTime,
                                Integer.parseInt(dataSendId));

                        //传输牌位数据，上传后从本地删除
                        List<LiFoCard> liFoCards = liFoCardDao.queryByBuddhaId(buddha.getBuddhaId());
                        // Each card is sent with the sex code of the logged-in user and is deleted
                        // locally only when the call succeeds, so failed cards stay in the table
                        // for a later upload.
                        for (int j = 0; j < liFoCards.size(); j++) {
                            LiFoCard card = liFoCards.get(j);
                            AppCall cardCall = MyPrayPost.PostCard(Integer.parseInt(dataSendId),buddha.getBuddhaId(),
                                    card.getToName(), SexUtil.toSexCode(MainApplication.userInfo
                                            .isSex()),
                                    card.getContents(),
                                    card.getIsPublic(),
                                    card.getTypeId(),
                                    card.getCityName());
                            if (cardCall != null && "".equals(cardCall.Error)) {
                                liFoCardDao.delete(card);
                            }
                        }

                    }
                }


            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage mEventBusMessage) {
        try {
            // Type 33 carries a List<String> with the account at index 0 and the password at index
            // 1. It uses the same dispatch as attemptLogin, but without the empty-password check
            // or the format toast, so an account that matches neither rule does nothing.
            if (33 == mEventBusMessage.getType()) {
                List<String> strings = (List<String>) mEventBusMessage
                        .getContent();
                phoneOrEmail = strings.get(0);
                password = strings.get(1);

                if (phoneOrEmail.length() == 11 && PatternUtils.isPhoneNumber(phoneOrEmail)) {
                    loginTask = new LoginTask()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                } else if (phoneOrEmail.length() > 0 && phoneOrEmail.contains("@")) {
                    loginTask = new LoginEmailTask()
                            .executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                }
            }
            // Type 58 closes this screen.
            if (58 == mEventBusMessage.getType()) {
                finish();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 获取是否开启闪验登录
     */
    private class GetUserSetting extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            // Asks the server for the switch settings of this build's channel, with "fy100000" as
            // the fallback channel.
            String channel = ChannelUtil.getChannelOrDefault(LoginActivity.this,
                    "fy100000");

            DataHandle<SystemSwitchSetBean> handle = new DataHandle<>(new SystemSwitchSetBean()).appCallPost(AppCallPost.getUserSwitchSetV2(channel), new TypeToken<SystemSwitchSetBean>() {
            }.getType());
            return handle.getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);

            // One-key login starts automatically only when the switch equals 1 and the last login
            // was not social or tourist. When the switch is on but the flag is set, the button
            // keeps its layout visibility; a null result or any other value hides it.
            if (systemSwitchSetBean != null && systemSwitchSetBean.getIsOpenFlashLogin() == 1) {//是否打开闪验登录
                try {
                    if (!SpUtil.getBooleanOrDefault(LoginActivity.this, "IS_WX_QQ_LOGIN", false)) {
                        mLoginCommitSyBtn.setVisibility(View.VISIBLE);
                        startOneKeyLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mLoginCommitSyBtn.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 读取Get请求返回的数据
     *
     * @param inputStream http response的数据流
     * @return http response的字符串内容
     */
    public String readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until read returns -1, then closes both streams.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.close();
            inputStream.close();
            byte[] data = byteArrayOutputStream.toByteArray();
            // Decodes with the platform's default charset, which is UTF-8 on Android. Any
            // exception returns null, which getQqOpenId turns into an "" open id.
            return new String(data);
        } catch (Exception e) {
            LogUtil.getInstance().logDebug(TAG, e.toString());
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng's authorization comes back through this activity result; without this forwarding,
        // authListener would never get its callbacks.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView, initData and initEvent touch them, and the EventBus
        // registration must come before any message 33 can arrive.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // initView can start GetUserSetting. Its onPostExecute runs only after onCreate returns,
        // by which time initData has set up the DAOs and arrays.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // cancel(true) interrupts a running background thread, and AsyncTask then calls
        // onCancelled instead of onPostExecute, so no finished task touches this destroyed screen.
        // The views were unbound just above, but no onPostExecute can run in between because both
        // run on the main thread.
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (socialLoginTask != null) {
            socialLoginTask.cancel(true);
            socialLoginTask = null;
        }
        if (qqLoginTask != null) {
            qqLoginTask.cancel(true);
            qqLoginTask = null;
        }
        if (tributeTask != null) {
            tributeTask.cancel(true);
            tributeTask = null;
        }
        if (liFoDataTask != null) {
            liFoDataTask.cancel(true);
            liFoDataTask = null;
        }
        if (userSettingTask != null) {
            userSettingTask.cancel(true);
            userSettingTask = null;
        }
        if (touristTask != null) {
            touristTask.cancel(true);
            touristTask = null;
        }
        if (facebookLoginTask != null) {
            facebookLoginTask.cancel(true);
            facebookLoginTask = null;
        }
        if (twitterLoginTask != null) {
            twitterLoginTask.cancel(true);
            twitterLoginTask = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The UMeng analytics pause and resume calls are paired so each visit to this page is
        // counted as a session span.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any screen that fully covers this one, such as a social app's authorization, triggers
        // onStop, so the loading indicator shown before it is dismissed here.
        dismissLoading();
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1, R.id.login_clear, R.id.login_pwdshow, R.id.login_commit, R.id.login_retrieve, R.id.login_qq, R.id.login_weixin, R.id.login_facebook, R.id.login_twitter, R.id.login_qq_layout, R.id.login_weixin_layout, R.id.login_facebook_layout, R.id.login_twitter_layout, R.id.login_commit_sy, R.id.login_commit_yk, R.id.recharge_secret_checkbox, R.id.recharge_secret_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            // The title's right-hand text is set to the register label in initView, so a tap opens
            // RegisterActivity directly; the dialog's register button posts message 22 instead.
            case R.id.title_text1:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_clear:
                mLoginPhone.setText("");
                break;
            // pwdVisible is true while the field is masked, so a tap when it is true reveals the
            // password and a tap when it is false masks it again.
            case R.id.login_pwdshow:
                if (pwdVisible) {
                    showPassword();
                } else {
                    hidePassword();
                }
                break;
            case R.id.login_commit:
                attemptLogin();
                break;
            case R.id.login_retrieve:
                startActivity(new Intent(this, SetNewPwdActivity.class));
                break;

            // The QQ click shows no loading here, because QqLoginPost shows it in onPreExecute;
            // the WeChat and Facebook clicks show it right away.
            case R.id.login_qq:
            case R.id.login_qq_layout:
                try {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo
                            (LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;

            case R.id.login_weixin:
            case R.id.login_weixin_layout:
                try {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo
                            (LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    showLoading();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.login_facebook:
            case R.id.login_facebook_layout:
                try {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo
                            (LoginActivity.this, SHARE_MEDIA.FACEBOOK, authListener);
                    showLoading();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.login_twitter:
            case R.id.login_twitter_layout:
                try {
                    // When UMeng already holds a Twitter authorization and the Twitter SDK has an
                    // active session with a positive user id, the login is posted straight away.
                    // It uses the session's user name and id, the female label, a fixed region
                    // name and an empty icon. With no usable session, the stored authorization is
                    // deleted and no task starts in that branch.
                    if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.TWITTER)) {

                        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                        if (session != null && session.getUserId() > 0) {
                            twitterLoginTask = new TwitterLoginPost()
                                    .executeOnExecutor(Executors.newCachedThreadPool(),
                                            session.getUserName(), String.valueOf(session.getUserId()),
                                            getString(R.string.female), "海外其它", "");
                        } else {
                            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.TWITTER, null);
                        }

                    } else {
                        // Twitter goes through doOauthVerify rather than getPlatformInfo, which is
                        // why authListener's Twitter case reads Twitter-specific keys.
                        UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.TWITTER, authListener);
                    }

                    showLoading();
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            case R.id.login_commit_sy:
                startOneKeyLogin();
                break;
            case R.id.login_commit_yk: {
                startTouristLogin();
                break;
            }
            // Toggles the selected state and stores the new state under "suggest" on each tap.
            case R.id.recharge_secret_checkbox:
                if (rechargeSecretCheckbox.isSelected()) {
                    rechargeSecretCheckbox.setSelected(false);
                    SpUtil.putBoolean(this, "suggest", false);
                } else {
                    rechargeSecretCheckbox.setSelected(true);
                    SpUtil.putBoolean(this, "suggest", true);
                }
                break;
            case R.id.recharge_secret_tip: {
                // The agreement URL is the fixed base with this build's channel code appended. The
                // same URL is passed twice to CommonWebActivity.startWeb, together with the
                // localized title.
                String url = HttpConstant.USER_AGREEMENT_URL + PackageJudgeUtil.getChannelCode(this);
                CommonWebActivity.startWeb(this, getString(R.string.user_protocol), url, url, false, false);
                break;
            }
        }
    }
}
