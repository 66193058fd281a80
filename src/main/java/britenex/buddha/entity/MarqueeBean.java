/*
 * Holds one marquee message: title, contents, a type id, an int display duration, and begin and
 * end times as Strings. Values are stored exactly as set; nothing here parses the times or checks
 * that BeginTime comes before EndTime.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 跑马灯
 */
public class MarqueeBean implements Serializable {
    private String BeginTime;
    private String Contents;
    /**
     * An int with no unit fixed in this class; 0 is both the default and a storable value.
     */
    private int DisplayDuration;
    private String EndTime;
    private int MsgTypeId;
    private String Title;

    public String getBeginTime() {
        return BeginTime;
    }

    public String getContents() {
        return Contents;
    }

    public int getDisplayDuration() {
        return DisplayDuration;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDisplayDuration(int displayDuration) {
        DisplayDuration = displayDuration;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
