/*
 * Opens the masters screen while logged out and waits until Master.ListByTypeV2 has been called
 * for the shown tab and at least one other tab. It then taps the title text. The test expects a
 * not-logged-in toast and the login screen to be started. One answer serves every tab, because
 * answers are matched by method name only.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The masters, a tab per kind (MasterNewFragment), opened on the tab the caller asks for, each kind asked of the
 * server; asking to be a master without login sends to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterNewActivityTest {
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
    public void idle() {
        // Runs queued main-looper work after each test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTabsLoadTheirMastersAndTheAuthorButtonNeedsLogin() {
        // Clears any login so the title tap takes the not-logged-in path.
        MainApplication.userInfo = null;
        // Every tab receives the same single master. Only the requests are checked, not the rows
        // shown.
        server.answer("Master.ListByTypeV2", "[{\"Id\":5,\"MasterName\":\"慧明法师\",\"Code\":\"M5\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterNewActivity.class).putExtra("type", 1);
        MasterNewActivity activity = Robolectric.buildActivity(MasterNewActivity.class, intent).setup().get();

        // The test expects type extra 1 to open item 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.master_viewPager)).getCurrentItem());
        // the shown tab (type 2) and a neighbour load, in any order
        waitFor(() -> server.calls("Master.ListByTypeV2").size() >= 2
                && server.calls("Master.ListByTypeV2").stream().anyMatch(c -> c.params.get(0).getAsInt() == 2));

        // Without a login, this tap is expected to show the no_login toast and start
        // LoginActivity.
        Screens.click(activity.findViewById(R.id.title_text1));

        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
