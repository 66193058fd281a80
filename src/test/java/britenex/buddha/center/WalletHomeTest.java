package britenex.buddha.center;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.activity.WalletHomeActivity;
import britenex.buddha.ticket.FlowerTickerActivity;

import buddha.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The wallet's flower-ticket page (the first tab of my wallet): the balance and its gift part are
 * shown in whole tickets with the balance's records, it leads to recharge and to the flower
 * tickets, and with no records it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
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
        // Amounts are in hundredths: 1999 must show as 19.99, and the gift part 300 as 3 whole
        // tickets.
        server.answer("UserCapital.GetMyCapital", "{\"AvailableMoney\":1999,\"AvailableGiveMoney\":300}");
    }

    private static TicketHomeActivity open() {
        // typeId 0 is expected to open the screen on the first tab, which walletPage checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketHomeActivity.class).putExtra("typeId", 0);
        return Robolectric.buildActivity(TicketHomeActivity.class, intent).setup().get();
    }

    private static View walletPage(TicketHomeActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The page is taken from the adapter's item 0, and its view is what the tests search.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals(WalletHomeActivity.class, page.getClass());
        return page.getView();
    }

    @Test
    public void theBalanceAndItsRecordsAreShownAndLeadOn() {
        server.answer("UserCapital.ListMyConsume", "[{\"ConsumeItemInfo\":\"供灯\",\"ConsumeTypeId\":3,\"ConsumeMoney\":1500,"
                + "\"CreateTime\":\"2026-12-01 10:00:00\"},{\"ConsumeItemInfo\":\"充值\",\"ConsumeTypeId\":0,\"ConsumeMoney\":10000,"
                + "\"CreateTime\":\"2026-11-30 09:00:00\"}]");
        TicketHomeActivity activity = open();
        View page = walletPage(activity);
        TextView total = (TextView) page.findViewById(R.id.wallet_total_tv);
        SuperRecyclerView records = (SuperRecyclerView) page.findViewById(R.id.recharge_recyclerview);
        waitFor(() -> "19.99".equals(total.getText().toString()) && row(records, "供灯") != null && row(records, "充值") != null);
        assertEquals("含3赠送", ((TextView) page.findViewById(R.id.give_number)).getText().toString());
        assertEquals("- 15 " + activity.getString(R.string.quan), text(row(records, "供灯"), R.id.item_record_numbers));
        assertEquals("+ 100 " + activity.getString(R.string.quan), text(row(records, "充值"), R.id.item_record_numbers));
        // Only the date part of CreateTime is shown.
        assertEquals("2026-12-01", text(row(records, "供灯"), R.id.item_record_time));
        // Only the first parameter is checked, as 1, by comparing the first three characters of
        // the parameter list's string.
        assertEquals("[1,", server.calls("UserCapital.ListMyConsume").get(0).params.toString().substring(0, 3));

        Screens.click(page.findViewById(R.id.wallet_recharge_btn));
        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The looper is idled between the two taps so the second one is taken.
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        Screens.click(page.findViewById(R.id.give_detail));
        assertEquals(FlowerTickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRecordsAreSaid() {
        server.answer("UserCapital.ListMyConsume", "[]");
        View empty = walletPage(open()).findViewById(R.id.recharge_empty_view);
        // The test waits for the empty view to be visible and to hold a text view showing the
        // empty-records string.
        waitFor(() -> empty.getVisibility() == View.VISIBLE
                && contains(empty, RuntimeEnvironment.getApplication().getString(R.string.capital_record_empty)));
    }

    private static View row(SuperRecyclerView list, String name) {
        // The list is laid out at an exact 1080 × 1920 before each search, so only rows created by
        // that layout are checked. Null means no row's type name matches.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = (TextView) row.findViewById(R.id.item_record_type_name);
            if (text != null && name.equals(text.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The search is recursive. A text view matches only on exactly equal text, and any other view
     * group is searched through its children.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
