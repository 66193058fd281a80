/*
 * Opens the continued-chanting screen with the server answering today's date and a count of 108,
 * then waits until some view shows the count text. It also checks that some request asked for
 * today's date.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.NianFoContinuedActivity;
import britenex.buddha.utils.DateUtil;

import buddha.server.StandInServer;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Continued chanting: the page of today shows today's count as the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class NianFoContinuedActivityTest {
    /**
     * One server for the class; its calls accumulate across tests.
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

    @Test
    public void todaysPageShowsTodaysCount() {
        MainApplication.userInfo = new UserInfo();
        // Today is formatted as a date only; the answer below adds " 00:00:00" so its CurDateTime
        // falls on today.
        String today = DateUtil.formatNow(DateUtil.FORMAT_DATE);
        server.answer("ChantBuddha.GetChantBuddhaDataByDate", "{\"CurDateTime\":\"" + today + " 00:00:00\",\"CurDayTimes\":108}");
        NianFoContinuedActivity activity = Robolectric.buildActivity(NianFoContinuedActivity.class).setup().get();
        // The expected text is the nianfo_cishu format filled with 108, the CurDayTimes in the
        // answer.
        String count = String.format(activity.getString(R.string.nianfo_cishu), 108);
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends to the list, so it is emptied on each poll before
            // searching the whole window again.
            found.clear();
            activity.getWindow().getDecorView().findViewsWithText(found, count, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // Any call may match, as the class-wide server can hold calls made by other tests.
        assertEquals(true, server.calls("ChantBuddha.GetChantBuddhaDataByDate").stream()
                .anyMatch(c -> c.params.get(0).getAsString().equals(today)));
    }
}
