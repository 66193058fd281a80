package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.appCenter.UtilsMd5;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Changing the password, as the safety settings open it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ModifyPwdActivity fill(String old, String password, String again) {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // The confirm button (title_text1) must be disabled while the fields are empty; the first
        // test then asserts it is enabled once all three fields are filled, so the typed text
        // decides it.
        assertFalse(activity.findViewById(R.id.title_text1).isEnabled());
        ((EditText) activity.findViewById(R.id.modify_edit_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_edit_password)).setText(password);
        ((EditText) activity.findViewById(R.id.modify_edit_password2)).setText(again);
        return activity;
    }

    @Test
    public void sendsTheHashedPasswordsAndCloses() {
        server.answer("User.ModifyPasswordNew", "null");
        ModifyPwdActivity activity = fill("oldpass1", "newpass1", "newpass1");
        assertTrue(activity.findViewById(R.id.title_text1).isEnabled());

        Screens.click(activity.findViewById(R.id.title_text1));

        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("User.ModifyPasswordNew").get(0);
        // The server must receive MD5 hashes, not plain text: the fixed suffix is appended to each
        // password before hashing, so "oldpass1" is sent as the MD5 of "oldpass1gdrs2016".
        // Parameter 0 is the old password and parameter 1 the new one.
        assertEquals(UtilsMd5.encodeByMD5("oldpass1gdrs2016"), call.params.get(0).getAsString());
        assertEquals(UtilsMd5.encodeByMD5("newpass1gdrs2016"), call.params.get(1).getAsString());
        assertEquals(activity.getString(R.string.common_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServersError() {
        // server.error makes this call fail with the given message; the activity must show that
        // message as a toast and stay open.
        server.error("User.ModifyPasswordNew", "原密码错误");
        ModifyPwdActivity activity = fill("oldpass1", "newpass1", "newpass1");

        Screens.click(activity.findViewById(R.id.title_text1));

        // The reply arrives asynchronously, so waitFor polls until the toast shows the server's
        // message before checking that the screen did not finish.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesShortOrDifferingPasswords() {
        // Recording the count first lets the last check prove that neither refused attempt sent a
        // request, whatever earlier tests have already sent.
        int sent = server.calls("User.ModifyPasswordNew").size();
        // A five-character old password is refused with password_too_short, even though the two
        // new passwords match.
        ModifyPwdActivity activity = fill("12345", "newpass1", "newpass1");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());

        // A new activity is built for the second case, so the first screen's state does not carry
        // over; here the lengths pass but the repeat differs.
        activity = fill("oldpass1", "newpass1", "newpass2");
        Screens.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        // Queued main-looper work runs before the final count, so any request the clicks had
        // posted would already be recorded when the counts are compared.
        ShadowLooper.idleMainLooper();
        assertEquals(sent, server.calls("User.ModifyPasswordNew").size());
    }
}
