/*
 * Robolectric tests for the ranking page and the recently played page, each opened through the
 * music group as the app's links open it. The lists come from a server that is started once per
 * class. Each test binds the player service and registers both sound Urls with ShadowMediaPlayer
 * so they can play. Playing sounds from the ranking writes play history through MusicPlayerDao,
 * and the recently played page then reads it back. After each test the service's lyric timer is
 * cancelled.
 */
package britenex.buddha.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.music.activity.MuiscRankActivity;
import britenex.buddha.music.activity.RecentlyPlayActivity;
import britenex.buddha.music.service.MusicPlayerService;

import buddha.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * The rankings and the recently played list, as the music group opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListsTest {
    private static StandInServer server;
    /**
     * The bound player service. Tests read playback state from it directly instead of from the
     * screens.
     */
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
        service = MusicTestUtil.playerService();
        for (String url : new String[]{"http://127.0.0.1/1.mp3", "http://127.0.0.1/2.mp3"}) {
            // ShadowMediaPlayer only prepares data sources it has media info for. Each Url gets a
            // duration of 180000 ms (three minutes) and a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    @After
    public void stopProgressTimer() {
        // Cancels the service's lyric timer so that it does not keep running into the next test.
        service.cancelLrcTimer();
    }

    /**
     * Opens the music group on the given first page (16 rankings, 17 recently played), as the
     * app's links do, and the page it starts.
     */
    private static <T extends Activity> T open(Class<T> page, int group) {
        // Builds the group on the given page, then requires the activity it started next to be of
        // the given class.
        return MusicTestUtil.next(MusicTestUtil.group(MusicTestUtil.groupIntent(group)), page);
    }

    /**
     * The day rank (the first tab) asks for its list and plays it all.
     */
    @Test
    public void theDayRankShowsItsSoundsAndPlaysThemAll() {
        server.answer("Sound.TopSoundList", MusicHomeTest.SOUNDS);
        MuiscRankActivity rank = open(MuiscRankActivity.class, 16);
        RecyclerView sounds = (RecyclerView) rank.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> sounds.getAdapter().getItemCount() == 2);

        // The day tab is requested with 1 as the first TopSoundList parameter. anyMatch accepts
        // any one of the calls made.
        assertTrue(server.calls("Sound.TopSoundList").stream().anyMatch(call -> call.params.get(0).getAsInt() == 1));
        // The total label is the total_music string formatted with the two rows received.
        assertEquals(rank.getString(R.string.total_music, 2), ((TextView) rank.findViewById(R.id.sheet_total_numbers)).getText().toString());
        assertEquals("心经", MusicTestUtil.text(sounds, 1, R.id.item_music_name));

        MusicTestUtil.click(rank.findViewById(R.id.rank_play_layout));
        // Playback starts through posted work, so the main looper is drained before the service is
        // asked whether it is playing.
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
        assertEquals("大悲咒", service.getCurrentMusic().getTitle());
        // Play-all hands the player both ranked sounds, starting with the first row.
        assertEquals(2, service.getPlayableMusics().size());
    }

    /**
     * What the player played is listed, the latest first; clearing it empties the list.
     */
    @Test
    public void recentlyPlayedListsThePlayedSoundsAndClears() {
        server.answer("Sound.TopSoundList", MusicHomeTest.SOUNDS);
        MuiscRankActivity rank = open(MuiscRankActivity.class, 16);
        RecyclerView ranked = (RecyclerView) rank.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> ranked.getAdapter().getItemCount() == 2);
        MusicTestUtil.text(ranked, 1, R.id.item_music_name);
        MusicTestUtil.click(ranked.findViewHolderForAdapterPosition(0).itemView);
        MusicTestUtil.waitFor(() -> service.getCurrentMusic() != null && "大悲咒".equals(service.getCurrentMusic().getTitle()));
        MusicPlayerDao history = new MusicPlayerDao(RuntimeEnvironment.getApplication());
        // The first play must reach the history before the second sound is tapped.
        MusicTestUtil.waitFor(() -> history.getPlayHistory().size() == 1);
        // Advances the main looper by one second, so the two plays happen at different times. The
        // list below expects them latest first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MusicTestUtil.click(ranked.findViewHolderForAdapterPosition(1).itemView);
        MusicTestUtil.waitFor(() -> service.getCurrentMusic() != null && "心经".equals(service.getCurrentMusic().getTitle()));

        MusicTestUtil.waitFor(() -> history.getPlayHistory().size() == 2);

        // Page 17 opens the recently played page in a new group.
        RecentlyPlayActivity recent = open(RecentlyPlayActivity.class, 17);
        RecyclerView played = (RecyclerView) recent.findViewById(R.id.recycler_view);
        MusicTestUtil.waitFor(() -> played.getAdapter().getItemCount() == 2);
        // The later play, the second sound, heads the list.
        assertEquals("心经", MusicTestUtil.text(played, 0, R.id.item_music_name));
        assertEquals("大悲咒", MusicTestUtil.text(played, 1, R.id.item_music_name));

        MusicTestUtil.click(recent.findViewById(R.id.title_text1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The clear action asks for confirmation. Its confirm button is found by the sure string
        // inside the dialog's decor view.
        MusicTestUtil.click(MusicTestUtil.findText(dialog.getWindow().getDecorView(), recent.getString(R.string.sure)));
        assertEquals(0, played.getAdapter().getItemCount());
        MusicTestUtil.click(recent.findViewById(R.id.title_text1));
        // With the history now empty, the same action only shows the no-history toast. The
        // confirmed dialog has closed and no new dialog opens.
        assertEquals(recent.getString(R.string.music_no_play_history), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
