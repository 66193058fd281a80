/*
 * Runs the daily reading and sign-in screen against a StandInServer. When it opens, it loads the
 * daily articles with News.ListByType into a pager and signs in with User.SignInEveryday. The
 * first test checks that a successful sign-in stores OpId as Sign_day and shows the day count. The
 * second test makes the sign-in fail and checks that the count hides, the error toast shows, and
 * nothing is stored.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The daily reading and sign-in, as the practice tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class DayToSignActivityTest {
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
    public void showsTheDailyPagesAndSignsIn() {
        // Two articles in the reply give the pager exactly two pages, in reply order.
        server.answer("News.ListByType", "[{\"Id\":1,\"Title\":\"诸恶莫作\",\"Contents\":\"众善奉行\",\"Author\":\"法师\",\"PubTime\":\"2026-12-12 00:00:00\"},"
                + "{\"Id\":2,\"Title\":\"自净其意\",\"Contents\":\"是诸佛教\",\"Author\":\"法师\",\"PubTime\":\"2026-12-11 00:00:00\"}]");
        // OpId 3 from this reply is what ends up stored as Sign_day and shown in the count text.
        server.answer("User.SignInEveryday", "{\"MeritValue\":5,\"OpId\":3,\"Status\":true}");
        DayToSignActivity activity = Robolectric.buildActivity(DayToSignActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);

        // The stored Sign_day is used as the signal that the sign-in reply has been handled, which
        // comes after the article list.
        waitFor(() -> SpUtil.getIntOrDefault(activity, "Sign_day", 0) == 3);
        StandInServer.Call list = server.calls("News.ListByType").get(0);
        // The list is requested with 702 and 1 as its first two parameters.
        assertEquals(702, list.params.get(0).getAsInt());
        assertEquals(1, list.params.get(1).getAsInt());
        assertEquals(2, pager.getAdapter().getCount());
        // The count text is the alrealy_sign format string filled with the OpId: 3 gives the same
        // string as String.format with 3.
        assertEquals(String.format(activity.getString(R.string.alrealy_sign), 3),
                activity.alrealySign.getText().toString());
        // Child 0 of the pager is the page for the first article in the reply.
        View page = pager.getChildAt(0);
        assertEquals("诸恶莫作", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRefusedSignInHidesTheCountAndSaysSo() {
        server.answer("News.ListByType", "[{\"Id\":1,\"Title\":\"诸恶莫作\",\"Contents\":\"众善奉行\",\"PubTime\":\"2026-12-12 00:00:00\"}]");
        // The sign-in call fails with this message; the screen does not show it but uses its own
        // sign_everyday_error text.
        server.error("User.SignInEveryday", "今日已签到");
        DayToSignActivity activity = Robolectric.buildActivity(DayToSignActivity.class).setup().get();

        // The hidden count is the signal that the failure has been handled.
        waitFor(() -> activity.alrealySign.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.sign_everyday_error), ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves Sign_day unset, so the default 0 comes back.
        assertEquals(0, SpUtil.getIntOrDefault(activity, "Sign_day", 0));
    }
}
