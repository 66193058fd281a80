/*
 * Holds one live message as plain mutable state: sender code, avatar code and name, message text,
 * message type id, attached file URL and size, meditation id, send time and a user class id. Each
 * value is stored and returned by a matching getter and setter, with no checks or conversion, and
 * toString renders the values for logs.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Java serialization writes all ten fields, since none is transient, and every field is a String
 * or an int, so nothing extra is needed for it to succeed.
 */
public class DtoGetLiveMsg implements Serializable {
    private String SendCode;/*发送人Code*/
    private String SendFaceImageCode;/*发送人头像*/
    private String Msg;/*消息*/
    private int MsgTypeId;/*云通信消息类型Id*/
    private String FileUrl;/*图片\语音\视频文件Url*/
    private int FileSize;/*语音文件的大小*/
    private int MeditationId;/*禅坐Id*/
    private String SendTime;/*发送时间*/
    private String SendName;/*发送人姓名*/
    /**
     * Int fields such as this one read 0 until a setter runs, and the String fields read null, so
     * a stored 0 cannot be told apart from a value that was never set.
     */
    private int UserClassId;





    public int getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getMeditationId() {
        return MeditationId;
    }

    public String getMsg() {
        return Msg;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public String getSendCode() {
        return SendCode;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public String getSendName() {
        return SendName;
    }

    public String getSendTime() {
        return SendTime;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setMeditationId(int meditationId) {
        MeditationId = meditationId;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public void setSendCode(String sendCode) {
        SendCode = sendCode;
    }

    public void setSendFaceImageCode(String sendFaceImageCode) {
        SendFaceImageCode = sendFaceImageCode;
    }

    public void setSendName(String sendName) {
        SendName = sendName;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }

    /**
     * Prints nine of the ten fields and leaves out UserClassId; a null String appears as the text
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "DtoGetLiveMsg{" +
                "SendCode='" + SendCode + '\'' +
                ", SendFaceImageCode='" + SendFaceImageCode + '\'' +
                ", Msg='" + Msg + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", FileUrl='" + FileUrl + '\'' +
                ", FileSize=" + FileSize +
                ", MeditationId=" + MeditationId +
                ", SendTime='" + SendTime + '\'' +
                ", SendName='" + SendName + '\'' +
                '}';
    }
}
