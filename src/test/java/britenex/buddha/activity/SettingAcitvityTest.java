/*
 * Tests the settings screen's quit and clear-cache rows against a StandInServer shared by the
 * whole class, started once and stopped after all tests. Each test logs in by setting the static
 * MainApplication.userInfo before the activity is built, and the After hook clears it so no
 * session carries into the next test. Quit goes through a confirm dialog: its second button sends
 * User.Logout and closes the screen, and its first keeps the session.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The settings screen, as the user centre opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAcitvityTest {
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
        // Runs leftover main-looper tasks first, so late callbacks run before the session is
        // cleared rather than after.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    /**
     * Sets the session before setup() so the activity is created already logged in.
     */
    private static SettingAcitvity openLoggedIn() {
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        return Robolectric.buildActivity(SettingAcitvity.class).setup().get();
    }

    @Test
    public void confirmedQuitLogsOutAndCloses() {
        // Answers the logout call with a JSON null body.
        server.answer("User.Logout", "null");
        SettingAcitvity activity = openLoggedIn();

        Screens.click(activity.findViewById(R.id.setting_quit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_login_out),
                ((TextView) confirm.findViewById(R.id.gcdialog_text1)).getText().toString());
        Screens.click(confirm.findViewById(R.id.gcdialog_btn2));

        // Waits through Screens.waitFor for the close before checking what the logout left behind.
        waitFor(activity::isFinishing);
        assertFalse(server.calls("User.Logout").isEmpty());
        assertNull(MainApplication.userInfo);
        assertEquals(activity.getString(R.string.account_login_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledQuitKeepsTheSessionAndClearingTheCacheShowsZero() {
        SettingAcitvity activity = openLoggedIn();
        // Counts earlier User.Logout calls, because the server and its record are shared with the
        // other test; the last check compares against this count rather than zero.
        int sent = server.calls("User.Logout").size();

        Screens.click(activity.findViewById(R.id.setting_quit));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1));
        ShadowLooper.idleMainLooper();
        assertNotNull(MainApplication.userInfo);
        assertFalse(activity.isFinishing());

        Screens.click(activity.findViewById(R.id.setting_clear));
        assertEquals(activity.getString(R.string.clear_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.calls("User.Logout").size());
    }
}
