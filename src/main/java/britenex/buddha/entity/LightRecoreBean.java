/*
 * Holds seven fields of a lighting record with getters and setters that store values unchanged.
 * Five setters return the bean so they can be chained, for example new
 * LightRecoreBean().setToUserName(n).setStartTime(t); setFromTypeId and setName return void, so
 * they must come last in a chain or be called on their own.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 点灯记录信息
 */
public class LightRecoreBean implements Serializable {
    //祝福内容
    private String BlessContents;
    //祝福内容 id
    private int BlessTypeId;
    //头像code
    private String FaceImageCode;
    //点灯类型
    private int FromTypeId;
    private String Name;
    //创建时间 点灯时间
    private String StartTime;
    //点灯人姓名
    private String ToUserName;

    public String getBlessContents() {
        return BlessContents;
    }

    public int getBlessTypeId() {
        return BlessTypeId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getFromTypeId() {
        return FromTypeId;
    }

    public String getName() {
        return Name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public LightRecoreBean setBlessContents(String blessContents) {
        BlessContents = blessContents;
        return this;
    }

    public LightRecoreBean setBlessTypeId(int blessTypeId) {
        BlessTypeId = blessTypeId;
        return this;
    }

    public LightRecoreBean setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
        return this;
    }

    /**
     * Returns void, unlike the neighbouring setters, so no further call can be chained after it.
     */
    public void setFromTypeId(int fromTypeId) {
        FromTypeId = fromTypeId;
    }

    public void setName(String name) {
        Name = name;
    }

    public LightRecoreBean setStartTime(String startTime) {
        StartTime = startTime;
        return this;
    }

    public LightRecoreBean setToUserName(String toUserName) {
        ToUserName = toUserName;
        return this;
    }

    @Override
    public String toString() {
        // Lists five fields in its own order and leaves out FromTypeId and Name, so two beans that
        // differ only in those two print identically.
        return "LightRecoreBean{" +
                "ToUserName='" + ToUserName + '\'' +
                ", BlessTypeId=" + BlessTypeId +
                ", StartTime='" + StartTime + '\'' +
                ", BlessContents='" + BlessContents + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                '}';
    }
}
