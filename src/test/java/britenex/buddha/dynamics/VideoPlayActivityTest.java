/*
 * Runs VideoPlayActivity on a MediasItem video. In choose mode with storage access granted, the
 * title button shows the caller's tip, and tapping it must post exactly one type-110
 * EventBusMessage carrying the video and close the screen. With storage access denied, the player
 * container stays empty until the permission result arrives granted, after which it holds one
 * child. Messages are collected in posted while the instance is registered, and the @After step
 * idles the looper and unregisters.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.VideoPlayActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gc.GCPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Playing a video in choose mode: the caller's tip is the title's button, and tapping it hands the
 * video back to the publisher and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /**
     * Holds the messages posted while this test instance is registered, in order.
     */
    private final List<EventBusMessage> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventBusMessage message) {
        posted.add(message);
    }

    @After
    public void unregister() {
        // Lets queued tasks finish before the subscriber leaves the default bus.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aChosenVideoIsHandedBack() {
        MediasItem video = new MediasItem();
        video.setMediaPath("/sdcard/DCIM/Camera/v1.mp4");
        video.setThumbnailPath("/sdcard/DCIM/Camera/v1.jpg");
        video.setMediaType(MediasItem.VIDEO);
        // Granted before the activity is built, so playback is not held back by the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered just before the screen opens, so posted holds only messages caused by it.
        EventBus.getDefault().register(this);
        // The video, choose mode and the tip text for the title button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_DATA, video)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_CHOOSE, true)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_CHOOSE_TIP, "选用");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        TextView choose = (TextView) activity.findViewById(R.id.title_text1);
        assertEquals("选用", choose.getText().toString());
        Screens.click(choose);

        // Exactly one message, so choosing must not post twice.
        assertEquals(1, posted.size());
        // The handed-back message has type 110 and carries the same video path.
        assertEquals(110, posted.get(0).getType());
        assertEquals("/sdcard/DCIM/Camera/v1.mp4", ((MediasItem) posted.get(0).getContent()).getMediaPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScreenWaitsForTheStoragePermissionAndThenPlays() {
        MediasItem video = new MediasItem();
        video.setMediaPath("/sdcard/DCIM/Camera/v1.mp4");
        video.setThumbnailPath("/sdcard/DCIM/Camera/v1.jpg");
        video.setMediaType(MediasItem.VIDEO);
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Denied first, so the screen has to wait for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_DATA, video);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();
        ViewGroup player = (ViewGroup) activity.findViewById(R.id.video_play_containt);
        // While the permission is missing, nothing has been added to the player container.
        assertEquals(0, player.getChildCount());

        // Granted in the shadow too, so a fresh permission check agrees with the result delivered
        // next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Delivers the grant directly with the screen's own request code, as the system would
        // after the user allows it.
        activity.onRequestPermissionsResult(GCPermission.REQUEST_PERMISSIONS, new String[]{storage},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The grant must add exactly one view, the player, to the container.
        assertEquals(1, player.getChildCount());
        // Runs the rest of the lifecycle so the activity and its player are stopped and destroyed
        // within this test.
        controller.pause().stop().destroy();
    }
}
