/*
 * Drives each book list screen against replies from the inherited server and checks both the
 * parameters it sent and where a tapped row leads. opensDetailOf is the shared step for lists
 * whose rows open BookDetailActivity: it waits for a title, checks that the title sits inside the
 * row's book_content_layout, taps the row and reads the BookBean from the next intent. The
 * recently read test uses the local BookDao instead of the server, and the related books test
 * hosts its fragment in a plain FragmentActivity.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookHtmlActivity;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.book.activity.BookRankActivity;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.book.activity.BookSearchNewActivity;
import britenex.buddha.book.activity.BookSheetActivity;
import britenex.buddha.book.activity.BookSheetDetailActivity;
import britenex.buddha.book.activity.BookTypeActivity;
import britenex.buddha.book.fragment.BookTypeRelativeFragment;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.view.EmptyTipView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The book lists the book home opens: the new books, the ranks (weekly tab first), the types (recommended
 * first), the book sheets, the books read lately (kept locally, cleared on request), and the books
 * related to a book.
 */
public class BookListsTest extends ServerScreenTest {
    /**
     * A two-book reply in the {"Rows":[...]} shape that these list screens read.
     */
    private static final String BOOKS = "{\"Rows\":[{\"ScriptureBookId\":12,\"Title\":\"金刚经\",\"Author\":\"鸠摩罗什\"},"
            + "{\"ScriptureBookId\":13,\"Title\":\"心经\",\"Author\":\"玄奘\"}]}";

    /**
     * The screens load their rows asynchronously, so the title is waited for before any row is
     * searched or tapped.
     */
    private static void opensDetailOf(Activity activity, String title, int bookId) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, title) != null);
        // Fails if the row found for the title has no book_content_layout holding that title.
        assertNotNull(Views.withText(Views.rowWithText(root, title).findViewById(R.id.book_content_layout), title));
        click(Views.rowWithText(root, title));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bookId, ((BookBean) detail.getSerializableExtra("book_bean")).getScriptureBookId());
    }

    @Test
    public void ranksShowTheWeeklyRankAndOpenABook() {
        server.answer("Book.TopBookList", BOOKS);
        BookRankActivity activity = Robolectric.buildActivity(BookRankActivity.class).setup().get();
        opensDetailOf(activity, "心经", 13);
        assertTrue(server.calls("Book.TopBookList").stream().anyMatch(c -> c.params.get(0).getAsInt() == 1));
    }

    @Test
    public void typesShowTheRecommendedBooksAndOpenSearch() {
        server.answer("Book.ListAllByType", BOOKS);
        BookTypeActivity activity = Robolectric.buildActivity(BookTypeActivity.class).setup().get();
        opensDetailOf(activity, "金刚经", 12);
        assertTrue(server.calls("Book.ListAllByType").stream().anyMatch(c -> c.params.get(0).getAsInt() == 1));

        // On this screen, title_img1 opens the book search.
        click(activity.findViewById(R.id.title_img1));
        assertEquals(BookSearchNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newBooksListTheFirstPageAndOpenABook() {
        server.answer("Book.ListAllByType", BOOKS);
        BookNewsActivity activity = Robolectric.buildActivity(BookNewsActivity.class).setup().get();
        opensDetailOf(activity, "心经", 13);
        // lastCall reads only the latest request; the new books list sends 0, 1 and 15.
        assertEquals("[0,1,15]", lastCall("Book.ListAllByType").params.toString());
    }

    @Test
    public void newBooksSayThereIsNoDataWhenTheServerHasNone() {
        // With no rows, the screen must show the empty tip with the no-data text.
        server.answer("Book.ListAllByType", "{\"Rows\":[]}");
        BookNewsActivity activity = Robolectric.buildActivity(BookNewsActivity.class).setup().get();
        // The test knows the request has finished when the latest dialog has appeared and then
        // closed, and only then reads the empty view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        EmptyTipView empty = (EmptyTipView) activity.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.no_data_tip), empty.getmNoDataTip().getText().toString());
    }

    @Test
    public void sheetsListAndOpenOne() {
        // The sheets carry empty BookList arrays; only their ids and titles are used here.
        server.answer("Book.ListBookSheet", "{\"Rows\":[{\"Id\":7,\"Title\":\"入门书单\",\"BookList\":[]},"
                + "{\"Id\":8,\"Title\":\"禅修书单\",\"BookList\":[]}]}");
        BookSheetActivity activity = Robolectric.buildActivity(BookSheetActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> Views.withText(root, "禅修书单") != null);
        assertEquals(1, lastCall("Book.ListBookSheet").params.get(0).getAsInt());

        click(Views.rowWithText(root, "禅修书单"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSheetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The sheet detail receives the tapped BookSheetBean as "book_sheet_bean".
        assertEquals("禅修书单", ((BookSheetBean) detail.getSerializableExtra("book_sheet_bean")).getTitle());
    }

    @Test
    public void recentlyReadListsTheLocalBooksAndClearsThem() {
        // Books read lately are stored locally under type 200; deleting first keeps rows left by
        // earlier tests from changing the count checked below.
        BookDao dao = new BookDao(org.robolectric.RuntimeEnvironment.getApplication());
        dao.deleteByType(200);
        BookBean book = new BookBean();
        book.setScriptureBookId(21);
        book.setTitle("地藏经");
        // Saves the one book under type 200, which BookRecentlyActivity lists when it opens.
        dao.saveAllWithType(Arrays.asList(book), 200);

        BookRecentlyActivity activity = Robolectric.buildActivity(BookRecentlyActivity.class).setup().get();
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), "地藏经") != null);

        // title_text1 asks to clear the list, and the dialog's button with the submit_create_group
        // text confirms it.
        click(activity.findViewById(R.id.title_text1));
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.submit_create_group)));
        // Confirming empties type 200 in the database and closes the screen.
        assertEquals(0, dao.countByType(200));
        assertTrue(activity.isFinishing());
    }

    /**
     * No screen of this build hosts the related books page, so a plain host shows it.
     */
    @Test
    public void relatedBooksOfATypeListAndOpenABookPage() {
        // One related book with a Url, so a tap on it opens a web page rather than the detail
        // screen.
        server.answer("Book.ListRelationBooks", "{\"Rows\":[{\"ScriptureBookId\":21,\"Title\":\"楞严经\",\"TypeId\":200,"
                + "\"Url\":\"http://127.0.0.1/lyj.html\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance takes the title and the number 3, which the request sends first.
        BookTypeRelativeFragment related = BookTypeRelativeFragment.newInstance("金刚经", 3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, related, "related").commit();
        waitFor(() -> related.getView() != null && Views.withText(related.getView(), "楞严经") != null);
        // The request parameters in order: "金刚经", 3, then 1 and 15.
        assertEquals("[\"金刚经\",3,1,15]", lastCall("Book.ListRelationBooks").params.toString());

        // The related book opens BookHtmlActivity with its Url as the "url" extra.
        click(Views.rowWithText(related.getView(), "楞严经"));
        Intent html = shadowOf(host).getNextStartedActivity();
        assertEquals(BookHtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("http://127.0.0.1/lyj.html", html.getStringExtra("url"));
    }
}
