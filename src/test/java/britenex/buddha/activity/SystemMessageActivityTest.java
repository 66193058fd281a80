/*
 * Exercises the system notice list against a local server primed per method. A notice with IsRead
 * 0 shows an unread tag, and tapping it opens its ToUrl in WebActivity and calls SetIsReaded with
 * its id. Two tests serve an invitation notice and answer JoinGroup with 1 or 0. Success hides the
 * accept controls and shows the agreed mark even after a rebind, while failure keeps the controls
 * offered. Rows are found among the list's attached children by title.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.WebActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The system notices, as the home tab's message bar opens them (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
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
    public void listsNoticesAndATappedOneIsMarkedReadAndOpened() {
        // IsRead 0 is what makes the unread tag visible on this row.
        server.answer("SysMessage.ListMessageV2", "[{\"Id\":31,\"Title\":\"冬至法会\",\"Contents\":\"欢迎参加\",\"CreateTime\":\"2026-12-10 08:00:00\",\"ToUrl\":\"http://127.0.0.1/fahui.html\",\"IsRead\":0}]");
        server.answer("SysMessage.SetIsReaded", "true");
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.system_message_recyclerview);

        waitFor(() -> notice(list) != null);
        View row = notice(list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_notice_unread_tag).getVisibility());

        // The one click is expected both to start the web page and to mark the notice read.
        Screens.click(row);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fahui.html", page.getStringExtra("web_load_url"));
        // Marking read completes asynchronously, so the test waits for the tag to leave the
        // rebound row.
        waitFor(() -> notice(list) != null && notice(list).findViewById(R.id.item_notice_unread_tag).getVisibility() != View.VISIBLE);
        assertEquals(31, server.calls("SysMessage.SetIsReaded").get(0).params.get(0).getAsInt());
    }

    @Test
    public void anAcceptedInvitationStaysAcceptedWhenItsRowIsBoundAgain() {
        server.answer("SysMessage.ListMessageV2", INVITATION);
        // This answer, 1, is expected to count as a successful join.
        server.answer("Qujing.JoinGroup", "1");
        RecyclerView list = openInvitation();

        Screens.click(notice(list, "入群邀请").findViewById(R.id.receive_invited_btn));
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Forcing a rebind checks that the accepted state lives in the data and not only in the
        // clicked view.
        list.getAdapter().notifyDataSetChanged();

        // Waits for the layout pass the rebind requested before reading the new row views.
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(View.GONE, notice(list, "入群邀请").findViewById(R.id.operation_layout).getVisibility());
        assertEquals(View.VISIBLE, notice(list, "入群邀请").findViewById(R.id.has_agree).getVisibility());
    }

    @Test
    public void aFailedAcceptOffersTheInvitationAgain() {
        server.answer("SysMessage.ListMessageV2", INVITATION);
        // This answer, 0, is expected to count as a failed join.
        server.answer("Qujing.JoinGroup", "0");
        RecyclerView list = openInvitation();

        Screens.click(notice(list, "入群邀请").findViewById(R.id.receive_invited_btn));
        waitFor(() -> "加入失败".equals(ShadowToast.getTextOfLatestToast()));

        waitFor(() -> !list.isLayoutRequested());
        assertEquals(View.VISIBLE, notice(list, "入群邀请").findViewById(R.id.operation_layout).getVisibility());
        assertEquals(View.GONE, notice(list, "入群邀请").findViewById(R.id.has_agree).getVisibility());
    }

    /**
     * Already read, so the tests only look at its accept controls and agreed mark.
     */
    private static final String INVITATION = "[{\"Id\":32,\"Title\":\"入群邀请\",\"Contents\":\"邀请你加入念佛群\",\"CreateTime\":\"2026-12-10 08:00:00\",\"MsgSubTypeId\":91,\"RId\":\"7\",\"IsRead\":1}]";

    /**
     * Builds a fresh activity and waits until the invitation row is among the list's children.
     */
    private static RecyclerView openInvitation() {
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.system_message_recyclerview);
        waitFor(() -> notice(list, "入群邀请") != null);
        return list;
    }

    private static View notice(RecyclerView list) {
        return notice(list, "冬至法会");
    }

    /**
     * Only attached children are searched, so a row not yet laid out gives null, which is why
     * callers poll with waitFor.
     */
    private static View notice(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_notice_title);
            if (title != null && text.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
