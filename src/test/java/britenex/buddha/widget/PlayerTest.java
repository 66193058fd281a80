/*
 * Registers a fake five-second audio for one URL, then calls play twice for that URL before the
 * player has prepared it. After pending main-looper work runs, the player is expected to be
 * playing.
 */
package britenex.buddha.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The day's audio player: asking again for the same audio while it is still loading plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void theSameAudioAskedTwiceWhileLoadingStillPlays() {
        String url = "https://buddha.example/a/77.mp3";
        // The media info has a duration of 5000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Player player = new Player(new SeekBar(RuntimeEnvironment.getApplication()));
        // EMULATE makes calls in the wrong player state behave as a real MediaPlayer does, so a
        // second play during preparation follows the real state rules.
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        player.play(url);
        player.play(url);
        // Delivers the prepared callback and anything else posted by the two play calls.
        ShadowLooper.idleMainLooper();

        assertTrue(player.mediaPlayer.isPlaying());
    }
}
