/*
 * Hosts PracticeFragment in a bare FragmentActivity and serves two practice items, plus data for
 * only one of their types. It checks that each row shows the data whose OperTypeId matches its
 * own. The helper row finds a laid-out row by its practice_name text, and text reads one TextView
 * from a row; both return null when nothing is found.
 */
package britenex.buddha.fragment;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older practice list in a plain host: the items, each joined with its own data by type.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {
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
    public void showsTheItemsWithTheirData() {
        server.answer("PracticeItemInfo.ListPracticeItemInfo", "[{\"OperTypeId\":1001,\"Title\":\"念佛\"},{\"OperTypeId\":1002,\"Title\":\"拜佛\"}]");
        // Data is served only for type 1002, so the 1001 row has nothing to join with.
        server.answer("PracticeItemInfo.ListPracticeItemData", "[{\"OperTypeId\":1002,\"Contents\":\"108\",\"DayNums\":3}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PracticeFragment practice = new PracticeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, practice).commit();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) practice.getView().findViewById(R.id.super_recyclerview);

        // Waits until the 1002 row's tip reads 108, the Contents of its data entry.
        waitFor(() -> "108".equals(text(row(list, "拜佛"), R.id.practice_tip)));
        // The row without data must show an empty tip. A null here would mean a missing row or
        // view, and any other text would mean another row's Contents leaked in.
        assertEquals("", text(row(list, "念佛"), R.id.practice_tip));
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.practice_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A null row, or a row without the id, gives null. That lets waitFor poll before any rows
     * exist without throwing.
     */
    private static String text(View row, int id) {
        TextView view = row == null ? null : (TextView) row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
