/*
 * Runs the plain diary editor for one day, passing the calendar_diary_time extra that the calendar
 * uses. The first test types text, checks the live counter, saves, and checks the AddExperienceLog
 * parameters and the success toast. The second test checks that blank text is refused and the
 * screen stays open. A StandInServer started once for the class answers the save.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The plain calendar diary editor, opened for a day with the extras the calendar hands its editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDiaryEditActivityTest {
    /**
     * Started once for the whole class; calls recorded in one test stay visible to the others.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static CalendarDiaryEditActivity open() {
        // The day is handed over as a yyyy-MM-dd string and comes back unchanged as the third save
        // parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDiaryEditActivity.class)
                .putExtra("calendar_diary_time", "2026-12-12");
        return Robolectric.buildActivity(CalendarDiaryEditActivity.class, intent).setup().get();
    }

    @Test
    public void countsTheTextAndSavesItForTheDay() {
        // This is the reply the save reads; a MeritValue of 0 keeps the result to the plain
        // success toast that is checked below.
        server.answer("Calendar.AddExperienceLog", "{\"Id\":9,\"MeritValue\":0}");
        CalendarDiaryEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.calendar_diary_edit)).setText("今日诵经一部");
        // The counter shows the typed length over the 200 limit: the six-character text gives
        // 6/200.
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.calendar_diary_total_nums)).getText().toString());

        Screens.click(activity.findViewById(R.id.calendar_diary_btn));

        // The save is asynchronous, so the test waits for the activity to finish before it reads
        // the recorded call.
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("Calendar.AddExperienceLog").get(0);
        // The parameters go in this order: the text as typed, then 0, then the day from the extra.
        assertEquals("今日诵经一部", call.params.get(0).getAsString());
        assertEquals(0, call.params.get(1).getAsInt());
        assertEquals("2026-12-12", call.params.get(2).getAsString());
        assertEquals(activity.getString(R.string.calendar_diary_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesBlankText() {
        CalendarDiaryEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.calendar_diary_edit)).setText("   ");

        Screens.click(activity.findViewById(R.id.calendar_diary_btn));

        assertEquals(activity.getString(R.string.calendar_diary_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Drains the work still queued on the looper so it does not run into the next test.
        ShadowLooper.idleMainLooper();
    }
}
