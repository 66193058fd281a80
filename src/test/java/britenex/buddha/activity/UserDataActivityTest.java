/*
 * Opens the user data screen with a logged-in UserInfo whose name the screen must show. It then
 * changes the sex through the choice dialog and waits for the StandInServer to receive
 * User.ModifyInfo. The session lives in the static MainApplication.userInfo, so the After hook
 * drains the looper and clears it after each test.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's own data, as the user centre opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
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
        // Drains the main looper first, so pending callbacks run before the session is cleared
        // rather than on a null one.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void showsTheUserAndChangesTheirSex() {
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        MainApplication.userInfo.setName("妙音居士");
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        assertEquals("妙音居士", ((TextView) activity.findViewById(R.id.text_user_name)).getText().toString());

        Screens.click(activity.findViewById(R.id.ll_user_sex));
        // The dialog's first button is the choice expected to set sex to true.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1));

        long end = System.currentTimeMillis() + 10000;
        // Polls up to ten seconds for the session's sex flag, which is expected to change once the
        // update reply is handled.
        while (!MainApplication.userInfo.isSex() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(MainApplication.userInfo.isSex());
        String info = server.calls("User.ModifyInfo").get(0).params.get(0).getAsString();
        // The first parameter is a JSON object string, and its Sex field must be "1" to match the
        // true flag.
        assertEquals("1", JsonParser.parseString(info).getAsJsonObject().get("Sex").getAsString());
        assertEquals(activity.getString(R.string.common_update_success), ShadowToast.getTextOfLatestToast());
    }
}
