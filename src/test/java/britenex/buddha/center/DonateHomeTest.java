package britenex.buddha.center;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.center.activity.DonateEditActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.widget.DonationChooseDialog;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.news.NewsDetail;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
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
 * Everyday giving: the day's and all donations are counted, the donations and the newest good deed
 * are shown and the deed opens; a donation item asks for an amount, which with enough balance goes
 * on to the donation form and with too little to recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateHomeTest {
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
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The single item has price 0 and type 7. The price that reaches the form comes from the
        // typed amount, not from this value.
        server.answer("PayItemInfo.ListPayItemInfo", "[{\"Title\":\"随喜供养\",\"Contents\":\"供养三宝\",\"Price\":0,\"ConsumeTypeId\":7}]");
    }

    @Test
    public void theCountsDonationsAndNewestDeedAreShownAndTheDeedOpens() {
        server.answer("UserCapital.GetUserConsumeCountInfo", "{\"TodayTimes\":12,\"TotalTimes\":3456}");
        // The second donation has IsAnonymous set to 1, so its row must show the anonymous label
        // instead of its Name.
        server.answer("UserCapital.ListAllConsume", "[{\"Name\":\"妙音\",\"WishContent\":\"愿众生安乐\",\"CreateTime\":\"2026-12-01 10:00:00\"},"
                + "{\"Name\":\"慧明\",\"IsAnonymous\":1,\"WishContent\":\"吉祥\",\"CreateTime\":\"2026-12-01 09:00:00\"}]");
        server.answer("News.ListByType", "[{\"Id\":77,\"NewsTypeId\":680,\"Title\":\"冬衣送暖\",\"PubTime\":\"2026-11-30\"}]");
        DonateHomeWebActivity activity = Robolectric.buildActivity(DonateHomeWebActivity.class).setup().get();
        RecyclerView donations = (RecyclerView) activity.findViewById(R.id.recycler_view);
        TextView deed = (TextView) activity.findViewById(R.id.good_deeds_title);
        TextView all = (TextView) activity.findViewById(R.id.all_count);
        // The counts, the donations and the news are separate calls, so the test waits until all
        // three have shown.
        waitFor(() -> donations.getAdapter().getItemCount() == 2 && "冬衣送暖".equals(deed.getText().toString())
                && "3456".equals(all.getText().toString()));
        assertEquals("12", ((TextView) activity.findViewById(R.id.today_count)).getText().toString());
        assertEquals("2026-11-30", ((TextView) activity.findViewById(R.id.good_deeds_time)).getText().toString());
        // Parameter lists are compared by their string form, so both the values and their order
        // are fixed.
        assertEquals("[300,1,15]", server.calls("UserCapital.ListAllConsume").get(0).params.toString());
        assertEquals("[680,0,15]", server.calls("News.ListByType").get(0).params.toString());
        // Measuring with 0, which is an UNSPECIFIED spec, and then laying out makes the list
        // create row views to read.
        donations.measure(0, 0);
        donations.layout(0, 0, 1080, 1920);
        assertEquals("愿众生安乐", ((TextView) donations.getChildAt(0).findViewById(R.id.wish)).getText().toString());
        assertEquals("妙音", ((TextView) donations.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("the anonymous giver's name is hidden", activity.getString(R.string.ni_min),
                ((TextView) donations.getChildAt(1).findViewById(R.id.user_name)).getText().toString());

        Screens.click(activity.findViewById(R.id.good_deeds_linear_layout));
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), news.getComponent().getClassName());
        // The deed's news Id 77 and its type 680 from the reply are passed under these two extra
        // keys, together with its title.
        assertEquals(77, news.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals(680, news.getIntExtra("sanskritSoundTypeId2", 0));
        assertEquals("冬衣送暖", news.getStringExtra("name"));
    }

    @Test
    public void aChosenAmountWithEnoughBalanceGoesToTheDonationForm() {
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":6000}");
        DonateHomeWebActivity activity = chooseAmount("50");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonateEditActivity.class.getName(), form.getComponent().getClassName());
        DonateItemInfoBean item = (DonateItemInfoBean) form.getSerializableExtra("donate_pay_item");
        assertEquals("随喜供养", item.getTitle());
        // The typed amount 50 becomes a price of 5000 (50 × 100), which does not exceed the
        // available 6000, so the form opens.
        assertEquals(5000, item.getPrice());
    }

    @Test
    public void aChosenAmountAboveTheBalanceGoesToRecharge() {
        // A balance of 4999 is one short of the 5000 that an amount of 50 needs.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":4999}");
        DonateHomeWebActivity activity = chooseAmount("50");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen is started with a from extra of 8, and the not-enough-balance toast
        // is shown.
        assertEquals(8, next.getIntExtra("from", 0));
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDonationReloadsTheDonationsFromPageOne() {
        server.answer("UserCapital.ListAllConsume", "[]");
        // The call count is taken before opening, because calls from earlier tests stay on the
        // shared server.
        int listedBefore = server.calls("UserCapital.ListAllConsume").size();
        Robolectric.buildActivity(DonateHomeWebActivity.class).setup();
        waitFor(() -> server.calls("UserCapital.ListAllConsume").size() > listedBefore);

        EventBus.getDefault().post(new EventBusMessage(312));

        waitFor(() -> server.calls("UserCapital.ListAllConsume").size() > listedBefore + 1);
        // The reload's call, which is the one right after this screen's first load, sends the same
        // parameters as a first load: [300,1,15].
        assertEquals("[300,1,15]", server.calls("UserCapital.ListAllConsume").get(listedBefore + 1).params.toString());
    }

    /** Opens the donation items, taps the first, types the amount and goes on. */
    private static DonateHomeWebActivity chooseAmount(String amount) {
        DonateHomeWebActivity activity = Robolectric.buildActivity(DonateHomeWebActivity.class).setup().get();
        // The test waits until the item list has been asked for, then runs the main looper's
        // queued work before tapping donate.
        waitFor(() -> !server.calls("PayItemInfo.ListPayItemInfo").isEmpty());
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.donate_home_btn));
        Dialog items = ShadowDialog.getLatestDialog();
        assertTrue(items instanceof DonationChooseDialog);
        RecyclerView list = (RecyclerView) items.findViewById(R.id.recyclerview);
        // The item dialog loads its list itself, so the test waits for its one row and then lays
        // the list out so the row exists.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("随喜供养", ((TextView) list.getChildAt(0).findViewById(R.id.item_donation_name)).getText().toString());
        Screens.click(list.getChildAt(0).findViewById(R.id.item_donation_layout));
        // Idling the looper after the tap lets the amount dialog open, so the latest dialog is
        // that one and not the item list.
        ShadowLooper.idleMainLooper();
        Dialog amountDialog = ShadowDialog.getLatestDialog();
        ((EditText) amountDialog.findViewById(R.id.money_et)).setText(amount);
        Screens.click(amountDialog.findViewById(R.id.master_rejoice));
        // The activity is returned without waiting, and the callers wait for the next started
        // screen themselves.
        return activity;
    }

}
