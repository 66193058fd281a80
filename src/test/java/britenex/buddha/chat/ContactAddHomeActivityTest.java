/*
 * Builds the add-contacts screen with canned answers for the recommended masters and groups, and
 * waits until each page has asked the server. It then taps the title icon and checks which screen
 * was started next. The server is shared by the whole class, and every answer must be registered
 * before the activity is built, because the pages send their requests while they are created.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.chat.activity.ContactAddHomeActivity;
import britenex.buddha.chat.activity.ContactSearchActivity;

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


/**
 * Adding contacts: recommended users (UserAddHomeFragment) and recommended groups
 * (GroupAddHomeFragment), a page each, loaded from the server;
 * the search icon opens the contact search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAddHomeActivityTest {
    /**
     * Started once before every test in the class and stopped once after all of them. Answers and
     * recorded calls therefore live for the whole class, not for a single test.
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
        // Runs whatever is still queued on the main looper, so work posted during the test
        // finishes before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bothPagesLoadAndSearchOpens() {
        // Answers are matched by method name only. Each page gets its list no matter which
        // parameters it sends.
        server.answer("Group.ListRecommandMaster", "[{\"Code\":\"M1\",\"Name\":\"慧明\"}]");
        server.answer("Group.RecommandGroups", "[{\"GroupId\":12,\"GroupName\":\"念佛群\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactAddHomeActivity.class).putExtra("user_code", "U1");
        ContactAddHomeActivity activity = Robolectric.buildActivity(ContactAddHomeActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.contact_home_viewpager);
        // One page for recommended users and one for recommended groups.
        assertEquals(2, pager.getAdapter().getCount());
        // The two pages load in no fixed order, so the test polls until both methods appear among
        // the recorded calls.
        waitFor(() -> !server.calls("Group.ListRecommandMaster").isEmpty() && !server.calls("Group.RecommandGroups").isEmpty());

        Screens.click(activity.findViewById(R.id.title_img1));

        // Robolectric records the intent instead of launching the screen. The component's class
        // name identifies the screen that was asked for.
        assertEquals(ContactSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
