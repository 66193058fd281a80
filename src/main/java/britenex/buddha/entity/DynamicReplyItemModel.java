/*
 * Holds one reply, the element type of DynamicListModel's Comments list: its text, time, ids, and
 * the codes and names of the writer and of the user it is addressed to. Accessors only store and
 * return values.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicReplyItemModel implements Serializable {
    private String Contents;
    private String CreateTime;
    private int DynamicId;
    private int Id;
    /**
     * IsMy is stored as given; no method derives it from UserCode.
     */
    private int IsMy;
    /**
     * ParentCommentId defaults to 0 when unset, so a reply built without it reads the same as one
     * given 0.
     */
    private int ParentCommentId;
    /**
     * ToUserCode and ToUserName stay null unless set, so code that shows a reply target needs a
     * null check.
     */
    private String ToUserCode;
    private String ToUserName;
    private String UserCode;
    private String UserName;

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public int getId() {
        return Id;
    }

    public int getIsMy() {
        return IsMy;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public String getToUserCode() {
        return ToUserCode;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }

    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public void setToUserCode(String toUserCode) {
        ToUserCode = toUserCode;
    }

    public void setToUserName(String toUserName) {
        ToUserName = toUserName;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
