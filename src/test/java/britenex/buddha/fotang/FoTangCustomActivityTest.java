/*
 * Saves the own Buddha hall from FoTangCustomActivity with nothing changed. The test waits for the
 * success toast, since the save is answered by the StandInServer. The name sent first must then be
 * the default hall name.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.FoTangCustomActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Customising the own Buddha hall: saving sends the hall to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FoTangCustomActivityTest {
    /**
     * Started once for the class and stopped after it.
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
    public void savingSendsTheHallAndReportsSuccess() {
        MainApplication.userInfo = new UserInfo();
        // The raw body returned to SetMyPrayHall_V2.
        server.answer("MyPray.SetMyPrayHall_V2", "7");
        FoTangCustomActivity activity = Robolectric.buildActivity(FoTangCustomActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.fotang_custom_save));
        // The toast appears only after the server has answered, so the check polls.
        waitFor(() -> activity.getString(R.string.common_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was typed, so the first parameter is the default name string.
        assertEquals(activity.getString(R.string.my_pary_default_name),
                server.calls("MyPray.SetMyPrayHall_V2").get(0).params.get(0).getAsString());
    }
}
