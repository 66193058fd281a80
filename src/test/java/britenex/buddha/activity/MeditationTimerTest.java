/*
 * Runs the meditation timer with the Choreographer paused, media reported as 3 seconds long, and
 * the session time set to one minute. runSession moves the main looper clock past the minute and
 * checks the end texts. The tests then check the end post and its merit dialog, the local record
 * kept when the post fails, the post made on leaving early, and a second post when a new session
 * is left early after one has ended. Server calls pile up across the tests, so the checks take the
 * last call or compare against a count taken first.
 */
package britenex.buddha.activity;

import britenex.buddha.Screens;

import static britenex.buddha.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.MeditationRecordDao;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.utils.PreferencesUtils;

import buddha.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The meditation timer as the zen tab opens it (no extras), set to one minute: when the minute is up it posts the
 * session and shows its merit, or keeps the session locally when the post fails.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTimerTest {
    /**
     * Shared by every test, so SitInMeditation.Post calls from earlier tests are still recorded.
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
    public void oneMinuteSession() {
        // The fog backgrounds repeat their animation for ever: let frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // With the Choreographer paused, a frame comes only every 500 ms of clock time moved by
        // idleFor.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500));
        // Every media source reports a 3000 ms duration and no preparation delay, so players
        // prepare at once under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Sets the session length to one minute before each activity is built, because the timer
        // reads it when it opens.
        PreferencesUtils.setMusicTime(RuntimeEnvironment.getApplication(), 1);
    }

    private static Meditation runSession() {
        Meditation activity = Robolectric.buildActivity(Meditation.class).setup().get();
        TextView time = (TextView) activity.findViewById(R.id.mt_text_time);
        // After 30 seconds of the one-minute session the clock reads 00:30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", time.getText().toString());
        // Another 31 seconds makes 61 in all, one past the minute, so the end text and the reset
        // label must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(activity.getString(R.string.end_already), time.getText().toString());
        assertEquals(activity.getString(R.string.reset_time), ((TextView) activity.findViewById(R.id.setting_time)).getText().toString());
        return activity;
    }

    @Test
    public void aFinishedSessionIsPostedAndShowsItsMerit() {
        server.answer("SitInMeditation.Post", "{\"MeritValue\":6,\"OpId\":3,\"Status\":true}");
        Meditation activity = runSession();

        waitFor(() -> activity.getString(R.string.meditation_end_already).equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Call call = server.calls("SitInMeditation.Post").get(0);
        // The first two parameters are timestamps in yyyy-MM-dd HH:mm:ss form.
        assertTrue(call.params.get(0).getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(call.params.get(1).getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The result text is meditation_this filled with the minutes as "1" and the merit 6 from
        // the reply.
        assertEquals(activity.getString(R.string.meditation_this, "1", 6), resultText());
    }

    @Test
    public void aSessionThatCannotBePostedIsKeptLocally() {
        // The post fails with an error, which makes the timer keep the session in the local record
        // store.
        server.error("SitInMeditation.Post", "服务器繁忙");
        Meditation activity = runSession();

        MeditationRecordDao records = new MeditationRecordDao(activity);
        // The record is written asynchronously after the failed post, so the test waits until the
        // store is not empty.
        waitFor(() -> !records.queryAll().isEmpty());
        List<MeditationRecord> kept = records.queryAll();
        List<StandInServer.Call> posts = server.calls("SitInMeditation.Post");
        // The last post and the last kept record are compared because earlier tests may have left
        // entries in both; the kept start time matches the posted start.
        assertEquals(posts.get(posts.size() - 1).params.get(0).getAsString(), kept.get(kept.size() - 1).getStartTime());
        // Without a merit value, the dialog uses meditation_this_no_merit filled with the minutes
        // only.
        assertEquals(activity.getString(R.string.meditation_this_no_merit, "1"), resultText());
    }

    @Test
    public void leavingBeforeTheEndPostsTheSessionSoFar() {
        server.answer("SitInMeditation.Post", "{\"MeritValue\":0}");
        // Taken first so the wait below counts only this test's post.
        int before = server.calls("SitInMeditation.Post").size();
        Meditation activity = Robolectric.buildActivity(Meditation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Screens.click(activity.findViewById(R.id.title_back));

        assertTrue(activity.isFinishing());
        // Leaving early finishes the activity with result code 33.
        assertEquals(33, shadowOf(activity).getResultCode());
        waitFor(() -> server.calls("SitInMeditation.Post").size() == before + 1);
    }

    @Test
    public void aNewSessionAfterOneEndedIsPostedWhenLeftEarly() {
        server.answer("SitInMeditation.Post", "{\"MeritValue\":0}");
        int before = server.calls("SitInMeditation.Post").size();
        Meditation activity = runSession();
        // Waits for the end-of-session dialog to have its first button before closing it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1));

        // Reopens the time picker and saves ten minutes, which starts a new session; 20 seconds
        // into it, back is pressed.
        Screens.click(activity.findViewById(R.id.ll_meditation_time));
        Dialog times = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.click(times.findViewById(R.id.text_ten_minute));
        Screens.click(times.findViewById(R.id.text_save));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Screens.click(activity.findViewById(R.id.title_back));

        // Two posts in this test: one when the first session ends and one when the new session is
        // left early.
        waitFor(() -> server.calls("SitInMeditation.Post").size() == before + 2);
    }

    /** The text of the result dialog the session's end shows (the newest; earlier tests' stay listed). */
    private static String resultText() {
        // Walks the shown dialogs newest first and returns the text of the first one that has
        // gcdialog_text2, or null if none does.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            TextView text = (TextView) dialog.findViewById(R.id.gcdialog_text2);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
