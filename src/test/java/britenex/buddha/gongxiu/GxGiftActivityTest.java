/*
 * Drives the gift screen under Robolectric against a local server that is started once for the
 * whole class. Each test scripts the reply to Gift.ListUserGiftsTop before calling open(), because
 * setup() runs the full start-up and the request may go out straight away. The first test checks
 * the list and the request's parameters. The second checks only the empty tip.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.GxGiftActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * The gifts a practice's host received: the givers are listed for the practice's code; none shows
 * the empty tip.
 */
@RunWith(RobolectricTestRunner.class)
public class GxGiftActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Only the code is set on GxData, and the first request parameter must come back as that code,
     * "U77".
     */
    private GxGiftActivity open() {
        GxData gxData = new GxData();
        gxData.setCode("U77");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxGiftActivity.class).putExtra("GxData", gxData);
        return Robolectric.buildActivity(GxGiftActivity.class, intent).setup().get();
    }

    @Test
    public void theGiversAreListed() {
        server.answer("Gift.ListUserGiftsTop", "[{\"Code\":\"A1\",\"Name\":\"妙音\",\"Nums\":9},{\"Code\":\"A2\",\"Name\":\"善慧\",\"Nums\":3}]");
        GxGiftActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.gx_recycle_view);

        // The test waits for two adapter items, matching the two scripted givers, before it reads
        // the request. The code is the same in either test's call, so get(0) holds whatever order
        // JUnit runs the tests in.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        StandInServer.Call call = server.calls("Gift.ListUserGiftsTop").get(0);
        assertEquals("U77", call.params.get(0).getAsString());
        // The second parameter is 1 on this first load.
        assertEquals(1, call.params.get(1).getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.gx_empty_tip).getVisibility());
    }

    @Test
    public void noGiftsShowTheEmptyTip() {
        server.answer("Gift.ListUserGiftsTop", "[]");
        GxGiftActivity activity = open();

        // With an empty array as the reply, the test passes only once the tip becomes visible, and
        // nothing else is asserted.
        waitFor(() -> activity.findViewById(R.id.gx_empty_tip).getVisibility() == View.VISIBLE);
    }
}
