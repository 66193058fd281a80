/*
 * Holds an id and two time strings. The setters take lowercase parameters that differ from the
 * capitalised field names, so they assign without this.
 */
package britenex.buddha.entity;

public class DtoBathBuddhaLog {
    private int Id;
    private String CreateTime;
    private String UpdateTime;

    public void setId(int id) {
        Id = id;
    }

    public int getId() {
        return Id;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }
}
