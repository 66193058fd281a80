/*
 * Each test stores Buddhas and offerings in the database, opens the temple and waits for its pager
 * to hold one page per enshrined Buddha plus one empty slot. The first test bows on the cushion,
 * checks the merit toast and that a request was posted, then turns to the empty slot where a bow
 * gives a toast and posts nothing. The second opens the offering list from the incense spot and
 * checks that choosing the free incense stores an offering for that Buddha.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.TempleActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The temple: a page for each enshrined Buddha and the empty slot, and bowing on the cushion.
 */
@RunWith(RobolectricTestRunner.class)
public class TempleActivityTest {
    /**
     * One server for the class, so its calls pile up across tests.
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
    public void playMediaInAnEmptyHall() {
        // Each media source gets a 3000 ms length and no preparation delay, so the temple's media
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The app's database helper outlives one test's application.
        new GDBuddhaDao(RuntimeEnvironment.getApplication()).deleteAll();
        new TributeBeanDao(RuntimeEnvironment.getApplication()).deleteAll();
    }

    @Test
    public void theEnshrinedBuddhaAndTheEmptySlotArePagedAndBowingIsReportedForMerit() {
        // Any non-null user; it is not cleared after this test.
        MainApplication.userInfo = new UserInfo();
        GDBuddhaBean buddha = new GDBuddhaBean("", "", "", 1, "2026-12-01 08:00:00", 0, "", 0, "", 0, "");
        buddha.setSelected(true);
        new GDBuddhaDao(RuntimeEnvironment.getApplication()).insert(buddha);
        // The merit value 5 here is what the toast below must show.
        server.answer("MyPray.PostTribute", "{\"MeritValue\":5}");

        TempleActivity activity = Robolectric.buildActivity(TempleActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.temple_viewPager);
        // Two pages: the one enshrined Buddha and the empty slot.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        Screens.click(activity.findViewById(R.id.pu_tuan));
        // The toast is the get_gongdezhi string followed by ":5", the MeritValue from the answer.
        waitFor(() -> (activity.getString(R.string.get_gongdezhi) + ":5").equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call call = server.calls("MyPray.PostTribute").get(0);
        // The posted tribute's second parameter must be 39.
        assertEquals(39, call.params.get(1).getAsInt());

        // The empty slot cannot be bowed to.
        pager.setCurrentItem(1);
        // Runs the page change before the cushion is tapped again.
        ShadowLooper.idleMainLooper();
        // Enabled by hand, so the tap reaches the click handler whatever state the first bow left
        // the cushion in.
        activity.findViewById(R.id.pu_tuan).setEnabled(true);
        Screens.click(activity.findViewById(R.id.pu_tuan));
        assertEquals(activity.getString(R.string.hereby), ShadowToast.getTextOfLatestToast());
        // Still one call: the bow on the empty slot posted nothing.
        assertEquals(1, server.calls("MyPray.PostTribute").size());
    }

    @Test
    public void aFreeIncenseOfferedOnTheAltarIsRecordedForItsBuddha() throws InterruptedException {
        GDBuddhaBean buddha = new GDBuddhaBean("", "", "", 3, "2026-12-01 08:00:00", 0, "", 0, "", 0, "");
        buddha.setSelected(true);
        new GDBuddhaDao(RuntimeEnvironment.getApplication()).insert(buddha);
        // The free incense the altar lists: id 2, tribute type 1, 30 minutes; the stored offering
        // must carry these same values.
        TributeBean incense = new TributeBean();
        incense.setId(2);
        incense.setName("平安香");
        incense.setTributeTypeId(1);
        incense.setDuration(30);
        new TributeBeanDao(RuntimeEnvironment.getApplication()).insert(incense);

        TempleActivity activity = Robolectric.buildActivity(TempleActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.temple_viewPager);
        // Polls for up to ten seconds; if the pages never come, the assert below fails with the
        // count found.
        long end = System.currentTimeMillis() + 10000;
        while ((pager.getAdapter() == null || pager.getAdapter().getCount() < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20); // real time: the altar's own timers must not run meanwhile
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, pager.getAdapter().getCount());
        View list = activity.findViewById(R.id.recycler_view);
        // The list view wraps the RecyclerView as its first child.
        RecyclerView offerings = (RecyclerView) ((ViewGroup) list).getChildAt(0);

        // Turning to a page hands the offering list to that page's altar.
        pager.setCurrentItem(1);
        // Turning away and back makes the first page the one just turned to, so the list is handed
        // to its altar.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        // Tapping the incense spot on the Buddha's page must show the list with the one stored
        // incense.
        Screens.click(pager.getChildAt(0).findViewById(R.id.fo_tang_xiang));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, offerings.getAdapter().getItemCount());

        // Choosing the item stores an offering found by type 1 and this Buddha's name.
        Screens.click(offerings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        TributeDate offered = new TributeDateBaseDao(activity).getByTypeAndFoxiang(1, buddha.getName());
        assertEquals(2, offered.getTributeId());
        assertEquals(30, offered.getDuration());
    }
}
