package britenex.buddha.center;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.center.activity.DonateHistoryActivity;
import britenex.buddha.center.activity.WithdrawCashActivity;
import britenex.buddha.entity.CapitalUserBean;

import buddha.server.StandInServer;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The wallet: withdrawing checks the amount against what can be withdrawn and applies for the
 * amount in fen; the donation history shows the records the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Started once for the class and shared by both tests.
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

    @Test
    public void withdrawIsCheckedAndAppliedForInFen() {
        // The withdraw screen loads the bound card itself, so the test waits for its bank name
        // before it types anything.
        server.answer("UserCapital.GetUserBankInfo", "{\"BankName\":\"East Bank\",\"BranchBank\":\"Main\",\"BankCity\":0,\"UserName\":\"Li\",\"BankAccount\":\"6222000011112222\"}");
        server.answer("UserCapital.ApplyDistill", "{\"DistillId\":4,\"DistillMoney\":2000,\"ResultCode\":0}");
        CapitalUserBean capital = new CapitalUserBean();
        capital.setAvailableMoney(8000);
        // 8000 is available but only 5000 can be withdrawn, and the amount check goes by the
        // second.
        capital.setCanDistillMoney(5000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class).putExtra("capital_data", capital);
        WithdrawCashActivity activity = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
        TextView bankName = (TextView) activity.findViewById(R.id.wallet_bank_name);
        waitFor(() -> "East Bank".equals(bankName.getText().toString()));

        EditText amount = (EditText) activity.findViewById(R.id.wallet_withdraw_et);
        // 60 is 6000 fen: under the 8000 available but over the 5000 that can be withdrawn, so it
        // is refused.
        amount.setText("60");
        Screens.click(activity.findViewById(R.id.withdraw_cash_btn));
        assertEquals(activity.getString(R.string.withdraw_money_not_enghou), ShadowToast.getTextOfLatestToast());
        // The next refusal shows the same text, so clearing the toasts keeps that assertion from
        // passing on this one.
        ShadowToast.reset();
        // 50.01 is 5001 fen, one fen over the limit, so the limit itself is a hard bound.
        amount.setText("50.01");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.withdraw_cash_btn));
        assertEquals(activity.getString(R.string.withdraw_money_not_enghou), ShadowToast.getTextOfLatestToast());

        amount.setText("20");
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.withdraw_cash_btn));
        // A valid amount opens a confirm dialog first, and only its confirm button sends the
        // application.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.click(confirm.findViewById(R.id.confirm_btn));

        waitFor(() -> !server.calls("UserCapital.ApplyDistill").isEmpty());
        StandInServer.Call call = server.calls("UserCapital.ApplyDistill").get(0);
        // The first parameter is 2.
        assertEquals(2, call.params.get(0).getAsInt());
        // 20 is applied for as 2000 fen.
        assertEquals(2000, call.params.get(1).getAsInt());
        waitFor(activity::isFinishing);
    }

    @Test
    public void donationHistoryShowsTheListedRecords() {
        // The reply lists two records.
        server.answer("UserCapital.ListMyShanyuan", "{\"Rows\":[{\"Id\":1,\"ConsumeTypeId\":38},{\"Id\":2,\"ConsumeTypeId\":38}]}");
        DonateHistoryActivity activity = Robolectric.buildActivity(DonateHistoryActivity.class).setup().get();

        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.donate_history_recyclerview);
        // The adapter is filled after the reply, so the test waits until it holds at least the two
        // listed rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        StandInServer.Call call = server.calls("UserCapital.ListMyShanyuan").get(0);
        assertEquals("the first load asks for page 1", 1, call.params.get(0).getAsInt());
    }

}
