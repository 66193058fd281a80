package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import britenex.buddha.R;
import britenex.buddha.book.activity.BookHtmlActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.login.activity.LoginActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A book read as a web page (as BookJumpUtils opens it, extras "url" and "bookBean"): the page
 * loads, the book is kept as read lately, and adding it to the shelf asks for a login first.
 */
public class BookHtmlActivityTest extends ServerScreenTest {
    @Test
    public void loadsThePageKeepsTheBookAsReadAndAsksForLoginToShelveIt() {
        BookDao dao = new BookDao(RuntimeEnvironment.getApplication());
        // Clearing type 200 first makes the count below depend only on this open.
        dao.deleteByType(200);
        BookBean book = new BookBean();
        book.setScriptureBookId(31);
        book.setTitle("坛经");
        String url = "http://127.0.0.1/books/31.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookHtmlActivity.class)
                .putExtra("url", url).putExtra("bookBean", book);
        BookHtmlActivity activity = Robolectric.buildActivity(BookHtmlActivity.class, intent).setup().get();

        // The Tencent WebView wraps a platform view; the loaded URL is read from that inner view's
        // shadow.
        assertEquals(url, shadowOf(((WebView) activity.findViewById(R.id.book_html)).getView()).getLastLoadedUrl());
        // Opening the page saves the book under type 200, the read-lately list.
        assertEquals(1, dao.countByType(200));
        assertEquals("坛经", dao.findByType(200).get(0).getTitle());

        // No user is signed in, so shelving opens login.
        click(activity.findViewById(R.id.book_title_img1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
