/*
 * Checks a remote text file for a newer app version, downloads the update package to external
 * storage and hands it to the system viewer. checkForUpdate first reads the installed version,
 * which also records currentVersionCode, then calls fetchUpdateInfo and compares the two codes.
 * startDownload takes the file name parts from the fixed update URL and runs downloadFile on a new
 * thread. That thread reports start, progress, completion, cancellation and missing storage only
 * by posting numbered messages to handler, which updates the progress dialog and shows toasts. The
 * dialog's close button clears keepDownloading, and the download loop checks it after each chunk.
 */
package britenex.buddha.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.webkit.URLUtil;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AutoUpdate {

    /**
     * Filled by fetchUpdateInfo from the third line of the version file onward, each line followed
     * by a newline.
     */
    public static String updateNotes = "";
    public static String latestVersionName = "";
    /**
     * Set from the first line of the version file and compared with currentVersionCode in
     * checkForUpdate.
     */
    private static int latestVersionCode;
    private static final String TAG = "AutoUpdate";
    private Context context;
    /**
     * Set only as a side effect of getCurrentVersionName, so it stays 0 until that method has run.
     */
    private int currentVersionCode = 0;
    private String currentVersionName = "";
    private String lastUrl = "";
    private String downloadedFilePath = "";
    private String fileExtension = "";
    private String fileNamePrefix = "";
    private File downloadDir = null;
    private File downloadedFile = null;
    /**
     * Content length reported by the server, or -1 when the server sends none.
     */
    private int totalBytes;
    private int downloadedBytes;
    /**
     * Written by the dialog button on the UI thread and read by the download thread after each
     * chunk.
     */
    private Boolean keepDownloading = true;
    public boolean isDownloading = false;
    private DownLoadProgressDialog progressDialog;
    /**
     * Messages run on the thread that created this Handler, so the download thread never touches
     * views itself. Codes: 0 start, 1 progress, 2 done, 3 no mounted storage, 4 cancelled, 5 wrong
     * type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // Falls through into case 1, so the start message sets the total and also
                    // shows the current count, which is 0 at that point.
                    case 0:
                        if (progressDialog != null)
                            progressDialog.setTotalSize(totalBytes);
                    case 1:
                        if (progressDialog != null)
                            progressDialog.setCurrentSize(downloadedBytes);
                        break;
                    case 2:
                        openFile(downloadedFile);
                        if (progressDialog != null)
                            progressDialog.cancel();
                        break;
                    case 3:
                        Toast.makeText(context, context.getString(R.string.please_confirm_sdcard_exit),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(context, context.getString(R.string.already_cancel_download_apk),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(context, context.getString(R.string.down_type_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    public AutoUpdate(Context _context) {
        context = _context;
    }

    /**
     * Runs on a worker thread. For a URL that is not http or https, or when an exception is
     * thrown, it posts no message, so only success, cancellation and missing storage reach the UI.
     */
    private void downloadFile(String downloadUrl) {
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
                    // When this is -1 the equality check in the loop never matches, and the loop
                    // ends only at end of stream or on cancel.
                    totalBytes = conn.getContentLength();

                    if (is == null) {
                        throw new RuntimeException("stream is null");
                    }

                    // Without mounted external storage nothing is written, and code 3 shows a
                    // toast instead.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        downloadDir = new File(Environment
                                .getExternalStorageDirectory().toString()
                                + "/download");
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs();
                        }

                        // createTempFile inserts a unique part between prefix and suffix, so each
                        // download gets a new file whose name starts with the URL's base name. The
                        // prefix must be at least three characters.
                        downloadedFile = File.createTempFile(fileNamePrefix,
                                "." + fileExtension, downloadDir);
                        downloadedFilePath = downloadedFile.getAbsolutePath();

                        fos = new FileOutputStream(downloadedFile);

                        byte[] buf = new byte[1024];

                        // Reset before code 0 so the start message reports 0 bytes.
                        downloadedBytes = 0;
                        sendHandlerMessage(0);

                        int read;
                        while ((read = is.read(buf)) > 0) {

                            fos.write(buf, 0, read);
                            downloadedBytes += read;

                            sendHandlerMessage(1);

                            // Stopping at the exact length avoids waiting for the stream to close.
                            // Queued progress messages are dropped because the completion message
                            // follows.
                            if (downloadedBytes == totalBytes) {
                                handler.removeMessages(1);
                                break;
                            }

                            if (!keepDownloading) {
                                break;
                            }
                        }

                        // The flag chooses between opening the file (2) and the cancel toast (4).
                        if (keepDownloading) {
                            sendHandlerMessage(2);
                        } else {
                            sendHandlerMessage(4);
                        }

                        is.close();
                    } else {
                        sendHandlerMessage(3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (fos != null && is != null) {
                try {
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared after every attempt, including failures, so callers can poll isDownloading.
        isDownloading = false;
    }

    private String getMimeType(File file) {
        String mimeType = "";
        String fileName = file.getName();
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();
        if (fileExtension.equals("m4a") || fileExtension.equals("mp3")
                || fileExtension.equals("mid") || fileExtension.equals("xmf")
                || fileExtension.equals("ogg") || fileExtension.equals("wav")) {
            mimeType = "audio";
        } else if (fileExtension.equals("3gp") || fileExtension.equals("mp4")
                || fileExtension.equals("3gp") || fileExtension.equals("mp4")) {
            mimeType = "video";
        } else if (fileExtension.equals("apk")) {
            mimeType = "application/vnd.android.package-archive";
        } else {
            mimeType = "*";
        }

        if (!fileExtension.equals("apk")) {
            mimeType += "/*";
        }

        return mimeType;

    }

    private void openFile(File file) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        String type = getMimeType(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上

            Uri uri = FileProvider.getUriForFile(AutoUpdate.this.context, "britenex.buddha.fileprovider", file);
            // NEW_TASK is needed because context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(uri, type);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        context.startActivity(intent);
    }

    /**
     * Called from the download thread; the handler delivers the messages in the order they were
     * sent.
     */
    private void sendHandlerMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Returns 1 when the server's version code is higher than the installed one, otherwise 0. If
     * the fetch fails, latestVersionCode keeps its previous value, which starts at 0.
     * getCurrentVersionName must run first because it sets currentVersionCode.
     */
    public int checkForUpdate() {
        currentVersionName = getCurrentVersionName(context);
        fetchUpdateInfo();
        if (currentVersionCode < latestVersionCode) {
            return 1;
        }
        return 0;
    }

    public void deleteDownloadedFile() {
        File file = new File(downloadedFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private String url = "http://media.example/Media/apk/app_update.apk";

    /**
     * The name parts and both flags are set before the worker thread starts, so downloadFile sees
     * them. With the fixed URL the prefix is app_update and the extension is apk.
     */
    public void startDownload(final String url) {
        // file name parts come from the fixed update url, not from the argument
        fileExtension = this.url.substring(
                this.url.lastIndexOf(".") + 1, this.url.length())
                .toLowerCase();
        fileNamePrefix = this.url.substring(
                this.url.lastIndexOf("/") + 1,
                this.url.lastIndexOf("."));
        isDownloading = true;
        keepDownloading = true;
        if (url.equals(lastUrl)) {
            downloadFile(url);
        }
        lastUrl = url;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                downloadFile(url);
            }
        };
        new Thread(r).start();
    }

    /**
     * Returns the installed versionName, or null if the package lookup fails, and stores
     * versionCode in currentVersionCode.
     */
    public String getCurrentVersionName(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionCode = pinfo.versionCode;
            return (pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int fetchUpdateInfo() {
        // Cleared first so a repeated check does not append to old notes.
        updateNotes = "";
        HttpURLConnection conn = null;
        int i = 0;
        try {
            conn = (HttpURLConnection) new URL(
                    MainApplication.MEDIA_CDN_URL + "Media/apk/android.txt")
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "GB2312");
            BufferedReader br = new BufferedReader(isr);
            String str;
            while ((str = br.readLine()) != null) {
                if (i == 0) {
                    latestVersionCode = Integer.parseInt(str);
                } else if (i == 1) {
                    latestVersionName = "" + str;
                } else {
                    updateNotes += (str + "\n");
                }
                i++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return i;
    }

    /**
     * Must be called for progress to show, because the handler skips dialog updates while
     * progressDialog is null. Back cannot dismiss the dialog, so the only way out is the close
     * button. It stops the loop, deletes the file and closes the dialog.
     */
    public void showDownloadDialog() {
        progressDialog = new DownLoadProgressDialog(
                context);
        progressDialog.setMessage(context.getString(R.string.please_wait_download));
        progressDialog.setButton(
                context.getString(R.string.gx_start_dialog_close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        keepDownloading = false;
                        deleteDownloadedFile();
                        arg0.cancel();
                    }
                });
        progressDialog.show();
        progressDialog.setCancelable(false);

    }

}
