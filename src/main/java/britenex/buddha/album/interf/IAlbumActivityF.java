/*
 * Callback a screen implements to receive loaded media buckets.
 */
package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediaBucketItem;

import java.util.List;

public interface IAlbumActivityF {

    void onBucketsLoaded(List<MediaBucketItem> bucketsItem);

}
