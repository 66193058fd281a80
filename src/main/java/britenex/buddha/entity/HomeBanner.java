/*
 * Maps one home-page banner row to the ORMLite table tb_home_banner. Every column is a public
 * field, readable directly or through the accessors. Times are stored as strings, and flags and
 * counts as ints. There are two id columns: _id is the local key generated on insert, while Id is
 * an ordinary column with its own getter and setter.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页焦点动画
 */
@DatabaseTable(tableName = "tb_home_banner")
public class HomeBanner {
    @DatabaseField
    public String Contents;
    @DatabaseField
    public String EndTime;
    @DatabaseField
    public String CreateTime;

    /**
     * _id has no accessor; getId and setId work on Id, not on this generated key, so changing Id
     * never changes which row the object updates.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    /**
     * Stored as an int rather than a boolean; the class itself does not restrict it to 0 or 1.
     */
    @DatabaseField
    public int IsShow;
    @DatabaseField
    public int TypeId;
    @DatabaseField
    public String Title;
    @DatabaseField
    public int TotalClick;
    @DatabaseField
    public int Orders;
    @DatabaseField
    public String LogoUrl;
    @DatabaseField
    public String ToUrl;
    @DatabaseField
    public String BeginTime;

    @DatabaseField
    public int ShowSecond;
    @DatabaseField
    public int ParentId;

    /**
     * Plain column with no uniqueness declared, so several rows may hold the same Id.
     */
    @DatabaseField
    public int Id;


    public String getBeginTime() {
        return BeginTime;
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

    public int getIsShow() {
        return IsShow;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public int getOrders() {
        return Orders;
    }

    public int getParentId() {
        return ParentId;
    }

    public int getShowSecond() {
        return ShowSecond;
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

    public int getTypeId() {
        return TypeId;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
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

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setShowSecond(int showSecond) {
        ShowSecond = showSecond;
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

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
