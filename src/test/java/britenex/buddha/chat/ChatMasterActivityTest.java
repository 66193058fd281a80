package britenex.buddha.chat;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.MasterConsultBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Asking a master: a typed question is shown and sent to the master with the consultation it
 * belongs to; an empty question sends nothing. An offering chosen in the gift dialog is paid from
 * the balance, or sends to recharging when the balance is short.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMasterActivityTest {
    /**
     * Fixed user codes for the asker and the master; the consultation record below is keyed by the
     * two joined.
     */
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
        Screens.endChat();
    }

    /**
     * Logs in MY_CODE through the static MainApplication.userInfo, stores both server addresses in
     * preferences, then opens the screen with the master as the message sender, consultation 31
     * and the online flag 1.
     */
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
        // The reply is a bare JSON string holding a send time.
        server.answer("Chat.SendMessageForAnswer", "\"2024-03-01 08:00:00\"");
        ChatMasterActivity activity = open();

        int shown = shown(activity);
        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("如何念佛");
        Screens.click(activity.findViewById(R.id.send_message));

        // The row is counted before any server reply is awaited, so the question is shown as soon
        // as send is tapped.
        assertEquals(shown + 1, shown(activity));
        waitFor(() -> !server.calls("Chat.SendMessageForAnswer").isEmpty());
        StandInServer.Call call = server.calls("Chat.SendMessageForAnswer").get(0);
        assertEquals(MASTER_CODE, call.params.get(0).getAsString());
        assertEquals("如何念佛", call.params.get(1).getAsString());
        // Consultation 31 comes from the intent the screen was opened with.
        assertEquals(31, call.params.get(2).getAsInt());
    }

    @Test
    public void anEmptyQuestionSendsNothing() {
        // The server is shared, so the test compares counts instead of expecting no calls at all.
        int sentBefore = server.calls("Chat.SendMessageForAnswer").size();
        ChatMasterActivity activity = open();

        Screens.click(activity.findViewById(R.id.send_message));

        assertEquals(activity.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertEquals(sentBefore, server.calls("Chat.SendMessageForAnswer").size());
    }

    @Test
    public void aChosenOfferingIsPaidFromTheBalance() {
        // A balance of 10000 covers the 6600 tile, so the offering is paid at once.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":10000}");
        server.answer("UserCapital.PostUserConsumeV2", "{\"ResultCode\":0,\"ConsumeMoney\":6600}");
        ChatMasterActivity activity = open();

        Dialog gifts = chooseOffering(activity, 2);
        Screens.click(gifts.findViewById(R.id.master_rejoice));

        waitFor(() -> !server.calls("UserCapital.PostUserConsumeV2").isEmpty());
        StandInServer.Call pay = server.calls("UserCapital.PostUserConsumeV2").get(0);
        // The offering is posted as consume type 160 for the price of the chosen tile, 6600.
        assertEquals(160, pay.params.get(0).getAsInt());
        assertEquals(6600, pay.params.get(1).getAsInt());
        waitFor(() -> "随喜供奉成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShortBalanceSendsToRecharging() {
        // 1000 falls short of the same 6600 tile, so the screen opens recharging instead of
        // paying.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":1000}");
        int paidBefore = server.calls("UserCapital.PostUserConsumeV2").size();
        ChatMasterActivity activity = open();

        Dialog gifts = chooseOffering(activity, 2);
        Screens.click(gifts.findViewById(R.id.master_rejoice));

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        // No payment is posted when the balance is short.
        assertEquals(paidBefore, server.calls("UserCapital.PostUserConsumeV2").size());
    }

    @Test
    public void backOnARepliedConsultNotYetRatedAsksForARating() {
        MasterConsultBean consult = new MasterConsultBean();
        // Inserted before the screen opens, so the screen finds it when back is pressed.
        consult.setCode(MY_CODE + MASTER_CODE);
        consult.setIsReply(1);
        new MasterConsultDao(RuntimeEnvironment.getApplication()).insert(consult);
        ChatMasterActivity activity = open();

        // Back is sent straight to onKeyDown, so the screen's own handling decides what happens
        // next.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Dialog rating = ShadowDialog.getLatestDialog();
        // The dialog that appears must be the rating one, which holds the evaluation field.
        assertTrue(rating != null && rating.isShowing() && rating.findViewById(R.id.evaluate_content_et) != null);
    }

    /**
     * Opens the offering dialog and taps the amount at position.
     */
    private static Dialog chooseOffering(ChatMasterActivity activity, int position) {
        Screens.click(activity.findViewById(R.id.rejoice));
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView amounts = (RecyclerView) gifts.findViewById(R.id.recycler_view);
        // The dialog's list has no child views until it is measured and laid out; without this
        // getChildAt would return null.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 1080, 1920);
        // position counts the tiles laid out in the 1080×1920 area, so it must fall within them.
        Screens.click(amounts.getChildAt(position).findViewById(R.id.money_tv));
        return gifts;
    }

    private static int shown(ChatMasterActivity activity) {
        // Counts the rows in the inner ListView's adapter, which is the number of messages shown.
        return ((XCPullToLoadMoreListView) activity.findViewById(R.id.listView)).getListView().getAdapter().getCount();
    }
}
