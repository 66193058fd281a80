/*
 * Shared album constants: type codes 0 and 1, and one string key.
 */
package britenex.buddha.album.constant;

public interface AlbumConstant {
    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_PHOTO = 1;
    public static final String ALBUM_CHILD = "album_child";
}
