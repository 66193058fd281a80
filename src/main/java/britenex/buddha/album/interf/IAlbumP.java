/*
 * Presenter contract for the album screen. It loads buckets, opens one bucket, returns a picked
 * media path to an activity, exposes its list, reloads, and releases state on cancel.
 */
package britenex.buddha.album.interf;

import android.app.Activity;

import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.List;

public interface IAlbumP {
    void loadAlbums();

    void selectMedia(Activity activity, MediasItem mediasItem);

    void openBucket(MediaBucketItem bucketsItem);

    void cancel();

    List<MediaBucketItem> getList();

    void refresh();
}
