/*
 * Runs the home menu editor under Robolectric against a StandInServer that is started once for the
 * class and stopped after it. The first test opens the editor twice. The first visit stores eleven
 * chosen menus under menu_array_data. The second visit removes one menu, checks that the list and
 * the stored array both drop to ten, then leaves and checks the ids sent to
 * ModuleSet.UpdateModuleSet. The second test taps past the limit and then taps a chosen menu, and
 * checks that eleven entries stay stored.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu editor, as the home tab's "more" menu opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class AddMenuActivityTest {
    /**
     * Both tests share this server, so the calls it records pile up across them; each assertion
     * reads calls by method name.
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
    public void removingAMenuStoresTheRestAndLeavingSendsTheirIds() {
        AddMenuActivity first = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        // The first visit fills the chosen list with 11 menus and writes the same 11 to
        // preferences, which the second visit then reads back.
        assertEquals(11, ((RecyclerView) first.findViewById(R.id.index_recycle_view)).getAdapter().getItemCount());
        assertEquals(11, JsonParser.parseString(SpUtil.getString2(first, "menu_array_data")).getAsJsonArray().size());

        // the next visit edits the stored choice
        AddMenuActivity activity = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        RecyclerView chosen = (RecyclerView) activity.findViewById(R.id.index_recycle_view);
        assertEquals(11, chosen.getAdapter().getItemCount());
        // The label is kept so the stored JSON can be searched for it after removal; it is
        // searched for wrapped in quotes, so only a whole JSON string value matches.
        String removed = ((TextView) chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.study_tv)).getText().toString();

        Screens.click(chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout));
        // Runs the main-looper work the click posted before the list and the preferences are read
        // again.
        ShadowLooper.idleMainLooper();

        RecyclerView shown = (RecyclerView) activity.findViewById(R.id.index_recycle_view);
        assertEquals(10, shown.getAdapter().getItemCount());
        assertEquals(10, JsonParser.parseString(SpUtil.getString2(activity, "menu_array_data")).getAsJsonArray().size());
        assertTrue(!SpUtil.getString2(activity, "menu_array_data").contains("\"" + removed + "\""));

        Screens.click(activity.findViewById(R.id.return_image));
        // Leaving waits on a network reply, so this loop polls for up to 10 seconds: it sleeps 20
        // ms and drains the main looper each round so the reply's callback can run and finish the
        // activity.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The ids go over as one comma-separated string in the first parameter; splitting it gives
        // 10 parts, one for each menu left.
        assertEquals(10, server.calls("ModuleSet.UpdateModuleSet").get(0).params.get(0).getAsString().split(",").length);
    }

    @Test
    public void onTheFirstVisitTappingAChosenMenuAfterTheLimitToastDoesNotCrash() {
        AddMenuActivity activity = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        RecyclerView all = (RecyclerView) activity.findViewById(R.id.all_recycle_view);
        Screens.click(all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout));
        // The chosen list is already full, so adding the first entry of the full list is refused
        // with the limit toast.
        assertEquals("\u83dc\u5355\u4e2a\u6570\u4e0d\u80fd\u5927\u4e8e11\u4e2a", ShadowToast.getTextOfLatestToast());

        RecyclerView chosen = (RecyclerView) activity.findViewById(R.id.index_recycle_view);
        Screens.click(chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout));
        // The tap on a chosen menu after the toast leaves the stored array at 11 entries.
        assertEquals(11, JsonParser.parseString(SpUtil.getString2(activity, "menu_array_data")).getAsJsonArray().size());
    }
}
