/*
 * Serializable record of one video's id, name, title, size, file and thumbnail paths, with a
 * selection flag that starts false.
 */
package britenex.buddha.dynamics.media.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String videoId;
    public String size;
    public String title;
    public String videoPath;
    public String thumbnailPath;
    public boolean isSelected = false;

}
