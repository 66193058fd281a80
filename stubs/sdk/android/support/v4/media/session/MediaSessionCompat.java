// Stands in for the Android support library class android.support.v4.media.session.MediaSessionCompat:
// a media session that keeps what it is given (flags, transport-control callback, active state,
// metadata, playback state); no system media controller reaches it here.
package android.support.v4.media.session;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {

    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 1 << 1;

    public abstract static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onStop() {
        }

        public void onSeekTo(long pos) {
        }
    }

    private int mFlags;
    private Callback mCallback;
    private boolean mActive;
    private boolean mReleased;
    private MediaMetadataCompat mMetadata;
    private PlaybackStateCompat mPlaybackState;

    public MediaSessionCompat(Context context, String tag) {
        if (context == null || tag == null || tag.isEmpty()) {
            throw new IllegalArgumentException("context and tag must be given");
        }
    }

    public void setFlags(int flags) {
        mFlags = flags;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive && !mReleased;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        mMetadata = metadata;
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        mPlaybackState = state;
    }

    public void release() {
        mReleased = true;
        mActive = false;
        mCallback = null;
    }
}
