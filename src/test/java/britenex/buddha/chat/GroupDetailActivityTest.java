/*
 * Opens a group's detail screen as a logged-in non-member and checks the fields the server fills
 * in: name, kind and member count. It then taps join. After the server accepts, the test checks
 * that the button text changes to leaving and a success toast appears. Both requests are checked
 * to carry the group id from the intent as their first parameter.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.entity.UserInfo;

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
import org.robolectric.shadows.ShadowToast;


/**
 * A group's detail, opened from a search result: its name, kind and member count come from the
 * server; a non-member joins it and the button turns to leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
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
        // Clears the static login so the next test does not inherit it.
        MainApplication.userInfo = null;
    }

    @Test
    public void theGroupIsShownAndANonMemberJoinsIt() {
        // An empty UserInfo is all this test sets up for being logged in.
        MainApplication.userInfo = new UserInfo();
        // The test expects GroupTypeId 2000 to show the gongxiu type string and expects the member
        // count to come from UserNums (3) in GroupUsers.
        server.answer("Group.GetGroupInfo", "{\"Id\":7,\"GroupName\":\"念佛共修群\",\"GroupTypeId\":2000,"
                + "\"GroupUsers\":[{\"Name\":\"慧明\",\"UserNums\":3}]}");
        server.answer("Group.UserAddGroup", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("group_id", 7).putExtra("group_name", "念佛共修群");
        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();

        TextView name = (TextView) activity.findViewById(R.id.group_detail_name);
        // The name is filled in asynchronously once GetGroupInfo answers. contentEquals compares
        // the CharSequence without converting it to a String first.
        waitFor(() -> "念佛共修群".contentEquals(name.getText()));
        assertEquals(7, server.calls("Group.GetGroupInfo").get(0).params.get(0).getAsInt());
        assertEquals(activity.getString(R.string.group_type_gongxiu), text(activity, R.id.group_type));
        // The member label is the group_members string followed by the count in parentheses,
        // giving "(3)" here.
        assertEquals(activity.getString(R.string.group_members) + "(3)", text(activity, R.id.group_detail_menbers));
        TextView join = (TextView) activity.findViewById(R.id.group_add_to);
        assertEquals(activity.getString(R.string.join_to_group), join.getText().toString());

        Screens.click(join);

        // The label changes only after Group.UserAddGroup answers true, so the test waits for it
        // instead of checking straight after the tap.
        waitFor(() -> activity.getString(R.string.group_exit).contentEquals(join.getText()));
        assertEquals(7, server.calls("Group.UserAddGroup").get(0).params.get(0).getAsInt());
        assertEquals(activity.getString(R.string.group_join_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the text of a TextView by id. Any other view type would fail the cast.
     */
    private static String text(GroupDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
