package britenex.buddha.book.gcreadbook.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The reader's page turn as ReadActivity drives it: the page on screen and the next page are set,
 * a tap or the programmatic move turns, and the next page is what shows afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageWidgetTest {
    private static final int W = 200;
    private static final int H = 300;

    private FrameLayout layout;
    private PageWidget widget;
    private Bitmap current;
    private Bitmap next;

    @Before
    public void setUp() {
        layout = new FrameLayout(RuntimeEnvironment.getApplication());
        widget = new PageWidget(RuntimeEnvironment.getApplication(), W, H);
        layout.addView(widget);
        layout.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, W, H);
        current = page(Color.RED);
        next = page(Color.BLUE);
    }

    @Test
    public void tapOnTheRightTurnsToTheNextPage() {
        widget.abortAnimation();
        widget.calcCornerXY(180, 250);
        widget.setBitmaps(current, next);
        assertEquals(Color.RED, shownColorAt(100, 150));

        widget.doTouchEvent(event(MotionEvent.ACTION_DOWN, 180));
        widget.doTouchEvent(event(MotionEvent.ACTION_UP, 180));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Color.BLUE, shownColorAt(100, 150));
        assertEquals(Color.BLUE, shownColorAt(5, 5));
    }

    @Test
    public void dragHalfwayShowsBothPages() {
        widget.calcCornerXY(190, 290);
        widget.setBitmaps(current, next);

        widget.doTouchEvent(event(MotionEvent.ACTION_DOWN, 190));
        widget.doTouchEvent(event(MotionEvent.ACTION_MOVE, 100));

        // The page on screen has slid half its width to the left, uncovering the next page.
        assertEquals(Color.RED, shownColorAt(20, 150));
        assertEquals(Color.BLUE, shownColorAt(180, 150));
    }

    @Test
    public void moveWithoutPressTurnsLikeTheReadersAutoTurn() {
        widget.calcCornerXY(W - 10, H - 10);
        widget.setBitmaps(current, next);

        widget.doTouchEvent(event(MotionEvent.ACTION_MOVE, W - 20));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(Color.BLUE, shownColorAt(100, 150));
    }

    private static Bitmap page(int color) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 150, 0);
    }

    private int shownColorAt(int x, int y) {
        Bitmap screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(screen));
        return screen.getPixel(x, y);
    }
}
