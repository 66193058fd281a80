/*
 * Drives the registration and real-name screens under Robolectric against a StandInServer shared
 * by the class. The tests check that local validation stops bad input with a toast and no server
 * call, and that good input is sent with the expected parameters. Only during the real-name test,
 * the test instance subscribes itself to the default EventBus and collects posted messages in
 * events, so the announcement sent after verifying can be checked.
 */
package britenex.buddha.login;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.RegisterActivity;

import buddha.server.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Registering with a mobile number and verifying the real name: bad input is refused before
 * anything is sent; good input goes to the server, and a verified name is announced (329).
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static StandInServer server;
    /**
     * Filled by onEvent; JUnit creates a new instance for each test method, so the list starts
     * empty in every test.
     */
    private final List<EventBusMessage> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * With the default thread mode, the message is delivered on the thread that posts it, so it is
     * in the list as soon as the screen posts.
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message);
    }

    @Test
    public void registrationNeedsAGoodPasswordAndTheAgreement() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13800001111");
        ((EditText) activity.findViewById(R.id.register_code)).setText("4321");
        ((EditText) activity.findViewById(R.id.register_pwd)).setText("abc");
        Screens.click(activity.findViewById(R.id.register_commit));
        assertEquals(activity.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.register_pwd)).setText("secret1");
        Screens.click(activity.findViewById(R.id.register_commit));
        // A good password still needs the agreement: the toast shows and nothing is registered.
        assertEquals(activity.getString(R.string.not_agree_protocol_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("User.MobileRegistNew").isEmpty());

        // Tapping the protocol control marks the agreement, so the next confirm registers.
        Screens.click(activity.findViewById(R.id.register_protocol));
        Screens.click(activity.findViewById(R.id.register_commit));
        waitFor(() -> !server.calls("User.MobileRegistNew").isEmpty());
        StandInServer.Call call = server.calls("User.MobileRegistNew").get(0);
        assertEquals("13800001111", call.params.get(0).getAsString());
        assertEquals("4321", call.params.get(1).getAsString());
        // The parameters are the mobile, the code, and the password as the MD5 of the text with
        // the suffix appended, the same form the sign-in sends.
        assertEquals(UtilsMd5.encodeByMD5("secret1YOUR_PASSWORD_SALT"), call.params.get(2).getAsString());
        waitFor(activity::isFinishing);
    }

    @Test
    public void aRealNameIsVerifiedWithAWellFormedIdCard() {
        // Registered only for this test and removed in finally, so a failed assertion does not
        // leave the instance subscribed.
        EventBus.getDefault().register(this);
        try {
            CelebrityActivity activity = Robolectric.buildActivity(CelebrityActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.real_name_et)).setText("李明");
            ((EditText) activity.findViewById(R.id.celebrity_idcard_et)).setText("1101");
            Screens.click(activity.findViewById(R.id.celebrity_commit));
            assertEquals(activity.getString(R.string.idcard_error), ShadowToast.getTextOfLatestToast());
            assertTrue(server.calls("User.RealNameBind").isEmpty());

            ((EditText) activity.findViewById(R.id.celebrity_idcard_et)).setText("11010119900307123X");
            Screens.click(activity.findViewById(R.id.celebrity_commit));
            waitFor(() -> !server.calls("User.RealNameBind").isEmpty());
            // The name and id card travel as a JSON string in the second parameter.
            JsonObject info = JsonParser.parseString(server.calls("User.RealNameBind").get(0).params.get(1).getAsString()).getAsJsonObject();
            assertEquals("李明", info.get("RealName").getAsString());
            assertEquals("11010119900307123X", info.get("IdCard").getAsString());
            waitFor(activity::isFinishing);
            // The last message posted must have type 329 and carry the verified name as its
            // content.
            assertEquals(329, events.get(events.size() - 1).getType());
            assertEquals("李明", events.get(events.size() - 1).getContent());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

}
