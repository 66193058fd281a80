/*
 * Plays audio from a URL through one MediaPlayer and mirrors playback on a SeekBar. playUrl resets
 * the player and prepares it asynchronously; onPrepared marks it ready and starts playback. A
 * main-thread task started in the constructor refreshes the bar every second until release. play,
 * resume, pause and stop do nothing after release, since they check for a null player.
 */
package britenex.buddha.widget;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import britenex.buddha.utils.LogUtil;

import java.io.IOException;

/**
 * 网络音频播放器：准备好后自动开始，并每秒把进度画到 SeekBar 上
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "Player";

    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };
    private String currentUrl;
    /**
     * Set only in onPrepared; resume will not call start before that.
     */
    private boolean prepared;

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        handler.post(progressTask);
    }

    private void updateProgress() {
        if (mediaPlayer == null || seekBar == null || !mediaPlayer.isPlaying()) {
            return;
        }
        int duration = mediaPlayer.getDuration();
        // The duration check avoids dividing by zero or by an unknown duration, and skipping while
        // the bar is pressed keeps a user's drag from being overwritten.
        if (duration > 0 && !seekBar.isPressed()) {
            // Long arithmetic avoids int overflow: max 1000 at 2 500 000 ms exceeds the int range.
            // Max 100 at 90 000 of 180 000 ms gives 50.
            seekBar.setProgress((int) ((long) seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
        }
    }

    /**
     * 从头播放 url
     */
    public void playUrl(String url) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            currentUrl = url;
            prepared = false;
            // reset returns the player to the idle state, which setDataSource requires whatever
            // state the player was in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            LogUtil.getInstance().logDebug(TAG, "playUrl: " + e);
        }
    }

    /**
     * 播放 url：与正在播放的相同时继续，否则从头播放
     */
    public void play(String url) {
        if (url != null && url.equals(currentUrl)) {
            // For the same URL, resume does nothing while preparation is still running; onPrepared
            // starts playback then.
            resume();
        } else {
            playUrl(url);
        }
    }

    /**
     * 继续播放当前音频
     */
    public void play() {
        resume();
    }

    public void resume() {
        if (mediaPlayer != null && currentUrl != null && prepared && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                LogUtil.getInstance().logDebug(TAG, "resume: " + e);
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                LogUtil.getInstance().logDebug(TAG, "stop: " + e);
            }
            // Clearing the URL makes resume do nothing and sends the next play(url) through
            // playUrl, since a stopped player must be prepared again.
            currentUrl = null;
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (seekBar != null) {
            // With max 100 and 40 percent buffered, the secondary progress is 40.
            seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
        }
    }
}
