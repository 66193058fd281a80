/*
 * Checks the paged list of blessing-fruit exchanges against a StandInServer answering
 * PeifuV2.ListPeifuExchangeLog. The first page is requested as page 1 with size 15, and each row
 * joins item name and count, fruit cost and time. pullUp scrolls to the end and drags upward to
 * load the next page. An empty page 2 must leave the two rows and the hidden no-data layout as
 * they were. pullUp is also used by WestwardActivityTest.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The blessing-fruit exchanges, as the exchange page opens them: pages of 15, the next on pulling
 * up, an empty later page keeping the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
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
    public void exchangesAreListedAndTheNextPageAskedOnPullingUp() {
        // Two records, so the first page is shorter than the page size of 15.
        server.answer("PeifuV2.ListPeifuExchangeLog", "[{\"Id\":1,\"ItemName\":\"念珠\",\"Nums\":2,\"FruitNums\":40,\"CreateTime\":\"2024-05-01 10:20\"},"
                + "{\"Id\":2,\"ItemName\":\"香囊\",\"Nums\":1,\"FruitNums\":10,\"CreateTime\":\"2024-05-02 09:00\"}]");
        ExchangeRecordActivity exchanges = Robolectric.buildActivity(ExchangeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordActivity.class)).setup().get();
        RecyclerView list = exchanges.findViewById(R.id.recycler_view);
        // Rows are filled after the request comes back, so the test waits for both rows.
        Screens.waitFor(() -> list.getChildCount() == 2);
        View beads = list.getChildAt(0);
        // The name row joins ItemName and Nums with an asterisk, so item 念珠 with Nums 2 becomes
        // "念珠*2".
        assertEquals("念珠*2", ((TextView) beads.findViewById(R.id.exchange_name)).getText().toString());
        // Only FruitNums is shown here (40); Nums has no part in the cost text.
        assertEquals("消耗福果：40", ((TextView) beads.findViewById(R.id.exchange_count)).getText().toString());
        assertEquals("时间：2024-05-01 10:20", ((TextView) beads.findViewById(R.id.exchange_time)).getText().toString());
        // With rows present, the no-data layout must stay hidden.
        assertEquals(View.GONE, exchanges.findViewById(R.id.no_data_layout).getVisibility());
        StandInServer.Call first = server.calls("PeifuV2.ListPeifuExchangeLog").get(0);
        // Parameter 0 is the page number, and the first load asks for page 1.
        assertEquals(1, first.params.get(0).getAsInt());
        // Parameter 1 is the page size, 15.
        assertEquals(15, first.params.get(1).getAsInt());

        // An empty page 2 is queued before the pull so that the load-more path gets nothing back.
        server.answer("PeifuV2.ListPeifuExchangeLog", "[]");
        SmartRefreshLayout refresh = exchanges.findViewById(R.id.smart_refresh);
        pullUp(list, refresh);
        // The second call shows the pull reached the server; param 0 then shows it asked for page
        // 2 and not page 1 again.
        Screens.waitFor(() -> server.calls("PeifuV2.ListPeifuExchangeLog").size() == 2);
        assertEquals(2, server.calls("PeifuV2.ListPeifuExchangeLog").get(1).params.get(0).getAsInt());
        // Waiting until the refresh layout is back at None ensures the empty reply has been fully
        // handled before the rows are counted.
        Screens.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, list.getChildCount());
        // An empty later page must not show the no-data layout while earlier rows are still
        // listed.
        assertEquals(View.GONE, exchanges.findViewById(R.id.no_data_layout).getVisibility());
    }

    /**
     * Scrolls the list to its end and pulls up there.
     */
    static void pullUp(RecyclerView list, SmartRefreshLayout refresh) {
        // 10000 pixels is much more than two rows, so the list ends up at its bottom.
        list.scrollBy(0, 10000);
        // Touch down at y 400 and lift at y 100 make a drag of 300 pixels upward, which the
        // refresh layout treats as a pull-up to load more.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0));
    }
}
