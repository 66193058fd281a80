/*
 * Opens GongXiuMyEventActivity with two followed events and an empty sponsored list. It takes each
 * tab's view from the pager adapter and waits until both list calls have been made. The followed
 * tab must then hold its two rows, with its no-data notice hidden. The sponsored tab must hide its
 * list and show its notice.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.gongxiu.activity.GongXiuMyEventActivity;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * My practice events (MyEventFragment, a tab for the followed and one for the sponsored): each
 * tab loads its list and shows it, or its empty notice when the list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class GongXiuMyEventActivityTest {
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
    public void theFollowedAreListedAndNoSponsoredShowsTheNotice() {
        server.answer("Meditation.ListMyFollowMeditation", "[{\"Id\":5,\"Title\":\"晨课念佛\",\"Status\":2,\"StartTime\":\"2024-03-01 08:00:00\"},"
                + "{\"Id\":6,\"Title\":\"晚课念佛\",\"Status\":3,\"StartTime\":\"2024-03-01 18:00:00\"}]");
        server.answer("Meditation.ListMyCreateMeditation", "[]");
        GongXiuMyEventActivity activity = Robolectric.buildActivity(GongXiuMyEventActivity.class).setup().get();
        GxRecordNewPagerAdapter tabs = (GxRecordNewPagerAdapter) ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getAdapter();
        // The first tab's view is taken before the pager is switched.
        View followed = tabs.getItem(0).getView();
        ((ViewPager) activity.findViewById(R.id.gx_view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View sponsored = tabs.getItem(1).getView();

        waitFor(() -> !server.calls("Meditation.ListMyFollowMeditation").isEmpty()
                && !server.calls("Meditation.ListMyCreateMeditation").isEmpty());
        // The followed-events call is expected to carry 1 as its first parameter.
        assertEquals(1, server.calls("Meditation.ListMyFollowMeditation").get(0).params.get(0).getAsInt());
        RecyclerView rows = (RecyclerView) followed.findViewById(R.id.gx_record_recycleview);
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        waitFor(() -> sponsored.findViewById(R.id.gx_record_recycleview).getVisibility() == View.GONE); // shown until the answer is read
        // The empty answer "[]" turns on the sponsored notice, while the two followed rows keep
        // the followed notice gone.
        assertEquals(View.VISIBLE, sponsored.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, followed.findViewById(R.id.no_data_layout).getVisibility());
    }
}
