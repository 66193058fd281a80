/*
 * Runs the gift list, wish list and wallet screens against a shared server that answers each named
 * call with canned JSON. When a test needs rows, it waits for the adapter to fill and then
 * measures and lays out the list at 1080x1920 so that child views exist. It then finds a row by
 * its contents with wishRow or findRow. The give-back test registers this instance on the default
 * EventBus and keeps what onEvent receives. Two further tests check that a failed load-more asks
 * for the same page again and that a received gift is written to the local database.
 */
package britenex.buddha.mygift;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.db.MyGiftLsitDao;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.mygift.activity.MyGiftListActivity;
import britenex.buddha.mywish.activity.MyWishListActivity;

import buddha.server.StandInServer;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Gifts, wishes and the wallet's coupon pages: the received gifts are shown and can be given
 * back; the user's wishes are shown and a deleted one goes; the wallet opens on its three pages.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsAndWishesTest {
    /**
     * Started once for the class; answers persist between tests, so each test that loads gifts
     * sets its own answer first.
     */
    private static StandInServer server;
    /**
     * JUnit makes a new instance for each test, so this list starts empty and is filled only while
     * that instance is registered.
     */
    private final List<EventBusMessage> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * EventBus's default thread mode delivers on the posting thread, so a message posted by a
     * click is already in the list when the click returns.
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message);
    }

    @Test
    public void receivedGiftsAreShownAndCanBeGivenBack() {
        server.answer("Gift.ListMyRecGifts", "{\"Rows\":[{\"Id\":1,\"GiftId\":3,\"GiftName\":\"莲花\",\"Nums\":2,\"Name\":\"慧明\",\"Code\":\"u-5\"}]}");
        EventBus.getDefault().register(this);
        try {
            MyGiftListActivity activity = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
            SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.giftlist_recyclerview);
            // The adapter is set and filled asynchronously, so the wait checks for null before
            // reading the count.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
            // measure(0, 0) passes unspecified specs, and the layout that follows gives the list
            // bounds; without both, getChildCount stays 0 and findRow throws.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View row = findRow(list, R.id.item_gift_give);
            assertEquals("莲花", ((TextView) row.findViewById(R.id.item_gift_name)).getText().toString());
            // The count is shown with an x prefix: Nums 2 becomes "x2".
            assertEquals("x2", ((TextView) row.findViewById(R.id.item_gift_nums)).getText().toString());
            Screens.click(row.findViewById(R.id.item_gift_give));
            // The give button posts synchronously, so the last message received is the one it
            // sent.
            EventBusMessage given = events.get(events.size() - 1);
            assertEquals(51, given.getType());
            // The Code from the server answer, "u-5", travels inside the message content.
            assertEquals("u-5", ((DtoMyGifts) given.getContent()).getCode());
        } finally {
            // Unregistering in finally keeps a failing assert from leaving this instance
            // subscribed for later tests.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void myWishesAreShownAndADeletedOneGoes() {
        server.answer("Wish.ListMy", "{\"Rows\":[{\"Id\":11,\"Contents\":\"家人平安\"},{\"Id\":12,\"Contents\":\"学业有成\"}]}");
        MyWishListActivity activity = Robolectric.buildActivity(MyWishListActivity.class).setup().get();
        SuperRecyclerView list = (SuperRecyclerView) activity.findViewById(R.id.wishlist_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The count is taken after loading, so the later wait looks for exactly one row fewer,
        // whatever else the adapter counts.
        int rows = list.getAdapter().getItemCount();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View more = wishRow(list, "家人平安").findViewById(R.id.wishlist_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        Screens.click(more);
        // The more button opens a dialog whose second button is the delete action.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView delete = (TextView) dialog.findViewById(R.id.gcdialog_btn2);
        assertEquals(activity.getString(R.string.delete), delete.getText().toString());
        Screens.click(delete);
        waitFor(() -> list.getAdapter().getItemCount() == rows - 1);
        // The first wish's id, 11, is the one sent to the delete call.
        assertEquals(11, server.calls("Wish.DelCard").get(0).params.get(0).getAsInt());
        // The list is laid out again so its children match the smaller adapter before they are
        // searched by text.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNull(Screens.find(list, "家人平安"));
        assertNotNull(Screens.find(list, "学业有成"));
    }

    @Test
    public void theWalletOpensOnItsThreePages() {
        TicketHomeActivity activity = Robolectric.buildActivity(TicketHomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        Screens.click(activity.findViewById(R.id.tab2));
        // Idling the main looper lets the tab click move the pager, and tab2 selects the
        // zero-based page 1.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        server.answer("Gift.ListMyRecGifts", "{\"Rows\":[{\"Id\":1,\"GiftId\":3,\"GiftName\":\"莲花\",\"Nums\":2,\"Name\":\"慧明\",\"Code\":\"u-5\"}]}");
        // The server is shared, so earlier calls are counted first and the wait looks only for
        // calls this activity makes.
        int first = server.calls("Gift.ListMyRecGifts").size();
        MyGiftListActivity activity = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
        // Screens.ended checks the activity's listPostTask, so the first page has both been
        // requested and finished before the error is set.
        waitFor(() -> server.calls("Gift.ListMyRecGifts").size() > first && Screens.ended(activity, "listPostTask"));
        server.error("Gift.ListMyRecGifts", "网络错误");
        activity.onLoadMore();
        waitFor(() -> Screens.ended(activity, "listPostTask"));
        // loads is the index in the calls list that the retry's call will take.
        int loads = server.calls("Gift.ListMyRecGifts").size();
        activity.onLoadMore();
        waitFor(() -> server.calls("Gift.ListMyRecGifts").size() > loads);
        // The first page loaded and page 2 failed; the retry must ask for page 2 again and not
        // move on to 3.
        assertEquals(2, server.calls("Gift.ListMyRecGifts").get(loads).params.get(0).getAsInt());
    }

    @Test
    public void aReceivedGiftIsStoredWithItsTime() {
        server.answer("Gift.ListMyRecGifts", "{\"Rows\":[{\"Id\":2,\"GiftId\":4,\"GiftName\":\"明灯\",\"Nums\":1,\"Name\":\"慧明\",\"CreateTime\":\"2024-05-01 10:20:30\"}]}");
        int first = server.calls("Gift.ListMyRecGifts").size();
        MyGiftListActivity activity = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
        waitFor(() -> server.calls("Gift.ListMyRecGifts").size() > first && Screens.ended(activity, "listPostTask"));
        // The activity stores the loaded gifts, so reading them back through MyGiftLsitDao shows
        // what was saved.
        List<DtoMyGifts> stored = new MyGiftLsitDao(activity).queryAll();
        assertEquals("明灯", stored.get(0).getGiftName());
        // The CreateTime string must come back from the database exactly as the server sent it.
        assertEquals("2024-05-01 10:20:30", stored.get(0).getCreateTime());
    }

    /**
     * Returns the first laid-out child that shows the text and has a more button; when there is
     * none it throws AssertionError, so the test fails plainly and not with a
     * NullPointerException.
     */
    private static View wishRow(SuperRecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Screens.find(child, text) != null && child.findViewById(R.id.wishlist_more) != null) {
                return child;
            }
        }
        throw new AssertionError("no row");
    }

    /**
     * Returns the first laid-out child that contains the given view id, and throws AssertionError
     * when there is none.
     */
    private static View findRow(SuperRecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(id) != null) {
                return child;
            }
        }
        throw new AssertionError("no row");
    }

}
