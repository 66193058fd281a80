/*
 * Describes one share option with a title, an int image id and an int tag, each with a plain
 * getter and setter. It is Serializable, so it can be passed wherever a Serializable is required.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class ShareItem implements Serializable {
    private String title;
    private int imgRes;
    private int shareTag;

    public int getImgRes() {
        return imgRes;
    }

    public int getShareTag() {
        return shareTag;
    }

    public String getTitle() {
        return title;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setShareTag(int shareTag) {
        this.shareTag = shareTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
