/*
 * Drives the text size slider with synthetic touch events and checks when the chosen size is
 * saved. Moving the slider only resizes the preview. The index is written to
 * switch_text_size_index when back is pressed, and a back press with no change closes at once and
 * leaves 3 in place.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The chat text size setting, as the settings screen opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTextSizeActivityTest {

    @Test
    public void slidingToTheLargestSizeScalesThePreviewAndStoresItOnBack() {
        SettingTextSizeActivity activity = Robolectric.buildActivity(SettingTextSizeActivity.class).setup().get();
        TextView preview = (TextView) activity.findViewById(R.id.tv_chatcontent);
        float before = preview.getTextSize();
        View slider = activity.findViewById(R.id.fontSliderBar);
        // The slider must already be laid out, or the touch x coordinate below would have no
        // meaning.
        assertTrue(slider.getWidth() > 0);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the slider's last pixel select its rightmost step, which the later
        // check reads as index 5; the y of 5 only has to fall inside the bar.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() - 1, 5, 0));
        assertTrue(preview.getTextSize() > before);

        // The loading view's animation lets the idling clock run on, so the close is seen with the time it took.
        long back = SystemClock.uptimeMillis();
        Screens.click(activity.findViewById(R.id.title_back));
        assertEquals(5, SpUtil.getIntOrDefault(activity, "switch_text_size_index", 3));
        assertTrue(activity.isFinishing());
        assertTrue(SystemClock.uptimeMillis() - back >= 2000);
    }

    @Test
    public void backWithoutAChangeClosesAtOnceAndKeepsTheSize() {
        SettingTextSizeActivity activity = Robolectric.buildActivity(SettingTextSizeActivity.class).setup().get();

        Screens.click(activity.findViewById(R.id.title_back));

        assertTrue(activity.isFinishing());
        // Here 3 is both the default and the expected value: whether the unchanged size is written
        // or skipped, the read gives 3.
        assertEquals(3, SpUtil.getIntOrDefault(activity, "switch_text_size_index", 3));
        ShadowLooper.idleMainLooper();
    }
}
