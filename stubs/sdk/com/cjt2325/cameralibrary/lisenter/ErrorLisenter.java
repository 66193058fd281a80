// Stand-in for CameraView's ErrorLisenter (cjt2325): told when the camera or microphone can't be used.
package com.cjt2325.cameralibrary.lisenter;

public interface ErrorLisenter {
    void onError();

    void AudioPermissionError();
}
