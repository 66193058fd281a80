/*
 * Checks the photo picker against a fake media store: a ContentProvider registered under the
 * MediaStore authority answers image queries with two camera rows whose files are real pictures
 * copied from an app drawable. The provider blocks on a latch until the test has set up the
 * activity. The test then gathers every RecyclerView with the shared list id inside the view pager
 * and waits until the photos list shows two items and the albums list shows one. Last, it taps the
 * second photo once its image has loaded and checks the activity's result.
 */
package britenex.buddha.album;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.activity.AlbumActivity;
import britenex.buddha.album.adapter.AlbumAdapter;
import britenex.buddha.album.adapter.PhotoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The photo picker: the device's pictures show on the photos page (PhotoFragment) and their folder
 * on the albums page (AlbumFragment); tapping a photo returns its path to the caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Held until the screen is laid out, as a device's scan takes longer than showing the pages.
     */
    private static final CountDownLatch scanned = new CountDownLatch(1);

    /**
     * The device's media store, holding two camera pictures and no thumbnails.
     */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            try {
                // Waits at most ten seconds, and the await result is not checked, so without a
                // countdown the query goes on after the timeout.
                scanned.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The cursor's columns are exactly the caller's projection, in the caller's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI gets an empty cursor with the same columns.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return cursor;
            }
            // Two rows, i = 1 and 2, both in the same bucket, so the albums list ends up with one
            // folder and the photos list with two pictures.
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.Images.Media._ID, String.valueOf(i));
                row.put(MediaStore.Images.Media.DATA, picture(i).getPath());
                row.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
                row.put(MediaStore.Images.Media.TITLE, "p" + i);
                row.put(MediaStore.Images.Media.SIZE, "1024");
                row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
                row.put(MediaStore.Images.ImageColumns.BUCKET_ID, "7");
                // Taken times differ only by i, so row 2 is one millisecond newer than row 1.
                row.put(MediaStore.Images.Media.DATE_TAKEN, 1700000000000L + i);
                List<Object> values = new ArrayList<>();
                // Each row is built as a map and read out in projection order; a requested column
                // not in the map becomes null.
                for (String column : projection) {
                    values.add(row.get(column));
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows.
         */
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

    /**
     * The device's camera picture number i, written as a real picture file.
     */
    static File picture(int i) {
        // The path depends only on i, so this test and AlbumChildActivityTest can compare a
        // returned path with picture(i).
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p" + i + ".jpg");
        // The file is written only once; later calls return the existing file unchanged.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // Copies the raw bytes of the default_image drawable, so the file is a decodable image
            // for the image loader.
            try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.default_image)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                // Wrapped as unchecked, so callers need no throws clause.
                throw new UncheckedIOException(e);
            }
        }
        return file;
    }

    @Test
    public void thePicturesAreShownAndATappedOneIsReturned() {
        // Registered before the activity is built, so its scan queries reach this provider.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Counted down only after setup, so the query waiting in the provider returns once the
        // pages are already showing.
        scanned.countDown();
        List<RecyclerView> lists = new ArrayList<>();
        // Lists are collected afresh on each poll, since pages may add their RecyclerViews later;
        // list throws AssertionError while one is absent, and that counts as not yet.
        waitFor(() -> {
            lists.clear();
            collectLists(activity.findViewById(R.id.viewPager), lists);
            try {
                return list(lists, PhotoAdapter.class).getChildCount() == 2 && list(lists, AlbumAdapter.class).getChildCount() == 1;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        RecyclerView albums = list(lists, AlbumAdapter.class);
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.photo_name)).getText().toString());

        ImageView second = list(lists, PhotoAdapter.class).getChildAt(1).findViewById(R.id.album_img);
        waitFor(() -> second.getDrawable() != null); // Glide loads the picture in the background
        // Tapping the second photo must return picture 2's path.
        Screens.click(list(lists, PhotoAdapter.class).getChildAt(1));

        // The result is read from the shadow, where a finished activity's result code and intent
        // are recorded.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picture(2).getPath(), shadowOf(activity).getResultIntent().getStringExtra("NORMAL_DATA"));
    }

    /**
     * Picks a list by its adapter's class, since both pages use the same view id, and returns the
     * first match.
     */
    private static RecyclerView list(List<RecyclerView> lists, Class<?> adapter) {
        for (RecyclerView list : lists) {
            if (adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    private static void collectLists(View view, List<RecyclerView> lists) {
        // Only lists with the id recyclerview are kept, and a matching list is not searched
        // further, so lists nested inside it are skipped.
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerview) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }
}
