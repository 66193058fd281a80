/*
 * Opens the almanac query screen before each test and works with its pager's three tabs. For each
 * tab it fetches the page's fragment from the pager adapter, finds a cell by its text, taps it and
 * checks the intent that was started. The yi and ji cells should open CalendarDetailActivity with
 * the item as typeName, that tab's title string and an index of 0 or 1. The birthday cell opens
 * BuddhaBirthdayDetailActivity, whose index is not checked. The second and third tabs are reached
 * by clicking their tab views, which also checks that the pager moved.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.lifo.fragment.BuddhaBirthdayFragment;
import britenex.buddha.lifo.fragment.JiFragment;
import britenex.buddha.lifo.fragment.YiFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The almanac query as CalendarActivity's "set query" opens it: the yi, ji and Buddha birthday
 * tabs (YiFragment, JiFragment, BuddhaBirthdayFragment) and the detail page each item opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarSelectActivityTest {
    /**
     * Rebuilt before each test, so no test sees another's page position or started intents.
     */
    private CalendarSelectActivity select;

    @Before
    public void open() throws Exception {
        Screens.enableClicks();
        select = Robolectric.buildActivity(CalendarSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarSelectActivity.class)).setup().get();
    }

    @Test
    public void yiItemOpensTheDetailForYi() {
        Fragment yi = page(0, YiFragment.class);
        Screens.click(cell(yi, "嫁娶"));

        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("嫁娶", detail.getStringExtra("typeName"));
        assertEquals(select.getString(R.string.yi), detail.getStringExtra("titleName"));
        // A default of -1 makes a missing extra fail rather than read as the expected 0.
        assertEquals(0, detail.getIntExtra("index", -1));
    }

    @Test
    public void jiTabItemOpensTheDetailForJi() {
        Screens.click(select.findViewById(R.id.tab2));
        // Clicking the tab view must move the pager straight away, because the page's fragment is
        // fetched right after this check.
        assertEquals(1, select.viewPager.getCurrentItem());
        Fragment ji = page(1, JiFragment.class);
        Screens.click(cell(ji, "安葬"));

        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("安葬", detail.getStringExtra("typeName"));
        assertEquals(select.getString(R.string.ji), detail.getStringExtra("titleName"));
        assertEquals(1, detail.getIntExtra("index", -1));
    }

    @Test
    public void birthdayTabItemOpensTheBirthdayDetail() {
        Screens.click(select.findViewById(R.id.tab3));
        assertEquals(2, select.viewPager.getCurrentItem());
        Fragment birthday = page(2, BuddhaBirthdayFragment.class);
        Screens.click(cell(birthday, "阿弥陀佛"));

        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(BuddhaBirthdayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("阿弥陀佛", detail.getStringExtra("typeName"));
        assertEquals(select.getString(R.string.buddha_birthday), detail.getStringExtra("titleName"));
    }

    /**
     * Asserts the fragment type at each position, so pages in a different order fail here rather
     * than at the cell lookup.
     */
    private Fragment page(int position, Class<? extends Fragment> type) {
        Fragment fragment = ((VouchersPagerAdapter) select.viewPager.getAdapter()).getItem(position);
        assertTrue(type.isInstance(fragment));
        return fragment;
    }

    /**
     * Searches the fragment's view for a TextView with exactly this text; the assertion message
     * names the missing cell.
     */
    private static TextView cell(Fragment page, String text) {
        TextView cell = Screens.find(page.getView(), text);
        assertNotNull(text, cell);
        return cell;
    }
}
