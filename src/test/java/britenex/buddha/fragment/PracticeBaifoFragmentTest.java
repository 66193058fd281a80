/*
 * Hosts PracticeBaifoFragment in a bare FragmentActivity with no user set. It serves three
 * practice items, one of them of type 3000, and checks that only the other two are listed, in
 * served order. It also checks, through the Views helpers, that the named row's linear_layout
 * shows the title, and that the header shows the practice title string.
 */
package britenex.buddha.fragment;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.Views;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bow practice tab in a plain host, logged out: the practice items without the monthly rank item.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeBaifoFragmentTest {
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
    public void showsThePracticeItemsLoggedOut() {
        // The type 3000 item sits between the other two, so the check below shows both that it is
        // dropped and that the order of the rest is kept.
        server.answer("PracticeItemInfo.ListPracticeItemInfo", "[{\"OperTypeId\":1001,\"Title\":\"念佛\"},{\"OperTypeId\":3000,\"Title\":\"月榜\"},{\"OperTypeId\":1002,\"Title\":\"拜佛\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PracticeBaifoFragment practice = new PracticeBaifoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, practice).commit();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) practice.getView().findViewById(R.id.practice_recycle_View);

        // Waits for exactly two titles. If the type 3000 row were kept, the count would be three
        // and this condition would not be met.
        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("念佛", "拜佛"), titles(list));
        // Views.rowWithText finds the row, and withText must then find the title somewhere under
        // that row's linear_layout.
        assertNotNull(Views.withText(Views.rowWithText(list, "念佛").findViewById(R.id.linear_layout), "念佛"));
        assertEquals(host.getString(R.string.practice_title), ((TextView) practice.getView().findViewById(R.id.title_name)).getText().toString());
    }

    /**
     * Collects the practice_name texts of the laid-out children in child order, skipping children
     * without that view.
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
