/*
 * Adds a book to the user's store or removes it through background server calls, then reports the
 * outcome to a view and broadcasts it on EventBus. After an add, a third background task downloads
 * the book's file into the book directory when it is not already there. A successful add or
 * removal also updates the local recent-read record through BookDao, and deleteBookDB removes a
 * local row directly. cancel detaches the view and context and cancels the add and delete tasks it
 * holds; completions that arrive afterward return early.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookStoreListP;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class BookStorePresenter extends BasePresenter implements IBookStoreListP{

    /**
     * Nulled by cancel(); each onPostExecute checks it first and drops the result when it is null.
     */
    private IBookStoreListV mIBookStoreListV;

    /**
     * Each field keeps only the latest task of its kind, so cancel() stops the last add and the
     * last delete, not earlier ones still running.
     */
    private AsyncTask<BookBean, Void, Integer> mJoinStoreTask;
    private AsyncTask<BookBean, Void, Boolean> mDeleteBookTask;

    private BookDao mBookDao;
    public BookStorePresenter(Context context,IBookStoreListV iBookStoreListV) {
        super(context);
        this.mIBookStoreListV = iBookStoreListV;
        // One DAO per presenter, used from the worker threads of both server tasks.
        mBookDao = new BookDao(context);
    }

    @Override
    public void addBookToStore(BookBean bookBean) {

        try {
            // The book is passed as the task's single parameter; this try covers only starting the
            // task, since failures inside it are handled in the task.
            mJoinStoreTask = new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool(),bookBean);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @Override
    public void cancel() {
        try{
            mContext = null;
            mIBookStoreListV = null;

            if (mDeleteBookTask != null) {
                mDeleteBookTask.cancel(true);
                mDeleteBookTask = null;
            }
            if(mJoinStoreTask!=null){
                mJoinStoreTask.cancel(true);
                mJoinStoreTask = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Runs on the caller's thread, unlike the server calls; a database error is reported and
     * swallowed, so the caller gets no signal of failure.
     */
    public void deleteBookDB(BookBean bookBean,int id) {
        try {
            mBookDao.deleteByTypeAndBookId(100, id);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void deleteBookFromStore(BookBean bookBean)
    {
        mDeleteBookTask = new DeleteBookFromStore().executeOnExecutor(Executors.newCachedThreadPool(),bookBean);
    }

    //上书架
    private class BookJoinRequest extends AsyncTask<BookBean, Void, Integer> {
        private BookBean mBookBean;
        private AsyncTask<String, Void, Void> mDownBookAsync;
        /**
         * Holds the server's error text for onPostExecute; it stays empty if the call threw before
         * the text was read.
         */
        private String mError = "";
        @Override
        protected Integer doInBackground(BookBean... params) {
            try {
                mBookBean = params[0];
                DataHandle<Integer> dataHandle = new DataHandle<>(0)
                        .appCallPost(AppCallPost.PostAddStore(mBookBean.getScriptureBookId()), new TypeToken<Integer>() {
                        }.getType());
                int state = dataHandle.getResult();
                // Only a positive state updates the local recent-read record, while onPostExecute
                // treats any non-zero state as a successful add.
                if(state>0){
                    try {
                        mBookDao.updateRecentRead(mBookBean);
                    }catch (Exception e){
                        ExCatch.catchUpLoad(e);
                    }
                }
                // The error text is read whether or not the add succeeded, and on success it is
                // not shown.
                mError = dataHandle.getErrorToast();
                return state;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer i) {
            super.onPostExecute(i);
            try {

                if(mIBookStoreListV == null)
                {
                    return;
                }

                // On success the view is told with an empty message, and event 189 is posted
                // carrying the book.
                if (i!=0) {
                    mIBookStoreListV.addToStoreState(mBookBean,true,"");
                    EventBus.getDefault().post(new EventBusMessage(189,mBookBean));
                } else {
                    // Without a network the view gets the network error string instead of the
                    // server's text. cancel() nulls mContext together with the view, so the check
                    // above also keeps mContext usable here.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        mIBookStoreListV.addToStoreState(mBookBean,false,mContext.getString(R.string.net_work_error));
                    } else {
                        mIBookStoreListV.addToStoreState(mBookBean,false,mError);
                    }
                }
                //下载文件
                String bookfileName = PathUtil.getBookDir() + mBookBean.getUrl().substring(mBookBean.getUrl().lastIndexOf("/")+1, mBookBean.getUrl().length());
                // The local name is the URL's last path segment under the book directory; for a
                // URL ending in /files/abc.txt the path is getBookDir() plus abc.txt. The download
                // starts whether the add succeeded or not, but only while the view is attached and
                // the file is missing.
                File bookFile = new File(bookfileName);
                if (!bookFile.exists()) {
                    // The download task is not stored in a field, so cancel() does not stop it.
                    new DownBookAsync().executeOnExecutor(Executors.newCachedThreadPool(), mBookBean.getUrl(), bookfileName);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    //下架
    private class DeleteBookFromStore extends AsyncTask<BookBean, Void, Boolean> {
        private BookBean mBookBean;
        private String mError = "";
        @Override
        protected Boolean doInBackground(BookBean... params) {
            try {
                mBookBean = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(false)
                        .appCallPost(AppCallPost.RemoveFromDownList(mBookBean.getScriptureBookId()), new TypeToken<Boolean>() {
                        }.getType());
                mError = dataHandle.getErrorToast();
                boolean isSuccess = dataHandle.getResult();
                //更新时间
                if(isSuccess) {
                    // A database failure here lands in the outer catch, so the task returns null
                    // even though the server call reported success.
                    mBookDao.updateRecentRead(mBookBean);
                }
                return isSuccess;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean i) {
            super.onPostExecute(i);
            try {

                if(mIBookStoreListV == null)
                {
                    return;
                }

                // On success the view receives the server's error text as its message, which may
                // be empty, and event 264 is posted with the book.
                if (i) {
                    mIBookStoreListV.deleteState(mBookBean,i,mError);
                    EventBus.getDefault().post(new EventBusMessage(264,mBookBean));
                } else {
                    // As in the add task, a missing network replaces the server's text with the
                    // network error string.
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        mIBookStoreListV.deleteState(mBookBean,false,mContext.getString(R.string.net_work_error));
                    } else {
                        mIBookStoreListV.deleteState(mBookBean,i,mError);
                    }
                }


            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    //下载文件
    private  class DownBookAsync extends AsyncTask<String,Void,Void> {
        private String bookFile = "";
        private String error = "";
        private String showError = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // strings[0] is the URL and strings[1] the target path, in the order
                // BookJoinRequest passes them.
                bookFile = strings[1];
                URL url = new URL(strings[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // 5 * 1000 ms gives a 5-second limit for connecting.
                conn.setConnectTimeout(5 * 1000);
                // Any status other than 200 writes no file and only records error text, so the
                // file is still missing and a later add starts the download again.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    // Copies in 4 KB chunks (1024 * 4 bytes); read returns -1 at the end of the
                    // stream, and only len bytes of each chunk are written.
                    byte[] bt = new byte[1024 * 4];
                    int len;
                    // The file is created before the copy starts. If reading fails partway, the
                    // partial file is deleted in the catch so a later add downloads it again.
                    FileOutputStream fos = new FileOutputStream(strings[1]);
                    while ((len = inputStream.read(bt)) != -1) {
                        fos.write(bt, 0, len);
                    }
                    fos.flush();
                    fos.close();
                } else {
                    error = mContext.getString(R.string.book_get_error) + "："+"[ (DownBookAsync.doInBackground) ResponseCode:"+conn.getResponseCode()+"]";
                    showError = mContext.getString(R.string.book_get_error);
                }
            } catch (Exception e) {
                new File(bookFile).delete();
                // The application context is used here because cancel() may have nulled mContext.
                error = MainApplication.instance.getString(R.string.book_get_fail) + "："+"[ (DownBookAsync.doInBackground) Exception:" + e.toString()+"]";
                showError = MainApplication.instance.getString(R.string.book_get_fail) + ":" + e.toString();
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Only failures produce a log line, since a successful download leaves error
                // empty.
                if (!TextUtils.isEmpty(error)) {
                    LogUtil.getInstance().logDebug(TAG,": "+error);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
