package britenex.buddha.ticket;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.ticket.fragment.AllFlowerTickerFragment;
import britenex.buddha.ticket.fragment.OverdueFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsableFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsedFlowerTickerFragment;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Flower tickets: the screen opens on the usable page; each of the four pages (all, usable, used,
 * overdue) asks for its own status and shows the listed tickets with their value, and a usable
 * ticket that ends within seven days is marked as ending soon.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    /**
     * Shared by the whole class: started before the first test and stopped after the last.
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
    public void eachFlowerTicketPageAsksForItsStatusAndShowsTheTickets() {
        // A moment three days ahead (3 × 24 × 60 × 60 × 1000 = 259,200,000 ms), written in the
        // same pattern as the canned times, so ticket 2 falls in the ending-soon window and ticket
        // 1, ending in 2099, does not.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000));
        // Both tickets have status 1, so any difference in their status labels comes only from the
        // end times.
        server.answer("UserCapital.ListMyGiveMoneyLog", "[{\"Id\":1,\"AvailableMoney\":500,\"TotalMoney\":500,\"Status\":1,"
                + "\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},{\"Id\":2,\"AvailableMoney\":100,"
                + "\"TotalMoney\":300,\"Status\":1,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"" + soon + "\"}]");
        FlowerTickerActivity activity = Robolectric.buildActivity(FlowerTickerActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Index 1 is the usable page in the page order checked below.
        assertEquals(1, pager.getCurrentItem());
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        Class<?>[] kinds = {AllFlowerTickerFragment.class, UsableFlowerTickerFragment.class,
                UsedFlowerTickerFragment.class, OverdueFlowerTickerFragment.class};
        assertEquals(kinds.length, pages.getCount());
        for (int i = 0; i < kinds.length; i++) {
            Fragment page = pages.getItem(i);
            assertEquals(kinds[i], page.getClass());
            RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
            // Each page loads its tickets asynchronously, so the test waits until both canned rows
            // are in its adapter.
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // A RecyclerView creates its row views only when it is laid out, so it is measured and
            // laid out on a phone-sized frame before rows are read by child index.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Every page gets the same answer, so row 0, with both amounts at 500, has to read 5券
            // on all four pages.
            assertEquals("香花券：5券", text(list, 0, R.id.give_money));
            assertEquals("可使用", text(list, 0, R.id.status));
            assertEquals("即将过期", text(list, 1, R.id.status));
        }
        List<Integer> statuses = new ArrayList<>();
        // The first parameter of each recorded ticket request is the status that page asked for.
        for (StandInServer.Call call : server.calls("UserCapital.ListMyGiveMoneyLog")) {
            statuses.add(call.params.get(0).getAsInt());
        }
        // containsAll allows repeats and extra values; it only demands that 0, 1, 2 and 3 were
        // each asked for at least once.
        assertTrue(statuses.containsAll(List.of(0, 1, 2, 3)));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

}
