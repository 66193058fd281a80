/*
 * Tests buying a reading membership. open registers the price settings, builds the screen and
 * waits until the first name of the member_name array appears in a row. Each test sets the user's
 * available money before opening and then presses the pay button; with enough money a confirm
 * dialog leads to Book.ApplyMember, with too little the screen starts recharge and applies
 * nothing.
 */
package britenex.buddha.book.gcreadbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import britenex.buddha.R;
import britenex.buddha.book.ServerScreenTest;
import britenex.buddha.book.Views;
import britenex.buddha.book.gcreadbook.activity.ReadMemberActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The reading membership: its classes with the prices the server sets; buying one checks the
 * balance, confirms the order and applies (too little money sends the user to recharge).
 */
public class ReadMemberActivityTest extends ServerScreenTest {
    private ReadMemberActivity open() {
        // Prices are keyed by class; the balances the tests use, 10000 and 1000, sit above all of
        // them and below all of them.
        server.answer("System.GetSettingV2", "{\"MemberBookClassId100\":3000,\"MemberBookClassId200\":6000,\"MemberClassId100\":9000}");
        ReadMemberActivity activity = Robolectric.buildActivity(ReadMemberActivity.class).setup().get();
        String first = activity.getResources().getStringArray(R.array.member_name)[0];
        waitFor(() -> Views.withText(activity.getWindow().getDecorView(), first) != null);
        // The name must lie inside the row's layout view, not only somewhere on the screen.
        assertNotNull(Views.withText(Views.rowWithText(activity.getWindow().getDecorView(), first).findViewById(R.id.layout), first));
        return activity;
    }

    @Test
    public void buysTheFirstClassAfterConfirming() {
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":10000}");
        server.answer("Book.ApplyMember", "{\"ResultMsg\":\"Success\"}");
        ReadMemberActivity activity = open();

        click(activity.findViewById(R.id.submit_pay));
        // The confirm dialog is shown after the balance reply arrives, so the test waits for it to
        // be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(textIn(ShadowDialog.getLatestDialog(), activity.getString(R.string.submit_create_group)));
        waitFor(activity::isFinishing);
        // The first class is sent to the server as 100.
        assertEquals(100, lastCall("Book.ApplyMember").params.get(0).getAsInt());
        assertEquals("申请听经会员成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooLittleMoneyOpensRecharge() {
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":1000}");
        ReadMemberActivity activity = open();
        // Counts applies before the click, so the last check shows that none was sent.
        int applied = server.calls("Book.ApplyMember").size();

        click(activity.findViewById(R.id.submit_pay));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RechargeHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The toast and the recharge screen both come from the low balance.
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(applied, server.calls("Book.ApplyMember").size());
    }
}
