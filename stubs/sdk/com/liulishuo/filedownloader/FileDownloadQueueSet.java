// Stand-in for FileDownloader's queue set: gives a group of tasks one listener and starts them
// together, in parallel.
package com.liulishuo.filedownloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileDownloadQueueSet {
    private final FileDownloadListener listener;
    private List<BaseDownloadTask> tasks = new ArrayList<>();

    public FileDownloadQueueSet(FileDownloadListener listener) {
        this.listener = listener;
    }

    public FileDownloadQueueSet downloadTogether(BaseDownloadTask... tasks) {
        this.tasks = new ArrayList<>(Arrays.asList(tasks));
        return this;
    }

    public FileDownloadQueueSet downloadTogether(List<BaseDownloadTask> tasks) {
        this.tasks = new ArrayList<>(tasks);
        return this;
    }

    public void start() {
        final List<BaseDownloadTask> toRun = tasks;
        for (BaseDownloadTask task : toRun) {
            task.setListener(listener);
        }
        for (BaseDownloadTask task : toRun) {
            task.start();
        }
    }
}
