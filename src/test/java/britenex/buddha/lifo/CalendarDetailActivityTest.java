/*
 * Exercises the almanac detail screens, which read the database the app copies from its assets
 * rather than a server. Before each test the copy is started, and the test waits until the file
 * exists. The yi test counts the listed days, checks the total label, then toggles the weekend
 * filter and expects a smaller list and afterwards the full count again. The ji test checks that
 * the first row lists the item under ji and not under yi. The birthday test computes the expected
 * solar dates of the coming lunar anniversaries itself and compares their count and the first row.
 * open builds each screen's intent and text reads a TextView's content.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.YJDao;
import britenex.buddha.init.InitData;
import britenex.buddha.utils.LunarCalendarUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The almanac lists (the yi/ji detail and a Buddha's birthday), read from the saas.db that the app
 * copies from its assets at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDetailActivityTest {

    @Before
    public void almanacCopied() throws Exception {
        Screens.enableClicks();
        // startCopyDb is called before every test; waitFor then blocks until the file appears at
        // the path YJDao reads from, because the detail screens query it as soon as they open.
        InitData.getInstance(RuntimeEnvironment.getApplication()).startCopyDb();
        File db = new File(YJDao.dbDirectory, YJDao.databaseFileName);
        Screens.waitFor(db::exists);
    }

    @Test
    public void listsTheComingYearsDaysGoodForTheItemAndFiltersWeekends() {
        CalendarDetailActivity detail = open(CalendarDetailActivity.class, "嫁娶", R.string.yi, 0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The query runs in the background, so the adapter starts empty and the test waits for the
        // first rows.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);

        String title = detail.getString(R.string.yi) + "嫁娶";
        assertEquals(title, ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        int all = list.getAdapter().getItemCount();
        // 3 of the 12 day officers are good for marrying: about a quarter of the year's days.
        assertTrue(String.valueOf(all), all > 60 && all < 130);
        // yi_total_day is formatted with the title and the count, so this label must agree with
        // the adapter's item count.
        assertEquals(detail.getString(R.string.yi_total_day, title, all), text(detail, R.id.total_day));
        assertEquals(View.GONE, detail.findViewById(R.id.no_data_layout).getVisibility());
        // getChildAt(0) is the first laid-out row, which is the adapter's first day here because
        // the list has not been scrolled.
        TextView yi = list.getChildAt(0).findViewById(R.id.calendar_yi);
        assertTrue(yi.getText().toString().contains("嫁娶"));

        // The first click filters the list to weekend days; the second click further down turns
        // the filter off and must restore the full count.
        Screens.click(detail.findViewById(R.id.select_week));
        int weekends = list.getAdapter().getItemCount();
        assertTrue(weekends > 0 && weekends < all);
        assertEquals(detail.getString(R.string.yi_total_day, title, weekends), text(detail, R.id.total_day));
        Screens.click(detail.findViewById(R.id.select_week));
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void jiListsTheDaysToAvoidTheItem() {
        // Index 1 with the ji title selects the days to avoid rather than the days that suit the
        // item.
        CalendarDetailActivity detail = open(CalendarDetailActivity.class, "嫁娶", R.string.ji, 1);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);

        TextView ji = list.getChildAt(0).findViewById(R.id.calendar_ji);
        assertTrue(ji.getText().toString().contains("嫁娶"));
        TextView yi = list.getChildAt(0).findViewById(R.id.calendar_yi);
        assertFalse(yi.getText().toString().contains("嫁娶"));
    }

    @Test
    public void birthdayListsTheNextLunarAnniversaryWithItsAlmanac() {
        BuddhaBirthdayDetailActivity detail = open(BuddhaBirthdayDetailActivity.class, "阿弥陀佛",
                R.string.buddha_birthday, 0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);

        // Amitabha's birthday: the 17th of the 11th lunar month, each one after today and within
        // the coming 365 days; a short lunar year can put two in that window.
        Calendar now = Calendar.getInstance();
        // solarToLunar returns the lunar date with the year first. The loop tries that lunar year
        // and the next, because the window of 365 days after today can hold either year's
        // anniversary, or both of them.
        int lunarYear = LunarCalendarUtils.solarToLunar(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))[0];
        List<int[]> birthdays = new ArrayList<>();
        for (int year = lunarYear; year <= lunarYear + 1; year++) {
            int[] date = LunarCalendarUtils.lunarToSolar(year, 11, 17, false);
            Calendar day = Calendar.getInstance();
            // clear() drops the current time of day, so the candidate is set to midnight; set()
            // takes a zero-based month, hence date[1] - 1.
            day.clear();
            day.set(date[0], date[1] - 1, date[2]);
            // Because the candidate is at midnight, an anniversary falling today is not after now
            // and is excluded. The bound is 365 * 24 * 60 * 60 * 1000 = 31,536,000,000 ms, and the
            // L suffix keeps that product from overflowing int.
            if (day.after(now) && day.getTimeInMillis() < now.getTimeInMillis() + 365 * 24 * 60 * 60 * 1000L) {
                birthdays.add(date);
            }
        }
        assertEquals(birthdays.size(), list.getAdapter().getItemCount());
        int[] solar = birthdays.get(0);
        View row = list.getChildAt(0);
        // "%d.%02d" gives the year, a dot and a two-digit month, and "%02d" pads the day, so a
        // seventh becomes "07".
        assertEquals(String.format("%d.%02d", solar[0], solar[1]), text(row, R.id.date1));
        assertEquals(String.format("%02d", solar[2]), text(row, R.id.date2));
        // The lunar date is shown as the Chinese numerals for 11 and 17 around the localized month
        // word.
        assertEquals(LunarCalendarUtils.toChineseNumber(11) + detail.getString(R.string.month)
                + LunarCalendarUtils.toChineseNumber(17), text(row, R.id.date4));
        assertFalse(text(row, R.id.calendar_yi).isEmpty());
        assertEquals(detail.getString(R.string.yi_total_day, "阿弥陀佛" + detail.getString(R.string.buddha_birthday), birthdays.size()),
                text(detail, R.id.total_day));
    }

    /**
     * Both screens get the item and the resolved title string; only CalendarDetailActivity also
     * gets the index, 0 for yi and 1 for ji, and the birthday screen receives none.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, String typeName, int titleName, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("typeName", typeName)
                .putExtra("titleName", RuntimeEnvironment.getApplication().getString(titleName));
        if (screen == CalendarDetailActivity.class) {
            intent.putExtra("index", index);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * This overload looks the id up in a whole screen, the one below within a single list row.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
