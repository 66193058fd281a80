package britenex.buddha.dynamics.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import britenex.buddha.dynamics.view.PhotoCameraPView;
import britenex.buddha.exception.ExCatch;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery, and hands the chosen file's path
 * to the view from the activity's result.
 */
public class PhotoCameraPresenter {
    public static final int REQUEST_CAMERA = 301;
    public static final int REQUEST_ALBUM = 302;

    private Activity activity;
    private PhotoCameraPView view;
    private File cameraFile;

    public PhotoCameraPresenter(Activity activity, PhotoCameraPView view) {
        this.activity = activity;
        this.view = view;
    }

    public void openCamera() {
        cameraFile = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Results of other requests are left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (view == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) return;
        boolean fromCamera = requestCode == REQUEST_CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            view.onPhotoResult(null, false, fromCamera);
            return;
        }
        String path = null;
        try {
            if (fromCamera) {
                path = cameraFile != null && cameraFile.exists() ? cameraFile.getAbsolutePath() : null;
            } else if (data != null && data.getData() != null) {
                path = queryPath(data.getData());
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        view.onPhotoResult(path, path != null, fromCamera);
    }

    private String queryPath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void cancel() {
        view = null;
        activity = null;
    }
}
