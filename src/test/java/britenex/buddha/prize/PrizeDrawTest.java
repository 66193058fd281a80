package britenex.buddha.prize;

import static britenex.buddha.Screens.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.prize.view.NineLuckPan;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The prize wheel: pressing the pan asks the server for a draw, the pan runs and stops, and a
 * "thank you" draw (prize 12) ends in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeDrawTest {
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
    public void aDrawRunsThePanAndEndsInItsDialog() {
        // This count answers both the ask at start and the ask made again after the draw.
        server.answer("Prize.GetMyTicketNums", "3");
        // Id 12 is the "thank you" draw that the class comment names.
        server.answer("Prize.PrizeDraw", "{\"PrizeInfo\":{\"Id\":12,\"PicUrl\":\"\",\"Title\":\"谢谢参与\",\"RequireAddress\":0}}");
        PrizeActivity activity = Robolectric.buildActivity(PrizeActivity.class).setup().get();
        NineLuckPan pan = (NineLuckPan) activity.findViewById(R.id.nine_luck);

        Screens.click(pan);
        waitFor(() -> !server.calls("Prize.PrizeDraw").isEmpty());
        // A draw uses up a ticket, so the count is asked for again once the pan has its slot.
        waitFor(() -> server.calls("Prize.GetMyTicketNums").size() >= 2);
        // Six seconds of looper time lets the run finish and its end open the dialog.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The close button tells the thank-you dialog apart from any other dialog shown last.
        assertNotNull("the thank-you dialog", dialog.findViewById(R.id.close));
        assertEquals(false, pan.isRunning());
    }

}
