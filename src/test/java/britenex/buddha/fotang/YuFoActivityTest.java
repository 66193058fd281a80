/*
 * Drives YuFoActivity under Robolectric against a StandInServer shared by the class. One test
 * starts a bath and follows it to its end, and the other checks the page numbers the bath log list
 * asks for. The private fields meritResult and listPresenter are read by reflection, to see the
 * server's answer arrive and to ask for the next page.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.fotang.presenter.YuFoListPresenter;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Bathing the Buddha: the bath is recorded and its merit shown when the bathing ends.
 */
@RunWith(RobolectricTestRunner.class)
public class YuFoActivityTest {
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
    public void bathingIsRecordedAndItsMeritShownWhenItEnds() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // The bath log is answered with 8 merit, the number the closing toast must show.
        server.answer("BathBuddhaLog.AddBathBuddhaLog", "{\"MeritValue\":8}");
        YuFoActivity activity = Robolectric.buildActivity(YuFoActivity.class).setup().get();
        View start = activity.findViewById(R.id.yufo_start_btn);

        Screens.click(start);
        // Start hides itself while the bath plays.
        assertEquals(View.GONE, start.getVisibility());
        // The server's answer reaches the screen while the bathing plays.
        Field merit = YuFoActivity.class.getDeclaredField("meritResult");
        merit.setAccessible(true);
        // Polls for up to 10 s of real time, idling the main looper each round, until the answer
        // is stored.
        long end = System.currentTimeMillis() + 10000;
        while (merit.get(activity) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); // real time: the bathing's own timers must not run meanwhile
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, server.calls("BathBuddhaLog.AddBathBuddhaLog").size());

        // Moves the looper's clock 10.6 s ahead, past the bath's timers, so the bath ends and
        // start shows again.
        ShadowLooper.idleMainLooper(10600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(String.format(activity.getString(R.string.get_gongdezhis), 8), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListStartsAtPageOneAndTheNextPageIsTwo() throws Exception {
        List<StandInServer.Call> pages = server.calls("BathBuddhaLog.GetBathBuddhaLog");
        // Earlier calls on the shared server are counted, so this test's two calls sit at before
        // and before + 1.
        int before = pages.size();
        YuFoActivity activity = Robolectric.buildActivity(YuFoActivity.class).setup().get();
        waitFor(() -> server.calls("BathBuddhaLog.GetBathBuddhaLog").size() == before + 1);
        Field list = YuFoActivity.class.getDeclaredField("listPresenter");
        list.setAccessible(true);
        ((YuFoListPresenter) list.get(activity)).loadNextPage();
        waitFor(() -> server.calls("BathBuddhaLog.GetBathBuddhaLog").size() == before + 2);

        pages = server.calls("BathBuddhaLog.GetBathBuddhaLog");
        // Opening asks for page 1, and the next page asks for 2.
        assertEquals(1, pages.get(before).params.get(0).getAsInt());
        assertEquals(2, pages.get(before + 1).params.get(0).getAsInt());
    }
}
