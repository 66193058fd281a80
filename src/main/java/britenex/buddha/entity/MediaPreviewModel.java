/*
 * Carries a resource path, a thumbnail path and a photo flag for previewing one media item; it is
 * Serializable and uses private fields with accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MediaPreviewModel implements Serializable {

    private String resourcePath;
    private String thumbPath;
    /**
     * Starts true, so a new instance counts as a photo until setPhoto(false) is called.
     */
    private boolean isPhoto = true;

    public String getResourcePath() {
        return resourcePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
