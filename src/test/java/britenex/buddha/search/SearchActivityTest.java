/*
 * Drives the search screen against StandInServer, which the class starts once and stops after both
 * tests, so recorded calls and canned answers carry over from one test to the other. The first
 * test feeds hot words and one search answer, types a query, and checks the hot list, the sent
 * parameter, the result group and the history list. The second checks that an empty query is
 * refused without any request and that an empty answer shows the no-data panel. Answers arrive off
 * the main thread, so every check on loaded data goes through Screens.waitFor.
 */
package britenex.buddha.search;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The search screen as the home tab's search box opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Shared by both tests, and its call log is never cleared, so request counts have to be read
     * against a baseline.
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
    public void showsHotWordsAndTheTypedSearchsGroups() {
        server.answer("Search.ListHotKeyWords", "[{\"KeyWords\":\"心经\"},{\"KeyWords\":\"放生\"}]");
        // The answer has two keys, yet one group is expected below, so only the "11" entry is
        // expected to become a row.
        server.answer("Search.SearchAll", "{\"11\":[{\"Id\":3,\"Title\":\"般若心经\",\"LogoUrl\":\"\",\"TotalClick\":9}],\"99\":[{\"Id\":1}]}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) activity.findViewById(R.id.hot_search_recycler_view);
        // The hot list fills only after the answer arrives, so the test waits for both words
        // before reading the first row.
        waitFor(() -> hot.getAdapter().getItemCount() == 2);
        assertEquals("心经", ((TextView) hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.key_words)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_text)).setText("心经");
        Screens.click(activity.findViewById(R.id.search));

        RecyclerView groups = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        // The typed text travels as the first parameter of the search call.
        assertEquals("心经", server.calls("Search.SearchAll").get(0).params.get(0).getAsString());
        assertEquals("经书", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_name)).getText().toString());
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.history_search_recycler_view);
        // History is read again explicitly, so the query just searched shows up as its one entry.
        activity.refreshHistory();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void noResultShowsTheEmptyViewAndAnEmptyQueryIsRefused() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Baseline count, because the first test may already have sent a search to the shared
        // server.
        int sent = server.calls("Search.SearchAll").size();

        Screens.click(activity.findViewById(R.id.search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Pending posts run first, so a request posted late would still appear in the count.
        ShadowLooper.idleMainLooper();
        assertEquals(sent, server.calls("Search.SearchAll").size());

        // An empty object carries no groups at all.
        server.answer("Search.SearchAll", "{}");
        ((EditText) activity.findViewById(R.id.edit_text)).setText("无此内容");
        Screens.click(activity.findViewById(R.id.search));
        waitFor(() -> activity.findViewById(R.id.recycler_view).getVisibility() == View.GONE); // shown until the answer is read
        assertEquals(sent + 1, server.calls("Search.SearchAll").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
