/*
 * Checks the "index" 0 record screen against a StandInServer answering the log list and the clear
 * call. One record row shows the area name, the steps with a unit, and the time without its year
 * and seconds. The clear action opens a confirmation dialog; confirming sends one clear call,
 * shows a toast and closes the screen.
 */
package britenex.buddha.xiyou;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.Screens;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My Journey to the West records, opened from the Journey's screen with "index" 0: listed, and
 * cleared after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class XiyouRecordActivityTest {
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
    public void clicksOn() throws Exception {
        // Clicks are switched on before each test so the clear control and the dialog can be
        // tapped.
        Screens.enableClicks();
    }

    @Test
    public void myRecordsAreListedAndCleared() {
        server.answer("Qujing.ListMyQujingLog", "[{\"AreaName\":\"长安\",\"Steps\":1200,\"CreateTime\":\"2024-05-01 07:30:00\"}]");
        // A reply of "true" lets the clear call succeed, and the screen then closes.
        server.answer("Qujing.ClearQujingLog", "true");
        XiyouRecordActivity records = Robolectric.buildActivity(XiyouRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XiyouRecordActivity.class).putExtra("index", 0)).setup().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_view);
        // The test waits until the adapter holds the one record before it reads the row.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("长安", ((TextView) row.findViewById(R.id.stage_id)).getText().toString());
        // The step count is followed by the character 步.
        assertEquals("1200步", ((TextView) row.findViewById(R.id.steps)).getText().toString());
        // The time "… 07:30:00" is cut to month-day and hours-minutes, giving "05-01 07:30".
        assertEquals("05-01 07:30", ((TextView) row.findViewById(R.id.create_time)).getText().toString());

        Screens.click(records.findViewById(R.id.common_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is found by the submit_create_group text, the label this dialog uses.
        Screens.click(text(confirm.getWindow().getDecorView(), records.getString(R.string.submit_create_group)));

        Screens.waitFor(records::isFinishing);
        assertEquals("清空记录成功", ShadowToast.getTextOfLatestToast());
        // Exactly one clear call means confirming sent it once.
        assertEquals(1, server.calls("Qujing.ClearQujingLog").size());
    }

    /**
     * Returns the text view showing text, and throws an AssertionError that names the text when
     * there is none, instead of passing null to click.
     */
    private static TextView text(View view, String text) {
        TextView found = Screens.find(view, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }
}
