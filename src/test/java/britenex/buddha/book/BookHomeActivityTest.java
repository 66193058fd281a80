/*
 * Tests BookHomeActivity against replies from the inherited server. Book.ListAllByType fills the
 * new and recommended grids, and Book.ListDown fills the user's shelf tab. Taps on a book, the
 * rank entry or a shelf book are checked through the next started intent. A pull-to-refresh is
 * checked by the content's vertical offset rising above zero and then returning to zero.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.book.activity.BookHtmlActivity;
import britenex.buddha.book.activity.BookRankActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.view.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The book home as the home page opens it: new and recommended books (six each) in their grids;
 * a book opens its detail, the rank entry opens the ranks, a refresh that finds no new books ends;
 * the user's tab shows the user's shelf.
 */
public class BookHomeActivityTest extends ServerScreenTest {
    /**
     * Two books, reused for both the Rows and the Books field of one reply.
     */
    private static final String BOOKS = "[{\"ScriptureBookId\":12,\"Title\":\"金刚经\",\"Author\":\"鸠摩罗什\"},"
            + "{\"ScriptureBookId\":13,\"Title\":\"心经\",\"Author\":\"玄奘\"}]";

    @Test
    public void showsNewAndRecommendedBooksAndOpensOne() {
        // One reply carries both arrays, so whichever field a grid reads, it gets two books.
        server.answer("Book.ListAllByType", "{\"Rows\":" + BOOKS + ",\"Books\":" + BOOKS + "}");
        BookHomeActivity activity = Robolectric.buildActivity(BookHomeActivity.class).setup().get();
        RecyclerView newBooks = (RecyclerView) activity.findViewById(R.id.recycler_view);
        RecyclerView recommended = (RecyclerView) activity.findViewById(R.id.head_recycleview);
        // Child counts are used rather than adapter counts, so the rows are laid out before
        // getChildAt reads them.
        waitFor(() -> newBooks.getChildCount() == 2 && recommended.getChildCount() == 2);

        // Both lists are requested, differing only in the first parameter, 0 or 1, with 1 and 6
        // following in each.
        assertTrue(server.calls("Book.ListAllByType").stream().anyMatch(c -> c.params.toString().equals("[0,1,6]")));
        assertTrue(server.calls("Book.ListAllByType").stream().anyMatch(c -> c.params.toString().equals("[1,1,6]")));
        assertEquals("心经", ((TextView) newBooks.getChildAt(1).findViewById(R.id.book_name)).getText().toString());

        click(newBooks.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped BookBean; row 1 is 心经, id 13.
        assertEquals(13, ((BookBean) detail.getSerializableExtra("book_bean")).getScriptureBookId());

        click(activity.findViewById(R.id.head_book_rank));
        assertEquals(BookRankActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshThatFindsNoNewBooksEnds() {
        // Empty arrays make the empty layout appear and leave a refresh nothing new to show.
        server.answer("Book.ListAllByType", "{\"Rows\":[],\"Books\":[]}");
        BookHomeActivity activity = Robolectric.buildActivity(BookHomeActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        PullToRefreshLayout refresh = (PullToRefreshLayout) activity.findViewById(R.id.life_refresh_view);
        View content = refresh.getChildAt(0);
        // Counts the calls made so far, so the later wait only counts requests the refresh made.
        int sent = server.calls("Book.ListAllByType").size();

        // autoRefresh pulls the content down at once, which the positive translation confirms.
        refresh.autoRefresh();
        assertTrue(content.getTranslationY() > 0);

        // Two more ListAllByType calls, as many as the first load made, followed by the content
        // coming back to rest, show that the refresh reloaded and then ended.
        waitFor(() -> server.calls("Book.ListAllByType").size() >= sent + 2 && content.getTranslationY() == 0);
    }

    @Test
    public void myTabShowsTheShelfOfTheUserAndOpensABook() {
        // The shelf tab needs a user before it requests Book.ListDown.
        MainApplication.userInfo = new UserInfo();
        server.answer("Book.ListDown", "{\"Rows\":[{\"ScriptureBookId\":21,\"Title\":\"楞严经\",\"TypeId\":200,"
                + "\"Url\":\"http://127.0.0.1/lyj.html\"}]}");
        BookHomeActivity activity = Robolectric.buildActivity(BookHomeActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The whole window is searched because the shelf list sits in the pager's second page, not
        // in the activity's own views.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "楞严经") != null);
        // The shelf request sends two parameters, 1 and 15.
        assertEquals("[1,15]", lastCall("Book.ListDown").params.toString());

        // A shelf book with a Url opens as a web page rather than the detail screen, with that Url
        // as the "url" extra.
        click(Views.rowWithText(root, "楞严经"));
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookHtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("http://127.0.0.1/lyj.html", html.getStringExtra("url"));
    }
}
