/*
 * Holds one chanting record to post: a BuddhaId, a begin time, an end time and a count, plus a
 * second set of z-prefixed begin, end and count fields. Every field starts as an empty string or
 * 0, so a fresh object yields no null unless a setter is given null.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PostChantBuddha implements Serializable {

    /**
     * BuddhaId : 1
     * BeginTime : ""
     * EndTime : ""
     * Times : 1
     */

    private int buddhaId = 0;
    /**
     * Times are plain strings. The empty-string default lets an unset time go out as "" rather
     * than null, matching the sample above.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * The z fields have no link in code to the unprefixed ones; each set is written and read
     * separately.
     */
    private String zbeginTime = "";
    private String zendTime = "";
    private int times = 0;
    private int ztimes = 0;

    public String getBeginTime() {
        return beginTime;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTimes() {
        return times;
    }

    public String getZbeginTime() {
        return zbeginTime;
    }

    public String getZendTime() {
        return zendTime;
    }

    public int getZtimes() {
        return ztimes;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBuddhaId(int buddhaId) {
        this.buddhaId = buddhaId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setZbeginTime(String zbeginTime) {
        this.zbeginTime = zbeginTime;
    }

    public void setZendTime(String zendTime) {
        this.zendTime = zendTime;
    }

    public void setZtimes(int ztimes) {
        this.ztimes = ztimes;
    }


    @Override
    public String toString() {
        return "PostChantBuddha{" +
                "buddhaId=" + buddhaId +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", zbeginTime='" + zbeginTime + '\'' +
                ", zendTime='" + zendTime + '\'' +
                ", times=" + times +
                ", ztimes=" + ztimes +
                '}';
    }
}
