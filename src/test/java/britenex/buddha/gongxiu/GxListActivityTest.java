/*
 * Opens the practice list screen with a tab index in its extras. It checks that the pager starts
 * on that tab and that its pages ask Meditation.ListMeditationV2 for three different kinds. A
 * single scripted reply serves every one of those requests.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.gongxiu.activity.GxListActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * The group practice list: running, booked and hot lists (GxListFragment) each ask the server
 * for their own kind; "gx_list_viewpager" opens the hot list.
 */
@RunWith(RobolectricTestRunner.class)
public class GxListActivityTest {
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
    public void eachTabLoadsItsKindAndTheExtraPicksTheTab() {
        server.answer("Meditation.ListMeditationV2", "{\"Rows\":[{\"Id\":3,\"Title\":\"晨课念佛\"}]}");
        // The extra "gx_list_viewpager" carries 2, which the next assertion expects as the pager's
        // current item right after setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxListActivity.class).putExtra("gx_list_viewpager", 2);
        GxListActivity activity = Robolectric.buildActivity(GxListActivity.class, intent).setup().get();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getCurrentItem());
        // At least three calls are awaited because each page sends its own, and the pages may load
        // in any order.
        waitFor(() -> server.calls("Meditation.ListMeditationV2").size() >= 3);
        // The kinds are collected into a set so the check ignores call order and repeats.
        // containsAll, rather than equality, lets extra calls of the same kinds pass.
        Set<Integer> kinds = server.calls("Meditation.ListMeditationV2").stream()
                .map(c -> c.params.get(0).getAsInt()).collect(Collectors.toSet());
        assertTrue(kinds.containsAll(Set.of(0, -1, 1)));
    }
}
