/*
 * Wraps a MediaSessionCompat so system media buttons and transport controls drive
 * MusicPlayerService, and publishes track metadata and playback state. The constructor creates and
 * activates the session. updateMetadata publishes at once with the default background as art, then
 * loads the real cover in the background and publishes again with it. updatePlaybackState reports
 * playing or paused with the current position. The callback forwards skip, play, pause, stop and
 * seek to the service, and release tears the session down.
 */
package britenex.buddha.music.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.manage.ImageLoadingManage;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MediaSessionManager {

    /**
     * Tag passed to the MediaSessionCompat constructor to identify this session.
     */
    private static final String SESSION_TAG = "MediaSessionManager";
    // MediaSession支持的所有动作
    private static final long PLAYBACK_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_STOP |
                    PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * Source of track list, index, duration, position and playback state, and target of every
     * control command.
     */
    private MusicPlayerService service;
    private MediaSessionCompat session;

    public MediaSessionManager(MusicPlayerService service) {
        this.service = service;
        setupSession();
    }

    /**
     * 异步加载专辑封面，成功后更新媒体信息
     */
    private void loadArtwork() {
        // Completes later on a callback. Load failures do nothing more than the default handling,
        // so the placeholder art published earlier stays.
        try {
            ImageLoadingManage.loadBitmapIntoTarget(MainApplication.instance,
                    service.getDiscUrl(), new SimpleTarget<Bitmap>() {
                        @Override public void onLoadFailed(Exception e,
                                Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }

                        @Override public void onResourceReady(Bitmap bitmap,
                                GlideAnimation<? super Bitmap> glideAnimation) {
                            try {
                                if (bitmap != null) {
                                    // Looks up the current track when the image arrives, not when
                                    // it was requested, so a track change in between attaches this
                                    // image to the newer track.
                                    updateMetadataWithArt(
                                            service.getPlayableMusics()
                                                    .get(service
                                                            .getCurrentIndex()),
                                            bitmap);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, R.drawable.music_sheet_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化MediaSession，关联面板按钮
     */
    private void setupSession() {
        session = new MediaSessionCompat(service, SESSION_TAG);
        // Asks for media buttons and transport controls to be routed to this session's callback.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // callback is a field initializer, which Java runs before the constructor body, so it is
        // already set when the constructor calls setupSession.
        session.setCallback(callback);
        session.setActive(true);
    }

    /**
     * Builds the same metadata as updateMetadata but with the given bitmap as album art, and
     * starts no further loading.
     */
    private void updateMetadataWithArt(MusicPlayer musicPlayer, Bitmap art) {
        try {
            if (musicPlayer == null) {
                session.setMetadata(null);
                return;
            }

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                            musicPlayer.getTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                            musicPlayer.getSinger())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                            service.getString(R.string.nothing))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                            musicPlayer.getSinger())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                            service.getDuration())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art);

            // 增加歌曲总数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        service.getPlayableMusics().size());
            }
            session.setMetadata(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Undoes setupSession in order: the callback is set to null, false is passed where setup
        // passed true, then the session is released.
        session.setCallback(null);
        session.setActive(false);
        session.release();
    }

    /**
     * A null track clears the session metadata. Otherwise the default background is published as
     * art first so controls show something right away, and loadArtwork later replaces it.
     */
    public void updateMetadata(MusicPlayer musicPlayer) {
        try {
            if (musicPlayer == null) {
                session.setMetadata(null);
                return;
            }

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                            musicPlayer.getTitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                            musicPlayer.getSinger())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM,
                            service.getString(R.string.nothing))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                            musicPlayer.getSinger())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                            (long) service.getDuration())
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                            BitmapFactory.decodeResource(service.getResources(),
                                    R.drawable.music_sheet_bg));

            // 增加歌曲总数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The track count key is added only on Lollipop and later; it holds the size of
                // the service's playable list.
                builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        service.getPlayableMusics().size());
            }
            session.setMetadata(builder.build());

            // Runs after the first publish so the cover replaces the placeholder rather than the
            // other way round.
            loadArtwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaybackState() {
        try {
            // Preparing is reported as playing, matching how the focus handling treats it; every
            // other state is reported as paused.
            int state = (service.isPlaying() || service.isPreparing()) ?
                    PlaybackStateCompat.STATE_PLAYING :
                    PlaybackStateCompat.STATE_PAUSED;

            // Advertises every action in PLAYBACK_ACTIONS whatever the state, with the service's
            // current position and a playback speed of 1.
            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .setActions(PLAYBACK_ACTIONS)
                    .setState(state, service.getCurrentPosition(), 1).build();
            session.setPlaybackState(playbackState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 媒体按钮与控制面板的回调，转发给播放服务
    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        // Next uses playAutoNext and previous uses playPreviousByMode; both go through the
        // service's own play-mode logic.
        @Override public void onSkipToNext() {
            if (service != null) service.playAutoNext();
        }

        @Override public void onSkipToPrevious() {
            if (service != null) service.playPreviousByMode();
        }

        // Stop is handled as pause, so the service is never stopped from here.
        @Override public void onStop() {
            if (service != null) service.pausePlayback();
        }

        @Override public void onPause() {
            if (service != null) service.pausePlayback();
        }

        @Override public void onPlay() {
            if (service != null) service.resumePlayback();
        }

        @Override public void onSeekTo(long pos) {
            // The session gives the position as a long, and it is narrowed to int for the service.
            if (service != null) service.seekTo((int) pos);
        }
    };
}
