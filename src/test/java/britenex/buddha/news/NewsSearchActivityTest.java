/*
 * Runs the news search screen against canned hot keywords and search results. The test types a
 * keyword or leaves the field empty, presses search, and then reads back the News.Search request,
 * the result rows and the stored history. Both answers are registered before the activity is
 * built, since the hot list fills without any user action.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.db.SearchHistoryNewsDao;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.news.activity.NewsSearchActivity;

import buddha.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * News search: hot keywords from the server, a typed keyword searched and kept in the history.
 */
public class NewsSearchActivityTest extends ServerScreenTest {
    @Test
    public void searchSendsTheKeywordShowsResultsAndKeepsHistory() {
        server.answer("News.ListHotKeyWords", "{\"Rows\":[{\"KeyWords\":\"禅修\"}]}");
        server.answer("News.Search", "{\"Rows\":[{\"Id\":3,\"Title\":\"莲花开处\",\"PubTime\":\"2026-01-02 08:00:00\"},"
                + "{\"Id\":4,\"Title\":\"莲池夜话\",\"PubTime\":\"2026-01-03 08:00:00\"}]}");

        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        View hotList = activity.findViewById(R.id.news_hot_search);
        // The hot list becoming visible marks that the hot keywords came back.
        waitFor(() -> hotList.getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("莲花");
        click(activity.findViewById(R.id.search_btn));

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.result_recyclerview);
        // Both the request and the two rendered rows must be present, since results arrive after
        // the click.
        waitFor(() -> searchedFor("莲花") != null && results.getChildCount() == 2);
        // The search sends 1 as its second param for this first query.
        assertEquals(1, searchedFor("莲花").params.get(1).getAsInt());
        assertEquals("莲花开处", ((TextView) results.getChildAt(0).findViewById(R.id.news_title)).getText().toString());

        // History is read straight from the database through a new DAO, so this checks what was
        // stored, not what is displayed.
        List<SearchHistoryNewsBean> history = new SearchHistoryNewsDao(activity).getAll();
        assertTrue(history.stream().anyMatch(h -> "莲花".equals(h.getKeyWords())));
    }

    @Test
    public void emptySearchUsesTheDefaultKeyword() {
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();

        click(activity.findViewById(R.id.search_btn));

        String hint = activity.getString(R.string.search_news_default_hint);
        // An empty search field is filled with the default hint text, which is then the keyword
        // that gets searched.
        assertEquals(hint, ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        waitFor(() -> searchedFor(hint) != null);
    }

    /**
     * Finds the first News.Search call whose first param equals the keyword, or returns null while
     * none has been made, which lets waitFor poll it.
     */
    private static StandInServer.Call searchedFor(String keyword) {
        return server.calls("News.Search").stream()
                .filter(c -> keyword.equals(c.params.get(0).getAsString())).findFirst().orElse(null);
    }
}
