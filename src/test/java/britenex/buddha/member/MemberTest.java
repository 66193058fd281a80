package britenex.buddha.member;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Membership: the price and how the balance pays it are shown; a member applies with the bound
 * number (a refusal is said and the screen stays), and a short balance sends the user to
 * recharge; the renewals are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Shared by every test in the class, so scripted answers and recorded calls carry over from
     * one test to the next.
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

    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        // ButterKnife takes one click a frame and opens again on the next; a frame dropped when
        // an earlier test ended would keep every bound button shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is written with a null target.
        enabled.setBoolean(null, true);
    }

    @Test
    public void aMemberAppliesWithTheBoundNumber() {
        UserInfo user = new UserInfo();
        user.setMobile("13800005555");
        MainApplication.userInfo = user;
        // The price arrives as 1000 and shows as "10券", so the screen shows server amounts divided
        // by 100.
        server.answer("System.GetSettingV2", "{\"MemberClassId100\":1000}");
        // Both balances are set so the split can be checked: the gift balance of 300 (3券) is
        // expected to go first, and the remaining 7 of the 10 to come from the recharge balance of
        // 2000.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":2000,\"AvailableGiveMoney\":300}");
        server.answer("Member.ApplyMember", "{\"ResultCode\":0}");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView active = (TextView) activity.findViewById(R.id.active_money);
        // Settings and balance load asynchronously, and the price text appearing is the sign that
        // the answers have been applied.
        waitFor(() -> "10券".equals(active.getText().toString()));
        assertEquals("- 7充值券", ((TextView) activity.findViewById(R.id.give_money)).getText().toString());
        assertEquals("- 3赠送券", ((TextView) activity.findViewById(R.id.donate_money)).getText().toString());

        Screens.click(activity.findViewById(R.id.submit));
        confirm(activity);
        waitFor(activity::isFinishing);
        // Parameter 0 is the user's bound mobile, and parameter 1 is 100, the same number that
        // ends the settings key.
        StandInServer.Call call = server.calls("Member.ApplyMember").get(0);
        assertEquals("13800005555", call.params.get(0).getAsString());
        assertEquals(100, call.params.get(1).getAsInt());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationIsSaidAndTheScreenStays() {
        UserInfo user = new UserInfo();
        user.setMobile("13800007777");
        MainApplication.userInfo = user;
        server.answer("System.GetSettingV2", "{\"MemberClassId100\":1000}");
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":2000}");
        server.answer("Member.ApplyMember", "{\"ResultCode\":-1}");
        // Counted before opening because earlier tests in the class may already have made this
        // call, so the check below is relative to this count.
        int sent = server.calls("Member.ApplyMember").size();
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView active = (TextView) activity.findViewById(R.id.active_money);
        waitFor(() -> "10券".equals(active.getText().toString()));
        Screens.click(activity.findViewById(R.id.submit));
        confirm(activity);
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, server.calls("Member.ApplyMember").size());
        // A ResultCode other than 0 shows the failure toast but leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aShortBalanceGoesToRecharge() {
        UserInfo user = new UserInfo();
        user.setMobile("13800006666");
        MainApplication.userInfo = user;
        server.answer("System.GetSettingV2", "{\"MemberClassId100\":1000}");
        // 500 shows as 5券, less than the 10券 price, so confirming toasts and starts recharge
        // instead of applying.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":500}");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        TextView active = (TextView) activity.findViewById(R.id.active_money);
        waitFor(() -> "10券".equals(active.getText().toString()));
        Screens.click(activity.findViewById(R.id.submit));
        confirm(activity);
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
        // The screen tags the recharge intent with "from" 6.
        assertEquals(6, next.getIntExtra("from", 0));
    }

    @Test
    public void theRenewalsAreListed() {
        server.answer("Member.MemberNenewListLog", "[{\"BeginTime\":\"2026-01-01\",\"EndTime\":\"2027-01-01\"},{\"BeginTime\":\"2025-01-01\",\"EndTime\":\"2026-01-01\"}]");
        MemberRecordActivity activity = Robolectric.buildActivity(MemberRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first request's first parameter is 1.
        assertEquals(1, server.calls("Member.MemberNenewListLog").get(0).params.get(0).getAsInt());
        // Rows exist only after the list is measured and laid out: measure(0, 0) passes
        // unspecified specs, and layout gives the list a 1080x1920 frame.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Child 0 shows the first answered entry, and the match is exact, so the label's two
        // spaces count.
        assertTrue(find(list.getChildAt(0), "有效期至:  2027-01-01") != null);
    }

    /** Presses the submit dialog's confirm button, found by its word. */
    private static void confirm(MemberActivity activity) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.submit_create_group));
        Screens.click(button);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given string, or null when no view below matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
