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

/**
 * Owns one media session for the player service and passes the current track and play state to it.
 */
public class MediaSessionManager {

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

    private MusicPlayerService service;
    private MediaSessionCompat session;

    /**
     * The session is built here. release is the only shown place that undoes it.
     */
    public MediaSessionManager(MusicPlayerService service) {
        this.service = service;
        setupSession();
    }

    /**
     * 异步加载专辑封面，成功后更新媒体信息
     */
    private void loadArtwork() {
        try {
            // The cover URL comes from service.getDiscUrl(), with music_sheet_bg as the fallback.
            // On failure nothing is updated, so the cover set by updateMetadata stays.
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
                                    // The bitmap arrives later, and the track is looked up again
                                    // at that time by the current index. If the track changed in
                                    // between, the image goes with the new track. An index out of
                                    // range throws and is caught here.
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
        // Both the media-button and the transport-control flags are passed.
        session.s(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.o(callback);
        session.n(true);
    }

    /**
     * Builds the same fields as updateMetadata, but with the loaded bitmap. It does not call
     * loadArtwork, so a loaded image does not start another load.
     */
    private void updateMetadataWithArt(MusicPlayer musicPlayer, Bitmap art) {
        try {
            if (musicPlayer == null) {
                session.u(null);
                return;
            }

            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .e(MediaMetadataCompat.METADATA_KEY_TITLE,
                            musicPlayer.getTitle())
                    .e(MediaMetadataCompat.METADATA_KEY_ARTIST,
                            musicPlayer.getSinger())
                    .e(MediaMetadataCompat.METADATA_KEY_ALBUM,
                            service.getString(R.string.nothing))
                    .e(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                            musicPlayer.getSinger())
                    .c(MediaMetadataCompat.METADATA_KEY_DURATION,
                            service.getDuration())
                    .b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, art);

            // 增加歌曲总数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Track count is the size of the playable list, for example 15 entries gives 15.
                // It is added only on Lollipop and later.
                builder.c(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        service.getPlayableMusics().size());
            }
            session.u(builder.a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Undoes setupSession in order: the callback is set to null, false is passed where setup
        // passed true, then k() is called.
        session.o(null);
        session.n(false);
        session.k();
    }

    public void updateMetadata(MusicPlayer musicPlayer) {
        try {
            if (musicPlayer == null) {
                session.u(null);
                return;
            }

            // The bundled cover is shown at once. loadArtwork may replace it once the remote image
            // loads.
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .e(MediaMetadataCompat.METADATA_KEY_TITLE,
                            musicPlayer.getTitle())
                    .e(MediaMetadataCompat.METADATA_KEY_ARTIST,
                            musicPlayer.getSinger())
                    .e(MediaMetadataCompat.METADATA_KEY_ALBUM,
                            service.getString(R.string.nothing))
                    .e(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST,
                            musicPlayer.getSinger())
                    .c(MediaMetadataCompat.METADATA_KEY_DURATION,
                            (long) service.getDuration())
                    .b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                            BitmapFactory.decodeResource(service.getResources(),
                                    R.drawable.music_sheet_bg));

            // 增加歌曲总数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.c(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        service.getPlayableMusics().size());
            }
            session.u(builder.a());

            // Text fields are published before the image load starts, so title and artist show
            // even if the image never arrives.
            loadArtwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaybackState() {
        try {
            // Preparing counts as playing, so controls show playing while a track is still being
            // prepared.
            int state = (service.isPlaying() || service.isPreparing()) ?
                    PlaybackStateCompat.STATE_PLAYING :
                    PlaybackStateCompat.STATE_PAUSED;

            PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                    .d(PLAYBACK_ACTIONS)
                    .j(state, service.getDuration(), 1).c();
            session.v(playbackState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 媒体按钮与控制面板的回调，转发给播放服务
    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override public void D() {
            if (service != null) service.playAutoNext();
        }

        @Override public void E() {
            if (service != null) service.playPreviousByMode();
        }

        @Override public void G() {
            if (service != null) service.pausePlayback();
        }

        @Override public void k() {
            if (service != null) service.pausePlayback();
        }

        @Override public void l() {
            if (service != null) service.resumePlayback();
        }

        @Override public void w(long pos) {
            // The long position is narrowed to the int that seekTo takes.
            if (service != null) service.seekTo((int) pos);
        }
    };
}
