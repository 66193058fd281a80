/*
 * Starts MainActivity logged out and opens the second tab. It checks that TempleFragment lists the
 * temple activity StandInServer serves and that some list request had 100 as its first parameter.
 * Clicking the row must start ActiveDetail with the row's Id and turn type. Clicking ll_more must
 * then start LoginActivity and show a toast. The helper next drains the activity's start queue up
 * to the first start of a given class and asserts that one was found.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.temple.ActiveDetail;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * The temple tab, as MainActivity's second tab button shows it: the temples' activities, one opened; my activities
 * ask for a login first.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleFragmentTest {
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
        server.answer("Temple.ListActive", "[{\"Id\":31,\"Title\":\"观音法会\",\"TurnTypeId\":2,\"BeginTime\":\"2026-12-20 08:00:00\","
                + "\"EndTime\":\"2026-12-21 17:00:00\",\"ButtonTxt\":\"报名\",\"SignUpNums\":8}]");
        server.answer("Temple.ListActiveFeedback", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.bottom_layout2));
        // Runs the tab switch, so mFragment2 has a view.
        ShadowLooper.idleMainLooper();
        TempleFragment temple = (TempleFragment) main.getSupportFragmentManager().findFragmentByTag("mFragment2");
        RecyclerView list = (RecyclerView) temple.getView().findViewById(R.id.order_recycle_view);

        waitFor(() -> item(list, "观音法会") != null);
        // Any recorded list call may carry 100 as its first parameter, so this check holds however
        // many list requests the tab made.
        assertTrue(server.calls("Temple.ListActive").stream().anyMatch(call -> call.params.get(0).getAsInt() == 100));
        Screens.click(item(list, "观音法会").findViewById(R.id.linear));
        Intent detail = next(main, ActiveDetail.class);
        assertEquals(31, detail.getIntExtra("Id", 0));
        // turn_type_id must carry the served TurnTypeId of 2. A value of 0 would mean the extra is
        // missing.
        assertEquals(2, detail.getIntExtra("turn_type_id", 0));

        Screens.click(temple.getView().findViewById(R.id.ll_more));
        ShadowLooper.idleMainLooper();
        // Skips any other queued starts; a LoginActivity start must be among them.
        next(main, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static View item(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(R.id.active_title);
            if (view != null && title.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Pops starts in order until one for type, discarding the starts before it. If the queue runs
     * out, next is null, and the comparison with null fails with a message that names the expected
     * class.
     */
    private static Intent next(MainActivity main, Class<?> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
