/*
 * Presenter contract for the photo grid. It loads all media, reports a picked item, exposes its
 * list, cancels and reloads.
 */
package britenex.buddha.album.interf;

import android.app.Activity;

import britenex.buddha.dynamics.media.model.MediasItem;

import java.util.List;

public interface IPhotoP {
    void loadPhotos();

    void selectMedia(Activity activity, MediasItem mediasItem);

    void cancel();

    List<MediasItem> getList();

    void refresh();
}
