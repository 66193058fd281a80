/*
 * Downloads one URL to a local file on a background thread while a titled progress dialog is
 * shown, then reports to a caller-supplied listener. download stores the listener and starts a
 * DownLoadAsync task; doInBackground streams the HTTP body to the path and records any failure as
 * a message/summary pair, and onPostExecute picks onFileReady or onError, then dismisses the
 * dialog. The Activity given to the constructor supplies the dialog context and every error
 * string.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

public class FileManage {

    private Activity activity;
    /**
     * Read only in onPostExecute, so the listener set by the latest download call is the one a
     * finishing task notifies.
     */
    private FileManageInterf listener;

    public void download(String url, String filePath, FileManageInterf listener) {
        this.listener = listener;
        DownLoadAsync downLoadAsync = new DownLoadAsync();
        // A new cached pool per call lets downloads run side by side instead of on AsyncTask's
        // serial default; params[0] is the URL, params[1] the target path.
        downLoadAsync.executeOnExecutor(Executors.newCachedThreadPool(), url, filePath);
    }

    private class DownLoadAsync extends AsyncTask<String, Void, Void> {

        private ProgressDialog progressDialog;
        private String filePath = "";
        /**
         * A non-empty message is the task's only failure flag; summary carries the short form
         * passed with it to onError.
         */
        private String message = "";
        private String summary = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(activity.getString(R.string.init_resource_data));
            progressDialog.show();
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
                // Only connecting is bounded, at 1200 ms; getResponseCode below sends the request.
                conn.setConnectTimeout(1200);
                // Any status other than 200, including other 2xx codes, counts as failure and no
                // file is opened.
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    byte[] bs = new byte[1024 * 4];
                    int len;
                    // Opened only after a 200, replacing any existing file at that path.
                    fos = new FileOutputStream(params[1]);
                    // Copies 4096 bytes at a time until read returns -1 at end of stream.
                    while ((len = is.read(bs)) != -1) {
                        fos.write(bs, 0, len);
                        fos.flush();
                    }
                } else {
                    summary = activity.getString(R.string.download_bad);
                    message = activity.getString(R.string.download_bad) + "：[ (DownLoadAsync.doInBackground) ResponseCode:" + conn.getResponseCode() + "]";
                }
            } catch (Exception e) {
                e.printStackTrace();
                summary = activity.getString(R.string.download_bad);
                message = activity.getString(R.string.download_bad) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        summary = activity.getString(R.string.download_close_stream);
                        message = activity.getString(R.string.download_close_stream) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        summary = activity.getString(R.string.download_close_stream);
                        message = activity.getString(R.string.download_close_stream) + "：[ (DownLoadAsync.doInBackground) Exception:" + e + "]";
                    }
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Success additionally requires the target file to exist before onFileReady is called.
            if (TextUtils.isEmpty(message)) {
                File file = new File(filePath);
                if (file.exists()) {
                    listener.onFileReady(filePath);
                } else {
                    summary = activity.getString(R.string.download_file_not_exi);
                    message = activity.getString(R.string.download_file_not_exi) + ": (DownBookAsync.onPostExecute) ";
                    listener.onError(message, summary);
                }
            } else {
                listener.onError(message, summary);
            }
            // Runs after the listener returns, so the dialog stays up during the callback.
            progressDialog.dismiss();
        }
    }


    public interface FileManageInterf {
        void onFileReady(String reaFPath);

        void onError(String error, String summary);
    }


    /**
     * Hidden so every instance carries the Activity the task needs for its dialog and strings.
     */
    private FileManage() {
    }


    public FileManage(Activity activity) {
        this.activity = activity;
    }

}
