/*
 * Sends a blessing from the blessing screen to the user named in the "user_code" extra, against a
 * server that answers User.SendBless with true. The first tap, with the field empty, must only
 * show the empty-message toast. After text is typed the send happens off the main thread, so the
 * test waits until the server has logged a call.
 */
package britenex.buddha.talk;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.talk.activity.UserZhufuActivity;

import buddha.server.StandInServer;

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
 * Sending a blessing to a user: an empty one is refused; a typed one goes to the server for that
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserZhufuActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void anEmptyBlessingIsRefusedAndATypedOneIsSent() {
        server.answer("User.SendBless", "true");
        // Opened for user "u-5", which has to come back as the call's first parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserZhufuActivity.class).putExtra("user_code", "u-5");
        UserZhufuActivity activity = Robolectric.buildActivity(UserZhufuActivity.class, intent).setup().get();

        Screens.click(activity.findViewById(R.id.gx_bottom_btn));
        // Refused on the device: the toast is the only effect expected.
        assertEquals(activity.getString(R.string.user_zhufu_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.gx_bottom_edit)).setText("愿你平安");
        Screens.click(activity.findViewById(R.id.gx_bottom_btn));

        // The send is asynchronous, so waiting on the call log keeps the test from racing it.
        waitFor(() -> !server.calls("User.SendBless").isEmpty());
        StandInServer.Call call = server.calls("User.SendBless").get(0);
        assertEquals("u-5", call.params.get(0).getAsString());
        // The typed text is the second parameter, after the user code.
        assertEquals("愿你平安", call.params.get(1).getAsString());
    }
}
