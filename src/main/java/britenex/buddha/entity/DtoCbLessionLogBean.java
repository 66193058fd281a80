/*
 * Holds one count entry: an id, the id of a parent record in CbLessionId, a count, date strings
 * and two extra fields. It has plain getters and setters only.
 */
package britenex.buddha.entity;

public class DtoCbLessionLogBean {
    private int Id;
    private int CbLessionId;
    private int Times;
    private String CountDate;
    private String CreateTime;
    /**
     * A free String beside the typed fields. Nothing here fills it from CountDate or CreateTime.
     */
    private String data;
    /**
     * An int rather than a boolean, and its getter is getIsSelect, not isSelect. Any integer is
     * accepted.
     */
    private int isSelect;

    public int getCbLessionId() {
        return CbLessionId;
    }

    public String getCountDate() {
        return CountDate;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return Id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getTimes() {
        return Times;
    }

    public void setCbLessionId(int CbLessionId) {
        this.CbLessionId = CbLessionId;
    }

    public void setCountDate(String CountDate) {
        this.CountDate = CountDate;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setTimes(int Times) {
        this.Times = Times;
    }
}
