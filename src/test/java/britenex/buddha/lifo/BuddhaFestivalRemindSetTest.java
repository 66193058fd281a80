/*
 * Stores a daily reminder time, opens the reminder settings and checks that time is shown with the
 * festival switch initially selected. Two taps turn the daily reminder on and the festival
 * reminder off. The test then expects the time row visible and the next alarm to repeat daily at
 * the stored hour and minute. Opening the screen a second time checks that the three switch states
 * were stored, not merely held by the first instance.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The calendar's reminder settings (opened from the calendar's title with no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class BuddhaFestivalRemindSetTest {

    @Before
    public void clicksOn() throws Exception {
        Screens.enableClicks();
    }

    /**
     * Runs the full setup() lifecycle, so each call yields a fresh instance that reads its stored
     * settings as on a normal start.
     */
    private static BuddhaFestivalRemindSet open() {
        return Robolectric.buildActivity(BuddhaFestivalRemindSet.class,
                new Intent(RuntimeEnvironment.getApplication(), BuddhaFestivalRemindSet.class)).setup().get();
    }

    @Test
    public void theDailyReminderIsScheduledAtItsTimeAndTheSwitchesAreKept() {
        // Written before open() because the screen reads the stored time while it is being
        // created.
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "everydayLifoBuddhaRemindTime", "6:30");
        BuddhaFestivalRemindSet remind = open();
        assertEquals("6:30", ((TextView) remind.findViewById(R.id.remind_set_text)).getText().toString());
        assertTrue(remind.findViewById(R.id.iv_buddha_festival_remind).isSelected());

        Screens.click(remind.findViewById(R.id.everyday_lifo_buddha_remind));
        Screens.click(remind.findViewById(R.id.iv_buddha_festival_remind));

        assertEquals(View.VISIBLE, remind.findViewById(R.id.remind_ll_set).getVisibility());
        AlarmManager alarms = (AlarmManager) remind.getSystemService(AlarmManager.class);
        // The shadow's next scheduled alarm is the one set by the taps above; only its interval,
        // hour and minute are compared, so the test passes whichever day the trigger falls on.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // A second instance can only show these states if the first one stored them.
        BuddhaFestivalRemindSet again = open();
        assertTrue(again.findViewById(R.id.everyday_lifo_buddha_remind).isSelected());
        assertFalse(again.findViewById(R.id.iv_buddha_festival_remind).isSelected());
        assertTrue(again.findViewById(R.id.iv_feast_day_remind).isSelected());
    }
}
