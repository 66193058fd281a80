/*
 * Opens the invite screen with the practice id 42 under "gongxiu_id" and checks the search and
 * invite requests. The first test types a name and searches. It then finds the matching row among
 * the list's child views and taps its button, and the invite must carry the practice id and the
 * found user's code. The second test searches with the box left empty and expects a toast and no
 * request.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.gongxiu.activity.GxRequestActivity;

import buddha.server.StandInServer;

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
 * Inviting to a practice: users found by the typed keyword are listed and a row's button invites
 * that user; an empty keyword is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GxRequestActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private GxRequestActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxRequestActivity.class).putExtra("gongxiu_id", 42);
        return Robolectric.buildActivity(GxRequestActivity.class, intent).setup().get();
    }

    @Test
    public void aFoundUserIsInvited() {
        server.answer("Meditation.SearchUser", "[{\"Code\":\"B1\",\"Name\":\"妙音\"}]");
        server.answer("Meditation.InviteUserTakePartIn", "true");
        GxRequestActivity activity = open();

        ((EditText) activity.findViewById(R.id.gx_search_edit)).setText("妙音");
        // The search sends the practice id first and the typed keyword second.
        Screens.click(activity.findViewById(R.id.gx_search_btn));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.gx_recycle_view);
        // row() gives null until a laid-out row shows the searched name, so this wait covers both
        // the reply and the layout.
        waitFor(() -> row(list) != null);
        StandInServer.Call search = server.calls("Meditation.SearchUser").get(0);
        assertEquals(42, search.params.get(0).getAsInt());
        assertEquals("妙音", search.params.get(1).getAsString());

        // The gx_usertype view inside that row is the invite button. The row's Code, "B1", is what
        // the invite must send.
        Screens.click(row(list).findViewById(R.id.gx_usertype));

        // The test waits for the success toast text and reads the invite call only after it
        // appears.
        waitFor(() -> activity.getString(R.string.gx_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call invite = server.calls("Meditation.InviteUserTakePartIn").get(0);
        assertEquals(42, invite.params.get(0).getAsInt());
        assertEquals("B1", invite.params.get(1).getAsString());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // The count is taken before opening because the server is shared, and calls from the other
        // test may already be recorded.
        int before = server.calls("Meditation.SearchUser").size();
        GxRequestActivity activity = open();

        Screens.click(activity.findViewById(R.id.gx_search_btn));

        // This is checked right after the click, with no wait, because the refusal comes before
        // any request.
        assertEquals(activity.getString(R.string.contact_search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.calls("Meditation.SearchUser").size());
    }

    /**
     * Scans only the RecyclerView's current child views, not its adapter data. It returns the
     * first child whose gx_username text equals the searched name, or null when none does. A row
     * with no gx_username view is skipped.
     */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.gx_username);
            if (name != null && "妙音".equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
