/*
 * Runs the blessing tree screen against its own StandInServer, which is started once for the class
 * and stopped after it. The test checks the tree picture and the bag chosen from the server's
 * info, then what a watering does.
 */
package britenex.buddha.peifu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The blessing tree: its stage and lucky bag come from the server, and watering earns merit.
 */
@RunWith(RobolectricTestRunner.class)
public class PeifuActivityTest {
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
    public void theTreesStageAndBagAreShownAndWateringEarnsMerit() {
        // The user is a static field shared across tests, so each test puts a fresh empty UserInfo
        // there before the screen is built.
        MainApplication.userInfo = new UserInfo();
        server.answer("Peifu.GetPeifuInfo", "{\"CurrentStageId\":3,\"IsHaveBag\":1}");
        server.answer("Peifu.AddPeifuLog", "{\"Data\":{\"MeritValue\":5,\"StageId\":3,\"Contents\":\"再浇两天\"}}");
        PeifuActivity activity = Robolectric.buildActivity(PeifuActivity.class).setup().get();
        View bag = activity.findViewById(R.id.lucky_bag);
        View tree = activity.findViewById(R.id.tree);
        waitFor(() -> tree.getBackground() != null); // the stage's picture comes with the answer
        // Stage 3 from the answer is drawn with the small_tree picture.
        assertEquals(R.drawable.small_tree, Shadows.shadowOf(tree.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, bag.getVisibility());

        View waterButton = activity.findViewById(R.id.water_linear);
        // The click handler is called directly with the button view, not through a touch.
        activity.onViewClicked(waterButton);
        // The button is disabled right after the click; together with the single AddPeifuLog call
        // checked below, this shows that one watering sends one log.
        assertFalse(waterButton.isEnabled());
        // The toast joins the get_gongdezhi text with the answer's MeritValue, 5.
        waitFor(() -> (activity.getString(R.string.get_gongdezhi) + 5).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.calls("Peifu.AddPeifuLog").size());
    }
}
