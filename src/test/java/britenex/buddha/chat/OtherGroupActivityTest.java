/*
 * Opens another user's groups screen and checks that Group.ListUserCreateGroups receives that
 * user's code unchanged as its first parameter. The title must be the user's name followed by
 * group_others. The same row is then tapped twice: logged out, it leads to the no_login toast and
 * the login screen; after setting MainApplication.userInfo, it opens the group's detail with the
 * id and membership flag from the row.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.activity.OtherGroupActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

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
 * Another user's groups, opened from their page: the groups they created are listed by their
 * code; a tap opens the group's detail when logged in, and the log-in otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherGroupActivityTest {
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
        // Resets the static login so the next test does not inherit this one's login.
        MainApplication.userInfo = null;
    }

    @Test
    public void theUsersGroupsAreListedAndOpenWhenLoggedIn() {
        // The test expects GroupId 12 and IsGroupUser 1 to come back as the group_id and
        // group_IS_GROUPER extras of the detail intent.
        server.answer("Group.ListUserCreateGroups", "[{\"GroupId\":12,\"GroupName\":\"念佛群\",\"GroupClassId\":100,\"IsGroupUser\":1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherGroupActivity.class)
                .putExtra("user_code", "CQgHBgUEAwIB").putExtra("user_name", "慧明");
        OtherGroupActivity activity = Robolectric.buildActivity(OtherGroupActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_list);
        // Waiting for a child view, and not only for adapter rows, ensures there is a laid-out row
        // to tap.
        waitFor(() -> list.getAdapter().getItemCount() >= 1 && list.getChildCount() >= 1);
        assertEquals("CQgHBgUEAwIB", server.calls("Group.ListUserCreateGroups").get(0).params.get(0).getAsString());
        assertEquals("慧明" + activity.getString(R.string.group_others),
                ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // Logged out, the tap is expected to show no_login and start LoginActivity.
        Screens.click(list.getChildAt(0));
        assertEquals(activity.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in only changes the static field. The list already on screen is tapped again
        // without being rebuilt.
        MainApplication.userInfo = new UserInfo();
        Screens.click(list.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so the login intent was already
        // taken above and this call yields the detail intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("group_id", 0));
        assertEquals(1, detail.getIntExtra("group_IS_GROUPER", 0));
    }
}
