/*
 * Checks the older reader with a 400-line file and the shared preferences file named config, which
 * is cleared before each test so no earlier position or size leaks in. Taps go to the page view;
 * the settings buttons live in popup windows, so inPopups searches every window root for a shown
 * view with the id. After pausing, the test reads the stored begin position under the book's key
 * and the stored content text size.
 */
package britenex.buddha.book.gcreadbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.gcreadbook.activity.ReadOldActivity;
import britenex.buddha.utils.PathUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The older reader (extras "bookpath", "bookname", "bookId"): a tap on the right turns the page,
 * one in the middle opens the menus, whose settings panel leaves the place read and makes the text
 * larger; the place read and the text size are kept when the reader leaves the screen.
 */
public class ReadOldActivityTest extends ServerScreenTest {
    private static final int BOOK_ID = 14;
    private String bookPath;

    @Before
    public void writeBook() throws Exception {
        bookPath = PathUtil.getBookDir() + "old.txt";
        new File(bookPath).getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            text.append("如是我闻，一时佛在舍卫国祇树给孤独园，与大比丘众千二百五十人俱。\n");
        }
        try (FileOutputStream out = new FileOutputStream(bookPath)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        // commit writes the cleared file before the reader reads it.
        config().edit().clear().commit();
    }

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static void tap(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * The view of the id in the windows shown on top of the screen (the reader's popups).
     */
    private static View inPopups(int id) {
        // Walks every window root the window manager knows, the activity's and each popup's; only
        // a shown view counts, so a hidden copy of the id is skipped.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void turnsPagesAndEnlargesTheTextAndKeepsBoth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOldActivity.class)
                .putExtra("bookpath", bookPath).putExtra("bookname", "金刚经").putExtra("bookId", BOOK_ID);
        ActivityController<ReadOldActivity> reader = Robolectric.buildActivity(ReadOldActivity.class, intent).setup();
        ViewGroup layout = (ViewGroup) reader.get().findViewById(R.id.readlayout);
        View page = layout.getChildAt(layout.getChildCount() - 1);
        int w = page.getWidth();
        int h = page.getHeight();

        tap(page, w * 0.9f, h * 0.9f);
        tap(page, w * 0.9f, h * 0.9f);
        // The centre tap opens the menus; pop_book_shezhi then shows the settings panel with the
        // size buttons.
        tap(page, w * 0.5f, h * 0.5f);
        click(inPopups(R.id.pop_book_shezhi));
        // Two presses of the size-plus button; the stored size checked below must then be 70.
        click(inPopups(R.id.pop_size_plus));
        click(inPopups(R.id.pop_size_plus));
        reader.pause();

        // The key is the book id followed by begin, here 14begin.
        int begin = config().getInt(BOOK_ID + "begin", 0);
        assertTrue("turned forward", begin > 0);
        // Two forward pages stay under a quarter of the file's length in bytes, so a larger
        // position would show the size change had moved the place read.
        assertTrue("still near the start: " + begin, begin < new File(bookPath).length() / 4);
        assertEquals(70, config().getInt("fontSizeContent", 0));
    }
}
