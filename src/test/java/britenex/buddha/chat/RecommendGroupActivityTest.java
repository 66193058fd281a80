/*
 * Drives the recommended-groups screen against a local server that answers each call by its method
 * name. The single test serves two groups and waits until both rows are laid out. It then
 * unchooses the first group, follows, and reads back what the server received.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.chat.activity.RecommendGroupActivity;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Recommended groups: the server's groups are listed, all chosen at first; a tap unchooses one,
 * and following sends the chosen ones' ids and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGroupActivityTest {
    /**
     * Started before any test in the class runs and stopped after all of them.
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

    /**
     * Lets the main looper run ButterKnife's re-enabling of clicks after the last tap.
     */
    @After
    public void releaseClicks() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theChosenGroupsAreFollowed() {
        server.answer("Group.RecommandGroups", "[{\"GroupId\":12,\"GroupName\":\"念佛群\"},{\"GroupId\":30,\"GroupName\":\"禅修群\"}]");
        server.answer("Group.UserAddGroup", "true");
        // setup() takes the activity through create, start and resume, so it is shown when the
        // list is looked up.
        RecommendGroupActivity activity = Robolectric.buildActivity(RecommendGroupActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recommend_group_recycleview);
        // Both counts matter: the adapter can hold two items before the RecyclerView has created
        // the two child rows that the taps below reach.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("禅修群", ((TextView) list.getChildAt(1).findViewById(R.id.item_recommend_group_name)).getText().toString());

        // Tapping the first row's state toggle unchooses group 12, which leaves only group 30
        // chosen.
        Screens.click(list.getChildAt(0).findViewById(R.id.item_recommend_group_state));
        Screens.click(activity.findViewById(R.id.recommend_group_focus_btn));

        waitFor(activity::isFinishing);
        // Only id 30 reaches the server, which shows that the unchosen group 12 was left out of
        // the request.
        assertEquals("30", server.calls("Group.UserAddGroup").get(0).params.get(0).getAsString());
        assertEquals(activity.getString(R.string.recommend_group_focus_success), ShadowToast.getTextOfLatestToast());
    }
}
