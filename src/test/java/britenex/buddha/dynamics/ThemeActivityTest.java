/*
 * Opens ThemeActivity against a StandInServer shared by the class and scripted with two top topics
 * and one search result, each wrapped in a Rows object. The test waits for the list to show at
 * least the two top topics, types a keyword, taps search, and waits until SearchTopics is called
 * with that keyword as its first parameter.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.ThemeActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * Themes: the top themes are listed at first; a typed keyword searches the themes.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    /**
     * Started before and stopped after all the class's tests.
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
    public void topThemesAreListedAndAKeywordSearches() {
        server.answer("Dynamics.GetTopTopics", "{\"Rows\":[{\"Id\":1,\"Contents\":\"放生\"},{\"Id\":2,\"Contents\":\"抄经\"}]}");
        // Answered ahead of time so the search gets a reply whenever it is made.
        server.answer("Dynamics.SearchTopics", "{\"Rows\":[{\"Id\":2,\"Contents\":\"抄经\"}]}");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.theme_recycle_view);
        // The top topics must show before searching, so the search is not mixed up with the first
        // load.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        ((EditText) activity.findViewById(R.id.theme_search_edit)).setText("抄");
        Screens.click(activity.findViewById(R.id.theme_search_btn));

        waitFor(() -> !server.calls("Dynamics.SearchTopics").isEmpty());
        // The typed keyword must be the search call's first parameter.
        assertEquals("抄", server.calls("Dynamics.SearchTopics").get(0).params.get(0).getAsString());
    }
}
