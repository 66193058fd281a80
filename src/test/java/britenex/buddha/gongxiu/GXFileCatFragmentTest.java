/*
 * Shows GXFileCatFragment in a MoveFrameLayout inside a bare FragmentActivity under Robolectric,
 * reading text files written to the host's files directory. The WebView's shadow records the last
 * loadDataWithBaseURL call, and waitFor polls for it because the text can reach the page after the
 * fragment starts. Saving is checked through toasts and a file in PathUtil's gongxiu text
 * directory. Closing is checked through the frame's visibility. The second test rebuilds the
 * fragment from copied arguments in a second activity whose frame has the first frame's id.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.fragment.GXFileCatFragment;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A practice's text file in its floating viewer (no screen of this build opens the viewer, so a
 * plain host shows it): the text is shown, saving keeps it among the practice's texts once, and
 * closing hides the viewer; one the system makes anew after a turn of the phone shows the same.
 */
@RunWith(RobolectricTestRunner.class)
public class GXFileCatFragmentTest {

    @Test
    public void theTextIsShownSavedOnceAndClosed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File text = new File(host.getFilesDir(), "晨课.txt");
        // Two lines in UTF-8, so the line break can be checked in the page.
        Files.write(text.toPath(), "南无阿弥陀佛\n愿生西方".getBytes(StandardCharsets.UTF_8));
        MoveFrameLayout frame = new MoveFrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        // The viewer gets its frame and the file's absolute path.
        GXFileCatFragment viewer = GXFileCatFragment.newInstance(frame, text.getAbsolutePath());
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), viewer, "viewer").commit();
        ShadowLooper.idleMainLooper();

        WebView page = (WebView) viewer.getView().findViewById(R.id.gxfilecat_webview);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The newline becomes <br> in the HTML given to the page.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("南无阿弥陀佛<br>愿生西方"));

        Screens.click(viewer.getView().findViewById(R.id.gxfilecat_lb));
        ShadowLooper.idleMainLooper();
        // The first save copies the file and toasts download_complete.
        assertEquals(host.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        // The copy keeps the file's own name.
        assertTrue(new File(PathUtil.getGongxiuTxtDir(), "晨课.txt").exists());
        Screens.click(viewer.getView().findViewById(R.id.gxfilecat_lb));
        ShadowLooper.idleMainLooper();
        // Saving again finds the copy already there and only toasts download_file_already.
        assertEquals(host.getString(R.string.download_file_already), ShadowToast.getTextOfLatestToast());

        Screens.click(viewer.getView().findViewById(R.id.gxfilecat_lt));
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void aViewerTheSystemMakesAnewStillShowsTheText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File text = new File(host.getFilesDir(), "晚课.txt");
        Files.write(text.toPath(), "南无阿弥陀佛".getBytes(StandardCharsets.UTF_8));
        MoveFrameLayout frame = new MoveFrameLayout(host);
        frame.setId(View.generateViewId());
        // Made only for its arguments; this viewer is never added.
        GXFileCatFragment viewer = GXFileCatFragment.newInstance(frame, text.getAbsolutePath());

        // the turned activity has its layout again, and the system makes the fragment with its arguments
        FragmentActivity turned = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoveFrameLayout frameAgain = new MoveFrameLayout(turned);
        // Uses the same id as the first frame, as a recreated layout would.
        frameAgain.setId(frame.getId());
        turned.setContentView(frameAgain);
        GXFileCatFragment again = new GXFileCatFragment();
        // The copied arguments alone must lead the new viewer to the same file.
        again.setArguments(viewer.getArguments());
        turned.getSupportFragmentManager().beginTransaction().add(frameAgain.getId(), again, "viewer").commit();
        ShadowLooper.idleMainLooper();

        WebView page = (WebView) again.getView().findViewById(R.id.gxfilecat_webview);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The text reaches the page here as well.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("南无阿弥陀佛"));
        Screens.click(again.getView().findViewById(R.id.gxfilecat_lt));
        // Closing hides frameAgain, the frame in the turned activity.
        assertEquals(View.GONE, frameAgain.getVisibility());
    }
}
