/*
 * Describes one log entry linking two parties, each with a code, a face image code and a name. It
 * also carries times, a duration, a numeric score and a score description. Every field is written
 * and read through its own setter and getter, with no validation and no derived values. Ints
 * default to 0 and Strings to null until set.
 */
package britenex.buddha.entity;

public class DtoAnswerLogBean {

    private int ConsumeId;
    /**
     * Both CreateTime and EndTime are kept as raw Strings. Nothing here parses them or checks that
     * the end comes after the start; comparing them needs parsing by the caller.
     */
    private String CreateTime;
    /**
     * An int independent of the two time strings. Nothing computes it from them or checks that it
     * agrees with their difference.
     */
    private int Durations;
    private String EndTime;
    /**
     * The From-prefixed fields form one party and the To-prefixed fields below form the other. The
     * three fields in each group are stored side by side, and nothing checks that they describe
     * the same party.
     */
    private String FromUserCode;
    private String FromUserFaceImageCode;
    private String FromUserName;
    private int Id;
    /**
     * ScoreDesc and Scores are independent fields, so the text is not derived from the number and
     * can disagree with it.
     */
    private String ScoreDesc;
    private int Scores;
    private String ToUserCode;
    private String ToUserFaceImageCode;
    private String ToUserName;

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

    public String getFromUserCode() {
        return FromUserCode;
    }

    public String getFromUserFaceImageCode() {
        return FromUserFaceImageCode;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public int getId() {
        return Id;
    }

    public String getScoreDesc() {
        return ScoreDesc;
    }

    public int getScores() {
        return Scores;
    }

    public String getToUserCode() {
        return ToUserCode;
    }

    public String getToUserFaceImageCode() {
        return ToUserFaceImageCode;
    }

    public String getToUserName() {
        return ToUserName;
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

    public void setFromUserCode(String FromUserCode) {
        this.FromUserCode = FromUserCode;
    }

    public void setFromUserFaceImageCode(String FromUserFaceImageCode) {
        this.FromUserFaceImageCode = FromUserFaceImageCode;
    }

    public void setFromUserName(String FromUserName) {
        this.FromUserName = FromUserName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setScoreDesc(String ScoreDesc) {
        this.ScoreDesc = ScoreDesc;
    }

    public void setScores(int Scores) {
        this.Scores = Scores;
    }

    public void setToUserCode(String ToUserCode) {
        this.ToUserCode = ToUserCode;
    }

    public void setToUserFaceImageCode(String ToUserFaceImageCode) {
        this.ToUserFaceImageCode = ToUserFaceImageCode;
    }

    public void setToUserName(String ToUserName) {
        this.ToUserName = ToUserName;
    }
}
