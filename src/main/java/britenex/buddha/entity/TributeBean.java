/*
 * Maps one tribute item to a row of the ORMLite table tb_DtoTribute. Every field carries
 * @DatabaseField, so ORMLite persists all fourteen, and with no column names given, each column
 * takes its field's name. The class declares no constructors of its own, so Java supplies the
 * no-argument one that ORMLite uses to build objects when it reads rows. Accessors are plain
 * getters and void setters.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * <p/>
 * 供养商品bean
 */
@DatabaseTable(tableName = "tb_DtoTribute")
public class TributeBean {
    //     CacheExpiredTime	缓存时效
//    ConsumeTypeId	消耗类型 1超度 2祈愿 3供养
//    Description	描述
//    Duration	供养时效单位
//    Id	供养Id
//    ImgUrl	图片地址
//    MeritValue	功德值
//    MinCoinLimit	最小可供养金额
//    Name	供养名称
//    Order	供养顺序
//    Price	供养或佈施价格
//    TributeTypeId	供养种类Id
    // 表示ID为自动增长
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String CacheExpiredTime;
    @DatabaseField
    private int ConsumeTypeId;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int Duration;
    /**
     * Id is an ordinary column, separate from the generated _id key, so two rows may hold the same
     * Id unless callers prevent it.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ImgUrl;
    @DatabaseField
    private int MeritValue;
    @DatabaseField
    private int MinCoinLimit;
    @DatabaseField
    private String Name;
    @DatabaseField
    private int Order;
    @DatabaseField
    private int Price;
    @DatabaseField
    private int TributeTypeId;
    /**
     * UpdateFlag is persisted like the other columns but is not in the field list above; nothing
     * in this class reads or changes it except its accessors.
     */
    @DatabaseField
    private int UpdateFlag;

    public String getCacheExpiredTime() {
        return CacheExpiredTime;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public int getDuration() {
        return Duration;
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

    public int getPrice() {
        return Price;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public int getUpdateFlag() {
        return UpdateFlag;
    }

    /**
     * _id is the generated key; ORMLite fills it in when the row is created, so it reads 0 for an
     * object that has not been stored yet.
     */
    public int get_id() {
        return _id;
    }

    public void setCacheExpiredTime(String cacheExpiredTime) {
        CacheExpiredTime = cacheExpiredTime;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDuration(int duration) {
        Duration = duration;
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

    public void setPrice(int price) {
        Price = price;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }

    public void setUpdateFlag(int updateFlag) {
        UpdateFlag = updateFlag;
    }

    /**
     * Changing _id by hand changes which row later update or delete calls on this object refer to.
     */
    public void set_id(int _id) {
        this._id = _id;
    }
}
