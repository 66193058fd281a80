/*
 * Tests the release-pool screen against a shared server, setting or clearing
 * MainApplication.userInfo to steer the login check made at creation. The first test lists two
 * animals and makes IsCanPost fail. It waits for both calls and for AnimalDao to hold two rows,
 * then clicks the free row and expects the server's message as a toast. The second test chooses
 * fish through the pick screen's event and result and confirms the start dialog. The third checks
 * that with no user the screen finishes and opens login.
 */
package britenex.buddha.pool;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;

import buddha.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The release pool: the animals to release from the server (kept for the next visit), the
 * server's refusal of a free release, and the login it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleasePoolActivityTest {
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
    public void animalsAreListedAndStoredAndAFreeReleaseTheServerRefusesIsNotOffered() {
        MainApplication.userInfo = new UserInfo();
        // Price 0 makes the first animal the free release that the test name refers to.
        server.answer("ReleasePool.ListAnimal", "[{\"Id\":1,\"Name\":\"鲤鱼\",\"Price\":0},{\"Id\":2,\"Name\":\"乌龟\",\"Price\":10}]");
        // The error text is what the click must show, so the toast proves the refusal was kept and
        // applied.
        server.error("ReleasePool.IsCanPost", "今日已放生");
        ReleasePoolActivity activity = Robolectric.buildActivity(ReleasePoolActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.release_recyclerview);
        // Rows and the IsCanPost answer arrive separately; clicking before both are in would test
        // neither.
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && !server.calls("ReleasePool.IsCanPost").isEmpty());
        // The animals are written to the database after listing, and this wait checks that both
        // were kept.
        waitFor(() -> new AnimalDao(activity).queryAll().size() == 2);

        RecyclerView.ViewHolder carp = null;
        // The row is found by its name, not its position; a holder that isn't laid out is null and
        // skipped, and if no row matches, carp stays null and the click fails.
        for (int i = 0; i < list.getAdapter().getItemCount() && carp == null; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.item_animal_name);
            if (name != null && "鲤鱼".equals(name.getText().toString())) {
                carp = holder;
            }
        }
        Screens.click(carp.itemView);
        assertEquals("今日已放生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void animalsChosenOnThePickScreenAreReleasedFromTheStartDialog() {
        // Every data source gets 500 ms with no preparation delay, so sounds the pool plays can
        // prepare and end within the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainApplication.userInfo = new UserInfo();
        ReleasePoolActivity activity = Robolectric.buildActivity(ReleasePoolActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.pool_release));
        // The pick screen's intent is needed to hand its result back to the activity.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
        // What the pick screen sends for two fish: the counts by animal, then its result.
        EventBus.getDefault().post(new EventBusMessage(90, "1:2"));
        // The result uses request code 11 and carries the animalData extra.
        Shadows.shadowOf(activity).receiveResult(pick, 11, new Intent().putExtra("animalData", "{鲤鱼=1}"));
        ShadowLooper.idleMainLooper();

        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn));

        // With two fish chosen, the second fish view gets a background and the third is left
        // without one.
        assertNotNull(activity.findViewById(R.id.release_pool_fish2).getBackground());
        assertNull(activity.findViewById(R.id.release_pool_fish3).getBackground());
        // The end dialog opens once both fish have swum away.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2) != null);
    }

    @Test
    public void withoutALoginThePoolSendsToLogin() {
        // Set explicitly because other tests leave a user in this static field.
        MainApplication.userInfo = null;
        ReleasePoolActivity activity = Robolectric.buildActivity(ReleasePoolActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
