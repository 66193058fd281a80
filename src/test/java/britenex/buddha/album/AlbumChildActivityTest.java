/*
 * Builds one album bucket of three picture files by hand and passes it to AlbumChildActivity as
 * the album_child extra. The test checks that the grid shows all three, and that tapping the
 * second posts an EventBusMessage of type 31 carrying that item before the activity finishes. The
 * test instance registers itself on the default EventBus to collect posted messages, and
 * unregisters after each test once the main looper is idle.
 */
package britenex.buddha.album;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.album.activity.AlbumChildActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * One album's pictures in a grid, opened with the album its caller hands over; tapping one posts
 * it to the picker and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumChildActivityTest {
    /**
     * Filled by onMessage; each test instance starts with an empty list.
     */
    private final List<EventBusMessage> posted = new ArrayList<>();

    /**
     * EventBus calls this for each EventBusMessage posted while the instance is registered, by
     * default on the posting thread.
     */
    @Subscribe
    public void onMessage(EventBusMessage message) {
        posted.add(message);
    }

    @After
    public void unregister() {
        // Pending main-looper work runs while the test is still registered; the subscription is
        // then dropped, so later posts do not reach this instance.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void thePicturesShowAndATappedOneIsPosted() {
        MediaBucketItem bucket = new MediaBucketItem();
        bucket.setBucketName("Camera");
        List<MediasItem> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            MediasItem item = new MediasItem();
            // Reuses the album test's picture files, written on first use, so each path points at
            // a real image.
            item.setMediaPath(AlbumActivityTest.picture(i).getPath());
            item.setThumbnailPath(item.getMediaPath()); // as the scan sets it for a picture without a thumbnail
            item.setMediaType(MediasItem.PHOTO);
            items.add(item);
        }
        bucket.setMediasItemsList(items);
        bucket.setCount(items.size());
        // Registered before the activity is built, so no post made from it is missed.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumChildActivity.class).putExtra("album_child", bucket);
        AlbumChildActivity activity = Robolectric.buildActivity(AlbumChildActivity.class, intent).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // The looper is drained so the grid binds its items before the child count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getChildCount());
        ImageView second = grid.getChildAt(1).findViewById(R.id.album_img);
        Screens.waitFor(() -> second.getDrawable() != null); // Glide loads the picture in the background
        Screens.click(grid.getChildAt(1));

        assertEquals(1, posted.size());
        assertEquals(31, posted.get(0).getType());
        assertEquals(AlbumActivityTest.picture(2).getPath(), ((MediasItem) posted.get(0).getContent()).getMediaPath());
        assertTrue(activity.isFinishing());
    }
}
