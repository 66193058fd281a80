/*
 * Works like the album presenter but for single items. loadPhotos and refresh start InitPhoto,
 * which fetches every image through AlbumHelper.getAllImages and passes a non-null list to
 * IPhotoF.onPhotosLoaded on the UI thread. selectMedia stores the chosen path as the activity's OK
 * result under "NORMAL_DATA". cancel nulls the context and callback that the task reads, so it
 * belongs at teardown; afterwards getList returns null.
 */
package britenex.buddha.album.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.album.interf.IPhotoF;
import britenex.buddha.album.interf.IPhotoP;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all media items in the background for the photo grid and returns a picked path to the
 * caller.
 */
public class PhotoPresenter implements IPhotoP {
    private IPhotoF callback;
    private Context context;
    private List<MediasItem> photos;
    private AsyncTask task;

    public PhotoPresenter(Context context, IPhotoF callback) {
        this.context = context;
        this.callback = callback;
        // Nothing in this class fills the list, so getList returns it empty until cancel.
        photos = new ArrayList<>();
    }

    @Override
    public void loadPhotos() {
        try {
            // Runs in the background; the result goes straight to the callback and is not kept
            // in photos.
            task = new InitPhoto().execute();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void selectMedia(Activity activity, MediasItem mediasItem) {
        if (mediasItem != null) {
            // The activity is not finished here; the result is delivered only once the caller
            // finishes it.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("NORMAL_DATA", mediasItem.getMediaPath()));
        }
    }

    @Override
    public void cancel() {
        try {
            if (task != null) {
                // Cancelling with interruption means onPostExecute will not run for this task.
                task.cancel(true);
            }
            callback = null;
            context = null;
            photos = null;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public List<MediasItem> getList() {
        return photos;
    }

    @Override
    public void refresh() {
        loadPhotos();
    }

    /**
     * Background loader started by loadPhotos.
     */
    private class InitPhoto extends AsyncTask<Void, Void, List<MediasItem>> {

        @Override
        protected List<MediasItem> doInBackground(Void... params) {
            try {
                // Any exception is reported and turns into null, which onPostExecute treats as
                // failure and ignores.
                return AlbumHelper.getInstance().init(context).getAllImages();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MediasItem> mediasItemList) {
            super.onPostExecute(mediasItemList);
            if (mediasItemList != null) {
                try {
                    callback.onPhotosLoaded(mediasItemList);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }
}
