/*
 * Opens the signature editor with the current signature passed as the UserData_Usersign extra,
 * types a new one and saves it with the title's right button. The test waits for the screen to
 * close. It then checks that User.ModifyInfo carried the new signature in its SignFaith field and
 * that the shared MainApplication.userInfo was updated as well.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Editing the personal signature, as the user data screen opens it (the current one as an extra).
 */
@RunWith(RobolectricTestRunner.class)
public class UserSignActivityTest {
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
        MainApplication.userInfo = null;
    }

    @Test
    public void sendsTheNewSignatureStoresItAndCloses() {
        // An empty UserInfo is enough to be logged in, and the save writes the new signature into
        // it.
        MainApplication.userInfo = new UserInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSignActivity.class)
                .putExtra("UserData_Usersign", "随缘");
        UserSignActivity activity = Robolectric.buildActivity(UserSignActivity.class, intent).setup().get();
        // The counter starts from the extra's two characters against the 50-character limit.
        assertEquals("2/50", ((TextView) activity.findViewById(R.id.text_sign_textlimit)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_sign)).setText("一心向善");
        // setText updates the counter at once: four characters give 4/50.
        assertEquals("4/50", ((TextView) activity.findViewById(R.id.text_sign_textlimit)).getText().toString());
        Screens.click(activity.findViewById(R.id.title_text1));

        // Polls up to ten seconds, draining the main looper every 20 ms, until the save reply
        // closes the screen.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The info parameter is a JSON string; only its SignFaith field is checked.
        String info = server.calls("User.ModifyInfo").get(0).params.get(0).getAsString();
        assertEquals("一心向善", JsonParser.parseString(info).getAsJsonObject().get("SignFaith").getAsString());
        assertEquals("一心向善", MainApplication.userInfo.getSignFaith());
    }
}
