/*
 * Opens the notice screen with a GxData holding only the id 42. It checks the list request, the
 * post request and the refusal of an empty notice. The first test lists two scripted notices, then
 * types into the bottom box and taps its button. The second taps without typing. Both replies are
 * scripted before the screen opens, so the list load and the post each get an answer.
 */
package britenex.buddha.gongxiu;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.GxNoticeActivity;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * A group practice's notices: listed from the server; a typed notice is posted for that practice,
 * an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GxNoticeActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private GxNoticeActivity open() {
        GxData gxData = new GxData();
        // Only the id is set, and both ListNotice and PostNotice must carry 42.
        gxData.setId(42);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GxNoticeActivity.class).putExtra("GxData", gxData);
        return Robolectric.buildActivity(GxNoticeActivity.class, intent).setup().get();
    }

    @Test
    public void noticesAreListedAndATypedOneIsPosted() {
        server.answer("MeditationNotice.ListNotice", "{\"Rows\":[{\"Id\":1,\"Name\":\"慧明\",\"Contents\":\"明早六点共修\",\"CreateTime\":\"2024-03-01 08:00:00\"},"
                + "{\"Id\":2,\"Name\":\"慧明\",\"Contents\":\"请准时\",\"CreateTime\":\"2024-03-02 08:00:00\"}]}");
        server.answer("MeditationNotice.PostNotice", "true");
        GxNoticeActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.gx_recycle_view);
        // The list must show both scripted rows before the post is attempted, so the two requests
        // are checked one after the other.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(42, server.calls("MeditationNotice.ListNotice").get(0).params.get(0).getAsInt());

        ((EditText) activity.findViewById(R.id.gx_bottom_edit)).setText("今晚停一次");
        Screens.click(activity.findViewById(R.id.gx_bottom_btn));

        // The test waits on the post call itself, because it asserts no toast or list change for
        // the post.
        waitFor(() -> !server.calls("MeditationNotice.PostNotice").isEmpty());
        StandInServer.Call call = server.calls("MeditationNotice.PostNotice").get(0);
        // The notice text is the first parameter and the practice id the second, the reverse of
        // the listing call, which sends the id first.
        assertEquals("今晚停一次", call.params.get(0).getAsString());
        assertEquals(42, call.params.get(1).getAsInt());
    }

    @Test
    public void anEmptyNoticeIsRefused() {
        GxNoticeActivity activity = open();
        // The count is taken after open(), so any requests made while the screen starts up are
        // left out of the comparison.
        int before = server.calls("MeditationNotice.PostNotice").size();

        Screens.click(activity.findViewById(R.id.gx_bottom_btn));

        // This is read right after the click because the refusal is shown without waiting, and the
        // count then shows that nothing was posted.
        assertEquals(activity.getString(R.string.gx_notice_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.calls("MeditationNotice.PostNotice").size());
    }
}
