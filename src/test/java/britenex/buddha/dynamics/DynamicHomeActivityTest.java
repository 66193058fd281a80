/*
 * Runs DynamicHomeActivity under Robolectric against a StandInServer that is started once for the
 * class and scripted with answers for the recommended and followed dynamics calls. The test waits
 * until the server has recorded both list calls and the recommended list holds at least two rows
 * with its tip layout hidden. It then taps publish with no user set and expects the no-login toast
 * and a started LoginActivity.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The dynamics home: the recommended feed (DynamicListFragment) and the followed feed
 * (DynamicFocusListFragment) are loaded, a page each; publishing
 * without login sends to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicHomeActivityTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last, so
     * recorded calls build up across tests.
     */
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
        // Runs tasks still queued on the main looper so they finish inside this test rather than
        // in the next.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFeedsLoadAndPublishingNeedsLogin() {
        // The logged-in user is a static field, so it is cleared here to force the not-logged-in
        // path when publish is tapped.
        MainApplication.userInfo = null;
        // Two rows, so the row count of at least two can be reached.
        server.answer("Dynamics.ListRecommandDynamics", "[{\"Id\":1,\"Code\":\"U1\",\"Name\":\"妙音\",\"Contents\":\"今日念佛一万声\"},"
                + "{\"Id\":2,\"Code\":\"U2\",\"Name\":\"善慧\",\"Contents\":\"随喜\"}]");
        server.answer("Dynamics.ListFollowDynamics", "[]");
        DynamicHomeActivity activity = Robolectric.buildActivity(DynamicHomeActivity.class).setup().get();

        // Both feeds must have asked the server before the list is read.
        waitFor(() -> !server.calls("Dynamics.ListRecommandDynamics").isEmpty() && !server.calls("Dynamics.ListFollowDynamics").isEmpty());
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.dynamic_list_recycle_view);
        // At least, not exactly, the two scripted rows.
        waitFor(() -> feed.getAdapter().getItemCount() >= 2);
        // A hidden tip layout means the rows are shown instead of an empty-feed tip.
        assertEquals(View.GONE, activity.findViewById(R.id.dynamic_list_tip_layout).getVisibility());

        Screens.click(activity.findViewById(R.id.dynamic_circle_publish));

        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        // With no user, publishing must start the login screen as well as show the toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
