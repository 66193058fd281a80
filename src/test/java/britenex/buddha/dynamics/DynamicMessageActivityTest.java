/*
 * Opens DynamicMessageActivity with a DynamicUnreadModel whose only unread count is for thumbs,
 * and scripts the server so that only the thumbs call returns a message. The pager must start on
 * page 1. After the comments and thumbs calls are recorded, visibleLists walks the pager's view
 * tree and counts the message lists that are visible, waiting until exactly one is. The server is
 * shared by the class's tests and stopped after the last one.
 */
package britenex.buddha.dynamics;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicMessageActivity;
import britenex.buddha.entity.DynamicUnreadModel;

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
 * Messages about one's dynamics (DynamicMessageFragment, a page per kind): with only unread thumbs it opens on the thumbs; each kind is asked
 * of the server, and only a kind with messages shows its list.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMessageActivityTest {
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
    public void theThumbsOpenAndEachKindLoads() {
        // An empty comments answer, so that page's list must stay hidden.
        server.answer("Dynamics.ListNotReadComments", "[]");
        server.answer("Dynamics.ListNotReadThumbs", "[{\"Id\":1,\"Contents\":\"赞\",\"DynamicId\":5,\"DynamicContents\":\"今日念佛\"}]");
        // Answered so the share page gets a reply, but the test does not wait for this call.
        server.answer("Dynamics.ListNotReadShare", "[]");
        DynamicUnreadModel unread = new DynamicUnreadModel();
        // Only the thumb count is set; the other counts keep the model's defaults.
        unread.setDynamicThumbLogNotNums(3);
        // The unread model reaches the activity under the "dynamic_unread_notice" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicMessageActivity.class).putExtra("dynamic_unread_notice", unread);
        DynamicMessageActivity activity = Robolectric.buildActivity(DynamicMessageActivity.class, intent).setup().get();

        // With only thumbs unread, the pager is expected to open on index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.contact_home_viewpager)).getCurrentItem());
        waitFor(() -> !server.calls("Dynamics.ListNotReadComments").isEmpty() && !server.calls("Dynamics.ListNotReadThumbs").isEmpty());
        View pages = activity.findViewById(R.id.contact_home_viewpager);
        // Exactly one visible list: the thumbs page with its single scripted row, while the empty
        // kinds keep theirs hidden.
        waitFor(() -> visibleLists(pages) == 1);
    }

    /**
     * Counts visible message lists depth-first. A view with the list's id scores 1 if visible and
     * 0 otherwise, and its children are not searched. Any other group adds up its children, so
     * pages whose lists are GONE, VISIBLE and GONE give 1.
     */
    private static int visibleLists(View view) {
        if (view.getId() == R.id.dynamic_message_recycle_view) {
            return view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        int count = 0;
        // A leaf view that is not a message list adds 0.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += visibleLists(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
