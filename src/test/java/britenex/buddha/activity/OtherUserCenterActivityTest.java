/*
 * Tests another user's page. The page loads that user's details from User.GetUserInfoAll using the
 * user_code extra and shows the name. A tap on the follow control posts a follow and then loads
 * the details again. A logged-in user is set in the static MainApplication.userInfo before the
 * activity starts, and logOut clears it after each test so it does not reach other tests.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * Another user's page, as a dynamic's author link opens it (the user's code as an extra).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterActivityTest {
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
        // Queued main-looper work runs before userInfo is cleared, so any pending callbacks still
        // run while the user is set.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void showsTheUserAndFollowsThem() {
        // The loaded user has FollowStatus 0, and the follow tap is expected to send 1.
        server.answer("User.GetUserInfoAll", "{\"UserInfo\":{\"Code\":\"other1\",\"Name\":\"慧明\",\"FollowStatus\":0}}");
        server.answer("UserRelation.PostFollow", "true");
        // A current user whose code ("me") differs from the viewed user's code ("other1") is set
        // before the activity is built.
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("me");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserCenterActivity.class)
                .putExtra("user_code", "other1").putExtra("user_name", "慧明");
        OtherUserCenterActivity activity = Robolectric.buildActivity(OtherUserCenterActivity.class, intent).setup().get();

        waitFor(() -> "慧明".equals(((TextView) activity.findViewById(R.id.other_user_center_name)).getText().toString()));
        // The details request sends the user_code extra as its first parameter.
        assertEquals("other1", server.calls("User.GetUserInfoAll").get(0).params.get(0).getAsString());

        Screens.click(activity.findViewById(R.id.other_user_center_focus));

        // A second details request shows that the follow reply was handled and the page reloaded;
        // only after that is the follow call inspected.
        waitFor(() -> server.calls("User.GetUserInfoAll").size() == 2);
        StandInServer.Call follow = server.calls("UserRelation.PostFollow").get(0);
        assertEquals("other1", follow.params.get(0).getAsString());
        // The follow call's parameters are the viewed user's code and then 1.
        assertEquals(1, follow.params.get(1).getAsInt());
    }
}
