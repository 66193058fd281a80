/*
 * Maps one merit option onto the ORMLite table tb_MeritValue, with public columns that also have
 * getters and setters, and an explicit no-argument constructor for ORMLite.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 功德一个数据对象
 */

@DatabaseTable(tableName = "tb_MeritValue") // 表名
public class MeritValue {
    /**
     * _id is an ordinary column here, not a generated id, and no field is marked as the id. So
     * ORMLite methods that work by id, such as queryForId, update and delete, cannot be used with
     * this class, and _id holds whatever the code sets.
     */
    @DatabaseField
    public int _id;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String Description;
    @DatabaseField
    public String ImgUrl;
    /**
     * The field shares the class name; inside the class, an unqualified MeritValue in an
     * expression refers to this field, as in setMeritValue.
     */
    @DatabaseField
    public int MeritValue;
    @DatabaseField
    public int MinCoinLimit;
    @DatabaseField
    public String Name;
    @DatabaseField
    public int Order;
    @DatabaseField
    public int TributeTypeId;

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getMinCoinLimit() {
        return MinCoinLimit;
    }

    public String getName() {
        return Name;
    }

    public int getOrder() {
        return Order;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public int get_id() {
        return _id;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setMinCoinLimit(int minCoinLimit) {
        MinCoinLimit = minCoinLimit;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public MeritValue() {
    }
}
