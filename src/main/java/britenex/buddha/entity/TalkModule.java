/*
 * Maps one module row to the ORMLite table tb_TalkModule, where each annotated field becomes a
 * column. The rest of the class is plain getters and setters. ORMLite builds instances through a
 * no-argument constructor, which here is the implicit default one. Adding a constructor with
 * parameters would remove it unless one without parameters is also declared.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 上面模块列表
 */
@DatabaseTable(tableName = "tb_TalkModule")
public class TalkModule
{
    /**
     * With generatedId set, ORMLite fills _Id on insert and uses it as the row key. The separate
     * Id field is an ordinary column, so two rows can share the same Id value.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int Id;
    @DatabaseField
   private String Name;
    @DatabaseField
   private String Description;
    @DatabaseField
   private String Flag;
    /**
     * Stored as a column holding a boolean. The getter for it is named isShow rather than
     * getIsShow.
     */
    @DatabaseField
   private boolean IsShow;
    @DatabaseField
   private int Order;
    @DatabaseField
   private String BgUrl;
    @DatabaseField
   private String AppBgUrl;


    public String getAppBgUrl() {
        return AppBgUrl;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public String getDescription() {
        return Description;
    }

    public String getFlag() {
        return Flag;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    /**
     * Returns the generated key, which stays 0 on an object that has not yet been inserted.
     */
    public int get_Id() {
        return _Id;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setAppBgUrl(String appBgUrl) {
        AppBgUrl = appBgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrder(int order) {
        Order = order;
    }

    /**
     * Lets callers set the generated key by hand. That value then identifies which row update or
     * delete calls on this object will affect.
     */
    public void set_Id(int _id) {
        this._Id = _id;
    }

}
