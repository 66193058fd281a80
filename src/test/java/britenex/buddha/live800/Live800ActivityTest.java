/*
 * Opens the customer chat activity for a logged-in user. It checks the address the page loads once
 * the server's Live800.GetLive800Info answer arrives, and checks that destroying the activity
 * destroys its web view. The first test alternates sleeps and main-looper idles until a URL has
 * been loaded or ten seconds pass.
 */
package britenex.buddha.live800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.webkit.WebView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The online customer chat, as the settings screen opens it for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class Live800ActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        // Clears the static user so that the next test starts logged out.
        MainApplication.userInfo = null;
    }

    @Test
    public void opensTheChatPageWithTheServersInfo() {
        // The answer is the JSON string abc, which must come back at the end of the loaded address
        // as the info parameter.
        server.answer("Live800.GetLive800Info", "\"abc\"");
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        Live800Activity activity = Robolectric.buildActivity(Live800Activity.class).setup().get();
        WebView page = ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.live800_webView)).getView();

        // The 20 ms sleeps give the server's answer time to arrive between idles. The ten-second
        // limit ends the loop when nothing loads, so the test stops instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(page).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://chat8.live800.com/live800/chatClient/chatbox.jsp?"));
        assertTrue(url, url.endsWith("&info=abc"));
        // The info is requested exactly once per launch.
        assertEquals(1, server.calls("Live800.GetLive800Info").size());
    }

    @Test
    public void closingTheChatDestroysItsPage() {
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        ActivityController<Live800Activity> controller = Robolectric.buildActivity(Live800Activity.class).setup();
        WebView page = ((com.tencent.smtt.sdk.WebView) controller.get().findViewById(R.id.live800_webView)).getView();

        // Driving the activity through destroy must reach the platform view inside the wrapper,
        // which is the view whose shadow records the destroy call.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
