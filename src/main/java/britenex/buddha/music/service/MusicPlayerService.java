/*
 * Runs an Android bound Service that owns one MediaPlayer and an in-memory playlist of MusicPlayer
 * entries, and reports every state change to the app as EventBus messages with integer codes.
 * Clients bind, get the instance through MusicPlayerBinder, and call setPlaylist, playMusic, the
 * next/previous methods and the seek methods. playMusic resolves a local file or a proxy URL and
 * prepares it asynchronously; handlePrepared then starts playback behind a purchase check and
 * starts a one-second progress timer. A RemoteViews notification mirrors the title and play state,
 * and its buttons come back as start commands. Background AsyncTasks load, save and delete rows
 * through the DAOs, and phone-state broadcasts pause playback during calls.
 */
package britenex.buddha.music.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.appraise.MusicAppraiseActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Event codes posted from here: 0 when resuming, 1 when a prepared track starts, 2 on completion
 * with the player, 3 on pause, stop, error or refusal, 4 for progress with position and percent, 5
 * for a new play mode, 6 when loading begins, 8 when the list changes, 9 after a reset, and 10 for
 * sleep-timer time remaining. Subscribers rely on these numbers, so changing one means changing
 * every receiver.
 */
public class MusicPlayerService extends Service {


    private static final String TAG = "MusicPlayerService";



    // --------------- 音乐播放器状态常量
    public static final int STATUS_NONE = -1;
    public static final int STATUS_LOADING = -2;
    public static final int STATUS_ERROR = -3;
    public static final int STATUS_NOT_BOUGHT = -4;
    public static final int STATUS_APPRAISE = -5;
    public static final int STATUS_NO_NEXT = -6;
    public static final int STATUS_NO_PREVIOUS = -7;


    // ---------------播放列表音源模式
    /**
     * 默认模式 - 播放上次播放记录
     */
    private static final int SOURCE_DEFAULT = 1000;
    /**
     * 播放梵唄记录
     */
    private static final int SOURCE_SANSKRIT_DB = 2000;
    /**
     * 播放列表记录
     */
    private static final int SOURCE_PLAYLIST = 3000;
    /**
     * 默认列表ID
     */
    public static final int NO_PLAYLIST_ID = -10;


    /**
     * Marks currentIndex when no list entry is selected. getNextMusic and getPreviousMusic return
     * null in this state, and handlePrepared and resumePlayback skip the purchase check. playMusic
     * with touchId true sets it after replacing the list with a single track.
     */
    private static final int NO_POSITION = -1;
    private static final int DEFAULT_FLAG = 0x0;


    // ---------------播放器状态常量
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_IDLE = 0;
    // 播放器模式
    private static final int MODE_SEQUENCE = 1;
    private static final int MODE_LOOP_ALL = 2;
    private static final int MODE_SINGLE = 3;
    private static final int MODE_RANDOM = 4;
    private static final String CHANNEL_ID = "MusicPlayer_1";
    private static final String CHANNEL_NAME = "SYMusicPlayer";
    /**
     * Read from MainApplication.instance when the class is initialised, so the application object
     * must already exist before this service class is loaded.
     */
    private static final String CHANNEL_DESCRIPTION = MainApplication.instance.getString(R.string.music_player);
    // 播放器控制变量
    private MediaPlayer mediaPlayer;
    private MediaSessionManager mediaSessionManager;
    private AudioFocusManager audioFocusManager;
    private MusicPlayerDao musicPlayerDao;
    private DtoSanskritSoundDao sanskritSoundDao;
    // 数据
    private MusicPlayer currentMusic;
    /**
     * Position of the current entry in playlist, or NO_POSITION. getNextMusic and getPreviousMusic
     * move it as a side effect before anything plays.
     */
    private int currentIndex = NO_POSITION;
    /**
     * Stays null until MusicListDb finishes in the background after onCreate. Methods that index
     * into it without a null check need that load to have completed.
     */
    private List<MusicPlayer> playlist;
    private int sourceMode = SOURCE_DEFAULT;
    /**
     * prepared is true between handlePrepared and the next reset, error, completion or track
     * change. resumePlayback uses it to decide between calling start() in place and reloading the
     * track.
     */
    private boolean prepared = false;
    private boolean preparing = false;
    /**
     * Period in milliseconds of the progress timer, so one progress event is posted each second
     * while the timer runs.
     */
    private int lrcInterval = 1000;
    private Timer lrcTimer;
    private TimerTask lrcTask;
    private int playMode = MODE_SEQUENCE;
    private PhoneStateReceiver phoneStateReceiver;
    /**
     * Set only when a call interrupts music that was actually playing. Calls that arrive while
     * playback is paused leave it unchanged.
     */
    private boolean resumeAfterCall = false;
    private int playlistId = NO_PLAYLIST_ID;
    private boolean playbackLocked = false;
    /**
     * When true, the next playMusic call stops any running playback and returns false without
     * loading a source, then clears the flag. Both sleep-timer methods reset it to false.
     */
    private boolean stopRequested = false;
    // 通知
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationChannel notificationChannel;
    private RemoteViews remoteViews;
    // 定时播放
    private CountDownTimer sleepTimer;
    private int sleepMinutes = 0;
    /**
     * Holds the cover image resource and URL. The notification cover loader and the disc getters
     * read it, and setPlaylist resets it for each new list.
     */
    private DiscSetting discSetting;//光盘设置
    private final IBinder binder = new MusicPlayerBinder();

    public IBinder getBinder() {
        return binder;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    /**
     * Returns milliseconds from the MediaPlayer, or 0 once onDestroy has released and nulled the
     * player.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public int getPlayIndex() {
        return currentIndex;
    }

    /**
     * Creates a DiscSetting on demand when the field is null, so later calls and setters find an
     * instance.
     */
    public int getDiscIndex() {
        if (discSetting != null) return discSetting.getImageRes();
        discSetting = new DiscSetting();
        return discSetting.getImageRes();
    }

    public String getDiscUrl() {
        if (discSetting != null) return discSetting.getImageUrl();
        return "";
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Copies every entry whose music type is not 2 into a new list, leaving playlist itself
     * untouched. AddMusicDb skips the same type when saving. playlist must already be loaded.
     */
    public List<MusicPlayer> getPlayableMusics() {
        List<MusicPlayer> list = new ArrayList<>();    //  定义一个新的集合
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getMusicType() != 2) {
                list.add(playlist.get(i));    //  类型不等于2的添加到新建的集合中
            }
        }
        return list;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    // 广播接收器
    public class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LogUtil.getInstance().logDebug("PhoneStateReceiver:", intent.getAction());
                if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) { // 拨打电话
                    pausePlayback();
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Service.TELEPHONY_SERVICE);
                    // Attaching phoneStateListener here also routes later call-state changes
                    // through it. Every broadcast calls listen again with the same listener
                    // object.
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    int state = telephonyManager.getCallState();
                    // 设置监听状态：
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:  // 空闲
                            break;
                        // Ringing and off-hook both pause only when something is playing, so
                        // resumeAfterCall records that music was interrupted rather than already
                        // paused.
                        case TelephonyManager.CALL_STATE_RINGING: // 铃响
                            if (isPlaying()) {
                                pausePlayback();
                                resumeAfterCall = true;
                            }

                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK: // 接听电话
                            if (isPlaying()) {
                                pausePlayback();
                                resumeAfterCall = true;
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }//电话状态广播


    // 监听事件
    private MediaPlayer.OnCompletionListener completionListener = player -> handleCompletion(player);
    private MediaPlayer.OnPreparedListener preparedListener = player -> handlePrepared(player);
    // 错误监听
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            preparing = false;
            setPrepared(false);
            EventBus.getDefault().post(new MusicEventBusMessage(3));
            setNotificationPlayIcon(R.drawable.btn_notification_player_next_normal01);
            return true;
        }
    };

    /**
     * Clears prepared and stops the progress timer before advancing, so no progress ticks read a
     * finished player. It posts code 3 and then code 2 with the player, and lets playAutoNext
     * choose the next track by mode.
     */
    private void handleCompletion(MediaPlayer player) {
        try {
            prepared = false;
            cancelLrcTimer();
            EventBus.getDefault().post(new MusicEventBusMessage(3));
            EventBus.getDefault().post(new MusicEventBusMessage(2, player));
            setNotificationPlayIcon(R.drawable.btn_notification_player_next_normal01);
            playAutoNext();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Called when prepareAsync finishes. If a list position is selected, playback starts only when
     * that entry is bought (isBuy 1) or free (price 0); otherwise the player is reset and a toast
     * is shown. With NO_POSITION, for example a single track loaded through playMusic with touchId
     * true, it starts unconditionally. On start it saves the URL under "before_music", which
     * MusicListDb reads at the next service start to restore the last track.
     */
    private void handlePrepared(MediaPlayer player) {
        try {
            if (currentMusic != null) {
                setNotificationText(currentMusic.getTitle(), TextUtils.isEmpty(currentMusic.getSinger()) ? getString(R.string.not_know) : currentMusic.getSinger());
            }
            prepared = true;
            preparing = false;
            if (currentIndex >= 0) {

                if (playlist.get(currentIndex).getIsBuy() == 1 || playlist.get(currentIndex).getPrice() == 0) {
                    player.start();
                    // The timer is created only when null, and cancelLrcTimer nulls it, so at most
                    // one progress timer runs. A delay of 0 makes the first tick fire immediately.
                    if (lrcTimer == null) {
                        lrcTimer = new Timer();
                        lrcTask = new LrcTask();
                        lrcTimer.scheduleAtFixedRate(lrcTask, 0, lrcInterval);
                    }
                    EventBus.getDefault().post(new MusicEventBusMessage(1));
                    setNotificationPlayIcon(R.drawable.btn_notification_player_stop_normal);
                    if (currentMusic != null) {
                        SpUtil.putString2(this, "before_music", currentMusic.getUrl());
                    }
                } else {

                    //  未购买：重置播放器并提示
                    if (mediaPlayer != null) {
                        EventBus.getDefault().post(new MusicEventBusMessage(3));
                        // Clearing playlistId means a following setPlaylist call with the real
                        // list id no longer matches and takes its early-return path, so the list
                        // is reloaded instead.
                        setPlaylistId(NO_PLAYLIST_ID);
                        mediaPlayer.reset();
                    }

                    Toast.makeText(getApplicationContext(), "您还未购买该节小课,请购买后收听", Toast.LENGTH_SHORT).show();
                }
            } else {
                player.start();
                if (lrcTimer == null) {
                    lrcTimer = new Timer();
                    lrcTask = new LrcTask();
                    lrcTimer.scheduleAtFixedRate(lrcTask, 0, lrcInterval);
                }
                EventBus.getDefault().post(new MusicEventBusMessage(1));
                setNotificationPlayIcon(R.drawable.btn_notification_player_stop_normal);
                if (currentMusic != null) {
                    SpUtil.putString2(this, "before_music", currentMusic.getUrl());
                }
            }


        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 通知栏 - 开始
    // 通知栏更新方法合集
    private void updateNotificationCover() {
        try {
            //加载图片
            NotificationTarget target = new NotificationTarget(this, remoteViews, R.id.custom_song_icon, notification, 0);
            Glide.with(this)
                    .load(discSetting.getImageUrl())
                    .asBitmap()
                    .placeholder(R.drawable.music_sheet_bg)
                    .error(R.drawable.music_sheet_bg)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            Log.e("TAG", e.toString());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            Log.e("TAG", "1111111111111111111");
                            return false;
                        }
                    })
                    .dontAnimate()
                    .into(target);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 获取代理地址
    public String getProxyUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                String proxyUrl = MainApplication.getProxyCacheServer(this).getProxyUrl(url);

                LogUtil.getInstance().logDebug(TAG, "proxyUrl: " + url);
                LogUtil.getInstance().logDebug(TAG, "proxyUrl: " + proxyUrl);
                if (!TextUtils.isEmpty(proxyUrl)) {
                    return proxyUrl;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * Builds the custom layout with play, next and close buttons. Each button's PendingIntent
     * targets this service with "music_notification_flag" set to 1, 2 or 3, which onStartCommand
     * dispatches on. The distinct request codes 1 to 4 keep the PendingIntents apart, because
     * PendingIntent matching ignores extras. The content intent captures currentMusic as it is
     * when the notification is built.
     */
    public void createNotification() {
        try {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            remoteViews = new RemoteViews(getPackageName(), R.layout.musicknow_widget);
            // 更换通知的布局
            remoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.btn_notification_player_stop_normal);

            //--- 给相应的控件设置点击事件    --- 下一首
            Intent notifyNextIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 2);
            PendingIntent nextPendingIntent = PendingIntent.getService(this, 2, notifyNextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_custom_next, nextPendingIntent);
            // ---------- 播放暂停按钮
            Intent notifyPlayIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 1);
            PendingIntent playPendingIntent = PendingIntent.getService(this, 1, notifyPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_custom_play, playPendingIntent);
            // ---------- 关闭按钮
            Intent notifyStopIntent = new Intent(this, MusicPlayerService.class).putExtra("music_notification_flag", 3);
            PendingIntent stopPendingIntent = PendingIntent.getService(this, 3, notifyStopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btn_custom_close, stopPendingIntent);
            // ---------- 点击通知 - 跳转到播放页面
            Intent activity = new Intent(this, MusicPlayerActivity.class).putExtra("sanskrit_sound", MusicPlayerManage.getInstance(this).toSound(currentMusic));
            PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 4, activity, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.rl_custom, contentPendingIntent);

            // 启动通知，同时获取默认的NotificationManager（管理Notification）
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from Android 8.0. Low importance and a null sound keep
            // the frequent icon and text updates silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription(CHANNEL_DESCRIPTION);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(getApplication().getString(R.string.playing))
                    .setPriority(0).setOngoing(true)
                    .setSmallIcon(R.drawable.music_sheet_bg);
            // The notification is built before the cover load starts, so the NotificationTarget
            // has an object to refresh. FLAG_ONGOING_EVENT keeps it from being swiped away, and id
            // 0 is the one every notify and cancel call here uses.
            notification = builder.build();
            updateNotificationCover();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(0, notification);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * If the notification was never built, or was closed through onStartCommand flag 3 (which
     * nulls these fields), it is rebuilt first. Any play-state change therefore brings the
     * notification back.
     */
    private void setNotificationPlayIcon(int iconResId) {
        try {
            if (remoteViews != null && notificationManager != null) {
                remoteViews.setImageViewResource(R.id.btn_custom_play, iconResId);
                notificationManager.notify(0, notification);
            }else {
                createNotification();
                remoteViews.setImageViewResource(R.id.btn_custom_play, iconResId);
                notificationManager.notify(0, notification);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The normal path also restarts the cover load for the current disc URL. A null songName takes
     * the rebuild path too, just like missing views.
     */
    private void setNotificationText(String songName, String singerName) {
        try {
            if (remoteViews != null && notificationManager != null && songName != null) {
                remoteViews.setTextViewText(R.id.tv_custom_song_name, songName);
                remoteViews.setTextViewText(R.id.tv_custom_singer_name, singerName);
                updateNotificationCover();
                notificationManager.notify(0, notification);
            }else {
                createNotification();
                remoteViews.setTextViewText(R.id.tv_custom_song_name, songName);
                remoteViews.setTextViewText(R.id.tv_custom_singer_name, singerName);
                notificationManager.notify(0, notification);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // -- 通知栏 - 结束

    public String resolveSoundUrl(String url) {
        try {
            if (sanskritSoundDao != null) {
                DtoSanskritSound record = sanskritSoundDao.queryByUrl(url);
                if (record != null) {
                    try {
                        if (record.isDownloadComplete() && !TextUtils.isEmpty(record.getSavePath()) && new File(record.getSavePath()).exists()) {
                            return record.getSavePath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String proxyUrl = getProxyUrl(Utils.appendMediaPort(url));
            if (!TextUtils.isEmpty(proxyUrl)) {
                return proxyUrl;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    // - 状态获取 --- 开始

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.isPlaying();
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isPlaybackLocked() {
        return playbackLocked;
    }
    // - 状态获取 --- 结束

    public boolean playAutoNext() {
        switch (playMode) {
            case 0:
                if (mediaPlayer != null) {
                    if (currentMusic != null) {
                        playTrack(currentMusic);
                    } else {
                        playFollowingTrack();
                    }
                }
                break;
            case MODE_SEQUENCE:
                playFollowingTrack();
                break;
            case MODE_LOOP_ALL:
                // Math.random() is below 1, so the index is below the size. For example, 5 entries
                // and 0.73 give 3.65, which truncates to 3. An empty list gives index 0 with size
                // 0 and falls through to playFollowingTrack.
                int index = (int) (Math.random() * playlist.size());
                if (playlist.size() > index) {
                    playIndex(index);
                } else {
                    playFollowingTrack();
                }
                break;
        }
        return true;
    }

    /**
     * Always loads without replacing the list (touchId false) and returns false whatever playMusic
     * returns.
     */
    private boolean playTrack(MusicPlayer music) {
        playMusic(music, false);
        return false;
    }

    // 播放下一首，没有下一首时提示
    private boolean playFollowingTrack() {
        try {
            if (musicPlayerDao != null) {
                MusicPlayer music = getNextMusic();

                if (music != null) {
                    try {
                        if (!musicPlayerDao.isExist(music)) {
                            if (!MusicAppraise.getInstance().tryPlayMusicFromContext(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(music), playlistId)) {
                                pausePlayback();
                                // 弹出评分页面
                                Intent intent = new Intent(this, MusicAppraiseActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                return false;
                            } else {
                                // 播放
                                playTrack(music);
                                return true;
                            }
                        } else {
                            playTrack(music);
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (music == null) {
                    Toast.makeText(this, getString(R.string.music_error_no_next), Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    // 切换到列表中的下一首
    public void playNextInList() {

        if (currentIndex == playlist.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex = currentIndex + 1;
        }
        setCurrentMusic(playlist.get(currentIndex));

        if (playlist.get(currentIndex).getIsBuy() == 1 || playlist.get(currentIndex).getPrice() == 0) {
            playTrack(playlist.get(currentIndex));
        } else {

            //  未购买：重置播放器并提示
            if (mediaPlayer != null) {
                EventBus.getDefault().post(new MusicEventBusMessage(3));
                setPlaylistId(NO_PLAYLIST_ID);
                mediaPlayer.reset();
            }

            Toast.makeText(getApplicationContext(), "您还未购买该节小课,请购买后收听", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only while the player is actually playing and returns true only then, so a paused or
     * idle player produces no events or notification update.
     */
    public boolean pausePlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                EventBus.getDefault().post(new MusicEventBusMessage(3));
                setNotificationPlayIcon(R.drawable.btn_notification_player_next_normal01);
                mediaSessionManager.updatePlaybackState();

                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    // 切换到列表中的上一首
    public void playPreviousInList() {

        // This wraps to the last item from index 0 or from NO_POSITION (-1).
        if (currentIndex <= 0) {
            currentIndex = playlist.size() - 1;
        } else {
            currentIndex = currentIndex - 1;
        }
        setCurrentMusic(playlist.get(currentIndex));
        // Applies the same bought-or-free rule as playNextInList before loading; otherwise it
        // resets the player and clears playlistId.
        if (playlist.get(currentIndex).getIsBuy() == 1 || playlist.get(currentIndex).getPrice() == 0) {
            playTrack(playlist.get(currentIndex));
        } else {
            //  未购买：重置播放器并提示
            if (mediaPlayer != null) {
                EventBus.getDefault().post(new MusicEventBusMessage(3));
                setPlaylistId(NO_PLAYLIST_ID);
                mediaPlayer.reset();
            }

            Toast.makeText(getApplicationContext(), "您还未购买该节小课,请购买后收听", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the MediaPlayer to its idle state, dropping the current source, then posts code 9.
     * The list and history code calls this after playlist is replaced or emptied.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        EventBus.getDefault().post(new MusicEventBusMessage(9));
    }

    /**
     * If the current source is prepared, playback resumes in place, after the same purchase check
     * as handlePrepared when a position is selected. If it is not prepared, currentMusic is
     * reloaded through playTrack, and the method returns false even though loading has begun. It
     * returns true whenever the prepared branch ran, including the unbought case.
     */
    public boolean resumePlayback() {
        try {
            if (mediaPlayer != null) {
                // 之前打开过音源但是被暂停，直接start恢复
                if (prepared) {

                    if (currentIndex >= 0) {
                        if (playlist.get(currentIndex).getIsBuy() == 1 || playlist.get(currentIndex).getPrice() == 0) {
                            // 正常使用
                            mediaPlayer.start();
                            EventBus.getDefault().post(new MusicEventBusMessage(0));
                            setNotificationPlayIcon(R.drawable.btn_notification_player_stop_normal);
                            if (currentMusic != null) {
                                setNotificationText(currentMusic.getTitle(), TextUtils.isEmpty(currentMusic.getSinger()) ? getString(R.string.not_know) : currentMusic.getSinger());
                            }
                            // Focus is requested here only when the manager had to be recreated,
                            // for example after the sleep timer nulled it; otherwise playMusic
                            // requested focus when the track loaded.
                            if (audioFocusManager == null) {
                                audioFocusManager = new AudioFocusManager(this);
                                audioFocusManager.requestFocus();
                            }
                            if (mediaSessionManager == null) {
                                mediaSessionManager = new MediaSessionManager(this);
                                mediaSessionManager.updateMetadata(currentMusic);
                            }
                            mediaSessionManager.updatePlaybackState();
                        } else {

                            //  未购买：重置播放器并提示
                            if (mediaPlayer != null) {
                                EventBus.getDefault().post(new MusicEventBusMessage(3));
                                setPlaylistId(NO_PLAYLIST_ID);
                                mediaPlayer.reset();
                            }
                            Toast.makeText(getApplicationContext(), "您还未购买该节小课,请购买后收听", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 正常使用
                        mediaPlayer.start();
                        EventBus.getDefault().post(new MusicEventBusMessage(0));
                        setNotificationPlayIcon(R.drawable.btn_notification_player_stop_normal);
                        if (currentMusic != null) {
                            setNotificationText(currentMusic.getTitle(), TextUtils.isEmpty(currentMusic.getSinger()) ? getString(R.string.not_know) : currentMusic.getSinger());
                        }
                        if (audioFocusManager == null) {
                            audioFocusManager = new AudioFocusManager(this);
                            audioFocusManager.requestFocus();
                        }
                        if (mediaSessionManager == null) {
                            mediaSessionManager = new MediaSessionManager(this);
                            mediaSessionManager.updateMetadata(currentMusic);
                        }
                        mediaSessionManager.updatePlaybackState();
                    }

                    return true;
                } else {
                    // 尚未准备好，重新开始播放
                    EventBus.getDefault().post(new MusicEventBusMessage(0));
                    playTrack(currentMusic);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * Runs the appraisal check for the entry at index and, on success, loads it and only then
     * moves currentIndex there. An index at or beyond the list size is ignored, and the method
     * always returns false.
     */
    public boolean playIndex(int index) {
        try {
            if (playlist.size() > index) {

                if (!MusicAppraise.getInstance().tryPlayMusicFromContext(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(playlist.get(index)), playlistId)) {
                    pausePlayback();
                    // 弹出评分页面
                    Intent intent = new Intent(this, MusicAppraiseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    playMusic(playlist.get(index), false);
                    currentIndex = index;
                }


            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * The single loader for every track change. It recreates the focus and session helpers if
     * needed, requests focus, records and saves currentMusic, and resolves the URL. It then
     * honours stopRequested, resets the player, sets the source, attaches the listeners and calls
     * prepareAsync. It returns true once preparation starts; actual playback begins later in
     * handlePrepared.
     */
    public boolean playMusic(MusicPlayer musicPlayer, boolean touchId) {
        try {
            if (musicPlayer != null && mediaPlayer != null) {
                // 以防在播放音乐切换到后台时音频焦点等管理对象被释放掉的情况
                if (audioFocusManager == null) {
                    audioFocusManager = new AudioFocusManager(this);
                }
                if (mediaSessionManager == null) {
                    mediaSessionManager = new MediaSessionManager(this);
                }

                // 申请音频焦点
                audioFocusManager.requestFocus();


                setCurrentMusic(musicPlayer);
                String url = resolveSoundUrl(currentMusic.getUrl());
                if (TextUtils.isEmpty(url)) {

                    return false;
                }

                if (stopRequested) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        EventBus.getDefault().post(new MusicEventBusMessage(3));
                        setNotificationPlayIcon(R.drawable.btn_notification_player_next_normal01);
                    }
                    stopRequested = false;
                    return false;
                }

                // MediaPlayer accepts setDataSource only in its idle state, so the reset must come
                // first. It also abandons any preparation still in progress, and clearing prepared
                // makes resumePlayback reload until the new source is ready.
                mediaPlayer.reset();
                setPrepared(false);
                Uri uri = Uri.parse(url);
                //设置referer
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "media.example");
                mediaPlayer.setDataSource(getApplicationContext(), uri,headers);   //  添加headers
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.prepareAsync();
                preparing = true;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    EventBus.getDefault().post(new MusicEventBusMessage(3));
                    setNotificationPlayIcon(R.drawable.btn_notification_player_next_normal01);
                }
                EventBus.getDefault().post(new MusicEventBusMessage(6));
                mediaSessionManager.updateMetadata(currentMusic);
                mediaSessionManager.updatePlaybackState();
                // With touchId true the list becomes just this track and the position becomes
                // NO_POSITION, so handlePrepared skips the purchase check and next/previous have
                // no position to move from.
                if (touchId) {
                    if (playlist != null) {
                        playlist.clear();
                    }
                    playlist.add(musicPlayer);
                    currentIndex = NO_POSITION;
                }
                return true;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * The same list id and index returns true without replaying anything. An empty or null list
     * returns false and changes nothing. An out-of-range index falls back to 0, for example 3
     * entries with index 5 start at 0. The entries are copied into a new ArrayList, so later
     * changes to the caller's list do not affect playback. sourceMode becomes SOURCE_PLAYLIST,
     * which later decides how clearPlaylist rebuilds the list.
     */
    public boolean setPlaylist(List<MusicPlayer> lists, int index, int listId, String coverUrl) {
        try {

            if (listId == playlistId && index == currentIndex) {
                return true;
            }
            if (lists != null && lists.size() > 0) {
                if (index >= 0 && index < lists.size()) {
                    currentIndex = index;
                } else {
                    currentIndex = 0;
                }
            } else {
                return false;
            }
            sourceMode = SOURCE_PLAYLIST;
            discSetting.reset();
            setDiscUrl(coverUrl);

            playlist = new ArrayList<>();
            playlist.clear();
            playlist.addAll(lists);
            playTrack(lists.get(currentIndex));
            playlistId = listId;
            EventBus.getDefault().post(new MusicEventBusMessage(8));
            return true;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
            // On failure the position, list id and cover are still updated, so the state points at
            // the new list even though playback may not have started.
            currentIndex = 0;
            playlistId = listId;
            discSetting.reset();
        }
        return false;
    }

    /**
     * 获取下一首音源：自动播放时 + 手动切换点击【下一首】调用
     *
     * @return 下一首音源的值为null的就是没有可播放音源了
     */
    public MusicPlayer getNextMusic() {
        try {

            if (currentIndex != NO_POSITION && playlist.size() > 0) {
                if (playlist.size() - 1 <= currentIndex) {
                    currentIndex = 0;
                    return playlist.get(0);
                } else {
                    currentIndex = currentIndex + 1;
                    return playlist.get(currentIndex);
                }

            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * Mirrors playFollowingTrack: same appraisal gate for unsaved tracks and a "no previous" toast
     * when getPreviousMusic returns null. It returns true once a track is handed to playTrack.
     */
    public boolean playPrevious() {
        try {
            if (musicPlayerDao != null) {
                MusicPlayer music = getPreviousMusic();
                if (music != null) {
                    if (!musicPlayerDao.isExist(music)) {

                        if (!MusicAppraise.getInstance().tryPlayMusicFromContext(MusicPlayerService.this, MusicPlayerManage.getInstance(this).toSound(music), playlistId)) {
                            pausePlayback();
                            // 弹出评分页面
                            Intent intent = new Intent(this, MusicAppraiseActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return false;
                        } else {
                            playTrack(music);
                        }
                    } else {
                        playTrack(music);
                    }
                    return true;
                }
                if (music == null) {
                    Toast.makeText(this, getString(R.string.music_error_no_pre), Toast.LENGTH_SHORT).show();
                    return true;
                }
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return false;
    }

    /**
     * 获取上一首音源
     *
     * @return 上一首音源，为null表示没有可播放音源
     */
    public MusicPlayer getPreviousMusic() {
        try {
            if (currentIndex != NO_POSITION && playlist.size() > 0) {
                if (currentIndex <= 0) {
                    currentIndex = playlist.size() - 1;
                    return playlist.get(playlist.size() - 1);
                } else {
                    currentIndex = currentIndex - 1;
                    return playlist.get(currentIndex);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    // 按播放模式切换上一首
    public boolean playPreviousByMode() {
        switch (playMode) {
            case 0:
                if (currentMusic != null) {
                    playTrack(currentMusic);
                } else {
                    playFollowingTrack();
                }
                break;
            case MODE_SEQUENCE:
                playPrevious();
                break;
            case MODE_LOOP_ALL:
                int index = (int) (Math.random() * playlist.size());
                if (playlist.size() > index) {
                    playIndex(index);
                } else {
                    playPrevious();
                }
                break;

        }
        return true;
    }

    /**
     * msec is in milliseconds. The session is updated only when it exists, because the sleep timer
     * may have nulled it.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
            if (mediaSessionManager != null) {
                mediaSessionManager.updatePlaybackState();
            }
        }
    }

    /**
     * Seeks and then posts code 4 at once, so the UI shows the new position without waiting for
     * the next timer tick. For example, 30,000 ms into a 120,000 ms track gives progress 25. A
     * duration of 0 skips the event and avoids division by zero.
     */
    public void seekAndNotify(int secProcess) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.seekTo(secProcess);
                mediaSessionManager.updatePlaybackState();
                int currentPosition = 0;
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
                int duration = this.mediaPlayer.getDuration();
                if (duration != 0) {
                    int progress = currentPosition * 100 / duration;
                    EventBus.getDefault().post(new MusicEventBusMessage(4, currentPosition, progress));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes currentMusic without moving currentIndex, then clears both preparation flags and
     * saves the entry in the background.
     */
    public void setCurrentByIndex(int index) {
        currentMusic = playlist.get(index);
        setPrepared(false);
        preparing = false;
        new AddMusicDb().executeOnExecutor(Executors.newCachedThreadPool(), currentMusic);
    }

    // 更新当前播放的音源，同时保存到数据库
    public void setCurrentMusic(MusicPlayer music) {
        currentMusic = music;
        setPrepared(false);
        preparing = false;
        new AddMusicDb().executeOnExecutor(Executors.newCachedThreadPool(), music);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    /**
     * The player, helpers and DAOs are ready when onCreate returns, but playlist is filled later
     * by MusicListDb on a worker thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            LogUtil.getInstance().logDebug(TAG, "服务创建成功: ");
            /**
             * 初始化资源
             */
            audioFocusManager = new AudioFocusManager(this);
            mediaSessionManager = new MediaSessionManager(this);

            musicPlayerDao = new MusicPlayerDao(this);
            sanskritSoundDao = new DtoSanskritSoundDao(this);
            mediaPlayer = new MediaPlayer();
            //从数据库加载列表
            new MusicListDb().executeOnExecutor(Executors.newCachedThreadPool());
            // 注册广播
            phoneStateReceiver = new PhoneStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            registerReceiver(phoneStateReceiver, intentFilter);
            discSetting = new DiscSetting();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(phoneStateReceiver);
            LogUtil.getInstance().logDebug(TAG, "服务销毁: ");
            musicPlayerDao = null;
            sanskritSoundDao = null;
            // 销毁通知栏
            if (notificationManager != null) {
                notificationManager.cancel(0);
            }
            if (audioFocusManager != null) {
                audioFocusManager.abandonFocus();
            }
            if (mediaSessionManager != null) {
                mediaSessionManager.release();
            }
            cancelLrcTimer();
            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                int notificationFlag = intent.getIntExtra("music_notification_flag", -1);
                switch (notificationFlag) {
                    case 1: // 播放/暂停
                        if (isPlaying()) {
                            pausePlayback();
                        } else {
                            resumePlayback();
                        }
                        break;

                    case 2: // 下一首
                        playAutoNext();
                        break;

                    case 3: // 关闭通知
                        pausePlayback();
                        if (notificationManager != null) {
                            notificationManager.cancel(0);
                        }
                        notificationManager = null;
                        // Nulling the notification fields makes the next setNotificationPlayIcon
                        // or setNotificationText call rebuild the notification from scratch.
                        notification = null;
                        remoteViews = null;
                        break;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
        return START_NOT_STICKY;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setDiscIndex(int discIndex) {
        discSetting.setImageRes(discIndex);
    }

    /**
     * Null and empty URLs are both stored as an empty string.
     */
    public void setDiscUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            discSetting.setImageUrl(url);
        } else {
            discSetting.setImageUrl("");
        }
    }

    /**
     * Marks the entry as bought in memory so the purchase checks pass, then loads it without
     * moving currentIndex. The save started inside playMusic writes the new flag unless the
     * entry's music type is 2.
     */
    public void buyAndPlay(int position) {
        playlist.get(position).setIsBuy(1);
        playTrack(playlist.get(position));
    }

    /**
     * 清空当前音源数据
     */
    public void clearCurrentMusic() {
        currentMusic = null;
    }
    //********************************播放模式*******************************************
    public void switchPlayMode() {
        try {
            switch (playMode) {
                case 0:
                    playMode = MODE_LOOP_ALL;
                    break;
                case MODE_SEQUENCE:
                    playMode = MODE_SEQUENCE - 1;
                    break;
                case MODE_LOOP_ALL:
                    playMode = MODE_SEQUENCE;
                    break;
            }
            EventBus.getDefault().post(new MusicEventBusMessage(5, playMode));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    //********************************定时播放*******************************************
    public void cancelSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
            stopRequested = false;
            SpUtil.putInt2(this, "music_time_task", 0);
            EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
        }
    }

    //********************************踢出列表*******************************************
    public void clearPlaylist() {
        if (playlist != null) {
            playlist.clear();
            new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    //********************************踢出数据库*******************************************
    public void deleteFromDb(MusicPlayer music) {
        new DeleteMusicDb().executeOnExecutor(Executors.newCachedThreadPool(), music);
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    //********************************踢出列表*******************************************
    public void removeFromPlaylist(int index) {
        if (playlist != null && playlist.size() > index) {
            if (playlist.size() == 1) {
                pausePlayback();
                playlist.remove(index);
                currentMusic = null;
                resetPlayer();
                new GetPlayHistoryDB().executeOnExecutor(Executors.newCachedThreadPool());
            } else if (index == currentIndex) {
                if (index == playlist.size() - 1) {
                    currentIndex = 0;
                }
                playlist.remove(index);
                // A playing track moves straight to the new current entry; a paused one only
                // updates currentMusic and waits for resume.
                if (isPlaying()) {
                    if (sourceMode == 2) {
                        playAutoNext();
                    } else {
                        playIndex(currentIndex);
                    }
                } else {
                    currentMusic = playlist.get(currentIndex);
                }

            } else if (index < currentIndex) {
                currentIndex = currentIndex - 1;
                playlist.remove(index);

            } else {
                playlist.remove(index);
            }
        }
        EventBus.getDefault().post(new MusicEventBusMessage(8));
    }

    public void setPlaybackLocked(boolean playbackLocked) {
        this.playbackLocked = playbackLocked;
    }

    //********************************删除列表*******************************************
    public void removeMusics(List<MusicPlayer> musics) {
        if (playlist != null && playlist.size() > 0) {
            boolean ifContain = false;
            for (MusicPlayer m : musics) {
                Iterator<MusicPlayer> it = playlist.iterator();
                while (it.hasNext()) {
                    MusicPlayer music = it.next();
                    if (m.getId() == music.getId()) {
                        if (getCurrentMusic() == null || music.getId() != getCurrentMusic().getId()) {
                            it.remove();
                        } else {
                            ifContain = true;
                        }
                    }
                }
            }
            for (int i = 0; i < playlist.size(); i++) {
                if (currentMusic != null && currentMusic.getId() == playlist.get(i).getId()) {
                    currentIndex = i;
                }
            }
            if (ifContain) removeFromPlaylist(currentIndex);
            else EventBus.getDefault().post(new MusicEventBusMessage(8));
        }
    }

    //********************************定时播放*******************************************
    public void startSleepTimer(int minutes) {
        sleepMinutes = minutes;
        if (minutes == 0) {
            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimer = null;
            }
            stopRequested = false;
            SpUtil.putInt2(this, "music_time_task", 0);
            EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
            return;
        }
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new CountDownTimer(minutes * 60 * 1000, 1000L) {
            @Override
            public void onFinish() {
                try {
                    pausePlayback();
                    sleepMinutes = 0;
                    SpUtil.putInt2(MusicPlayerService.this, "music_time_task", 0);
                    EventBus.getDefault().post(new MusicEventBusMessage(10, 0));
                    // When the sleep timer finishes, it releases focus and the session and nulls
                    // both helpers. playMusic and resumePlayback recreate them, but pausePlayback
                    // uses mediaSessionManager directly.
                    audioFocusManager.abandonFocus();
                    mediaSessionManager.release();
                    audioFocusManager = null;
                    mediaSessionManager = null;
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new MusicEventBusMessage(10, millisUntilFinished));
            }
        }.start();
    }

    public MusicPlayer getCurrentMusic() {
        return currentMusic;
    }

    //********************************来电状态监听***************************************
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (isPlaying()) {
                            pausePlayback();
                            resumeAfterCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (isPlaying()) {
                            pausePlayback();
                            resumeAfterCall = true;
                        }
                        break;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    };


    /**
     * 删除数据库里面的音源数据
     */
    private class DeleteMusicDb extends AsyncTask<MusicPlayer, Void, Void> {

        @Override
        protected Void doInBackground(MusicPlayer... params) {
            try {
                if (musicPlayerDao != null && params[0] != null) {
                    musicPlayerDao.deleteByUrl(params[0].getUrl());
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    // 异步操作 - 开始
    private class AddMusicDb extends AsyncTask<MusicPlayer, Void, Void> {

        @Override
        protected Void doInBackground(MusicPlayer... params) {
            try {
                if (musicPlayerDao != null && params[0] != null && params[0].getMusicType() != 2) {
                    musicPlayerDao.saveOrUpdateByUrl(params[0].getUrl(), params[0]);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }
    // --- 异步操作 - 结束

    public class MusicPlayerBinder extends Binder {
        // 返回当前服务的实例
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    /**
     * Loads all saved rows as the playlist. With no saved "before_music" URL, the first row
     * becomes current. Otherwise the row with that URL becomes current, and if several rows share
     * the URL the last one wins. If nothing matches, currentIndex keeps its earlier value,
     * NO_POSITION on a fresh start. An empty table also clears the saved URL.
     */
    private class MusicListDb extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String musicUrl = SpUtil.getStringOrDefault(MusicPlayerService.this, "before_music", "");
                playlist = musicPlayerDao.queryAll();
                if (TextUtils.isEmpty(musicUrl)) {
                    if (playlist != null && playlist.size() > 0) {
                        currentMusic = playlist.get(0);  //  默认播放第一首
                        currentIndex = 0;
                        sourceMode = SOURCE_DEFAULT;
                    }
                    SpUtil.putString2(MusicPlayerService.this, "before_music", "");
                } else {
                    if (playlist != null && playlist.size() > 0) {
                        for (int index = 0; index < playlist.size(); index++) {
                            if (musicUrl.equals(playlist.get(index).getUrl())) {
                                currentMusic = playlist.get(index);  //  恢复上次播放的音源
                                currentIndex = index;
                                sourceMode = SOURCE_DEFAULT;
                            }
                        }
                    } else {
                        // 播放列表为空，删除之前 SharedPreferences 中保存的记录
                        SpUtil.putString2(MusicPlayerService.this, "before_music", "");
                    }

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Runs on the Timer's own thread and only posts an empty Message, so reading the player and
     * posting progress happen on the handler's thread.
     */
    private class LrcTask extends TimerTask {

        @Override
        public void run() {
            handler.sendMessage(new Message());
        }
    }

    /**
     * 从历史记录里面获取列表记录
     */
    private class GetPlayHistoryDB extends AsyncTask<Void, Void, List<MusicPlayer>> {
        @Override
        protected List<MusicPlayer> doInBackground(Void... voids) {
            try {
                if (musicPlayerDao == null) {
                    musicPlayerDao = new MusicPlayerDao(MusicPlayerService.this);
                }
                List<MusicPlayer> list = new ArrayList<>();
                if (sourceMode == SOURCE_PLAYLIST) {//获取播放列表的记录
                    list = musicPlayerDao.queryAll();
                    if (list != null && list.size() != 0) {
                        // 先转换URL
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setUrl(Utils.appendMediaPort(list.get(i).getUrl()));
                        }
                        sourceMode = SOURCE_DEFAULT;
                    }
                } else if (sourceMode == SOURCE_DEFAULT) {
                    // 默认模式清除播放历史
                    try {
                        musicPlayerDao.deleteAll();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                    // The sound DAO is recreated only while the field is non-null, and it is null
                    // after onDestroy, so no sounds are loaded once the service is destroyed.
                    if (sanskritSoundDao != null) {
                        sanskritSoundDao = new DtoSanskritSoundDao(MusicPlayerService.this);
                        List<DtoSanskritSound> sounds = sanskritSoundDao.queryAll();
                        if (sounds != null && sounds.size() > 0) {
                            list = MusicPlayerManage.getInstance(MusicPlayerService.this).toMusicPlayerList(sounds);
                            for (int i = 0; i < list.size(); i++) {
                                // 先转换URL
                                list.get(i).setUrl(Utils.appendMediaPort(list.get(i).getUrl()));
                            }
                            sourceMode = SOURCE_SANSKRIT_DB;
                        }
                    }
                } else {
                    try {
                        sanskritSoundDao.deleteAll();
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
                return list;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }

        }

        /**
         * Runs on the main thread. A non-empty result selects the first entry. A null or empty
         * result sets NO_POSITION and clears currentMusic, leaving playlist null in the null case.
         * In both cases the player is reset and code 8 is posted.
         */
        @Override
        protected void onPostExecute(List<MusicPlayer> playTools) {
            super.onPostExecute(playTools);
            try {
                playlist = playTools;
                if (playlist != null && playlist.size() > 0) {
                    currentIndex = 0;
                    currentMusic = playlist.get(0);  //  默认播放第一首
                } else {
                    currentIndex = NO_POSITION;
                    currentMusic = null;
                }
                resetPlayer();
                EventBus.getDefault().post(new MusicEventBusMessage(8));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so nulling the field lets
     * handlePrepared create a fresh timer for the next track.
     */
    public void cancelLrcTimer() {
        if (lrcTimer != null) {
            lrcTimer.cancel();
            lrcTimer = null;
        }
    }

    // Handler - 发送播放进度
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int currentPosition = 0;
            try {
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                }
                int duration = mediaPlayer.getDuration();
                if (duration != 0) {
                    int progress = currentPosition * 100 / duration;
                    EventBus.getDefault().post(new MusicEventBusMessage(4, currentPosition, progress));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
