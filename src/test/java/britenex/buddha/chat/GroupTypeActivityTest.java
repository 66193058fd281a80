/*
 * Opens the group-kind screen on its second page and checks that it has three pages. It waits
 * until Group.ListGroupByType has been called at least three times, then checks that the kinds
 * sent as the first parameter are exactly 1001, 1002 and 2000. One answer serves every page,
 * because answers are matched by method name only.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupTypeActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Groups by kind (GroupTypeListFragment), opened on the kind the caller asks for: master, lay and practice groups each
 * ask the server for their own kind.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTypeActivityTest {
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
    public void eachKindListsItsOwnGroups() {
        // Every kind receives this same one-group list. The test checks only which kinds were
        // requested.
        server.answer("Group.ListGroupByType", "[{\"GroupId\":12,\"GroupName\":\"念佛群\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupTypeActivity.class).putExtra("contact_group_type", 1);
        GroupTypeActivity activity = Robolectric.buildActivity(GroupTypeActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The test expects contact_group_type 1 to make item 1 the current page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // Waiting for at least three calls, not exactly three, allows a page to ask more than
        // once.
        waitFor(() -> server.calls("Group.ListGroupByType").size() >= 3);
        // The TreeSet removes repeats and ignores order, so the comparison depends only on which
        // kinds were requested.
        Set<Integer> kinds = new TreeSet<>();
        for (StandInServer.Call call : server.calls("Group.ListGroupByType")) {
            kinds.add(call.params.get(0).getAsInt());
        }
        assertEquals(new TreeSet<>(Arrays.asList(1001, 1002, 2000)), kinds);
    }
}
