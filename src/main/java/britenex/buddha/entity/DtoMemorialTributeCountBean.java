/*
 * Holds one tribute count row: consumption type, time, id, which tribute, how many, and a ranking
 * period code. It is the element type of three lists in DtoMemorialLogAllBean.
 */
package britenex.buddha.entity;

public class DtoMemorialTributeCountBean {

    /**
     * ConsumeTypeId : 0
     * CreateTime : string
     * Id : 0
     * TributeId : 0
     * TributeNums : 0这种供养个数统计
     * TributeTypeId : 0
     */

    private int ConsumeTypeId; //消费类型  10是供养  20点蜡  30风铃
    /**
     * CreateTime is an unparsed String.
     */
    private String CreateTime; //创建时间
    private int Id;

    private int TributeId; //供养类型id   100-105
    /**
     * This is an int count, and nothing here adds counts together, so any total across rows is up
     * to the caller. A sum past 2,147,483,647 would wrap around to a negative number.
     */
    private int TributeNums; //供养数量
    private int TributeTypeId; //供养  排行系统用，1=一币、2=月、3=年、4=一次性，

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getTributeId() {
        return TributeId;
    }

    public int getTributeNums() {
        return TributeNums;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setTributeId(int TributeId) {
        this.TributeId = TributeId;
    }

    public void setTributeNums(int TributeNums) {
        this.TributeNums = TributeNums;
    }

    public void setTributeTypeId(int TributeTypeId) {
        this.TributeTypeId = TributeTypeId;
    }
}
