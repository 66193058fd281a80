/*
 * Serializable description of one media entry: id, thumbnail and media paths, size, title, name, a
 * time value and an int type code, alongside the PHOTO, VIDEO and AUDIO constants. The string
 * fields other than itemId start as empty strings instead of null. The static getters just return
 * the constants and serialVersionUID.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

public class MediasItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 2;

    /**
     * Unlike the other string fields, itemId has no initializer and stays null until it is set.
     */
    public String itemId;
    public String thumbnailPath = "";
    public String mediaPath = "";
    /**
     * Size is kept as text, not a number, so any unit or formatting is whatever the setter was
     * given.
     */
    public String size = "";
    public String title = "";
    public String name = "";
    public long time;
    /**
     * Holds whatever int the caller sets; the setter does not check it against the constants
     * above.
     */
    public int mediaType;

    public String getItemId() {
        return itemId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Every string field is wrapped in single quotes, so an empty value shows as '' and an
        // unset itemId shows as 'null'.
        return "MediasItem{" +
                "itemId='" + itemId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                ", size='" + size + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", mediaType=" + mediaType +
                '}';
    }

    public static int getAUDIO() {
        return AUDIO;
    }

    public static int getPHOTO() {
        return PHOTO;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static int getVIDEO() {
        return VIDEO;
    }
}
