/*
 * A smaller log record than DtoAnswerLogBean: the same id, consume id, times and duration, plus a
 * reply flag and reply time, with no party details. All fields are plain and unvalidated.
 */
package britenex.buddha.entity;

public class DtoAnswerLogForChatBean {

    private int ConsumeId;
    private String CreateTime;
    private int Durations;
    private String EndTime;
    private int Id;
    /**
     * An int flag with no restriction to 0 or 1. Nothing ties it to ReplyTime, so a record may
     * claim a reply while ReplyTime is null, or the other way round.
     */
    private int IsReply;
    private String ReplyTime;

    public int getConsumeId() {
        return ConsumeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDurations() {
        return Durations;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsReply() {
        return IsReply;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setConsumeId(int ConsumeId) {
        this.ConsumeId = ConsumeId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDurations(int Durations) {
        this.Durations = Durations;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsReply(int IsReply) {
        this.IsReply = IsReply;
    }

    public void setReplyTime(String ReplyTime) {
        this.ReplyTime = ReplyTime;
    }
}
