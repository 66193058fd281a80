/*
 * Serializable record of one image's id, thumbnail path, full path and a selection flag that
 * starts false.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
