/*
 * Drives the book search screen against the shared test server. Canned replies for the hot-keyword
 * list and for a search are registered before the activity is built, so its first load already
 * sees them. The test then taps the first hot keyword and checks the search box, the search
 * request's parameters, the result rows shown and the stored history.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.activity.BookSearchNewActivity;
import britenex.buddha.db.SearchBookHistoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Book search as the book home opens it: the hot keywords from the server; a hot keyword tapped is
 * searched, its books shown and the keyword kept in the history.
 */
public class BookSearchNewActivityTest extends ServerScreenTest {
    @Test
    public void aHotKeywordIsSearchedShownAndKept() {
        // Two keywords come back, so the hot area should end up with exactly two child views; the
        // wait below relies on that count.
        server.answer("Book.ListHotKeyWords", "{\"Rows\":[{\"KeyWords\":\"般若\"},{\"KeyWords\":\"净土\"}]}");
        server.answer("Book.Search", "{\"Rows\":[{\"ScriptureBookId\":13,\"Title\":\"心经\"},"
                + "{\"ScriptureBookId\":14,\"Title\":\"大品般若经\"}],\"Books\":[{\"ScriptureBookId\":13,\"Title\":\"心经\"},"
                + "{\"ScriptureBookId\":14,\"Title\":\"大品般若经\"}]}");
        BookSearchNewActivity activity = Robolectric.buildActivity(BookSearchNewActivity.class).setup().get();
        ViewGroup hot = (ViewGroup) activity.findViewById(R.id.book_hot_search);
        // The keywords arrive from the server off the main thread, so the count is polled rather
        // than read once.
        waitFor(() -> hot.getChildCount() == 2);

        click(hot.getChildAt(0));

        assertEquals("般若", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.result_recyclerview);
        waitFor(() -> results.getChildCount() == 2);
        // The search request carries the tapped keyword as its first parameter and 1 as its
        // second.
        assertEquals("般若", lastCall("Book.Search").params.get(0).getAsString());
        assertEquals(1, lastCall("Book.Search").params.get(1).getAsInt());
        // Row 1 must show the second book of the reply, which checks both the order and the title
        // binding.
        assertEquals("大品般若经", ((TextView) results.getChildAt(1).findViewById(R.id.book_name)).getText().toString());
        // Reads the history through its DAO with the activity as context; any entry holding the
        // tapped keyword passes, so earlier entries with the same keyword do not break the check.
        assertTrue(new SearchBookHistoryDao(activity).getAll().stream().anyMatch(h -> "般若".equals(h.getKeyWords())));
    }
}
