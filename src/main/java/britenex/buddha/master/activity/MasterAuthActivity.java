/*
 * Runs the master authentication form: on creation it binds views, sets up the title bar, then
 * loads any earlier submission in the background and fills the form from it. fillAuthData decides
 * from the returned model whether this is a new submission or a modification and whether fields
 * stay editable, and the title action button either submits or, when locked, offers to unlock
 * editing. Front and back ID photos come from the camera or gallery through one temporary JPEG
 * path, are uploaded one at a time, and the returned URLs land in imageUrls at the slot index
 * chosen when the photo was tapped. validateInput copies field text into String fields that
 * CommitRequest then posts, so it must run before every commit.
 */
package britenex.buddha.master.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.MasterPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.MasterAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SexUtil;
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

public class MasterAuthActivity extends BaseActivity {

    //图片索引
    private static final int FRONT_IMAGE_INDEX = 0;
    /**
     * Indices into imageUrls: slot 0 holds the front photo URL and slot 1 the back, and both must
     * be non-empty to pass validation.
     */
    private static final int BACK_IMAGE_INDEX = 1;

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.master_auth_tips)
    TextView masterTips;
    @Bind(R.id.title_view)
    View titleView;
    //真实姓名
    @Bind(R.id.master_auth_realname)
    EditText mRealnameEd;
    //选择城市
    @Bind(R.id.master_auth_city)
    TextView mCityTv;
    //选择的性别
    @Bind(R.id.master_auth_sex)
    TextView mSexEd;
    //联系电话
    @Bind(R.id.master_auth_phone)
    EditText mPhoneEd;
    //微信／qq
    @Bind(R.id.master_auth_wxqq)
    EditText mWxQqEd;
    //身份证号码
    @Bind(R.id.master_auth_idendifi_num)
    IdCardEditText mCardNumEd;
    //挂单寺院
    @Bind(R.id.master_auth_temple_name)
    EditText mTempleNameEd;
    //法号
    @Bind(R.id.master_auth_fahao)
    EditText mFaHaoEd;
    //个人标签
    @Bind(R.id.master_auth_person_tag)
    EditText mPersonTagEd;
    //正面
    @Bind(R.id.master_auth_identifi_up)
    ImageView mCardUpIv;
    //反面
    @Bind(R.id.master_auth_identifi_down)
    ImageView mCardDownIv;
    //同意协议view
    @Bind(R.id.master_auth_isagree)
    View mIsagreeView;
    //协议
    @Bind(R.id.master_auth_protocol)
    TextView mProtocol;
    /**
     * Snapshots of the trimmed field text, written by validateInput on the main thread and read by
     * CommitRequest on a worker thread; they are as fresh as the last validation.
     */
    private String realName;
    private String phone;
    private String wxQq;
    private String cardNum;
    private String templeName;
    private String masterCode;
    private String personTag;
    //是否同意协议
    private boolean agreeProtocol = true;
    //城市选择对话框
    private MasterCityDialog cityDialog;
    /**
     * -1 means not chosen; validateInput rejects the form while either is still -1. They are set
     * by the city dialog, the sex dialog or a loaded submission.
     */
    private int cityId = -1;
    private int sex = -1;

    /**
     * Uploaded photo URLs; initData fills both with empty strings so the emptiness check works
     * before any upload.
     */
    private String[] imageUrls = new String[2];

    /**
     * fillAuthData sets this false whenever a model is returned, which makes CommitRequest use the
     * modify call.
     */
    private boolean isNewSubmit = true;//是新提交， 还是修改以前提交的

    /**
     * When false, EditTexts are disabled, city, sex, photo and agreement taps are ignored, and the
     * title action opens the exit dialog instead of submitting.
     */
    private boolean editable = true;


    /**
     * All seven fields are read before any check, so snapshots refresh even when validation fails.
     * Checks run in order and stop at the first failure with its toast; templeName, masterCode and
     * personTag are never checked and may be empty. Example: name and city set but phone blank
     * shows the phone hint and returns false without looking at sex.
     */
    private boolean validateInput() {
        realName = mRealnameEd.getText().toString().trim();
        phone = mPhoneEd.getText().toString().trim();
        wxQq = mWxQqEd.getText().toString().trim();
        cardNum = mCardNumEd.getText().toString().trim();
        templeName = mTempleNameEd.getText().toString().trim();
        masterCode = mFaHaoEd.getText().toString().trim();
        personTag = mPersonTagEd.getText().toString().trim();
        //规则检验
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint3), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cityId == -1) {
            Toast.makeText(this, getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.master_auth_hint2), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sex == -1) {
            Toast.makeText(this, getString(R.string.please_choose_sex), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(wxQq)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint4), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Empty is tested first so Utils.isIdCardNumber only sees non-empty text.
        if (TextUtils.isEmpty(cardNum) || !Utils.isIdCardNumber(cardNum)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint5), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!agreeProtocol) {
            Toast.makeText(this, getString(R.string.please_check_temple_agree), Toast.LENGTH_SHORT).show();
            return false;
        }
        // One uploaded photo alone is not enough; both slots must hold a URL.
        if (TextUtils.isEmpty(imageUrls[0]) || TextUtils.isEmpty(imageUrls[1])) {
            Toast.makeText(this, getString(R.string.tijiao_zhengjian), Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isExternalStorageMounted() {
        // True only for the exact MEDIA_MOUNTED state, so read-only or removed storage counts as
        // unavailable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 显示性别对话框
     */
    private void showSexDialog() {
        // The dialog reports a type: 10 becomes sex 1, shown as the male string, and any other
        // type becomes 0, shown as the female string. sex is written at once so validateInput sees
        // a choice.
        new DialogManage().showSexDialog(MasterAuthActivity.this, new DialogManage.OnBtnTypeListener() {
            @Override
            public void onClick(int type) {
                try {
                    if (type == 10) {
                        sex = 1;
                    } else {
                        sex = 0;
                    }
                    mSexEd.setText(sex == 1 ? getString(R.string.male) : getString(R.string.female));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 从相册中选择的图片 保存到应用目录下
     */
    private Bitmap saveImageFromUri(Uri imageUri) {
        // Decodes the picked image, writes it as JPEG at quality 30 of 100 to imagePath, and
        // returns the decoded bitmap; any failure, including a missing imagePath, returns null.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            FileOutputStream outStream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Loads the stored authentication record through MasterPost.getMasterAuth and hands it to
     * fillAuthData on the main thread.
     */
    private class GetMasterAuthequest extends AsyncTask<Void, Void, MasterAuthModel> {
        @Override
        protected MasterAuthModel doInBackground(Void... params) {
            try {
                // Offline yields null, which fillAuthData treats exactly like having no record: a
                // new, editable submission.
                if (!Common.isNetworkAvailable(MasterAuthActivity.this))
                    return null;
                AppCall call = MasterPost.getMasterAuth();
                // The result is accepted only when Error is exactly the empty string; a null Error
                // or any message falls through to null.
                if (call != null && "".equals(call.Error)) {
                    if (call.Result != null) {
                        // Result is loosely typed, so it is serialized back to JSON and parsed
                        // again to obtain a MasterAuthModel.
                        Gson gson = new Gson();
                        String dataJson = gson.toJson(call.Result);
                        return gson.fromJson(dataJson, MasterAuthModel.class);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(MasterAuthModel masterAuthModel) {
            super.onPostExecute(masterAuthModel);
            try {
                // Exceptions from filling views go to ExCatch.catchUpLoad rather than reaching the
                // framework.
                fillAuthData(masterAuthModel);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Applies the current editable flag, so callers must set it first: the seven EditTexts switch
     * via setEditTextEnabled, city and sex text turn black or grey, and the action label becomes
     * submit or edit.
     */
    private void updateEditableState() {
        //设置是否可编辑true可编辑false不可编辑
        setEditTextEnabled(mRealnameEd);
        setEditTextEnabled(mWxQqEd);
        setEditTextEnabled(mPhoneEd);
        setEditTextEnabled(mCardNumEd);
        setEditTextEnabled(mTempleNameEd);
        setEditTextEnabled(mFaHaoEd);
        setEditTextEnabled(mPersonTagEd);

        if (editable) {
            mCityTv.setTextColor(ContextCompat.getColor(this , R.color.black));
            mSexEd.setTextColor(ContextCompat.getColor(this , R.color.black));
            titleText1.setText(getString(R.string.submit));
        } else {
            mCityTv.setTextColor(ContextCompat.getColor(this ,R.color.color_88));
            mSexEd.setTextColor(ContextCompat.getColor(this ,R.color.color_88));
            titleText1.setText(getString(R.string.master_auth_eadit));
        }
    }

    /**
     * Held so the button handler can dismiss it and onDestroy can cancel it if still open.
     */
    private GCDialog successDialog;

    /**
     * Shown after a successful commit; its only button dismisses it and finishes the activity.
     */
    private void showSubmitSuccessDialog() {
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
                        finish();
                    }
                });
        if (successDialog != null) {
            successDialog.show();
        }
    }

    private GCDialog errorDialog;

    /**
     * A null or empty status falls back to the generic rejection text. The button closes the
     * dialog, then focuses the real-name field, toggles the soft keyboard and puts the cursor at
     * the end so correcting can start right away.
     */
    private void showErrorDialog(String status) {
        status = TextUtils.isEmpty(status) ? getString(R.string.master_auth_tip3) : status;
        errorDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, status)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorDialog != null) {
                            errorDialog.dismissCancel();
                            errorDialog = null;
                        }

                        mRealnameEd.setFocusable(true);
                        mRealnameEd.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mRealnameEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips keyboard visibility rather than forcing it open,
                        // so an already visible keyboard would be hidden.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        mRealnameEd.setSelection(mRealnameEd.getText().toString().length());
                    }
                });
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    //退出提示对话框GCDialog
    private GCDialog exitDialog;

    /**
     * Shown when the action is tapped while the form is locked. The second button finishes the
     * activity; the first unlocks the form by setting editable, refreshing field states and
     * focusing the real-name field with the keyboard.
     */
    private void showExitDialog() {
        exitDialog = new DialogManage().showDeleteDialog(this, "", getString(R.string.update_information_tip), getString(R.string.sure), getString(R.string.cancel), 0, new DialogManage.OnBtn2Listener() {

            @Override
            public void onSecondClick() {
                if (exitDialog != null) {
                    exitDialog.dismissCancel();
                    exitDialog = null;
                }
                finish();
            }

            @Override
            public void onFirstClick() {
                if (exitDialog != null) {
                    exitDialog.dismissCancel();
                    exitDialog = null;
                }
                // editable must be set before updateEditableState, which reads it.
                editable = true;
                titleText1.setText(getString(R.string.submit));
                updateEditableState();
                mRealnameEd.requestFocus();
                mRealnameEd.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) mRealnameEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mRealnameEd.setSelection(mRealnameEd.getText().toString().length());
            }
        });
        // Skips show() when the dialog is already visible.
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * A null model means no earlier submission: the form stays editable and shows the
     * new-submission tip. When isAuth is zero or less, the record fills the form and status picks
     * the tip and lock: 1 locks fields but keeps the action button, 2 stays editable and opens the
     * error dialog with the status description, 0 and any other value lock fields and hide the
     * button. A positive isAuth locks the form, hides the button and picks a tip by isAuth value.
     */
    private void fillAuthData(MasterAuthModel authModel) {
        //设置是添加还是修改 true添加 fasle 或者修改
        if (authModel == null) {
            isNewSubmit = true;
        } else {
            isNewSubmit = false;
        }
        if (authModel != null) {
            // !(x > 0) covers zero and negative values, so only a positive isAuth skips loading
            // the record into the form.
            if (!(authModel.getIsAuth() > 0)) {
                cityId = authModel.getCityId();
                // The label is parent name, hyphen, city name from the local CityDao, set only
                // when both names resolve; cityId is restored even when the label is not.
                String cityName = cityDao.getNameById(authModel.getCityId());
                int fatherId = cityDao.getParentId(authModel.getCityId());
                String fatherCityName = cityDao.getCityNameById(fatherId);

                if (!TextUtils.isEmpty(authModel.getMobile())) {
                    mPhoneEd.setText(authModel.getMobile());
                }
                // sex is taken as stored, so a loaded record can pass the sex != -1 check without
                // reopening the dialog.
                sex = authModel.getSex();
                mSexEd.setText(SexUtil.getSexText(this, authModel.getSex()));
                if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(fatherCityName)) {
                    mCityTv.setText(fatherCityName + "-" + cityName);
                }
                if (!TextUtils.isEmpty(authModel.getRealName())) {
                    mRealnameEd.setText(authModel.getRealName());
                }
                if (!TextUtils.isEmpty(authModel.getQq())) {
                    mWxQqEd.setText(authModel.getQq());
                }
                if (!TextUtils.isEmpty(authModel.getIdCard())) {
                    mCardNumEd.setText(authModel.getIdCard());
                }
                if (!TextUtils.isEmpty(authModel.getTemple())) {
                    mTempleNameEd.setText(authModel.getTemple());
                }
                if (!TextUtils.isEmpty(authModel.getDescription())) {
                    mPersonTagEd.setText(authModel.getDescription());
                }
                if (!TextUtils.isEmpty(authModel.getMasterName())) {
                    mFaHaoEd.setText(authModel.getMasterName());
                }
                // These become the URLs CommitRequest sends unless a new upload replaces a slot.
                imageUrls[0] = Utils.stripUrlHost(authModel.getIdCardPicUrl1());
                imageUrls[1] = Utils.stripUrlHost(authModel.getIdCardPicUrl2());
                ImageLoadingManage.setRoundFaceImage(imageUrls[0], mCardUpIv);
                ImageLoadingManage.setRoundFaceImage(imageUrls[1], mCardDownIv);
                isNewSubmit = false;
                titleText1.setText(getString(R.string.master_auth_commit));
                masterTips.setVisibility(View.VISIBLE);
                // Example: status 1 sets editable false, greys the fields and keeps the action
                // button, whose label ends as the edit string through the block at the bottom.
                if (authModel.getStatus() == 0) {
                    editable = false;
                    updateEditableState();
                    titleText1.setVisibility(View.GONE);
                    masterTips.setText(getString(R.string.master_auth_tip1));
                    masterTips.setTextColor(ContextCompat.getColor(this ,R.color.red));
                } else if (authModel.getStatus() == 1) {
                    editable = false;
                    updateEditableState();
                    masterTips.setText(getString(R.string.master_auth_tip2));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
                } else if (authModel.getStatus() == 2) {
                    // Status 2 leaves editable unchanged, so the form stays open for correction.
                    showErrorDialog(authModel.getStatusDesc());
                    masterTips.setText(getString(R.string.master_auth_tip3));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    masterTips.setText(getString(R.string.master_auth_tip4));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                    editable = false;
                    updateEditableState();
                    titleText1.setVisibility(View.GONE);
                }
            } else {
                editable = false;
                updateEditableState();
                titleText1.setVisibility(View.GONE);
                masterTips.setVisibility(View.VISIBLE);
                if (authModel.getIsAuth() == 1) {
                    masterTips.setText(getString(R.string.master_auth_tip5));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else if (authModel.getIsAuth() == 2) {
                    masterTips.setText(getString(R.string.master_auth_tip6));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                } else {
                    masterTips.setText(getString(R.string.master_auth_tip7));
                    masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
            }
        } else {
            isNewSubmit = true;
            titleText1.setVisibility(View.VISIBLE);
            masterTips.setVisibility(View.VISIBLE);
            masterTips.setText(getString(R.string.master_auth_tip8));
            masterTips.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        // Final label overrides those set above: a new or editable form shows the commit string, a
        // locked form the edit string.
        if (isNewSubmit) {
            titleText1.setText(getString(R.string.master_auth_commit));
        } else {
            if (editable) {
                titleText1.setText(getString(R.string.master_auth_commit));
            } else {
                titleText1.setText(getString(R.string.master_auth_eadit));
            }
        }
    }


    /**
     * 打开摄像头
     */
    private void openCamera() {
        // The camera writes the full photo to imagePath through EXTRA_OUTPUT, which is why the
        // camera case in onActivityResult has nothing to copy. Without mounted external storage it
        // only shows a toast.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (isExternalStorageMounted()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(this, new File(imagePath)));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * imagePath must be set here before any photo action, since camera, gallery and upload all
     * share it. Both URL slots start empty so validation fails until uploads succeed.
     */
    private void initData() {
        cityDialog = new MasterCityDialog(MasterAuthActivity.this);
        imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
        cityDao = CityDao.getInstance(this);
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = "";
        }
        // Giving the title focus keeps the first EditText from holding initial focus.
        titleName.setFocusable(true);
        titleName.setFocusableInTouchMode(true);
        titleName.requestFocus();
        titleName.requestFocusFromTouch();
        // Each task runs on a new cached thread pool instead of AsyncTask's default serial
        // executor, so it does not queue behind other tasks.
        authTask = new GetMasterAuthequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initEvent() {

        cityDialog.setCityListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onCitySelected(String firstCity, String secondCity, int cityId) {
                //城市回调
                MasterAuthActivity.this.cityId = cityId;
                mCityTv.setText(firstCity + "-" + secondCity);
                cityDialog.dismiss();
            }

            @Override
            public void onNoClick() {
                cityDialog.dismiss();
            }
        });
        //微信／qq仅限字母和数字
        mWxQqEd.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // The accepted set is the 26 lowercase and 26 uppercase ASCII letters plus ten
                // digits; DigitsKeyListener drops any other typed or pasted character.
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        //身份证号
        mCardNumEd.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Same letters and digits as the contact field; the number's format is checked
                // later by Utils.isIdCardNumber.
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    private void initView() {
        // The action label starts as submit; fillAuthData sets its final text once the record
        // loads.
        titleName.setText(getString(R.string.shanzhishi_author_title));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setText(getString(R.string.submit));
    }


    /**
     * One handler for all bound clicks, dispatched by view id. Form actions are ignored while
     * locked, back always finishes, and taps on the title name, images and title view match no
     * case and do nothing.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.title_view, R.id.master_auth_city, R.id.master_auth_sex, R.id.master_auth_identifi_up, R.id.master_auth_identifi_down, R.id.master_auth_isagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_auth_city:
                //选择城市
                if (editable) {
                    cityDialog.show();
                }
                break;
            case R.id.master_auth_identifi_up:
                //身份正面照片
                if (editable) {
                    // Slot view and index are recorded before the dialog because UpImage reads
                    // them only when the upload runs and finishes.
                    currentImageView = mCardUpIv;
                    currentImageIndex = FRONT_IMAGE_INDEX;
                    showPhotoDialog();
                }
                break;
            case R.id.master_auth_identifi_down:
                //身份反面照片
                if (editable) {
                    currentImageView = mCardDownIv;
                    currentImageIndex = BACK_IMAGE_INDEX;
                    showPhotoDialog();
                }
                break;
            case R.id.master_auth_isagree:
                //同意协议
                if (editable) {
                    // agreeProtocol starts true, so the first tap clears agreement and swaps the
                    // check drawable.
                    if (agreeProtocol) {
                        mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou1);
                        agreeProtocol = false;
                    } else {
                        mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou2);
                        agreeProtocol = true;
                    }
                }
                break;
            case R.id.master_auth_sex:
                //性别
                if (editable) {
                    showSexDialog();
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (editable) {
                    //提交按钮
                    if (validateInput()) {
                        // validateInput refreshes the snapshots CommitRequest reads, so a commit
                        // starts only after it returns true.
                        commitTask = new CommitRequest().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                } else {
                    showExitDialog();
                }
                break;
        }
    }


    /**
     * 点击摄像头或相册请求的返回码
     */
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_PICK = 4;

    /**
     * Photo target view and imageUrls index, set in onViewClicked and read by UpImage.
     */
    private ImageView currentImageView;
    private int currentImageIndex;

    /**
     * Opened in initData and closed in onDestroy; fillAuthData uses it to turn a city id into
     * names.
     */
    private CityDao cityDao;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                break;
            case REQUEST_PICK:
                if (data == null) return;
                Uri selectedImage = data.getData();
                BitmapUtil.saveUriAsJpeg(this, selectedImage, imagePath, 30);
                break;
            default:
                // Any other request code stops here before file handling.
                return;
        }

        // The camera or the gallery copy may not have produced a file, so nothing is processed
        // without it.
        if (!new File(imagePath).exists()) return;

        ChatUtil.saveBitmapToFile(BitmapFactory.decodeFile(imagePath), imagePath);
        cardImageBytes = Utils.readFileBytes(imagePath);

        // 有网络时上传
        if (Common.isNetworkAvailable(this)) {
            upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * Uploads cardImageBytes and reports a code string: 10001 success with msg stored as the slot
     * URL, 10002 server refusal with msg as the error, 10003 no response, 10004 exception. Only
     * 10001 shows the image; the others toast errorMessage.
     */
    private class UpImage extends AsyncTask<String, String, String> {
        //上传失败时的提示信息
        private String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // The query carries a fixed t value, the process name as id and a .jpg extension.
                String url = Config.APP_DOMAIN + "?t=" + 11
                        + "&id=" + MainApplication.processName + "&f=.jpg";
                String rs = Http.httpImgUrlConnection(url, cardImageBytes, false);
                if (rs != null) {
                    JSONObject jsonObject = new JSONObject(rs);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        // currentImageIndex is read when the response arrives, not when the upload
                        // began.
                        imageUrls[currentImageIndex] = msg;
                        return "10001";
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
                dismissLoading();
                if ("10001".equals(result)) {
                    ImageLoadingManage.setRoundFaceImage(imageUrls[currentImageIndex], currentImageView);
                } else {
                    Toast.makeText(MasterAuthActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading indicator spans the upload and is dismissed first in onPostExecute
            // whatever the outcome.
            showLoading();
        }
    }

    /**
     * Bytes of the last processed photo, written in onActivityResult just before the upload
     * starts.
     */
    private byte[] cardImageBytes;
    /**
     * Handles kept so onDestroy can cancel any task still running.
     */
    private AsyncTask<Void, Void, MasterAuthModel> authTask;
    private AsyncTask<Void, Void, String> commitTask;
    private AsyncTask<String, String, String> upImageTask;


    /**
     * Builds a new bottom-anchored dialog at 90% of screen width on each call. The camera entry
     * requests CAMERA permission on API 23 and above and opens the camera only when already
     * granted; the albums entry starts a gallery pick with REQUEST_PICK.
     */
    public void showPhotoDialog() {
        photoDialog = new Dialog(this, R.style.Dialog);
        photoDialog.setContentView(R.layout.dialog_modify_image);
        TextView textPhoto = (TextView) photoDialog.findViewById(R.id.text_photo);
        TextView textAlbums = (TextView) photoDialog.findViewById(R.id.text_albums);
        TextView textCancel = (TextView) photoDialog.findViewById(R.id.text_cancel);
        textPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Build.VERSION.SDK_INT >= 23) { //android6.0权限申请
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MasterAuthActivity.this, Manifest.permission.CAMERA);
                    // When permission is missing only the request is sent, and the camera is not
                    // opened by this tap.
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED)
                        ActivityCompat.requestPermissions(MasterAuthActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    else openCamera();
                } else {
                    openCamera();
                }
                photoDialog.dismiss();
            }
        });
        textAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
                photoDialog.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                photoDialog.dismiss();
            }
        });
        photoDialog.setCanceledOnTouchOutside(true);
        Window w = photoDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Holds 90% of screen width in pixels despite its name; a 1080 px screen gives 972.0, cast
        // to 972 below.
        double density = (double) dm.widthPixels * 0.9;
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = (int) density;
        w.setAttributes(lp);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.show();
    }

    private Dialog photoDialog;
    /**
     * One temp file shared by both photo slots, set in initData.
     */
    private String imagePath = "";


    /**
     * Sends all snapshots and both photo URLs using the create or modify call chosen by
     * isNewSubmit. Returns an empty string on success, the server Error text on failure, and null
     * on no response or an exception.
     */
    private class CommitRequest extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                AppCall call;
                if (isNewSubmit) {
                    call = MasterPost.commitPostNew(cityId, realName, sex, wxQq, templeName, masterCode, phone, personTag, cardNum, imageUrls[0], imageUrls[1]);
                } else {
                    call = MasterPost.ModifyMaterNew(cityId, realName, sex, wxQq, templeName, masterCode, phone, personTag, cardNum, imageUrls[0], imageUrls[1]);
                }
                if (call != null) {
                    if (TextUtils.isEmpty(call.Error)) {
                        return "";
                    } else {
                        return call.Error;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            try {
                dismissLoading();
                // Null only hides the loader; empty shows the success dialog and any other text is
                // toasted.
                if (msg != null) {
                    if (TextUtils.isEmpty(msg)) {
                        showSubmitSuccessDialog();
                    } else {
                        Toast.makeText(MasterAuthActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }


    /**
     * Reads the editable field, so callers set it first; disabled fields get grey text and take no
     * input.
     */
    public void setEditTextEnabled(EditText editText) {
        if (editable) {
            editText.setTextColor(getResources().getColor(R.color.black));
            editText.setEnabled(true);
        } else {
            editText.setTextColor(getResources().getColor(R.color.color_88));
            editText.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masterregister);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (cityDialog != null) cityDialog.close();
        if (successDialog != null) successDialog.cancel();
        if (cityDao != null) cityDao.close();
        if (photoDialog != null) photoDialog.cancel();
        if (successDialog != null) successDialog.cancel();
        if (errorDialog != null) errorDialog.cancel();
        if (authTask != null) {
            authTask.cancel(true);
            authTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
    }
}
