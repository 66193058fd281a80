/*
 * Tests the feedback form against a class-wide StandInServer. A typed suggestion is counted
 * against a 400-character limit and sent as Question.SuggestAdd, after which the form closes with
 * a success toast. An empty or too-short text is refused and no call is made.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback form as the settings and help screens open it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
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
    public void sendsTheTypedSuggestionAndCloses() {
        // Answers the add call with 5 as its body.
        server.answer("Question.SuggestAdd", "5");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.edit_suggest);

        text.setText("请增加夜间模式");
        // The counter shows typed characters over the limit: the seven characters give 7/400.
        assertEquals("7/400", ((TextView) activity.findViewById(R.id.suggest_length)).getText().toString());
        Screens.click(activity.findViewById(R.id.submit));

        // Polls for up to ten seconds, sleeping 20 ms and draining the main looper each round, so
        // that a later reply can post the close.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        StandInServer.Call call = server.calls("Question.SuggestAdd").get(0);
        // Parameter 0 must be 100 and parameter 2 the typed text; parameter 1 is not checked.
        assertEquals(100, call.params.get(0).getAsInt());
        assertEquals("请增加夜间模式", call.params.get(2).getAsString());
        assertEquals(activity.getString(R.string.commit_suggest_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesAnEmptyOrShortSuggestion() {
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // Counts calls the shared server has already recorded, so the check below asks only that
        // none were added.
        int sent = server.calls("Question.SuggestAdd").size();

        Screens.click(activity.findViewById(R.id.submit));
        assertEquals(activity.getString(R.string.input_suggest), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_suggest)).setText("太短");
        Screens.click(activity.findViewById(R.id.submit));
        // The sleep and idle give a request, if one were sent, time to reach the server before the
        // count is compared.
        SystemClock.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(sent, server.calls("Question.SuggestAdd").size());
        assertFalse(activity.isFinishing());
    }
}
