/*
 * Hosts OrderFragment in a bare FragmentActivity, with StandInServer answering the temple activity
 * list. The first test waits for the served row and checks one request parameter. It then clicks
 * the row and checks that ActiveDetail starts with the row's Id. The second test loads a row,
 * swaps the reply for an empty list and posts an EventBus message, then waits until Screens.ended
 * reports activeTask and the old row is gone. The helper item finds a laid-out row by its title.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.temple.ActiveDetail;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * The order tab (MainActivity's second tab in another package of the app, so a plain host shows it here): the
 * temples' activities, one opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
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
    public void listsTheTemplesActivitiesAndOpensOne() {
        // The Id 41 served here is the value the detail start must carry.
        server.answer("Temple.ListActive", "[{\"Id\":41,\"Title\":\"药师法会\",\"BeginTime\":\"2026-12-22 08:00:00\","
                + "\"EndTime\":\"2026-12-23 17:00:00\",\"ButtonTxt\":\"报名\",\"SignUpNums\":3}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragment order = new OrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, order, "order").commit();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) order.getView().findViewById(R.id.order_recycle_view);

        waitFor(() -> item(list, "药师法会") != null);
        // The second parameter of the first recorded list call is expected to be 1.
        assertEquals(1, server.calls("Temple.ListActive").get(0).params.get(1).getAsInt());
        // The click goes to the row's inner view with id linear, not to the row itself.
        Screens.click(item(list, "药师法会").findViewById(R.id.linear));
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ActiveDetail.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so a start without the Id extra
        // fails this check.
        assertEquals(41, detail.getIntExtra("Id", 0));
    }

    @Test
    public void aReloadWithNoActivitiesClearsTheOldRows() {
        server.answer("Temple.ListActive", "[{\"Id\":42,\"Title\":\"观音法会\",\"BeginTime\":\"2026-12-22 08:00:00\","
                + "\"EndTime\":\"2026-12-23 17:00:00\",\"ButtonTxt\":\"报名\",\"SignUpNums\":3}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragment order = new OrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, order, "order").commit();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) order.getView().findViewById(R.id.order_recycle_view);
        waitFor(() -> item(list, "观音法会") != null);

        // The empty reply must be registered before the message is posted, so that any reload that
        // follows receives it.
        server.answer("Temple.ListActive", "[]");
        // The wait below passes only if posting this message leads the fragment to load the list
        // again and apply the empty reply.
        EventBus.getDefault().post(new EventBusMessage(362));
        // The wait requires both conditions: Screens.ended must report the fragment's activeTask
        // as ended, and the old row must be gone. An empty reply therefore has to clear the rows
        // already shown.
        waitFor(() -> Screens.ended(order, "activeTask") && item(list, "观音法会") == null);
    }

    /**
     * Returns the laid-out row whose active_title text equals title, or null. Rows that are not
     * yet bound, or are not among the laid-out children, are not found.
     */
    private static View item(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(R.id.active_title);
            if (view != null && title.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
