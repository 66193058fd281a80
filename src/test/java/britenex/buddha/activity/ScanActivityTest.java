/*
 * Opens the scan screen and, in place of a camera frame, calls the activity's analyzeCallback
 * directly with a decoded text. It then checks that the screen finishes and hands that text back
 * through its result.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scan screen, as the home tab's scan button opens it (no extras): a read code goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void givesTheReadCodeBackAndCloses() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Lets posted startup work run before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.scan_title), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // A null bitmap is passed, so only the decoded string can reach the result.
        activity.analyzeCallback.onAnalyzeSuccess(null, "https://buddha.example/u/42");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The success callback sets result_type to 1; because the read defaults to 0, a missing
        // extra fails the check.
        assertEquals(1, result.getIntExtra("result_type", 0));
        assertEquals("https://buddha.example/u/42", result.getStringExtra("result_string"));
        ShadowLooper.idleMainLooper();
    }
}
