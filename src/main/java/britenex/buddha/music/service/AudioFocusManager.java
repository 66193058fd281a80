/*
 * Requests and gives up audio focus for music playback and reacts to focus changes reported by
 * AudioManager. A permanent loss pauses playback. A transient loss pauses it and marks it for
 * resuming, and a duckable loss halves the stream volume after saving it. On regaining focus,
 * playback resumes if marked and the saved volume comes back, then both markers are cleared.
 */
package britenex.buddha.music.service;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;

/**
 * Desc        ：当应用播放音乐时，所有其它的音乐应用都被暂停；在打电话时，当前应用暂停，响应完电话
 */
public class AudioFocusManager
        implements AudioManager.OnAudioFocusChangeListener {

    private MusicPlayerService service;
    private AudioManager audioManager;
    /**
     * Set only when a transient loss paused active playback, so a gain does not restart music the
     * user had stopped.
     */
    private boolean resumeOnFocus;
    /**
     * Stream volume before ducking, 0 when nothing is ducked.
     */
    private int savedVolume;

    public AudioFocusManager(@NonNull MusicPlayerService service) {
        this.service = service;
        audioManager = (AudioManager) service.getSystemService(
                Context.AUDIO_SERVICE);
    }

    /**
     * Pauses both while preparing and while playing.
     */
    private void pausePlayback() {
        if (service.isPreparing()) {
            service.pausePlayback();
        } else if (service.isPlaying()) {
            service.pausePlayback();
        }
    }

    /**
     * Counts a track still preparing as active, the same as one playing.
     */
    private boolean isActive() {
        if (service.isPreparing()) {
            return true;
        } else if (service.isPlaying()) {
            return true;
        }
        return false;
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public boolean requestFocus() {
        int status = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // False whenever the system does not grant the request at once.
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!isActive() && resumeOnFocus) {
                    // 重新获得焦点,且符合播放条件，开始播放
                    service.resumePlayback();
                }
                // 恢复音量
                int volume = audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
                // Restores only if the volume is still exactly half the saved value. Saved 10 was
                // ducked to 5, and 5 == 10/2, so it goes back to 10. If the user changed it to 7
                // meanwhile, it is left alone. Integer halving of 7 gives 3, which matches again.
                if (savedVolume > 0 && volume == savedVolume / 2) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            savedVolume,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                // Cleared on every gain so a stale volume or resume flag never carries over into
                // the next loss.
                resumeOnFocus = false;
                savedVolume = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 永久丢失焦点，如被其他播放器抢占
                if (isActive()) {
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 短暂丢失焦点，这种情况是被其他应用申请了短暂的焦点
                if (isActive()) {
                    pausePlayback();
                    resumeOnFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 此事焦点高，可降低音量，继续播放
                volume = audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
                // Skips ducking when the volume is already 0, since halving it would change
                // nothing and a saved 0 would block the restore.
                if (isActive() && volume > 0) {
                    savedVolume = volume;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            savedVolume / 2,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
        }
    }

}
