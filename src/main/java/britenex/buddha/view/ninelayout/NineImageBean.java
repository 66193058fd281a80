/*
 * Holds the data for one cell: a resource id, a thumbnail path and a size, all fixed at
 * construction, plus a photo flag and a media item that can be set later.
 */
package britenex.buddha.view.ninelayout;

import britenex.buddha.dynamics.media.model.MediasItem;

/**
 * 发布页九宫格的一格：本地图片资源或缩略图路径，以及它对应的媒体
 */
public class NineImageBean {

    private final int resId;
    private final String url;
    private final int width;
    private final int height;
    /**
     * False until setPhoto is called.
     */
    private boolean photo;
    /**
     * Null until setMediasItem is called.
     */
    private MediasItem mediasItem;

    /**
     * @param resId 本地图片资源，没有为 -1
     */
    public NineImageBean(int resId, String url, int width, int height) {
        this.resId = resId;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPhoto() {
        return photo;
    }

    public void setPhoto(boolean photo) {
        this.photo = photo;
    }

    public MediasItem getMediasItem() {
        return mediasItem;
    }

    public void setMediasItem(MediasItem mediasItem) {
        this.mediasItem = mediasItem;
    }
}
