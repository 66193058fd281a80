/*
 * Logs in a user with 120 merit and answers the monthly merit list with two months. It then opens
 * the merit screen and checks the total, the month rows, and that the ranking row starts
 * MeritCenterActivity.
 */
package britenex.buddha.merit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.lifo.MeritCenterActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.HomeworkTest;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Merit: the user's total and the months of merit from the server, and the way on to the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class MeritNewActivityTest {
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
    public void totalAndMonthsAreShownAndTheRankingOpens() {
        UserInfo user = new UserInfo();
        // The total comes from the logged-in user rather than the server, so it is checked right
        // after setup without waiting.
        user.setMerit(120);
        MainApplication.userInfo = user;
        // Two months are given, newest first, and only the first has day details.
        server.answer("MeritDetail.ListMeritByMonthAndDay", "[{\"CountDate\":\"2026-12\",\"MeritValue\":30,"
                + "\"ListDetailDay\":[{\"CountDate\":\"2026/12/01\",\"MeritValue\":30,\"ListDetail\":[]}]},"
                + "{\"CountDate\":\"2026-11\",\"MeritValue\":90,\"ListDetailDay\":[]}]");
        MeritNewActivity activity = Robolectric.buildActivity(MeritNewActivity.class).setup().get();
        assertEquals("120", ((TextView) activity.findViewById(R.id.all_merit_count)).getText().toString());

        RecyclerView months = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The month list arrives asynchronously, so two rows means the answer has been applied.
        britenex.buddha.Screens.waitFor(() -> months.getAdapter().getItemCount() == 2);
        TextView month = (TextView) months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.merit_month);
        // Only the year prefix is checked, not the month's full text.
        assertTrue(month.getText().toString().startsWith("2026"));

        Screens.click(activity.findViewById(R.id.merit_rank_layout));
        // Read from the shadow's record of started intents.
        assertEquals(MeritCenterActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
