/*
 * Opens the chanting ranking with the server answering the user's own place 7 and two ranked
 * users, then waits until both are shown. It checks the request sent 1 as its first parameter.
 * Tapping the row that holds the user's own name must start the user centre for the code from the
 * answer.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.NianFoPaimingNewActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chanting ranking's shown page loads its ranking: the user's own place and the ranked users;
 * tapping the user's own row opens that user's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class NianFoPaimingFragmentTest {
    /**
     * One server for the class, started before and stopped after all tests.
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

    @Test
    public void theDayRankingShowsMyPlaceAndTheRankedUsers() {
        MainApplication.userInfo = new UserInfo();
        // The answer gives the user's own name, code "u7" and place 7, and a list of two ranked
        // users.
        server.answer("ChantBuddha.ListChantBuddhaOrder", "{\"Name\":\"我\",\"Code\":\"u7\",\"Orders\":7,\"TotalTimes\":1080,"
                + "\"UserList\":[{\"Name\":\"甲\",\"Orders\":1},{\"Name\":\"乙\",\"Orders\":2}]}");
        NianFoPaimingNewActivity activity = Robolectric.buildActivity(NianFoPaimingNewActivity.class).setup().get();
        TextView myPlace = (TextView) activity.findViewById(R.id.my_order);
        RecyclerView users = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The own place is shown as the rank string followed by the number, so 7 shows as that
        // string plus "7"; the two list entries give an item count of 2.
        waitFor(() -> (activity.getString(R.string.rank) + 7).equals(myPlace.getText().toString())
                && users.getAdapter().getItemCount() == 2);
        // The first recorded request carries 1 as its first parameter.
        assertEquals(1, server.calls("ChantBuddha.ListChantBuddhaOrder").get(0).params.get(0).getAsInt());

        // The view holding the own name is found and its parent tapped, as the tap is handled by
        // the row.
        Screens.click((View) Screens.find(activity.getWindow().getDecorView(), "我").getParent());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserCenterActivity.class.getName(), opened.getComponent().getClassName());
        // The code "u7" from the answer is passed on as "user_code".
        assertEquals("u7", opened.getStringExtra("user_code"));
    }
}
