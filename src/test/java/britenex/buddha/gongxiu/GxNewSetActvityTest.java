/*
 * Fills in the new-practice form, submits it, and checks the order of the parameters sent to
 * Meditation.AddMeditationV3. It also checks the toasts shown on success and on a missing title.
 * The screen is opened with no extras. The refusal test counts server calls before and after the
 * click, because both tests in the class share the server and its record of calls.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;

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
 * Setting up a new practice: the kind and the typed fields are sent and the screen closes; an empty
 * title is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GxNewSetActvityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private GxNewSetActvity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxNewSetActvity.class);
        return Robolectric.buildActivity(GxNewSetActvity.class, intent).setup().get();
    }

    @Test
    public void aNewPracticeIsSent() {
        server.answer("Meditation.AddMeditationV3", "true");
        GxNewSetActvity activity = open();

        activity.findViewById(R.id.gx_set_type_zuochan).performClick(); // a radio: its group reads the check, no click listener
        ((EditText) activity.findViewById(R.id.gx_set_title)).setText("晚间禅坐");
        ((EditText) activity.findViewById(R.id.gx_set_start_time)).setText("2024-03-01 20:00");
        ((EditText) activity.findViewById(R.id.gx_set_target)).setText("100");
        ((EditText) activity.findViewById(R.id.gx_set_limit)).setText("30");
        Screens.click(activity.findViewById(R.id.gx_set_submit));

        waitFor(activity::isFinishing);
        // get(0) is this test's call whatever the run order, because the refusal test asserts that
        // it sends none.
        StandInServer.Call call = server.calls("Meditation.AddMeditationV3").get(0);
        assertEquals(2, call.params.get(0).getAsInt());
        assertEquals("晚间禅坐", call.params.get(1).getAsString());
        assertEquals("2024-03-01 20:00", call.params.get(2).getAsString());
        assertEquals(100, call.params.get(4).getAsInt());
        assertEquals(30, call.params.get(5).getAsInt());
        assertEquals(activity.getString(R.string.gx_set_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTitleIsRefused() {
        int before = server.calls("Meditation.AddMeditationV3").size();
        GxNewSetActvity activity = open();

        // Submitting the untouched form leaves the title empty.
        Screens.click(activity.findViewById(R.id.gx_set_submit));

        // This is asserted straight after the click with no wait, because the refusal is shown at
        // once, before any request could be made.
        assertEquals(activity.getString(R.string.gx_set_title_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An unchanged count shows that no request went out.
        assertEquals(before, server.calls("Meditation.AddMeditationV3").size());
    }
}
