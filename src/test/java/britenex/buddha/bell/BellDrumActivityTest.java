/*
 * Checks the bell and drum switch against the stored preference: a first visit shows it on,
 * tapping the off row stores false under the bell_drum key, and a second activity built afterwards
 * reads that and shows the off state.
 */
package britenex.buddha.bell;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bell and drum setting: on until chosen otherwise, the choice stored and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class BellDrumActivityTest {

    @Test
    public void turningTheBellAndDrumOffIsStoredAndShownOnTheNextVisit() {
        BellDrumActivity activity = Robolectric.buildActivity(BellDrumActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bell_drum_open_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bell_drum_no_open_state).getVisibility());

        Screens.click(activity.findViewById(R.id.relative_no_open));
        // Read with a default of true, so the assert passes only if false was actually stored.
        assertFalse(SpUtil.getBooleanOrDefault(activity, "bell_drum", true));

        // A fresh instance within the same test must read the stored choice and show the off
        // state.
        BellDrumActivity again = Robolectric.buildActivity(BellDrumActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.bell_drum_open_state).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.bell_drum_no_open_state).getVisibility());
    }
}
