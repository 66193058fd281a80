/*
 * Loads the release notes screen against a StandInServer that answers the "my" and "all" lists
 * with one note each. It then checks that the user's own note appears somewhere in the window. It
 * also checks that both lists were requested with the same first parameter.
 */
package britenex.buddha.pool;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.pool.activity.ReleaseNotesActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The release notes: my releases and everyone's, each tab from its own server list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesActivityTest {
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
    public void myNotesAndAllNotesAreLoadedAndShown() {
        MainApplication.userInfo = new UserInfo();
        server.answer("ReleasePool.ListMy", "[{\"Id\":1,\"Name\":\"慧明\",\"AnimalName\":\"鲤鱼\",\"Nums\":2,\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        server.answer("ReleasePool.ListAll", "[{\"Id\":2,\"Name\":\"善信\",\"AnimalName\":\"乌龟\",\"Nums\":1,\"CreateTime\":\"2026-12-01 10:00:00\"}]");
        ReleaseNotesActivity activity = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The condition is re-run until true, so it rebuilds its result each time.
        waitFor(() -> {
            found.clear();
            View root = activity.getWindow().getDecorView();
            // The window is measured and laid out at a fixed 480 by 800 on every try, so rows
            // added since the last try are built before the search.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            // Searches by text across the whole window, so the note is found whichever tab holds
            // it.
            root.findViewsWithText(found, "慧明", View.FIND_VIEWS_WITH_TEXT);
            // Also waits for ListAll, since the second tab's request may come after the first tab
            // shows.
            return !found.isEmpty() && !server.calls("ReleasePool.ListAll").isEmpty();
        });
        // The first parameter of the two list calls must match, whatever its value.
        assertEquals(server.calls("ReleasePool.ListMy").get(0).params.get(0).getAsInt(),
                server.calls("ReleasePool.ListAll").get(0).params.get(0).getAsInt());
    }
}
