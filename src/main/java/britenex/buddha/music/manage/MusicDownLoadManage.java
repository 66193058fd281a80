/*
 * Downloads sound files and their lyrics files, keeps a record of each sound in a local database
 * through a DAO, and passes download events on to one registered callback. init() must run before
 * use: it builds the shared queue set, sets the network thread cap and creates the DAO, and while
 * soundDao or queueSet is null the database and queuing steps are skipped. Public methods hand
 * work to AsyncTask subclasses, most of them run on a new cached thread pool. These check the
 * music and temp directories, create FileDownloader tasks that save into the music directory, and
 * insert records. The shared listener marks a record complete when a non-lyrics task finishes.
 * Lyrics are fetched on their own over a plain HttpURLConnection, and each delete pauses the task,
 * removes the files and then drops the database row.
 */
package britenex.buddha.music.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.abstr.DownLoadAbstr;
import britenex.buddha.music.interf.DeleteListener;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MusicDownLoadManage {
    private Context context;
    private static final String TAG = "MusicDownLoadManage";
    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference to an object that is only partly built.
     */
    private static volatile MusicDownLoadManage instance;
    /**
     * Only one callback is held at a time: each setter call replaces the previous one, and while
     * it is null the download events are only logged.
     */
    private DownLoadAbstr downLoadCallback;
    private LrcDownLoadListener lrcListener;
    private DeleteListener deleteListener;
    private DtoSanskritSoundDao soundDao;
    /**
     * Set by init() with downloadListener. CreateListDb adds its tasks to this shared set, while
     * CreateDb only checks that it is non-null before building a queue set of its own.
     */
    private FileDownloadQueueSet queueSet;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = -1;
    public static final int STATE_CANCELLED = -2;
    public static final int STATE_UNKNOWN = -3;
    // Lyrics downloads are not forwarded to the callback
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        // blockComplete is passed on to the callback as onStarted, not under a name of its own.
        @Override
        protected void blockComplete(BaseDownloadTask task) {
            LogUtil.getInstance().logDebug(TAG, "blockComplete: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onStarted(task);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtil.getInstance().logDebug(TAG, "completed: 成功");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onCompleted(task);
            }
            // The callback runs first and the database update only starts afterwards on another
            // thread, so a callback that reads the database here may still find the record marked
            // incomplete.
            new CompletedDb().executeOnExecutor(Executors.newCachedThreadPool(), task);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            LogUtil.getInstance().logDebug(TAG, "connected: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onConnected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            try {
                LogUtil.getInstance().logDebug(TAG, "error: " + e);
                // The target and temp files are deleted before the lyrics check, so a failed
                // lyrics download also leaves no partial file behind.
                FileDownloadUtils.deleteTargetFile(task.getTargetFilePath());
                FileDownloadUtils.deleteTempFile(task.getTargetFilePath());
                if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
                if (downLoadCallback != null) {
                    e.printStackTrace();
                    // The stack trace is written into a string through a StringWriter, so the
                    // callback gets the full trace text instead of the Throwable.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    downLoadCallback.onFailed(task, sw.toString());
                }
            } catch (Exception e1) {
                // Any failure during cleanup or in the callback is reported through ExCatch and
                // does not reach the downloader.
                ExCatch.catchUpLoad(e1);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.getInstance().logDebug(TAG, "paused: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onPaused(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.getInstance().logDebug(TAG, "pending: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onPending(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtil.getInstance().logDebug(TAG, "progress: " + soFarBytes);
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onProgress(task, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
            LogUtil.getInstance().logDebug(TAG, "retry: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                e.printStackTrace();
                // The retry error is turned into a string the same way as in error(), so the
                // callback gets the trace text together with the retry count.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, true);
                e.printStackTrace(pw);
                downLoadCallback.onRetry(task, sw.toString(), retryingTimes, soFarBytes);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtil.getInstance().logDebug(TAG, "warn: ");
            if ("lrc".equals(FileUtil.getFileExtension(task.getUrl()))) return;
            if (downLoadCallback != null) {
                downLoadCallback.onWarn(task);
            }
        }
    };

    /**
     * Builds a task whose save path is the music directory plus the file name taken from the URL.
     * CreateDb, CreateListDb and getLrcPath build the same path, so their existence checks match
     * the task's path. The task is not started here: the caller has to add it to a queue set and
     * start that set.
     */
    private BaseDownloadTask createTask(String url) {
        return FileDownloader.getImpl().create(url)
                .setPath(PathUtil.getMusicDir() + FileUtil.getFileName(url, true))
                .setCallbackProgressTimes(1)
                .setMinIntervalUpdateSpeed(100);
    }


    protected MusicDownLoadManage() {
    }

    protected MusicDownLoadManage(Context context) {
        this.context = context;
    }

    /**
     * The application context is stored, so no activity is held by the singleton. A context passed
     * on later calls is ignored, and the caller must still call init().
     */
    public static MusicDownLoadManage getInstance(Context context) {
        if (instance == null) {
            synchronized (MusicDownLoadManage.class) {
                if (instance == null) {
                    instance = new MusicDownLoadManage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void updateMorningEveningFlag(DtoSanskritSound item,boolean morningEveningClasses) {
        // The flag goes through as a string because this AsyncTask only takes String parameters.
        // For example, true becomes "true" and is read back as true by Boolean.parseBoolean.
        new MorningEveningClassesDb().executeOnExecutor(Executors.newCachedThreadPool(),item.getUrl(),Boolean.toString(morningEveningClasses));
    }
    
    public void updateBuddhaMachineFlag(DtoSanskritSound item, boolean feedBDMachineMusic) {
        new BuddhaMachineDb().executeOnExecutor(Executors.newCachedThreadPool(),item.getUrl(),Boolean.toString(feedBDMachineMusic));
    }

    public void deleteSound(DtoSanskritSound sound) {
        // The task is paused before its files are deleted, so the downloader is not writing while
        // they are removed. The row is then deleted in the background, and an exception at any
        // step stops the steps after it.
        try {
        cancelTask(sound);
        FileDownloadUtils.deleteTargetFile(sound.getSavePath());
        FileDownloadUtils.deleteTempFile(sound.getSavePath());
        new DeleteDb().executeOnExecutor(Executors.newCachedThreadPool(), sound);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public void deleteSounds(List<DtoSanskritSound> sounds) {
        try {
            // Each sound gets its own DeleteDb, so the delete listener and the event fire once per
            // sound. An exception on one sound ends the loop for all the sounds after it.
            for (DtoSanskritSound sound : sounds) {
                cancelTask(sound);
                FileDownloadUtils.deleteTargetFile(sound.getSavePath());
                FileDownloadUtils.deleteTempFile(sound.getSavePath());
                new DeleteDb().executeOnExecutor(Executors.newCachedThreadPool(), sound);
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    public void downloadLrc(DtoSanskritSound soundOne) {
        try {
            // A null or empty lyrics URL means there is nothing to fetch. Unlike the other tasks,
            // this one runs through execute(), which uses AsyncTask's default executor.
            if (TextUtils.isEmpty(soundOne.getSongWordsUrl())) return;
            new DownLoadLrc().execute(soundOne.getSongWordsUrl());
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Queues one sound through CreateDb and also fetches its lyrics. A null sound is ignored, and
     * saveSound behaves the same way.
     */
    public void addSound(DtoSanskritSound sound) {
        if (sound != null) {
            new CreateDb().executeOnExecutor(Executors.newCachedThreadPool(), sound);
            downloadLrc(sound);
        }
    }

    public void startDownloads(List<DtoSanskritSound> soundList) {
        // A null or empty list returns at once. Otherwise one server request goes out per sound,
        // and a single CreateListDb handles the whole list. The requests and the database work run
        // at the same time, with no order between them.
        if (soundList == null || soundList.size() == 0) return;
        for (int i = 0; i < soundList.size(); i++) {
            new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), soundList.get(i));
        }
        new CreateListDb().executeOnExecutor(Executors.newCachedThreadPool(), soundList);
    }


    public void saveSound(DtoSanskritSound sound) {
        if (sound != null) {
            new CreateDb().executeOnExecutor(Executors.newCachedThreadPool(), sound);
            downloadLrc(sound);
        }
    }


    public void saveSounds(List<DtoSanskritSound> soundList) {
        if (soundList == null || soundList.size() == 0) return;
        for (DtoSanskritSound sound : soundList) {
            saveSound(sound);
        }
    }


    public int getDownloadStatus(DtoSanskritSound sound) {
        // The lookup needs both the URL and the save path, so it only matches sounds whose
        // savePath was set by CreateDb or CreateListDb.
        return FileDownloader.getImpl().getStatus(sound.getUrl(), sound.getSavePath());
    }

    /**
     * Returns the lyrics path only if that file already exists. It returns null for a null sound,
     * for a missing file, or when an exception occurs.
     */
    public String getLrcPath(DtoSanskritSound soundOne) {
        try {
            if (soundOne != null) {
                String path = PathUtil.getMusicDir() + FileUtil.getFileName(soundOne.getSongWordsUrl(), true);
                if (FileUtil.exists2(path)) {
                    return path;
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * Calling init() again replaces both the shared queue set and the DAO.
     */
    public void init(){
        queueSet = new FileDownloadQueueSet(downloadListener);
        // This cap of 5 applies to the whole FileDownloader instance, not only to the tasks
        // created here.
        FileDownloader.getImpl().setMaxNetworkThreadCount(5);
        soundDao = new DtoSanskritSoundDao(context);
    }

    public boolean isInDatabase(DtoSanskritSound sound) {
        // No sound (the course player has none until the player service is bound) is not stored.
        if(soundDao != null && sound != null)
            return soundDao.isDownloadCompleteByUrl(sound.getUrl());
        return false;
    }

    public void cancelTask(DtoSanskritSound sound) {
        // Pausing keeps the library's temp file, which is why the delete methods remove the temp
        // file themselves afterwards.
        FileDownloader.getImpl().pause(sound.getDownloadTaskId());
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setDownLoadCallback(DownLoadAbstr downLoadCallback) {
        this.downLoadCallback = downLoadCallback;
    }

    public void setLrcDownLoadListener(LrcDownLoadListener l){
        this.lrcListener = l;
    }

    /**
     * Returns the saved path only when it writes a new file. When the file already exists, when
     * the status is not 200, or when the download fails, it returns null, so the listener fires
     * only for fresh downloads and callers use getLrcPath for lyrics already on disk.
     */
    private class DownLoadLrc extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                String path = PathUtil.getMusicDir() + FileUtil.getFileName(strings[0], true);
                if(FileUtil.exists2(path)) return null;
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();

                    // The response is copied to the music-directory path in 4096-byte chunks until
                    // read returns -1.
                    byte[] b = new byte[4096];
                    int length = -1;

                    FileOutputStream outputStream = new FileOutputStream(PathUtil.getMusicDir() + FileUtil.getFileName(strings[0], true));
                    while ((length = inputStream.read(b)) != -1) {
                        outputStream.write(b, 0, length);
                    }
                    outputStream.flush();
                    outputStream.close();
                    return path;
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (!TextUtils.isEmpty(s)) {
                    if (lrcListener != null) {
                        lrcListener.onLrcDownloaded(s);
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Sends a request for the sound's id together with the device id and the app channel, using
     * the given default channel when none is found. It keeps the server's error text in
     * errorMessage, and exceptions are only printed.
     */
    private class PostForDownV2Post extends AsyncTask<DtoSanskritSound, Void, DtoMeritResult> {
        private DtoSanskritSound sound;
        private String errorMessage="";
        @Override
        protected DtoMeritResult doInBackground(DtoSanskritSound... dtoSanskritSounds) {
            try {
                sound = dtoSanskritSounds[0];
                String appchan = ChannelUtil.getChannelOrDefault(MainApplication.instance, "fy100000");
                DataHandle<DtoMeritResult> mHandle = new DataHandle<DtoMeritResult>(new DtoMeritResult()).appCallPost(AppCallPost.PostForRealDownV2Sound(0, sound.getId(), Utils.getDeviceId2(), appchan), new TypeToken<DtoMeritResult>() {
                }.getType());
                DtoMeritResult dtoMeritResult = mHandle.getResult();
                errorMessage = mHandle.getErrorToast();
                return dtoMeritResult;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class CreateListDb extends AsyncTask<List<DtoSanskritSound>, Void, Void> {
        @Override
        protected Void doInBackground(List<DtoSanskritSound>... lists) {
            try {
                if (soundDao != null) {
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    for (DtoSanskritSound soundOne : lists[0]) {
                        if(FileUtil.exists2(PathUtil.getMusicDir() + FileUtil.getFileName(soundOne.getUrl(), true)))
                            continue;
                        // Reuse a copy from the temp directory instead of downloading again
                        if (FileUtil.exists2(PathUtil.getTempDir() + FileUtil.getFileName(soundOne.getUrl(), true))) {
                            FileUtil.copyFile(PathUtil.getTempDir() + FileUtil.getFileName(soundOne.getUrl(), true),
                                    PathUtil.getMusicDir() + FileUtil.getFileName(soundOne.getUrl(), true));
                            soundOne.setSavePath(PathUtil.getMusicDir() + FileUtil.getFileName(soundOne.getUrl(), true));
                            soundOne.setDownloadComplete(true);
                            if (soundDao != null)
                                soundDao.insertIfAbsent(soundOne.getUrl(), soundOne);
                            continue;
                        }
                        BaseDownloadTask task = createTask(soundOne.getUrl());
                        if (queueSet != null) {
                            queueSet.downloadTogether(task);
                        }
                        tasks.add(task);
                        // The save path and task id are stored before the insert, so
                        // getDownloadStatus and cancelTask can later find this task from the
                        // record.
                        soundOne.setSavePath(task.getPath());
                        soundOne.setDownloadTaskId(task.getId());
                        // insertIfAbsent is keyed by URL, so a sound that already has a record
                        // keeps its old row.
                        if (soundDao != null)
                            soundDao.insertIfAbsent(soundOne.getUrl(), soundOne);
                    }
                    if (queueSet != null) {
                        queueSet.downloadTogether(tasks);
                    }
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The shared set is started on the main thread only after the background loop has
            // added every task. Before init(), the loop adds nothing.
            if(queueSet != null)
                queueSet.start();
        }
    }

    /**
     * Handles a single sound with the same three paths as CreateListDb, but puts the task into a
     * new queue set that uses the same listener, so starting it starts only this task. It returns
     * true only when a new task was queued.
     */
    private class CreateDb extends AsyncTask<DtoSanskritSound, Void, Boolean> {
        private FileDownloadQueueSet taskQueue;
        @Override
        protected Boolean doInBackground(DtoSanskritSound... sound) {
            try {
                if (soundDao != null) {
                    if(FileUtil.exists2(PathUtil.getMusicDir() + FileUtil.getFileName(sound[0].getUrl(), true)))
                        return false;
                    // Reuse a copy from the temp directory instead of downloading again
                    if (FileUtil.exists2(PathUtil.getTempDir() + FileUtil.getFileName(sound[0].getUrl(), true))) {
                        FileUtil.copyFile(PathUtil.getTempDir() + FileUtil.getFileName(sound[0].getUrl(), true),
                                PathUtil.getMusicDir() + FileUtil.getFileName(sound[0].getUrl(), true));
                        sound[0].setSavePath(PathUtil.getMusicDir() + FileUtil.getFileName(sound[0].getUrl(), true));
                        sound[0].setDownloadComplete(true);
                        if (soundDao != null)
                            soundDao.insertIfAbsent(sound[0].getUrl(), sound[0]);
                        return false;
                    }
                    BaseDownloadTask task = createTask(sound[0].getUrl());
                    if (queueSet != null) {
                        taskQueue = new FileDownloadQueueSet(downloadListener);
                        taskQueue.downloadTogether(task);
                    }
                    sound[0].setSavePath(task.getPath());
                    sound[0].setDownloadTaskId(task.getId());
                    if (soundDao != null)
                        soundDao.insertIfAbsent(sound[0].getUrl(), sound[0]);
                    return true;
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // This event is posted for every result, including a skipped sound, a copied sound and
            // a failure.
            EventBus.getDefault().post(new EventBusMessage(41));
            // The download starts only when a task was queued and taskQueue was built, and both
            // need init() to have run.
            if (queueSet != null)
                if(aBoolean && taskQueue != null)
                    taskQueue.start();
        }
    }

    private class DeleteDb extends AsyncTask<DtoSanskritSound, Void, Void> {
        @Override
        protected Void doInBackground(DtoSanskritSound... sounds) {
            try {
                if (soundDao != null)
                    soundDao.deleteByUrl(sounds[0].getUrl());
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
            EventBus.getDefault().post(new EventBusMessage(50));
        }
    }

    private class CompletedDb extends AsyncTask<BaseDownloadTask, Void, Void> {
        @Override
        protected Void doInBackground(BaseDownloadTask... tasks) {
            try {
                if (soundDao != null) {
                    soundDao.updateDownloadComplete(tasks[0].getUrl(), true);
                    EventBus.getDefault().post(new EventBusMessage(41));
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    private class BuddhaMachineDb extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... sounds) {
            try {
                if (soundDao != null)
                    soundDao.updateBuddhaMachine(sounds[0], Boolean.parseBoolean(sounds[1]));
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    private class MorningEveningClassesDb extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... sounds) {
            try {
                if (soundDao != null)
                    soundDao.updateMorningEveningClasses(sounds[0], Boolean.parseBoolean(sounds[1]));
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }
}
