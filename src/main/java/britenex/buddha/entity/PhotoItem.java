/*
 * Tracks one photo for choosing and uploading: its path, a save path, an int tag, the URL after
 * upload, and flags for uploading and chosen. Both flags start false and change only through their
 * setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PhotoItem implements Serializable {
    private String path;
    private String savePath;
    /**
     * mTag is read and written through getTag and setTag, which drop the m prefix.
     */
    private int mTag;
    private String upLoadUrl;
    private boolean isUpLoading=false;
    private boolean hasChoose=false;

    public String getPath() {
        return path;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getTag() {
        return mTag;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public boolean isUpLoading() {
        return isUpLoading;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setTag(int mTag) {
        this.mTag = mTag;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public void setUpLoading(boolean upLoading) {
        isUpLoading = upLoading;
    }
}
