// Stand-in for FileDownloader's download task: a real download of one URL to one file over
// HttpURLConnection, written to "<path>.temp" and renamed when complete, with its steps reported to
// its listener on the main thread (pending, started, connected, progress, blockComplete,
// completed / paused / error).
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike FileDownloader, this task is never retried automatically (retry and warn are never
 * called), and a target file that already exists is downloaded again rather than reused.
 */
public class BaseDownloadTask {
    public static final byte STATUS_INVALID = 0;
    public static final byte STATUS_PENDING = 1;
    public static final byte STATUS_CONNECTED = 2;
    public static final byte STATUS_PROGRESS = 3;
    public static final byte STATUS_BLOCK_COMPLETE = 4;
    public static final byte STATUS_STARTED = 6;
    public static final byte STATUS_ERROR = -1;
    public static final byte STATUS_PAUSED = -2;
    public static final byte STATUS_COMPLETED = -3;

    private final String url;
    private String path;
    private FileDownloadListener listener;
    private int callbackProgressTimes = 100;
    private int minIntervalUpdateSpeed = 10;
    private Object tag;
    private volatile byte status = STATUS_INVALID;
    private volatile boolean pauseRequested;
    private volatile int soFarBytes;
    private volatile int totalBytes;
    private volatile int speed;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDownloadTask setCallbackProgressTimes(int times) {
        this.callbackProgressTimes = times;
        return this;
    }

    public BaseDownloadTask setMinIntervalUpdateSpeed(int minIntervalMillis) {
        this.minIntervalUpdateSpeed = minIntervalMillis;
        return this;
    }

    public BaseDownloadTask setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTargetFilePath() {
        return path;
    }

    public String getFilename() {
        return path == null ? null : new File(path).getName();
    }

    /** The id FileDownloader knows this task by: from its URL and path. */
    public int getId() {
        return FileDownloadUtils.generateId(url, path);
    }

    public byte getStatus() {
        return status;
    }

    /** Download speed in KB/s. */
    public int getSpeed() {
        return speed;
    }

    public boolean isRunning() {
        return status > 0;
    }

    public int start() {
        FileDownloader.getImpl().enqueue(this);
        return getId();
    }

    public boolean pause() {
        pauseRequested = true;
        if (status == STATUS_PENDING) {
            status = STATUS_PAUSED;
            post(() -> { if (listener != null) listener.paused(this, soFarBytes, totalBytes); });
        }
        return true;
    }

    void markPending() {
        pauseRequested = false;
        status = STATUS_PENDING;
        post(() -> { if (listener != null) listener.pending(this, soFarBytes, totalBytes); });
    }

    /** Runs the download on the calling (worker) thread. */
    void run() {
        if (pauseRequested) {
            return;
        }
        status = STATUS_STARTED;
        post(() -> { if (listener != null) listener.started(this); });
        File target = new File(path);
        File temp = new File(FileDownloadUtils.getTempPath(path));
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final String etag = connection.getHeaderField("ETag");
            totalBytes = connection.getContentLength();
            soFarBytes = 0;
            status = STATUS_CONNECTED;
            // isContinue is always false here because a paused task never resumes: each run
            // requests the whole file and overwrites the temp file from byte 0.
            post(() -> { if (listener != null) listener.connected(this, etag, false, soFarBytes, totalBytes); });
            long step = totalBytes > 0 && callbackProgressTimes > 0 ? Math.max(1, totalBytes / callbackProgressTimes) : 64 * 1024;
            long nextReport = step;
            long startedAt = System.currentTimeMillis();
            long speedAt = startedAt;
            int speedBytes = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (pauseRequested) {
                        status = STATUS_PAUSED;
                        post(() -> { if (listener != null) listener.paused(this, soFarBytes, totalBytes); });
                        return;
                    }
                    out.write(buffer, 0, n);
                    soFarBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - speedAt >= Math.max(1, minIntervalUpdateSpeed)) {
                        speed = (int) ((soFarBytes - speedBytes) / Math.max(1, now - speedAt));
                        speedAt = now;
                        speedBytes = soFarBytes;
                    }
                    if (callbackProgressTimes > 0 && soFarBytes >= nextReport) {
                        nextReport += step;
                        status = STATUS_PROGRESS;
                        final int so = soFarBytes;
                        final int total = totalBytes;
                        post(() -> { if (listener != null) listener.progress(this, so, total); });
                    }
                }
            }
            if (totalBytes < 0) {
                totalBytes = soFarBytes;
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            status = STATUS_BLOCK_COMPLETE;
            if (listener != null) {
                listener.blockComplete(this);
            }
            status = STATUS_COMPLETED;
            post(() -> { if (listener != null) listener.completed(this); });
        } catch (final Throwable e) {
            status = STATUS_ERROR;
            post(() -> { if (listener != null) listener.error(this, e); });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
