/*
 * Runs image and file picking for an Activity. Each public entry point stores the caller's
 * GCMediaCall, asks GCPermission for the needed permissions, then starts the album screen, the
 * system camera, the file manager or a crop intent under one of the request codes below. The host
 * Activity must forward its onActivityResult here; the request code then decides whether the
 * returned path is compressed, sent into a crop round or passed straight to the callback. The
 * class is a singleton, so imagePath, the crop size fields and the callback are shared by all
 * calls. A later request therefore replaces an earlier one's callback and output path. Crop flows
 * take two rounds: the pick or photo comes back first, then startCropIntent runs, and its
 * REQUEST_CROP result reports the cropped file.
 */
package britenex.buddha.gc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.album.activity.AlbumActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.filemanage.activity.FileCatManageActivity;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.utils.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class GCMedia {
    private static final String TAG = "GCMedia";

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile GCMedia instance = null;

    /**
     * Gets the final path. Each public entry point sets it, directly or through the method it
     * delegates to, so only the most recent caller is notified.
     */
    private GCMediaCall callback;

    /**
     * 图片 裁剪之前 或者 拍照原图 路径
     */
    private String imagePath = "";

    protected GCMedia() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static GCMedia getInstance() {
        // The unsynchronized test skips the lock once the instance exists. The second test inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GCMedia.class) {
                if (instance == null) {
                    instance = new GCMedia();
                }
            }
        }
        return instance;
    }

    /**
     * startActivityForResult 请求码
     */
    private static final int REQUEST_ALBUM = 10;
    /**
     * onActivityResult matches these codes. The *_CROP codes mark a pick or photo that still needs
     * a crop round, and REQUEST_CROP marks the crop result itself.
     */
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_FILE = 12;
    private static final int REQUEST_CROP = 13;
    private static final int REQUEST_ALBUM_CROP = 14;
    private static final int REQUEST_CAMERA_CROP = 15;

    /**
     * Passing zeros keeps the stored outputWidth, outputHeight, aspectX and aspectY, so a crop
     * after openAlbumForCrop or takeCropPhoto uses the size those methods stored.
     */
    private void cropImageDefault(final Activity activity, String path) {
        // 通过传递原始图片路径，创造裁剪动作
        startCropIntent(activity, path, 0, 0, 0, 0);
    }

    /**
     * 照片裁剪宽高属性
     */
    private int outputWidth = 300;
    /**
     * The defaults give a 300x300 output at 1:1. Values stored by a sized call stay on this shared
     * instance and are reused by later default crops.
     */
    private int outputHeight = 300;
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * The crop settings and output path are written only inside the permission callback. If
     * READ_EXTERNAL_STORAGE is refused, neither imagePath nor the size fields change and a toast
     * appears. If the permission is already held, the callback runs before checkPermissions
     * returns; otherwise it runs later from GCPermission.onRequestPermissionsResult.
     */
    private void startCropIntent(final Activity activity, final String path, final int width, final int height, final int x, final int y) {
        try {
            GCPermission.getInstance().checkPermissions(activity, new GCPermissionCall() {

                @Override
                public void onPermissionResult(boolean issuccess) {
                    if(issuccess) {
                        /** 比例 **/
                        if (width != 0) {
                            // All four values are replaced only when width is nonzero. A call with
                            // width 0 keeps every stored value, even if height, x or y are
                            // nonzero.
                            outputWidth = width;
                        }
                        if (width != 0) {
                            outputHeight = height;
                        }
                        if (width != 0) {
                            aspectX = x;
                        }
                        if (width != 0) {
                            aspectY = y;
                        }

                        File imageDir1 = null;
                        // From R on, the cropped file goes to the public Pictures directory;
                        // earlier versions use the app temp directory. In both cases the name is
                        // the current time in milliseconds plus ".jpg".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            imageDir1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            // A separator is added between the directory path and the timestamp,
                            // so the file is created inside the Pictures folder.
                            imagePath = imageDir1.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        } else {
                            imagePath = PathUtil.getTempDir() + System.currentTimeMillis() + ".jpg";
                        }

                        Intent intent = null;
                        Uri src = null;
                        File temp = null;
                        File file = new File(imagePath);
                        // Creates a missing output directory before the crop activity is asked to
                        // write into it.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // This action string is resolved by whatever installed app handles it.
                        // startActivityForResult throws ActivityNotFoundException when no app
                        // does.
                        intent = new Intent("com.android.camera.action.CROP");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            src = FileProvider.getUriForFile(
                                    activity,
                                    "britenex.buddha.fileprovider",
                                    new File(path));
                            temp = new File(imagePath);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            src = FileProvider.getUriForFile(
                                    activity,
                                    "britenex.buddha.fileprovider",
                                    new File(path));
                            temp = new File(imagePath);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
                        } else {
                            // Below M the source is a plain file Uri, and the "return-param" extra
                            // is added only in this branch.
                            src = Uri.fromFile(new File(path));
                            temp = new File(imagePath);
                            Uri tempUri = Uri.fromFile(temp);
                            intent.putExtra("return-param", true);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    tempUri);
                        }
                        // The crop activity reads these extras. aspectX/aspectY set the ratio of
                        // the crop frame and outputX/outputY the saved size, so with the defaults
                        // a 1:1 frame is saved as a 300x300 JPEG.
                        intent.setDataAndType(src,
                                "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", aspectX);
                        intent.putExtra("aspectY", aspectY);
                        intent.putExtra("outputX", outputWidth);
                        intent.putExtra("outputY", outputHeight);
                        intent.putExtra("scale", true);
                        //设置输出的格式
                        intent.putExtra("outputFormat",  Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true);
                        // The result comes back as REQUEST_CROP. onActivityResult reports
                        // imagePath there only if the crop app wrote a file at that path.
                        activity.startActivityForResult(intent, REQUEST_CROP);
                    }else{
                        Toast.makeText(activity,activity.getString(R.string.permission_no_file),Toast.LENGTH_SHORT).show();
                    }
                }
            },Manifest.permission.READ_EXTERNAL_STORAGE);
        }catch (Exception e) {
            // Catches failures in the permission check and, when permission is already held, in
            // building and starting the intent during this call.
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     *   @param  imagePath 图片压缩的原图
     *   @param  targetWidth 目标图片的宽度
     *   @param  targetHeight 目标图片的高度
     *   @param  quality 图片压缩 0-100的质量
     *   @return  返回压缩好的图片路径，失败时返回原图路径
     */
    private String compressImage(String imagePath,int targetWidth, int targetHeight, int quality) {

        // Clamps quality to JPEG's 0–100 and negative targets to 0. A target of 0 makes scale 0,
        // createScaledBitmap rejects a 0 size with an exception, and the original path is
        // returned.
        if (quality < 0) {
            quality = 0;
        }
        if (quality > 100) {
            quality = 100;
        }
        if (targetWidth < 0) {
            targetWidth = 0;
        }
        if (targetHeight < 0){
            targetHeight = 0;
        }
        BufferedOutputStream out = null;

        try {
            // Writes to a new temp file named by the current millisecond time and only reads the
            // source file.
            String tempImagePath = PathUtil.getTempDir() + System.currentTimeMillis() + ".jpg";
            out = new  BufferedOutputStream(new FileOutputStream(new File(tempImagePath)));
            // decodeFile returns null for an unreadable or non-image file. The resulting
            // NullPointerException on source is caught below, and the original path is returned.
            Bitmap source = BitmapFactory.decodeFile(imagePath);
            // Scales to fit within targetWidth x targetHeight, keeping the aspect ratio. For
            // example, a 1200x1200 photo becomes 600x600.
            float scale = Math.min((float) targetWidth / source.getWidth(), (float) targetHeight / source.getHeight());
            // With the 600x800 target that onActivityResult passes, a 4000x3000 photo gets scale
            // min(0.15, 0.2667) = 0.15 and becomes 600x450. A 300x400 image gets scale 2 and is
            // enlarged to 600x800.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
            // The output is JPEG whatever the source format, so a transparent PNG loses its alpha
            // channel.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Flushing and closing here makes the file complete before its path goes back to the
            // caller.
            out.flush();
            out.close();
            return tempImagePath;
        } catch (Exception ex) {
            // Any failure (missing file, undecodable image, zero size, I/O error) returns
            // imagePath unchanged, so the caller still gets the uncompressed original.
            ExCatch.catchUpLoad(ex);
            return imagePath;
        } finally {
            try {
                out.close();
            }catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
    /**
     * 打开系统相机拍照
     *
     * @param activity
     */
    private void startCamera(final Activity activity, final boolean crop) {
        // The photo path is chosen and stored in imagePath before the camera starts, because the
        // camera sends back no path and onActivityResult finds the photo only through imagePath.
        // Both CAMERA and READ_EXTERNAL_STORAGE are required; if either is refused, the camera
        // toast is shown.
        try {
            GCPermission.getInstance().checkPermissions(activity, new GCPermissionCall() {

                @Override
                public void onPermissionResult(boolean issuccess) {
                    if (issuccess) {
                        // Unlike the crop output, the photo goes to the app temp directory at
                        // every SDK level.
                        imagePath = PathUtil.getTempDir()
                                + System.currentTimeMillis() + ".jpg";
                        File file = new File(imagePath);
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }

                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        // From M on, the output file is shared through the FileProvider. Authority
                        // "britenex.buddha.fileprovider" must match the provider that the manifest
                        // declares.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri imageUri = FileProvider.getUriForFile(
                                    activity,
                                    "britenex.buddha.fileprovider",
                                    file);
                            //将拍照结果保存至该Uri
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(file));
                        }

                        // The crop flag changes only the request code. REQUEST_CAMERA_CROP sends
                        // the photo into a crop round with the stored size, and REQUEST_CAMERA
                        // compresses it and reports it.
                        if (crop) {
                            activity.startActivityForResult(intent,
                                    REQUEST_CAMERA_CROP);
                        } else {
                            activity.startActivityForResult(intent,
                                    REQUEST_CAMERA);
                        }
                    }else {
                        Toast.makeText(activity,activity.getString(R.string.permission_no_camera),Toast.LENGTH_SHORT).show();
                    }
                }
            },Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
        } catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum(final Activity activity, GCMediaCall callback) {
        // The album result arrives later under REQUEST_ALBUM. It is compressed to fit 600x800
        // before this callback receives it.
        this.callback = callback;
        GCPermission.getInstance().checkPermissions(activity, new GCPermissionCall() {

            @Override
            public void onPermissionResult(boolean issuccess) {
                if(issuccess) {
                    Intent intent = new Intent(activity,AlbumActivity.class);
                    activity.startActivityForResult(intent, REQUEST_ALBUM);
                }else {
                    Toast.makeText(activity,activity.getString(R.string.permission_no_file),Toast.LENGTH_SHORT).show();
                }
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    /**
     * 打开相册-裁剪
     */
    public void openAlbumForCrop(final Activity activity, final int width, final int height, final int x, final int y, GCMediaCall callback) {
        // The crop size is stored now, before permission and album selection. The crop round after
        // the album result calls cropImageDefault, which passes zeros and so reads these stored
        // values.
        this.callback = callback;
        /** 比例 **/
        if (width != 0) {
            outputWidth = width;
        }
        if (width != 0) {
            outputHeight = height;
        }
        if (width != 0) {
            aspectX = x;
        }
        if (width != 0) {
            aspectY = y;
        }

        GCPermission.getInstance().checkPermissions(activity, new GCPermissionCall() {

            @Override
            public void onPermissionResult(boolean issuccess) {
                if(issuccess) {
                    Intent intent = new Intent(activity,AlbumActivity.class);
                    activity.startActivityForResult(intent, REQUEST_ALBUM_CROP);
                }else {
                    Toast.makeText(activity,activity.getString(R.string.permission_no_file),Toast.LENGTH_SHORT).show();
                }
            }
        },Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    /**
     * 打开相册并裁剪
     */
    public void openAlbumForCropDefault(final Activity activity, GCMediaCall callback) {
        // Zeros leave the stored crop settings alone. The crop uses the 300x300 1:1 defaults or
        // whatever a previous sized call stored.
        openAlbumForCrop(activity, 0, 0, 0, 0, callback);
    }

    /**
     * 打开相机并裁剪
     */
    public void takeCropPhoto(final Activity activity, final int width, final int height, final int x, final int y, GCMediaCall callback) {
        // The size is stored before the camera starts. startCamera with crop true leads to
        // REQUEST_CAMERA_CROP, whose crop round reads these fields.
        this.callback = callback;
        /** 比例 **/
        if (width != 0) {
            outputWidth = width;
        }
        if (width != 0) {
            outputHeight = height;
        }
        if (width != 0) {
            aspectX = x;
        }
        if (width != 0) {
            aspectY = y;
        }
        startCamera(activity, true);
    }

    /**
     * 打开相机并裁剪
     */
    public void takeCropPhotoDefault(final Activity activity, GCMediaCall callback) {
        // The crop fields are not touched, so the crop reuses the last stored size: 300x300 at 1:1
        // until a sized call changes it.
        this.callback = callback;
        startCamera(activity, true);
    }

    /**
     * 打开相机
     */
    public void takePhoto(final Activity activity, GCMediaCall callback) {
        this.callback = callback;
        // Without crop, the photo is compressed to fit 600x800 and then reported.
        startCamera(activity, false);
    }

    /**
     * 裁剪图片
     */
    public void cropImageWithSize(Activity activity, String imagePath, int width, int height, int x, int y, GCMediaCall callback) {
        // Crops an existing file directly, and the result comes back as REQUEST_CROP. The given
        // size replaces the stored one only when width is nonzero and permission is granted.
        this.callback = callback;
        startCropIntent(activity, imagePath, width, height, x, y);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Activity activity, String imagePath, GCMediaCall callback) {
        cropImageWithSize(activity, imagePath, 0, 0, 0, 0, callback);
    }

    /**
     * 打开手机文件系统选择文件
     *
     * @param activity
     * @param callback
     */
    public void openFileManager(Activity activity, GCMediaCall callback) {
        // The picked file is reported under REQUEST_FILE without compression or cropping.
        this.callback = callback;
        GCPermission.getInstance().checkPermissions(activity, new GCPermissionCall() {
            @Override
            public void onPermissionResult(boolean isSuccess) {
                if (isSuccess) {
                    activity.startActivityForResult(new Intent(activity, FileCatManageActivity.class), REQUEST_FILE);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.permission_no_file), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * 在OnActivityResult中调用
     * 拍照、相册选择
     *
     * @param requestCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request codes not listed here, such as GCPermission.REQUEST_SETTINGS, match no case and
        // are ignored.
        switch (requestCode) {
            case REQUEST_ALBUM:
                try {
                    // Album results carry the chosen path in the "NORMAL_DATA" extra. A cancelled
                    // result or missing data ends here without a callback.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        String fileName = data.getStringExtra("NORMAL_DATA");
                        imagePath = fileName;
                        // The compressed copy replaces imagePath. If compression fails,
                        // compressImage returns the picked path, and that path is reported
                        // instead.
                        String path = compressImage(imagePath,600, 800, 100);
                        imagePath = path;
                        if (this.callback != null) {
                            this.callback.onPathSelected(path);
                        }
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case REQUEST_CAMERA:
                try {
                    // The camera's data and resultCode are not examined. The photo is found only
                    // by checking that the file at imagePath exists, and the return leaves the
                    // method without a callback when it does not.
                    File temp = new File(imagePath);
                    if (!temp.exists()) return;
                    String path = compressImage(imagePath,600, 800, 100);
                    imagePath = path;
                    if (this.callback != null) {
                        this.callback.onPathSelected(path);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case REQUEST_FILE:
                try {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        String fileName = data.getStringExtra("NORMAL_DATA");
                        imagePath = fileName;
                        if (this.callback != null) {
                            this.callback.onPathSelected(fileName);
                        }
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case REQUEST_CROP:
                try {
                    // imagePath holds the output path set by startCropIntent. If nothing was
                    // written there, the method returns without a callback.
                    File cropFile = new File(imagePath);
                    if (!cropFile.exists()) return;
                    if (this.callback != null) {
                        this.callback.onPathSelected(imagePath);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case REQUEST_ALBUM_CROP:
                try {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        // Starts a crop round on the picked file with the size stored by
                        // openAlbumForCrop. Once permission is granted, startCropIntent replaces
                        // imagePath with the crop output path, which REQUEST_CROP then reads.
                        String fileName = data.getStringExtra("NORMAL_DATA");
                        imagePath = fileName;
                        cropImageDefault(activity, imagePath);
                    }
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
            case REQUEST_CAMERA_CROP:
                try {
                    File tempFile = new File(imagePath);
                    if (!tempFile.exists()) return;
                    // The photo is cropped instead of reported, so the callback fires only on the
                    // later REQUEST_CROP result.
                    cropImageDefault(activity, imagePath);
                } catch (Exception ex) {
                    ExCatch.catchUpLoad(ex);
                }
                break;
        }
    }
}
