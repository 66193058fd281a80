/*
 * Player callbacks: a MediaPlayer handed over when ready, progress as two ints, a buffering
 * percent, and prepared, completion and stop signals.
 */
package britenex.buddha.music.interf;

import android.media.MediaPlayer;

public interface MusicTypeListener {
    void onPlayerReady(MediaPlayer player);

    void onProgress(int currPos, int currTime);

    void onCompletion();

    void onPrepared();

    void onBufferingUpdate(int percent);

    void stop();
}
