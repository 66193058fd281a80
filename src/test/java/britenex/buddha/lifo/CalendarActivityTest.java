/*
 * Scripts one experience entry stamped today for Calendar.GetExperienceLog, opens the calendar
 * with no extras and checks that its heading spells out today's date with the localized year,
 * month and day words. It waits for the no-data layout to be hidden, then checks the experience
 * view and the request's parameters. Last, it taps the write button and expects the diary editor
 * to be started.
 */
package britenex.buddha.lifo;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.NewCalendarDiaryEditActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The Buddhist calendar as the practice and study tabs open it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clicksOn() throws Exception {
        Screens.enableClicks();
    }

    @Test
    public void showsThisMonthAndTodaysExperienceAndOpensTheDiary() {
        // Formatted with the same pattern the scripted CreateTime uses, so the entry always falls
        // on the day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        server.answer("Calendar.GetExperienceLog", "[{\"Id\":3,\"Contents\":\"今日念佛千声\",\"CreateTime\":\"" + today + " 07:30:00\"}]");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)).setup().get();

        // Splitting a "yyyy-MM-dd" string keeps zero padding, so the fifth of a month yields "05"
        // and the expected heading must show the same leading zero.
        String[] ymd = today.split("-");
        assertEquals(ymd[0] + calendar.getString(R.string.year) + ymd[1] + calendar.getString(R.string.month) + ymd[2] + calendar.getString(R.string.day),
                ((TextView) calendar.findViewById(R.id.calendar_month)).getText().toString());
        View experience = calendar.findViewById(R.id.experience_data);
        View noData = calendar.findViewById(R.id.no_data_layout);
        Screens.waitFor(() -> noData.getVisibility() == View.GONE); // both shown until the answer is read
        assertEquals(View.VISIBLE, experience.getVisibility());
        StandInServer.Call request = server.calls("Calendar.GetExperienceLog").get(0);
        // startsWith lets the parameter carry a time after today's date.
        assertTrue(request.params.get(0).getAsString().startsWith(today));
        assertEquals(200, request.params.get(1).getAsInt());

        Screens.click(calendar.findViewById(R.id.write));
        // getNextStartedActivity returns the intent the tap tried to start; Robolectric does not
        // launch the editor itself.
        Intent diary = shadowOf(calendar).getNextStartedActivity();
        assertEquals(NewCalendarDiaryEditActivity.class.getName(), diary.getComponent().getClassName());
    }
}
