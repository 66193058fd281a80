/*
 * Runs an identity authentication form: it loads any existing record, lets the user fill in names,
 * temple city, ID number and QQ, attach up to four photos, and then submit or modify the record.
 * onCreate binds the views, and initData reads the intent extras and starts GetMasterRequest.
 * fillMasterInfo uses that request's result to pre-fill the form and to set the shared isNewSubmit
 * and editable flags. Photos move through showPhotoPickerDialog, onActivityResult and UpImage,
 * which stores the server path in picUrls at currentImageIndex. The title action checks the form
 * and the photo slots, then SubmitRequest calls postAuth or ModifyMaster depending on isNewSubmit.
 */
package britenex.buddha.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.MasterAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.IdCardEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.authentication_etname)
    LimitEditText mAuthenticationEtname;
    @Bind(R.id.authentication_name)
    LinearLayout mAuthenticationName;
    @Bind(R.id.authentication_tvtemplecity)
    TextView mAuthenticationEttempleCity;
    @Bind(R.id.textView2)
    TextView                 mTextView2;
    @Bind(R.id.authentication_ettemplename)
    EditText                 mAuthenticationEttemplename;
    @Bind(R.id.authentication_tvreallyname)
    TextView                 mAuthenticationTvreallyname;
    @Bind(R.id.authentication_etreallyname)
    LimitEditText            mAuthenticationEtreallyname;
    @Bind(R.id.authentication_etidcard)
    IdCardEditText           mAuthenticationEtidcard;
    @Bind(R.id.authentication_etqq)
    EditText                 mAuthenticationEtqq;
    @Bind(R.id.authentication_up1)
    ImageView                mAuthenticationUp1;
    @Bind(R.id.authentication_up2)
    ImageView                mAuthenticationUp2;
    @Bind(R.id.authentication_text3)
    TextView                 mAuthenticationText3;
    @Bind(R.id.authentication_up3)
    ImageView                mAuthenticationUp3;
    @Bind(R.id.authentication_uptext3)
    TextView                 mAuthenticationUptext3;
    @Bind(R.id.authentication_up4)
    ImageView                mAuthenticationUp4;
    @Bind(R.id.authentication_uptext4)
    TextView                 mAuthenticationUptext4;
    @Bind(R.id.authentication_isagree)
    View                     mAuthenticationIsagree;
    @Bind(R.id.authentication_protocol)
    TextView                 mAuthenticationProtocol;
    @Bind(R.id.title_back)
    ImageView                mTitleBack;
    @Bind(R.id.title_name)
    TextView                 mTitleName;
    @Bind(R.id.title_img1)
    ImageView                mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView                mTitleImg2;
    @Bind(R.id.title_text1)
    TextView                 mTitleText1;
    @Bind(R.id.title_view)
    View                     mTitleView;
    private static final String TAG = "AuthenticationActivity";
    @Bind(R.id.authentication_text1)
    TextView                    mAuthenticationText1;

    /**
     * 寺院城市
     */
    private MasterCityDialog cityDialog;

    /**
     * Set either by fillMasterInfo from the loaded record or by the city dialog callback, and sent
     * unchanged by SubmitRequest. It stays 0 until one of them runs.
     */
    private int    cityId;
    private String name;      //法名
    private String templeCity;//寺庙城市
    private String templeName;//寺庙名
    private String realName;  //真实姓名
    private String idCard;    //身份证号码
    private String qq;        //qq号

    /**
     * Slots 0 to 3 match mAuthenticationUp1 to Up4 and are filled from the model's IdCardPicUrl1,
     * IdCardPicUrl2, OtherPicUrl1 and OtherPicUrl2. Submitting needs slots 0 and 1 plus at least
     * one of slots 2 and 3. initData sets every slot to "" so those checks and the request never
     * see null.
     */
    private String[] picUrls = new String[4];//用户上传图片保存到服务返回的图片地址
    private Dialog photoDialog;

    /**
     * One temp file is shared by all photo slots. The camera writes it, album picks are re-saved
     * into it, and onActivityResult reads it back, so each new photo overwrites the one before.
     */
    private String imagePath = "";
    private CityDao       cityDao;
    private GCDialog      exitDialog;
    /**
     * Starts as true, so the agreement counts as accepted until the user toggles it off.
     */
    private boolean       agreed = true;

    /**
     * 前一个页面的数据
     */
    private String intentName;
    private String pass;
    private String passLevel;
    private String deviceSerialNo;
    private String promoterId;
    private String user;
    /**
     * 1僧人或法师
     */
    private int    userType;
    /**
     * When true, SubmitRequest calls postAuth; when false, it calls ModifyMaster. fillMasterInfo
     * sets it to false whenever the loaded record has isAuth from 1 to 3.
     */
    private boolean isNewSubmit = true;
    /**
     * Controls the city picker, the agreement toggle, the protocol link, the photo slots and the
     * submit path in onClick. When it is false, the title action opens the exit dialog instead of
     * submitting.
     */
    private boolean editable    = true;
    private AsyncTask            masterTask;
    private AsyncTask            submitTask;
    private AsyncTask            uploadTask;
    /**
     * Set in onClick before the picker opens, and read again when UpImage finishes. The uploaded
     * path and thumbnail therefore go to whichever slot was tapped last.
     */
    private ImageView            currentImageView;
    private int                  currentImageIndex;
    private GCDialog             successDialog;
    private GCDialog             errorDialog;
    private ProgressDialog       progressDialog;

    // Runtime permission request codes
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Request code passed with the runtime permission request for the camera.
     */
    private static final int REQUEST_ALBUM_PERMISSION  = 2;

    // Camera/album picker request codes
    private static final int REQUEST_PICK_ALBUM    = 4;
    /**
     * Both codes go to startActivityForResult and are matched in onActivityResult, where the album
     * case falls through into this one.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 3;
    /**
     * Filled on the main thread from imagePath just before UpImage starts, and sent by UpImage as
     * the upload body.
     */
    private              byte[]         imageBytes;

    /**
     * 同意协议状态
     */
    private void showAgreeChecked() {
        agreed = true;
        // The box shows its state only through its background drawable. Submission checks the
        // agreed flag, not the drawable.
        mAuthenticationIsagree.setBackgroundResource(R.drawable.gx_add_gou2);
    }

    private void showAgreeUnchecked() {
        agreed = false;
        mAuthenticationIsagree.setBackgroundResource(R.drawable.gx_add_gou1);
    }

    /**
     * 表单验证
     */
    private boolean isFormValid() {
        try {
            // Copies every field into the activity's strings, including templeCity and templeName,
            // which are not checked below. SubmitRequest later sends these copies, not the live
            // views.
            name = mAuthenticationEtname.getText().toString();
            templeCity = mAuthenticationEttempleCity.getText().toString();
            templeName = mAuthenticationEttemplename.getText().toString();
            realName = mAuthenticationEtreallyname.getText().toString();
            idCard = mAuthenticationEtidcard.getText().toString();
            qq = mAuthenticationEtqq.getText().toString();

            // Only the name, real name, ID number and QQ must be non-empty; the temple city and
            // temple name may be left blank.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(realName) ||
                    TextUtils.isEmpty(idCard) || TextUtils.isEmpty(qq)) {
                Toast.makeText(this, getString(R.string.information_not_complete),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            // The ID format check runs only after the empty-field check, so a blank form shows the
            // incomplete-information toast first.
            if (!Utils.isIdCardNumber(idCard)) {
                Toast.makeText(this, getString(R.string.idcard_error),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        catch (Exception ex) {
            // Any exception is reported through ExCatch and counts as invalid input, which blocks
            // submission.
            ExCatch.catchUpLoad(ex);
        }
        return false;
    }

    /**
     * 检测sd卡是否存在
     */
    public static boolean isSdCardMounted() {
        boolean flag = false;
        try {
            // Compares the storage state with MEDIA_MOUNTED, so a read-only or missing card
            // returns false.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                flag = true;
            }
        }
        catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
        return flag;
    }

    /**
     * 初始化城市选择dialog
     */
    private void initCityDialog() {
        cityDialog = new MasterCityDialog(this);
    }

    /**
     * 加载并压缩图片
     */
    private Bitmap loadAndCompressImage(Uri uri) {
        Bitmap bitmap = null;
        try {
            // Decodes the full-size bitmap through the content resolver, then writes a quality-30
            // JPEG into imagePath. The returned bitmap is the decoded original, and null means
            // that decoding or writing failed.
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            out.flush();
            out.close();
        }
        catch (Exception e) {
            bitmap = null;
            try {
                e.printStackTrace();
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
        return bitmap;
    }

    /**
     * 更新可编辑状态
     */
    private void updateEditableState() {
        // The five edit fields follow editable through applyEditableStyle. The city view is a
        // TextView, so only its colour changes here, and onClick separately blocks the picker when
        // the form is locked.
        applyEditableStyle(mAuthenticationEttemplename);
        applyEditableStyle(mAuthenticationEtreallyname);
        applyEditableStyle(mAuthenticationEtidcard);
        applyEditableStyle(mAuthenticationEtqq);
        applyEditableStyle(mAuthenticationEtname);
        if (editable) {
            mAuthenticationEttempleCity.setTextColor(
                    ContextCompat.getColor(this, R.color.black));
            // The action label set here can be replaced again at the end of fillMasterInfo.
            mTitleText1.setText(getString(R.string.submit));
        }
        else {
            mAuthenticationEttempleCity.setTextColor(
                    ContextCompat.getColor(this, R.color.color_88));
            mTitleText1.setText(getString(R.string.master_auth_eadit));
        }
    }

    /**
     * 提交成功dialog
     */
    private void showSubmitSuccessDialog() {
        // The dialog holds itself in successDialog so that the button callback can dismiss it and
        // onDestroy can cancel it.
        successDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, getString(R.string.commit_success_master))
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (successDialog != null) {
                            successDialog.dismissCancel();
                            successDialog = null;
                        }
                        // Acknowledging success always closes the screen.
                        finish();
                    }
                });
        if (successDialog != null) successDialog.show();
    }

    /**
     * 错误dialog
     */
    private void showErrorDialog(String msg) {
        // Falls back to the generic tip11 text when the server sends an empty status description.
        String displayMsg = TextUtils.isEmpty(msg) ? getString(R.string.master_auth_tip11) : msg;
        errorDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, displayMsg)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (errorDialog != null) {
                                errorDialog.dismissCancel();
                                errorDialog = null;
                            }
                            // Moves focus back to the name field, toggles the soft keyboard and
                            // puts the cursor at the end of the text so the user can edit it.
                            mAuthenticationEtname.setFocusable(true);
                            mAuthenticationEtname.requestFocus();
                            InputMethodManager im = (InputMethodManager) mAuthenticationEtname
                                    .getContext().getSystemService(INPUT_METHOD_SERVICE);
                            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            mAuthenticationEtname.setSelection(
                                    mAuthenticationEtname.getText().toString().length());
                        }
                        catch (Exception ex) {
                            ExCatch.catchUpLoad(ex);
                        }
                    }
                });
        if (errorDialog != null) errorDialog.show();
    }

    /**
     * 退出确认dialog
     */
    private void showExitConfirmDialog() {
        // onFirstClick closes the screen, and onSecondClick switches the form back to editable.
        // This dialog opens only when the title action is tapped while the form is locked.
        exitDialog = new DialogManage().showDeleteDialog(this, "",
                getString(R.string.update_information_tip), getString(R.string.sure),
                getString(R.string.cancel), 0,
                new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onFirstClick() {
                        if (exitDialog != null) {
                            exitDialog.dismissCancel();
                            exitDialog = null;
                        }
                        finish();
                    }

                    @Override
                    public void onSecondClick() {
                        try {
                            if (exitDialog != null) {
                                exitDialog.dismissCancel();
                                exitDialog = null;
                            }
                            // Unlocking here means the next title tap goes down the submit path.
                            // isNewSubmit is left unchanged, so that submission still goes through
                            // ModifyMaster.
                            editable = true;
                            mTitleText1.setText(getString(R.string.submit));
                            updateEditableState();
                            mAuthenticationEtname.setFocusable(true);
                            mAuthenticationEtname.requestFocus();
                            InputMethodManager im = (InputMethodManager) mAuthenticationEtname
                                    .getContext().getSystemService(INPUT_METHOD_SERVICE);
                            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            mAuthenticationEtname.setSelection(
                                    mAuthenticationEtname.getText().toString().length());
                        }
                        catch (Exception ex) {
                            ExCatch.catchUpLoad(ex);
                        }
                    }
                });
        // The isShowing check keeps the same dialog from being shown twice.
        if (exitDialog != null && !exitDialog.isShowing()) exitDialog.show();
    }

    /**
     * Fill activity fields from MasterAuthModel.
     */
    private void fillMasterInfo(MasterAuthModel user) {
        // isAuth from 1 to 3 means a record exists. A value of 1 locks the form with tip9, 2 locks
        // it and hides the title action with tip10, and 3 keeps it editable, showing a red tip11
        // and the server's status description in a dialog. Any other value, or a null model,
        // leaves an empty form for a new submission.
        if (user != null) {
            String city = "";
            String province = "";
            // For example, isAuth 0 or 4 skips this block and takes the new-submission branch
            // below.
            if (1 <= user.getIsAuth() && user.getIsAuth() <= 3) {
                cityId = user.getCityId();
                // The city name comes from the local CityDao, and the province is the name of the
                // city's parent id. The form shows "province-city" only when both names resolve.
                city = cityDao.getCityNameById(user.getCityId());
                int provinceId = cityDao.getParentId(user.getCityId());
                province = cityDao.getNameById(provinceId);
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province))
                    mAuthenticationEttempleCity.setText(province + "-" + city);
                if (!TextUtils.isEmpty(user.getTemple()))
                    mAuthenticationEttemplename.setText(user.getTemple());
                if (!TextUtils.isEmpty(user.getMasterName()))
                    mAuthenticationEtname.setText(user.getMasterName());
                if (!TextUtils.isEmpty(user.getRealName()))
                    mAuthenticationEtreallyname.setText(user.getRealName());
                if (!TextUtils.isEmpty(user.getQq()))
                    mAuthenticationEtqq.setText(user.getQq());
                if (!TextUtils.isEmpty(user.getIdCard()))
                    mAuthenticationEtidcard.setText(user.getIdCard());
                // Each stored path goes through Utils.stripUrlHost before it fills its slot, and
                // the same value is then loaded into the matching image view.
                picUrls[0] = Utils.stripUrlHost(user.getIdCardPicUrl1());
                picUrls[1] = Utils.stripUrlHost(user.getIdCardPicUrl2());
                picUrls[2] = Utils.stripUrlHost(user.getOtherPicUrl1());
                picUrls[3] = Utils.stripUrlHost(user.getOtherPicUrl2());
                ImageLoadingManage.setRoundFaceImage(picUrls[0], mAuthenticationUp1);
                ImageLoadingManage.setRoundFaceImage(picUrls[1], mAuthenticationUp2);
                ImageLoadingManage.setRoundFaceImage(picUrls[2], mAuthenticationUp3);
                ImageLoadingManage.setRoundFaceImage(picUrls[3], mAuthenticationUp4);
                // Set to false before the branches, so every existing record is later sent through
                // ModifyMaster.
                isNewSubmit = false;
                if (user.getIsAuth() == 1) {
                    editable = false;
                    isNewSubmit = false;
                    updateEditableState();
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip9));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(
                            ContextCompat.getColor(this, R.color.color_ffccad52));
                }
                else if (user.getIsAuth() == 2) {
                    isNewSubmit = false;
                    editable = false;
                    updateEditableState();
                    // With isAuth 2 the title action is hidden, so neither submitting nor the exit
                    // dialog can be reached from this screen.
                    mTitleText1.setVisibility(View.GONE);
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip10));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
                else {
                    isNewSubmit = false;
                    mAuthenticationText1.setText(getString(R.string.master_auth_tip11));
                    mAuthenticationText1.setVisibility(View.VISIBLE);
                    mAuthenticationText1.setTextColor(ContextCompat.getColor(this, R.color.red));
                    showErrorDialog(user.getStatusDesc());
                }
            }
            else {
                isNewSubmit = true;
                mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
                mAuthenticationText1.setVisibility(View.VISIBLE);
            }
        }
        else {
            isNewSubmit = true;
            mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
            mAuthenticationText1.setVisibility(View.VISIBLE);
        }
        // For example, isAuth 3 gives isNewSubmit false with editable still true, so the label is
        // commit. isAuth 1 gives editable false, so the label is edit.
        if (isNewSubmit) {
            mTitleText1.setText(getString(R.string.master_auth_commit));
        }
        else if (editable) {
            mTitleText1.setText(getString(R.string.master_auth_commit));
        }
        else {
            mTitleText1.setText(getString(R.string.master_auth_eadit));
        }
    }

    /**
     * Open camera for photo capture
     */
    private void openCamera() {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera only gets an output target when external storage is mounted:
            // Utils.getFileUri turns imagePath into the URI handed to the camera. Otherwise a
            // toast is shown and nothing starts.
            if (isSdCardMounted()) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Utils.getFileUri(this, new File(imagePath)));
                startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
            }
            else {
                Toast.makeText(this, getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initData() {
        try {
            // Every photo, from either the camera or the album, goes through this one fixed file
            // name.
            imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
            cityDao = CityDao.getInstance(this);
            // Empty strings make the slot checks in onClick work and keep null out of the submit
            // request.
            for (int i = 0; i < picUrls.length; i++) picUrls[i] = "";
            // Gives the title text the starting focus, so no edit field is focused when the screen
            // opens.
            mTitleName.setFocusable(true);
            mTitleName.setFocusableInTouchMode(true);
            mTitleName.requestFocus();
            mTitleName.requestFocusFromTouch();
            intentName = getIntent().getStringExtra("name");
            pass = getIntent().getStringExtra("pass");
            passLevel = getIntent().getStringExtra("passLevel");
            deviceSerialNo = getIntent().getStringExtra("deviceSerialNo");
            promoterId = getIntent().getStringExtra("promoterId");
            user = getIntent().getStringExtra("user");
            // Integer.parseInt throws if the userType extra is missing or not numeric. The catch
            // below then skips the rest of this method, including fetching the record.
            userType = Integer.parseInt(getIntent().getStringExtra("userType"));
            // When userType is 1, the title, labels, hints and agreement text switch to the
            // master_auth strings and the name row is shown.
            if (userType == 1) {
                mTitleName.setText(getString(R.string.master_auth));
                mAuthenticationText1.setText(getString(R.string.master_auth_tip12));
                mAuthenticationName.setVisibility(View.VISIBLE);
                mAuthenticationTvreallyname.setText(getString(R.string.master_auth_realname));
                mAuthenticationText3.setText(getString(R.string.master_auth_hint));
                mAuthenticationUptext3.setText(getString(R.string.master_auth_zongjiao));
                mAuthenticationUptext4.setText(getString(R.string.master_auth_fashi));
                mAuthenticationProtocol.setText(getString(R.string.master_auth_agree));
            }
            // Each task gets its own new cached thread pool rather than AsyncTask's shared
            // executor.
            masterTask = new GetMasterRequest().executeOnExecutor(
                    Executors.newCachedThreadPool());
        }
        catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initEvent() {
        // Must run after initCityDialog, because cityDialog is null until then; onCreate keeps
        // that order.
        cityDialog.setCityListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onCitySelected(String province, String city, int cityId) {
                // The chosen city id is what SubmitRequest sends; the text only shows
                // "province-city" to the user.
                AuthenticationActivity.this.cityId = cityId;
                mAuthenticationEttempleCity.setText(province + "-" + city);
                mAuthenticationEttempleCity.setTextColor(getResources().getColor(R.color.black));
                cityDialog.dismiss();
            }

            @Override
            public void onNoClick() {
                cityDialog.dismiss();
            }
        });

        // Restricts QQ input to ASCII letters and digits. The input type reported to the keyboard
        // is TYPE_TEXT_VARIATION_PASSWORD.
        mAuthenticationEtqq.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        // Gives the ID number field the same character set and input type as the QQ field.
        mAuthenticationEtidcard.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    /**
     * Fetches the current record on a worker thread and hands it to fillMasterInfo on the main
     * thread.
     */
    private class GetMasterRequest extends AsyncTask<Void, Void, MasterAuthModel> {
        @Override
        protected MasterAuthModel doInBackground(Void... voids) {
            try {
                AppCall json = MasterPost.getMaster();
                if (json != null) {
                    // Only an empty Error string counts as success. Result is turned back into
                    // JSON and parsed into MasterAuthModel, so its shape must match that class.
                    if ("".equals(json.Error)) {
                        Gson gson = new Gson();
                        return gson.fromJson(gson.toJson(json.Result), MasterAuthModel.class);
                    }
                }
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            // Returns null when there is no response, when the server reports an error, or when an
            // exception is thrown. fillMasterInfo treats null as a new submission.
            return null;
        }

        @Override
        protected void onPostExecute(MasterAuthModel value) {
            super.onPostExecute(value);
            try {
                fillMasterInfo(value);
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private class SubmitRequest extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Reads a stored response sign saved under "LoginActivity" and sends it along with
                // the form.
                String response = PreferencesUtils.getResponseSign(AuthenticationActivity.this,
                        "LoginActivity");
                AppCall json = null;
                // Both calls take the same arguments in the same order, including all four photo
                // slots.
                if (isNewSubmit) {
                    //submit authentication
                    json = MasterPost.postAuth(name, templeName, cityId, realName, idCard, qq,
                            response, picUrls[0], picUrls[1], picUrls[2], picUrls[3]);
                }
                else {
                    //modify submit
                    json = MasterPost.ModifyMaster(name, templeName, cityId, realName, idCard, qq,
                            response, picUrls[0], picUrls[1], picUrls[2], picUrls[3]);
                }
                // There are three possible results: null (no response or an exception), ""
                // (success) or the server's error text.
                if (json != null) {
                    if (!TextUtils.isEmpty(json.Error)) {
                        return json.Error;
                    }
                    return "";
                }
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                dismissLoading();
                // A null result shows nothing beyond hiding the loading indicator.
                if (value != null) {
                    if (TextUtils.isEmpty(value)) {
                        showSubmitSuccessDialog();
                    }
                    else {
                        Toast.makeText(AuthenticationActivity.this, value,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading indicator is shown before the background call and hidden first thing
                // in onPostExecute.
                showLoading();
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // The label starts as submit; fillMasterInfo replaces it once the record arrives.
        mTitleText1.setText(getString(R.string.submit));
    }

    public void applyEditableStyle(EditText editText) {
        // Locked fields are disabled and greyed out, so the user cannot type into them.
        if (editable) {
            editText.setTextColor(getResources().getColor(R.color.black));
            editText.setEnabled(true);
        }
        else {
            editText.setTextColor(getResources().getColor(R.color.color_88));
            editText.setEnabled(false);
        }
    }

    public void showPhotoPickerDialog() {
        try {
            photoDialog = new Dialog(this, R.style.Dialog);
            photoDialog.setContentView(R.layout.dialog_modify_image);

            TextView textPhoto = (TextView) photoDialog.findViewById(R.id.text_photo);
            TextView textAlbums = (TextView) photoDialog.findViewById(R.id.text_albums);
            TextView textCancel = (TextView) photoDialog.findViewById(R.id.text_cancel);
            textPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On API 23 and above without CAMERA permission, this tap only requests the
                    // permission, and the camera does not open from it. Below API 23 the camera
                    // opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(AuthenticationActivity.this,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AuthenticationActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CAMERA_PERMISSION);
                        }
                        else {
                            openCamera();
                        }
                    }
                    else {
                        openCamera();
                    }
                    photoDialog.dismiss();
                }

            });
            textAlbums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album pick starts without any runtime permission check, and its result
                    // comes back under REQUEST_PICK_ALBUM.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK_ALBUM);
                    photoDialog.dismiss();
                }
            });
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            photoDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = photoDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The dialog is 90% of the screen width, for example 972 px on a screen 1080 px wide,
            // and it sits at the bottom.
            int dialogWidth = (int) (screenWidth * 0.9);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWidth;
            dialogWindow.setAttributes(lp);
            photoDialog.getWindow().setGravity(Gravity.BOTTOM);
            photoDialog.show();
        }
        catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, and the slot keeps its previous image and path.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_PICK_ALBUM:
                if (null == data) return;
                try {
                    // The picked image is saved as a quality-30 JPEG into imagePath. A failure
                    // returns early; otherwise control falls through so both sources share the
                    // upload code below.
                    BitmapUtil.saveUriAsJpeg(this, data.getData(), imagePath, 30);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                    return;
                }
                // fall through to upload the compressed image
            case REQUEST_IMAGE_CAPTURE:
                try {
                    File file = new File(imagePath);
                    // If the camera did not write the file, nothing is uploaded.
                    if (!file.exists()) return;
                    // The file is decoded and saved again through ChatUtil.saveBitmap at the same
                    // path before its bytes are read into imageBytes.
                    Bitmap smallImage = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(smallImage, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    // Without a network the photo is read but not uploaded, and no message is
                    // shown.
                    if (Common.isNetworkAvailable(this))
                        uploadTask = new UpImage().executeOnExecutor(
                                Executors.newCachedThreadPool(), "");
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
        }
    }

    @OnClick({R.id.authentication_text1, R.id.authentication_etname, R.id.authentication_tvtemplecity
            , R.id.authentication_isagree, R.id.authentication_protocol
            , R.id.title_back, R.id.title_text1
            , R.id.textView2, R.id.authentication_tvreallyname, R.id.authentication_ettemplename
            , R.id.authentication_etreallyname, R.id.authentication_etidcard, R.id.authentication_etqq
            , R.id.authentication_up1, R.id.authentication_up2, R.id.authentication_text3, R.id.authentication_up3
            , R.id.authentication_up4, R.id.authentication_uptext3, R.id.authentication_uptext4
            , R.id.authentication_name})
    public void onClick(View view) {
        // Ids with empty cases are still registered for clicks, but they do nothing.
        switch (view.getId()) {
            case R.id.authentication_text1:
                break;
            case R.id.authentication_etname:
                break;
            case R.id.authentication_tvtemplecity:
                // The city picker opens only while the form is editable; its callback, set in
                // initEvent, fills the city text and cityId.
                if (editable) cityDialog.show();
                break;
            case R.id.authentication_isagree:
                if (editable) {
                    if (agreed) {
                        showAgreeUnchecked();
                    }
                    else {
                        showAgreeChecked();
                    }
                }
                break;
            case R.id.authentication_protocol:
                if (editable) {
                    // WebViewActivity receives protocolType 2 when userType is 1, and 3 for any
                    // other userType.
                    if (userType == 1) {
                        startActivity(new Intent(this, WebViewActivity.class)
                                .putExtra("protocolType", 2));
                    }
                    else {
                        startActivity(new Intent(this, WebViewActivity.class)
                                .putExtra("protocolType", 3));
                    }
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                //提交
                if (editable) {
                    // Checks run in this order: network, form fields, agreement, photo slots. The
                    // first failure shows its toast and stops.
                    if (!Common.isNetworkAvailable(this)) {
                        Toast.makeText(this, getString(R.string.no_network),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isFormValid()) {
                        if (!agreed) {
                            Toast.makeText(this, getString(R.string.input_choose_agree),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // For example, slots {"a","b","","d"} pass, while {"a","b","",""} or
                        // {"","b","c","d"} show the documents toast.
                        if (TextUtils.isEmpty(picUrls[0]) || TextUtils.isEmpty(picUrls[1]) ||
                                (TextUtils.isEmpty(picUrls[2]) && TextUtils.isEmpty(picUrls[3]))) {

                            Toast.makeText(this,
                                    getString(R.string.tijiao_zhengjian),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //上传信息
                        submitTask = new SubmitRequest().executeOnExecutor(
                                Executors.newCachedThreadPool());
                    }
                }
                else {
                    // When the form is locked, the title action asks through the exit dialog
                    // whether to leave or to unlock editing.
                    showExitConfirmDialog();
                }
                break;
            case R.id.textView2:
                break;
            case R.id.authentication_ettemplename:
                break;
            case R.id.authentication_tvreallyname:
                break;
            case R.id.authentication_etreallyname:
                break;
            case R.id.authentication_etidcard:
                break;
            case R.id.authentication_etqq:
                break;
            case R.id.authentication_up1:
                if (editable) {
                    // Each slot records its view and its index into picUrls before the picker
                    // opens; UpImage reads both when it finishes.
                    currentImageView = mAuthenticationUp1;
                    currentImageIndex = 0;
                    showPhotoPickerDialog();
                }
                break;
            case R.id.authentication_up2:
                if (editable) {
                    currentImageView = mAuthenticationUp2;
                    currentImageIndex = 1;
                    showPhotoPickerDialog();
                }
                break;
            case R.id.authentication_up3:
                if (editable) {
                    currentImageView = mAuthenticationUp3;
                    currentImageIndex = 2;
                    showPhotoPickerDialog();
                }
                break;
            case R.id.authentication_up4:
                if (editable) {
                    currentImageView = mAuthenticationUp4;
                    currentImageIndex = 3;
                    showPhotoPickerDialog();
                }
                break;
            case R.id.authentication_uptext3:
                break;
            case R.id.authentication_uptext4:
                break;
            case R.id.authentication_name:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Views must be bound before initView, initData and initEvent touch them.
        ButterKnife.bind(this);
        initView();
        initData();
        // The city dialog is created before initEvent, which sets its listener.
        initCityDialog();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null. A task cancelled before it finishes gets
        // onCancelled instead of onPostExecute, so its UI code does not run afterwards.
        ButterKnife.unbind(this);
        if (cityDialog != null) cityDialog.close();
        if (successDialog != null) successDialog.cancel();
        if (cityDao != null) cityDao.close();
        if (masterTask != null) {
            // cancel(true) may interrupt the worker thread while its network call is running.
            masterTask.cancel(true);
            masterTask = null;
        }
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    private class UpImage extends AsyncTask<String, String, String> {
        /**
         * Written on the worker thread and read in onPostExecute; AsyncTask makes that write
         * visible on the main thread.
         */
        String message = "";

        @Override
        protected String doInBackground(String... path) {
            try {
                // Sends imageBytes to Config.APP_DOMAIN with a fixed query made of the t value,
                // the process name as id, and a ".jpg" extension.
                String json = Http.httpImgUrlConnection(Config.APP_DOMAIN
                        + "?t=11&id=" + MainApplication.processName + "&f=.jpg",
                        imageBytes, false);

                if (json != null) {
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean and getString throw if either key is missing, which lands in the
                    // catch and returns "10004".
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String urlTemp = jsonObject.getString("msg");
                    if (succeed) {
                        // The path is written on the worker thread into the slot chosen last,
                        // using currentImageIndex as it is at completion time.
                        picUrls[currentImageIndex] = urlTemp;
                        // "10001" is returned when the server marks the upload as succeeded.
                        // "10002" carries the server's msg text, "10003" means no response and
                        // "10004" means an exception. Only "10001" is checked later; every other
                        // value shows message.
                        return "10001";
                    }
                    else {
                        message = urlTemp;
                        return "10002";
                    }
                }
                else {
                    message = getString(R.string.no_data_error);
                    return "10003";
                }
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                message = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            try {
                dismissLoading();
                if ("10001".equals(value)) {
                    // Loads the new thumbnail into the image view that was chosen together with
                    // this slot.
                    ImageLoadingManage.setRoundFaceImage(picUrls[currentImageIndex], currentImageView);
                }
                else {
                    Toast.makeText(AuthenticationActivity.this, message,
                            Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            }
            catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
