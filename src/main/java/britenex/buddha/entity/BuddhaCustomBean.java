/*
 * Stores one custom buddha hall setup as a row of the ORMLite table tb_custom_buddha, and can also
 * be passed around as a Serializable object. It pairs link fields (BgUrl, BuddhaUrl, BgSoundUrl)
 * with path fields (BgPath, BuddhaPath), along with hall name, memo, order, status and times.
 * Getters and setters pass values straight through with no checks.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 自定义佛堂数据
 */

@DatabaseTable(tableName = "tb_custom_buddha")
public class BuddhaCustomBean implements Serializable {
    @DatabaseField
    private String BgPath;
    @DatabaseField
    private String BgSoundUrl;
    @DatabaseField
    private String BgUrl;
    @DatabaseField
    private String BuddhaPath;
    @DatabaseField
    private String BuddhaUrl;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String HallName;
    /**
     * Id is an ordinary stored column set by the caller and not the table key, so the mapping
     * itself does not stop several rows from carrying the same Id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Memo;
    @DatabaseField
    private int Orders;
    @DatabaseField
    private int Status;
    @DatabaseField
    private String UpdateTime;
    /**
     * _id is the generated primary key: ORMLite fills it on insert, and it has no getter or setter
     * here, so no code in this class reads or writes it.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * buddhaCustomId and buddhaCustomType are extra stored columns beside Id and Orders, and
     * nothing here links their values to those fields.
     */
    @DatabaseField
    private int buddhaCustomId;

    @DatabaseField
    private int buddhaCustomType;


    public String getBgPath() {
        return BgPath;
    }

    public String getBgSoundUrl() {
        return BgSoundUrl;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public int getBuddhaCustomId() {
        return buddhaCustomId;
    }

    public int getBuddhaCustomType() {
        return buddhaCustomType;
    }

    public String getBuddhaPath() {
        return BuddhaPath;
    }

    public String getBuddhaUrl() {
        return BuddhaUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHallName() {
        return HallName;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public int getOrders() {
        return Orders;
    }

    public int getStatus() {
        return Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setBgPath(String bgPath) {
        BgPath = bgPath;
    }

    public void setBgSoundUrl(String bgSoundUrl) {
        BgSoundUrl = bgSoundUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setBuddhaCustomId(int buddhaCustomId) {
        this.buddhaCustomId = buddhaCustomId;
    }

    public void setBuddhaCustomType(int buddhaCustomType) {
        this.buddhaCustomType = buddhaCustomType;
    }

    public void setBuddhaPath(String buddhaPath) {
        BuddhaPath = buddhaPath;
    }

    public void setBuddhaUrl(String buddhaUrl) {
        BuddhaUrl = buddhaUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
