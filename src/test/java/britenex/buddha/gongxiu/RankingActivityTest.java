/*
 * Opens the ranking screen with a GxData carrying only the id 42 and scripts two ranked members
 * from Meditation.GetMeditationDataTop. It then checks the request and that the empty tip is
 * hidden. Unlike the gift screen, which sends a practice code, this screen's request carries the
 * numeric id.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.RankingActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * A practice's ranking: its members are listed for the practice's id; and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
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
     * Only the id is set on GxData, and it must come back as the first request parameter.
     */
    private RankingActivity open() {
        GxData gxData = new GxData();
        gxData.setId(42);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("GxData", gxData);
        return Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
    }

    @Test
    public void theMembersAreRanked() {
        server.answer("Meditation.GetMeditationDataTop", "[{\"Code\":\"A1\",\"Name\":\"妙音\",\"TotalTimes\":90},{\"Code\":\"A2\",\"Name\":\"善慧\",\"TotalTimes\":30}]");
        RankingActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.gx_recycle_view);

        // The test waits for both scripted rows before reading the call, so the reply has already
        // been handled when the empty tip is checked.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        StandInServer.Call call = server.calls("Meditation.GetMeditationDataTop").get(0);
        assertEquals(42, call.params.get(0).getAsInt());
        // The second parameter is 1 on this first load.
        assertEquals(1, call.params.get(1).getAsInt());
        // With rows present, the tip must be GONE rather than merely INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.gx_empty_tip).getVisibility());
    }
}
