/*
 * Downloads an APK from a URL on a background thread and shows its progress in a single
 * notification that can then start the install. startDownload launches the download thread and
 * then builds the notification. The download thread reports back through sendProgressMessage, and
 * the Handler updates the notification from those messages. The thread and the Handler share
 * totalBytes, savedApkPath and the notification builder, so the builder has to exist before the
 * Handler's first message runs.
 */
package britenex.buddha.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.URLUtil;

import britenex.buddha.R;
import britenex.buddha.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadFileManager {

    private Context context;
    /**
     * The same id is used for the progress, completion and failure states, so each update replaces
     * the one notification entry instead of adding another.
     */
    private int notificationId = 200;
    private int errorNotificationId = 210;
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private String apkUrl;
    private String fileExtension;
    private String fileNamePrefix;
    private NotificationChannel notificationChannel;
    private final String channelId = "Download";
    private final String channelName = "Download";
    /**
     * Set from the response's content length, which is -1 when the server sends none; the Handler
     * reads it to show the size in the title.
     */
    private int totalBytes;

    private final String defaultSuffix = "";

    private String saveDirectory;

    /**
     * Assigned before any bytes are written, so the failure path can delete a partly written file;
     * cleared again on failure.
     */
    private String savedApkPath;

    private boolean finished = false;

    public DownLoadFileManager(String apkUrl, Context context, String saveDirectory) {
        fileExtension = apkUrl.substring(
                apkUrl.lastIndexOf(".") + 1, apkUrl.length())
                .toLowerCase();
        // The millisecond timestamp is the temp-file prefix, which keeps it longer than the three
        // characters that File.createTempFile requires.
        fileNamePrefix = System.currentTimeMillis() + "";
        fileExtension = ".apk";
        this.saveDirectory = saveDirectory;
        this.context = context;
        this.apkUrl = apkUrl;

    }

    /**
     * Does nothing and sends no message when the URL is not http or https, so the notification
     * stays at its starting state.
     */
    private void downloadApk(final String downloadUrl) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (URLUtil.isNetworkUrl(downloadUrl)) {
                        try {
                            conn = (HttpURLConnection) new URL(downloadUrl)
                                    .openConnection();
                            conn.connect();
                            conn.setConnectTimeout(20000);

                            is = conn.getInputStream();
                            totalBytes = conn.getContentLength();

                            if (is == null) {
                                throw new RuntimeException("stream is null");
                            }

                            File downloadFile = null;

                            // A missing save directory is created here; if the path is empty or
                            // the directory still does not exist, the code falls through to the
                            // shared download folder.
                            if (!TextUtils.isEmpty(saveDirectory)) {
                                try {
                                    downloadFile = new File(saveDirectory);
                                    if (!downloadFile.exists()) {
                                        downloadFile.mkdirs();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // fall back to the public download folder
                            if (downloadFile == null || !downloadFile.exists()) {
                                downloadFile = new File(Environment
                                        .getExternalStorageDirectory().toString()
                                        + "/download");
                            }

                            if (!downloadFile.exists()) {
                                downloadFile.mkdirs();
                            }

                            // createTempFile adds a unique part to the name, so repeated downloads
                            // never overwrite one another.
                            downloadFile = File.createTempFile(fileNamePrefix,
                                    "." + fileExtension, downloadFile);
                            savedApkPath = downloadFile.getAbsolutePath();

                            fos = new FileOutputStream(downloadFile);

                            byte[] buf = new byte[1024];
                            int length = 0;
                            int currentBytes = 0;
                            int percent;
                            // Message code -1 has no case in the Handler, so this message changes
                            // nothing.
                            sendProgressMessage(-1, 0);
                            while ((length = is.read(buf)) != -1) {
                                fos.write(buf, 0, length);
                                currentBytes += length;
                                // Float arithmetic avoids int overflow and truncation, e.g. 500000
                                // of 2000000 bytes gives 0.25 * 100 = 25. An unknown length gives
                                // 0, so code 1 is never sent.
                                percent = totalBytes > 0 ? (int) (currentBytes * 1.0f / totalBytes * 100) : 0;
                                LogUtil.getInstance().logDebug("handleMessage", "下载中: " + percent);
                                // Only rising percentages post a message, which limits
                                // notification updates to about one per percent instead of one per
                                // 1 KB read.
                                if (percent > lastPercent) {
                                    lastPercent = percent;
                                    sendProgressMessage(1, percent);
                                } else {
                                    lastPercent = percent;
                                }
                            }

                            // Completion is sent when the length was unknown or every expected
                            // byte arrived; a short read that ends without an exception sends
                            // neither the completion nor the failure message.
                            if (totalBytes <= 0 || currentBytes == totalBytes) {
                                sendProgressMessage(2, 100);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Removes the partial file so the completion path can't offer an
                            // incomplete APK for install.
                            if (savedApkPath != null) {
                                new File(savedApkPath).delete();
                                savedApkPath = null;
                            }
                            sendProgressMessage(3, 0);
                        }
                    }
                } finally {
                    // The streams are closed only when both were opened.
                    if (fos != null && is != null) {
                        try {
                            fos.close();
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        new Thread(r).start();
    }

    private int lastPercent = 0;

    /**
     * The no-argument Handler runs its messages on the looper of the thread that built this
     * object. So when startDownload is called on that thread, showNotification finishes before any
     * progress message is handled.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (context != null)
                        notificationBuilder.setContentTitle(context.getString(R.string.download_apk_update) + "(" + totalBytes / 1024 / 1024 + "MB)...  " + msg.arg1 + "%");
                    notificationBuilder.setProgress(100, msg.arg1, false);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    break;
                case 2:
                    notificationBuilder.setProgress(100, 100, false);
                    // The tap-to-install action is attached only when a file path exists.
                    // Otherwise the bar just shows full.
                    if (context != null && !TextUtils.isEmpty(savedApkPath)) {
                        notificationBuilder.setContentTitle(context.getString(R.string.download_apk_update_complete));
                        notificationBuilder.setContentText(context.getString(R.string.download_apk_install));
                        Intent resultIntent = createInstallIntent(context, savedApkPath);
                        // FLAG_UPDATE_CURRENT replaces the intent of an earlier pending intent
                        // that has the same request code 1, so the newest file path is used.
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        notificationBuilder.setContentIntent(resultPendingIntent);
                    }
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    LogUtil.getInstance().logDebug("handleMessage", "下载完成: ");
                    break;
                case 3:
                    if (context != null)
                        notificationBuilder.setContentTitle(context.getString(R.string.download_bad));
                    // A maximum of 0 removes the progress bar from the notification.
                    notificationBuilder.setProgress(0, 0, false);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    break;
            }
        }
    };

    private void sendProgressMessage(int what, int arg1) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        progressHandler.sendMessage(msg);
    }

    private void showNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 on, a notification must be posted to a channel; creating a channel that
        // already exists does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (context == null) {
            return;
        }

        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        notificationBuilder.setWhen(System.currentTimeMillis())
                .setPriority(0)

                .setProgress(100, 0, false)
                .setContentTitle(context.getString(R.string.download_apk_update))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false);
        notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    public void cancelNotification(int notificationId) {
        // Cancels only if showNotification has built a notification. The id passed in is used, not
        // the id this object posts with.
        if (notification != null)
            notificationManager.cancel(notificationId);
    }

    public Intent createInstallIntent(Context context, String path) {
        File apkfile = new File(path);
        Intent i = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a notification and
        // not from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        // From Android 7.0, file URIs can't be shared with another app, so a content URI from the
        // FileProvider is used with a read grant. Older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {//android7
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(FileProvider.getUriForFile(context, "britenex.buddha.fileprovider", apkfile), "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        return i;
    }

    public void startDownload() {
        // The thread is started first. Its messages are queued and only handled after
        // showNotification returns on the Handler's thread.
        downloadApk(apkUrl);
        showNotification();
    }
}
