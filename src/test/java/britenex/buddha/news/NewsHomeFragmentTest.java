package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.news.activity.NewsSearchActivity;
import britenex.buddha.news.fragment.NewsHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The news tab (MainActivity shows it only in another package's build, so a plain host shows it):
 * its first column loads that column's news, and the search button opens the news search.
 */
public class NewsHomeFragmentTest extends ServerScreenTest {
    @Test
    public void theFirstColumnShowsItsNewsAndSearchOpens() {
        server.answer("News.ListByType", "{\"Rows\":[{\"Id\":21,\"NewsTypeId\":1,\"Title\":\"浴佛节法会\",\"PubTime\":\"2026-05-01 08:00:00\"}]}");
        // Added while the host is made, as MainActivity adds its tabs.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = controller.get();
        NewsHomeFragment news = new NewsHomeFragment();
        // Added after create() but before start(), so the fragment goes through the host's start
        // and resume instead of joining a screen already running.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news, "news").commit();
        // visible() attaches the window, so the list lays out rows that can be found and clicked.
        controller.start().resume().visible();
        View root = news.getView();
        waitFor(() -> Views.withText(root, "浴佛节法会") != null);
        // Other columns may load too. At least one call must be for column 1.
        assertTrue(server.calls("News.ListByType").stream().anyMatch(c -> c.params.get(0).getAsInt() == 1));
        View row = Views.rowWithText(root, "浴佛节法会");
        // The row must show whole inside the list.
        assertTrue("the first news shows whole", Views.wholeInList(row));
        click(row.findViewById(R.id.ll_bg));
        assertEquals(21, shadowOf(host).getNextStartedActivity().getIntExtra("sanskritSoundTypeId1", 0));

        // The search button lives in the fragment's own view, not the host's.
        click(root.findViewById(R.id.new_search_btn));
        assertEquals(NewsSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
