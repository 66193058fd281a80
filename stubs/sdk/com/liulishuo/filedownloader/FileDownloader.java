// Stand-in for FileDownloader's entry point: makes tasks and runs them on a pool of download
// threads (as many as setMaxNetworkThreadCount allows); looks tasks up by id or URL and path.
package com.liulishuo.filedownloader;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileDownloader {
    private static final FileDownloader INSTANCE = new FileDownloader();

    private final Map<Integer, BaseDownloadTask> tasks = new ConcurrentHashMap<>();
    private final ThreadPoolExecutor pool =
            new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private FileDownloader() {
        pool.allowCoreThreadTimeOut(true);
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    public boolean setMaxNetworkThreadCount(int count) {
        if (count < 1) {
            return false;
        }
        if (count > pool.getMaximumPoolSize()) {
            pool.setMaximumPoolSize(count);
            pool.setCorePoolSize(count);
        } else {
            pool.setCorePoolSize(count);
            pool.setMaximumPoolSize(count);
        }
        return true;
    }

    void enqueue(final BaseDownloadTask task) {
        // A second task for an id that is still running is dropped without a call to warn.
        // FileDownloader calls warn in that case.
        BaseDownloadTask running = tasks.get(task.getId());
        if (running != null && running != task && running.isRunning()) {
            return;
        }
        tasks.put(task.getId(), task);
        task.markPending();
        pool.execute(task::run);
    }

    public int pause(int id) {
        BaseDownloadTask task = tasks.get(id);
        if (task == null) {
            return 0;
        }
        task.pause();
        return 1;
    }

    /** The status of the task for this URL and path: a known task's, else completed if the file is there. */
    public byte getStatus(String url, String path) {
        BaseDownloadTask task = tasks.get(FileDownloadUtils.generateId(url, path));
        if (task != null) {
            return task.getStatus();
        }
        if (path != null && new File(path).exists()) {
            return BaseDownloadTask.STATUS_COMPLETED;
        }
        return BaseDownloadTask.STATUS_INVALID;
    }
}
