/*
 * Opens GxDataActivity with a practice (id 42) carrying some text and checks that the field is
 * filled from it. The text is then replaced and gx_btn is tapped. An answer of "1" must send the
 * edit for practice 42, toast success and finish the screen; "0" must toast failure and keep it
 * open. Each test registers its answer before openAndSend, since the tap sends the request
 * immediately.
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
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.GxDataActivity;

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
import org.robolectric.shadows.ShadowToast;


/**
 * A practice's material, opened with the practice: it shows the text held, and the edited text is
 * sent for that practice; saved closes the screen, refused keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
public class GxDataActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs queued main-thread work after each test so nothing pending crosses into the next test.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the practice, checks the field is pre-filled from its content, replaces the text and
     * taps send. It returns the activity for the caller's checks, and the server answer must be
     * set before it is called.
     */
    private GxDataActivity openAndSend(String text) {
        GxData gxData = new GxData();
        gxData.setId(42);
        gxData.setContent("早课资料");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxDataActivity.class).putExtra("gx_data", gxData);
        GxDataActivity activity = Robolectric.buildActivity(GxDataActivity.class, intent).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.content);
        assertEquals("早课资料", content.getText().toString());
        content.setText(text);
        Screens.click(activity.findViewById(R.id.gx_btn));
        return activity;
    }

    @Test
    public void theEditedMaterialIsSaved() {
        // "1" is the reply this test treats as saved; the next test uses "0" as refused.
        server.answer("MeditationFileV2.ModifyFilesV2", "1");
        GxDataActivity activity = openAndSend("晚课资料");

        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("MeditationFileV2.ModifyFilesV2").get(0);
        assertEquals(42, call.params.get(0).getAsInt());
        // Parameter 0 is the practice id and parameter 2 is the edited text; parameter 1 is not
        // checked.
        assertEquals("晚课资料", call.params.get(2).getAsString());
        assertEquals("修改共修资料成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalKeepsTheForm() {
        server.answer("MeditationFileV2.ModifyFilesV2", "0");
        GxDataActivity activity = openAndSend("晚课资料");

        waitFor(() -> "修改共修资料失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays open so the text can be sent again.
        assertFalse(activity.isFinishing());
    }
}
