/*
 * Checks the newer reader on a real text file that is written into the book folder before each
 * test. open builds the activity with the same extras for both tests and runs it until it shows;
 * tap sends a down and up pair to the page view and then idles the looper. The first test reads
 * the stored reading position through ReadManager for the book id, each time after pausing the
 * reader. The contents test gives canned server replies for the chapter list and for the chapter
 * itself.
 */
package britenex.buddha.book.gcreadbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.PathUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The reader as BookManage opens it (the book's file under the book folder, extras "book_bean",
 * "bookpath", "bookId"): a tap on the right turns forward, one on the left turns back, and the
 * place read is kept for the book when the reader leaves the screen.
 */
public class ReadActivityTest extends ServerScreenTest {
    /**
     * Used both as the bookId extra and as the key the saved position is read under.
     */
    private static final int BOOK_ID = 12;
    private String bookPath;

    @Before
    public void writeBook() throws Exception {
        // The same file name each time, so each test overwrites the file instead of adding to it.
        bookPath = PathUtil.getBookDir() + "sutra.txt";
        new File(bookPath).getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            text.append("如是我闻，一时佛在舍卫国祇树给孤独园，与大比丘众千二百五十人俱。\n");
        }
        try (FileOutputStream out = new FileOutputStream(bookPath)) {
            // Written as UTF-8; the reader finds this file through the bookpath extra.
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private ActivityController<ReadActivity> open() {
        BookBean book = new BookBean();
        book.setScriptureBookId(BOOK_ID);
        book.setTitle("金刚经");
        // The URL names the local host; the book's text is already on disk at bookPath.
        book.setUrl("http://127.0.0.1/files/sutra.txt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("bookname", book.getTitle())
                .putExtra("book_bean", book)
                .putExtra("bookpath", bookPath)
                .putExtra("bookId", BOOK_ID);
        // setup runs create, start, resume and makes the activity visible, so the page view has a
        // size when open returns.
        return Robolectric.buildActivity(ReadActivity.class, intent).setup();
    }

    private static void tap(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of main looper time let the page turn and anything it posted finish before
        // the next step.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    private int savedBegin(ReadActivity activity) {
        // Reads the begin position ReadManager has stored for BOOK_ID; the test takes a value
        // above 0 as having moved past the start.
        return ReadManager.getInstance(activity).getBeginPosition(activity, BOOK_ID);
    }

    @Test
    public void tapsTurnPagesAndThePlaceReadIsKept() {
        ActivityController<ReadActivity> reader = open();
        ReadActivity activity = reader.get();
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.readlayout);
        // The page view is the layout's last child, drawn above the others, so it receives the
        // taps.
        View page = layout.getChildAt(layout.getChildCount() - 1);
        int w = page.getWidth();
        int h = page.getHeight();

        // 90% of the width and height lands on the right side, which turns forward; two taps turn
        // two pages.
        tap(page, w * 0.9f, h * 0.9f);
        tap(page, w * 0.9f, h * 0.9f);
        // Pausing makes the reader store its place, so every read of the position follows a pause.
        reader.pause();
        int afterTwoPages = savedBegin(activity);
        assertTrue("turned forward", afterTwoPages > 0);

        // Resumed before the next tap, as a person coming back to the screen.
        reader.resume();
        // 10% of the width is the left side; one page back must give a position above 0 and below
        // the two-page mark.
        tap(page, w * 0.1f, h * 0.9f);
        reader.pause();
        int afterOneBack = savedBegin(activity);
        assertTrue("turned back", afterOneBack > 0 && afterOneBack < afterTwoPages);
        reader.destroy();

        // A new reader for the same book; pausing it at once stores the place it opened at, which
        // must equal the last one kept.
        ActivityController<ReadActivity> again = open();
        again.pause();
        assertEquals("reopens where it was left", afterOneBack, savedBegin(again.get()));
    }

    /**
     * The table of contents (menu, then "目录") lists the book's chapters from the server; tapping
     * a chapter's row asks the server for that chapter and opens it in a new reader.
     */
    @Test
    public void tappingAChapterOpensIt() {
        // One child chapter with id 34; the contents dialog is filled from this list.
        server.answer("Book.ListChildBooks", "[{\"ScriptureBookId\":34,\"Title\":\"第二品\"}]");
        server.answer("Book.GetBook", "{\"ScriptureBookId\":34,\"Title\":\"第二品\","
                + "\"Url\":\"http://127.0.0.1/files/sutra.txt\"}");
        ReadActivity activity = open().get();
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.readlayout);
        View page = layout.getChildAt(layout.getChildCount() - 1);
        // A tap in the centre opens the menu popup instead of turning a page.
        tap(page, page.getWidth() * 0.5f, page.getHeight() * 0.5f);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(menu.getContentView().findViewById(R.id.pop_book_read_directory));
        // Waits until the dialog exists and its chapter list has been built.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.directory_recycle) != null);

        Dialog contents = ShadowDialog.getLatestDialog();
        RecyclerView chapters = contents.findViewById(R.id.directory_recycle);
        // Taps the clickable area of the only chapter's row.
        Screens.click(chapters.getChildAt(0).findViewById(R.id.linear));
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The chapter id is sent as a string.
        assertEquals("the chapter is asked for", "34", lastCall("Book.GetBook").params.get(0).getAsString());
        assertTrue("the list closes", !contents.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        // The new reader gets the chapter's id 34 in bookId, not the book's 12.
        assertEquals("the chapter opens", 34, next.getIntExtra("bookId", 0));
    }
}
