/*
 * Covers three Peifu screens against one StandInServer shared by the class: the fruit log detail,
 * the personal record and the harvest exchange. Each test resets the static user, registers its
 * answers before building the activity, and waits for the adapter to hold the answered rows. The
 * exchange tests lay the list out by hand to reach a row's add and subtract buttons. They also
 * drain the main looper after each click, so that toasts, dialogs and text updates have run before
 * they are asserted.
 */
package britenex.buddha.peifu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.UserInfo;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Peifu's fruit detail, its record and the harvest exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class PeifuListsTest {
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
    public void fruitDetailListsTheLogsOrShowsNoData() {
        MainApplication.userInfo = new UserInfo();
        server.answer("PeifuV2.ListMyPeifuFruitLog", "[{\"Id\":1},{\"Id\":2}]");
        PeifuDetailActivity activity = Robolectric.buildActivity(PeifuDetailActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The adapter count, not the rendered children, tells that both log entries were read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        StandInServer.Call call = server.calls("PeifuV2.ListMyPeifuFruitLog").get(0);
        // The first request sends 0 and then 1 as its params.
        assertEquals(0, call.params.get(0).getAsInt());
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());

        // A later answer for the same method replaces the earlier one, so the second screen gets
        // an empty list.
        server.answer("PeifuV2.ListMyPeifuFruitLog", "[]");
        PeifuDetailActivity empty = Robolectric.buildActivity(PeifuDetailActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.smart_refresh).getVisibility() == View.GONE); // shown until the answer is read
        // With no rows, the empty view is shown in place of the list.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void recordListsMyPeifuLogs() {
        MainApplication.userInfo = new UserInfo();
        server.answer("Peifu.ListMyPeifuLog", "[{\"Id\":1,\"CreateTime\":\"2026-12-01 10:00:00\"},{\"Id\":2,\"CreateTime\":\"2026-12-02 10:00:00\"},"
                + "{\"Id\":3,\"CreateTime\":\"2026-12-03 10:00:00\"}]");
        PeifuRecordActivity activity = Robolectric.buildActivity(PeifuRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The record asks with 1 as its first param.
        assertEquals(1, server.calls("Peifu.ListMyPeifuLog").get(0).params.get(0).getAsInt());
    }

    @Test
    public void harvestShowsTheFruitAndExchangesOnlyAChosenAffordableItem() {
        MainApplication.userInfo = new UserInfo();
        server.answer("PeifuV2.GetPeifuInfo", "{\"AvailableFruit\":12,\"TotalFruit\":30}");
        server.answer("PeifuV2.ListPeifuExchangeItem", "[{\"Id\":5,\"ItemName\":\"香\",\"RequireFruitNums\":10}]");
        server.answer("PeifuV2.ExchangeItems", "1");
        MyHarvestActivity activity = Robolectric.buildActivity(MyHarvestActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        TextView current = (TextView) activity.findViewById(R.id.current_fruit);
        // Waits for both the exchange item and the available fruit, which load through separate
        // calls.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "12".equals(current.getText().toString()));
        assertEquals("30", ((TextView) activity.findViewById(R.id.all_fruit)).getText().toString());

        // Nothing is chosen yet, so the exchange is refused with the please_exchange toast.
        Screens.click(activity.findViewById(R.id.immediately_exchange));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.please_exchange), ShadowToast.getTextOfLatestToast());

        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // by hand before findViewHolderForAdapterPosition can return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View add = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add);
        Screens.click(add);
        ShadowLooper.idleMainLooper();
        // Two adds of an item costing 10 make 2 × 10 = 20, which the total shows.
        Screens.click(add);
        ShadowLooper.idleMainLooper();
        assertEquals("共计20福果", ((TextView) activity.findViewById(R.id.pay_fruit)).getText().toString());
        Screens.click(activity.findViewById(R.id.immediately_exchange));
        ShadowLooper.idleMainLooper();
        // 20 exceeds the 12 available fruit, so the exchange is refused with fruit_deficiency.
        assertEquals(activity.getString(R.string.fruit_deficiency), ShadowToast.getTextOfLatestToast());

        // Laid out again so the row holder is current after the count changes.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subtract));
        ShadowLooper.idleMainLooper();
        // One item now costs 10, within the 12 available, so a confirm dialog opens.
        Screens.click(activity.findViewById(R.id.immediately_exchange));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the exact label: findViewsWithText also matches the question, which contains it
        Screens.click(Screens.find(dialog.getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));
        waitFor(() -> !server.calls("PeifuV2.ExchangeItems").isEmpty() && "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries the chosen items as one string, item Id then count: Id 5, count 1.
        assertEquals("5,1", server.calls("PeifuV2.ExchangeItems").get(0).params.get(0).getAsString());

        // Tapping the current fruit area opens the fruit log detail.
        Screens.click(activity.findViewById(R.id.current_fruit_layout));
        ShadowLooper.idleMainLooper();
        assertEquals(PeifuDetailActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedExchangeIsNotReportedAsDone() {
        MainApplication.userInfo = new UserInfo();
        server.answer("PeifuV2.GetPeifuInfo", "{\"AvailableFruit\":12,\"TotalFruit\":30}");
        server.answer("PeifuV2.ListPeifuExchangeItem", "[{\"Id\":5,\"ItemName\":\"香\",\"RequireFruitNums\":10}]");
        // The exchange call answers with an error, so this test checks what the screen does when
        // an exchange fails.
        server.error("PeifuV2.ExchangeItems", "兑换失败");
        MyHarvestActivity activity = Robolectric.buildActivity(MyHarvestActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add));
        ShadowLooper.idleMainLooper();
        Screens.click(activity.findViewById(R.id.immediately_exchange));
        ShadowLooper.idleMainLooper();
        // The info loads made so far are counted before confirming, so the wait below knows the
        // screen has reloaded after the failed exchange.
        int infoLoads = server.calls("PeifuV2.GetPeifuInfo").size();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(Screens.find(dialog.getWindow().getDecorView(), activity.getString(R.string.submit_create_group)));
        waitFor(() -> server.calls("PeifuV2.GetPeifuInfo").size() > infoLoads);
        assertTrue(!"兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused exchange the chosen count is cleared, and the total reads 0.
        assertEquals("共计0福果", ((TextView) activity.findViewById(R.id.pay_fruit)).getText().toString());
    }
}
