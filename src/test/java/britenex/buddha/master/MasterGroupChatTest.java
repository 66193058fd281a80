/*
 * Opens MasterGroupChatActivity for group 8 with a user of fixed code, pointing both the HTTP base
 * and the UDP address at the local servers. Messages are judged three ways: what the list adapter
 * shows, what ChatMessageDao keeps for the user and group, and which calls or UDP packets the
 * servers recorded. Calls and packets pile up across tests, so each check counts or filters them.
 */
package britenex.buddha.master;


import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.adapter.MasterGroupChatAdapter;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.master.db.NoticeDao;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.SpUtil;

import buddha.server.StandInServer;
import buddha.server.UdpChatServer;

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

import java.util.function.BooleanSupplier;

/**
 * A master group's chat: the group's newest notice is shown until closed, the group's details
 * open with its class, a typed message is sent
 * to the group and kept, a message the UDP notice announces for the group is fetched, shown and
 * acknowledged, a muted user's resent message is taken off the chat, and an empty message or a
 * user without a real name sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterGroupChatTest {
    /**
     * This value is used both as the logged-in user's code and as the chat item's own code. The
     * packet and dao lookups below also filter by it.
     */
    private static final String MY_CODE = "AAECAwQFBgcI";
    private static StandInServer server;
    private static UdpChatServer udp;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The UDP side comes from the same server, and its address goes into the Udp preference in
        // open().
        udp = server.udp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The client and its heartbeat live as long as the process: each test starts with none.
     */
    @After
    public void logOut() throws Exception {
        Screens.endChat();
    }

    /**
     * Logs in a user with the given real name, points HTTP and UDP at the servers, and opens group
     * 8. The chat item travels as a Serializable inside a Bundle, which itself sits under the
     * intent extra "item".
     */
    private MasterGroupChatActivity open(String realName) {
        UserInfo user = new UserInfo();
        user.setCode(MY_CODE);
        user.setRealName(realName);
        MainApplication.userInfo = user;
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "HTTP", server.url());
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "Udp", udp.address());
        ChatMessageBean item = new ChatMessageBean();
        item.GroupId = 8;
        item.GroupName = "净土共修";
        item.setMyUserCode(MY_CODE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterGroupChatActivity.class).putExtra("item", bundle);
        return Robolectric.buildActivity(MasterGroupChatActivity.class, intent).setup().get();
    }

    @Test
    public void theNewestNoticeIsShownUntilClosedAndTheDetailsOpenWithTheGroupsClass() {
        server.answer("Group.GetGroupClassId", "100");
        server.answer("Group.ListNotice", "[{\"Id\":41,\"GroupId\":8,\"Contents\":\"周日共修\",\"CreateTime\":\"2026-12-01 09:00:00\"}]");
        MasterGroupChatActivity activity = open("张三");
        // The title comes from the item's GroupName.
        assertEquals("净土共修", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        View bar = activity.findViewById(R.id.master_team_chat_notice);
        TextView notice = (TextView) activity.findViewById(R.id.master_team_chat_notice_txt);
        waitFor(() -> "周日共修".equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(8, server.calls("Group.ListNotice").get(0).params.get(0).getAsInt());
        // A one-slot array lets the lambda below keep the last started intent between polls.
        Intent[] details = new Intent[1];
        waitFor(() -> { // the class arrives from the server a little later; till then the details get none
            // The test clicks again only while no intent yet carries class 100. Each click starts
            // another details screen, and getNextStartedActivity hands these out in order, so
            // earlier intents without the class are used up here.
            if (details[0] == null || details[0].getIntExtra("group_class_id", 0) != 100) {
                Screens.click(activity.findViewById(R.id.title_img1));
                details[0] = shadowOf(activity).getNextStartedActivity();
            }
            return details[0] != null && details[0].getIntExtra("group_class_id", 0) == 100;
        });
        assertEquals(GroupDetailActivity.class.getName(), details[0].getComponent().getClassName());
        // The details intent must carry the group id as well as the class.
        assertEquals(8, details[0].getIntExtra("group_id", 0));

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        // Clicking the notice content hides the bar and marks the stored notice for group 8 as
        // closed.
        Screens.click(activity.findViewById(R.id.ll_tv_content));
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(new NoticeDao(activity).getByGroupId(8).get(0).isClosed);
        // Counting ListNotice calls before reopening lets the wait below confirm that the new
        // activity has asked for notices, which comes before the visibility check.
        int asked = server.calls("Group.ListNotice").size();
        MasterGroupChatActivity again = open("张三");
        waitFor(() -> server.calls("Group.ListNotice").size() > asked);
        View barAgain = again.findViewById(R.id.master_team_chat_notice);
        waitFor(() -> barAgain.getVisibility() == View.GONE); // shown until the notice is known to be closed
    }

    @Test
    public void aTypedMessageIsSentToTheGroupAndKept() {
        server.answer("Chat.SendGroupMessage", "\"2026-12-01 08:00:00\"");
        MasterGroupChatActivity activity = open("张三");
        // This is the row count before sending, and the check after the click expects exactly one
        // more row.
        int shown = shown(activity);
        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("阿弥陀佛");
        Screens.click(activity.findViewById(R.id.send_message));

        // The new row is checked with no wait, so it is added on the click itself, before any
        // server answer.
        assertEquals(shown + 1, shown(activity));
        ChatMessageDao dao = new ChatMessageDao(activity);
        waitFor(() -> kept(dao, "阿弥陀佛") != null);
        StandInServer.Call call = server.calls("Chat.SendGroupMessage").get(0);
        assertEquals(8, call.params.get(0).getAsInt());
        assertEquals("阿弥陀佛", call.params.get(1).getAsString());
        // State 2 is the value a message reaches after a successful send answer. The muted test
        // sees 3 after an error answer.
        assertEquals(2, kept(dao, "阿弥陀佛").getState());
        // The input field is empty once the message has been sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).getText().toString());
    }

    @Test
    public void aMessageAnnouncedOverUdpForTheGroupIsShownAndAcknowledged() {
        // The message comes from another code in group 8 with MsgId 58, and the acknowledgement
        // must carry that id.
        server.answer("Chat.GetMessage", "[{\"MsgId\":58,\"SendCode\":\"CQgHBgUEAwIB\",\"SendName\":\"慧明\","
                + "\"Content\":\"早上好\",\"MsgTypeId\":1,\"GroupId\":8,\"SendTime\":\"2026-12-01 08:00:00\"}]");
        int beats = packets(UdpChatServer.TAG_HEARTBEAT, ""); // an earlier test's client may still hold the code
        MasterGroupChatActivity activity = open("张三");
        int shown = shown(activity);

        // Waiting for a new heartbeat under this code means the client has reached the UDP server.
        // Only then can announce, which must return true, find the client.
        waitFor(() -> packets(UdpChatServer.TAG_HEARTBEAT, "") > beats);
        assertTrue(udp.announce(MY_CODE, 1));

        // The acknowledgement packet's text is the MsgId.
        waitFor(() -> hasPacket(UdpChatServer.TAG_ACK, "58"));
        waitFor(() -> shown(activity) == shown + 1);
        // Once a message is shown, the empty-chat view is INVISIBLE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_chat_record).getVisibility());
    }

    @Test
    public void aMutedUsersResentMessageIsTakenOffAndTheNewerOneStays() {
        MasterGroupChatActivity activity = open("张三");
        // The error is registered before the first send, so that send fails.
        server.error("Chat.SendGroupMessage", "网络繁忙");
        send(activity, "随喜功德");
        ChatMessageBean failed = shownMessage(activity, "随喜功德");
        waitFor(() -> failed.getState() == 3);
        server.answer("Chat.SendGroupMessage", "\"2026-12-01 08:00:00\"");
        send(activity, "南无观世音菩萨");
        // A successful second send leaves a newer message after the failed one.
        waitFor(() -> shownMessage(activity, "南无观世音菩萨").getState() == 2);

        // From here every send fails with the mute message, and resending the failed message must
        // remove it from the list.
        server.error("Chat.SendGroupMessage", "您已被禁言");
        ListView list = ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView();
        // The adapter index is used as the list position. The row view is found by subtracting the
        // first visible position.
        int at = chat(activity).getMessages().indexOf(failed);
        waitFor(() -> { // swiped to the end
            // Scrolling by half the list height per poll stops once the last row is visible. The
            // failed row comes just before the newer message, so it is on screen too.
            list.scrollListBy(list.getHeight() / 2);
            return list.getLastVisiblePosition() == list.getCount() - 1;
        });
        View row = list.getChildAt(at - list.getFirstVisiblePosition());
        Screens.click(row.findViewById(R.id.send_again));
        // Only the resent message leaves the list; the newer one stays.
        waitFor(() -> shownMessage(activity, "随喜功德") == null);
        assertTrue(shownMessage(activity, "南无观世音菩萨") != null);
    }

    @Test
    public void anEmptyMessageOrNoRealNameSendsNothing() {
        // Send calls from earlier tests remain recorded, so this count serves as the baseline.
        int sentBefore = server.calls("Chat.SendGroupMessage").size();
        MasterGroupChatActivity activity = open("张三");
        // An empty field only raises the please_input_content toast.
        Screens.click(activity.findViewById(R.id.send_message));
        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        // An empty real name sends the user to CelebrityActivity instead of sending the message.
        MasterGroupChatActivity unnamed = open("");
        ((EditText) unnamed.findViewById(R.id.talk_detail_reply_edit)).setText("阿弥陀佛");
        Screens.click(unnamed.findViewById(R.id.send_message));
        assertEquals(CelebrityActivity.class.getName(),
                shadowOf(unnamed).getNextStartedActivity().getComponent().getClassName());
        // Neither case adds a send call to the server's record.
        assertEquals(sentBefore, server.calls("Chat.SendGroupMessage").size());
    }

    /**
     * Counts the rows of the ListView inside the pull-to-load wrapper.
     */
    private static int shown(MasterGroupChatActivity activity) {
        return ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView().getAdapter().getCount();
    }

    private static void send(MasterGroupChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText(text);
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.send_message));
    }

    private static MasterGroupChatAdapter chat(MasterGroupChatActivity activity) {
        return (MasterGroupChatAdapter) ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView().getAdapter();
    }

    /**
     * Returns the first shown message with exactly this content, or null if there is none.
     */
    private static ChatMessageBean shownMessage(MasterGroupChatActivity activity, String content) {
        for (ChatMessageBean message : chat(activity).getMessages()) {
            if (content.equals(message.getContent())) {
                return message;
            }
        }
        return null;
    }

    private static ChatMessageBean kept(ChatMessageDao dao, String content) {
        // Reads up to 100 of this user's kept messages for group "8", starting at offset 0. The
        // group id is passed as a string.
        for (ChatMessageBean message : dao.queryPage(0, 100, MY_CODE, "8")) {
            if (content.equals(message.getContent())) {
                return message;
            }
        }
        return null;
    }

    private static boolean hasPacket(int tag, String text) {
        return packets(tag, text) > 0;
    }

    /**
     * Counts received packets that match the tag, this user's code and the exact text. Heartbeats
     * are matched with an empty text.
     */
    private static int packets(int tag, String text) {
        int count = 0;
        for (UdpChatServer.Packet packet : udp.received()) {
            if (packet.tag == tag && MY_CODE.equals(packet.userCode) && text.equals(packet.text)) {
                count++;
            }
        }
        return count;
    }

}
