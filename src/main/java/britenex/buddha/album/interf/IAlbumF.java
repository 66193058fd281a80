/*
 * Receives the bucket list once a background album load finishes.
 */
package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediaBucketItem;

import java.util.List;

public interface IAlbumF {

    void onBucketsLoaded(List<MediaBucketItem> bucketsItem);

}
