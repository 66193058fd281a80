/*
 * Describes one course as a flat record: prices, counts, text and image links, and timestamps kept
 * as strings, plus a nested list of sub-entries and a nested teacher object. Every field is
 * private and reached only through a getter/setter pair, with no checks, defaults or derived
 * values, so the bean holds whatever the caller last stored. It is marked Serializable, so Java
 * object serialization also tries to write the list and teacher objects it refers to, and fails if
 * either is not serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

public class DtoCoursesInfoBean implements Serializable {

    /**
     * BestPrice, MemberPrice, Price and PriceDiscount are independent ints. The class computes
     * none of them from the others, so a change to one price must be applied to each related field
     * by the caller.
     */
    private int BestPrice;
    /**
     * CourseNums, UpdateCourseNums, ListenedNums and SubBuyNums are separate counters, and nothing
     * here ties them to the size of ListCourseSubInfo.
     */
    private int CourseNums;
    /**
     * CreateTime and UpdateTime are kept as raw strings rather than date types, so ordering or
     * comparing them depends on their text format.
     */
    private String CreateTime;
    private int CurCourseSubId;
    private String Descriptions;
    private int Id;
    private String Intro;
    /**
     * IsBuy and IsRecommand are ints rather than booleans, so they read 0 when never set and
     * accept any int value.
     */
    private int IsBuy;
    private int IsRecommand;
    private int ListenedNums;
    private String LogoUrl;
    private int MemberPrice;
    private int Orders;
    private String PicUrl1;
    private int Price;
    private int PriceDiscount;
    private int Status;
    private int SubBuyNums;
    private String SubTitle;
    private String TeacherName;
    private String TeacherUserCode;
    private String Title;
    /**
     * TotalClick, TotalListen and TotalShare have no increment method. Updating a count means
     * reading it, adding to it and calling the setter.
     */
    private int TotalClick;
    private int TotalListen;
    private int TotalShare;
    private int TypeId;
    private int UpdateCourseNums;
    private String UpdateTime;
    private int UserId;
    /**
     * The sub-entry list is null until setListCourseSubInfo runs. Its getter returns the stored
     * reference itself, so a caller that modifies the returned list modifies this bean's list.
     */
    private List<ListCourseSubInfoBean> ListCourseSubInfo;
    /**
     * TeacherInfo is a nested object held by reference alongside the flat TeacherName and
     * TeacherUserCode strings, and setting one does not update the others.
     */
    private DtoTeacherInfoSimpleBean TeacherInfo;

    public int getBestPrice() {
        return BestPrice;
    }

    public int getCourseNums() {
        return CourseNums;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCurCourseSubId() {
        return CurCourseSubId;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getId() {
        return Id;
    }

    public String getIntro() {
        return Intro;
    }

    public int getIsBuy() {
        return IsBuy;
    }

    public int getIsRecommand() {
        return IsRecommand;
    }

    public int getListenedNums() {
        return ListenedNums;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getMemberPrice() {
        return MemberPrice;
    }

    public int getOrders() {
        return Orders;
    }

    public String getPicUrl1() {
        return PicUrl1;
    }

    public int getPrice() {
        return Price;
    }

    public int getPriceDiscount() {
        return PriceDiscount;
    }

    public int getStatus() {
        return Status;
    }

    public int getSubBuyNums() {
        return SubBuyNums;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherUserCode() {
        return TeacherUserCode;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalClick() {
        return TotalClick;
    }

    public int getTotalListen() {
        return TotalListen;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getUpdateCourseNums() {
        return UpdateCourseNums;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public List<ListCourseSubInfoBean> getListCourseSubInfo() {
        return ListCourseSubInfo;
    }

    public void setBestPrice(int BestPrice) {
        this.BestPrice = BestPrice;
    }

    public void setCourseNums(int CourseNums) {
        this.CourseNums = CourseNums;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCurCourseSubId(int CurCourseSubId) {
        this.CurCourseSubId = CurCourseSubId;
    }

    public void setDescriptions(String Descriptions) {
        this.Descriptions = Descriptions;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public void setIsBuy(int IsBuy) {
        this.IsBuy = IsBuy;
    }

    public void setIsRecommand(int IsRecommand) {
        this.IsRecommand = IsRecommand;
    }

    public void setListenedNums(int ListenedNums) {
        this.ListenedNums = ListenedNums;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public void setMemberPrice(int MemberPrice) {
        this.MemberPrice = MemberPrice;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public void setPicUrl1(String PicUrl1) {
        this.PicUrl1 = PicUrl1;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public void setPriceDiscount(int PriceDiscount) {
        this.PriceDiscount = PriceDiscount;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubBuyNums(int SubBuyNums) {
        this.SubBuyNums = SubBuyNums;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public void setTeacherUserCode(String TeacherUserCode) {
        this.TeacherUserCode = TeacherUserCode;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalClick(int TotalClick) {
        this.TotalClick = TotalClick;
    }

    public void setTotalListen(int TotalListen) {
        this.TotalListen = TotalListen;
    }

    public void setTotalShare(int TotalShare) {
        this.TotalShare = TotalShare;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateCourseNums(int UpdateCourseNums) {
        this.UpdateCourseNums = UpdateCourseNums;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setListCourseSubInfo(List<ListCourseSubInfoBean> ListCourseSubInfo) {
        this.ListCourseSubInfo = ListCourseSubInfo;
    }

    /**
     * These accessors sit after the others but behave the same way: they return or replace the
     * stored reference without copying it.
     */
    public DtoTeacherInfoSimpleBean getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(DtoTeacherInfoSimpleBean TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

}
