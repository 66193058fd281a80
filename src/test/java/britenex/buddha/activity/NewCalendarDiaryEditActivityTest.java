/*
 * Tests the calendar diary editor, which is opened with a day string under calendar_diary_time.
 * The open helper builds that intent and the activity. The saving test types a title, picks the
 * first good-deed row, saves, and checks the parameters sent, the toast and that the screen
 * finishes. The other test saves with nothing entered and expects a prompt while the screen stays
 * open.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
 * Writing a calendar diary entry, as the calendar's write button opens it (the day as an extra).
 */
@RunWith(RobolectricTestRunner.class)
public class NewCalendarDiaryEditActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static NewCalendarDiaryEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCalendarDiaryEditActivity.class)
                .putExtra("calendar_diary_time", "2026-12-12");
        return Robolectric.buildActivity(NewCalendarDiaryEditActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheTitleAndChosenDeedsForTheDay() {
        // The answer carries an Id and a MeritValue; the test only relies on the save succeeding.
        server.answer("Calendar.AddExperienceLogV2", "{\"Id\":9,\"MeritValue\":2}");
        NewCalendarDiaryEditActivity activity = open();
        ((EditText) activity.findViewById(R.id.diary_title_et)).setText("今日放生");
        RecyclerView good = (RecyclerView) activity.findViewById(R.id.good_deed_recycler_view);
        // The first entry of the good_deed string array is expected as the label of the first row,
        // and is checked to appear inside that row before the row is clicked.
        String deed = activity.getResources().getStringArray(R.array.good_deed)[0];
        assertNotNull(Screens.find(good.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout), deed));
        Screens.click(good.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));

        Screens.click(activity.findViewById(R.id.save));

        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("Calendar.AddExperienceLogV2").get(0);
        // Parameter 0 is the title, 2 the day from the extra and 3 the chosen deed's text;
        // parameter 4 is sent as an empty string here, and parameter 1 is not checked.
        assertEquals("今日放生", call.params.get(0).getAsString());
        assertEquals("2026-12-12", call.params.get(2).getAsString());
        assertEquals(deed, call.params.get(3).getAsString());
        assertEquals("", call.params.get(4).getAsString());
        assertEquals(activity.getString(R.string.common_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnEmptyEntry() {
        NewCalendarDiaryEditActivity activity = open();

        Screens.click(activity.findViewById(R.id.save));

        // With no title and no deed chosen, the save is refused with please_select_calendar_diary
        // and the activity does not finish.
        assertEquals(activity.getString(R.string.please_select_calendar_diary), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Draining the main looper runs any work the click left queued, so it runs within this
        // test.
        ShadowLooper.idleMainLooper();
    }
}
