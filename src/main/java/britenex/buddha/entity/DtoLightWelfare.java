/*
 * Serializable bean for one record with the fields the block comment lists: fixed links, a time
 * window, counts, status, temple and price. All fields are read and written directly. Nothing
 * checks that ReceiveNums stays within WelfareNums or that StartTime precedes EndTime, and the
 * times stay unparsed strings.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or retyping fields changes it, and older serialized forms can then no longer be read.
 */
public class DtoLightWelfare implements Serializable{
    //             Id	福分id
//            LighGetRewardUrl	领取福分固定链接
//            LighUserCenterUrl	福分排行榜固定链接
//            CreateTime	福分详情创建时间
//            StartTime	领取福分开始时间
//            EndTime	领取福分结束时间
//            Title	福分标题
//            Memo	福分说明
//            LightIndexUrl	福分固定链接
//            WelfareNums	福分总数
//            ReceiveNums	领福数
//            Status	显示状态
//            Temple	寺院名称
//            TempleId	寺院ID
//            Price	供灯价格
    private int Id;
    /**
     * The three link fields hold strings as supplied; nothing here validates them or builds URLs
     * from them.
     */
    private String LighGetRewardUrl;
    private String LighUserCenterUrl;
    private String CreateTime;
    private String StartTime;
    private String EndTime;
    private String Title;
    private String Memo;
    private String LightIndexUrl;
    /**
     * WelfareNums and ReceiveNums are separate ints, and no method here derives a remaining count.
     * The caller has to work it out, for example 100 - 37 = 63.
     */
    private int WelfareNums;
    private int ReceiveNums;
    private int Status;
    private String Temple;
    private int TempleId;
    /**
     * Price is a double, so decimal amounts are binary approximations. For example, 0.1 + 0.2 in
     * double gives 0.30000000000000004, which matters if prices are summed or compared for
     * equality.
     */
    private double Price;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getLighGetRewardUrl() {
        return LighGetRewardUrl;
    }

    public String getLighUserCenterUrl() {
        return LighUserCenterUrl;
    }

    public String getLightIndexUrl() {
        return LightIndexUrl;
    }

    public String getMemo() {
        return Memo;
    }

    public double getPrice() {
        return Price;
    }

    public int getReceiveNums() {
        return ReceiveNums;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTemple() {
        return Temple;
    }

    public int getTempleId() {
        return TempleId;
    }

    public String getTitle() {
        return Title;
    }

    public int getWelfareNums() {
        return WelfareNums;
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

    public void setLighGetRewardUrl(String lighGetRewardUrl) {
        LighGetRewardUrl = lighGetRewardUrl;
    }

    public void setLighUserCenterUrl(String lighUserCenterUrl) {
        LighUserCenterUrl = lighUserCenterUrl;
    }

    public void setLightIndexUrl(String lightIndexUrl) {
        LightIndexUrl = lightIndexUrl;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setReceiveNums(int receiveNums) {
        ReceiveNums = receiveNums;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setWelfareNums(int welfareNums) {
        WelfareNums = welfareNums;
    }
}
