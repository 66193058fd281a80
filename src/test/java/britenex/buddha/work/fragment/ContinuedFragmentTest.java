/*
 * Checks that a continued-practice day shows a completion status beside each of its items. The
 * test builds a day whose items come as a JSON array, adds the fragment to a bare
 * FragmentActivity, and runs the main looper so the fragment's view exists. The status() helper
 * finds each item by its name and reads the status text in that same row.
 */
package britenex.buddha.work.fragment;

import static britenex.buddha.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.Continued;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * One day of continued practice (no screen of this build hosts it, so a plain host shows it): each
 * item of the day is listed as not complete or complete.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuedFragmentTest {

    @Test
    public void theDaysItemsShowWhetherTheyAreDone() {
        // The last argument holds the day's items: the first has IsFinish 0 and the second has
        // IsFinish 1, so the two rows should show different statuses.
        Continued day = new Continued(2, 1, "2026-12-12",
                "[{\"ItemName\":\"诵经\",\"IsFinish\":0},{\"ItemName\":\"念佛\",\"IsFinish\":1}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContinuedFragment items = ContinuedFragment.newInstance(day);
        // commit() only schedules the transaction, so the fragment has no view until the looper
        // runs the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, items).commit();
        // Without idling the main looper, items.getView() below would be read before the fragment
        // is attached.
        ShadowLooper.idleMainLooper();

        View list = items.getView();
        // IsFinish 0 maps to the not-complete string and IsFinish 1 maps to the already-complete
        // string; both are read from resources, so the check still holds when the wording is
        // translated.
        assertEquals(host.getString(R.string.common_not_complete), status(list, "诵经"));
        assertEquals(host.getString(R.string.common_already_complete), status(list, "念佛"));
    }

    /**
     * Returns the status text of the row whose name view shows item, and fails with the item's
     * name when no view shows it.
     */
    private static String status(View list, String item) {
        TextView name = find(list, item);
        assertNotNull(item, name);
        // The status is looked up under the name view's parent, so it reads the status of that one
        // row and not of another row using the same id.
        return ((TextView) ((View) name.getParent()).findViewById(R.id.adapter_continue_text2)).getText().toString();
    }
}
