/*
 * Presenter contract to start, cancel or repeat the album bucket load.
 */
package britenex.buddha.album.interf;

public interface IAlbumActivityP {
    void loadAlbums();

    void cancel();

    void refresh();
}
