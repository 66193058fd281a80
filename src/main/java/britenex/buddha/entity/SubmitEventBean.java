/*
 * Collects the values of one submission in nine fields, named like the keys of the sample in the
 * class comment. No method validates the values or relates them to each other. toString prints all
 * nine in declaration order.
 */
package britenex.buddha.entity;

/**
 * 描述:提交功课的bean类
 */
public class SubmitEventBean {

    /**
     * typeId : 1
     * title : string
     * bgurl : string
     * startTime : 2017-07-20T00:45:11.8673058+08:00
     * personsLimit : 0
     * targetNums : 0
     * userLimitTypeId : 0
     * userLimitNums : 0
     * buddhaMantra : string
     */

    private int typeId;
    private String title;
    private String bgurl;
    /**
     * Kept as text, like the timestamp with offset in the sample. Nothing here parses it, so a
     * badly formatted value is only caught by the code that later reads it.
     */
    private String startTime;
    /**
     * personsLimit and targetNums accept any int, zero or negative, and both read 0 when never
     * set.
     */
    private int personsLimit;
    private int targetNums;
    /**
     * userLimitTypeId and userLimitNums are set independently; nothing in this class ties the
     * count to the type.
     */
    private int userLimitTypeId;
    private int userLimitNums;
    private String buddhaMantra;

    public String getBgurl() {
        return bgurl;
    }

    public String getBuddhaMantra() {
        return buddhaMantra;
    }

    public int getPersonsLimit() {
        return personsLimit;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTargetNums() {
        return targetNums;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserLimitNums() {
        return userLimitNums;
    }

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserLimitNums(int userLimitNums) {
        this.userLimitNums = userLimitNums;
    }

    public void setUserLimitTypeId(int userLimitTypeId) {
        this.userLimitTypeId = userLimitTypeId;
    }

    @Override
    public String toString() {
        return "SubmitEventBean{" +
                "typeId=" + typeId +
                ", title='" + title + '\'' +
                ", bgurl='" + bgurl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", personsLimit=" + personsLimit +
                ", targetNums=" + targetNums +
                ", userLimitTypeId=" + userLimitTypeId +
                ", userLimitNums=" + userLimitNums +
                ", buddhaMantra='" + buddhaMantra + '\'' +
                '}';
    }
}
