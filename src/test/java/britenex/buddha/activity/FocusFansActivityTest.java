/*
 * Opens a user's focus and fans screen against a StandInServer. It passes the user's code and Type
 * 1, which shows the fans tab first. The test waits until both tab titles show their totals in
 * parentheses and the fans list shows its row. The find helper looks only at shown views, so text
 * on a hidden page does not count.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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


/**
 * A user's focus and fans, opened with the user's code and the tab to show first ("Type", 1 for fans).
 */
@RunWith(RobolectricTestRunner.class)
public class FocusFansActivityTest {
    /**
     * Started once for the class and stopped after it.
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
    public void showsBothCountsOnTheTabsAndTheFansList() {
        // The totals come back as bare numbers, 12 focus and 5 fans, and appear in the tab titles.
        server.answer("UserRelation.GetUserFollowTotal", "12");
        server.answer("UserRelation.GetUserFansTotal", "5");
        server.answer("UserRelation.GetUserFansList", "{\"Rows\":[{\"Name\":\"明心\",\"Code\":\"u-9\",\"MeritValue\":30}]}");
        // The follow list is answered too, but only the fans row is checked, since Type 1 puts the
        // fans tab on screen.
        server.answer("UserRelation.GetUserFollowList", "{\"Rows\":[{\"Name\":\"见性\",\"Code\":\"u-8\",\"MeritValue\":10}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusFansActivity.class)
                .putExtra("user_code", "u-1").putExtra("Type", 1);
        FocusFansActivity activity = Robolectric.buildActivity(FocusFansActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // Each tab title is its label followed by the total in parentheses, for example the focus
        // label then (12).
        String focus = activity.getString(R.string.focus) + "(12)";
        String fans = activity.getString(R.string.fans) + "(5)";
        waitFor(() -> find(root, focus) != null && find(root, fans) != null && find(root, "明心") != null);
        // The user code from the extra is the first parameter of the totals call.
        assertEquals("u-1", server.calls("UserRelation.GetUserFollowTotal").get(0).params.get(0).getAsString());
        assertNotNull(find(root, "明心"));
        // Drains leftover looper work before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Works like a depth-first text search, but also requires isShown, so a row on an off-screen
     * page is not found.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
