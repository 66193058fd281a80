/*
 * Holds one running total for a practice type: how many were done against a target count, and when
 * it last changed. It has getters, setters and a toString.
 */
package britenex.buddha.entity;

/**
 * 累积量
 */

public class DtoMeditationTotalTarget {

    private int CurNums; //已完成
    /**
     * CurNums and TotalTargetNums are ints, so a ratio must be widened first: 30 / 100 in int
     * arithmetic yields 0, while 30 * 100.0 / 100 yields 30.0.
     */
    private int TotalTargetNums; //目标数量
    private int TypeId; //展项 0=西方极乐10=念佛20=查经30=持咒
    private String UpdateTime; //最后更新时间

    public int getCurNums() {
        return CurNums;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCurNums(int CurNums) {
        this.CurNums = CurNums;
    }

    public void setTotalTargetNums(int TotalTargetNums) {
        this.TotalTargetNums = TotalTargetNums;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    @Override
    public String toString() {
        // UpdateTime is printed as stored, and a null value shows as null.
        return "DtoMeditationTotalTarget{" +
                "CurNums=" + CurNums +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                ", UpdateTime=" + UpdateTime +
                '}';
    }
}
