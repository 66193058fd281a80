/*
 * Runs a capture screen on JCameraView and hands the result back through the static
 * CameraUtil.callback. onCreate reads launch options from the intent extras, asks for camera,
 * audio and storage permissions, and configures the view. The library then calls captureSuccess
 * for a photo or recordSuccess for a recording, and each saves a JPEG and builds a MediasItem.
 * With cutting enabled, a photo first goes through the system crop screen and onActivityResult
 * finishes with the cropped path. quit, back, an uncropped capture and a successful crop all end
 * in finishWithResult.
 */
package britenex.buddha.album.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.utils.CameraUtil;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gc.interf.GCPermissionClick;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

import java.io.File;

/**
 * 相机页面
 */

public class CameraActivity extends BaseActivity implements JCameraLisenter {
    /**
     * 启动页面使用Extra
     */
    public static final String MODEL_EXTRA = "camera_model";
    /**
     * Keys for the launch extras read in initData. DATA_PATH_EXTRA sets the JCameraView save path,
     * QUALITY_EXTRA the media quality, and CUT_PHOTO_EXTRA whether captured photos are cropped;
     * each falls back to its field default when absent.
     */
    public static final String DATA_PATH_EXTRA = "camera_data_path";
    public static final String CUT_PHOTO_EXTRA = "camera_cut_photo";
    public static final String QUALITY_EXTRA = "camera_quality";
    /**
     * 权限参数
     */
    private final int permissionRequestCode = 100;

    /**
     * Request code for the crop screen; onActivityResult ignores results that carry any other
     * code.
     */
    private final int cropRequestCode = 101;

    @Bind(R.id.camera_jcameraview)
    JCameraView mJcameraview;
    @Bind(R.id.camera_no_permission_tip)
    TextView mNotPersissionTv;
    private boolean hasPermission = false;
    /**
     * These defaults equal the fallbacks used in initData, so the camera gets the same features
     * and quality whether the intent has no extras or only lacks these keys.
     */
    private int features = 259;
    /**
     * Replaced by a timestamp name on each capture or recording, so successive saves do not reuse
     * one file name.
     */
    private String imageFileName = "image.JPEG";


    /**
     * 保存路径
     */
    private String savePath = "";
    private int quality = 1600000;
    private boolean cutPhoto = false;
    /**
     * Holds the last captured item so that onActivityResult can attach the cropped path to it when
     * the crop screen returns.
     */
    private MediasItem currentItem = null;
    /**
     * Output file chosen in startCrop, used as the result path when the crop result carries no
     * bitmap.
     */
    private String cropOutPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // initData must run before setupCameraView so that the save path, features and quality
        // come from the intent rather than the defaults.
        initData();
        initView();
        //请求摄像头权限
        requestCameraPermission();
        setupCameraView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
    }

    /**
     * 初始化各项数据
     */
    private void initData() {
        // The temp directory is the default save path; DATA_PATH_EXTRA replaces it only when the
        // bundle contains that key.
        savePath = PathUtil.getTempDir();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                features = extras.getInt(MODEL_EXTRA, 259);
                savePath = extras.getString(DATA_PATH_EXTRA, savePath);
                quality = extras.getInt(QUALITY_EXTRA, 1600000);
                cutPhoto = extras.getBoolean(CUT_PHOTO_EXTRA, false);
            }
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // hasPermission stays false until this callback runs, and onResume depends on it.
        GCPermission.getInstance().checkPermissions(this, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean has) {
                hasPermission = has;
                if (has) {
                    mNotPersissionTv.setVisibility(View.GONE);
                } else {
                    mNotPersissionTv.setVisibility(View.GONE);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void finishWithResult(MediasItem item) {

        // A non-null item reports success with that item and null reports failure. Nothing is sent
        // when no callback is registered, and the activity finishes in every case.
        if (item != null) {
            if (CameraUtil.callback != null) {
                CameraUtil.callback.onCaptured(true, item);
            }
        } else {
            if (CameraUtil.callback != null) {
                CameraUtil.callback.onCaptured(false, null);
            }
        }
        finish();
    }

    /**
     * 检测权限
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, permissionRequestCode);
                hasPermission = false;
            } else {
                hasPermission = true;
            }
        }
    }

    /**
     * 初始化相机
     */
    private void setupCameraView() {
        mJcameraview.setSaveVideoPath(savePath);
        mJcameraview.setFeatures(features);
        mJcameraview.setMediaQuality(quality);
        // A camera error or a microphone error each opens a settings dialog with the message for
        // the matching permission.
        mJcameraview.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {
                showPermissionDialog(getString(R.string.permission_error_camera_grant));
            }

            @Override
            public void AudioPermissionError() {
                showPermissionDialog(getString(R.string.permission_error_audio_grant));
            }
        });
        mJcameraview.setJCameraLisenter(this);

        // Tapping the tip opens this app's system details page, where the user can grant the
        // permissions.
        mNotPersissionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    /**
     * 显示弹窗
     *
     * @param message 提示信息
     */
    private void showPermissionDialog(final String message) {
        // The dialog is posted on the tip view to run 100 ms later rather than being shown
        // directly inside the error callback.
        mNotPersissionTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                GCPermission.getInstance().showSettingsDialog(CameraActivity.this, message, new GCPermissionClick() {
                    @Override
                    public void onAgree() {
                    }

                    @Override
                    public void onRefuse() {
                        GCPermission.getInstance().openAppSettings(CameraActivity.this, 21);
                    }
                });
            }
        }, 100);
    }

    @Override
    public void editImage(Bitmap bitmap) {

    }

    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        LogUtil.getInstance().logDebug("CJT", "url = " + url);
        // Only the first frame is written as a JPEG, to the download image directory under a
        // timestamp name, and it becomes the thumbnail. mediaPath keeps the recording's own url,
        // size is that file's size as a string, and the crop option is not applied to recordings.
        imageFileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";
        String thumbnailUrl = BitmapUtil.saveJpeg(firstFrame, PathUtil.getDownloadImageDir(), imageFileName, 50);
        MediasItem mediasItem = new MediasItem();
        mediasItem.mediaPath = url;
        mediasItem.mediaType = 2;
        mediasItem.thumbnailPath = thumbnailUrl;
        mediasItem.size = String.valueOf(FileUtil.getFileSize(url));
        currentItem = mediasItem;
        finishWithResult(mediasItem);
    }

    @Override
    public void quit() {
        finishWithResult(null);
    }

    /**
     * 调用系统裁切图片
     *
     * @param uri 原图
     */
    public void startCrop(String uri) {
        // The output name includes the current time so each crop writes a new file, and the path
        // is kept in cropOutPath for the result fallback.
        String outPath = PathUtil.getImageCachePath() + System.currentTimeMillis() + ".jpg";
        cropOutPath = outPath;

        Intent intent = new Intent("com.android.camera.action.CROP");

        Uri inputUri;
        Uri outputUri;
        // From Android M on, the input is shared through FileProvider with read permission granted
        // to the crop app, while the output remains a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            inputUri = FileProvider.getUriForFile(this,
                    "britenex.buddha.fileprovider", new File(uri));
            outputUri = Uri.fromFile(new File(outPath));
        } else {
            inputUri = Uri.fromFile(new File(uri));
            outputUri = Uri.fromFile(new File(outPath));
        }

        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        //表示截取区域的宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //截取输出的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);

        // 返回文件路径地址
        intent.putExtra("output", outputUri);

        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * 裁剪图片的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cropRequestCode) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (data == null) {
                return;
            }
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            String path = "";
            Bitmap mBitmap = null;
            if (bundle != null) {
                // The cropped bitmap is read from the "param" extra; if it is absent, the output
                // file written by the crop screen is used instead.
                mBitmap = bundle.getParcelable("param");
            }
            // A bitmap from the extras is saved into savePath under a timestamp name. Otherwise
            // the file the crop screen was told to write is used.
            if (mBitmap != null) {
                String imageFileNameCrop = String.valueOf(System.currentTimeMillis()) + ".JPEG";
                path = BitmapUtil.saveJpeg(mBitmap, savePath, imageFileNameCrop, 100);
            } else {
                path = cropOutPath;
            }

            File f = new File(path);
            // The thumbnail is replaced only when the resulting file exists. Otherwise currentItem
            // is returned unchanged, or as null if no capture came before the crop.
            if (f.exists() && !TextUtils.isEmpty(path)) {
                // With no earlier capture, a new item is built with the same type value 1 that
                // captureSuccess uses, and it has no mediaPath.
                if (currentItem == null) {
                    currentItem = new MediasItem();
                    currentItem.mediaType = 1;
                }
                currentItem.thumbnailPath = path;

            }
            finishWithResult(currentItem);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithResult(null);
    }

    /**
     * @param bitmap 回调bitmap
     */
    @Override
    public void captureSuccess(Bitmap bitmap) {
        LogUtil.getInstance().logDebug("JCameraView", "bitmap = " + bitmap.getWidth());
        imageFileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";
        // The photo is saved to the download image directory, and its path serves as both media
        // and thumbnail path; a later crop replaces only the thumbnail.
        String path = BitmapUtil.saveJpeg(bitmap, PathUtil.getDownloadImageDir(), imageFileName, 100);
        MediasItem mediasItem = new MediasItem();
        mediasItem.mediaPath = path;
        mediasItem.thumbnailPath = path;
        mediasItem.mediaType = 1;
        currentItem = mediasItem;
        // When cutting is on, the activity stays open and the call to finishWithResult moves to
        // onActivityResult.
        if (cutPhoto) {
            //裁剪
            startCrop(path);
        } else {
            finishWithResult(mediasItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mJcameraview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasPermission is set by the permission callback, so the camera is not resumed through
        // this path unless it has been set.
        if (hasPermission) {
            mJcameraview.onResume();
        }
    }
}
