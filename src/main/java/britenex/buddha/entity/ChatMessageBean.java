/*
 * ORMLite entity for one chat message stored in tab_chat_message_bean. It holds sender, group,
 * content, file and read-state fields, most of them public. Fields marked @DatabaseField are read
 * and written as columns. The rest live only on the Java object, and several accessor pairs share
 * one underlying field. Callers may set values either through the setters or by writing the public
 * fields directly.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * ORMLite builds loaded rows through the implicit no-arg constructor and fills id itself because
 * it is generatedId. A new message therefore has id 0 until it is inserted.
 */
@DatabaseTable(tableName = "tab_chat_message_bean")
public class ChatMessageBean implements Serializable {

    //主键
    @DatabaseField(generatedId = true)
    public int id;

    //主人编码
    @DatabaseField
    public String myUserCode;

    //发送人编码
    @DatabaseField
    public String SendCode;

    //消息唯一标识
    @DatabaseField
    public int MsgId = -1;

    //发送时间
    @DatabaseField
    public String SendTime;

    //内容
    @DatabaseField
    public String Content;

    //组编码
    @DatabaseField
    public int GroupId;

    //发送头像编码
    @DatabaseField
    public String SendFaceImageCode;

    //编码
    @DatabaseField
    private String Code;

    //组名
    @DatabaseField
    public String GroupName;

    //消息类型标识
    @DatabaseField
    public int MsgTypeId;

    //远程地址
    @DatabaseField
    public String FileUrl;

    //发送的文字内容
    public  byte[] fileContent;

    //音频是否阅读
    @DatabaseField
    public  boolean isAmrRead;

    //音频时长
    @DatabaseField
    public  int FileSize;

    //本地地址
    @DatabaseField
    public String LocalPath;

    //发送时间的时间戳
    @DatabaseField
    public long sendTimeLong;

    //0：发送中，1：发送成功，2发送失败
    @DatabaseField
    public int state;

    //未读消息数
    public long unReadNums;

    //头像
    @DatabaseField
    public String FaceImageCode;

    //性别：true:男,false:女
    @DatabaseField
    public boolean isSex;

    //是否是我发送的：true：我发送的，false:对方发送给我
    @DatabaseField
    public boolean IsMy;

    //发送人名字
    @DatabaseField
    public String   Name;

    //收信人名字
    @DatabaseField
    public String   SendName;

    //是否已经阅读
    @DatabaseField
    public boolean isRead;

    //群成员级别
    @DatabaseField
    public int GroupClassId;

    /**
     * Starts false, so a message built in code without a call to setShowSafety writes false into
     * this column on insert.
     */
    @DatabaseField
    public  boolean showSafety =false;

    //群消息编号
    @DatabaseField
    public String MsgNo;
    @DatabaseField
    public  int  GroupTypeId;  //  群组类型 0系统群 1工作室群

    public long getUnReadNums() {
        return unReadNums;
    }

    public void setUnReadNums(long unReadNums) {
        this.unReadNums = unReadNums;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSendTimeLong() {
        return sendTimeLong;
    }

    public void setSendTimeLong(long sendTimeLong) {
        this.sendTimeLong = sendTimeLong;
    }

    /**
     * MsgId starts at -1. setMsgId leaves it as it is, so only a direct write to the public field
     * or ORMLite loading the column changes what this returns.
     */
    public int getMsgId() {
        return MsgId;
    }

    // Intentionally leaves MsgId unchanged
    public void setMsgId(int msgId) {
    }

    public String getSendName() {
        return SendName;
    }

    public void setSendName(String sendName) {
        SendName = sendName;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * isFromMe and isMy read the same IsMy flag, and setIsFromMe and setMy below both write it, so
     * either naming gives the same result.
     */
    public boolean isFromMe() {
        return IsMy;
    }

    public void setIsFromMe(boolean isFromMe) {
        IsMy = isFromMe;
    }

    public boolean isMy() {
        return IsMy;
    }

    public void setMy(boolean my) {
        IsMy = my;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Same effect as setRead above: both write isRead.
     */
    public void setIsRead(boolean read) {
        isRead = read;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMyUserCode() {
        return myUserCode;
    }

    public void setMyUserCode(String myUserCode) {
        this.myUserCode = myUserCode;
    }

    public String getSendCode() {
        return SendCode;
    }

    public void setSendCode(String sendCode) {
        SendCode = sendCode;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public void setSendFaceImageCode(String sendFaceImageCode) {
        SendFaceImageCode = sendFaceImageCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    /**
     * fileContent is not a column, so these bytes never reach the table and are null on every
     * message read back from it.
     */
    public byte[] getFileContent() {
        return fileContent;
    }

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public boolean isAmrRead() {
        return isAmrRead;
    }

    public void setAmrRead(boolean amrRead) {
        isAmrRead = amrRead;
    }

    /**
     * getAmrSecond and setAmrSecond are other names for FileSize. Writing a duration here replaces
     * what getFileSize returns, and the reverse is also true.
     */
    public int getAmrSecond() {
        return FileSize;
    }

    public void setAmrSecond(int amrSecond) {
        FileSize = amrSecond;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public boolean isSex() {
        return isSex;
    }

    /**
     * setIsSex and setSex both write the same isSex flag.
     */
    public void setIsSex(boolean isSex) {
        this.isSex = isSex;
    }

    public void setSex(boolean sex) {
        isSex = sex;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public void setGroupClassId(int groupClassId) {
        GroupClassId = groupClassId;
    }

    public boolean isShowSafety() {
        return showSafety;
    }

    public void setShowSafety(boolean showSafety) {
        this.showSafety = showSafety;
    }

    public String getMsgNo() {
        return MsgNo;
    }

    public void setMsgNo(String msgNo) {
        MsgNo = msgNo;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public void setGroupTypeId(int groupTypeId) {
        GroupTypeId = groupTypeId;
    }

    @Override
    public String toString() {
        // Joins the fields into one line, leaving out showSafety and GroupTypeId. Arrays.toString
        // prints fileContent one byte at a time, or null when unset, so a large byte array makes
        // this string very long.
        return "ChatMessageBean{" +
                "id=" + id +
                ", myUserCode='" + myUserCode + '\'' +
                ", SendCode='" + SendCode + '\'' +
                ", MsgId=" + MsgId +
                ", SendTime='" + SendTime + '\'' +
                ", Content='" + Content + '\'' +
                ", GroupId=" + GroupId +
                ", SendFaceImageCode='" + SendFaceImageCode + '\'' +
                ", Code='" + Code + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", FileUrl='" + FileUrl + '\'' +
                ", fileContent=" + Arrays.toString(fileContent) +
                ", isAmrRead=" + isAmrRead +
                ", FileSize=" + FileSize +
                ", LocalPath='" + LocalPath + '\'' +
                ", sendTimeLong=" + sendTimeLong +
                ", state=" + state +
                ", unReadNums=" + unReadNums +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", isSex=" + isSex +
                ", IsMy=" + IsMy +
                ", Name='" + Name + '\'' +
                ", SendName='" + SendName + '\'' +
                ", isRead=" + isRead +
                ", GroupClassId=" + GroupClassId +
                ", MsgNo='" + MsgNo + '\'' +
                '}';
    }
}
