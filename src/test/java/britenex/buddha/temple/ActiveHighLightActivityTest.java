/*
 * Loads the highlights screen against a server that answers with two activities holding one
 * feedback entry each. It then checks the row count, the first row's title and the exact request
 * parameters.
 */
package britenex.buddha.temple;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Highlights of past temple activities: the first page of reviews is loaded and each one shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveHighLightActivityTest {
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
    public void theFirstPageOfReviewsIsShown() {
        // Each entry's feedback carries a different field: PicUrl in the first, Contents in the
        // second.
        server.answer("Temple.ListActiveFeedback", "[{\"Title\":\"浴佛节\",\"ListFeedback\":[{\"InfoTypeId\":2,\"PicUrl\":\"\"}]},"
                + "{\"Title\":\"盂兰盆会\",\"ListFeedback\":[{\"InfoTypeId\":1,\"Contents\":\"圆满\"}]}]");
        ActiveHighLightActivity activity = Robolectric.buildActivity(ActiveHighLightActivity.class).setup().get();
        RecyclerView reviews = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        // Drains posts the adapter update leaves behind, so the first row exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        // The row title is the activity's Title with a fixed suffix appended.
        assertEquals("浴佛节精彩回顾", ((TextView) reviews.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.active_title)).getText().toString());
        // The whole parameter list is compared as JSON text, so any change in order or count fails
        // here.
        assertEquals("[100,1,5]", server.calls("Temple.ListActiveFeedback").get(0).params.toString());
    }
}
