/*
 * Carries one notice as plain fields with unchecked getters and setters: a title, contents, a logo
 * URL, a target URL, several times kept as raw strings, and int id, status and click total.
 * Nothing here parses the time strings or compares BeginTime with EndTime, so the caller must
 * handle their order and any expiry.
 */
package britenex.buddha.entity;

public class Notice {
    /**
     * Every time field, including CacheExpiredTime, is an unparsed String, so comparing two of
     * them needs parsing somewhere else.
     */
    private String CacheExpiredTime;
    private String BeginTime;
    private String Contents;
    private String CreateTime;
    private String EndTime;
    private int Id;
    private String LogoUrl;
    /**
     * Status is a bare int with no codes defined here, and it is 0 until set.
     */
    private int Status;
    private String Title;
    private int TotalClick;
    private String ToUrl;

    public Notice() {
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getCacheExpiredTime() {
        return CacheExpiredTime;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setCacheExpiredTime(String cacheExpiredTime) {
        CacheExpiredTime = cacheExpiredTime;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public void setTotalClick(int totalClick) {
        TotalClick = totalClick;
    }



    @Override
    public String toString() {
        // The printed prefix is NoticePost, not Notice, so a log search for this object needs that
        // label. Id, Status and TotalClick print without quotes.
        return "NoticePost{" +
                "CacheExpiredTime='" + CacheExpiredTime + '\'' +
                ", BeginTime='" + BeginTime + '\'' +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Id=" + Id +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", Status=" + Status +
                ", Title='" + Title + '\'' +
                ", TotalClick=" + TotalClick +
                ", ToUrl='" + ToUrl + '\'' +
                '}';
    }
}
