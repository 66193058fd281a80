/*
 * Tests a NineLuckPan view on its own, with nine blank bitmaps and a 300-pixel width. Touches are
 * fed straight to the view, and two counters record its click and animation-end callbacks. The
 * test checks that only a centre press asks for a draw and that a press during a run is ignored.
 * It also checks that after the set slot is run to, the pan stops there and reports the end once.
 */
package britenex.buddha.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import britenex.buddha.prize.view.NineLuckPan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The prize pan: a press on its centre asks for a draw, a press on a prize does not; a run stops
 * on the won slot and then says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NineLuckPanTest {

    @Test
    public void aDrawStopsOnTheWonSlot() {
        NineLuckPan pan = new NineLuckPan(RuntimeEnvironment.getApplication());
        List<Bitmap> images = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Nine 10 by 10 bitmaps give the pan one image for each of its nine slots.
            images.add(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        }
        pan.setmImgs(images);
        // Width is fixed at 300 and height left unspecified; the check below shows the pan sizes
        // itself square, 300 high.
        pan.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pan.layout(0, 0, 300, 300);
        assertEquals(300, pan.getMeasuredHeight());

        // Single-element arrays act as counters the listener lambdas can change, since lambdas
        // only capture effectively final locals.
        final int[] asked = {0};
        final int[] ended = {0};
        pan.setOnClickLuckPanListener(() -> asked[0]++);
        pan.setOnLuckPanAnimEndListener(() -> ended[0]++);
        // With a 300-pixel square split in thirds, (20,20) falls in the top-left cell and
        // (150,150) in the centre.
        press(pan, 20, 20);
        assertEquals("a prize cell is no button", 0, asked[0]);
        press(pan, 150, 150);
        assertEquals(1, asked[0]);

        // The won slot is set before the run starts, so the run knows where to stop.
        pan.setmLuckNum(5);
        pan.startAnim();
        assertTrue(pan.isRunning());
        press(pan, 150, 150);
        assertEquals("no new draw while running", 1, asked[0]);
        // Advances the main looper's clock five seconds, running every animation step posted
        // within that time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(pan.isRunning());
        assertEquals(5, pan.getCurrentSlot());
        // The end listener fires once for one run.
        assertEquals(1, ended[0]);
    }

    /**
     * Sends a down, then an up 10 ms later at the same point, straight to the view, which is
     * enough for the pan to see a press.
     */
    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
