/*
 * Checks the group journey screen against a StandInServer answering Qujing.GetQujingGroupInfo for
 * group 12. The open helpers queue a group-info reply and start the screen with "group_id" 12. The
 * tests cover the progress figures, the owner's and a member's controls, a reply with no group
 * part, and removing two members one after another. The server and MainApplication.userInfo are
 * static and shared, so the removal test resets what it set.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A Journey to the West group, as creating a group and the journey open it with "group_id": its
 * progress on the way, and the controls its owner (class 100) or a member gets.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupWestwardActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a full group reply in which only ClassId changes; 100 makes the viewer the owner and
     * 200 makes the viewer a member.
     */
    private static GroupWestwardActivity open(int classId) {
        return open("{\"CurrentAreaId\":8,\"CurrentAreaTotalSteps\":1234,\"TotalSteps\":50000,"
                + "\"ToNextAreaSteps\":3766,\"GroupInfo\":{\"GroupName\":\"西行小组\",\"ClassId\":" + classId + "},"
                + "\"QujingLogInfo\":{\"Steps\":321},\"QujingResult\":{\"CurrentAreaBaseSteps\":5000}}");
    }

    /**
     * The reply is queued before the activity starts, because the screen asks for it while
     * starting.
     */
    private static GroupWestwardActivity open(String groupInfo) {
        server.answer("Qujing.GetQujingGroupInfo", groupInfo);
        return Robolectric.buildActivity(GroupWestwardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupWestwardActivity.class).putExtra("group_id", 12)).setup().get();
    }

    @Test
    public void showsTheGroupsProgressAndTheOwnersControls() {
        GroupWestwardActivity group = open(100);
        TextView name = group.findViewById(R.id.group_name);
        // Waiting for the group name shows the reply has been applied before the other fields are
        // checked.
        Screens.waitFor(() -> "西行小组".contentEquals(name.getText()));
        assertEquals(12, server.calls("Qujing.GetQujingGroupInfo").get(0).params.get(0).getAsInt());
        // total_steps shows CurrentAreaTotalSteps (1234), not TotalSteps (50000).
        assertEquals("1234", text(group, R.id.total_steps));
        // today_steps comes from QujingLogInfo.Steps.
        assertEquals("321", text(group, R.id.today_steps));
        // The percentage is the area's steps over its base steps: 1234 / 5000 = 0.2468, shown as
        // 24.68%.
        assertEquals("24.68%", text(group, R.id.progress_bar_per));
        // Area 8 gives 15 as the second value here, while the journey test's area 5 gives 18; both
        // pairs add up to 23.
        assertEquals(group.getString(R.string.remaining_city, 8, 15), text(group, R.id.current_city));
        // Only the owner (ClassId 100) gets the dismiss control and not the exit control.
        assertEquals(View.VISIBLE, group.findViewById(R.id.dismiss_group_angle).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.exit_group).getVisibility());
    }

    @Test
    public void aMemberMayOnlyLeave() {
        GroupWestwardActivity group = open(200);
        TextView name = group.findViewById(R.id.group_name);
        Screens.waitFor(() -> "西行小组".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, group.findViewById(R.id.exit_group).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.dismiss_group_angle).getVisibility());
    }

    private static String text(GroupWestwardActivity group, int id) {
        return ((TextView) group.findViewById(id)).getText().toString();
    }

    @Test
    public void aGroupWithoutItsGroupPartOpensItsMembers() throws Exception {
        Screens.enableClicks();
        // The reply has no GroupInfo and no QujingLogInfo, so the screen must still fill the
        // fields it does get.
        GroupWestwardActivity group = open("{\"CurrentAreaId\":8,\"CurrentAreaTotalSteps\":1234,\"QujingResult\":{\"CurrentAreaBaseSteps\":5000}}");
        // The group name never arrives in this case, so the wait is on total_steps instead.
        Screens.waitFor(() -> "1234".equals(text(group, R.id.total_steps)));
        Screens.click(group.findViewById(R.id.pull_tv));
        // Tapping pull_tv has to open the member list even when the group part is missing.
        assertEquals(View.VISIBLE, group.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void afterARemovalTheMemberPickedNextIsTheOneRemoved() throws Exception {
        Screens.enableClicks();
        UserInfo me = new UserInfo();
        me.setCode("u1");
        // The signed-in user is u1, the first member, so u1 is the viewer and the rows to remove
        // are the others.
        MainApplication.userInfo = me;
        server.answer("Qujing.ListQujingGroupUserCurInfo", "[{\"Code\":\"u1\",\"Name\":\"唐僧\"},{\"Code\":\"u2\",\"Name\":\"悟空\"},{\"Code\":\"u3\",\"Name\":\"八戒\"}]");
        // A reply of 1 lets each removal succeed.
        server.answer("Qujing.RemoveGroupUser", "1");
        GroupWestwardActivity group = open(100);
        RecyclerView members = group.findViewById(R.id.recycler_view);
        // All three members must be loaded before the list is opened and edited.
        Screens.waitFor(() -> members.getAdapter().getItemCount() == 3);
        Screens.click(group.findViewById(R.id.pull_tv));
        // Edit mode has to be turned on before a row can be picked for removal.
        Screens.click(group.findViewById(R.id.edit_group));
        // The list the screen reloads after the first removal holds only u1 and u2, as if u3 were
        // gone.
        server.answer("Qujing.ListQujingGroupUserCurInfo", "[{\"Code\":\"u1\",\"Name\":\"唐僧\"},{\"Code\":\"u2\",\"Name\":\"悟空\"}]");
        // Row 2 is u3, the third member.
        removeRow(group, members, 2);
        // After the reload only two rows remain, so row 1 below is now u2.
        Screens.waitFor(() -> members.getAdapter().getItemCount() == 2);

        removeRow(group, members, 1);
        Screens.waitFor(() -> removals().size() == 2);
        // The second removal must send u2, the member in the row just tapped, as parameter 1, and
        // not the member picked before.
        assertEquals("u2", removals().get(1).params.get(1).getAsString());
        // These shared static values are put back so later tests start with an empty member list
        // and no signed-in user.
        server.answer("Qujing.ListQujingGroupUserCurInfo", "[]");
        MainApplication.userInfo = null;
    }

    private static List<StandInServer.Call> removals() {
        // Gathers every recorded call whose method starts with Qujing.RemoveGroupUser, in the
        // order they were made.
        return server.calls().stream().filter(c -> c.method.startsWith("Qujing.RemoveGroupUser")).collect(Collectors.toList());
    }

    /**
     * Picks the member in row, taps remove and confirms.
     */
    private static void removeRow(GroupWestwardActivity group, RecyclerView members, int row) {
        // Tapping the row's layout selects that member.
        Screens.click(members.getChildAt(row).findViewById(R.id.layout));
        Screens.click(group.findViewById(R.id.remove_group));
        // The confirm button is found by its text in the latest dialog's view tree.
        Screens.click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), group.getString(R.string.confirm)));
    }
}
