/*
 * Holds one feedback entry together with its picture URLs and its replies, which are a list of
 * SuggestionReply objects. Field names match the keys of the sample in the class comment. Some
 * fields are public and others private, yet every field also has a getter and a setter, so a
 * direct write and a setter call have the same effect. IsReply is a boolean here, while each
 * SuggestionReply keeps its own IsReply as an int.
 */
package britenex.buddha.entity;

import java.util.List;

public class Suggestion {

    /**
     * Comment : ""
     * Contents : string
     * CreateTime : string
     * FaceImageCode : ""
     * Id : 0
     * Img : string
     * IsReply : false
     * PicUrlList : ["string"]
     * ReplyList : [{"Code":"string","Contents":"string","CreateTime":"string","Id":0,"IsReply":0,"QuestionId":0,"UserId":0,"UserName":"string"}]
     * ReplyTime : string
     * ReplyUserId : 0
     * ReplyUserName : ""
     * Score : 0
     * Status : 0
     * TypeId : 0
     * Url : string
     * UserId : 0
     * UserName : string
     */

    private String Comment;
    public String Contents;
    public String CreateTime;
    private String FaceImageCode;
    public int Id;
    private String Img;
    /**
     * Boolean here, unlike the int IsReply of each reply. Its accessors are isReply and setReply
     * rather than getIsReply.
     */
    public boolean IsReply;
    public String ReplyTime;
    public int ReplyUserId;
    private String ReplyUserName;
    private int Score;
    private int Status;
    public int TypeId;
    public String Url;
    public int UserId;
    public String UserName;
    /**
     * Null until it is set. setPicUrlList stores the list it is given and getPicUrlList returns
     * that same reference, so a change made through either one shows up in this object.
     */
    private List<String> PicUrlList;
    /**
     * Public, so it can be replaced without calling setReplyList. It stays null when no list was
     * set, and callers must check for that before iterating.
     */
    public List<SuggestionReply> ReplyList;

    public String getComment() {
        return Comment;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public String getImg() {
        return Img;
    }

    public List<String> getPicUrlList() {
        return PicUrlList;
    }

    public List<SuggestionReply> getReplyList() {
        return ReplyList;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public int getReplyUserId() {
        return ReplyUserId;
    }

    public String getReplyUserName() {
        return ReplyUserName;
    }

    public int getScore() {
        return Score;
    }

    public int getStatus() {
        return Status;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUrl() {
        return Url;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isReply() {
        return IsReply;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public void setPicUrlList(List<String> PicUrlList) {
        this.PicUrlList = PicUrlList;
    }

    /**
     * Writes the public IsReply field; it pairs with isReply() rather than with a getIsReply
     * method.
     */
    public void setReply(boolean Reply) {
        IsReply = Reply;
    }

    public void setReplyList(List<SuggestionReply> ReplyList) {
        this.ReplyList = ReplyList;
    }

    public void setReplyTime(String ReplyTime) {
        this.ReplyTime = ReplyTime;
    }

    public void setReplyUserId(int ReplyUserId) {
        this.ReplyUserId = ReplyUserId;
    }

    public void setReplyUserName(String ReplyUserName) {
        this.ReplyUserName = ReplyUserName;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
