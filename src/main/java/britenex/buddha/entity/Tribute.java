/*
 * Plain holder for one tribute record with its times, ids and type; unlike the other entity
 * classes here, it does not implement Serializable.
 */
package britenex.buddha.entity;

/**
 * <p/>
 * 供养
 */

public class Tribute {
    //     EndTime	截止时间
//    InitTime	开始时间
//    SyncTime	同步时间
//    TributeId	供养编号
//    BuddhaId	佛Id
//    TributeTypeId	供养种类Id
    private String EndTime;
    private String InitTime;
    /**
     * SyncTime, BuddhaId and TributeTypeId are public, so they can be changed directly without
     * their setters, while the other three fields are reached only through accessors.
     */
    public String SyncTime;
    private int TributeId;
    public int BuddhaId;
    public int TributeTypeId;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getInitTime() {
        return InitTime;
    }

    public String getSyncTime() {
        return SyncTime;
    }

    public int getTributeId() {
        return TributeId;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public void setSyncTime(String syncTime) {
        SyncTime = syncTime;
    }

    public void setTributeId(int tributeId) {
        TributeId = tributeId;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }

    @Override
    public String toString() {
        // TributeId is an int but is printed in quotes, so an id of 7 shows as TributeId='7' while
        // BuddhaId prints bare. String fields that were never set print as 'null'.
        return "Tribute{" +
                "InitTime='" + InitTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", SyncTime='" + SyncTime + '\'' +
                ", TributeId='" + TributeId + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", TributeTypeId=" + TributeTypeId +
                '}';
    }
}
