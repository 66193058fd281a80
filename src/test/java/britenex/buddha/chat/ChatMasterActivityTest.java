package britenex.buddha.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Asking a master: a typed question is shown and sent to the master with the consultation it
 * belongs to; an empty question sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMasterActivityTest {
    private static final String MY_CODE = "AAECAwQFBgcI";
    private static final String MASTER_CODE = "CQgHBgUEAwIB";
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
     * The client and its heartbeat live as long as the process: each test starts with none.
     */
    @After
    public void logOut() throws Exception {
        ShadowLooper.idleMainLooper();
        UdpHeartBeat.getInstance(RuntimeEnvironment.getApplication()).stop();
        UdpSocketClient.instance = null;
        Field heartBeat = UdpHeartBeat.class.getDeclaredField("instance");
        heartBeat.setAccessible(true);
        heartBeat.set(null, null);
        MainApplication.userInfo = null;
    }

    private ChatMasterActivity open() {
        UserInfo user = new UserInfo();
        user.setCode(MY_CODE);
        user.setRealName("张三");
        MainApplication.userInfo = user;
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "HTTP", server.url());
        SpUtil.putString2(RuntimeEnvironment.getApplication(), "Udp", udp.address());
        ChatMessageBean item = new ChatMessageBean();
        item.setSendCode(MASTER_CODE);
        item.setSendName("慧明法师");
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMasterActivity.class)
                .putExtra("item", bundle).putExtra("consume_id", 31).putExtra("isOnline", 1);
        return Robolectric.buildActivity(ChatMasterActivity.class, intent).setup().get();
    }

    @Test
    public void aTypedQuestionIsShownAndSent() {
        server.answer("Chat.SendMessageForAnswer", "\"2024-03-01 08:00:00\"");
        ChatMasterActivity activity = open();

        int shown = shown(activity);
        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("如何念佛");
        activity.findViewById(R.id.send_message).performClick();

        assertEquals(shown + 1, shown(activity));
        waitFor(() -> !server.calls("Chat.SendMessageForAnswer").isEmpty());
        StandInServer.Call call = server.calls("Chat.SendMessageForAnswer").get(0);
        assertEquals(MASTER_CODE, call.params.get(0).getAsString());
        assertEquals("如何念佛", call.params.get(1).getAsString());
        assertEquals(31, call.params.get(2).getAsInt());
    }

    @Test
    public void anEmptyQuestionSendsNothing() {
        int sentBefore = server.calls("Chat.SendMessageForAnswer").size();
        ChatMasterActivity activity = open();

        activity.findViewById(R.id.send_message).performClick();

        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, server.calls("Chat.SendMessageForAnswer").size());
    }

    private static int shown(ChatMasterActivity activity) {
        return ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView().getAdapter().getCount();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
