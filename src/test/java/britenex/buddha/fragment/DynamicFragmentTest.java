/*
 * Opens MainActivity, taps the fourth tab button and finds the fragment it added under tag
 * "mFragment4". The server's one banner entry must appear as text somewhere in the fragment's
 * view. Tapping publish with no user must give the no_login toast and start the login screen among
 * the activities started so far.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.login.activity.LoginActivity;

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
 * The dynamics tab, as MainActivity's fourth tab button shows it: the server's text banner, and publishing asks
 * for a login first.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /**
     * One server for the class, started before and stopped after all tests.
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
    public void showsTheBannerAndAsksForLoginBeforePublishing() {
        // One banner entry; its Contents is the text the test waits for.
        server.answer("Banner.ListBroadCast", "[{\"Contents\":\"共修打卡开始了\",\"TypeId\":0}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab button shows the dynamics tab.
        Screens.click(main.findViewById(R.id.bottom_layout4));
        // Runs the fragment transaction the tab tap scheduled, so the fragment can be found by
        // tag.
        ShadowLooper.idleMainLooper();
        DynamicFragment dynamic = (DynamicFragment) main.getSupportFragmentManager().findFragmentByTag("mFragment4");
        View root = dynamic.getView();

        // The banner is loaded from the server, so its text is polled for.
        waitFor(() -> find(root, "共修打卡开始了") != null);

        Screens.click(root.findViewById(R.id.dynamic_circle_publish));
        // Runs what the tap posted before the toast and started activities are read.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        // Earlier started activities may be queued ahead, so intents are taken in order until one
        // opens the login screen or none are left.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        // If no login intent was found, null is compared and the assert fails.
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /**
     * Depth first, returns the first TextView whose whole text equals the given text, or null if
     * none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
