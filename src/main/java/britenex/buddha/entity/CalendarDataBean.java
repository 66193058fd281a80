/*
 * Carries one day's calendar text as four strings: current time, day data, jiData and yiData, each
 * stored exactly as set. It is Serializable and does no parsing, so any format inside those
 * strings is left to the code that builds and reads them.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 日历数据实体
 */

public class CalendarDataBean implements Serializable {
    private String currentTime;
    private String dayData;
    private String jiData;
    private String yiData;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDayData() {
        return dayData;
    }

    public String getJiData() {
        return jiData;
    }

    public String getYiData() {
        return yiData;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDayData(String dayData) {
        this.dayData = dayData;
    }

    public void setJiData(String jiData) {
        this.jiData = jiData;
    }

    public void setYiData(String yiData) {
        this.yiData = yiData;
    }
}
