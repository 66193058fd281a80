/*
 * Serializable group of media items under one bucket name, with a count and a default resource id.
 * Its public fields can be set directly or through the setters, and toString prints every field,
 * including the nested list.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;
import java.util.List;

public class MediaBucketItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Set separately from mediasItemsList; nothing here keeps it equal to the list's size.
     */
    public int count = 0;
    /*
     *default bucket res
     */
    public int defaultBucketRes;
    public String bucketName;
    public List<MediasItem> mediasItemsList;

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public int getDefaultBucketRes() {
        return defaultBucketRes;
    }

    public List<MediasItem> getMediasItemsList() {
        return mediasItemsList;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDefaultBucketRes(int defaultBucketRes) {
        this.defaultBucketRes = defaultBucketRes;
    }

    public void setMediasItemsList(List<MediasItem> mediasItemsList) {
        this.mediasItemsList = mediasItemsList;
    }



    @Override
    public String toString() {
        // The list is printed through each MediasItem's own toString, so a large bucket gives a
        // long string; a null list prints as null.
        return "MediaBucketItem{" +
                "count=" + count +
                ", bucketName='" + bucketName + '\'' +
                ", mediasItemsList=" + mediasItemsList +
                ", defaultBucketRes=" + defaultBucketRes +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
