/*
 * Shows the prize record screen against a StandInServer that answers with a prize catalogue and
 * two prize logs. The logs name their prize only by PrizeId. The test checks the parameters of the
 * log request and the row order. It also checks that each row shows the catalogue title matched by
 * PrizeId and the date part of CreateTime.
 */
package britenex.buddha.prize;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The prize record: the user's first page of prizes is shown, each named by the gift it won, with
 * the day it was drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrizeRecordTest {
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
    public void theWonPrizesAreShownByTheirGiftsNames() {
        server.answer("Prize.ListPrizeInfo", "[{\"Id\":1,\"Title\":\"念珠\"},{\"Id\":2,\"Title\":\"香炉\"}]");
        // The logs point at prize 2, then prize 1, so the rows must read 香炉 then 念珠; titles come
        // from matching Ids, not catalogue order.
        server.answer("Prize.ListMyPrizeLog", "[{\"PrizeId\":2,\"CreateTime\":\"2026-11-30 08:00:00\",\"LotteryTicketId\":5},"
                + "{\"PrizeId\":1,\"CreateTime\":\"2026-12-01 09:00:00\",\"LotteryTicketId\":6}]");
        MyPrizeRecord activity = Robolectric.buildActivity(MyPrizeRecord.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The request's parameters print as a JSON array, here 0 then 10.
        assertEquals("[0,10]", server.calls("Prize.ListMyPrizeLog").get(0).params.toString());
        // Measuring UNSPECIFIED and laying out at 1080 by 1920 builds the rows, so getChildAt
        // finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("香炉", ((TextView) list.getChildAt(0).findViewById(R.id.good)).getText().toString());
        // "2026-11-30 08:00:00" is shown as its day alone, "2026-11-30".
        assertEquals("2026-11-30", ((TextView) list.getChildAt(0).findViewById(R.id.prize_time)).getText().toString());
        assertEquals("念珠", ((TextView) list.getChildAt(1).findViewById(R.id.good)).getText().toString());
    }

}
