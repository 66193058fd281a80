/*
 * Serializable record for one image entry that adds creation and update times, memo, merit target,
 * merit value and status to the user fields inherited from BaseUserModel. Getters and setters only
 * store and return values.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable is already inherited from BaseUserModel; listing it again changes nothing.
 */
public class BathBuddhaItemBean extends BaseUserModel implements Serializable {
    private String CreateTime;//DateTime 创建时间
    /**
     * Its own private field; no field named Id exists in the base class, so this is the only Id in
     * the hierarchy.
     */
    private int Id;//int 寺院佛像ID
    private String Memo;//String 寺院佛像描述
    private String MeritToContents;//String 功德接收对象
    /**
     * An int, so accepted merit values are limited to the int range, and no setter checks for
     * negatives.
     */
    private int MeritValue;//int 接受功德值
    /**
     * Defaults to 0, so a freshly built item reports the first listed status until setStatus runs.
     */
    private int Status;//int 状态0-待镇龛 1-已镇龛
    private String UpdateTime;//DateTime 更新时间

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getStatus() {
        return Status;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setMeritToContents(String meritToContents) {
        MeritToContents = meritToContents;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

}
