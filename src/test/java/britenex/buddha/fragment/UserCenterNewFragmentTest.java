/*
 * Drives MainActivity under Robolectric to its fifth tab and checks the user-centre fragment in
 * two states: a logged-in user whose profile comes back from the server, and no user at all. Each
 * test builds the activity, opens the tab through openTab, taps the collections row and reads the
 * resulting intent through lastStarted. The server is shared by the whole class.
 * MainApplication.userInfo is static, so logOut clears it after every test and the no-login test
 * cannot see a user left by the other test.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.activity.MyCollectionsActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The user centre, MainActivity's fifth tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterNewFragmentTest {
    /**
     * Started once for the class and shared by both tests; a test that needs a reply registers it
     * before building the activity.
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
    public void logOut() {
        // Runs queued main-thread work before the user is reset, so nothing left over from the
        // finished test runs after the reset.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    private static View openTab(MainActivity activity) {
        Screens.click(activity.findViewById(R.id.bottom_layout5));
        ShadowLooper.idleMainLooper();
        // The fragment is found by the tag "mFragment5". Its view exists only after the
        // transaction started by the click has run, which is why the looper is idled first.
        return activity.getSupportFragmentManager().findFragmentByTag("mFragment5").getView();
    }

    @Test
    public void showsTheServersProfileAndOpensCollections() {
        // The answer's Code "u1" is the same code given to the logged-in user below.
        server.answer("User.GetUserInfoAll", "{\"UserInfo\":{\"Code\":\"u1\",\"Name\":\"妙音居士\"}}");
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openTab(activity);

        // The name arrives asynchronously, so it is given to waitFor as a condition rather than
        // asserted at once.
        waitFor(() -> "妙音居士".equals(((TextView) tab.findViewById(R.id.nav_user_name)).getText().toString()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.nav_is_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.nav_un_login).getVisibility());

        Screens.click(tab.findViewById(R.id.land_collection_layout));
        // With a user set, the collections row opens MyCollectionsActivity directly.
        assertEquals(MyCollectionsActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
    }

    @Test
    public void withoutLoginCollectionsAskForLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openTab(activity);

        Screens.click(tab.findViewById(R.id.land_collection_layout));

        // With no user, the same tap shows the no_login toast and starts LoginActivity instead.
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), lastStarted(activity).getComponent().getClassName());
    }

    private static Intent lastStarted(MainActivity activity) {
        Intent last = null;
        ShadowApplication app = shadowOf(activity.getApplication());
        // Drains the application's queue of started intents and keeps the last one. With nothing
        // started it returns null, and the callers' getComponent would then throw.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            last = next;
        }
        return last;
    }
}
