/*
 * Receives the full media list once the background photo load completes.
 */
package britenex.buddha.album.interf;

import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.List;

public interface IPhotoF {

    void onPhotosLoaded(List<MediasItem> mediasItem);

}
