package britenex.buddha.activity;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * OrderActivity hosts the temples' activities (TempleFragment) in the temple_active container.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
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
    public void listsTheTemplesActivities() {
        // One activity with Id 31 is answered; only its Title is asserted.
        server.answer("Temple.ListActive", "[{\"Id\":31,\"Title\":\"观音法会\",\"TurnTypeId\":2,\"BeginTime\":\"2026-12-20 08:00:00\","
                + "\"EndTime\":\"2026-12-21 17:00:00\",\"ButtonTxt\":\"报名\",\"SignUpNums\":8}]");
        server.answer("Temple.ListActiveFeedback", "[]");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The list is looked up inside temple_active, which ties the check to the list in that
        // container.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.temple_active).findViewById(R.id.order_recycle_view);

        // Waits for an attached child that carries active_title, not just for any child, before
        // reading the title.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.active_title) != null);
        assertEquals("观音法会", ((TextView) list.getChildAt(0).findViewById(R.id.active_title)).getText().toString());
    }
}
