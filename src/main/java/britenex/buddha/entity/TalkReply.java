/*
 * Carries one reply entry as a serializable set of fields with getters, setters and a readable
 * toString. Its fields match TalkMessage's, with an added Sex flag and SubReplys typed as Object.
 * The getters and setters only copy values in and out.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 *评论列表
 */
public class TalkReply implements Serializable {
    private int Id;
    private String Code;
    private String Name;
    private String FaceImageCode;
    private int TalkId;
    private int TargetMsgId;
    private String Content;
    private String DateTime;
    /**
     * Declared as Object, so it can hold any value. For serialization to succeed, whatever it
     * holds must itself be serializable, or writing the reply throws NotSerializableException.
     */
    private Object SubReplys;
    private int SubReplyCount;
    /**
     * A primitive boolean that reads false until set.
     */
    private boolean Sex;
    /**
     * These three flags are public, so they can be assigned directly as well as through their
     * setters. Both paths touch the same field.
     */
    public int IsMaster;
    public int IsMasterAuth;
    public int IsTempleAuth;

    public String getCode() {
        return Code;
    }

    public String getContent() {
        return Content;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public String getName() {
        return Name;
    }

    public int getSubReplyCount() {
        return SubReplyCount;
    }

    /**
     * Returns the stored Object unchanged. Callers must cast it to whatever type it actually
     * holds.
     */
    public Object getSubReplys() {
        return SubReplys;
    }

    public int getTalkId() {
        return TalkId;
    }

    public int getTargetMsgId() {
        return TargetMsgId;
    }

    public boolean isSex() {
        return Sex;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(boolean sex) {
        Sex = sex;
    }

    public void setSubReplyCount(int subReplyCount) {
        SubReplyCount = subReplyCount;
    }

    public void setSubReplys(Object subReplys) {
        SubReplys = subReplys;
    }

    public void setTalkId(int talkId) {
        TalkId = talkId;
    }

    public void setTargetMsgId(int targetMsgId) {
        TargetMsgId = targetMsgId;
    }

    /**
     * SubReplys prints through its own toString without quotes, while the string fields are
     * quoted. Null values print as null.
     */
    @Override
    public String toString() {
        return "TalkReply{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", TalkId=" + TalkId +
                ", TargetMsgId=" + TargetMsgId +
                ", Content='" + Content + '\'' +
                ", DateTime='" + DateTime + '\'' +
                ", SubReplys=" + SubReplys +
                ", SubReplyCount=" + SubReplyCount +
                ", Sex=" + Sex +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                '}';
    }
}
