/*
 * Exercises the floating photo viewer fragment inside a bare FragmentActivity whose only content
 * is a MoveFrameLayout. Each test hands photo paths and that frame to newInstance, adds the
 * fragment into the frame and idles the main looper so the fragment's view exists before any
 * lookup. The tests then read the pager adapter's count, click the save and close views, and check
 * the latest toast, the file in PathUtil's gongxiu photo dir, or the frame's visibility. The third
 * test builds the fragment with the no-arg constructor and gives it only the arguments of a
 * newInstance result.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.fragment.GXPhotoCatFragment;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A practice's photos in their floating viewer (no screen of this build opens the viewer, so a
 * plain host shows it): a page a photo, saving keeps the first among the practice's photos once,
 * and closing hides the viewer. A viewer the system makes anew still has its photos and layout.
 */
@RunWith(RobolectricTestRunner.class)
public class GXPhotoCatFragmentTest {

    @Test
    public void thePhotosArePagedSavedOnceAndClosed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Three bytes per file are enough, because the checks only look at whether a file of the
        // same name turns up in the photo dir.
        File first = new File(host.getFilesDir(), "g1.jpg");
        File second = new File(host.getFilesDir(), "g2.jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        MoveFrameLayout frame = new MoveFrameLayout(host);
        // The transaction adds the fragment by container id, so the frame needs an id.
        // generateViewId gives one that cannot clash with ids from the layout resources.
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        GXPhotoCatFragment viewer = GXPhotoCatFragment.newInstance(frame,
                Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), viewer, "viewer").commit();
        // commit() only queues the transaction; idling the main looper runs it, so getView() below
        // is no longer null.
        ShadowLooper.idleMainLooper();

        ViewPager pages = (ViewPager) viewer.getView().findViewById(R.id.gxphotocat_viewpager);
        // Two paths go in and two pages come out: one page for each photo.
        assertEquals(2, pages.getAdapter().getCount());

        // The pager starts on item 0, so the first save must put g1.jpg in the photo dir and show
        // the completion toast. A second click on the same page shows the already-downloaded toast
        // instead.
        Screens.click(viewer.getView().findViewById(R.id.gxphotocat_lb));
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(PathUtil.getGongxiuPhotoDir(), "g1.jpg").exists());
        Screens.click(viewer.getView().findViewById(R.id.gxphotocat_lb));
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.download_picture_already), ShadowToast.getTextOfLatestToast());

        // The close view acts on the frame passed to newInstance, and the frame is GONE right
        // after the click, with no looper idle in between.
        Screens.click(viewer.getView().findViewById(R.id.gxphotocat_lt));
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void savesThePhotoOnThePageShown() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // These names differ from the first test's, so a g1.jpg saved there cannot satisfy the
        // checks here.
        File first = new File(host.getFilesDir(), "g3.jpg");
        File second = new File(host.getFilesDir(), "g4.jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        MoveFrameLayout frame = new MoveFrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        GXPhotoCatFragment viewer = GXPhotoCatFragment.newInstance(frame,
                Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), viewer, "viewer").commit();
        ShadowLooper.idleMainLooper();

        ((ViewPager) viewer.getView().findViewById(R.id.gxphotocat_viewpager)).setCurrentItem(1);
        // The pager is moved to page 1 before the save. The file check that follows proves the
        // current item is saved, while the assertFalse on g3.jpg proves the first photo is not.
        ShadowLooper.idleMainLooper();
        Screens.click(viewer.getView().findViewById(R.id.gxphotocat_lb));
        ShadowLooper.idleMainLooper();
        assertTrue(new File(PathUtil.getGongxiuPhotoDir(), "g4.jpg").exists());
        assertFalse(new File(PathUtil.getGongxiuPhotoDir(), "g3.jpg").exists());
    }

    @Test
    public void aViewerTheSystemMakesAnewShowsThePhotos() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frame = new MoveFrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        // Only the arguments Bundle carries over to this instance. The page count and the close
        // hiding the frame must therefore work without the instance that newInstance built.
        GXPhotoCatFragment again = new GXPhotoCatFragment();
        // These paths are never written; this test only checks the page count and closing, so the
        // files need not exist.
        again.setArguments(GXPhotoCatFragment.newInstance(frame, Arrays.asList("g5.jpg", "g6.jpg")).getArguments());
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), again, "viewer").commit();
        ShadowLooper.idleMainLooper();

        assertEquals(2, ((ViewPager) again.getView().findViewById(R.id.gxphotocat_viewpager)).getAdapter().getCount());
        Screens.click(again.getView().findViewById(R.id.gxphotocat_lt));
        assertEquals(View.GONE, frame.getVisibility());
    }
}
