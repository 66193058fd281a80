/*
 * Hosts ZenFragment in a plain FragmentActivity, answers SitInMeditation.List with one row dated
 * the day before, and checks that picking that day on the date gallery shows the row's count and
 * minutes. The ResponseSign from the answer ends up stored under "ZenFragment" in preferences. The
 * test waits for it as the sign that the first load was read before it touches the gallery. The
 * start button must then launch Meditation.
 */
package britenex.buddha.fragment;


import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.activity.Meditation;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * The meditation summary (no screen of this build opens it, so a plain host shows it): a day picked on the date
 * strip shows that day's sittings from the server, and the start button opens a sitting.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenFragmentTest {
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
    public void showsTheChosenDaysSittingsAndStartsOne() {
        // answerWhole supplies the whole response envelope, including the sign "zen-7". The single
        // row has Times 2 and TotalMinutes 45, the numbers fed to the format strings below, and
        // its CreateTime is yesterday's date from DateUtil at a fixed time of day.
        server.answerWhole("SitInMeditation.List", "{\"Error\":\"\",\"UsePool\":false,\"ResponseSign\":\"zen-7\",\"Result\":{\"Rows\":"
                + "[{\"CreateTime\":\"" + DateUtil.getDateDaysAgo(1) + " 06:30:00\",\"Times\":2,\"TotalMinutes\":45,\"TotalDuration\":2700}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZenFragment zen = new ZenFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zen, "zen").commit();
        ShadowLooper.idleMainLooper();
        View root = zen.getView();
        waitFor(() -> "zen-7".equals(PreferencesUtils.getResponseSign(host, "ZenFragment")));

        Gallery gallery = (Gallery) root.findViewById(R.id.zen_gallery_date);
        // Position 5 is the strip entry the test treats as yesterday: the asserts below expect
        // that row's values and a day label that is not "today".
        gallery.setSelection(5);
        TextView count = (TextView) root.findViewById(R.id.zen_count);
        // For example, zuochan_cishu formatted with 2 must match the count text exactly, and
        // zuochan_chang with 45 must match the date text.
        waitFor(() -> String.format(host.getString(R.string.zuochan_cishu), 2).equals(count.getText().toString()));
        assertEquals(String.format(host.getString(R.string.zuochan_chang), 45),
                ((TextView) root.findViewById(R.id.zen_date_text)).getText().toString());
        assertFalse(host.getString(R.string.dynamic_user_home_today).equals(((TextView) root.findViewById(R.id.text_today)).getText().toString()));

        Screens.click(root.findViewById(R.id.zen_start_zen));
        ShadowLooper.idleMainLooper();
        // The first started intent is expected to target Meditation, so nothing else may be
        // started by the tap before it.
        assertEquals(Meditation.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
