/*
 * Holds the values for a new offering session as plain fields with getters, setters and a
 * toString. Unlike GxData, nothing is initialised, so strings start null and numbers start 0 until
 * set. Its fields cover the parameters of GxData's ten-argument constructor except id, with bgurl
 * and userLimitTypeId spelled differently, and add totalTargetNums. It implements Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class GxNewSetData implements Serializable {

    /** 供香类型ID */
    private int typeId;
    /** 供香标题 */
    private String title;
    /** 供香背景图片 */
    private String bgurl;
    /** 开始时间 */
    private String startTime;
    /** 指定人数限制 */
    private int personsLimit;
    /** 目标念诵数 */
    private int targetNums;
    /** 用户限制类型 */
    private int userLimitTypeId;
    /** 用户限制数量 */
    private int userLimitNums;
    /** 佛祖咒符 */
    private String buddhaMantra;
    /** 累计念诵佛名数 */
    private int totalTargetNums;

    public String getBgurl() {
        return bgurl;
    }

    public String getBuddhaMantra() {
        return buddhaMantra;
    }

    public int getPersonsLimit() {
        return personsLimit;
    }

    /**
     * Returns the start time as the raw string that was set; no format is checked here, and it is
     * null until set.
     */
    public String getStartTime() {
        return startTime;
    }

    public int getTargetNums() {
        return targetNums;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalTargetNums() {
        return totalTargetNums;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserLimitNums() {
        return userLimitNums;
    }

    /**
     * Named userLimitTypeId here but UserLimitType in GxData, so any copy between the two that
     * pairs fields by name will not match them.
     */
    public int getUserLimitTypeId() {
        return userLimitTypeId;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        this.buddhaMantra = buddhaMantra;
    }

    public void setPersonsLimit(int personsLimit) {
        this.personsLimit = personsLimit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetNums(int targetNums) {
        this.targetNums = targetNums;
    }

    public void setTitle(String title) { this.title = title; }

    public void setTotalTargetNums(int totalTargetNums) {
        this.totalTargetNums = totalTargetNums;
    }

    public void setTypeId(int typeId) { this.typeId = typeId; }

    public void setUserLimitNums(int userLimitNums) {
        this.userLimitNums = userLimitNums;
    }

    public void setUserLimitTypeId(int userLimitTypeId) {
        this.userLimitTypeId = userLimitTypeId;
    }

    @Override
    public String toString() {
        // Prints all ten fields, wrapping the four string fields in single quotes; a null string
        // prints as null inside the quotes.
        return "GxNewSetData{" + "typeId=" + typeId + ", title='" + title +
                '\'' + ", bgurl='" + bgurl + '\'' + ", startTime='" + startTime +
                '\'' + ", personsLimit=" + personsLimit + ", targetNums=" +
                targetNums + ", userLimitTypeId=" + userLimitTypeId +
                ", userLimitNums=" + userLimitNums + ", buddhaMantra='" +
                buddhaMantra + '\'' + ", totalTargetNums=" + totalTargetNums +
                '}';
    }
}
