/*
 * Carries one message entry as plain fields with getters, setters and a readable toString. Unlike
 * TalkReply, it does not implement Serializable and keeps SubReplys as a String rather than an
 * Object. The data moves in only through the setters and out only through the getters.
 */
package britenex.buddha.entity;

/**
 * 消息列表的实体类  通知消息
 */

public class TalkMessage {
   /**
    * Id and TalkId are separate fields and are not linked in this class, so setting one never
    * changes the other.
    */
   private int Id;
   private String Code;
   private String Name;
   private String FaceImageCode;
   private int TalkId;
   private int TargetMsgId;
   private String Content;
   private String DateTime;
   /**
    * SubReplys and SubReplyCount are stored independently. Nothing here keeps the count in step
    * with the content of the string.
    */
   private String SubReplys;
   private int SubReplyCount;
   /**
    * These three int flags read 0 until set, and any int value is accepted.
    */
   private int IsMaster;
   private int IsMasterAuth;
   private int IsTempleAuth;


    public int getId() {
        return Id;
    }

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

    public String getSubReplys() {
        return SubReplys;
    }

    public int getTalkId() {
        return TalkId;
    }

    public int getTargetMsgId() {
        return TargetMsgId;
    }

    public void setId(int id) {
        Id = id;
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

    public void setSubReplyCount(int subReplyCount) {
        SubReplyCount = subReplyCount;
    }

    public void setSubReplys(String subReplys) {
        SubReplys = subReplys;
    }

    public void setTalkId(int talkId) {
        TalkId = talkId;
    }

    public void setTargetMsgId(int targetMsgId) {
        TargetMsgId = targetMsgId;
    }

    /**
     * String fields are wrapped in single quotes and int fields are not. A null string prints as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "TalkMessage{" +
                "Id=" + Id +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", TalkId=" + TalkId +
                ", TargetMsgId=" + TargetMsgId +
                ", Content='" + Content + '\'' +
                ", DateTime='" + DateTime + '\'' +
                ", SubReplys='" + SubReplys + '\'' +
                ", SubReplyCount=" + SubReplyCount +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                '}';
    }
}
