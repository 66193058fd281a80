/*
 * Carries one set of meditation result figures as four int values, with plain getters and setters
 * and a toString that prints all four. Nothing is checked or derived, so each getter returns
 * exactly what its setter last stored, or 0 if it was never set.
 */
package britenex.buddha.entity;

/**
 * 成果
 */

public class DtoMeditationLastData {

    private int LastFinishNums;  //最近一段时间完成
    private int MaxUsers; //同时在线
    private int TotalTargetNums; //累计总量
    private int TypeId; //完成项目

    public int getLastFinishNums() {
        return LastFinishNums;
    }

    public int getMaxUsers() {
        return MaxUsers;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setLastFinishNums(int LastFinishNums) {
        this.LastFinishNums = LastFinishNums;
    }

    public void setMaxUsers(int MaxUsers) {
        this.MaxUsers = MaxUsers;
    }

    public void setTotalTargetNums(int TotalTargetNums) {
        this.TotalTargetNums = TotalTargetNums;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, so a whole record can be logged on one line.
        return "DtoMeditationLastData{" +
                "LastFinishNums=" + LastFinishNums +
                ", MaxUsers=" + MaxUsers +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                '}';
    }
}
