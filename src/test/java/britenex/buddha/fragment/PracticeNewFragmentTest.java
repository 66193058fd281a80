/*
 * Starts MainActivity logged out, switches to the middle tab, and checks the practice list, the
 * seven sign-in days and the sign-in button text. It then clicks the button and checks for the
 * no-login toast and a LoginActivity start. The stored sign-in day count and last sign-in time are
 * written through SpUtil before the activity is built, so they are in place when it starts. The
 * @After hook idles the main looper after each test.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The practice tab (MainActivity's middle button), logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeNewFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheItemsAndThisWeeksSignInDaysAndSignInAsksForLogin() {
        // The type 3000 item is in the middle of the three. The two others must be listed in
        // served order without it.
        server.answer("PracticeItemInfo.ListPracticeItemInfo", "[{\"OperTypeId\":1001,\"Title\":\"念佛\"},{\"OperTypeId\":3000,\"Title\":\"隐藏项\"},{\"OperTypeId\":1002,\"Title\":\"拜佛\"}]");
        // These two stored values decide the day strip checked below. With 10 stored and the last
        // sign-in set to the current time, position 0 reads 8天 and position 6 reads 14天.
        SpUtil.putInt2(RuntimeEnvironment.getApplication(), "Sign_day", 10);
        SpUtil.putLong2(RuntimeEnvironment.getApplication(), "sign_everyday_time_last", System.currentTimeMillis());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bottom_layout3 is the middle tab button. The idle on the next line lets the tab switch
        // run, so mFragment3 has a view.
        Screens.click(activity.findViewById(R.id.bottom_layout3));
        ShadowLooper.idleMainLooper();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("mFragment3").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);

        waitFor(() -> titles(list).size() == 2);
        assertEquals("念佛", titles(list).get(0));
        assertEquals("拜佛", titles(list).get(1));
        RecyclerView days = (RecyclerView) tab.findViewById(R.id.sign_recycler_view);
        // Seven day cells, at positions 0 to 6.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("8天", ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.day)).getText().toString());
        assertEquals("14天", ((TextView) days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.day)).getText().toString());
        assertEquals(activity.getString(R.string.sing_merit_vouchers), ((TextView) tab.findViewById(R.id.sign_btn)).getText().toString());

        // Drains work left from loading the tab before clicking.
        ShadowLooper.idleMainLooper();
        Screens.click(tab.findViewById(R.id.sign_btn));
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        // Starts are read here from the application's shadow. The loop keeps only the last queued
        // start, which must be the login screen.
        ShadowApplication app = shadowOf(activity.getApplication());
        Intent last = null;
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            last = next;
        }
        assertEquals(LoginActivity.class.getName(), last.getComponent().getClassName());
    }

    /**
     * Collects the practice_name texts of the laid-out children in child order, skipping children
     * without that view.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.practice_name);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }
}
