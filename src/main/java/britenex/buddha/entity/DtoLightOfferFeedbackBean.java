/*
 * Serializable bean holding Contents, PicUrl and CreateTime as strings plus two int ids, Id and
 * LightOfferId, each passed straight through its accessor. No serialVersionUID is declared, so
 * Java derives one from the class shape, and changing the fields changes it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoLightOfferFeedbackBean implements Serializable {
    private String Contents;
    private String CreateTime;
    private int Id;
    private int LightOfferId;
    private String PicUrl;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getLightOfferId() {
        return LightOfferId;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLightOfferId(int lightOfferId) {
        LightOfferId = lightOfferId;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
