package britenex.buddha.fotang;

import static britenex.buddha.fotang.HomeworkTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.JiSiActivity;

import buddha.server.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Honouring ancestors: a tablet is added with the offerer's and the ancestor's names.
 */
@RunWith(RobolectricTestRunner.class)
public class JiSiActivityTest {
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
    public void aTabletNeedsBothNamesAndIsSentWithThem() throws InterruptedException {
        MainApplication.userInfo = new UserInfo();
        server.answer("AncestorWorship.AddAncestorWorship", "{\"ResultMsg\":\"Success\"}");
        JiSiActivity activity = Robolectric.buildActivity(JiSiActivity.class).setup().get();
        waitFor(() -> server.calls("AncestorWorship.GetAncestorWorship").size() == 1);

        activity.findViewById(R.id.add_sacrifice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.excesser_edit)).setText("张三");
        dialog.findViewById(R.id.excess_start_btn).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(server.calls("AncestorWorship.AddAncestorWorship").isEmpty());

        ((EditText) dialog.findViewById(R.id.excess_person_edit)).setText("张老太爷");
        ((EditText) dialog.findViewById(R.id.excesser_releationship)).setText("祖父");
        dialog.findViewById(R.id.excess_start_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (server.calls("AncestorWorship.AddAncestorWorship").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(!dialog.isShowing());
        JsonObject tablet = JsonParser.parseString(
                server.calls("AncestorWorship.AddAncestorWorship").get(0).params.get(0).getAsString()).getAsJsonObject();
        assertEquals("张三", tablet.get("FromUserName").getAsString());
        assertEquals("张老太爷", tablet.get("ToUserName").getAsString());
        assertEquals("祖父", tablet.get("RelationMemo").getAsString());
    }
}
