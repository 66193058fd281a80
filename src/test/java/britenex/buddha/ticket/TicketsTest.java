package britenex.buddha.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.prize.MyRaffleTicketActivity;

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
 * Flower tickets and raffle tickets: each page asks for its own status, and the listed tickets
 * are shown on it.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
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
    public void flowerTicketsOpenOnTheUsablePage() {
        server.answer("UserCapital.ListMyGiveMoneyLog", "[{\"Id\":1,\"AvailableMoney\":500,\"TotalMoney\":500,\"Status\":1,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},{\"Id\":2,\"AvailableMoney\":100,\"TotalMoney\":300,\"Status\":1,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"}]");
        FlowerTickerActivity activity = Robolectric.buildActivity(FlowerTickerActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        waitFor(() -> server.calls("UserCapital.ListMyGiveMoneyLog").size() >= 4);
        List<Integer> statuses = new ArrayList<>();
        for (StandInServer.Call call : server.calls("UserCapital.ListMyGiveMoneyLog")) {
            statuses.add(call.params.get(0).getAsInt());
        }
        assertTrue(statuses.containsAll(List.of(0, 1, 2, 3)));
        waitFor(() -> lists(pager).stream().allMatch(list -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void raffleTicketsAreListedByKind() {
        server.answer("Prize.ListMyTicket", "[{\"Id\":3,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},{\"Id\":4,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"},{\"Id\":5,\"CreateTime\":\"2026-12-01 10:00:00\",\"ExpireTime\":\"2099-12-31 23:59:59\"}]");
        MyRaffleTicketActivity activity = Robolectric.buildActivity(MyRaffleTicketActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        waitFor(() -> server.calls("Prize.ListMyTicket").size() >= 3);
        waitFor(() -> !lists(pager).isEmpty() && lists(pager).stream().allMatch(list -> list.getAdapter().getItemCount() == 3));
        List<Integer> kinds = new ArrayList<>();
        for (StandInServer.Call call : server.calls("Prize.ListMyTicket")) {
            kinds.add(call.params.get(0).getAsInt());
        }
        assertTrue(kinds.containsAll(List.of(0, 1, 2)));
    }

    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> found = new ArrayList<>();
        if (root instanceof RecyclerView) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
