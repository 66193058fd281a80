/*
 * Runs MasterFragment inside a bare FragmentActivity against one server that all three tests
 * share, and checks what the list asks for, shows and stores. Each test first sets the server's
 * reply for Master.ListByTypeV2, then adds the fragment and idles the main looper so the
 * transaction runs. It then polls with waitFor, because the fetch finishes off the main thread.
 * MasterDao is read back to see which masters were kept, and under which type. The static
 * logged-in user is cleared after every test.
 */
package britenex.buddha.master.fragment;

import static britenex.buddha.Screens.click;
import static britenex.buddha.Screens.find;
import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.MasterDao;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The masters of one type (no screen of this build hosts the list, so a plain host shows it):
 * page 1 is asked for, shown and kept for the type without the user himself; following a master
 * sends the follow. A list the system makes anew after a turn of the phone still asks for and
 * keeps its type.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterFragmentTest {
    /**
     * Started once for the class and stopped after its last test, so recorded calls from earlier
     * tests are still there in later ones.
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

    @After
    public void logOut() {
        // MainApplication.userInfo is static, so a user set by one test would otherwise still be
        // logged in for the next.
        MainApplication.userInfo = null;
    }

    @Test
    public void theMastersLoadWithoutTheUserAndOneIsFollowed() {
        // The code "me" matches the first master in the reply below; that entry must be left out
        // of the list and the store.
        UserInfo me = new UserInfo();
        me.setCode("me");
        MainApplication.userInfo = me;
        server.answer("Master.ListByTypeV2", "[{\"Id\":1,\"Code\":\"me\",\"Name\":\"自己\"},"
                + "{\"Id\":2,\"Code\":\"M2\",\"Name\":\"慧明法师\",\"IsFollow\":0},"
                + "{\"Id\":3,\"Code\":\"M3\",\"Name\":\"慧觉法师\",\"IsFollow\":1}]");
        server.answer("Master.FollowMaster", "null");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MasterFragment masters = MasterFragment.newInstance(3);
        // android.R.id.content is the host's root frame, so the fragment gets a view without any
        // app layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, masters).commit();
        // Runs the pending commit now, so that getView below returns the fragment's view rather
        // than null.
        ShadowLooper.idleMainLooper();

        waitFor(() -> !server.calls("Master.ListByTypeV2").isEmpty());
        // The type 3 given to newInstance comes first, then page 1, then 15.
        assertEquals("[3,1,15]", server.calls("Master.ListByTypeV2").get(0).params.toString());
        View list = masters.getView();
        waitFor(() -> find(list, "慧明法师") != null && find(list, "慧觉法师") != null);
        // The user's own entry is dropped from the view, and the store holds only the other two
        // masters under type 3.
        assertNull(find(list, "自己"));
        assertEquals(2, new MasterDao(host).queryByType(3).size());

        // Climbs from the name's text view up through its parents until one holds the follow
        // button, so the test does not depend on how deep the row nests it.
        View row = (View) find(list, "慧明法师").getParent();
        while (row.findViewById(R.id.item_image_btn) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.item_image_btn));
        waitFor(() -> !server.calls("Master.FollowMaster").isEmpty());
        // The follow sends the tapped master's code M2 (its reply had IsFollow 0), followed by 1.
        assertEquals("[\"M2\",1]", server.calls("Master.FollowMaster").get(0).params.toString());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsTheFirstPageAndAddsTheNext() throws Exception {
        server.answer("Master.ListByTypeV2", "[{\"Id\":2,\"Code\":\"M2\",\"Name\":\"慧明法师\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MasterFragment masters = MasterFragment.newInstance(4);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, masters).commit();
        ShadowLooper.idleMainLooper();
        View list = masters.getView();
        waitFor(() -> find(list, "慧明法师") != null);

        server.answer("Master.ListByTypeV2", "[{\"Id\":5,\"Code\":\"M5\",\"Name\":\"慧光法师\"}]");
        // onLoadMore starts listPostTask. The task is read by reflection because it is private.
        masters.onLoadMore();
        Field task = MasterFragment.class.getDeclaredField("listPostTask");
        task.setAccessible(true);
        ((AsyncTask<?, ?, ?>) task.get(masters)).get();
        // The refresh gets an empty reply. The first page must survive this, and the pending page
        // 2 must still be added.
        server.answer("Master.ListByTypeV2", "[]");
        masters.onRefresh();
        waitFor(() -> find(list, "慧光法师") != null);
        assertNotNull(find(list, "慧明法师"));
    }

    @Test
    public void aListTheSystemMakesAnewLoadsAndKeepsItsType() {
        server.answer("Master.ListByTypeV2", "[{\"Id\":6,\"Code\":\"M6\",\"Name\":\"慧海法师\"}]");
        // Built with the no-argument constructor and only the arguments copied over, as the system
        // does after a rotation. The type can then come only from the arguments.
        MasterFragment again = new MasterFragment();
        again.setArguments(MasterFragment.newInstance(7).getArguments());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commit();
        ShadowLooper.idleMainLooper();
        View list = again.getView();
        waitFor(() -> find(list, "慧海法师") != null);

        List<StandInServer.Call> calls = server.calls("Master.ListByTypeV2");
        // Reads the latest call, because earlier tests' calls are still recorded; type 7 must be
        // sent even though newInstance did not build this fragment.
        assertEquals("[7,1,15]", calls.get(calls.size() - 1).params.toString());
        assertEquals(1, new MasterDao(host).queryByType(7).size());
    }
}
