/*
 * Opens books for reading, either by handing some book types to BookJumpUtils or by reading a file
 * under PathUtil.getBookDir(), which is downloaded first when absent. openBook picks the route,
 * and DownBookAsync streams the file while a loading dialog shows, reporting through the callback
 * stored in mBookManageInterf. A successful download goes straight to readBook, except in the
 * package PackageJudgeUtil.isFjyyPackage accepts, where PostForDownV2Post first reports the
 * download to the server. readBook records a footprint in BookDao, reports the read through
 * PostForRead, and starts ReadActivity. Build it with the Context constructor, since openBook,
 * readBook and the tasks all use mContext.
 */
package britenex.buddha.book.manage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BookManage {
    private Context mContext;
    /**
     * Handles to the latest download and download-report tasks, kept so cancel() can stop them;
     * each new call overwrites the previous handle.
     */
    private AsyncTask mDownBookAsync;
    private AsyncTask mPostForDownV2Post;
    private AsyncTask<Integer, Void, Integer> mPostForReadV2Post;
    /**
     * Callback for the current download. downBook replaces it on every call and
     * DownBookAsync.onPostExecute reads it only at completion, so an earlier download still
     * running reports to the newest callback.
     */
    private BookManageInterf mBookManageInterf;
    /**
     * Null when built with the no-argument constructor, in which case readBook skips the footprint
     * save.
     */
    private BookDao mBookDao;
    /**
     * Remaining retries for the media2-to-media URL swap in openBook's error callback; it is reset
     * to 3 whenever an error does not qualify for a retry.
     */
    private int count = 3;
    /**
     * Leaves mContext and mBookDao null; the open, read and download paths all dereference
     * mContext.
     */
    public BookManage() {
    }

    /**
     * Cancels the download and download-report tasks with interruption and drops their handles;
     * the read-report task in mPostForReadV2Post is left running. Errors go to ExCatch, not to the
     * caller.
     */
    public void cancel() {
        try {
            if (this.mDownBookAsync != null) {
                mDownBookAsync.cancel(true);
                mDownBookAsync = null;
            }
            if (this.mPostForDownV2Post != null) {
                mPostForDownV2Post.cancel(true);
                mPostForDownV2Post = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Starts DownBookAsync on a newly created cached thread pool. The URL and local path become
     * urls[0] and urls[1] in doInBackground, so their order matters.
     */
    public void downBook(String bookNetUrl,String bookLocalPath,BookManageInterf bookManageInterf){
        this.mBookManageInterf=bookManageInterf;
        mDownBookAsync = new DownBookAsync().executeOnExecutor(
                Executors.newCachedThreadPool(), bookNetUrl,bookLocalPath);
    }
    /**
     * 打开书籍
     */
    public void openBook(BookBean bookBean) {
        // Opens with sheet id 0.
        this.openBook(bookBean, 0);
    }

    /**
     * Records the book as a footprint, reports the read, and launches the reader. The passed bean
     * is changed in place: type becomes 200, _Id becomes 0 and the last-read time becomes now, and
     * this changed bean is the one put into the Intent.
     */
    public void readBook(BookBean bookBean,int bookSheetId){
        // 打开书籍记入足迹
        if (mBookDao!=null){
            bookBean.setType(200);
            bookBean.set_Id(0);
            bookBean.setLastReadTime(System.currentTimeMillis());
            mBookDao.saveOrUpdateBook(bookBean, 200);
            // Event 263 is posted right after the save, and only when a DAO exists.
            EventBus.getDefault().post(new EventBusMessage(263));
        }
        // The server report runs in the background and is not awaited; the reader is launched
        // whatever the report returns.
        this.mPostForReadV2Post= new PostForRead().executeOnExecutor(
                Executors.newCachedThreadPool(), bookBean.getScriptureBookId(),bookSheetId);
        // The file name is the URL's last path segment, so a URL ending in /books/abc.txt maps to
        // getBookDir() + abc.txt. This is the same expression openBook uses for the path it checks
        // and downloads to, so the two must stay in step.
        String bookFile = PathUtil.getBookDir()
                + bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/")+1, bookBean.getUrl().length());
        mContext.startActivity(new Intent(mContext, ReadActivity.class)
                .putExtra("bookname", bookBean.getTitle())
                .putExtra("book_bean", bookBean)
                .putExtra("bookpath", bookFile)
                .putExtra("bookId", bookBean.getScriptureBookId())
                .putExtra("isDown",bookBean.getIsDown()));
    }
    /**
     * Routes by typeId. Any value other than 100 or 0 goes to BookJumpUtils with the bean's URL.
     * For 100 and 0 the book is read at once if its local file exists, and downloaded first
     * otherwise. Any exception, such as one from a null URL, is passed to ExCatch.
     */
    public void openBook(final BookBean bookBean,final int bookSheetId) {
        try {
            if(bookBean.getTypeId() != 100&&bookBean.getTypeId() != 0){
                new BookJumpUtils(mContext).jump(bookBean.getTypeId(),bookBean,bookBean.getUrl()) ;
            }else {
                String bookPath = PathUtil.getBookDir()
                        + bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/")+1, bookBean.getUrl().length());
                File bookFile = new File(bookPath);
                if (bookFile.exists()) {
                    readBook(bookBean, bookSheetId);
                } else {
                    // The anonymous callback captures bookBean and bookSheetId, so a retry or a
                    // later read uses the same sheet id.
                    this.downBook(bookBean.getUrl(), bookPath, new BookManageInterf() {
                        @Override
                        public void onError(String message, String errorMsg) {
                            // The no-network toast is shown on every error, including errors that
                            // are then retried.
                            Toast.makeText(mContext,
                                    mContext.getString(R.string.no_network),
                                    Toast.LENGTH_SHORT).show();
                            // message is the detailed error text from DownBookAsync, which embeds
                            // the exception text, so a failed connect to a media2 host matches
                            // here. Because count starts at 3 and is reset on a non-matching
                            // error, at most three consecutive retries happen.
                            if (message.toString().contains("failed to connect to media2") && count > 0){
                                // replace swaps every occurrence of media2 in the URL and the new
                                // URL stays on the bean, so the retry and any later open use it.
                                bookBean.setUrl(bookBean.getUrl().replace("media2","media"));
                                openBook(bookBean,bookSheetId);
                                // Decremented after openBook returns; because the download runs
                                // asynchronously, this happens before the retry's callback can
                                // fire.
                                count--;
                            }else {
                                count = 3;
                            }
                        }
                        @Override
                        public void onResponse() {
                            // In the package PackageJudgeUtil accepts, reading waits until the
                            // server accepts the download report; in other packages the reader
                            // opens immediately.
                            if(PackageJudgeUtil.isFjyyPackage(mContext)){
                                mPostForDownV2Post= new PostForDownV2Post().executeOnExecutor(
                                        Executors.newCachedThreadPool(),bookBean);
                            }else {
                                readBook(bookBean,bookSheetId);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Reports a completed download to the server and opens the book on success. doInBackground
     * returns null after an exception, and the server's error text is kept in mErrorToast for the
     * toast.
     */
    private class PostForDownV2Post extends AsyncTask<BookBean, Void, Integer> {
          private BookBean mBookBean;
        private int mScriptureBookId;
        private String mErrorToast = "";
        @Override
        protected Integer doInBackground(BookBean... infos) {
            try {
                this.mBookBean=infos[0];
                this.mScriptureBookId = Integer.parseInt(
                        Integer.toString(mBookBean.getScriptureBookId()));
                // fy100000 is passed as the default channel.
                String downChannel =  ChannelUtil.getChannelOrDefault(mContext,"fy100000");
                Object[] post = AppCallPost.PostForDownV2(
                        mScriptureBookId , Utils.getDeviceId2(),downChannel);
                // Integer.MIN_VALUE is handed to DataHandle as its default value; the result and
                // the error toast are both read from this same handle.
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(
                        Integer.MIN_VALUE).appCallPost(post,
                        new TypeToken<Integer>() {
                        }.getType());
                Integer result = dataHandle.getResult();
                this.mErrorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Success needs a nonzero result and no error text. It posts event 37 and opens
                // the reader with sheet id 0, not the sheet id openBook was given.
                if (result != 0&&TextUtils.isEmpty(mErrorToast)) {
                    EventBus.getDefault().post(new EventBusMessage(37));
                    readBook(mBookBean,0);
                } else {
                    // Any other outcome toasts the server's error text, which is empty when the
                    // result was 0 and no error text came back.
                    Toast.makeText(mContext,
                            mErrorToast,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Main constructor: stores the context and creates the BookDao used by readBook.
     */
    public BookManage(Context context) {
        this.mContext = context;
        this.mBookDao=new BookDao(mContext);
    }
    /**
     * Reports to the server that a book was opened, along with its sheet id. Failures are silent
     * and nothing is shown to the user.
     */
    private class PostForRead extends AsyncTask<Integer, Void, Integer> {
        private int mScriptureBookId;
        private int mBookSheetId;
        private String mErrorToast = "";
        @Override
        protected Integer doInBackground(Integer... infos) {
            try {
                // The argument order matches readBook's call: book id first, then sheet id.
                this.mScriptureBookId = infos[0];
                this.mBookSheetId=infos[1];
                String downChannel =  ChannelUtil.getChannelOrDefault(mContext,"fy100000");
                Object[] post = AppCallPost.PostForReadV2(
                        mScriptureBookId , Utils.getDeviceId2(),downChannel,mBookSheetId);
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(
                        Integer.MIN_VALUE).appCallPost(post,
                        new TypeToken<Integer>() {
                        }.getType());
                Integer result = dataHandle.getResult();
                this.mErrorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // On success it posts event 262 with the book id and event 267 with the sheet id.
                if (result != 0&&TextUtils.isEmpty(mErrorToast)) {
                    EventBus.getDefault().post(new EventBusMessage(262, mScriptureBookId));
                    EventBus.getDefault().post(new EventBusMessage(267,mBookSheetId));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
    /**
     * Downloads a URL to a local file behind a loading dialog, then calls mBookManageInterf. It
     * calls onResponse when the file exists afterwards and onError otherwise. error holds the
     * detailed text and showError holds the shorter text for the user.
     */
    private class DownBookAsync extends AsyncTask<String , Void, Void> {
        private String error = "";
        private String bookFile = "";
        private String showError="";
        private boolean fileOpened = false;
        private GCDialogNew mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogManage mDialogManage = new DialogManage();
            mLoadingDialog = mDialogManage.showLoadingDialogNew(mContext);
            mLoadingDialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {
                bookFile = urls[1];
                URL url = new URL(urls[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Only the connect timeout is set, at 5 seconds.
                conn.setConnectTimeout(5 * 1000);
                // Only HTTP 200 writes a file; any other response code leaves no file and puts the
                // code into error.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    // Copies in 4 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024*4];
                    FileOutputStream fos = new FileOutputStream(urls[1]);
                    // Set once the output file has been created, so the catch deletes a partial
                    // file only when one may exist.
                    fileOpened = true;
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                } else {
                    error =mContext.getString(R.string.book_get_error)+ "：[ (DownBookAsync.doInBackground) "
                            + "ResponseCode:" + conn.getResponseCode() + "]";
                    showError =mContext.getString(R.string.book_get_error);
                }

            } catch (Exception e) {
                // The exception's text is embedded in error, and openBook matches on that text to
                // decide whether to retry with the media host.
                error = mContext.getString(R.string.book_get_fail) + "：[ (DownBookAsync.doInBackground) Exception:" + e
                        + "]";
                showError =mContext.getString(R.string.book_get_fail) + ":" + e;
                if (fileOpened) {
                    new File(bookFile).delete();
                }
                ExCatch.catchUpLoad(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Even when there is no error, the file's existence is checked again before
                // reporting success.
                if (TextUtils.isEmpty(error)) {
                    File file = new File(bookFile);
                    if(file.exists()){
                        mBookManageInterf.onResponse();
                    }else {
                        error = mContext.getString(R.string.book_local_not_exit)+": (DownBookAsync.onPostExecute) ";
                        showError = mContext.getString(R.string.book_local_not_exit);
                        mBookManageInterf.onError(error,showError);
                    }
                } else {
                    mBookManageInterf.onError(error,showError);
                }
                // The dialog is dismissed after the callback, so a retry started from onError
                // shows its own dialog before this one closes.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissDialog();
                    mLoadingDialog = null;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
