/*
 * Shows the signed-in user's profile from MainApplication.userInfo and lets the user edit the
 * photo, sex, birthday and city, or open other screens for nickname, sign, mobile binding,
 * real-name check and invite page. onCreate binds views, registers for EventBus and builds the
 * city dialog, and onResume redraws everything from userInfo. Each edit starts an AsyncTask that
 * calls a User method on a fresh cached thread pool. On success, onPostExecute updates both
 * userInfo and the matching view. Started tasks and dialogs are held in fields so that onDestroy
 * can cancel and dismiss them.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.BirthdayDialog1;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 用户资料
 */
public class UserDataActivity extends BaseActivity {
    private static final String TAG = "UserDataActivity";
    /**
     * A new Dialog is created on every showModifyImageDialog call and replaces the previous
     * reference. Its button handlers dismiss it through this field.
     */
    private Dialog modifyImageDialog;
    private static final int REQUEST_ALBUM = 0;
    /**拍照*/
    private static final int REQUEST_CAMERA = 1;
    /**剪裁*/
    private static final int REQUEST_CROP = 2;
    /**
     * The annotated fields below are set by the view binder in onCreate and nulled in onDestroy.
     * They are only usable between those two calls, which covers every callback below that touches
     * them.
     */
    @Bind(R.id.img_user_photo)
    ImageView imgUserPhoto;
    @Bind(R.id.text_user_name)
    TextView textUserName;
    @Bind(R.id.text_user_age)
    TextView textUserAge;
    @Bind(R.id.text_user_sex)
    TextView textUserSex;
    @Bind(R.id.text_user_birthday)
    TextView textUserBirthday;
    @Bind(R.id.text_user_city)
    TextView textUserCity;
    @Bind(R.id.user_merit)
    TextView userMerit;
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
    @Bind(R.id.ll_user_img)
    LinearLayout mLlUserImg;
    @Bind(R.id.ll_user_name)
    LinearLayout mLlUserName;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.ll_user_age)
    LinearLayout mLlUserAge;
    @Bind(R.id.ll_user_sex)
    LinearLayout mLlUserSex;
    @Bind(R.id.ll_user_birthday)
    LinearLayout mLlUserBirthday;
    @Bind(R.id.ll_user_city)
    LinearLayout mLlUserCity;
    @Bind(R.id.text_sign)
    TextView mTextSign;
    @Bind(R.id.img_edit_sign)
    ImageView mImgEditSign;
    @Bind(R.id.rl_edit_sign)
    RelativeLayout mRlEditSign;
    @Bind(R.id.ll_user_qrcode)
    LinearLayout mUserDataLayout;
    @Bind(R.id.ll_user_mobile)
    LinearLayout mUserMobileLayout;
    @Bind(R.id.user_mobile_state)
    TextView mStatusMobileTv;
    @Bind(R.id.ll_user_celebrity)
    LinearLayout mUserCelebrityLayout;
    @Bind(R.id.ll_user_celebrity_state)
    TextView mStatusCelebrityTv;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.my_code)
    TextView myCode;
    @Bind(R.id.copy)
    TextView copy;
    private ProgressDialog progressDialog;
    /**城市Dialog*/
    private GCDialog cityDialog;
    /**birthdayDialog生日Dialog*/
    private BirthdayDialog1 birthdayDialog;
    /**
     * Each field holds the most recent task of its kind so onDestroy can cancel it. Starting
     * another task of the same kind overwrites the reference, so only the latest one is cancelled.
     */
    private AsyncTask cityTask;
    private AsyncTask sexTask;
    private AsyncTask imageTask;
    private AsyncTask birthdayTask;
    private File faceImageFile;
    private Uri cropUri;
    /**图片字节*/
    private byte[] imageBytes;
    /**
     * Holds the JSON for the last sex choice. Its string form is the single parameter passed to
     * ModifyInfo.
     */
    private JSONObject sexParams;
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";

    /**实名认证状态刷新*/
    private void refreshCelebrityState() {
        // Only the verified branch sets the gold text colour. The other branch keeps whatever
        // colour the view already has.
        if (UserTypeUtil.hasRealName()){
            mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
            mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
        }else { mStatusCelebrityTv.setText(getString(R.string.no_celebrity_tip));}
    }
    /**刷新用户信息*/
    private void refreshUserInfo(){
        try {
            // Without userInfo there is nothing to show, and every later line would throw, so the
            // screen closes instead.
            if (null== MainApplication.userInfo){
                finish();
                return;
            }
            // With no birthday, the birthday and age views keep their previous text.
            if (null == MainApplication.userInfo.getBirthday() || "".equals(MainApplication.userInfo.getBirthday())) {

            } else {
                textUserBirthday.setText(MainApplication.userInfo.getBirthday() + "");
                // The age is worked out from the stored birthday string by DateUtil, so it always
                // matches the shown date.
                textUserAge.setText(DateUtil.getAge(MainApplication.userInfo.getBirthday())+"");
            }
            myCode.setText(MainApplication.userInfo.getUserNo());
            // Reads the last city name cached under the 'location' preference key.
            String city = SpUtil.getStringOrDefault(UserDataActivity.this, "location", "");
            if ("".equals(city)) {
                textUserCity.setText(getString(R.string.none));
            } else {
                textUserCity.setText(city + "");
            }
            textUserName.setText(MainApplication.userInfo.getName());
            // userInfo keeps sex as a boolean, and SexUtil turns it into the localized label.
            // ModifyInfo writes that boolean from the server's 1/0.
            textUserSex.setText(SexUtil.getSexTextByFlag(UserDataActivity.this,MainApplication.userInfo.isSex()));
            // A null or empty sign clears the view instead of keeping stale text.
            if (null!=MainApplication.userInfo.getSignFaith()&&MainApplication.userInfo.getSignFaith().length()>0) {
                userMerit.setText(MainApplication.userInfo.getSignFaith());
            } else userMerit.setText("");

            ImageLoadingManage.setFaceImage(imgUserPhoto);
            // The DAO lookup by cityId replaces the cached city text set above, and the result is
            // stored back under 'location' for the next visit.
            CityDao cityDo = CityDao.getInstance(UserDataActivity.this);
            String cityStr = cityDo.getNameById(MainApplication.userInfo.getCityId());
            textUserCity.setText(cityStr);
            SpUtil.putString2(UserDataActivity.this, "location", cityStr);

        }catch (Exception e){
            // Any exception in the refresh, such as a null field inside userInfo, is reported and
            // stops the remaining updates.
            ExCatch.catchUpLoad(e);
        }

    }
    /**照相机拍照*/
    private void openCamera() {
        try {
            // The capture result comes back through REQUEST_CAMERA.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (isSdCardMounted()) {
                File faceImageFile = new File(Environment.getExternalStorageDirectory(), FACE_IMAGE_FILE_NAME);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(UserDataActivity.this, faceImageFile));
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }


    }

    private void initData() {
        // The title bar is shared layout, so this screen sets its own title and hides the extra
        // icon and text.
        mTitleName.setText(getString(R.string.user_data));
        mTitleImg1.setImageResource(R.drawable.login_password);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        if (SpUtil.getBooleanOrDefault(this, "IS_WX_QQ_LOGIN", false)) {     //如果是第三方登录，则不可以改密码
            // The password icon ends up hidden in both branches.
            mTitleImg1.setVisibility(View.GONE);
        } else {
            mTitleImg1.setVisibility(View.GONE);
        }
        // Both states read userInfo-derived data. onResume refreshes the mobile state again, so
        // this first call only covers the time before resume.
        refreshMobileState();
        refreshCelebrityState();
    }

    /**
     * Runs last in onCreate. Until it runs, cityDialog is still null, so a city tap has no effect.
     */
    private void initEvent() {
        // The city dialog is built once per screen, and its selection starts a CityPost task.
        // cityDialog stays null if no DAO is returned, so clicking the city row then does nothing.
        CityDao cityDao = CityDao.getInstance(UserDataActivity.this);
        if (null != cityDao) {
            DialogManage dialogManage = new DialogManage();
            cityDialog = dialogManage.showCityWheelDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                @Override
                public void onCitySelected(String proName, String mName, int cityId) {
                    // The city id is passed as a string because the task takes String params, and
                    // CityPost parses it back with Integer.parseInt. Each selection creates a new
                    // cached pool rather than reusing one.
                    cityTask = new CityPost().executeOnExecutor(Executors.newCachedThreadPool(), proName, mName, cityId + "");
                }
            });
        }
    }

    private void initView() {
        // The mobile and real-name rows and the title divider are hidden on every create, even
        // though their state text is still refreshed.
        mUserMobileLayout.setVisibility(View.GONE);
        mUserCelebrityLayout.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /**
     * 压缩Bitmap到指定大小
     * @param image 原图
     * @param size 目标尺寸（结果不会超过此大小）
     * @return 结果
     */
    private Bitmap compressBitmap(Bitmap image,int size) {
        Bitmap bitmap=null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            int quality = 100;

            while (baos.toByteArray().length / 1024 > size) { //循环判断如果压缩后图片是否大于size kb,大于继续压缩
                // Without reset, each pass would append to the previous output, and the size check
                // would never drop.
                baos.reset();//重置baos即让下一次的写入覆盖之前的内容
                quality -= 10;//每次都减少10
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            //把压缩后的数据baos存放到ByteArrayInputStream中
            bitmap= BitmapFactory.decodeStream(isBm, null, null);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        return bitmap;
    }

    /**
     * Puts the user number shown in myCode on the system clipboard and toasts on success. A null
     * userInfo throws inside the try, so no toast appears.
     */
    private void copyUserNo(){
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", MainApplication.userInfo.getUserNo());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this,getString(R.string.dynamic_copy_success),Toast.LENGTH_SHORT).show();
        }catch (Exception e){           ExCatch.catchUpLoad(e);
        }
    }
    /**裁剪图片*/
    private void saveCroppedImage(Intent data) {           try {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("param");
            photo=compressBitmap(photo,100);
            FileOutputStream fos = new FileOutputStream(faceImageFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } else {
            Toast.makeText(UserDataActivity.this, getString(R.string.error_try_again_wait), Toast.LENGTH_SHORT).show();
        }}catch (Exception e){           ExCatch.catchUpLoad(e);
    }
    }

    /**判断是否有SDKCard*/
    public static boolean isSdCardMounted() {
        // Returns true only for MEDIA_MOUNTED. Read-only or removed storage counts as unavailable.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Must run before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy. Without that call, the bus
        // would keep this activity reachable after it closes.
        EventBus.getDefault().register(this);
        initView();
        initData();

        initEvent();
    }

    /**
     * 手机号是否绑定
     */
    private boolean isMobileBound() {
        // An openTypeId of 0 counts as bound without looking at the mobile field. Any other type
        // needs a non-empty mobile.
        if (MainApplication.userInfo.getOpenTypeId() == 0) {
            return true;
        } else {
            return !TextUtils.isEmpty(MainApplication.userInfo.getMobile());
        }
    }

    /**
     * 刷新手机号绑定状态
     */
    private void refreshMobileState() {

        try {
            if (isMobileBound()) {
                // Shows the first seven characters and masks the rest, so 12345678901 becomes
                // 1234567****. A null or shorter value throws into the catch below, which only
                // prints the trace and leaves the earlier text.
                mStatusMobileTv.setText(MainApplication.userInfo.getMobile().substring(0, 7) + "****");
            } else {
                mStatusMobileTv.setText(getString(R.string.bind_right_now));
                mStatusMobileTv.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        // Teardown order: unbind views, leave the bus, dismiss both dialogs, then cancel the four
        // tasks. cancel(true) interrupts a running worker, and a cancelled AsyncTask does not run
        // onPostExecute, so no callback reaches the nulled views.
        super.onDestroy();
        try {
            //注销注解
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (cityDialog != null) {
                cityDialog.dismissCancel();
                cityDialog = null;
            }

            if (birthdayDialog != null) {
                birthdayDialog.dismissCancel();
                birthdayDialog = null;
            }
            if (cityTask != null) {
                cityTask.cancel(true);
                cityTask = null;
            }
            if (sexTask != null) {
                sexTask.cancel(true);
                sexTask = null;
            }
            if (imageTask != null) {
                imageTask.cancel(true);
                imageTask = null;
            }
            if (birthdayTask != null) {
                birthdayTask.cancel(true);
                birthdayTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * Type 306 closes this screen. Type 329 marks the real-name state as done without calling
     * refreshCelebrityState. Other types are ignored.
     */
    @Subscribe public void onEventMainThread(EventBusMessage event) {                   //接受消息回调
        try{if (306==event.getType()){
            finish();
        } else if(329==event.getType()){
            mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
            mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
        }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }
    /**
     * Uploads imageBytes as a .jpg to Config.APP_DOMAIN, tagged with the process name. On a JSON
     * reply with succeed true, the msg field is the new image code, which is then passed to
     * User.modifyFace. Results: "10001" success, "10002" a server message, "10003" no reply or no
     * AppCall, "10004" an exception.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String result1 = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=1&id=" + MainApplication.processName + "&f=.jpg", imageBytes,false);
                if (!TextUtils.isEmpty(result1)) {
                    JSONObject jsonObject = new JSONObject(result1);
                    boolean s = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (s) {
                        AppCall result = User.modifyFace(msg);
                        if (result != null) {
                            if ("".equals(result.Error)) {
                                // The code is stored in userInfo before returning, so setFaceImage
                                // in onPostExecute and later refreshes load the new picture.
                                MainApplication.userInfo.setFaceImageCode(msg);
                                return "10001";
                            } else {
                                errorMessage = result.Error;
                                return "10002";
                            }
                        }
                        return "10003";
                    } else {
                        errorMessage = msg;
                        return "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMessage = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // Unlike the other tasks, every non-success result here shows a toast with
                // errorMessage.
                if ("10001".equals(result)) {
                    ImageLoadingManage.setFaceImage(imgUserPhoto);
                } else {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {                       ExCatch.catchUpLoad(e);
            }
        }

    }
    /**修改性别*/
    private class ModifyInfo extends AsyncTask<String, String, Integer> {
        String errorMessage = "";
        int sex;

        @Override
        protected Integer doInBackground(String... params) {             //在后台执行耗时操作,返回一个对象给UI线程
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                // Sex is parsed before the request so onPostExecute knows the chosen value. A
                // malformed param ends in the catch as 10004.
                sex=Integer.parseInt(jsonObject.getString("Sex"));
                AppCall result = User.modifyInfo(params[0]);
                if (result != null) {
                    if ("".equals(result.Error)) {
                        return 10001;
                    } else {
                        errorMessage = result.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Only 10001 updates the view and 10002 shows the server error. Results 10003 and
                // 10004 end silently.
                if (10001 == result) {
                    Toast.makeText(UserDataActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    // "1" maps to true and anything else to false, the same mapping onClick uses
                    // when building the JSON.
                    if (1==sex){
                        MainApplication.userInfo.setSex(true);
                    } else MainApplication.userInfo.setSex(false);
                    textUserSex.setText(SexUtil.getSexTextByFlag(UserDataActivity.this,MainApplication.userInfo.isSex()));
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**获得Permissions*/
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_CAMERA results are handled here. A grant opens the camera, and a denial
        // shows a toast. The super call still receives every code.
        if (requestCode==REQUEST_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, getString(R.string.user_forbid_permission), Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**dialog选择城市*/
    private class CityPost extends AsyncTask<String, String, Integer> {
        String errorMessage = "";
        private String provinceName;
        private String cityName;
        private int cityId;

        @Override
        protected Integer doInBackground(String... params) {
            try {
                provinceName = params[0];
                cityName = params[1];
                // A non-numeric id throws here and becomes 10004 before any request is made.
                cityId = Integer.parseInt(params[2]);
                AppCall result = User.ModifyInfoSingle(params[2]);
                if (result != null) {
                    if ("".equals(result.Error)) {
                        return 10001;
                    } else {
                        errorMessage = result.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    // The view keeps its old text if no city name was passed, but the id is still
                    // stored.
                    if (cityName != null) {
                        textUserCity.setText(cityName);
                    }
                    // Storing the id lets the next refreshUserInfo resolve the same name through
                    // CityDao and cache it under 'location'.
                    MainApplication.userInfo.setCityId(cityId);
                    Toast.makeText(UserDataActivity.this, getString(R.string.common_submit_success), Toast.LENGTH_SHORT).show();
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**设置生日修改*/
    private class BirthDay extends AsyncTask<String, String, Integer> {
        String errorMessage = "";
        private String birthday;
        private String birthdayAge;
        @Override
        protected Integer doInBackground(String... params) {
            try {
                birthday = params[1];
                birthdayAge=params[2];
                AppCall result = User.modifyInfo(params[0]);
                if (result != null) {
                    if ("".equals(result.Error)) {
                        return 10001;
                    } else {
                        errorMessage = result.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    Toast.makeText(UserDataActivity.this, getString(R.string.common_update_success), Toast.LENGTH_SHORT).show();
                    // userInfo is updated together with the views, so onResume's refresh keeps the
                    // new date.
                    MainApplication.userInfo.setBirthday(birthday);
                    textUserBirthday.setText(birthday);
                    textUserAge.setText(birthdayAge);
                } else if (10002 == result) {
                    Toast.makeText(UserDataActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**裁剪图片uri*/
    public void cropImage(Uri uri) {
        // Asks an external crop activity for a square 200 by 200 crop of the image at uri. Its
        // result returns under REQUEST_CROP. If no activity handles the action,
        // startActivityForResult throws and the error is reported.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);// 裁剪比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("return-param", true);
            startActivityForResult(intent, REQUEST_CROP);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
    /**修改头像对话框*/
    public void showModifyImageDialog(Context context) {
        try {
            modifyImageDialog = new Dialog(context, R.style.Dialog);
            modifyImageDialog.setContentView(R.layout.dialog_modify_image);
            TextView text_photo = (TextView) modifyImageDialog.findViewById(R.id.text_photo);
            TextView text_albums = (TextView) modifyImageDialog.findViewById(R.id.text_albums);
            TextView text_cancel = (TextView) modifyImageDialog.findViewById(R.id.text_cancel);
            text_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CAMERA and READ_EXTERNAL_STORAGE are requested together, and the camera flow
                    // only starts when both are granted.
                    GCPermission.getInstance().checkPermissions(UserDataActivity.this, new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean allGranted) {
                            if (allGranted){
                                GCMedia.getInstance().takeCropPhotoDefault(UserDataActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onPathSelected(String selectPath) {
                                        LogUtil.getInstance().logDebug(TAG,"GCMedia: "+selectPath);
                                        // The selected file's bytes go into the shared field
                                        // before the task starts, since UpImage reads them there.
                                        imageBytes = FileUtil.readFileOrEmpty(selectPath);
                                        imageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                                    }
                                });
                            }else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The dialog closes as soon as the permission request is made, without waiting
                    // for its result.
                    modifyImageDialog.dismiss();
                }
            });


            text_albums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The album path starts without a permission check and hands the cropped
                    // image's path to the same upload as the camera path.
                    GCMedia.getInstance().openAlbumForCropDefault(UserDataActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String selectPath) {
                            imageBytes = FileUtil.readFileOrEmpty(selectPath);
                            imageTask = new UpImage()
                                    .executeOnExecutor(Executors.newCachedThreadPool(), "");
                        }
                    });
                    modifyImageDialog.dismiss();
                }
            });

            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyImageDialog.dismiss();
                }
            });

            modifyImageDialog.setCanceledOnTouchOutside(true);
            Window w = modifyImageDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog takes 90% of the screen width, so a 1080 px wide display gives 972 px.
            // Gravity then pins it to the bottom.
            int width = (int) (dm.widthPixels * 0.9);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = width;
            w.setAttributes(lp);
            modifyImageDialog.getWindow().setGravity(Gravity.BOTTOM);              //底部

            modifyImageDialog.show();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }


    }
    @Override protected void onResume() {
        // Both refreshes run on every return to this screen, so edits saved into userInfo by the
        // child screens appear here.
        super.onResume();
        refreshMobileState();
        refreshUserInfo();
    }
    /** 各种点击事件 */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.ll_user_img, R.id.ll_user_name, R.id.ll_user_age, R.id.ll_user_sex, R.id.ll_user_birthday, R.id.ll_user_city, R.id.rl_edit_sign, R.id.ll_user_qrcode, R.id.ll_user_mobile, R.id.ll_user_celebrity,R.id.copy})
    public void onClick(View view) {
        // Handles every id in the annotation except ll_user_age, which has no case, so its taps do
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:                                     //修改密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.ll_user_img:                                //点击修改头像回调
                showModifyImageDialog(UserDataActivity.this);
                break;
            case R.id.ll_user_name:
                // The current nickname text is passed along so the next screen can prefill it.
                startActivity(new Intent(this, ResetNickNameActivity.class).putExtra("UserData_ResetNickName", textUserName.getText().toString()));
                break;
            case R.id.ll_user_sex:
                new DialogManage().showSexDialog(UserDataActivity.this,new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onClick(int btnType) {
                        sexParams = new JSONObject();
                        try {
                            // btnType 10 maps to "1". Any other button, including one that cancels
                            // the dialog, maps to "0" and starts an update.
                            if (10==btnType) {
                                sexParams.put("Sex", "1");
                            } else {
                                sexParams.put("Sex", "0");
                            }
                            sexTask = new ModifyInfo().executeOnExecutor(Executors.newCachedThreadPool(), sexParams + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.ll_user_birthday:
                // The dialog is built once with the birthday text at that moment. Later taps reuse
                // it, and the listener is replaced on each tap.
                if (birthdayDialog==null){
                    birthdayDialog=new BirthdayDialog1(UserDataActivity.this, textUserBirthday.getText().toString());
                }

                birthdayDialog.show();
                birthdayDialog.setOnClickListener(new BirthdayDialog1.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        try {
                            String yyyymmdd = birthdayDialog.getBirth();            //返回的日期
                            int age = birthdayDialog.getAge();
                            JSONObject object = new JSONObject();
                            object.put("Birthday", yyyymmdd);
                            // Params follow BirthDay's order: request JSON, the date to display,
                            // and the age as text.
                            birthdayTask = new BirthDay().executeOnExecutor(Executors.newCachedThreadPool(), object.toString(), yyyymmdd, Integer.toString(age));
                        }catch (Exception e){
                            ExCatch.catchUpLoad(e);
                        }
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
                break;
            case R.id.ll_user_city:
                // cityDialog is null when initEvent got no DAO; the tap then does nothing.
                if (cityDialog != null) {
                    cityDialog.show();
                }
                break;
            case R.id.rl_edit_sign:
                Intent intent = new Intent(UserDataActivity.this, UserSignActivity.class);
                intent.putExtra("UserData_Usersign", userMerit.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_user_mobile:
                // Bound users get no action. Unbound users go to BindMobileActivity, and onResume
                // refreshes the row when they return.
                if (isMobileBound()) {
                    // 不做处理 do nothing
                } else {
                    Intent mobileIntent = new Intent(this, BindMobileActivity.class);
                    startActivity(mobileIntent);
                }
                break;
            case R.id.ll_user_celebrity:
                // Verified users get no action. Others are sent to CelebrityActivity, and event
                // 329 updates the row afterwards.
                if (UserTypeUtil.hasRealName()){
                    // do nothing
                }else{
                    Intent celebirity = new Intent(this,CelebrityActivity.class);
                    startActivity(celebirity);
                }
                break;
            case R.id.ll_user_qrcode:
                if (UserInfo.isLogin()){
                    // URLEncoder turns '=' into %3D, so the appended code cannot add another "p=".
                    // The replace below then inserts the channel code after every "p=" coming from
                    // MY_URL.
                    String url =HttpConstant.MY_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    //市场渠道
                    url = url.replace("p=", "p=" +  PackageJudgeUtil.getChannelCode(UserDataActivity.this));
                    CommonWebActivity.startWeb(this, this.getString(R.string.user_invited_qrcode),url,url,false,true);
                }else{
                    // A logged-out user is sent to login with a toast instead of seeing the invite
                    // page.
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.copy:
                // Copies the same user number that refreshUserInfo shows in myCode.
                copyUserNo();
                break;
        }
    }
}
