// Stands in for the Android support library class android.support.v4.media.session.PlaybackStateCompat:
// the player's state (state, position, speed, allowed actions), kept as given.
package android.support.v4.media.session;

import android.os.SystemClock;

public final class PlaybackStateCompat {

    public static final long ACTION_STOP = 1L;
    public static final long ACTION_PAUSE = 1L << 1;
    public static final long ACTION_PLAY = 1L << 2;
    public static final long ACTION_SKIP_TO_PREVIOUS = 1L << 4;
    public static final long ACTION_SKIP_TO_NEXT = 1L << 5;
    public static final long ACTION_SEEK_TO = 1L << 8;
    public static final long ACTION_PLAY_PAUSE = 1L << 9;

    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_ERROR = 7;

    private final int mState;
    private final long mPosition;
    private final float mSpeed;
    private final long mActions;
    private final long mUpdateTime;

    PlaybackStateCompat(int state, long position, float speed, long actions, long updateTime) {
        mState = state;
        mPosition = position;
        mSpeed = speed;
        mActions = actions;
        mUpdateTime = updateTime;
    }

    public int getState() {
        return mState;
    }

    /**
     * Only state and position can be read back here, while the support library also gives speed,
     * actions and update time through getPlaybackSpeed, getActions and getLastPositionUpdateTime.
     */
    public long getPosition() {
        return mPosition;
    }

    public static final class Builder {
        private int mState;
        private long mPosition;
        private float mSpeed;
        private long mActions;
        private long mUpdateTime;

        public Builder setState(int state, long position, float playbackSpeed) {
            return setState(state, position, playbackSpeed, SystemClock.elapsedRealtime());
        }

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            mState = state;
            mPosition = position;
            mSpeed = playbackSpeed;
            mUpdateTime = updateTime;
            return this;
        }

        public Builder setActions(long actions) {
            mActions = actions;
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(mState, mPosition, mSpeed, mActions, mUpdateTime);
        }
    }
}
