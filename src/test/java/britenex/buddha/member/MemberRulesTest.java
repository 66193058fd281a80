/*
 * Opens the member rights page for a named user with a known membership end and follows the two
 * ways renewal goes. A balance of 10000 gets a confirm dialog whose button sends the renewal, and
 * a balance of 9800 goes straight to recharge with a toast, so the point where the page switches
 * lies between these two balances. The dialog's button is found by its text through find.
 */
package britenex.buddha.member;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * A member's rights page: the member, his membership's end and the rules page are shown; renewing
 * with enough balance is confirmed and sent, a short balance goes to recharge, and the renewals
 * open.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Besides reopening ButterKnife's static click gate, each test gets the same named user and
     * membership answer, so only the balance differs between them.
     */
    @Before
    public void letButtonsClick() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        UserInfo user = new UserInfo();
        user.setName("妙音");
        MainApplication.userInfo = user;
        server.answer("Member.GetMemberInfo", "{\"EndTime\":\"2027-03-01 00:00:00\"}");
    }

    @Test
    public void theMemberAndTheRulesAreShownAndARenewalIsConfirmedAndSent() {
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":10000}");
        server.answer("Member.MemberRenew", "{\"ResultMsg\":\"Success\"}");
        MemberRulesActivity activity = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();
        TextView end = (TextView) activity.findViewById(R.id.vip_time);
        // The end time shows as a formatted year, month and day, so the wait checks only the
        // text's end.
        waitFor(() -> end.getText().toString().endsWith("2027年03月01日"));
        assertEquals("妙音", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        // The rules page loads in the SDK web view; getView gives the inner view whose last loaded
        // URL the shadow records.
        assertEquals(HttpConstant.MEMBER_SM_URL,
                shadowOf(((WebView) activity.findViewById(R.id.web_view)).getView()).getLastLoadedUrl());

        Screens.click(activity.findViewById(R.id.renewal));
        // The dialog comes only after the balance check, so the wait holds until one exists and
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));
        waitFor(() -> "续费成功".equals(ShadowToast.getTextOfLatestToast()));
        // One confirm sends exactly one renewal.
        assertEquals(1, server.calls("Member.MemberRenew").size());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(activity.findViewById(R.id.renewal_record));
        assertEquals(MemberRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortBalanceGoesToRecharge() {
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":9800}");
        MemberRulesActivity activity = Robolectric.buildActivity(MemberRulesActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.renewal));
        // Peeking waits for the recharge intent without taking it off the queue; the next line
        // takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("from", 0));
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals text exactly, so
     * the dialog's button is found without its id; returns null when nothing matches.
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
