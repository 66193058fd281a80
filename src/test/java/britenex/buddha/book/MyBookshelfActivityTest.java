/*
 * Exercises the bookshelf list and its edit screen against the test server. Every test starts from
 * the same two-book reply registered in answerShelf and waits in books until both rows are laid
 * out. pullUp stands in for a person asking for more: it fakes a drag and waits for the request
 * and the screen's listDown work to end. Assertions compare the parameters of the last recorded
 * server call, so each check reads the call that the step just before it caused.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.MyBookshelfActivity;
import britenex.buddha.book.activity.MyBookshelfEditActivity;
import britenex.buddha.entity.BookBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The bookshelf as the user center opens it: the books on it, a book opens its detail, a failed
 * load-more asks for its page again; the edit screen loads further pages, removes the books marked,
 * and refuses a removal with none marked.
 */
public class MyBookshelfActivityTest extends ServerScreenTest {
    /**
     * Runs before every test, so each screen's first Book.ListDown returns these two books; a test
     * can replace the reply later, as the failure test does with server.error.
     */
    @Before
    public void answerShelf() {
        server.answer("Book.ListDown", "{\"Rows\":[{\"ScriptureBookId\":12,\"Title\":\"金刚经\"},"
                + "{\"ScriptureBookId\":13,\"Title\":\"心经\"}]}");
    }

    /**
     * Waits until both shelf rows are children of the list; with fewer, getChildAt(1) in the tests
     * would return null.
     */
    private static RecyclerView books(android.app.Activity activity) {
        RecyclerView books = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> books.getChildCount() == 2);
        return books;
    }

    /**
     * Pulls the list up past its last book, as a person asks for more, and lets the request and
     * the load-more end.
     */
    private static void pullUp(android.app.Activity activity) {
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        // Scrolls far beyond the end first, so the drag below starts with the last book in view.
        activity.findViewById(R.id.recycler_view).scrollBy(0, 100000);
        // Counts earlier requests, so the wait below can tell a new one from those sent before the
        // pull.
        int sent = server.calls("Book.ListDown").size();
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // A down at y 400, a move to y 100 and an up there: a 300-pixel upward drag along the
        // layout's middle.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 100, 0));
        // Both parts are needed: a new request was sent and the screen's listDown work has ended,
        // as Screens.ended reports.
        waitFor(() -> server.calls("Book.ListDown").size() > sent && Screens.ended(activity, "listDown"));
        // Gives posted finishing work a second of looper time; the state check then confirms the
        // load-more is over, so the next pull starts from idle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void aFailedLoadMoreAsksForThePageAgain() {
        MyBookshelfActivity activity = Robolectric.buildActivity(MyBookshelfActivity.class).setup().get();
        books(activity);
        // From here every Book.ListDown fails with this message.
        server.error("Book.ListDown", "网络异常");
        pullUp(activity);
        // The load-more after the first page was sent with [2,20].
        assertEquals("[2,20]", lastCall("Book.ListDown").params.toString());

        // A second pull after the failure sends the same [2,20], so the failed page was not
        // counted as loaded.
        pullUp(activity);
        assertEquals("[2,20]", lastCall("Book.ListDown").params.toString());
    }

    @Test
    public void theEditScreenLoadsTheNextPage() {
        MyBookshelfEditActivity activity = Robolectric.buildActivity(MyBookshelfEditActivity.class).setup().get();
        books(activity);

        pullUp(activity);

        assertEquals("[2,20]", lastCall("Book.ListDown").params.toString());
    }

    @Test
    public void showsTheShelfAndOpensABook() {
        MyBookshelfActivity activity = Robolectric.buildActivity(MyBookshelfActivity.class).setup().get();
        RecyclerView books = books(activity);

        assertEquals("心经", ((TextView) books.getChildAt(1).findViewById(R.id.book_name)).getText().toString());
        // The title must sit inside the row's layout view, the view the click below goes to.
        assertNotNull(Views.withText(books.getChildAt(1).findViewById(R.id.layout), "心经"));
        click(books.getChildAt(1).findViewById(R.id.layout));
        // getNextStartedActivity takes the intent out of the recorded queue, so this is the one
        // started by the click.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, ((BookBean) detail.getSerializableExtra("book_bean")).getScriptureBookId());
    }

    @Test
    public void removesTheMarkedBooks() {
        server.answer("Book.RemoveFromBookShelf", "true");
        MyBookshelfEditActivity activity = Robolectric.buildActivity(MyBookshelfEditActivity.class).setup().get();
        // A click on a row in the edit screen marks that book; row 1 is the book with id 13.
        click(books(activity).getChildAt(1).findViewById(R.id.layout));

        click(activity.findViewById(R.id.remove_sheet));
        // The confirm dialog has no view ids, so its button is found by the remove string's text.
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.remove)));

        // The screen finishing is the sign that the removal reply has been handled.
        waitFor(activity::isFinishing);
        // The marked id is sent as a string in the first parameter.
        assertEquals("13", lastCall("Book.RemoveFromBookShelf").params.get(0).getAsString());
        assertEquals("成功移出选中的经书", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingNothingIsRefused() {
        MyBookshelfEditActivity activity = Robolectric.buildActivity(MyBookshelfEditActivity.class).setup().get();
        books(activity);
        // Counts earlier removals, so the check below can show that none was sent.
        int sent = server.calls("Book.RemoveFromBookShelf").size();

        click(activity.findViewById(R.id.remove_sheet));

        assertEquals("请选择需要移出的经书", ShadowToast.getTextOfLatestToast());
        // With nothing marked no request goes out and the screen stays open, only the toast
        // appears.
        assertEquals(sent, server.calls("Book.RemoveFromBookShelf").size());
        assertTrue(!activity.isFinishing());
    }
}
