/*
 * Opens GongXiuManageActivity with practice 42 after answering the admin list with one person and
 * the member list with two. It waits until the two section titles end with the counts "(1)" and
 * "(2)", and checks that both list calls were made for practice 42. Clicking the face of the
 * member named 善慧 must start GxManageUserActivity, with the practice id carried on as "gongxiuid".
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * A practice's management: its admins and members are loaded and counted; a member's face opens
 * that member's management page.
 */
@RunWith(RobolectricTestRunner.class)
public class GongXiuManageActivityTest {
    /**
     * Started once for the class and stopped after it.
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
    public void adminsAndMembersAreListedAndAMemberOpens() {
        server.answer("Meditation.ListAdmin", "[{\"Code\":\"A1\",\"Name\":\"慧明\"}]");
        server.answer("Meditation.ListUser", "[{\"Code\":\"B1\",\"Name\":\"妙音\"},{\"Code\":\"B2\",\"Name\":\"善慧\"}]");
        GxData gxData = new GxData();
        gxData.setId(42);
        // The GxData extra with id 42 is the practice; both list calls and the member page must
        // receive this id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongXiuManageActivity.class).putExtra("GxData", gxData);
        GongXiuManageActivity activity = Robolectric.buildActivity(GongXiuManageActivity.class, intent).setup().get();

        TextView admins = (TextView) activity.findViewById(R.id.gx_manage_admin_title);
        TextView members = (TextView) activity.findViewById(R.id.gx_manage_member_title);
        // Both lists load asynchronously; each title's trailing count is the size of its answer.
        waitFor(() -> admins.getText().toString().endsWith("(1)") && members.getText().toString().endsWith("(2)"));
        // Parameter 0 of each list call is the practice id.
        assertEquals(42, server.calls("Meditation.ListAdmin").get(0).params.get(0).getAsInt());
        assertEquals(42, server.calls("Meditation.ListUser").get(0).params.get(0).getAsInt());

        RecyclerView memberGrid = (RecyclerView) activity.findViewById(R.id.gx_manage_member_recycle);
        // The member grid needs at least two child views before the loop below can find the second
        // member.
        waitFor(() -> memberGrid.getChildCount() >= 2);
        // Checks every child and clicks the face of the one whose name matches. If none matches,
        // nothing is started and next below is null.
        for (int i = 0; i < memberGrid.getChildCount(); i++) {
            TextView name = (TextView) memberGrid.getChildAt(i).findViewById(R.id.gx_manager_name);
            if (name != null && "善慧".equals(name.getText().toString())) {
                ImageView face = memberGrid.getChildAt(i).findViewById(R.id.gx_manager_icon);
                Screens.waitFor(() -> face.getDrawable() != null); // Glide loads the default face in the background
                Screens.click(face);
            }
        }

        // Only one started intent is expected, the one from the face click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GxManageUserActivity.class.getName(), next.getComponent().getClassName());
        // The second argument 0 is the default, so a missing extra would fail the check.
        assertEquals(42, next.getIntExtra("gongxiuid", 0));
    }
}
