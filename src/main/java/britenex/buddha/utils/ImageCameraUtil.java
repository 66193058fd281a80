/*
 * Starts the system camera or gallery and turns their results into Bitmaps while also writing a
 * JPEG copy to disk. openCamera records the output file in the static cameraImagePath, and
 * compressCameraImage later reads that same path, so openCamera must get past its permission and
 * storage checks before compressCameraImage can find the photo. On failure the two compress
 * methods show a toast and return a 1×1 placeholder bitmap instead of null.
 */
package britenex.buddha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCameraUtil {


    private static final String LOG_TAG = "ImageCameraUtil";


    /**
     * Shared state between openCamera, which sets it just before launching the camera, and
     * compressCameraImage, which reads it; a new capture replaces the previous path.
     */
    private static String cameraImagePath = "";

    /**
     * 相机拍照后，压缩图片并获取
     *
     * @param context
     * @param quality 质量
     * @return
     */
    public static Bitmap compressCameraImage(Context context, int quality) {
        Bitmap photo;
        try {
            File original = new File(cameraImagePath);
            if (!original.exists()) {
                Toast.makeText(context, context.getString(R.string.picture_not_exit), Toast
                        .LENGTH_SHORT).show();
                // A 1×1 ARGB_4444 bitmap serves as a non-null failure result, so callers receive a
                // bitmap on every path and must check its size to detect failure.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
            // The whole image is decoded into memory before the file is deleted, so the file can
            // then be rewritten from the bitmap at the requested JPEG quality (0–100, as
            // Bitmap.compress expects).
            photo = BitmapFactory.decodeFile(cameraImagePath);
            if (original.exists()) {
                original.delete();
            }
            // The camera's file is replaced by the recompressed JPEG, so the disk copy and the
            // returned bitmap match.
            FileOutputStream out = new FileOutputStream(original);
            photo.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
            return photo;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(ImageCameraUtil.LOG_TAG, "异常: " + e);
            Toast.makeText(context, context.getString(R.string.picture_not_exit), Toast
                    .LENGTH_SHORT).show();
            // This catch also covers decodeFile returning null for an unreadable image, since the
            // compress call on null then throws.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

    }

    /**
     * 从相册压缩获取
     *
     * @param context
     * @param quality
     * @return
     */
    public static Bitmap compressAlbumImage(Context context, Intent data, int quality,
                                            String imgPath, String imgName) {
        Bitmap bitmap;
        try {
            //取得压缩过的图片

            if (data == null) {
                Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get),
                        Toast
                                .LENGTH_LONG).show();
                // data is null when the picker returned no result, e.g. the user backed out.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }

            File destDir = new File(imgPath);
            if (!destDir.exists()) {
                // The output folder is created first; if it cannot be created, no bitmap is loaded
                // and the placeholder is returned.
                if (!destDir.mkdirs()) {
                    Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get),
                            Toast.LENGTH_SHORT).show();
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                }

            }
            // The picker returns a content Uri, and getBitmap loads the image at full size through
            // the content resolver.
            Uri mImageCaptureUri = data.getData();
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                    mImageCaptureUri);
            // The copy is written as imgPath/imgName, replacing any existing file of that name.
            File original = new File(imgPath, imgName);
            FileOutputStream out = new FileOutputStream(original);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(ImageCameraUtil.LOG_TAG, "异常: " + e);
            Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get), Toast
                    .LENGTH_SHORT).show();
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

    }

    /**
     * 打开系统相机
     *
     * @param activity
     * @param requestCode 每個應用程序，都會有很多的 Activity，那麼在打開 Activity 的子 Activity 的時候，就會考慮到一個 requestCode 的問題，
     *                    用來標示請求來源，有兩個功能，第一個功能是對請求來源進行標示，第二個功能是把它作為一種驗證。
     * @param imgPath
     * @param imgName
     */
    public static void openCamera(Activity activity, int requestCode, String imgPath, String
            imgName) {
        // Runtime permission is needed from API 23. If it is not yet granted, a request with the
        // fixed code 1 is made and the method returns without opening the camera, so the caller
        // must call openCamera again after the grant.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
              ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA},1);
                return;
            }
        }

        File destDir = new File(imgPath);
        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                Toast.makeText(activity, activity.getString(R.string.not_found_sdcard), Toast
                        .LENGTH_SHORT).show();
                return;
            }
        }
        //设置多媒体存储
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String state = Environment.getExternalStorageState();
        // The camera is launched only when external storage is mounted and the folder exists;
        // otherwise a toast is shown and cameraImagePath keeps its previous value.
        if (state.equals(Environment.MEDIA_MOUNTED) && destDir.exists()) {
            File original = new File(imgPath, imgName);
            //设置图片文件的名称以及格式
            cameraImagePath = original.getAbsolutePath();
            //当sd卡存在或被识别时
            Uri imageUri = Utils.getFileUri(activity, original);
            // Passing EXTRA_OUTPUT makes the camera app write the full-size image to this file
            // instead of returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(activity, activity.getString(R.string.not_found_sdcard), Toast
                    .LENGTH_LONG).show();
        }
    }

    /**
     * 打开相册
     *
     * @param activity    Activity
     * @param requestCode 每個應用程序，都會有很多的 Activity，那麼在打開 Activity 的子 Activity 的時候，就會考慮到一個 requestCode 的問題，
     *                    用來標示請求來源，有兩個功能，第一個功能是對請求來源進行標示，第二個功能是把它作為一種驗證。
     */
    public static void openAlbum(Activity activity, int requestCode) {
        // ACTION_PICK over external images returns the chosen image's Uri in the result intent,
        // which compressAlbumImage reads through data.getData().
        Intent albumIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(albumIntent, requestCode);
    }

}
