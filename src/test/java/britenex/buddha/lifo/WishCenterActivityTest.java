package britenex.buddha.lifo;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.WishBeanDao;
import britenex.buddha.entity.WishBean;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * My wishes (the wish centre): the wishes are loaded, kept for the next visit, and one can be
 * deleted from its card.
 */
@RunWith(RobolectricTestRunner.class)
public class WishCenterActivityTest {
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
    public void myWishesAreShownKeptAndOneDeleted() {
        // Two wishes with ids 11 and 12; the delete below must post 11, the id of the card that is
        // clicked.
        server.answer("Wish.ListMy", "[{\"Id\":11,\"Contents\":\"愿父母安康\",\"CreateTime\":\"2024-05-01 10:20:30\",\"Status\":0},"
                + "{\"Id\":12,\"Contents\":\"愿学业有成\",\"CreateTime\":\"2024-05-02 09:00:00\",\"Status\":1}]");
        server.answer("Wish.DelCard", "true");
        WishCenterActivity center = Robolectric.buildActivity(WishCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishCenterActivity.class)).setup().get();
        View list = center.findViewById(R.id.recycler_view);

        // Waiting for the second wish's text ensures both rows are bound before anything is
        // inspected.
        Screens.waitFor(() -> Screens.find(list, "愿学业有成") != null);
        // The shown time keeps month-day and hour-minute from CreateTime and drops the year and
        // the seconds.
        assertEquals("05-01 10:20", ((TextView) itemOf(Screens.find(list, "愿父母安康")).findViewById(R.id.item_time)).getText().toString());
        // The loaded wishes must also be written to the local database, so reading it back gives
        // both rows.
        List<WishBean> kept = new WishBeanDao(center).getAll();
        assertEquals(2, kept.size());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.no_wish_record).getVisibility());

        // Screens.find returns the text view, and itemOf climbs up to the row so the click goes to
        // the row itself.
        Screens.click(itemOf(Screens.find(list, "愿父母安康")));
        // Idling the main looper runs the posted work, so the card dialog exists before
        // getLatestDialog is called.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card);
        assertEquals("愿父母安康", ((TextView) card.findViewById(R.id.dialog_tv_content)).getText().toString());
        Screens.click(card.findViewById(R.id.wish_delete_btn));

        Screens.waitFor(() -> !server.calls("Wish.DelCard").isEmpty());
        // The delete sends the clicked wish's id as its first param.
        assertEquals(11, server.calls("Wish.DelCard").get(0).params.get(0).getAsInt());
        Screens.waitFor(() -> Screens.find(list, "愿父母安康") == null);
    }

    @Test
    public void aFailedLoadKeepsTheCachedWishesShown() {
        // One cached wish is seeded before the activity starts, so there is something to show
        // while the failing load runs.
        new WishBeanDao(RuntimeEnvironment.getApplication()).insertAll(Arrays.asList(new WishBean("愿众生安乐", "2024-05-03 08:00:00")));
        // The list call now answers with an error message instead of data.
        server.error("Wish.ListMy", "服务器忙");
        int before = server.calls("Wish.ListMy").size();
        WishCenterActivity center = Robolectric.buildActivity(WishCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WishCenterActivity.class)).setup().get();

        // Waits for a ListMy call beyond the baseline and for serverTask to end, so the checks
        // below see the state after the failure was handled.
        Screens.waitFor(() -> server.calls("Wish.ListMy").size() > before && Screens.ended(center, "serverTask"));
        assertNotNull(Screens.find(center.findViewById(R.id.recycler_view), "愿众生安乐"));
        // Because the cached row is listed, the empty-state view stays invisible even though the
        // load failed.
        assertEquals(View.INVISIBLE, center.findViewById(R.id.no_wish_record).getVisibility());
    }

    /**
     * Walks up the parents until it reaches the direct child of a RecyclerView, which is the item
     * view. The start view must sit inside a RecyclerView, otherwise the loop runs past the top of
     * the view tree.
     */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
