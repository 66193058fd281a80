/*
 * Logs in as U1 through the static MainApplication.userInfo field and gives canned answers for the
 * follow, fans, friend and group lists. It then opens the contacts screen on its second page. The
 * test checks that each of four list requests carries the user's code as its first parameter. It
 * also checks that the rows, counted across every list view found in the window, add up to what
 * the server returned. The @After method clears the login so later tests start logged out.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.chat.activity.ContactHomeActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts, opened from one's fans count: follows, fans and friends (FollowFansFriendFragment) and
 * groups (UserGroupListFragment), a page each, load the user's own lists and show them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactHomeActivityTest {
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
        // Drains posted work before the login is cleared, so nothing queued still sees the user as
        // logged in.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void eachPageLoadsTheUsersOwnList() {
        UserInfo me = new UserInfo();
        me.setCode("U1");
        // The screen and its pages read the current user from this static field, not from the
        // intent.
        MainApplication.userInfo = me;
        server.answer("UserRelation.GetUserFollowList", "[{\"Code\":\"F1\",\"Name\":\"妙音\"}]");
        server.answer("UserRelation.GetUserFansList", "[{\"Code\":\"F2\",\"Name\":\"善慧\"},{\"Code\":\"F3\",\"Name\":\"明心\"}]");
        // An empty list is still a valid answer. The friends page ends with no rows but still
        // completes its request.
        server.answer("UserRelation.ListUserFriend", "[]");
        server.answer("Group.ListUserCreateGroups", "[{\"GroupId\":8,\"GroupName\":\"念佛群\"}]");
        server.answer("Group.ListUserAddGroups", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactHomeActivity.class)
                .putExtra("user_code", "U1").putExtra("contact_position", 1);
        ContactHomeActivity activity = Robolectric.buildActivity(ContactHomeActivity.class, intent).setup().get();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.contact_home_viewpager)).getCurrentItem());
        // Group.ListUserAddGroups is answered but not checked here. Only these four requests are
        // checked for the user code.
        String[] lists = {"UserRelation.GetUserFollowList", "UserRelation.GetUserFansList",
                "UserRelation.ListUserFriend", "Group.ListUserCreateGroups"};
        for (String list : lists) {
            waitFor(() -> !server.calls(list).isEmpty());
            // The method name is used as the assertion message, so a failure shows which list was
            // sent the wrong code.
            assertEquals(list, "U1", server.calls(list).get(0).params.get(0).getAsString());
        }
        List<RecyclerView> pages = new ArrayList<>();
        // The view tree is walked again on each poll, because pages attach lazily. The list is
        // cleared first so no view is counted twice.
        waitFor(() -> {
            pages.clear();
            collect(activity.getWindow().getDecorView(), pages);
            // 1 follow + 2 fans + 0 friends + 1 created group = 4 rows. Pages that are not built
            // yet contribute nothing until they attach.
            return pages.stream().mapToInt(page -> page.getAdapter().getItemCount()).sum() >= 4;
        });
    }

    /**
     * Walks the tree depth-first and adds every view whose id is fragment_list. Each match is cast
     * to RecyclerView, so that id must belong only to RecyclerViews.
     */
    private static void collect(View view, List<RecyclerView> found) {
        if (view.getId() == R.id.fragment_list) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
