/*
 * Lets the user name a new music sheet, or rename an existing one passed in the intent, optionally
 * with a cover photo. On start it fetches the user's own sheets to suggest the next free default
 * name. A cover from the camera or the album is uploaded in the background, and its URL is kept
 * for the create request. Saving either runs a create request on a background task, which may then
 * hand one or several songs to the presenter for the new sheet, or asks the presenter to rename
 * the sheet. Results are announced to other screens as EventBus messages 210 and 221 before the
 * screen closes.
 */
package britenex.buddha.music.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * des:创建歌单
 */
public class CreateSheetActivity extends BaseActivity implements IMusicSheetAddV, IMusicMySheetV {
    /**
     * Request codes told apart in onActivityResult; the album code falls through into the camera
     * handling.
     */
    private static final int requestImageCapture = 3;
    private static final int requestImagePick = 4;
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
    @Bind(R.id.create_sheet)
    EditText mCreateSheet;
    @Bind(R.id.cover_img)
    ImageView coverImg;
    @Bind(R.id.save_sheet)
    TextView saveSheet;
    private String sheetTitle = "";//歌单的名称
    /**
     * Non-null puts the screen in rename mode: save calls updateSheetName with this sheet's id
     * instead of creating a sheet, and no default name is suggested.
     */
    private SoundSheetModel editingSheet;
    /**
     * Zero means no single song is waiting; when set, it takes precedence over addMusicIds once
     * the sheet is created.
     */
    private int addMusicId = 0;//添加歌单后，自动添加的歌曲ID
    /**
     * Becomes null when the intent has extras but not this key; the later TextUtils.isEmpty check
     * treats null like empty.
     */
    private String addMusicIds = "";
    private MusicSheetPresenter sheetPresenter;
    /**
     * Held so onDestroy can cancel a create request still in flight.
     */
    private AsyncTask<Void, Void, Integer> sheetPostTask;
    private MasterImageDialog imageSourceDialog;
    /**
     * The album result is written to this same path, and the compressed image overwrites it, so
     * each new picture replaces the previous file.
     */
    private String imagePath = "";//拍照图片的本地路径
    private byte[] imageBytes;
    private String placeholderText = "";
    /**
     * Written from UpImage's background thread and read by CreateSheetPost; saving before an
     * upload finishes sends whatever value it held before.
     */
    private String coverImageUrl = ""; // 上传后的封面地址

    private AsyncTask uploadTask;
    private MusicSheetPresenter sheetPresenterAlt;
    private MusicSheetMinePresenter minePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sheet);
        //页面接受广播消息
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it, event 80 never reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initData() {
        try {
            // A fixed file name, so camera and album results reuse one temp file.
            imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
            sheetPresenter = new MusicSheetPresenter(this, this);
            minePresenter = new MusicSheetMinePresenter(this, this);
            // Extras are read only when present; otherwise the screen stays in create mode with no
            // songs to add.
            if (getIntent() != null && getIntent().getExtras() != null) {
                editingSheet = (SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model");
                addMusicId = getIntent().getIntExtra("music_sheet_create_add_music", 0);
                addMusicIds = getIntent().getStringExtra("music_sheet_create_add_musics");
                LogUtil.getInstance().logDebug(TAG, "MUSIC_SHEET_CREATE_ADD_MUSICS: " + addMusicIds);
            }
            // A sheet with an empty title keeps the create labels, but editingSheet is still
            // non-null, so saving still renames it.
            if (editingSheet != null && !TextUtils.isEmpty(editingSheet.getTitle())) {
                mCreateSheet.setText(editingSheet.getTitle());
                mTitleText1.setText(getString(R.string.save));
                mTitleName.setText(getString(R.string.music_update_sheet));
            }
            // Loads the user's sheets (21 is passed through as is); the answer arrives in
            // showSheets2, showEmpty2 or showError2, and each of these hides the loading shown
            // next.
            minePresenter.refresh(21);
            showLoading();
            // Moves the cursor after any prefilled title.
            mCreateSheet.setSelection(mCreateSheet.getText().toString().length());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void initView() {
        mTitleName.setText(getString(R.string.music_create_sheet));
        mTitleText1.setText(getString(R.string.save));
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // Caps the typed name at 20 characters.
        mCreateSheet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }


    /**
     * Returns true only for non-empty text accepted by PatternUtils.isValidUsername and toasts the
     * reason otherwise; any exception also counts as invalid. The text is checked before trimming,
     * while the saved title is trimmed.
     */
    private boolean isSheetNameValid() {
        try {
            if (TextUtils.isEmpty(mCreateSheet.getText().toString())) {
                showToast(getString(R.string.music_input_sheet_name));
                return false;
            }

            if (!PatternUtils.isValidUsername(mCreateSheet.getText().toString())) {
                showToast(getString(R.string.music_sheet_name_format));
                return false;
            }
            return true;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            return false;
        }
    }


    @Override
    public void showSheets2(List<SoundSheetModel> soundsheet, boolean isNomoreData) {
        try {
            dismissLoading();
            // Suggests a name only in create mode, so a rename keeps the sheet's own title.
            if (editingSheet == null) {
                // Holds the highest number found after the default prefix, starting at 1; the
                // suggestion is that number plus one. Example: titles with suffixes 3 and 7 give
                // 8, and with no numbered sheets the suggestion ends in 2.
                int addSheetName = 1;
                for (int i = 0; i < soundsheet.size(); i++) {
                    if (soundsheet.get(i).getTitle().startsWith(getString(R.string.music_create_sheet))) {
                        // Everything from index 4 onward is taken as the number, and titles whose
                        // remainder is not all digits are ignored. A digit run too long for an int
                        // makes Integer.valueOf throw; the catch below absorbs it, and no name is
                        // suggested.
                        String numberText = soundsheet.get(i).getTitle().substring(4, soundsheet.get(i).getTitle().length());
                        LogUtil.getInstance().logDebug(TAG, ": " + numberText);
                        if (PatternUtils.isDigits(numberText)) {
                            if (addSheetName < Integer.valueOf(numberText)) {
                                addSheetName = Integer.valueOf(numberText);
                            }
                        }

                    }
                }
                mCreateSheet.setText(getString(R.string.music_create_sheet) + String.valueOf(addSheetName + 1));
                mCreateSheet.setSelection(mCreateSheet.getText().toString().length());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty2() {
        dismissLoading();
    }

    @Override
    public void showError2() {
        dismissLoading();
    }

    /**
     * Reports the outcome of a presenter request. Unlike onSheetNameUpdated, it broadcasts 210
     * with the success flag and closes the screen on failure too.
     */
    @Override
    public void onSheetCreated(boolean success, int musicSheetId, String errorStr) {
        try {
            if (success) {
                showToast(getString(R.string.music_add_sheet_success));
            } else {
                if (TextUtils.isEmpty(errorStr)) {
                    showToast(getString(R.string.music_add_sheet_error));
                } else {
                    showToast(errorStr);
                }
            }
            EventBus.getDefault().post(new EventBusMessage(210, success));
            dismissLoading();
            finish();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On success it broadcasts 221 with the trimmed title set in onViewClicked and closes; on
     * failure the screen stays open so the user can retry.
     */
    @Override
    public void onSheetNameUpdated(boolean success, String errorStr) {
        try {
            if (success) {
                showToast(getString(R.string.music_sheet_update_title_success));
                EventBus.getDefault().post(new EventBusMessage(221, sheetTitle));
                finish();
            } else {
                if (TextUtils.isEmpty(errorStr)) {
                    showToast(getString(R.string.music_sheet_update_title_error));
                } else {
                    showToast(errorStr);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 判断外部存储空间是否可用
     *
     * @return
     */
    public static boolean isExternalStorageMounted() {
        try {
            // Only the mounted state counts: read-only or absent storage returns false, as does
            // any exception.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }


    /**
     * 相机拍照
     */
    private void launchCamera() {

        try {
            Intent takePictureIntent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its result to imagePath through EXTRA_OUTPUT, so onActivityResult
            // reads the file rather than the returned intent.
            if (isExternalStorageMounted()) {
                Intent intent = takePictureIntent;
                Uri imageUri = Utils.getFileUri(this, new File(imagePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, requestImageCapture);
            } else {
                Toast.makeText(this, getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 拍照或图库返回后处理图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves imagePath untouched, and nothing is uploaded.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestImagePick: // 图库
                if (data == null) return;
                try {
                    // Copies the picked image into imagePath (30 is passed through as is). A
                    // failure returns here, so the capture branch never runs on an older file.
                    BitmapUtil.saveUriAsJpeg(CreateSheetActivity.this, data.getData(), imagePath, 30);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                    return;
                }
                // 保存后按拍照的流程继续处理
            case requestImageCapture:  // 拍照
                try {
                    File file = new File(imagePath);
                    // No file means the camera wrote nothing, so there is nothing to compress or
                    // upload.
                    if (!file.exists()) return;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap cBitmap = ChatUtil.compressBitmap(bitmap);
                    // The compressed bitmap overwrites the original at the same path, and
                    // imageBytes is read from that compressed file.
                    ChatUtil.saveBitmap(cBitmap, imagePath);
                    // The upload below starts only when the network is available; otherwise the
                    // compressed file just stays on disk.
                    imageBytes = Utils.readFileBytes(imagePath);
                    // 上传
                    if (Common.isNetworkAvailable(this))
                        uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
        }
    }

    /**
     * Uploads one image file and turns the server reply into a status code: 10001 is success with
     * the cover URL in coverImageUrl, 10002 is a refusal with the server's msg as the error, 10003
     * is an empty reply and 10004 an exception. onPostExecute runs on the UI thread and either
     * shows the cover or toasts errorMessage.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            String re = "";
            try {
                // The query carries the process name as id and declares a .jpg file; the bytes
                // read below go to Http.httpImgUrlConnection with this URL.
                String url = Config.APP_DOMAIN + "?t=18&id=" + MainApplication.processName + "&f=.jpg";
                // This local hides the activity's imageBytes field; the upload uses only the bytes
                // read from the file named by the first argument.
                byte[] imageBytes = FileUtil.readFileOrEmpty(params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);

                LogUtil.getInstance().logDebug("doInBackground", ": " + imageBytes.length);
                String response = Http.httpImgUrlConnection(url, imageBytes, false);
                //返回响应值
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);

                if (!TextUtils.isEmpty(response)) {
                    //解析响应值得出结果
                    JSONObject jb = new JSONObject(response);
                    // The reply is JSON with a boolean succeed and a string msg, which holds the
                    // URL on success and the error text otherwise. Missing keys throw and end up
                    // as 10004.
                    boolean success = jb.getBoolean("succeed");
                    String data = jb.getString("msg");
                    if (success) {
                        coverImageUrl = data;
                        re = "10001";
                    } else {
                        errorMessage = data;
                        re = "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    re = "10003";
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                errorMessage = getString(R.string.no_data_error_service);

                re = "10004";
            }
            return re;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + result);
            super.onPostExecute(result);
            try {
                if ("10001".equals(result)) {
                    ImageLoadingManage.loadImageWithListener(coverImageUrl, coverImg, null);
                } else {
                    Toast.makeText(CreateSheetActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so these tasks
            // don't touch views after ButterKnife.unbind has cleared them.
            if (sheetPostTask != null) {
                sheetPostTask.cancel(true);
                sheetPostTask = null;
            }
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
            if (uploadTask != null) {
                uploadTask.cancel(true);
                uploadTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage dataMsg) {
        try {
            if (dataMsg.getType() == 80) {
                if (isSheetNameValid()) {
                    sheetTitle = mCreateSheet.getText().toString().trim();
                    sheetPostTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                    showLoading();
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.title_back, R.id.cover_img, R.id.save_sheet})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.cover_img:
                    showCoverPicker();
                    break;
                case R.id.save_sheet:
                    // A logged-out user is sent to login and nothing is saved; save must be tapped
                    // again after logging in.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this,LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }else if (isSheetNameValid()) {
                        // The trimmed title is stored before the request, so CreateSheetPost and
                        // onSheetNameUpdated use the same value.
                        sheetTitle = mCreateSheet.getText().toString().trim();
                        if (editingSheet == null) {
                            sheetPostTask = new CreateSheetPost().executeOnExecutor(Executors.newCachedThreadPool());
                            showLoading();
                        } else {
                            // No loading indicator is shown for a rename; the outcome arrives in
                            // onSheetNameUpdated.
                            sheetPresenter.updateSheetName(editingSheet.getId(), sheetTitle);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Creates the sheet on a background thread with the current sheetTitle and coverImageUrl,
     * yielding the new sheet id, or null when the call throws.
     */
    private class CreateSheetPost extends AsyncTask<Void, Void, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // The TypeToken makes the handle parse the reply as an Integer, which is read back
                // as the new sheet id.
                DataHandle<Integer> handle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.createSheet(sheetTitle, coverImageUrl), new TypeToken<Integer>() {
                        }.getType());
                handle.getAppcall();

                errorMessage = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Only a positive id counts as created. A single song id wins over the id list,
                // and either is passed to the presenter with the new sheet id while the screen
                // stays open and loading. Example: addMusicId 12 with a non-empty list adds only
                // song 12.
                if (result != null && result > 0) {
                    if (addMusicId != 0) {
                        sheetPresenter.addSoundToSheet(addMusicId, result);
                    } else if (!TextUtils.isEmpty(addMusicIds)) {
                        sheetPresenter.createSheet(addMusicIds, result);
                    } else {
                        // 创建成功
                        EventBus.getDefault().post(new EventBusMessage(210, result));
                        // Here event 210 carries the new sheet id, whereas onSheetCreated posts
                        // 210 with a boolean.
                        finish();
                    }
                } else {
                    // errorMessage comes from the handle's error text; loading is hidden so the
                    // user can try again.
                    showToast(errorMessage);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Offers camera, album or cancel in a dialog; both picture sources deliver a cropped image
     * path to uploadCoverImage.
     */
    public void showCoverPicker() {
        try {
            imageSourceDialog = new MasterImageDialog(this);
            imageSourceDialog.setOnClickListener(new MasterImageDialog.OnClickListener() {
                // The camera path needs CAMERA and READ_EXTERNAL_STORAGE. The cropped photo is
                // taken only when both are granted; otherwise a toast explains the refusal.
                @Override
                public void onPhotoClick() {
                    // 跳转到拍照页面
                    GCPermission.getInstance().checkPermissions(CreateSheetActivity.this,new GCPermissionCall() {
                        @Override
                        public void onPermissionResult(boolean isPermission) {
                            if(isPermission){
                                GCMedia.getInstance().takeCropPhotoDefault(CreateSheetActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onPathSelected(String path) {
                                        uploadCoverImage(path);
                                    }
                                });
                            }else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);


                    // The dialog closes right away; the permission and camera results arrive later
                    // through the callbacks.
                    imageSourceDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    imageSourceDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    // The album path requests no permission here.
                    GCMedia.getInstance().openAlbumForCropDefault(CreateSheetActivity.this, new GCMediaCall() {
                        @Override
                        public void onPathSelected(String path) {
                            uploadCoverImage(path);
                        }
                    });
                    imageSourceDialog.dismiss();
                }
            });
            imageSourceDialog.show();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void uploadCoverImage(String path) {
        // Each call builds a new cached thread pool and replaces uploadTask, so onDestroy cancels
        // only the latest upload, and whichever upload finishes last sets coverImageUrl.
        uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), path);
    }

}
