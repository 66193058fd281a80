/*
 * Keeps one process-wide handle on MusicPlayerService. getInstance creates it with the application
 * context, bindService starts an asynchronous bind, and onServiceConnected stores the service that
 * the control and query methods then forward to. Until that callback runs, and after unbindService
 * or an unexpected disconnect, the guarded methods do nothing and the getters return fixed
 * defaults. Sound records go to the service as MusicPlayer and come back as DtoSanskritSound
 * through a Gson JSON round trip; a failed conversion is reported to ExCatch and becomes null.
 */
package britenex.buddha.music.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.service.MusicPlayerService;
import britenex.buddha.utils.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 多线程--单例---双检锁
 */
public class MusicPlayerManage {

    private static final String TAG = "MusicPlayerManage";
    /**
     * volatile ensures other threads see this reference only after construction has finished,
     * which the unlocked first check of double-checked locking relies on.
     */
    private static volatile MusicPlayerManage instance = null;

    protected MusicPlayerManage() {
    }

    /**
     * Holds the application context, which bindService, unbindService and removeSound use.
     */
    private Context context;

    /**
     * Null before onServiceConnected and again after unbindService or onServiceDisconnected; every
     * guarded method tests it first.
     */
    private MusicPlayerService service;

    /**
     * Only isDownloaded reads this DAO.
     */
    private DtoSanskritSoundDao dao;

    /**
     * 服务是否绑定成功
     */
    private boolean bound;

    /**
     * 双锁判定
     */
    public static MusicPlayerManage getInstance(Context context) {
        // Fast path: once the instance exists, callers return without taking the class lock.
        if (instance == null) {
            synchronized (MusicPlayerManage.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    // Stores the application context rather than the caller's, so the singleton
                    // does not keep an Activity alive; the context passed on later calls is
                    // ignored.
                    instance = new MusicPlayerManage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    //播放控制方法------------------------------------------------------------------------------------

    /**
     * 是否是当前要播放的音频
     */
    public boolean isCurrentSound(DtoSanskritSound music) {
        DtoSanskritSound model = getCurrentSound();
        // Matches by URL because getCurrentSound builds a new object through Gson, so reference
        // equality could never hold; a null argument or no current sound yields false.
        return music != null && model != null && model.getUrl().equals(music.getUrl());
    }

    /**
     * 是否停止播放
     */
    public boolean isStopped() {
        if (service != null) {
            return service.isPreparing();
        }
        // With no service bound the player counts as stopped, while isPlaying below reports false.
        return true;
    }

    /**
     * 是否播放
     */
    public boolean isPlaying() {
        if (service != null) {
            return service.isPlaybackLocked();
        }
        return false;
    }

    public void pause() {
        if (service != null) {
            service.playAutoNext();
        }

    }

    public void resume() {
        if (service != null) {
            service.playNextInList();
        }

    }

    public void playNext() {
        if (service != null) {
            service.pausePlayback();
        }
    }

    /**
     * 播放上一首
     */
    public void playPrevious() {
        if (service != null) {
            service.resumePlayback();
        }
    }

    public void play(DtoSanskritSound music) {
        if (service != null) {
            service.playMusic(toMusicPlayer(music), true);
        }

    }

    public void playList(List<DtoSanskritSound> list) {
        // Starts at position 0; playListAt then supplies disc index 0 and an empty title.
        playListAt(list, 0);
    }

    public void playListAt(List<DtoSanskritSound> list, int position) {
        playListFrom(list, position, 0, "");
    }

    public void playListFrom(List<DtoSanskritSound> list, int position, int discIndex, String title) {
        if (service != null) {
            service.setPlaylist(toMusicPlayerList(list), position, discIndex, title);
        }
    }

    /**
     * 播放模式
     */
    public boolean setPlayMode(int index) {

        if (service != null) {
            service.playIndex(index);
        }
        // Returns false in every case, whether or not a service is bound.
        return false;
    }

    /**
     * 播放暂停
     */
    public void togglePlayPause() {
        if (service != null) {
            service.playPreviousByMode();
        }
    }

    /**
     * 清除所有歌曲
     */
    public void clearQueue() {
        if (service != null) {
            service.playPreviousInList();
        }
    }

    /**
     * 播放进度控制
     */
    public void seekTo(int position) {
        if (service != null) {
            service.seekTo(position);
        }
    }

    public void setVolume(int size) {
        if (service != null) {
            service.seekAndNotify(size);
        }
    }


    //###################setting,getting#################################

    /**
     *  列表Id 做睡眠
     */
    public void setSleepTimer(int sleepTimer) {
        if (service != null) {
            service.setPlaylistId(sleepTimer);
        }
    }

    /**
     * 圆光
     */
    public void setDiscIndex(int resource) {
        // Like its neighbours this is a no-op before binding or after unbindService.
        if (service != null) {
            service.setDiscIndex(resource);
        }
    }

    /**
     *  歌曲名字
     */
    public void setTitle(String title) {
        if (service != null) {
            service.setDiscUrl(title);
        }

    }

    /**
     *  歌曲在播放列表位置
     */
    public void setPosition(int position) {
        if (service != null) {
            service.setCurrentByIndex(position);
        }

    }

    /**
     *  歌曲model
     */
    public void addToQueue(DtoSanskritSound music) {
        if (service != null) {
            service.setCurrentMusic(toMusicPlayer(music));
        }
    }

    public void setCurrentIndex(int position) {
        if (service != null) {
            service.buyAndPlay(position);
        }
    }


    public void shuffle() {
        if (service != null) {
            service.switchPlayMode();
        }
    }

    public void setLooping(boolean play) {
        if (service != null) {
            service.setPlaybackLocked(play);
        }
    }


    public void setProgress(int progress) {
        if (service != null) {
            service.startSleepTimer(progress);
        }

    }

    //###################end#################################


    public void unbindService() {
        // Cleared here because Android does not call onServiceDisconnected for a voluntary unbind,
        // so nothing else would reset it.
        service = null;

        // The flag stops a second call from unbinding a connection that is no longer registered,
        // which Context.unbindService rejects with an IllegalArgumentException.
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }

    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogUtil.getInstance().logDebug(TAG, "onServiceConnected: 绑定成功调用");
            // The cast assumes MusicPlayerService returns its MusicPlayerBinder from onBind; any
            // other binder would throw ClassCastException here.
            MusicPlayerService.MusicPlayerBinder binder = (MusicPlayerService.MusicPlayerBinder) iBinder;
            service = binder.getService();
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.getInstance().logDebug(TAG, "onServiceDisconnected: 意外终止");
            // Runs when the service's process dies; bound stays true, so unbindService still
            // releases the binding.
            service = null;
        }
    };


    public MusicPlayer toMusicPlayer(DtoSanskritSound memberBean) {
        try {
            // Copies fields by JSON name: serialising the DtoSanskritSound and parsing the text as
            // MusicPlayer fills the fields both types share and leaves the rest at their defaults.
            Gson gson = new Gson();
            String json = gson.toJson(memberBean);
            return gson.fromJson(json, MusicPlayer.class);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }



    public List<MusicPlayer> toMusicPlayerList(List<DtoSanskritSound> memberBeanList) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(memberBeanList);
            // The anonymous TypeToken subclass keeps the element type List<MusicPlayer> at
            // runtime; with a plain List type Gson would build maps instead of MusicPlayer
            // objects.
            return gson.fromJson(json, new TypeToken<List<MusicPlayer>>() {
            }.getType());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }
    public DtoSanskritSound toSound(MusicPlayer memberBean) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(memberBean);
            return gson.fromJson(json, DtoSanskritSound.class);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    public List<DtoSanskritSound> toSoundList(List<MusicPlayer> memberBeanList) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(memberBeanList);
            return gson.fromJson(json, new TypeToken<List<DtoSanskritSound>>() {
            }.getType());
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    public void bindService() {
        Intent intent = new Intent(context, MusicPlayerService.class);
        // bindService only requests the binding; service stays null until onServiceConnected runs
        // on the main thread, so calls made right after this are no-ops. BIND_AUTO_CREATE creates
        // the service if it is not running.
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void release() {
        if (service != null) {
            service.clearCurrentMusic();
        }

    }

    public void reload() {
        if (service != null) {
            service.cancelSleepTimer();
        }
    }

    public void reset() {
        if (service != null) {
            service.clearPlaylist();
        }
    }

    public void removeSound(DtoSanskritSound music) {

        if (service != null) {
            service.deleteFromDb(toMusicPlayer(music));
        }
        // Runs even when no service is bound, so the download record is removed whatever the
        // player state; pause() after it is itself a no-op when unbound.
        MusicDownLoadManage.getInstance(context).deleteSound(music);
        pause();
    }

    public void removeAt(int index) {
        if (service != null) {
            service.removeFromPlaylist(index);
        }
    }

    public void setQueue(List<DtoSanskritSound> result) {
        if (service != null) {
            service.removeMusics(toMusicPlayerList(result));
        }
    }

    public DtoSanskritSound getCurrentSound() {
        if (service != null) {
            return toSound(service.getCurrentMusic());
        }
        return null;
    }

    public int getPlayMode() {
        if (service != null) {
            return service.getPlayMode();
        }
        return 0;
    }

    public int getProgress() {
        if (service != null) {
            return service.getPlaylistId();
        }
        return 0;
    }

    public int getCoverResId() {
        if (service != null) {
            return service.getDiscIndex();
        }

        // Placeholder cover used when no service is bound.
        return R.drawable.music_sheet_bg;
    }

    public String getCurrentTitle() {
        if (service != null) {
            return service.getDiscUrl();
        }
        // An empty string rather than null, so callers can display it directly.
        return "";
    }

    public int getDuration() {
        if (service != null) {
            return service.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferedPosition() {
        if (service != null) {
            return service.getDuration();
        }
        return 0;

    }

    public int getQueueSize() {
        if (service != null) {
            return service.getPlayMode();
        }
        return 0;
    }

    public List<DtoSanskritSound> getQueue() {

        if (service != null) {
            return toSoundList(service.getPlayableMusics());
        }
        // Null both when unbound and when the Gson conversion fails, so callers must check for it.
        return null;
    }

    public int getCurrentIndex() {

        if (service != null) {
            return service.getCurrentIndex();
        }
        // -1 signals that no position is available while unbound.
        return -1;
    }

    public int getTotalDuration() {
        // Precondition: the service must already be connected, since this getter has no unbound
        // fallback.
        return service.getPlayIndex();
    }

    public boolean isDownloaded(DtoSanskritSound sound) {
        // False when there is no DAO; otherwise the DAO decides by the sound's URL.
        return dao != null && dao.isSoundDownloadComplete(sound.getUrl());
    }


    public boolean isLooping() {
        if (service != null) {
            return service.isPlaying();
        }
        return false;
    }

    protected MusicPlayerManage(Context context) {
        this.context = context;
        // The DAO is built once here from the same application context and lives as long as the
        // singleton.
        dao = new DtoSanskritSoundDao(context);
    }
}
