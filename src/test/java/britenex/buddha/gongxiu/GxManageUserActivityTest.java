/*
 * Opens the member screen with a DtoGroupUser and the practice id 42 in its extras, then clicks
 * the remove button. It checks Meditation.KickUser's parameters and what the screen does with the
 * reply. When the reply is true, a success toast must show and the screen must finish. When the
 * server returns an error, its message must appear as the toast and the screen must stay open.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;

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
 * Managing one member of a practice: removing the member sends the practice and the member and
 * closes; a refusal from the server is shown and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class GxManageUserActivityTest {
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
     * The member is passed under "GongXiuManage_GxManageUser" and the practice under "gongxiuid".
     * The removal request must carry 42 first and the member's code, "B2", second.
     */
    private GxManageUserActivity open() {
        DtoGroupUser user = new DtoGroupUser();
        user.setCode("B2");
        user.setName("善慧");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxManageUserActivity.class)
                .putExtra("GongXiuManage_GxManageUser", user).putExtra("gongxiuid", 42);
        return Robolectric.buildActivity(GxManageUserActivity.class, intent).setup().get();
    }

    @Test
    public void aRemovedMemberIsSentAndTheScreenCloses() {
        server.answer("Meditation.KickUser", "true");
        GxManageUserActivity activity = open();

        Screens.click(activity.findViewById(R.id.gx_manage_user_kick));

        // The test waits on finishing and reads the request and the toast only afterwards, by
        // which time the reply has been handled.
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("Meditation.KickUser").get(0);
        assertEquals(42, call.params.get(0).getAsInt());
        assertEquals("B2", call.params.get(1).getAsString());
        assertEquals(activity.getString(R.string.gx_manage_user_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalIsShown() {
        // server.error makes KickUser fail with the given message, and the toast must show that
        // exact text rather than one of the app's own strings.
        server.error("Meditation.KickUser", "无权操作");
        GxManageUserActivity activity = open();

        Screens.click(activity.findViewById(R.id.gx_manage_user_kick));

        waitFor(() -> "无权操作".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked after the toast appears, so the failure has been handled and the screen
        // has still not finished.
        assertFalse(activity.isFinishing());
    }
}
