/*
 * Describes one entry of a message list that adds its own text, times, ids and read flag, details
 * of a dynamic (id, RId, type, contents, time, author code, name and face image code) and details
 * of a parent comment to whatever BaseUserModel declares. Every field here is private, with a
 * getter and setter that store and return values unchanged; nothing is computed or validated.
 * Unset ints read as 0 and unset Strings as null.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * If BaseUserModel is not Serializable, its fields are skipped when this object is serialized, and
 * on reading they are set up by its no-arg constructor instead.
 */
public class DynamicMessageListModel extends BaseUserModel implements Serializable {
    private String Contents;
    private String CreateTime;
    /**
     * The Dynamic-prefixed fields are plain values held in this object; changing a
     * DynamicListModel elsewhere does not update them.
     */
    private String DynamicContents;
    private String DynamicCreateTime;
    private int DynamicId;
    /**
     * DynamicRId is an int here, while the matching RId on DynamicListModel is a String.
     */
    private int DynamicRId;
    private int DynamicTypeId;
    private String DynamicUserCode;
    private String DynamicUserFaceImageCode;
    private String DynamicUserName;
    private int Id;
    /**
     * IsRead has no range check; setIsRead stores whatever int is passed.
     */
    private int IsRead;
    private int LogId;
    /**
     * The ParentComment fields stay null or 0 when never set, so a ParentCommentId of 0 is what
     * callers see for an entry without one.
     */
    private String ParentCommentContents;
    private int ParentCommentId;
    private String ParentCommentUserCode;
    private String ParentCommentUserName;
    /**
     * TopDynamicId and DynamicId are independent fields, and nothing here keeps them consistent.
     */
    private int TopDynamicId;
    private int TotalThumbs;
    /**
     * TypeId and DynamicTypeId are separate ints; setting one leaves the other untouched.
     */
    private int TypeId;
    private int UserLevelId;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDynamicContents() {
        return DynamicContents;
    }

    public String getDynamicCreateTime() {
        return DynamicCreateTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public int getDynamicRId() {
        return DynamicRId;
    }

    public int getDynamicTypeId() {
        return DynamicTypeId;
    }

    public String getDynamicUserCode() {
        return DynamicUserCode;
    }

    public String getDynamicUserFaceImageCode() {
        return DynamicUserFaceImageCode;
    }

    public String getDynamicUserName() {
        return DynamicUserName;
    }

    public int getId() {
        return Id;
    }

    public int getIsRead() {
        return IsRead;
    }

    public int getLogId() {
        return LogId;
    }

    public String getParentCommentContents() {
        return ParentCommentContents;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public String getParentCommentUserCode() {
        return ParentCommentUserCode;
    }

    public String getParentCommentUserName() {
        return ParentCommentUserName;
    }

    public int getTopDynamicId() {
        return TopDynamicId;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getUserLevelId() {
        return UserLevelId;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDynamicContents(String dynamicContents) {
        DynamicContents = dynamicContents;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        DynamicCreateTime = dynamicCreateTime;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public void setDynamicRId(int dynamicRId) {
        DynamicRId = dynamicRId;
    }

    public void setDynamicTypeId(int dynamicTypeId) {
        DynamicTypeId = dynamicTypeId;
    }

    public void setDynamicUserCode(String dynamicUserCode) {
        DynamicUserCode = dynamicUserCode;
    }

    public void setDynamicUserFaceImageCode(String dynamicUserFaceImageCode) {
        DynamicUserFaceImageCode = dynamicUserFaceImageCode;
    }

    public void setDynamicUserName(String dynamicUserName) {
        DynamicUserName = dynamicUserName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public void setLogId(int logId) {
        LogId = logId;
    }

    public void setParentCommentContents(String parentCommentContents) {
        ParentCommentContents = parentCommentContents;
    }

    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public void setParentCommentUserCode(String parentCommentUserCode) {
        ParentCommentUserCode = parentCommentUserCode;
    }

    public void setParentCommentUserName(String parentCommentUserName) {
        ParentCommentUserName = parentCommentUserName;
    }

    public void setTopDynamicId(int topDynamicId) {
        TopDynamicId = topDynamicId;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setUserLevelId(int userLevelId) {
        UserLevelId = userLevelId;
    }
}
