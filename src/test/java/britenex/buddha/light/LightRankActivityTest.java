package britenex.buddha.light;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.light.activity.LightRankActivity;

import buddha.server.StandInServer;

import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lamp rankings: both tabs load the first page of their ranking and show its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LightRankActivityTest {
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
    public void eachTabLoadsTheFirstPageOfItsRankingAndShowsIt() {
        // Three empty objects, because only the row count is checked.
        server.answer("Sound.RndSoundList", "[{},{},{}]");
        LightRankActivity activity = Robolectric.buildActivity(LightRankActivity.class).setup().get();
        RecyclerView ranks = (RecyclerView) activity.findViewById(R.id.super_view);
        // The wait needs both three adapter items and exactly two recorded calls.
        waitFor(() -> ranks.getAdapter().getItemCount() == 3 && server.calls("Sound.RndSoundList").size() == 2);
        // The first params are sorted before comparing, so the order in which the tabs load does
        // not matter: they must be 0 and 1.
        assertEquals("[0, 1]", server.calls("Sound.RndSoundList").stream()
                .map(c -> c.params.get(0).getAsInt()).sorted().collect(Collectors.toList()).toString());
        // The first recorded call sends 1 and 15 as its second and third params.
        assertEquals(1, server.calls("Sound.RndSoundList").get(0).params.get(1).getAsInt());
        assertEquals(15, server.calls("Sound.RndSoundList").get(0).params.get(2).getAsInt());
    }
}
