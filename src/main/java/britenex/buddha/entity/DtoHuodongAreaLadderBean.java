/*
 * Plain bean for one ladder step with an Id, an HdId and a TargetNums value. Each is read and
 * written directly with no validation, so unset values stay 0.
 */
package britenex.buddha.entity;

public class DtoHuodongAreaLadderBean {
    private int Id;
    private int HdId;
    private int TargetNums;

    public int getHdId() {
        return HdId;
    }

    public int getId() {
        return Id;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setHdId(int hdId) {
        HdId = hdId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }
}
