/*
 * Tests the reminder and meditation settings without a server. The first test stores a reminder
 * time of 7:05 and checks that it shows as "07:05". It then turns the switch on and saves, and
 * expects the reminder flag stored as 1, an alarm at that hour and minute, a toast and the screen
 * finishing. The second test taps the background and breathing options and checks that each one is
 * stored at once through SpUtil.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The reminder and meditation settings, as the meditation screen opens them (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class RemindSetTest {

    @Test
    public void switchingOnAndSavingSchedulesTheDailyReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // The time is stored before the activity is built, because the screen must already show it
        // as "07:05" after setup.
        PreferencesUtils.setRemindTime(context, 7, 5);
        RemindSet activity = Robolectric.buildActivity(RemindSet.class).setup().get();
        assertEquals("07:05", ((TextView) activity.findViewById(R.id.remind_set_text)).getText().toString());

        Screens.click(activity.findViewById(R.id.remind_set_switch));
        // The switch's queued work runs before the save, so the save sees the switch turned on.
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.remind_set_save));

        assertEquals(1, PreferencesUtils.getRemindSet(context));
        // The next alarm is read from the shadow AlarmManager; only its hour and minute are
        // checked, and its date is left unchecked.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(activity.getString(R.string.common_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStyleAndBreathingChoicesAreStoredAtOnce() {
        RemindSet activity = Robolectric.buildActivity(RemindSet.class).setup().get();

        Screens.click(activity.findViewById(R.id.medition_male_bg));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.pranayama_layout));
        ShadowLooper.idleMainLooper();

        // Each default is the opposite of the expected value, so each assert passes only if the
        // tap stored a value: false for meditation_background and true for skip_pranayama.
        assertEquals(false, SpUtil.getBooleanOrDefault(activity, "meditation_background", true));
        assertEquals(true, SpUtil.getBooleanOrDefault(activity, "skip_pranayama", false));
    }
}
