package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.ChaoDuActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deliverance hall: one altar per deliverance record from the server plus an empty one,
 * opened on the record its caller chose.
 */
@RunWith(RobolectricTestRunner.class)
public class ChaoDuActivityTest {
    /**
     * One server is shared by every test in the class; it is started once before them and stopped
     * after the last.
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
    public void theAltarsOfTheRecordsAreShownOnTheChosenOne() {
        // A fresh user replaces whatever an earlier test left in this static field.
        MainApplication.userInfo = new UserInfo();
        server.answer("ExcessLog.GetExcessLog", "{\"Rows\":[{\"Id\":1,\"ToUserName\":\"张三\",\"FromUserName\":\"李四\"},"
                + "{\"Id\":2,\"ToUserName\":\"王五\",\"FromUserName\":\"李四\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaoDuActivity.class).putExtra("position", 1);
        ChaoDuActivity activity = Robolectric.buildActivity(ChaoDuActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Two records plus the empty altar make three pages. The adapter is filled after the
        // server answers, so the test waits for the count.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The "position" extra of 1 opens the second record's altar.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tribute_recycler_view).getVisibility());
        // On a record's altar the tribute list shows and the start button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.chaodu_start_btn).getVisibility());
    }
}
