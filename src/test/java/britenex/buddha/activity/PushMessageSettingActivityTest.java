/*
 * Tests the push setting screen without a server. The screen starts with the "on" mark showing.
 * Each tap on the off row or the on row writes push_message_setting through SpUtil straight away
 * and swaps which mark is visible.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Push message setting, as the settings screen opens it (no extras): on by default, each choice saved at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageSettingActivityTest {

    @Test
    public void showsOnByDefaultAndSavesEachChoice() {
        PushMessageSettingActivity activity = Robolectric.buildActivity(PushMessageSettingActivity.class).setup().get();
        View open = activity.findViewById(R.id.push_message_open_state);
        View off = activity.findViewById(R.id.push_message_no_open_state);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.GONE, off.getVisibility());

        Screens.click(activity.findViewById(R.id.relative_no_open));
        // Queued main-looper work runs first, so the click's effects are in place before they are
        // checked.
        ShadowLooper.idleMainLooper();
        // Reading with a default of true means this passes only if false was actually stored; the
        // later read uses a default of false for the same reason.
        assertFalse(SpUtil.getBooleanOrDefault(activity, "push_message_setting", true));
        assertEquals(View.GONE, open.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());

        Screens.click(activity.findViewById(R.id.relative_open));
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtil.getBooleanOrDefault(activity, "push_message_setting", false));
        assertEquals(View.VISIBLE, open.getVisibility());
    }
}
