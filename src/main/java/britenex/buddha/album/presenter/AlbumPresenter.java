/*
 * loadAlbums and refresh start InitAlbum, whose result reaches IAlbumF.onBucketsLoaded on the UI
 * thread. openBucket puts a non-empty bucket into a Bundle under "album_child" and launches
 * AlbumChildActivity. selectMedia sets the calling activity's OK result to the item's path under
 * "NORMAL_DATA". The inner task reads context and callback, and cancel nulls both along with
 * buckets, so cancel must come last; after it getList returns null.
 */
package britenex.buddha.album.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import britenex.buddha.album.activity.AlbumChildActivity;
import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IAlbumF;
import britenex.buddha.album.interf.IAlbumP;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads album buckets in the background and opens a bucket's child screen.
 */
public class AlbumPresenter implements IAlbumP {
    private IAlbumF callback;
    private Context context;
    private List<MediaBucketItem> buckets;
    private AsyncTask task;

    public AlbumPresenter(Context context, IAlbumF callback) {
        this.context = context;
        this.callback = callback;
        // No method in this class adds to this list, so getList returns it empty until cancel
        // replaces it with null.
        buckets = new ArrayList<>();
    }

    @Override
    public void loadAlbums() {
        try {
            // Runs the bucket scan in the background; the result is not stored in buckets.
            task = new InitAlbum().execute();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void selectMedia(Activity activity, MediasItem mediasItem) {
        if (mediasItem != null) {
            // Only the result is set; the activity is not finished here, so the caller decides
            // when to close it and deliver the path.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("NORMAL_DATA", mediasItem.getMediaPath()));
        }
    }

    @Override
    public void openBucket(MediaBucketItem bucketsItem) {
        if (bucketsItem != null) {
            List<MediasItem> mediasItemList = bucketsItem.getMediasItemsList();
            // Null or empty buckets are ignored, so the child screen never opens with nothing to
            // show.
            if (mediasItemList != null && mediasItemList.size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("album_child", bucketsItem);
                ActivityUtil.startActivityWithBundle(context, AlbumChildActivity.class, bundle);
            }
        }
    }

    @Override
    public void cancel() {
        try {
            if (task != null) {
                // With cancel(true) AsyncTask calls onCancelled instead of onPostExecute, so the
                // callback nulled below is not used by this task afterwards.
                task.cancel(true);
            }
            callback = null;
            context = null;
            buckets = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<MediaBucketItem> getList() {
        return buckets;
    }

    @Override
    public void refresh() {
        loadAlbums();
    }

    /**
     * Same background loader as in AlbumActPresenter; started by loadAlbums().
     */
    private class InitAlbum extends AsyncTask<Void, Void, List<MediaBucketItem>> {

        @Override
        protected List<MediaBucketItem> doInBackground(Void... params) {
            try {
                return AlbumHelper.getInstance().init(context).getImageBuckets();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception from AlbumHelper is reported through ExCatch and becomes this null
            // result.
            return null;
        }

        @Override
        protected void onPostExecute(List<MediaBucketItem> mediaBucketItems) {
            super.onPostExecute(mediaBucketItems);
            // Null means the load failed, so the callback is skipped and the screen keeps what it
            // already shows.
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
