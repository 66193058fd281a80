/*
 * Exercises the report screen against a server started once for the class. The test scripts the
 * answer to User.ReportUserV2 and opens the screen for user "u-77". It submits first with no
 * reason chosen and expects the choose-reason toast and no recorded call. It then lays out the
 * reason list so its rows exist, taps the second reason, types a note and submits. Finally it
 * waits for the server to record the call and checks its three parameters in order: user code,
 * reason text, note.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.activity.ReportUserActivity;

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
 * Reporting a user: without a reason nothing is sent; a chosen reason and the note go to the
 * server for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUserActivityTest {
    /**
     * Static so that one server serves the whole class; startServer creates it before any test and
     * stopServer stops it after all of them.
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

    @Test
    public void aReasonIsNeededAndIsSentWithTheNote() {
        server.answer("User.ReportUserV2", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("user_code", "u-77");
        ReportUserActivity activity = Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();

        Screens.click(activity.findViewById(R.id.report_submit));
        assertEquals(activity.getString(R.string.report_choose_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("User.ReportUserV2").isEmpty());

        RecyclerView reasons = (RecyclerView) activity.findViewById(R.id.report_recycler);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(1) below would return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        // Index 1 is the second reason and matches getChildAt(1); the find assertion confirms that
        // row really shows this text before it is tapped.
        String reason = activity.getResources().getStringArray(R.array.report_reasons)[1];
        assertNotNull(Screens.find(reasons.getChildAt(1).findViewById(R.id.report_layout), reason));
        Screens.click(reasons.getChildAt(1).findViewById(R.id.report_layout));
        ((EditText) activity.findViewById(R.id.report_note_edit)).setText("发广告");
        Screens.click(activity.findViewById(R.id.report_submit));

        // The request is sent off the test thread, so the test polls until the server has recorded
        // it before reading its parameters.
        waitFor(() -> !server.calls("User.ReportUserV2").isEmpty());
        StandInServer.Call call = server.calls("User.ReportUserV2").get(0);
        assertEquals("u-77", call.params.get(0).getAsString());
        assertEquals(reason, call.params.get(1).getAsString());
        assertEquals("发广告", call.params.get(2).getAsString());
    }
}
