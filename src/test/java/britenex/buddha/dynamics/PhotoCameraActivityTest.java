/*
 * Tests the media picker and camera of PhotoCameraActivity, MediaHelper's album loading and
 * VideoPlayActivity2's choose action. The Photos provider, registered under MediaStore's authority
 * in the tests that need albums, answers image queries with three photos and video queries with
 * one older video, all in one bucket. Before each test MediaHelper's static instance is cleared by
 * reflection, this test instance is registered on the default EventBus, and only declared
 * activities may start. Messages posted on the bus are collected in posted so that the type-106
 * selection and the type-107 video can be read. The camera tests press buttons in the camera
 * view's button group and read the started intent.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.PhotoCameraActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.MediaHelper;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import com.yjing.imageeditlibrary.editimage.EditImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking the media of a dynamic: the album picker lists the device's photos, selects up to the
 * number still free and hands the selection on, and a video, played (VideoPlayActivity2), is
 * chosen; the camera's photo goes on to publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCameraActivityTest {
    /**
     * Receives every EventBusMessage posted while this instance is registered. JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<EventBusMessage> posted = new ArrayList<>();

    /**
     * Registered in listen() and unregistered in stopListening().
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        posted.add(message);
    }

    /**
     * The device's media store: three photos and an older video in one folder.
     */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the requested projection, so every asked column
            // exists and each row is filled by column name.
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri);
            if (!videos && !MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                return cursor;
            }
            // Images give rows 1 to 3 and videos give the single row 4, so ids and paths never
            // clash.
            for (int i = videos ? 4 : 1; i <= (videos ? 4 : 3); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // The image column constants share their names with the video columns, so one
                    // switch serves both queries.
                    switch (projection[c]) {
                        case MediaStore.Images.Media._ID:
                            row[c] = String.valueOf(i);
                            break;
                        case MediaStore.Images.Media.DATA:
                            row[c] = "/sdcard/DCIM/p" + i + (videos ? ".mp4" : ".jpg");
                            break;
                        case MediaStore.Images.Media.BUCKET_ID:
                            // The same bucket id and name on every row, photos and video alike.
                            row[c] = "7";
                            break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                            row[c] = "Camera";
                            break;
                        case MediaStore.Images.Media.DATE_TAKEN:
                            // Photos are taken at 1000, 2000 and 3000 and the video at 1, so the
                            // video is the oldest item.
                            row[c] = videos ? 1L : 1000L * i;
                            break;
                        case MediaStore.Images.Media.SIZE:
                            row[c] = 1024L;
                            break;
                        default:
                            // Any other requested column gets a text value built from the row
                            // number.
                            row[c] = "p" + i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Type, insert, delete and update answer null or 0, since the tests only query.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void listen() throws Exception {
        // MediaHelper is a singleton, and clearing its field makes getInstance() build a fresh
        // one, so albums loaded in an earlier test do not carry over.
        Field instance = MediaHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registered after the reset so this test's messages land in posted.
        EventBus.getDefault().register(this);
        // as on a phone, a screen the manifest does not declare does not start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopListening() {
        // Queued tasks run first so their posts still reach posted, then the subscriber leaves the
        // default bus before the next test's instance registers.
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void thePickerSelectsUpToTheFreeNumberAndHandsTheSelectionOn() {
        // Binds Photos to the media authority so content queries for the media URIs reach it.
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraActivity.class)
                .putExtra("publish_dynamic_photo_number", 2);
        PhotoCameraActivity activity = Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.photo_camera_recyclerview1);
        // Runs queued main-looper tasks before the grid is counted.
        ShadowLooper.idleMainLooper();
        // Four cells, the same as the provider's four rows.
        assertEquals(4, grid.getAdapter().getItemCount());

        tap(grid, 0);
        tap(grid, 1);
        // A third pick with 2 free slots must be refused with the limit toast.
        tap(grid, 2);

        assertEquals(String.format(activity.getString(R.string.photo_select_limit), 2), ShadowToast.getTextOfLatestToast());
        TextView confirm = (TextView) activity.findViewById(R.id.photo_camera_confirm);
        // The confirm label shows selected over free: 2 of 2.
        assertEquals(activity.getString(R.string.common_complete) + "(2/2)", confirm.getText().toString());
        Screens.click(confirm);

        // The first type-106 message must exist, or get() fails the test, and it carries the
        // chosen items as a list.
        EventBusMessage handed = posted.stream().filter(m -> m.getType() == 106).findFirst().get();
        List<?> chosen = (List<?>) handed.getContent();
        assertEquals(2, chosen.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoIsPlayedAndChosen() {
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraActivity.class)
                .putExtra("publish_dynamic_photo_number", 9);
        PhotoCameraActivity picker = Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.photo_camera_recyclerview1);
        ShadowLooper.idleMainLooper();

        // Position 3 must hold the video, whose path is checked below.
        tap(grid, 3);
        Intent play = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPlayActivity2.class.getName(), play.getComponent().getClassName());
        // The player is built from the intent the picker started, so it receives the same extras.
        VideoPlayActivity2 player = Robolectric.buildActivity(VideoPlayActivity2.class, play).setup().get();
        TextView choose = (TextView) player.findViewById(R.id.title_text1);
        // In this mode the player's title button offers choosing the video.
        assertEquals(View.VISIBLE, choose.getVisibility());
        Screens.click(choose);

        assertTrue(player.isFinishing());
        // The type-107 message carries the chosen video's item.
        EventBusMessage chosen = posted.stream().filter(m -> m.getType() == 107).findFirst().get();
        assertEquals("/sdcard/DCIM/p4.mp4", ((MediasItem) chosen.getContent()).mediaPath);
        // Choosing in the player must also close the picker.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPhotoTakenFromTheHomeGoesToPublishing() {
        // No provider is registered here; the flag marks a start from the dynamics home.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraActivity.class)
                .putExtra("is_from_dynamic_home", true);
        PhotoCameraActivity activity = Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup().get();

        ViewGroup camera = (ViewGroup) activity.findViewById(R.id.camera_jcameraview);
        // The button group is the camera view's second child, and its second child is pressed to
        // take the photo.
        ViewGroup buttons = (ViewGroup) camera.getChildAt(1);
        Screens.click(buttons.getChildAt(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicPulishActivity.class.getName(), next.getComponent().getClassName());
        // The taken photo travels under "media_result"; type 1 is expected for a photo.
        MediasItem photo = (MediasItem) next.getSerializableExtra("media_result");
        assertEquals(1, photo.mediaType);
        // The photo file must have been written with content.
        assertTrue(new File(photo.mediaPath).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoIsTakenAfterComingBackToTheCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraActivity.class)
                .putExtra("is_from_dynamic_home", true);
        ActivityController<PhotoCameraActivity> controller = Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup();
        // Pause and resume as when the user leaves and returns; taking a photo must still work
        // afterwards.
        controller.pause().resume();
        PhotoCameraActivity activity = controller.get();

        ViewGroup camera = (ViewGroup) activity.findViewById(R.id.camera_jcameraview);
        ViewGroup buttons = (ViewGroup) camera.getChildAt(1);
        Screens.click(buttons.getChildAt(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicPulishActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void reloadingTheAlbumsCountsEachPhotoOnce() {
        Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
        // The instance was cleared in listen(), so this is a fresh helper.
        MediaHelper helper = MediaHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        // The first load; the second one below must replace its counts, not add to them.
        helper.getAllBuckets(true);

        List<MediaBucketItem> buckets = helper.getAllBuckets(true);

        assertEquals(2, buckets.size());
        // Three photos in the first bucket, not six after two loads.
        assertEquals(3, buckets.get(0).count);
        assertEquals(3, buckets.get(0).mediasItemsList.size());
        // The second bucket holds the one video.
        assertEquals(1, buckets.get(1).count);
    }

    @Test
    public void theCamerasEditButtonOpensTheImageEditorOnThePhoto() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraActivity.class)
                .putExtra("is_from_dynamic_home", true);
        PhotoCameraActivity activity = Robolectric.buildActivity(PhotoCameraActivity.class, intent).setup().get();

        ViewGroup camera = (ViewGroup) activity.findViewById(R.id.camera_jcameraview);
        ViewGroup buttons = (ViewGroup) camera.getChildAt(1);
        // The third child of the button group opens the editor.
        Screens.click(buttons.getChildAt(2));

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives a path to a photo file that has content.
        assertTrue(new File(edit.getStringExtra(EditImageActivity.FILE_PATH)).length() > 0);
    }

    /**
     * Measures and lays out the grid at 1080 by 1920 so its view holders exist; without a layout
     * findViewHolderForAdapterPosition returns null. Clicks the cell's media view and then idles
     * the looper.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        Screens.click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_content));
        ShadowLooper.idleMainLooper();
    }
}
