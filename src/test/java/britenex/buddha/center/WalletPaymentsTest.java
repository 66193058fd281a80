package britenex.buddha.center;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.AddBankCardActivity;
import britenex.buddha.center.activity.DonateEditActivity;
import britenex.buddha.center.activity.DonatePaysSuccessActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.OrderCreateBean;
import britenex.buddha.webView.PayWebViewActivity;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Recharging checks the amount and the agreement, then orders the amount in fen through the
 * chosen channel and opens the pay page; a bank card is checked field by field and saved; a
 * donation needs a name unless anonymous and is paid from the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPaymentsTest {
    /**
     * Started once for the class and shared by every test in it, so each test reads only the calls
     * of the methods it uses itself.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each test sets its replies with answer(method, json) before opening a screen, and reads
        // requests back with calls(method).
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        // ButterKnife takes one click a frame and opens again on the next; a frame dropped when
        // an earlier test ended would keep every bound button shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so reflection must lift the access check before it can be written.
        enabled.setAccessible(true);
        // The null target works only because the field is static, so this one write reopens clicks
        // for every bound button at once.
        enabled.setBoolean(null, true);
    }

    @Test
    public void aRechargeIsCheckedThenOrderedInFen() {
        // The pay button waits on this setting, so it has to be answered before the activity is
        // built.
        server.answer("System.GetSettingV2", "{\"AliPayWay\":0,\"PayOptionValue\":2}"); // 2: master, so Alipay is offered
        // PostUrl comes back unchanged inside the extra of the pay page.
        server.answer("UserAppCharge.ToCharge", "{\"PayResult\":{\"PostUrl\":\"o-77\"},\"TempleId\":0}");
        RechargeHomeActivity activity = Robolectric.buildActivity(RechargeHomeActivity.class).setup().get();
        View payBtn = activity.findViewById(R.id.recharge_pay_btn);
        waitFor(() -> payBtn.getVisibility() == View.VISIBLE); // hidden until the setting allows paying
        // Picking the other-amount option with nothing typed makes the first tap on pay fail with
        // the generic amount tip.
        click(activity, R.id.recharge_other_layout);
        click(activity, R.id.recharge_pay_btn);
        assertEquals(activity.getString(R.string.recharge_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.recharge_ed)).setText("3");
        click(activity, R.id.recharge_pay_btn);
        // 3 is refused by the minimum check, so no order is made for it.
        assertEquals(activity.getString(R.string.recharge_min), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.recharge_btn_50);
        // The agreement box starts ticked here, so this tap unticks it and the next pay is
        // refused.
        click(activity, R.id.recharge_secret_checkbox);
        click(activity, R.id.recharge_pay_btn);
        assertEquals(activity.getString(R.string.not_agree_protocol_tip), ShadowToast.getTextOfLatestToast());
        // Neither refusal made an order, because each check runs before the request.
        assertTrue(server.calls("UserAppCharge.ToCharge").isEmpty());

        // Ticking the box again lets the same 50 reach the channel dialog.
        click(activity, R.id.recharge_secret_checkbox);
        click(activity, R.id.recharge_pay_btn);
        Dialog payType = ShadowDialog.getLatestDialog();
        View alipay = payType.findViewById(R.id.pay_alipay_layout);
        assertEquals(View.VISIBLE, alipay.getVisibility());
        // With this setting Alipay is shown and WeChat is hidden.
        assertEquals(View.GONE, payType.findViewById(R.id.pay_wechat_layout).getVisibility());
        Screens.click(alipay);
        waitFor(() -> !server.calls("UserAppCharge.ToCharge").isEmpty());
        StandInServer.Call call = server.calls("UserAppCharge.ToCharge").get(0);
        // The first parameter is 2 once Alipay has been chosen.
        assertEquals(2, call.params.get(0).getAsInt());
        // The 50 button orders in fen: 50 × 100 = 5000.
        assertEquals(5000, call.params.get(2).getAsInt());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page gets the order bean under "data", and its PostUrl is the server's "o-77".
        assertEquals("o-77", ((OrderCreateBean) pay.getSerializableExtra("data")).getPostUrl());
    }

    @Test
    public void aBankCardIsCheckedAndSaved() {
        // The card has a name, bank and city but no branch or number, so the form opens with the
        // branch check as the first to fail.
        BankCardBean card = new BankCardBean();
        card.setUserName("Li");
        card.setBankName("East Bank");
        card.setBankCity(12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("bank_card_data", card);
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
        // Fields are filled from the card passed in the intent.
        assertEquals("East Bank", ((EditText) activity.findViewById(R.id.withdraw_bank_name_et)).getText().toString());
        click(activity, R.id.withdraw_bank_confirm_btn);
        assertEquals(activity.getString(R.string.bank_branch_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.withdraw_bank_branch_et)).setText("Main");
        ((EditText) activity.findViewById(R.id.withdraw_bank_card_number_et)).setText("62220000");
        click(activity, R.id.withdraw_bank_confirm_btn);
        // An 8-digit number passes the branch check but fails the number check.
        assertEquals(activity.getString(R.string.bank_card_number_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("UserCapital.SetUserBankInfo").isEmpty());

        ((EditText) activity.findViewById(R.id.withdraw_bank_card_number_et)).setText("6222000011112222");
        click(activity, R.id.withdraw_bank_confirm_btn);
        waitFor(activity::isFinishing);
        // The server gets the card as a JSON string in the first parameter, so it is parsed before
        // its fields are read.
        JsonObject saved = JsonParser.parseString(server.calls("UserCapital.SetUserBankInfo").get(0).params.get(0).getAsString()).getAsJsonObject();
        assertEquals("6222000011112222", saved.get("BankAccount").getAsString());
        // BankCity 12 is kept from the card passed in, since the form has no field for it.
        assertEquals(12, saved.get("BankCity").getAsInt());
        assertEquals(activity.getString(R.string.bind_crad_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDonationNeedsANameAndIsPaidFromTheWallet() {
        server.answer("UserCapital.GetUserMeritOwnerInfo", "{\"MeritOwnerName\":\"李明\"}");
        // ConsumeId 99 comes back as the id handed to the success screen.
        server.answer("UserCapital.PostUserConsumeV2", "{\"ResultCode\":0,\"ConsumeId\":99,\"ConsumeTypeId\":38}");
        DonateItemInfoBean item = new DonateItemInfoBean();
        item.setConsumeTypeId(38);
        item.setPrice(1250);
        item.setTitle("供灯");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonateEditActivity.class).putExtra("donate_pay_item", item);
        DonateEditActivity activity = Robolectric.buildActivity(DonateEditActivity.class, intent).setup().get();
        // A price of 1250 fen is shown as 12券, so the shown total drops what lies under 100.
        assertEquals("12券", ((TextView) activity.findViewById(R.id.total_money)).getText().toString());
        View wish = activity.findViewById(R.id.donation_eidt_qifu_content);
        waitFor(wish::isFocused); // a known merit owner moves the focus on to the wish
        click(activity, R.id.donate_edit_confirm);
        // The donor field is still empty here, so confirming is refused and nothing is posted.
        assertEquals(activity.getString(R.string.donater_name_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("UserCapital.PostUserConsumeV2").isEmpty());

        ((EditText) activity.findViewById(R.id.donation_eidt_donater)).setText("李明");
        click(activity, R.id.donate_edit_confirm);
        waitFor(activity::isFinishing);
        StandInServer.Call call = server.calls("UserCapital.PostUserConsumeV2").get(0);
        // The order carries the item's type 38 and price 1250 unchanged.
        assertEquals(38, call.params.get(0).getAsInt());
        assertEquals(1250, call.params.get(1).getAsInt());
        assertEquals("not anonymous", 0, call.params.get(2).getAsInt());
        assertEquals("the wish as shown", activity.getString(R.string.default_content), call.params.get(3).getAsString());
        // The typed donor name goes in the seventh parameter.
        assertEquals("李明", call.params.get(6).getAsString());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonatePaysSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(99, success.getIntExtra("donate_result_id", 0));
    }

    /**
     * Finds the view with the given id in the activity and taps it through Screens.click.
     */
    private static void click(android.app.Activity activity, int id) {
        Screens.click(activity.findViewById(id)); // ButterKnife takes one click a frame
    }

}
