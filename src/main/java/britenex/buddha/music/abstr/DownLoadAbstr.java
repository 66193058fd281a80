/*
 * Base for file download listeners built on FileDownloader's BaseDownloadTask. Subclasses must
 * handle progress, completion and failure. Pending, started, connected, paused, warning and retry
 * events default to doing nothing, so a subclass overrides only those it needs.
 */
package britenex.buddha.music.abstr;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 文件下载监听的抽象类，非抽象的回调默认不做任何处理
 */
public abstract class DownLoadAbstr {
    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    public void onStarted(BaseDownloadTask task) {

    }

    public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

    }

    public abstract void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public abstract void onCompleted(BaseDownloadTask task);

    public abstract void onFailed(BaseDownloadTask task, String msg);

    public void onWarn(BaseDownloadTask task) {
    }

    public void onRetry(BaseDownloadTask task, String ex, int retryingTimes, int soFarBytes) {

    }
}
