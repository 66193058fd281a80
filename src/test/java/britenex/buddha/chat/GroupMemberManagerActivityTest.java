/*
 * Opens a group's member screen for group 12 and waits until both the admin count and the member
 * count appear in their labels. It then checks that each request was sent for group 12. The counts
 * come from different sources: the admin count is the length of its list, while the member count
 * is read from the UserNums field of the returned entries.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupMemberManagerActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * A group's members, opened from the group's detail: its admins and its members are loaded for the
 * group and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberManagerActivityTest {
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
    public void idle() {
        // Lets queued main-looper work finish before the next test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void adminsAndMembersAreLoadedAndCounted() {
        // Two admins in the list produce "(2" + people + ")" on the admin label.
        server.answer("Group.ListAdminUser", "[{\"Code\":\"A1\",\"Name\":\"慧明\"},{\"Code\":\"A2\",\"Name\":\"慧觉\"}]");
        // There is only one member row, yet the test expects 36 on the member label. That count is
        // taken from UserNums, not from the list size.
        server.answer("Group.ListNormalUser", "[{\"Code\":\"B1\",\"Name\":\"妙音\",\"UserNums\":36}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManagerActivity.class)
                .putExtra("group_id", 12).putExtra("group_name", "念佛群").putExtra("group_class_id", 1);
        GroupMemberManagerActivity activity = Robolectric.buildActivity(GroupMemberManagerActivity.class, intent).setup().get();

        String people = activity.getString(R.string.dynamics_push_dian_peopel);
        TextView admins = (TextView) activity.findViewById(R.id.master_group_manage_people);
        TextView members = (TextView) activity.findViewById(R.id.master_group_people);
        // Only the ending is checked, so the label text in front of the count can change without
        // failing this test.
        waitFor(() -> admins.getText().toString().endsWith("(2" + people + ")")
                && members.getText().toString().endsWith("(36" + people + ")"));
        assertEquals(12, server.calls("Group.ListAdminUser").get(0).params.get(0).getAsInt());
        assertEquals(12, server.calls("Group.ListNormalUser").get(0).params.get(0).getAsInt());
    }
}
