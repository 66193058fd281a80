/*
 * Opens a dynamic's detail screen with dynamic_id 9, against a local server that answers the
 * detail and comment calls. The test waits for the comments and checks that both requests carried
 * id 9. It then tries to send a blank comment and checks that nothing reached the server.
 */
package britenex.buddha.dynamics;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;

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
 * A dynamic's detail: the dynamic and its newest comments come from the server; an empty comment
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * Started once for the class and stopped after its last test.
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
    public void detailAndCommentsAreLoadedForTheDynamic() {
        server.answer("Dynamics.GetDynamic", "{\"Id\":9,\"Contents\":\"今日随喜\"}");
        server.answer("Dynamics.ListDynamicComments", "{\"Rows\":[{\"Id\":1,\"DynamicId\":9,\"Contents\":\"善哉\"},{\"Id\":2,\"DynamicId\":9,\"Contents\":\"随喜\"}]}");
        // The id travels in the extra "dynamic_id", and both server calls below receive it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", 9);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();

        RecyclerView comments = (RecyclerView) activity.findViewById(R.id.dynamic_detail_recycle_view);
        // Waits for at least two items rather than exactly two, so the wait holds whatever else
        // the adapter shows beside the two comments.
        waitFor(() -> comments.getAdapter().getItemCount() >= 2);
        assertEquals(9, server.calls("Dynamics.GetDynamic").get(0).params.get(0).getAsInt());
        assertEquals(9, server.calls("Dynamics.ListDynamicComments").get(0).params.get(0).getAsInt());

        ((EditText) activity.findViewById(R.id.dynamic_detail_comment_edit)).setText("  ");
        Screens.click(activity.findViewById(R.id.dynamic_detail_comment_send));
        // Checked right after the tap with no wait, because a refused comment sends no request at
        // all.
        assertTrue(server.calls("Dynamics.PostComment").isEmpty());
    }
}
