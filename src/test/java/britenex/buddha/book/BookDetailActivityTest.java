/*
 * Tests BookDetailActivity built from a BookBean passed as the "book_bean" extra, using the
 * server, click, waitFor and lastCall helpers inherited from ServerScreenTest. It checks the
 * fields shown, that adding to the shelf without a user leads to LoginActivity without any server
 * call, and that with a user the add call carries the book's id and the button switches to its
 * remove text.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The book detail page as the book lists open it (extra "book_bean").
 */
public class BookDetailActivityTest extends ServerScreenTest {
    /**
     * Each call builds a new activity with the same book; id 12 is what the shelf call must carry.
     */
    private static BookDetailActivity open() {
        BookBean book = new BookBean();
        book.setScriptureBookId(12);
        book.setTitle("金刚经");
        book.setAuthor("鸠摩罗什");
        book.setDescription("如是我闻");
        book.setTotalRead(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("book_bean", book);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBookItWasHanded() {
        BookDetailActivity activity = open();

        assertEquals("金刚经", ((TextView) activity.findViewById(R.id.book_detail_title)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.book_detail_author)).getText().toString().contains("鸠摩罗什"));
        assertEquals("如是我闻", ((TextView) activity.findViewById(R.id.book_detail_description)).getText().toString());
        assertEquals(activity.getString(R.string.book_add_store),
                ((TextView) activity.findViewById(R.id.book_detail_store)).getText().toString());
    }

    @Test
    public void addingToTheShelfNeedsALogin() {
        BookDetailActivity activity = open();
        // The count is taken before the click, so the check below holds however many calls were
        // already recorded.
        int sent = server.calls("Book.AddToBookShelf").size();

        click(activity.findViewById(R.id.book_detail_store));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sent, server.calls("Book.AddToBookShelf").size());
    }

    @Test
    public void addingToTheShelfSendsTheBookAndFlipsTheButton() {
        // A bare UserInfo makes the shelf button send its request instead of asking for a login.
        MainApplication.userInfo = new UserInfo();
        server.answer("Book.AddToBookShelf", "1");
        BookDetailActivity activity = open();
        TextView store = (TextView) activity.findViewById(R.id.book_detail_store);

        click(store);

        // The button text changes only after the reply arrives, so the test polls for it.
        waitFor(() -> activity.getString(R.string.book_remove_store).equals(store.getText().toString()));
        assertEquals(12, lastCall("Book.AddToBookShelf").params.get(0).getAsInt());
    }
}
