/*
 * Loads media buckets off the main thread and hands them to a callback. loadAlbums starts an
 * InitAlbum task. Its doInBackground asks AlbumHelper for buckets with the stored context, and its
 * onPostExecute passes a non-null result to the callback on the UI thread. cancel stops the task
 * and drops the callback and context, so it belongs at teardown. refresh just starts another load.
 */
package britenex.buddha.album.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IAlbumActivityF;
import britenex.buddha.album.interf.IAlbumActivityP;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.exception.ExCatch;

import java.util.List;
import java.util.concurrent.Executors;

public class AlbumActPresenter implements IAlbumActivityP {
    private IAlbumActivityF callback;
    private Context context;
    private AsyncTask task;

    public AlbumActPresenter(Context context, IAlbumActivityF callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void loadAlbums() {
        // Each call builds a new cached thread pool, so loads do not queue behind other AsyncTasks
        // on the default serial executor; the field keeps only the latest task.
        task = new InitAlbum().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            callback = null;
            context = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refresh() {
        loadAlbums();
    }

    private class InitAlbum extends AsyncTask<Void, Void, List<MediaBucketItem>> {

        @Override
        protected List<MediaBucketItem> doInBackground(Void... params) {
            try {
                return AlbumHelper.getInstance().init(context).getImageBuckets();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A null result marks failure, and onPostExecute then skips the callback.
            return null;
        }

        @Override
        protected void onPostExecute(List<MediaBucketItem> mediaBucketItems) {
            super.onPostExecute(mediaBucketItems);
            if (mediaBucketItems != null) {
                try {
                    callback.onBucketsLoaded(mediaBucketItems);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
