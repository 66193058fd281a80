package britenex.buddha.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tab title with a red dot: hiding the title hides it and leaves its dot mode alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RedTipTextViewTest {

    @Test
    public void hidingTheTitleHidesIt() {
        RedTipTextView title = new RedTipTextView(RuntimeEnvironment.getApplication());
        // Set before hiding, so the check shows that hiding left it alone.
        title.setTipVisibility(RedTipTextView.TIP_MODE_DOT);

        // Hiding the view must not change the tip mode set above.
        title.setVisibility(View.GONE);

        assertEquals(View.GONE, title.getVisibility());
        assertEquals(RedTipTextView.TIP_MODE_DOT, title.getTipVisibility());
    }
}
