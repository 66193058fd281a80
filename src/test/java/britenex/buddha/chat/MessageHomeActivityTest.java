/*
 * Opens the message centre with two messages and one notice answered, and waits until both list
 * pages exist and hold three rows between them. It then switches to edit mode and taps delete-all
 * on the messages page. After confirming the dialog, it checks that Group-free
 * SysMessage.DelAllMessage was called, the messages were requested again, and DelAllNotice was
 * never called. Because the order of the two pages is not known, the messages page is picked by
 * its row count.
 */
package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre (MessageFragment, a page for messages and one for notices): each page loads
 * its own list; in edit mode the messages can all be deleted after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHomeActivityTest {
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
    public void bothPagesLoadAndTheMessagesAreAllDeleted() {
        server.answer("SysMessage.ListMessage", "[{\"Id\":1,\"Contents\":\"妙音关注了你\",\"TypeId\":1},"
                + "{\"Id\":2,\"Contents\":\"善慧赞了你\",\"TypeId\":1}]");
        server.answer("SysMessage.ListNotice", "[{\"Id\":3,\"Contents\":\"系统维护通知\",\"TypeId\":2}]");
        server.answer("SysMessage.DelAllMessage", "true");
        // No intent extras are needed. The screen is started with its default intent.
        MessageHomeActivity activity = Robolectric.buildActivity(MessageHomeActivity.class).setup().get();

        List<View> pages = new ArrayList<>();
        // Both pages attach asynchronously, so the tree is collected again on each poll until
        // exactly two lists with id recycleview are found.
        waitFor(() -> {
            pages.clear();
            collect(activity.getWindow().getDecorView(), R.id.recycleview, pages);
            return pages.size() == 2;
        });
        // 2 messages + 1 notice = 3 rows in total.
        waitFor(() -> count(pages.get(0)) + count(pages.get(1)) == 3);
        // The message list request is checked to send 1 as its first parameter.
        assertEquals(1, server.calls("SysMessage.ListMessage").get(0).params.get(0).getAsInt());

        TextView edit = (TextView) activity.findViewById(R.id.title_text1);
        Screens.click(edit);
        // The edit tap's changes are posted to the main looper. Idling here applies them before
        // the title text is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.finish), edit.getText().toString());
        // The page holding 2 rows is the messages page, because the notices page holds 1.
        View messages = count(pages.get(0)) == 2 ? pages.get(0) : pages.get(1);
        // The delete button is looked up in the list's parent, so the one found belongs to the
        // messages page, not the notices page.
        View deleteAll = ((View) messages.getParent()).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        Screens.click(deleteAll);
        // gcdialog_btn2 is the dialog button that confirms the deletion.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));

        waitFor(() -> !server.calls("SysMessage.DelAllMessage").isEmpty());
        // A second ListMessage call shows that the messages page reloaded after deleting.
        waitFor(() -> server.calls("SysMessage.ListMessage").size() >= 2);
        // Deleting messages must leave notices alone.
        assertTrue(server.calls("SysMessage.DelAllNotice").isEmpty());
    }

    /**
     * Counts the rows in the adapter. The view must be a RecyclerView.
     */
    private static int count(View list) {
        return ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Same depth-first walk as in the contacts test, but with the id passed in so any view type
     * can be matched.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
