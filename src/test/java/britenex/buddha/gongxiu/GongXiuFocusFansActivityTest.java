/*
 * Logs in user U1, answers the follow list with two people and the invite call with true, and
 * opens GongXiuFocusFansActivity for practice 12. A tap on the invite text while nobody is ticked
 * must show the choose toast. The first listed person is then ticked and the button text gains the
 * count "(1)". A second tap must send the invite with the practice id and the ticked code, show
 * the success toast and finish the screen. logOut clears the static user after each test.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.gongxiu.adapter.GxRecordNewPagerAdapter;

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
 * Inviting to a practice (InvitationFragment, a tab for those I follow and one for my fans): the
 * people are listed, those ticked are counted and invited; inviting nobody is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GongXiuFocusFansActivityTest {
    /**
     * Started once and shared by the class's tests; calls made during a test stay recorded under
     * their method names.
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
        // Runs queued main-thread work before the static user is cleared.
        ShadowLooper.idleMainLooper();
        MainApplication.userInfo = null;
    }

    @Test
    public void theTickedAreInvitedAndNobodyIsRefused() {
        UserInfo me = new UserInfo();
        me.setCode("U1");
        MainApplication.userInfo = me;
        server.answer("UserRelation.GetUserFollowList", "[{\"Code\":\"F1\",\"Name\":\"妙音\"},{\"Code\":\"F2\",\"Name\":\"善慧\"}]");
        server.answer("Meditation.InviteUsersFollow", "true");
        // The "gongxiuid" extra of 12 is the value expected as the first parameter of the invite
        // call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongXiuFocusFansActivity.class).putExtra("gongxiuid", 12);
        GongXiuFocusFansActivity activity = Robolectric.buildActivity(GongXiuFocusFansActivity.class, intent).setup().get();
        TextView invite = (TextView) activity.findViewById(R.id.title_text1);

        // Nothing is ticked yet, so this first tap must be refused with gx_invite_choose instead
        // of sending anything.
        Screens.click(invite);
        assertEquals(activity.getString(R.string.gx_invite_choose), ShadowToast.getTextOfLatestToast());

        waitFor(() -> !server.calls("UserRelation.GetUserFollowList").isEmpty());
        // The follow list is requested with the logged-in user's code as its first parameter.
        assertEquals("U1", server.calls("UserRelation.GetUserFollowList").get(0).params.get(0).getAsString());
        GxRecordNewPagerAdapter tabs = (GxRecordNewPagerAdapter) ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getAdapter();
        // Tab 0 is the followed-people tab; its fragment's view holds the list.
        RecyclerView people = (RecyclerView) tabs.getItem(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> people.getAdapter().getItemCount() >= 2);
        // Measures and lays out the list at 1080 by 1920 so it creates child views. Without this,
        // getChildCount stays 0 and tick finds nobody.
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1080, 1920);
        tick(people);

        // One tick makes the text gx_invite_btn followed by "(1)".
        assertEquals(activity.getString(R.string.gx_invite_btn) + "(1)", invite.getText().toString());
        Screens.click(invite);
        waitFor(() -> !server.calls("Meditation.InviteUsersFollow").isEmpty());
        StandInServer.Call sent = server.calls("Meditation.InviteUsersFollow").get(0);
        assertEquals(12, sent.params.get(0).getAsInt());
        // Parameter 0 is the practice id 12 and parameter 1 is F1, the code of the first person,
        // who was the one ticked.
        assertEquals("F1", sent.params.get(1).getAsString());
        waitFor(() -> activity.getString(R.string.gx_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful invite both toasts gx_invite_success and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * Ticks the first person shown.
     */
    private static void tick(RecyclerView people) {
        // Clicks the item_image_delete view of the first laid-out row that has one, then idles so
        // the count update runs. It fails with an AssertionError if no row has such a view.
        for (int i = 0; i < people.getChildCount(); i++) {
            View box = people.getChildAt(i).findViewById(R.id.item_image_delete);
            if (box != null) {
                Screens.click(box);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("nobody shown");
    }
}
