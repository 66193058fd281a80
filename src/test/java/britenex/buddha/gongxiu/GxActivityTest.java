package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.utils.Utils;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The group practice room: the practice loads by its id and shows its pages; while a sitting
 * runs its time counts each second; leaving tells the server; a load the server refuses is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GxActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ActivityController<GxActivity> open() {
        // the room's sounds play as on a device
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxActivity.class).putExtra("gongxiu_id", 12);
        return Robolectric.buildActivity(GxActivity.class, intent).setup();
    }

    @Test
    public void aRunningSittingCountsItsTimeAndLeavingIsReported() {
        server.answer("Meditation.GetMeditationV2", "{\"Id\":12,\"Title\":\"晨课共修\",\"TypeId\":2,\"SadhanaStatus\":1}");
        ActivityController<GxActivity> controller = open();
        GxActivity activity = controller.get();
        TextView title = (TextView) activity.findViewById(R.id.title_name);
        waitFor(() -> "晨课共修".contentEquals(title.getText()));
        assertEquals(12, server.calls("Meditation.GetMeditationV2").get(0).params.get(0).getAsInt());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.gx_view_pager)).getAdapter().getCount());

        TextView count = (TextView) activity.findViewById(R.id.gx_zuochan_count);
        String before = count.getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(!before.equals(count.getText().toString()));
        assertEquals(Utils.formatDuration(4), count.getText().toString());

        controller.pause().stop().destroy();
        waitFor(() -> !server.calls("Meditation.LeaveMeditation").isEmpty());
        assertEquals(12, server.calls("Meditation.LeaveMeditation").get(0).params.get(0).getAsInt());
    }

    @Test
    public void aRefusedLoadIsShown() {
        server.error("Meditation.GetMeditationV2", "共修已结束");
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("共修已结束", ShadowToast.getTextOfLatestToast());
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
