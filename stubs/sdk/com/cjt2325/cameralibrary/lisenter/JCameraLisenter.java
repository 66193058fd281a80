// Stand-in for CameraView's JCameraLisenter (cjt2325): gets the photo taken, the video recorded,
// a photo to edit, or the user's leaving.
package com.cjt2325.cameralibrary.lisenter;

import android.graphics.Bitmap;

public interface JCameraLisenter {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();

    void editImage(Bitmap bitmap);
}
