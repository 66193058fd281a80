/*
 * Puts in place what WelcomeActivity reads before it builds the guide page: the stored privacy
 * flag, a start count, a folder of 38 numbered png files and a guide bitmap under the external
 * files directory. It then launches the activity and checks that the pager holds a single
 * WelcomeNavigationFragment whose image view shows a picture. Tapping the picture must start
 * MainActivity and leave the welcome screen finishing. The server runs for the whole class.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The welcome guide page, as the welcome screen builds it from a downloaded guide picture once the privacy terms
 * were accepted and the resource pack is in place.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeNavigationFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheGuidePictureAndATapGoesToTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores both flags before the activity is built, so they are already present when it
        // reads them during setup.
        SpUtil.putBoolean(app, "privacy", true);
        SpUtil.putInt2(app, "start_count", 4);
        File pack = new File(PathUtil.getTempDir() + "/foxiang/");
        pack.mkdirs();
        // Creates empty files named 0.png through 37.png; only their presence is set up, since
        // each file is zero bytes long.
        for (int i = 0; i < 38; i++) {
            new File(pack, i + ".png").createNewFile();
        }
        File head = new File(app.getExternalFilesDir("").getAbsolutePath() + "/msg/head/");
        head.mkdirs();
        // Writes a real 8 by 8 PNG named start_the_figure_1 under msg/head/, so the guide page has
        // a decodable picture. Try-with-resources closes the stream before the activity reads the
        // file.
        try (FileOutputStream out = new FileOutputStream(new File(head, "start_the_figure_1"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        // A count of 1 means exactly one guide page was built from the single picture.
        assertEquals(1, pager.getAdapter().getCount());
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(page instanceof WelcomeNavigationFragment);
        ImageView picture = (ImageView) page.getView().findViewById(R.id.image_view);
        assertNotNull(picture.getDrawable());

        Screens.click(picture);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Skips other started intents, including any without a component, until one targets
        // MainActivity. If none does, next ends as null and the assert below fails.
        while (next != null && !MainActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(welcome.isFinishing());
        // Runs work left queued by the finishing activity before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
