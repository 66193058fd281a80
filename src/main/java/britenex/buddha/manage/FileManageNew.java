/*
 * Fetches a URL into a local file off the UI thread, showing a loading dialog from DialogManage
 * until the result is delivered. download keeps the listener and launches DownLoadAsync with the
 * URL and path; the task records the first failure as errorMessage/errorSummary while streaming,
 * and onPostExecute turns that state into exactly one listener callback before closing the dialog.
 * All user-facing text comes from the Activity passed to the constructor.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

public class FileManageNew {

    private Activity activity;
    /**
     * Replaced on every download call and read only when a task finishes, so the latest listener
     * receives the result.
     */
    private FileManageInterf listener;

    public void download(String url, String filePath, FileManageInterf listener) {
        this.listener = listener;
        DownLoadAsync downLoadAsync = new DownLoadAsync();
        // Each call gets its own cached thread pool, so several downloads can run at once; the
        // varargs order is URL then file path.
        downLoadAsync.executeOnExecutor(Executors.newCachedThreadPool(), url, filePath);
    }

    private class DownLoadAsync extends AsyncTask<String, Void, Void> {

        private GCDialog dialog;
        private String filePath = "";
        /**
         * Emptiness of errorMessage is the success test in onPostExecute; errorSummary is the
         * shorter text given alongside it.
         */
        private String errorMessage = "";
        private String errorSummary = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts, so it covers the whole
            // transfer.
            dialog = new DialogManage().showLoadingDialog(activity);
        }


        @Override
        protected Void doInBackground(String... params) {
            filePath = params[1];
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(1200);
                // For example, a 404 or 204 skips the copy and stores the response code in
                // errorMessage.
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    byte[] bs = new byte[1024 * 4];
                    int len;
                    // The output file is created only once a 200 arrives, truncating whatever was
                    // there.
                    fos = new FileOutputStream(params[1]);
                    while ((len = is.read(bs)) != -1) {
                        fos.write(bs, 0, len);
                        fos.flush();
                    }
                } else {
                    errorSummary = activity.getString(R.string.download_bad);
                    errorMessage = activity.getString(R.string.download_bad) + "：[ (DownLoadAsync.doInBackground) ResponseCode:" + conn.getResponseCode() + "]";
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorSummary = activity.getString(R.string.download_bad);
                errorMessage = activity.getString(R.string.download_bad) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorSummary = activity.getString(R.string.download_close_stream);
                        errorMessage = activity.getString(R.string.download_close_stream) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorSummary = activity.getString(R.string.download_close_stream);
                        errorMessage = activity.getString(R.string.download_close_stream) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
                    }
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (TextUtils.isEmpty(errorMessage)) {
                File file = new File(filePath);
                // Even with no recorded error, the result is reported as ready only if the file
                // exists.
                if (file.exists()) {
                    listener.onFileReady(filePath);
                } else {
                    errorSummary = activity.getString(R.string.download_file_not_exi);
                    errorMessage = activity.getString(R.string.download_file_not_exi) + ": (DownBookAsync.onPostExecute) ";
                    listener.onError(errorMessage, errorSummary);
                }
            } else {
                listener.onError(errorMessage, errorSummary);
            }
            // Called after either callback, so the listener runs while the loading dialog is still
            // shown.
            dialog.dismissCancel();
        }
    }


    public interface FileManageInterf {
        /**
         * Called on the UI thread with the same path that was passed to download.
         */
        void onFileReady(String reaFPath);

        void onError(String error, String summary);
    }


    private FileManageNew() {
    }


    public FileManageNew(Activity activity) {
        this.activity = activity;
    }

}
