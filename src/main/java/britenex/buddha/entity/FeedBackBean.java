/*
 * Carries feedback text, an info type id and a picture URL, each with a plain getter and setter.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class FeedBackBean implements Serializable{
    private String Contents;
    private int InfoTypeId;
    private String PicUrl;

    public String getContents() {
        return Contents;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    /**
     * Returns this, so setContents and setPicUrl can be chained, while setInfoTypeId returns void
     * and has to be a separate statement.
     */
    public FeedBackBean setContents(String contents) {
        Contents = contents;
        return this;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }

    public FeedBackBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    @Override
    public String toString() {
        // InfoTypeId is not printed.
        return "FeedBackBean{" +
           "Contents='" + Contents + '\'' +
           ", PicUrl='" + PicUrl + '\'' +
           '}';
    }
}
