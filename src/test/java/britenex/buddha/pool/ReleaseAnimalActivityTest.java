/*
 * Drives the release-animal screen under Robolectric against a StandInServer that answers named
 * server calls with canned JSON. One server is started for the whole class, and each test sets its
 * answers before building the activity. Each test then waits for both loads and the IsCanPost
 * check before touching a row. The first test checks that releasing with nothing chosen only
 * toasts and posts nothing, and that adding the first animal once posts "3:1". The second checks
 * that the back key, with an animal chosen, keeps the screen open behind a dialog.
 */
package britenex.buddha.pool;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.pool.activity.ReleaseAnimalActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing animals from the server's list and releasing them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAnimalActivityTest {
    /**
     * Shared by every test in the class: started before the first and stopped after the last.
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
    public void releasingNeedsAChosenAnimalAndSendsTheChosenCounts() {
        // Overwrites whatever user an earlier test left in the application-wide static field.
        MainApplication.userInfo = new UserInfo();
        // Two animals in server order; Id 3 is the one the release later carries.
        server.answer("ReleasePool.ListAnimal", "[{\"Id\":3,\"Name\":\"鲤鱼\",\"MeritValue\":5},{\"Id\":7,\"Name\":\"乌龟\",\"MeritValue\":9}]");
        server.answer("ReleasePool.IsCanPost", "true");
        server.answer("ReleasePool.PostNew", "{}");
        // setup() takes the activity through create, start and resume, so both loads begin here.
        ReleaseAnimalActivity activity = Robolectric.buildActivity(ReleaseAnimalActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.animal_listview);
        // The server's list and the cached one load side by side, and the screen shows whichever
        // ends last: wait for both, then for the server's first animal in the first row.
        waitFor(() -> Screens.ended(activity, "requestTask") && Screens.ended(activity, "dbTask")
                && !server.calls("ReleasePool.IsCanPost").isEmpty());
        // The add tap below targets row 0, so that row must already show the server's 鲤鱼 (Id 3),
        // not a cached entry.
        waitFor(() -> list.getChildCount() > 0 && Screens.find(list.getChildAt(0), "鲤鱼") != null);

        Screens.click(activity.findViewById(R.id.animal_release));
        // Runs queued main-thread work so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.please_choose_animals), ShadowToast.getTextOfLatestToast());
        // An empty choice must stop before any post reaches the server.
        assertTrue(server.calls("ReleasePool.PostNew").isEmpty());

        View row = list.getChildAt(0); // the first row the list shows
        // One tap on add gives animal 3 a count of 1.
        Screens.click(row.findViewById(R.id.item_animal_content_add));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.animal_release));
        // The activity finishes after the post, so waiting for that guarantees PostNew has been
        // recorded.
        waitFor(activity::isFinishing);
        // The first parameter pairs the chosen Id with its count: animal 3, one of it, gives
        // "3:1".
        assertEquals("3:1", server.calls("ReleasePool.PostNew").get(0).params.get(0).getAsString());
    }

    @Test
    public void theBackKeyAsksBeforeDiscardingChosenAnimals() {
        MainApplication.userInfo = new UserInfo();
        // No PostNew answer is set, because this test never releases.
        server.answer("ReleasePool.ListAnimal", "[{\"Id\":3,\"Name\":\"鲤鱼\",\"MeritValue\":5}]");
        server.answer("ReleasePool.IsCanPost", "true");
        ReleaseAnimalActivity activity = Robolectric.buildActivity(ReleaseAnimalActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.animal_listview);
        waitFor(() -> Screens.ended(activity, "requestTask") && Screens.ended(activity, "dbTask")
                && !server.calls("ReleasePool.IsCanPost").isEmpty());
        waitFor(() -> list.getChildCount() > 0 && Screens.find(list.getChildAt(0), "鲤鱼") != null);
        Screens.click(list.getChildAt(0).findViewById(R.id.item_animal_content_add));
        ShadowLooper.idleMainLooper();

        // A back press is dispatched as a down then an up, as a real key would send it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // With an animal chosen, back must not close the screen but show a confirming dialog.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
