package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.book.Views;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.CelebrityActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * One-to-one chat: a typed message is sent to the peer and kept; the UDP client's heartbeat
 * registers it, a new-message notice makes it fetch, store, show and acknowledge the message; an
 * empty message or a user without a real name sends nothing; the emoji panel puts an emoji in the
 * reply and its delete key takes it out; a kept voice message shows its length in its bubble, whole in
 * the message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatP2PActivityTest {
    /**
     * Fixed codes for the user and the peer; stored messages are looked up by this pair.
     */
    private static final String MY_CODE = "AAECAwQFBgcI";
    private static final String PEER_CODE = "CQgHBgUEAwIB";
    private static StandInServer server;
    private static UdpChatServer udp;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        udp = server.udp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The client and its heartbeat live as long as the process: each test starts with none. The
     * main looper runs ButterKnife's re-enabling of clicks after the last tap.
     */
    @After
    public void logOut() throws Exception {
        Screens.endChat();
    }

    /**
     * Like the master screen's setup, but the real name is chosen by the caller, and the intent
     * carries only the peer as sender, with no consultation.
     */
    private ChatP2PActivity open(String realName) {
        UserInfo user = new UserInfo();
        user.setCode(MY_CODE);
        user.setRealName(realName);
        MainApplication.userInfo = user;
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "HTTP", server.url());
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "Udp", udp.address());
        ChatMessageBean item = new ChatMessageBean();
        item.setSendCode(PEER_CODE);
        item.setSendName("慧明");
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatP2PActivity.class).putExtra("item", bundle);
        return Robolectric.buildActivity(ChatP2PActivity.class, intent).setup().get();
    }

    @Test
    public void aTypedMessageIsSentToThePeerAndKept() {
        // The reply is a bare JSON string holding a send time.
        server.answer("Chat.SendMessage", "\"2024-03-01 08:00:00\"");
        ChatP2PActivity activity = open("张三");

        int shown = shown(activity);
        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("阿弥陀佛");
        Screens.click(activity.findViewById(R.id.send_message));

        assertEquals(shown + 1, shown(activity));
        ChatMessageDao dao = new ChatMessageDao(activity);
        // The message is stored after the send returns, so the test waits for it instead of
        // reading the store at once.
        waitFor(() -> kept(dao, "阿弥陀佛") != null);
        StandInServer.Call call = server.calls("Chat.SendMessage").get(0);
        assertEquals(PEER_CODE, call.params.get(0).getAsString());
        assertEquals("阿弥陀佛", call.params.get(1).getAsString());
        // Once the send is answered the stored message's state is 2.
        assertEquals(2, kept(dao, "阿弥陀佛").getState());
    }

    @Test
    public void aNoticeOverUdpFetchesStoresShowsAndAcknowledgesTheMessage() {
        // One waiting message, id 57, from the peer.
        server.answer("Chat.GetMessage", "[{\"MsgId\":57,\"SendCode\":\"" + PEER_CODE + "\",\"SendName\":\"慧明\","
                + "\"Content\":\"早上好\",\"MsgTypeId\":1,\"GroupId\":0,\"SendTime\":\"2024-03-01 08:00:00\"}]");
        ChatP2PActivity activity = open("张三");
        int shown = shown(activity);

        // The notice can reach the client only after its heartbeat has registered MY_CODE, so the
        // test waits for a heartbeat with empty text first.
        waitFor(() -> hasPacket(UdpChatServer.TAG_HEARTBEAT, ""));
        assertTrue(udp.announce(MY_CODE, 1));

        // The acknowledgement carries the message id 57 as its text.
        waitFor(() -> hasPacket(UdpChatServer.TAG_ACK, "57"));
        waitFor(() -> shown(activity) == shown + 1);
        // The fetched message is stored with the server's id.
        assertEquals(57, kept(new ChatMessageDao(activity), "早上好").getMsgId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aKeptVoiceMessageShowsItsLengthInItsBubble() {
        ChatMessageBean voice = new ChatMessageBean();
        voice.setMyUserCode(MY_CODE);
        voice.setSendCode(PEER_CODE);
        // Type 3 with 4 seconds is shown as 4" in the audio bubble.
        voice.MsgTypeId = 3;
        voice.setAmrSecond(4);
        voice.setSendTime("2024-03-01 08:00:00");
        // Stored before the screen opens, so it is shown among the messages loaded at start.
        new ChatMessageDao(RuntimeEnvironment.getApplication()).saveUserMessage(voice);
        ChatP2PActivity activity = open("张三");

        ListView list = ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView();
        waitFor(() -> Views.withText(list, "4\"") != null);
        View row = Views.rowWithText(list, "4\"");
        assertNotNull(Views.withText(row.findViewById(R.id.ll_content_audio), "4\""));
        assertTrue(Views.wholeInList(row));
        // A stored voice message shows no resend button.
        assertFalse(row.findViewById(R.id.send_again).isShown());
    }

    @Test
    public void anEmptyMessageOrNoRealNameSendsNothing() {
        int sentBefore = server.calls("Chat.SendMessage").size();
        ChatP2PActivity activity = open("张三");
        // An empty reply is refused with a toast.
        Screens.click(activity.findViewById(R.id.send_message));
        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        // A second screen in the same test, logged in with an empty real name; the send sends the
        // user to the naming screen instead.
        ChatP2PActivity unnamed = open("");
        ((EditText) unnamed.findViewById(R.id.talk_detail_reply_edit)).setText("阿弥陀佛");
        Screens.click(unnamed.findViewById(R.id.send_message));
        assertEquals(CelebrityActivity.class.getName(),
                shadowOf(unnamed).getNextStartedActivity().getComponent().getClassName());
        // Neither attempt reached the server.
        assertEquals(sentBefore, server.calls("Chat.SendMessage").size());
    }

    @Test
    public void theEmojiPanelPutsAnEmojiInTheReplyAndItsDeleteKeyTakesItOut() {
        ChatP2PActivity activity = open("张三");
        View panel = activity.findViewById(R.id.ll_faceChoose);
        // The emoji panel starts hidden and opens on the expression button.
        assertEquals(View.GONE, panel.getVisibility());

        Screens.click(activity.findViewById(R.id.talk_detail_expression));
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_contains);
        GridView page = null;
        // Keeps the last GridView among the pager's children, which is the page tapped below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                page = (GridView) pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        EditText reply = (EditText) activity.findViewById(R.id.talk_detail_reply_edit);
        tap(page, 0);
        assertEquals("[微笑]", reply.getText().toString());
        // The emoji is kept as its text token with one ImageSpan over it.
        assertEquals(1, reply.getText().getSpans(0, reply.length(), ImageSpan.class).length);

        // The last cell is the delete key, and one tap removes the whole four-character token.
        tap(page, page.getCount() - 1);
        assertEquals("", reply.getText().toString());
    }

    private static void tap(GridView page, int position) {
        // Builds the cell's view from the adapter and clicks it; performItemClick returns true
        // only when an item click listener is set.
        assertTrue(page.performItemClick(page.getAdapter().getView(position, null, page), position, position));
    }

    private static int shown(ChatP2PActivity activity) {
        return ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView().getAdapter().getCount();
    }

    private static ChatMessageBean kept(ChatMessageDao dao, String content) {
        // Returns the first stored message between the two codes with exactly this content, or
        // null if there is none.
        for (ChatMessageBean message : dao.listBySendCode(MY_CODE, PEER_CODE)) {
            if (content.equals(message.getContent())) {
                return message;
            }
        }
        return null;
    }

    private static boolean hasPacket(int tag, String text) {
        for (UdpChatServer.Packet packet : udp.received()) {
            // A packet matches only with the given tag, sender MY_CODE and exactly this text.
            if (packet.tag == tag && MY_CODE.equals(packet.userCode) && text.equals(packet.text)) {
                return true;
            }
        }
        return false;
    }
}
