/*
 * Fills the database with one selected Buddha and two offerings before it, one started five
 * minutes ago and one an hour ago, each lasting 30 minutes. The hall activity is then opened with
 * type 1 and the test waits for its pager to hold one page. The recent incense must show its
 * image, while the expired offering leaves the left vase empty.
 */
package britenex.buddha.fotang;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.DateUtil;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A Buddha's page of the chanting pager shows the offerings still burning before it, and not those
 * whose time has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class NianFoFoXiangFragmentTest {
    /**
     * One server for the class, started before and stopped after all tests.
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

    private static TributeDate offering(int type, int minutesAgo, String buddha) {
        // The start time is minutesAgo before now; 60000L keeps the product a long, so 60 minutes
        // becomes 3,600,000 ms before it is subtracted.
        String time = DateUtil.FORMAT_DATE_TIME_SECONDS.format(System.currentTimeMillis() - minutesAgo * 60000L);
        TributeDate offering = new TributeDate("", "", 2, time, type, buddha);
        // With 30 minutes, an offering made 5 minutes ago still burns and one made 60 minutes ago
        // ended 30 minutes ago.
        offering.setDuration(30);
        return offering;
    }

    @Test
    public void theBuddhasPageShowsTheIncenseStillBurningAndNotTheFlowersGoneBy() {
        // Every media source gets a 500 ms length and no preparation delay, so media the screen
        // plays can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The app's database helper outlives one test's application.
        GDBuddhaDao buddhas = new GDBuddhaDao(RuntimeEnvironment.getApplication());
        // Cleared first, so the selected Buddha inserted below is the only one in the table.
        buddhas.deleteAll();
        GDBuddhaBean buddha = new GDBuddhaBean("Yaoshi", "", "", 3, "2026-12-01 08:00:00", 0, "", 0, "", 0, "");
        buddha.setSelected(true);
        buddhas.insert(buddha);
        TributeDateBaseDao offerings = new TributeDateBaseDao(RuntimeEnvironment.getApplication());
        // Cleared first, so only the two offerings saved here are found.
        offerings.deleteAll();
        // Type 1, made 5 minutes ago, is still within its 30 minutes.
        offerings.save(offering(1, 5, buddha.getName()));
        // Type 4, made 60 minutes ago, is past its 30 minutes.
        offerings.save(offering(4, 60, buddha.getName()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoTangActivity.class).putExtra("fotang_type", 1);
        FoTangActivity activity = Robolectric.buildActivity(FoTangActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Waits until the adapter is set and a single page has been laid out, the page read below.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 1);

        View page = pager.getChildAt(0);
        ImageView incense = (ImageView) page.findViewById(R.id.fo_tang_xiang);
        // The incense view's drawable must come from entry 2 of the offering image table.
        assertEquals(FoTangConstants.OFFERING_IMAGE_RES[2], shadowOf(incense.getDrawable()).getCreatedFromResId());
        // The expired offering leaves the left vase with no drawable.
        assertNull(((ImageView) page.findViewById(R.id.fo_tang_huaping_left)).getDrawable());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fo_tang_circle_layout).getVisibility());
    }
}
