/*
 * Opens CameraActivity through CameraUtil.startCamera from a blank activity and records each
 * callback as an ok flag and a media item. Buttons are reached by position inside the camera view:
 * child 1 of its second child takes a photo and child 0 closes. The tests check a saved photo
 * (mediaType 1 with a non-empty file) and a close reporting false with no item. They also check
 * that coming back from settings with only the camera granted produces no photo.
 */
package britenex.buddha.album;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.album.activity.CameraActivity;
import britenex.buddha.album.utils.CameraUtil;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.gc.GCPermission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera, opened through CameraUtil: a photo taken is saved and handed to the caller's
 * callback; closing the camera reports no photo.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Each entry is {ok, item} in call order, so the size shows how often the callback ran.
     */
    private final List<Object[]> captured = new ArrayList<>();

    @After
    public void forgetCallback() {
        // The callback is static on CameraUtil, so it is cleared to keep one test's lambda from
        // receiving another test's result.
        CameraUtil.callback = null;
    }

    private CameraActivity open() {
        return openCamera().get();
    }

    private ActivityController<CameraActivity> openCamera() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CameraUtil.startCamera(caller, (ok, item) -> captured.add(new Object[]{ok, item}));
        // Reuses the exact intent startCamera built, extras included.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CameraActivity.class, intent).setup();
    }

    private static ViewGroup buttons(CameraActivity camera) {
        // Lookup is by child position, so it depends on the camera view's child order.
        return (ViewGroup) ((ViewGroup) camera.findViewById(R.id.camera_jcameraview)).getChildAt(1);
    }

    @Test
    public void aTakenPhotoIsSavedAndHandedBack() {
        CameraActivity camera = open();

        Screens.click(buttons(camera).getChildAt(1));

        assertEquals(1, captured.size());
        assertTrue((Boolean) captured.get(0)[0]);
        MediasItem photo = (MediasItem) captured.get(0)[1];
        assertEquals(1, photo.mediaType);
        assertTrue(new File(photo.mediaPath).length() > 0);
        // Handing back the photo also finishes the camera.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void closingReportsNoPhoto() {
        CameraActivity camera = open();

        Screens.click(buttons(camera).getChildAt(0));

        assertEquals(1, captured.size());
        assertFalse((Boolean) captured.get(0)[0]);
        assertNull(captured.get(0)[1]);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void grantingOnlyTheCameraInSettingsKeepsThePreviewOff() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<CameraActivity> controller = openCamera();
        CameraActivity camera = controller.get();
        // Starts the settings screen for a result with REQUEST_SETTINGS.
        GCPermission.getInstance().openAppSettings(camera, GCPermission.REQUEST_SETTINGS);
        // Pausing stands for the activity leaving for settings.
        controller.pause();

        // Only CAMERA is granted; RECORD_AUDIO and READ_EXTERNAL_STORAGE stay denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Settings returns RESULT_CANCELED, as when the user just goes back.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        controller.resume();
        Screens.click(buttons(camera).getChildAt(1));

        // With permissions still lacking, the take button produces no callback at all.
        assertTrue(captured.isEmpty());
    }
}
