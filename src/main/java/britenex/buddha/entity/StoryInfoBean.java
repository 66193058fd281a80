/*
 * Extends NewsBean with eight more values named like the keys of the sample in the class comment.
 * Flag-like values such as IsDel, IsOpen and Status are kept as ints, not booleans, so callers
 * compare them against numbers. No method here gives meaning to any of them.
 */
package britenex.buddha.entity;

/**
 * 描述:闭关活动异步拉取师父讲解的创建的模型
 */
public class StoryInfoBean extends NewsBean {

    /**
     * AreaId : 0
     * IsDel : 0
     * IsOpen : 0
     * NewsId : 0
     * OrderId : 0
     * Status : 0
     * Steps : 0
     * ToUrl : string
     */

    private int AreaId;
    /**
     * Every int here defaults to 0 when never set, which is also the value the sample shows. An
     * unset field and a zero therefore look the same.
     */
    private int IsDel;
    private int IsOpen;
    private int NewsId;
    private int OrderId;
    private int Status;
    private int Steps;
    private String ToUrl;

    public int getAreaId() {
        return AreaId;
    }

    public int getIsDel() {
        return IsDel;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public int getNewsId() {
        return NewsId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public int getStatus() {
        return Status;
    }

    public int getSteps() {
        return Steps;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public void setIsDel(int IsDel) {
        this.IsDel = IsDel;
    }

    public void setIsOpen(int IsOpen) {
        this.IsOpen = IsOpen;
    }

    public void setNewsId(int NewsId) {
        this.NewsId = NewsId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSteps(int Steps) {
        this.Steps = Steps;
    }

    public void setToUrl(String ToUrl) {
        this.ToUrl = ToUrl;
    }
}
