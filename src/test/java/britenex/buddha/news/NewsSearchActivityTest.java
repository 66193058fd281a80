package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.db.SearchHistoryNewsDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.news.activity.NewsSearchActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * News search: hot keywords from the server, a typed keyword searched and kept in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {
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
    public void searchSendsTheKeywordShowsResultsAndKeepsHistory() {
        server.answer("News.ListHotKeyWords", "{\"Rows\":[{\"KeyWords\":\"禅修\"}]}");
        server.answer("News.Search", "{\"Rows\":[{\"Id\":3,\"Title\":\"莲花开处\"},{\"Id\":4,\"Title\":\"莲池夜话\"}]}");

        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        View hotList = activity.findViewById(R.id.news_hot_search);
        waitFor(() -> hotList.getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("莲花");
        activity.findViewById(R.id.search_btn).performClick();

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.result_recyclerview);
        waitFor(() -> !server.calls("News.Search").isEmpty() && results.getAdapter().getItemCount() >= 2);
        StandInServer.Call call = server.calls("News.Search").get(0);
        assertEquals("莲花", call.params.get(0).getAsString());
        assertEquals(1, call.params.get(1).getAsInt());

        List<SearchHistoryNewsBean> history = new SearchHistoryNewsDao(activity).getAll();
        assertEquals("莲花", history.get(0).getKeyWords());
    }

    @Test
    public void emptySearchUsesTheDefaultKeyword() {
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();

        activity.findViewById(R.id.search_btn).performClick();

        String hint = activity.getString(R.string.search_news_default_hint);
        assertEquals(hint, ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        waitFor(() -> server.calls("News.Search").stream().anyMatch(c -> hint.equals(c.params.get(0).getAsString())));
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
