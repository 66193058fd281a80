/*
 * Lets the user rename one of their own sound sheets and replace its cover picture. The sheet
 * arrives as a serializable intent extra read in initView. initData fills the cover and the name
 * field from it and sets the temporary file that camera shots and album picks are written to. A
 * chosen picture flows from onActivityResult into that file and then into imageBytes; the UpImage
 * task uploads those bytes and stores the returned address in coverUrl. Saving runs
 * UpdateSoundSheet with the sheet id, the typed name and coverUrl, and onDestroy cancels both
 * tasks.
 */
package britenex.buddha.music.activity;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑我的歌单
 */

public class EditMyselfSheetActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private final static int REQUEST_CAMERA = 3;
    private final static int REQUEST_ALBUM = 4;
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
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.cover_img)
    ImageView coverImg;
    @Bind(R.id.designation)
    EditText designation;

    private AsyncTask upImageTask;
    private AsyncTask updateSheetTask;
    //背景图片（本地的图片地址）
    private String imagePath = "";
    /**
     * Bytes of the prepared JPEG, filled in onActivityResult and read by UpImage on its background
     * thread.
     */
    private byte[] imageBytes;
    /**
     * 图片上传返回得到的
     */
    private String coverUrl = "";
    /**
     * The sheet being edited, taken from the "data" extra; when the extra is absent it stays null
     * and saving does nothing.
     */
    private SoundSheetModel sheet;


    /**
     * 判断SD卡是否挂载
     */
    public static boolean isSdCardMounted() {
        try {
            // Returns true only for the mounted state; any exception while reading the state is
            // reported and yields false.
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED) ? true : false;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    private void startCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                // The camera app is told to write its picture to imagePath, so onActivityResult
                // finds the shot in that file rather than in the returned Intent; imagePath is set
                // only in initData, so this relies on initData having run.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(this, new File(imagePath)));
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                // Without mounted external storage no camera is launched and only a message is
                // shown.
                Toast.makeText(this, getString(R.string.not_found_sdcard),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    public void initData() {
        try {
            // Every pick and every shot reuses this one file, so each new picture overwrites the
            // previous one.
            imagePath = PathUtil.getTempDir() + "/authentication_image.jpg";
            if (sheet != null) {
                // An existing cover address is shown as a rounded image; the name is filled in
                // even when there is no cover.
                if (sheet.getBgUrl() != null) {
                    ImageLoadingManage.setRoundFaceImage(sheet.getBgUrl(), coverImg);
                }
                designation.setText(sheet.getTitle());
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // initView runs before initData, so sheet is already known when initData fills the
            // form.
            sheet = (SoundSheetModel) intent.getSerializableExtra("data");
        }
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setText(getString(R.string.music_update_sheet));
        titleText1.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or shot leaves everything unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_ALBUM:
                try {
                    if (data == null)
                        return;
                    Uri uri = data.getData();
                    // Copies the picked image into imagePath; if the copy fails the method
                    // returns, so an older file from an earlier pick is not uploaded by the code
                    // below.
                    BitmapUtil.saveUriAsJpeg(this, uri, imagePath, 30);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                    return;
                }
                // the saved album image is uploaded the same way as a camera shot
            case REQUEST_CAMERA:
                try {
                    File file = new File(imagePath);
                    // A missing file, for example when the camera wrote nothing, ends the flow
                    // without an upload.
                    if (!file.exists()) {
                        return;
                    }
                    // The image is decoded and written back through ChatUtil before its bytes are
                    // read, so the upload sends the rewritten file.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmapToFile(bitmap, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    // With no network no upload starts and coverUrl keeps its previous value,
                    // which a later save then sends.
                    if (Common.isNetworkAvailable(this)) {
                        // Runs on a freshly created cached thread pool rather than the default
                        // AsyncTask executor.
                        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_myself_sheet);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling means onPostExecute is not called for these tasks, so no toast, image load or
        // finish runs after the activity is destroyed.
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
        if (updateSheetTask != null) {
            updateSheetTask.cancel(true);
            updateSheetTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.save_sheet, R.id.cover_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // Tapping the title text closes the screen, just as the back arrow does.
            case R.id.title_name:
                finish();
                break;
            case R.id.cover_img:
                showImageDialog();
                break;
            case R.id.save_sheet:
                saveSheet();
                break;
        }
    }

    public void saveSheet() {
        // A blank name only shows a prompt. coverUrl stays empty unless an upload has succeeded,
        // and it is sent as it is.
        if (!TextUtils.isEmpty(designation.getText().toString())) {
            String sn = designation.getText().toString();
            if (sheet != null) {
                // The argument order must match the casts in UpdateSoundSheet.doInBackground:
                // Integer id, then the name, then the cover address.
                updateSheetTask = new UpdateSoundSheet().executeOnExecutor(Executors.newCachedThreadPool(), sheet.getId(), sn, coverUrl);
            }
        } else {
            Toast.makeText(this, "请输入歌单名称", Toast.LENGTH_SHORT).show();
        }
    }

    public void showImageDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_modify_image);
            TextView textPhoto = (TextView) dialog.findViewById(R.id.text_photo);
            TextView textAlbums = (TextView) dialog.findViewById(R.id.text_albums);
            TextView textCancel = (TextView) dialog.findViewById(R.id.text_cancel);
            textPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When the camera permission is missing, this click only requests it with
                        // code 1 and does not open the camera; the dialog closes either way.
                        if (ContextCompat.checkSelfPermission(EditMyselfSheetActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditMyselfSheetActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            startCamera();
                        }
                    } else {
                        startCamera();
                    }
                    dialog.dismiss();
                }
            });
            textAlbums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker returns a content Uri in the result Intent, which is handled
                    // under REQUEST_ALBUM.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_ALBUM);
                    dialog.dismiss();
                }
            });
            textCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Touching outside the dialog dismisses it, the same as the cancel option.
            dialog.setCanceledOnTouchOutside(true);
            //这里设置dialog的宽度为屏幕宽度的90%
            Window dialogWindow = dialog.getWindow();
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕宽高
            try {
                // For example, a screen 1080 pixels wide gives 1080 times 0.9 = 972 pixels, which
                // is truncated to int below.
                double dialogWidth = d.widthPixels * 0.9;//定义dialog宽度
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = (int) dialogWidth;
                dialogWindow.setAttributes(params);
                // Anchoring at the bottom makes the chooser open along the screen's lower edge.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private class UpImage extends AsyncTask<String, String, String> {
        /**
         * Filled on failure and shown by onPostExecute.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // The upload address carries the process name as id and a .jpg suffix; the request
                // body is imageBytes.
                String url = Config.APP_DOMAIN + "?t=11&id=" + MainApplication.processName + "&f=" + ".jpg";
                String jsonStr = Http.httpImgUrlConnection(url, imageBytes, false);
                if (null != jsonStr) {
                    JSONObject json = new JSONObject(jsonStr);
                    // The reply is a JSON object whose msg holds the new image address on success
                    // and an error text otherwise.
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed) {
                        coverUrl = msg;
                        // Status strings: 10001 success, 10002 refused by the server, 10003 empty
                        // reply, 10004 exception; onPostExecute treats only 10001 as success.
                        return "10001";
                    }
                    errorMessage = msg;
                    return "10002";
                } else {
                    // A null reply is treated as no data.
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                dismissLoading();
                if ("10001".equals(s)) {
                    // Only a successful upload changes the displayed cover; every other status
                    // shows errorMessage.
                    ImageLoadingManage.setRoundFaceImage(coverUrl, coverImg);
                } else {
                    Toast.makeText(EditMyselfSheetActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading indicator shown here is dismissed in onPostExecute whatever the
                // outcome.
                showLoading();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }


    }

    private class UpdateSoundSheet extends AsyncTask<Object, Void, Boolean> {

        @Override

        protected Boolean doInBackground(Object... params) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                // The TypeToken captures Boolean as the type handed to appCallPost, together with
                // the request built from the three params.
                Type type = new TypeToken<Boolean>() {
                }.getType();
                Boolean responseData = handle.appCallPost(AppCallPost.UpdateSoundSheet((Integer) params[0], (String) params[1], (String) params[2]),
                        type).getResult();


                // If getResult yields null, the unboxing throws, and the catch turns that into a
                // null return.
                return responseData.booleanValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            // null means the call failed; onPostExecute treats it the same as false.
            return null;
        }

        @Override

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success, code 378 is posted on the default EventBus before the screen closes; on
            // failure the screen stays open with the typed name.
            if (result != null && result) {
                Toast.makeText(EditMyselfSheetActivity.this, "修改歌单名称成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(378));
                finish();
            } else {
                Toast.makeText(EditMyselfSheetActivity.this, "修改歌单名称失败", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
