/*
 * Callback that delivers a photo path, a success flag, and whether the photo came from the camera.
 */
package britenex.buddha.dynamics.view;

public interface PhotoCameraPView {

    void onPhotoResult(String path, boolean isSucess, boolean isFromCamera);
}
