/*
 * Tests two list pages, the daily recommendation and the guess-you-love page, through one shared
 * routine, listsAndPlays. The routine runs against a StandInServer that lives for the whole class.
 * Before each test a fresh player service is bound, the two sound URLs are registered with the
 * shadow media player, the server is told to answer Sound.ListAllByType, and the music group is
 * opened at its home. The routine then waits for the rows, taps the second one, and expects the
 * service to play it and the player page to open with it.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.GuessYouLoveActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.RecommendedDailyActivity;
import britenex.buddha.music.service.MusicPlayerService;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The daily recommendation and "guess you love" (group messages 373 and 374, no extras): each
 * lists its kind of sounds and plays the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPicksTest {
    private static StandInServer server;
    private MusicPlayerService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The service is created and bound before any page is opened, so the pages talk to this
        // instance; its saved list has already been read by the time it returns.
        service = MusicTestUtil.playerService();
        for (String url : new String[]{"http://127.0.0.1/1.mp3", "http://127.0.0.1/2.mp3"}) {
            // Each URL gets a 180000 ms (three-minute) duration and no preparation delay, so
            // either sound can start playing as soon as it is chosen.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // MusicHomeTest.SOUNDS holds two sounds, and the tests expect "心经" at position 1.
        server.answer("Sound.ListAllByType", MusicHomeTest.SOUNDS);
        MusicTestUtil.group(MusicTestUtil.groupIntent(0));
    }

    @After
    public void stopProgressTimer() {
        // Cancels the service's timer after each test so it does not keep running past it.
        service.cancelLrcTimer();
    }

    private void listsAndPlays(Class<? extends Activity> page, int kind) {
        Activity activity = Robolectric.buildActivity(page, new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
        RecyclerView sounds = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The rows come back from the server asynchronously, so the count is polled until both are
        // there.
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);
        // The server keeps the calls of every test in the class, so only the last call belongs to
        // this page: the daily page sends 1 and the guess page sends 0.
        assertEquals(kind, MusicTestUtil.lastCall(server, "Sound.ListAllByType").params.get(0).getAsInt());
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));

        MusicTestUtil.click(sounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        // Runs what the tap posted, so playback and the start of the player page happen before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertTrue(service.isPlaying());
        assertEquals("心经", service.getCurrentMusic().getTitle());
        // The player page is started by the list page itself, and the tapped sound is carried
        // under "sanskrit_sound".
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("心经", ((DtoSanskritSound) player.getSerializableExtra("sanskrit_sound")).getTitle());
    }

    @Test
    public void theDailyRecommendationListsAndPlays() {
        listsAndPlays(RecommendedDailyActivity.class, 1);
    }

    @Test
    public void guessYouLoveListsAndPlays() {
        listsAndPlays(GuessYouLoveActivity.class, 0);
    }
}
