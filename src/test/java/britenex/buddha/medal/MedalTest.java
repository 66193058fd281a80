/*
 * Opens the medal page for a user at level 4, with the server primed with one claimable medal. It
 * checks the ladder's count and the locked list, then claims the medal through its dialog and
 * checks the request sent.
 */
package britenex.buddha.medal;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Medals: the ladder counts the user's level, the claimable medals come from the server, and a
 * claimed one is asked for by its level.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {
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
    public void aClaimableMedalIsReceived() {
        UserInfo user = new UserInfo();
        user.setCurUserLevelId(4);
        MainApplication.userInfo = user;
        server.answer("User.ListUserLevelMedal", "[{\"Id\":1,\"LevelId\":5,\"ReceiveTime\":\"2026-01-02 10:00:00\"}]");
        server.answer("User.ReceiveMedal", "1");
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class).setup().get();
        // At level 4 the count reads get_medal with 4 of 10, and the locked list holds the other
        // 6, that is 10 minus 4.
        assertEquals(activity.getString(R.string.get_medal, 4, 10),
                ((TextView) activity.findViewById(R.id.medal_count)).getText().toString());
        RecyclerView locked = (RecyclerView) activity.findViewById(R.id.no_medal_recycler_view);
        assertEquals(6, locked.getAdapter().getItemCount());

        RecyclerView acting = (RecyclerView) activity.findViewById(R.id.acting_medal_recycler_view);
        // The claimable list fills only after the server answers, with one item for the one medal
        // returned.
        waitFor(() -> acting.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, acting.getVisibility());
        // Zero specs measure unbounded; with the layout this gives the list the child row to
        // click.
        acting.measure(0, 0);
        acting.layout(0, 0, 1080, 600);
        Screens.click(acting.getChildAt(0).findViewById(R.id.layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The medal with LevelId 5 shows entry 4 of medal_name, one below its level.
        assertEquals(activity.getResources().getStringArray(R.array.medal_name)[4],
                ((TextView) dialog.findViewById(R.id.medal_name)).getText().toString());
        Screens.click(dialog.findViewById(R.id.immediately_receive));
        // String.valueOf keeps the check from failing on a null toast text before any toast shows.
        waitFor(() -> activity.getString(R.string.receive_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The claim is sent with the level 5, not the record's Id 1.
        assertEquals(5, server.calls("User.ReceiveMedal").get(0).params.get(0).getAsInt());
    }

}
