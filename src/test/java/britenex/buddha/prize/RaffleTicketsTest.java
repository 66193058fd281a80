/*
 * Opens the raffle ticket screen, whose ViewPager holds four ticket pages in the order of PAGES.
 * The server answers the ticket list with the same three tickets whatever kind is asked. So every
 * page shows three rows, and the labels reveal whether a page labels by each ticket's status or by
 * its own kind. page() turns the pager, idles the looper, checks the fragment class and returns
 * its view. The second test answers an empty list and expects each page to hide its list and show
 * its empty view.
 */
package britenex.buddha.prize;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.prize.fragment.AllTicketFragment;
import britenex.buddha.prize.fragment.AvailableTicketFragment;
import britenex.buddha.prize.fragment.OverdueTicketFragment;
import britenex.buddha.prize.fragment.UseTicketFragment;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Raffle tickets: each of the four pages asks for its own kind; the "all" page labels each ticket
 * by its status, the usable, used and overdue pages label theirs by the page; with no tickets a
 * page shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class RaffleTicketsTest {
    /**
     * Pager order: position i must hold the fragment class at PAGES[i], which page() asserts.
     */
    private static final Class<?>[] PAGES = {AllTicketFragment.class, AvailableTicketFragment.class,
            UseTicketFragment.class, OverdueTicketFragment.class};
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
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
    public void eachPageAsksForItsKindAndLabelsTheTickets() {
        // Statuses 1, 2 and 3 on tickets 3, 4 and 5; the "all" page labels them 可使用, 已使用 and 已过期
        // in that order.
        server.answer("Prize.ListMyTicket", "[{\"Id\":3,\"Status\":1,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},"
                + "{\"Id\":4,\"Status\":2,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},"
                + "{\"Id\":5,\"Status\":3,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2026-12-02 10:00:00\"}]");
        MyRaffleTicketActivity activity = Robolectric.buildActivity(MyRaffleTicketActivity.class).setup().get();
        // Row i holds the expected labels for page i: the first follows each ticket's Status, and
        // every other page repeats its own label on all three rows.
        String[][] labels = {{"可使用", "已使用", "已过期"}, {"可使用", "可使用", "可使用"},
                {"已使用", "已使用", "已使用"}, {"已过期", "已过期", "已过期"}};
        for (int i = 0; i < PAGES.length; i++) {
            RecyclerView list = (RecyclerView) page(activity, i).findViewById(R.id.recycler_view);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            list.measure(0, 0);
            // Laying out at 1080 by 1920 builds the three rows, so getChildAt can reach them.
            list.layout(0, 0, 1080, 1920);
            for (int row = 0; row < 3; row++) {
                assertEquals(labels[i][row], ((TextView) list.getChildAt(row).findViewById(R.id.status)).getText().toString());
            }
            // The first ticket's CreateTime and ExpireTime dates, dotted: "2026-12-01 …" and
            // "2099-12-31 …" give "2026.12.01- 2099.12.31".
            assertEquals("有效期：2026.12.01- 2099.12.31",
                    ((TextView) list.getChildAt(0).findViewById(R.id.expire_time)).getText().toString());
        }
        // The first parameter of every ticket call is gathered, whichever page made it.
        List<Integer> kinds = new ArrayList<>();
        for (StandInServer.Call call : server.calls("Prize.ListMyTicket")) {
            kinds.add(call.params.get(0).getAsInt());
        }
        // Each kind 0 to 3 must have been asked at least once; order and repeats do not matter.
        assertTrue(kinds.containsAll(List.of(0, 1, 2, 3)));
    }

    @Test
    public void withNoTicketsEachPageShowsItsEmptyView() {
        server.answer("Prize.ListMyTicket", "[]");
        MyRaffleTicketActivity activity = Robolectric.buildActivity(MyRaffleTicketActivity.class).setup().get();
        for (int i = 0; i < PAGES.length; i++) {
            View page = page(activity, i);
            // The refresh layout turns GONE once the empty answer is handled, before the empty
            // frame is checked.
            waitFor(() -> page.findViewById(R.id.smart_refresh).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.frame_layout).getVisibility());
        }
    }

    /** Turns the pager to page i and answers its fragment's view. */
    private static View page(MyRaffleTicketActivity activity, int i) {
        // Turning the pager and idling the looper lets the page's fragment build its view before
        // it is read.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        assertEquals(PAGES[i], page.getClass());
        return page.getView();
    }

}
