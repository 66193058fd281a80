/*
 * Drives the news home screen against the server inherited from ServerScreenTest. A canned
 * News.ListByType answer feeds the first column, and the test waits for its title to appear. It
 * then checks the request that was sent, how the first row is laid out, and which intent an
 * article click starts.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.news.activity.NewsHomeActivity;

import buddha.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The news home as the home page opens it: the first column's tab loads its news page and an
 * article opens its detail.
 */
public class NewsHomeActivityTest extends ServerScreenTest {
    @Test
    public void theFirstColumnShowsItsNewsAndOpensOne() {
        server.answer("News.ListByType", "{\"Rows\":["
                + "{\"Id\":21,\"NewsTypeId\":1,\"Title\":\"浴佛节法会\",\"PubTime\":\"2026-05-01 08:00:00\"},"
                + "{\"Id\":22,\"NewsTypeId\":1,\"Title\":\"禅七圆满\",\"PubTime\":\"2026-05-02 08:00:00\"}]}");
        NewsHomeActivity activity = Robolectric.buildActivity(NewsHomeActivity.class).setup().get();
        RecyclerView news = (RecyclerView) activity.findViewById(R.id.recycler);
        // Loading is asynchronous, so the test waits for the title before it inspects calls or
        // rows.
        waitFor(() -> Views.withText(news, "浴佛节法会") != null);

        // Picks the request for column 1 by its first param; if no such call was made, first stays
        // null and the next line throws.
        StandInServer.Call first = server.calls("News.ListByType").stream()
                .filter(c -> c.params.get(0).getAsInt() == 1).findFirst().orElse(null);
        assertEquals("first page of column 1", 1, first.params.get(1).getAsInt());
        View row = Views.rowWithText(news, "浴佛节法会");
        assertTrue("the first news shows whole", Views.wholeInList(row));

        click(row.findViewById(R.id.ll_bg));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        // The detail receives the clicked news Id, 21, under this extra.
        assertEquals(21, detail.getIntExtra("sanskritSoundTypeId1", 0));
    }
}
