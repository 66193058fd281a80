/*
 * Lets a user submit or edit an authentication request for a temple through a form of place,
 * temple name, contact, an account field, an ID number, four uploaded photos and an agreement
 * toggle. On creation a background task fetches any existing request. If one comes back, the form
 * is filled in, the submit label switches to edit, and the request status decides whether the form
 * stays editable. Each photo slot is chosen through a dialog that either shoots with the camera or
 * picks from the gallery into one shared temp file, which is uploaded; the returned URL is stored
 * in imageUrls at the slot chosen by the tap. Submitting validates the fields, then posts either a
 * new request or a modification carrying all four URLs, and onDestroy releases the tasks, dialogs
 * and city database.
 */
package britenex.buddha.master.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import britenex.buddha.entity.TempleAuthModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.master.view.MasterCityDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.IdCardEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Form state is shared between the click handler, onActivityResult and three AsyncTasks; only
 * their doInBackground bodies run off the main thread, and those read the form strings and write
 * imageUrls.
 */
public class TempleAuthActivity extends BaseActivity{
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
    View titleView;
    @Bind(R.id.temple_auth_temple_place)
    TextView mTemplePlaceEd;
    @Bind(R.id.temple_auth_temple_name)
    EditText mTempleNameEd;
    @Bind(R.id.temple_auth_contact_name)
    LimitEditText mContactNameEd;
    @Bind(R.id.temple_auth_wx_qq)
    EditText mWxQqEd;
    @Bind(R.id.temple_auth_identifi_num)
    IdCardEditText mIdentifiNumEd;
    @Bind(R.id.temple_auth_identifi_up)
    ImageView mUpIv;
    @Bind(R.id.temple_auth_identifi_down)
    ImageView mDownIv;
    @Bind(R.id.temple_auth_active_place)
    ImageView mActivePlaceIv;
    @Bind(R.id.temple_auth_organization_code)
    ImageView mCodeIv;
    @Bind(R.id.temple_auth_isagree)
    View mIsagreeView;
    @Bind(R.id.temple_auth_tips)
    TextView mTips;
    private MasterCityDialog cityDialog;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the toggle; each tap
     * flips it and swaps the toggle's background drawable.
     */
    private boolean agreed = true;//是否同意协议
    /**
     * Stays -1 until a city is chosen in the dialog or loaded from an existing request; checkInput
     * checks only the place text, not this id.
     */
    private int cityId = -1;

    private Dialog photoDialog;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_ALBUM = 4;
    /**
     * Set once in initData; the camera and the album both write to this one file for every slot,
     * so each new pick overwrites the last.
     */
    private String imagePath = "";
    /**
     * Contents of the file at imagePath, read in onActivityResult just before an upload is
     * started; UpImage sends exactly these bytes.
     */
    private byte[] imageBytes;
    /**
     * Slot positions in imageUrls; they also match the order of the four URL arguments passed to
     * MasterPost and the four picture URLs read from the loaded model.
     */
    private final static int INDEX_UP = 0;
    private final static int INDEX_DOWN = 1;
    private final static int INDEX_ACTIVE_PLACE = 2;
    private final static int INDEX_CODE = 3;
    /**
     * Set by the tap on a photo view before the chooser opens; UpImage reads both when its upload
     * finishes, to pick which slot and which view receive the result.
     */
    private int currentImageIndex;
    /**
     * One uploaded URL per INDEX_* slot; empty string means no picture yet, and checkInput
     * requires slots 0 and 1 plus at least one of 2 or 3.
     */
    private String[] imageUrls = new String[4];
    private GCDialog successDialog;
    private GCDialog statusDialog;
    private CityDao cityDao;
    private AsyncTask<Void, Void, TempleAuthModel> getAuthTask;
    private AsyncTask<Void, Void, String> commitTask;
    private AsyncTask<String, String, String> upImageTask;
    /**
     * False until GetTempleAuthequest returns a model; CommitRequest uses it to choose between
     * posting a new request and modifying the existing one.
     */
    private boolean isEdit = false;
    private int templeAuthId;
    /**
     * Filled from the trimmed inputs by checkInput right before a commit starts; CommitRequest
     * reads them on its background thread.
     */
    private String templeName, contactName, wxQq, templePlace, identifiNum;
    private ImageView currentImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView touches them, and initData creates
        // cityDialog, which initEvent uses, so swapping the last two calls would throw a
        // NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_authentication);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tasks below means their onPostExecute is not called, so no later result
        // writes to the view fields that unbind has just cleared.
        ButterKnife.unbind(this);
        if (cityDialog != null) {
            cityDialog.close();
        }
        if (successDialog != null) {
            successDialog.cancel();
        }
        if (cityDao != null) {
            cityDao.close();
        }
        if (photoDialog != null) {
            photoDialog.cancel();
        }
        if (successDialog != null) {
            successDialog.cancel();
        }
        if (statusDialog != null) {
            statusDialog.cancel();
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
        if (getAuthTask != null) {
            getAuthTask.cancel(true);
            getAuthTask = null;
        }
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
    }

    private void initView() {
        mTitleName.setText(getString(R.string.temple_author));
        // The two title icons are hidden; title_text1 serves as the submit button, and its label
        // changes between submit and edit.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.submit));
    }

    private void initEvent() {
        cityDialog.setCityListener(new MasterCityDialog.OnClickListener() {
            @Override
            public void onCitySelected(String ProviceName, String CityName, int cityId) {
                // Keeps the chosen id for the commit and shows the place as province and city
                // joined by a dash, e.g. "Province-City"; switching to black replaces the hint
                // colour.
                TempleAuthActivity.this.cityId = cityId;
                mTemplePlaceEd.setText(ProviceName + "-" + CityName);
                mTemplePlaceEd.setTextColor(getResources().getColor(R.color.black));
                cityDialog.dismiss();
            }

            @Override
            public void onNoClick() {
                cityDialog.dismiss();
            }
        });
        // Only ASCII letters and digits can be typed into this field; any other character is
        // dropped as it is entered, and the field reports the password text variation as its input
        // type.
        mWxQqEd.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        // Same character set for the ID number, so a trailing letter can be entered as well as
        // digits.
        mIdentifiNumEd.setKeyListener(new DigitsKeyListener() {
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

    private void initData() {
        cityDialog = new MasterCityDialog(this);
        //拍照保存的路径
        imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
        cityDao = CityDao.getInstance(this);
        // Slots start as empty strings, so a slot with no upload is posted as "" and checkInput
        // can tell it apart from a filled one.
        for (int i = 0, len = imageUrls.length; i < len; i++) {
            imageUrls[i] = "";
        }
        // Gives focus to the title so that none of the text inputs takes it, and opens the
        // keyboard, when the screen first appears.
        mTitleName.setFocusable(true);
        mTitleName.setFocusableInTouchMode(true);
        mTitleName.requestFocus();
        mTitleName.requestFocusFromTouch();

        // The lookup of an existing request runs on a new cached thread pool; its result arrives
        // later in onPostExecute.
        getAuthTask = new GetTempleAuthequest().executeOnExecutor(Executors
                .newCachedThreadPool());
        // The lookup has only just been started here, so isEdit normally still holds false and the
        // submit label is shown; GetTempleAuthequest.onPostExecute sets the final label.
        if (isEdit) {
            mTitleText1.setText(getString(R.string.master_auth_eadit));
        } else {
            mTitleText1.setText(getString(R.string.submit));
        }
    }

    @OnClick({R.id.temple_auth_active_place, R.id.temple_auth_isagree, R.id.temple_auth_identifi_down,
            R.id.temple_auth_identifi_up, R.id.temple_auth_organization_code, R.id.temple_auth_temple_place,
            R.id.title_view, R.id.title_img2, R.id.title_img1, R.id.title_back, R.id.title_text1, R.id.title_name})
    public void onViewClicked(View view) {
        // The photo cases record the target slot and view before opening the chooser, because the
        // upload started from onActivityResult uses whatever those two fields hold; ids with no
        // case here, such as title_name, do nothing when tapped.
        switch (view.getId()) {
            case R.id.temple_auth_active_place:
                currentImageView = mActivePlaceIv;
                currentImageIndex = INDEX_ACTIVE_PLACE;
                showPhotoChooser();
                break;
            case R.id.temple_auth_identifi_down:
                currentImageView = mDownIv;
                currentImageIndex = INDEX_DOWN;
                showPhotoChooser();
                break;
            case R.id.temple_auth_identifi_up:
                currentImageView = mUpIv;
                currentImageIndex = INDEX_UP;
                showPhotoChooser();
                break;
            case R.id.temple_auth_isagree:
                if (agreed) {
                    mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou1);
                    agreed = false;
                } else {
                    mIsagreeView.setBackgroundResource(R.drawable.gx_add_gou2);
                    agreed = true;
                }
                break;
            case R.id.temple_auth_organization_code:
                currentImageView = mCodeIv;
                currentImageIndex = INDEX_CODE;
                showPhotoChooser();
                break;
            case R.id.temple_auth_temple_place:
                cityDialog.show();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Nothing is sent unless every check passes; each accepted tap starts a new
                // CommitRequest on a fresh thread pool.
                if (checkInput()) {
                    //提交申请
                    commitTask = new CommitRequest()
                            .executeOnExecutor(Executors
                                    .newCachedThreadPool());
                }
                break;
        }
    }

    /**
     * Greys the text and disables input; used when a loaded request has status 1 and the form must
     * not change.
     */
    public void disableEditText(EditText editText) {
        editText.setTextColor(getResources().getColor(R.color.color_88));
        editText.setFocusable(true);
        editText.setEnabled(false);
    }
    /**
     * Builds a new dialog on each call and stores it in photoDialog, so onDestroy cancels only the
     * most recent one.
     */
    public void showPhotoChooser() {
        photoDialog = new Dialog(TempleAuthActivity.this, R.style.Dialog);

        photoDialog.setContentView(R.layout.dialog_modify_image);
        TextView photo = (TextView) photoDialog.findViewById(R.id.text_photo);
        TextView albums = (TextView) photoDialog.findViewById(R.id.text_albums);
        TextView cancel = (TextView) photoDialog.findViewById(R.id.text_cancel);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission must be granted at run time; if it is not yet
                // granted, this tap only asks for it and the camera is not opened, so the user
                // must tap again after granting.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(TempleAuthActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TempleAuthActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        startCamera();
                    }
                } else {
                    startCamera();
                }
                // The chooser closes in every branch, whether the camera opened or permission was
                // requested.
                photoDialog.dismiss();
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult under REQUEST_ALBUM as a content
                // Uri in data.
                Intent in = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(in, REQUEST_ALBUM);
                photoDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        photoDialog.setCanceledOnTouchOutside(true);
        Window widow = photoDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 90% of the screen width and sits at the bottom, e.g. a 1080 px wide
        // screen gives 972 px.
        double width = dm.widthPixels;
        WindowManager.LayoutParams params = widow.getAttributes();
        params.width = (int) (width * 0.9);
        widow.setAttributes(params);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the camera or gallery,
        // returns before the file is touched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;

        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera was given imagePath through EXTRA_OUTPUT, so the photo is already in
                // that file and only the shared upload steps below remain.
                break;
            case REQUEST_ALBUM:
                if (data == null) return;
                Uri uri = data.getData();
                // Writes the picked image to imagePath as JPEG, with 30 as the quality argument,
                // so both sources end up in the same file.
                BitmapUtil.saveUriAsJpeg(TempleAuthActivity.this, uri, imagePath, 30);
                break;
            default:
                return;
        }
        File file;
        file = new File(imagePath);
        // With no file at imagePath there is nothing to upload, and the method stops quietly.
        if (!file.exists()) {
            return;
        }
        // The file is decoded and written back through ChatUtil.saveBitmap before its bytes are
        // read, so the upload sends the re-saved image.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ChatUtil.saveBitmap(bitmap, imagePath);
        imageBytes = Utils.readFileBytes(imagePath);
        boolean isNetConnect = Common.isNetworkAvailable(TempleAuthActivity.this);
        // Without a network no upload starts and no message is shown, so the slot keeps its
        // previous URL.
        if (isNetConnect) {
            upImageTask = new UpImage().executeOnExecutor(
                    Executors.newCachedThreadPool(), "");
        }
    }


    /**
     * Uploads imageBytes and, on success, stores the returned URL in the slot chosen by the last
     * tap, showing a loading indicator while it runs.
     */
    private class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The response is JSON with a boolean "succeed" and a string "msg"; msg holds the
                // image URL on success and the error text on failure.
                String jsonStr = Http.httpImgUrlConnection(Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=.jpg", imageBytes, false);

                if (jsonStr != null) {
                    JSONObject json = new JSONObject(jsonStr);
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed) {
                        // Written from the background thread into the slot that currentImageIndex
                        // holds at this moment.
                        imageUrls[currentImageIndex] = msg;
                        // Result codes: 10001 success, 10002 server refusal with msg kept as the
                        // error, 10003 no response body, 10004 any exception, including malformed
                        // JSON or missing keys; onPostExecute only tells 10001 apart from the
                        // rest.
                        return "10001";
                    } else {
                        errorMsg = msg;
                        return "10002";
                    }
                } else {
                    errorMsg = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                errorMsg = getString(R.string.no_data_error_service);
                return "10004";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if ("10001".equals(result)) {
                    // Shows the uploaded image in the view recorded alongside the slot index, so
                    // the picture lands next to the slot that was tapped.
                    ImageLoadingManage.setRoundFaceImage(imageUrls[currentImageIndex], currentImageView);
                } else {
                    Toast.makeText(TempleAuthActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public static boolean isSdCardMounted() {
        // A card mounted read-only reports a different state, so it also gives false here.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private Bitmap compressImageFromUri(Uri imageUri) {
        FileOutputStream fos;
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    imageUri);
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);//JPEG是jpg和jpeg的统称
            fos.flush();
            fos.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The button closes the dialog and finishes the activity, so a successful submit always leaves
     * the screen.
     */
    private void showSuccessDialog() {
        successDialog = new GCDialog(TempleAuthActivity.this).loadLayout(R.layout.gcdialog_normal)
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

    /**
     * Shows the server's status text; its button only closes the dialog and leaves the form open
     * for editing.
     */
    private void showStatusDialog(String msg) {
        statusDialog = new GCDialog(TempleAuthActivity.this).loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, msg)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (statusDialog != null) {
                            statusDialog.dismissCancel();
                            statusDialog = null;
                        }
                    }
                });
        if (statusDialog != null) {
            statusDialog.show();
        }
    }

    /**
     * Result protocol for onPostExecute: null means show nothing (no request sent, no API result,
     * or an exception), "" means success, any other string is the API error shown as a toast.
     */
    private class CommitRequest extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                AppCall apiReturn = null;
                if (!isEdit) {
                    apiReturn = MasterPost.postTempleAuth(templeName, cityId, contactName, identifiNum, wxQq, imageUrls[0], imageUrls[1], imageUrls[2], imageUrls[3]);
                } else {
                    // templeAuthId keeps its default 0 unless the lookup set it, and 0 passes this
                    // check.
                    if (templeAuthId > -1) {
                        apiReturn = MasterPost.ModifyTempleAuth(templeAuthId, templeName, cityId, contactName, identifiNum, wxQq, imageUrls[0], imageUrls[1], imageUrls[2], imageUrls[3]);
                    } else {
                        return null;
                    }
                }
                //APi 调用错误判断
                if (apiReturn != null) {
                    // An empty or null Error counts as success.
                    if (TextUtils.isEmpty(apiReturn.Error)) {
                        return "";
                    } else {
                        return apiReturn.Error;
                    }
                } else {
                    return null;
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A null result only removes the loading indicator, with no message to the user.
                if (result == null) return;
                if (TextUtils.isEmpty(result)) {
                    showSuccessDialog();
                } else {
                    Toast.makeText(TempleAuthActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Fetches the current user's existing request and returns its first entry, or null when there
     * is no network, the API reports an error, or nothing can be parsed.
     */
    private class GetTempleAuthequest extends AsyncTask<Void, Void, TempleAuthModel> {

        @Override
        protected TempleAuthModel doInBackground(Void... params) {
            try {
                if (!Common.isNetworkAvailable(TempleAuthActivity.this))
                    return null;
                AppCall apiReturn = MasterPost.getTempleAuth();
                //APi 调用错误判断
                if (apiReturn == null || !"".equals(apiReturn.Error)) {
                    return null;
                }
                if (apiReturn.Result != null) {
                    // The untyped Result is serialised back to JSON and parsed as a list of
                    // TempleAuthModel; an empty list makes get(0) throw, and the catch turns that
                    // into null.
                    Gson gson = new Gson();
                    String json = gson.toJson(apiReturn.Result);
                    List<TempleAuthModel> model = gson.fromJson(json,
                            new TypeToken<ArrayList<TempleAuthModel>>() {
                            }.getType());
                    return model.get(0);

                } else {
                    return null;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(TempleAuthModel model) {
            super.onPostExecute(model);
            try {
                // Edit mode follows only from whether a request was found.
                if (model == null) {
                    isEdit = false;
                } else {
                    isEdit = true;
                }
                if (model != null) {
                    templeAuthId = model.getId();
                    cityId = model.getTempleCityId();
                    // The place text is rebuilt from the city database: the city's own name, then
                    // its parent's name through getParentId, joined as "parent-city".
                    String cityName = cityDao.getNameById(model.getTempleCityId());
                    int prId = cityDao.getParentId(model.getTempleCityId());
                    String prName = cityDao.getCityNameById(prId);

                    mTemplePlaceEd.setText(prName + "-" + cityName);
                    mTempleNameEd.setText(model.getTemple());
                    mContactNameEd.setText(model.getRealName());
                    mWxQqEd.setText(model.getQq());
                    mIdentifiNumEd.setText(model.getIdCard());
                    // Server URLs overwrite the slots, so submitting again without new photos
                    // sends the existing pictures back.
                    imageUrls[0] = model.getIdCardPicUrl1();
                    imageUrls[1] = model.getIdCardPicUrl2();
                    imageUrls[2] = model.getOtherPicUrl1();
                    imageUrls[3] = model.getOtherPicUrl2();
                    ImageLoadingManage.setRoundFaceImage(imageUrls[0], mUpIv);
                    ImageLoadingManage.setRoundFaceImage(imageUrls[1], mDownIv);
                    ImageLoadingManage.setRoundFaceImage(imageUrls[2], mActivePlaceIv);
                    ImageLoadingManage.setRoundFaceImage(imageUrls[3], mCodeIv);
                    isEdit = true;
                    mTitleText1.setText(getString(R.string.master_auth_eadit));

                    // Once a request exists the temple name cannot change; setEnabled(false)
                    // blocks input even though the field stays focusable.
                    mTempleNameEd.setFocusable(true);
                    mTempleNameEd.setEnabled(false);
                    // Status 2 shows statusDesc in a dialog with a red tip and leaves the form
                    // editable; status 1 locks everything; any other value shows the reviewed tip
                    // in red and stays editable.
                    if (model.getStatus() == 2) {
                        showStatusDialog(model.getStatusDesc());
                        mTips.setText(getString(R.string.master_auth_tip3));
                        mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this, R.color.red));
                    } else if (model.getStatus() == 1) {
                        mTitleText1.setVisibility(View.GONE);
                        mTips.setText(getString(R.string.temple_author_success));
                        mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this, R.color.color_ffccad52));
                        disableEditText(mContactNameEd);
                        disableEditText(mIdentifiNumEd);
                        disableEditText(mWxQqEd);
                        disableEditText(mTempleNameEd);
                        mTemplePlaceEd.setTextColor(ContextCompat.getColor(TempleAuthActivity.this, R.color.color_88));
                        // Replacing the listeners with null stops these views from reaching
                        // onViewClicked, so no place dialog or photo chooser opens after the lock.
                        mTemplePlaceEd.setOnClickListener(null);
                        mUpIv.setOnClickListener(null);
                        mDownIv.setOnClickListener(null);
                        mActivePlaceIv.setOnClickListener(null);
                        mCodeIv.setOnClickListener(null);
                        mIsagreeView.setOnClickListener(null);
                    } else {
                        mTips.setText(getString(R.string.temple_author_reviewed));
                        mTips.setTextColor(ContextCompat.getColor(TempleAuthActivity.this, R.color.red));
                    }

                } else {
                    // No request found: the form stays in submit mode with the temple name
                    // editable.
                    isEdit = false;
                    mTitleText1.setText(getString(R.string.submit));
                    mTempleNameEd.setFocusable(true);
                    mTempleNameEd.setEnabled(true);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


        }
    }

    /**
     * Copies the trimmed inputs into the fields read by CommitRequest, then checks them in order;
     * the first failure shows its toast and returns false.
     */
    private boolean checkInput() {
        templePlace = mTemplePlaceEd.getText().toString().trim();
        templeName = mTempleNameEd.getText().toString().trim();
        contactName = mContactNameEd.getText().toString().trim();
        wxQq = mWxQqEd.getText().toString().trim();
        identifiNum = mIdentifiNumEd.getText().toString().trim();

        if (TextUtils.isEmpty(templePlace)) {
            Toast.makeText(this, getString(R.string.input_temple_place), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(templeName)) {
            Toast.makeText(this, getString(R.string.input_temple_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contactName)) {
            Toast.makeText(this, getString(R.string.input_temple_contact_name), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(wxQq)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint4), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The ID must be non-empty and pass Utils.isIdCardNumber; both failures share one message.
        if (TextUtils.isEmpty(identifiNum) || !Utils.isIdCardNumber(identifiNum)) {
            Toast.makeText(this, getString(R.string.temple_auth_hint5), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!agreed) {
            Toast.makeText(this, getString(R.string.please_check_temple_agree), Toast.LENGTH_SHORT).show();
            return false;
        }
        // && binds tighter than ||, so this fails when slot 0 or slot 1 is empty, or when slots 2
        // and 3 are both empty; e.g. slots 0, 1 and 2 set with 3 empty passes.
        if (TextUtils.isEmpty(imageUrls[0]) || TextUtils.isEmpty(imageUrls[1]) ||
                TextUtils.isEmpty(imageUrls[2]) && TextUtils.isEmpty(imageUrls[3])) {
            Toast.makeText(this, getString(R.string.tijiao_zhengjian), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    public static boolean isValidIdCard(String value) {
        String pt =   "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])" ;
        return  Pattern.compile(pt).matcher(value).matches();
    }


    /**
     * The camera opens only while external storage is mounted, writing to imagePath through the
     * Uri from Utils.getFileUri; otherwise a long toast is shown instead.
     */
    private void startCamera() {
        //前往相机
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            File out = new File(imagePath);
            Uri uri = Utils.getFileUri(this, out);
            in.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(in, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, getString(R.string.not_found_sdcard),
                    Toast.LENGTH_LONG).show();
        }
    }
}
