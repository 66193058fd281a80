/*
 * Opens the tag screen with a tag in its extra. It checks that the tag and 1 go to News.ListByTag,
 * and that both answered rows render in order.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.news.activity.NewsTagActivity;

import buddha.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A tag's news as the news home opens it (extra "news_tag"): the news under that tag.
 */
public class NewsTagActivityTest extends ServerScreenTest {
    @Test
    public void listsTheNewsOfTheTag() {
        server.answer("News.ListByTag", "{\"Rows\":[{\"Id\":21,\"Title\":\"浴佛节法会\",\"PubTime\":\"2026-05-01 08:00:00\"},"
                + "{\"Id\":22,\"Title\":\"浴佛节义工招募\",\"PubTime\":\"2026-05-02 08:00:00\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTagActivity.class).putExtra("news_tag", "浴佛节");
        NewsTagActivity activity = Robolectric.buildActivity(NewsTagActivity.class, intent).setup().get();
        RecyclerView news = (RecyclerView) activity.findViewById(R.id.recycler);
        // Two rendered children means both answered rows are bound, so the request has already
        // been made.
        waitFor(() -> news.getChildCount() == 2);

        StandInServer.Call call = lastCall("News.ListByTag");
        assertEquals("浴佛节", call.params.get(0).getAsString());
        assertEquals(1, call.params.get(1).getAsInt());
        // The second child holds the answer's second row, so display order follows the answer's
        // order.
        assertEquals("浴佛节义工招募", ((TextView) news.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
