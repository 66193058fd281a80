/*
 * Holds one reply in eight private fields named like the keys of the sample in the class comment.
 * IsReply is an int here, so it can hold values other than 0 and 1, while Suggestion keeps its own
 * IsReply as a boolean. All access goes through plain getters and setters that do no checks.
 */
package britenex.buddha.entity;

public class SuggestionReply {
    /**
     * Code : ""
     * Contents : ""
     * CreateTime : ""
     * Id : 0
     * IsReply : 0
     * QuestionId : 0
     * UserId : 0
     * UserName : ""
     */

    private String Code;
    private String Contents;
    private String CreateTime;
    private int Id;
    private int IsReply;
    /**
     * QuestionId is a plain int. Nothing in this class checks it against the Id of any Suggestion,
     * and it reads 0 when never set.
     */
    private int QuestionId;
    private int UserId;
    private String UserName;

    public String getCode() {
        return Code;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsReply() {
        return IsReply;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsReply(int IsReply) {
        this.IsReply = IsReply;
    }

    public void setQuestionId(int QuestionId) {
        this.QuestionId = QuestionId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
