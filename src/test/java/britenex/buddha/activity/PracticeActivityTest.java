/*
 * Checks that the practice screen lists the items from PracticeItemInfo.ListPracticeItemInfo in
 * the order the server gives them. Titles are read from the practice_name view of each laid-out
 * child of the list inside practice_layout. It also checks that the first title's row shows that
 * text inside its linear_layout.
 */
package britenex.buddha.activity;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.book.Views;

import buddha.server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * PracticeActivity hosts the practice list (PracticeNewFragment) in its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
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
    public void showsThePracticeItems() {
        // Two items are answered; only their titles are asserted, not the OperTypeId values.
        server.answer("PracticeItemInfo.ListPracticeItemInfo", "[{\"OperTypeId\":1001,\"Title\":\"念佛\"},{\"OperTypeId\":1002,\"Title\":\"拜佛\"}]");
        PracticeActivity activity = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.practice_layout).findViewById(R.id.recycler_view);

        // Rows appear after the asynchronous reply, so the test waits for two titles before it
        // compares their order.
        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("念佛", "拜佛"), titles(list));
        // Views.rowWithText finds the row that shows the title, and Screens.find confirms that the
        // text sits under that row's linear_layout.
        assertNotNull(Screens.find(Views.rowWithText(list, "念佛").findViewById(R.id.linear_layout), "念佛"));
    }

    /**
     * Collects the practice_name texts of the attached children in child order and skips children
     * without that view; only rows that are laid out are seen.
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
