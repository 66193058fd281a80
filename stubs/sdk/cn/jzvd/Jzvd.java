// Stand-in for JiaoZiVideoPlayer's Jzvd: a video view that plays its data source through
// android.media.MediaPlayer on a TextureView, with the thumbnail shown until playback starts; one
// player plays at a time and the static calls pause or release it.
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int SCREEN_NORMAL = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    private static Jzvd currentJzvd;

    public JZDataSource jzDataSource;
    public int screen = SCREEN_NORMAL;
    public int state = STATE_IDLE;
    protected final TextureView textureView;
    protected MediaPlayer mediaPlayer;
    private Surface surface;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A tap anywhere on the view starts, pauses or resumes play; the library does this from
        // its start button and shows or hides its controls on a tap elsewhere.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    pause();
                } else if (state == STATE_PAUSE) {
                    resume();
                } else if (state == STATE_IDLE || state == STATE_COMPLETE || state == STATE_ERROR) {
                    startVideo();
                }
            }
        });
    }

    public void setUp(JZDataSource dataSource, int screen) {
        this.jzDataSource = dataSource;
        this.screen = screen;
        state = STATE_IDLE;
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void startVideo() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (currentJzvd != null && currentJzvd != this) {
            currentJzvd.reset();
        }
        currentJzvd = this;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        state = STATE_PREPARING;
        onStateChanged();
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(String.valueOf(jzDataSource.getCurrentUrl())),
                    jzDataSource.headerMap);
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    state = STATE_PLAYING;
                    onStateChanged();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    state = STATE_COMPLETE;
                    onStateChanged();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    state = STATE_ERROR;
                    onStateChanged();
                    return true;
                }
            });
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            state = STATE_ERROR;
            onStateChanged();
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSE;
            onStateChanged();
        }
    }

    public void resume() {
        if (mediaPlayer != null && state == STATE_PAUSE) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            onStateChanged();
        }
    }

    public void reset() {
        releasePlayer();
        state = STATE_IDLE;
        onStateChanged();
        if (currentJzvd == this) {
            currentJzvd = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Subclasses show the state (thumbnail, controls). */
    protected void onStateChanged() {
    }

    /** Pauses the player that is playing. */
    public static void goOnPlayOnPause() {
        // Only a playing player is paused here, so one still preparing goes on to play; the
        // library also pauses a preparing player and releases one that has finished or failed.
        if (currentJzvd != null) {
            currentJzvd.pause();
        }
    }

    /** Stops and releases the player that is playing. */
    public static void releaseAllVideos() {
        if (currentJzvd != null) {
            currentJzvd.reset();
        }
    }

    /** True when the back press was taken (to leave full screen); never here. */
    public static boolean backPress() {
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
