/*
 * Uses ServerScreenTest for the shared server and its waitFor and click helpers. The test answers
 * Book.ListDown with one book and checks that the book's row carries its title. Tapping the row
 * must start BookHtmlActivity with the book's Url as the "url" extra.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.book.activity.BookHtmlActivity;
import britenex.buddha.gongxiu.activity.GongXiuBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Choosing a scripture for group practice: the books of the shelf are listed, and a book's entry
 * holds its name and opens the book.
 */
public class GongXiuBookActivityTest extends ServerScreenTest {
    @Test
    public void aBooksEntryHoldsItsNameAndOpensTheBook() {
        server.answer("Book.ListDown", "{\"Rows\":[{\"ScriptureBookId\":21,\"Title\":\"楞严经\",\"TypeId\":200,"
                + "\"Url\":\"http://127.0.0.1/lyj.html\"}]}");
        GongXiuBookActivity activity = Robolectric.buildActivity(GongXiuBookActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits until some view shows the title.
        waitFor(() -> Views.withText(root, "楞严经") != null);

        // rowWithText finds the row holding the title. The tappable part is its R.id.layout child,
        // which must itself contain the title.
        View entry = Views.rowWithText(root, "楞严经").findViewById(R.id.layout);
        assertNotNull(Views.withText(entry, "楞严经"));
        click(entry);
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookHtmlActivity.class.getName(), html.getComponent().getClassName());
        // The extra is the answer's Url field, passed on unchanged.
        assertEquals("http://127.0.0.1/lyj.html", html.getStringExtra("url"));
    }
}
