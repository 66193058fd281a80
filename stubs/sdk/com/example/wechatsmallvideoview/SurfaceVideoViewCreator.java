// Stand-in for WeChatSmallVideoView's SurfaceVideoViewCreator: puts a video view into the given
// container and plays the subclass's video through android.media.MediaPlayer, from the cache
// folder or the second cache path when the file is there, else downloading it into the cache
// first (or streaming it when the cache is off); a play button starts it when it does not play by
// itself, and a tap on the video closes the activity.
package com.example.wechatsmallvideoview;

import android.app.Activity;
import android.graphics.Color;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class SurfaceVideoViewCreator implements TextureView.SurfaceTextureListener {
    public boolean debugModel = false;

    private final TextureView textureView;
    private final ImageView thumbImageView;
    private final TextView playButton;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean useCache;
    private boolean needResume;
    private boolean destroyed;

    protected abstract Activity getActivity();

    /** Folder where downloaded videos are kept. */
    protected abstract String getCacheRootPath();

    /** Another place the video may already be (e.g. the local file it was uploaded from), or null. */
    protected abstract String getSecondVideoCachePath();

    protected abstract String getVideoPath();

    /** Width of the video in pixels, 0 for the container's width. */
    protected abstract int getSurfaceWidth();

    /** Height of the video in pixels. */
    protected abstract int getSurfaceHeight();

    protected abstract void setThumbImage(ImageView thumbImageView);

    protected abstract boolean setAutoPlay();

    /** Called each time the video has played to its end (it then plays again). */
    protected abstract void onVideoCompletion();

    public SurfaceVideoViewCreator(Activity activity, ViewGroup container) {
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.BLACK);
        textureView = new TextureView(activity);
        textureView.setSurfaceTextureListener(this);
        frame.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(activity);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(thumbImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playButton = new TextView(activity);
        playButton.setText("▶");
        playButton.setTextColor(Color.WHITE);
        playButton.setTextSize(48);
        frame.addView(playButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int width = getSurfaceWidth();
        int height = getSurfaceHeight();
        container.addView(frame, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        setThumbImage(thumbImageView);

        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareStart();
            }
        });
        if (setAutoPlay()) {
            prepareStart();
        }
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    private static boolean isWebUrl(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    private void prepareStart() {
        String path = getVideoPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        playButton.setVisibility(View.GONE);
        if (!isWebUrl(path)) {
            play(path);
            return;
        }
        String[] parts = path.split("/");
        final File cached = new File(getCacheRootPath(), parts[parts.length - 1]);
        if (useCache && cached.exists() && cached.length() > 0) {
            play(cached.getAbsolutePath());
            return;
        }
        String second = getSecondVideoCachePath();
        if (!TextUtils.isEmpty(second) && new File(second).exists()) {
            play(second);
            return;
        }
        if (!useCache) {
            play(path);
            return;
        }
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... urls) {
                File part = new File(cached.getAbsolutePath() + ".part");
                try {
                    cached.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while (!destroyed && (read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    return !destroyed && part.renameTo(cached);
                } catch (Exception e) {
                    part.delete();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                if (destroyed) {
                    return;
                }
                if (done) {
                    play(cached.getAbsolutePath());
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }.execute(path);
    }

    private void play(String path) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    thumbImageView.setVisibility(View.GONE);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onVideoCompletion();
                    if (!getActivity().isFinishing()) {
                        mp.seekTo(0);
                        mp.start();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playButton.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /** Volume keys change the music volume the video plays at. */
    public void onKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        code == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            }
        }
    }

    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            needResume = true;
        }
    }

    public void onResume() {
        if (mediaPlayer != null && needResume) {
            needResume = false;
            mediaPlayer.start();
        }
    }

    public void onDestroy() {
        destroyed = true;
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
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
