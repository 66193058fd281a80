/*
 * ORMLite entity for table tb_TributeType holding a server Id, Duration, IntervalMinute and
 * MeritValue. The fields are public and also have getters and setters. The generated local key _id
 * has no accessor at all.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 供养征集的时间单位
 */
@DatabaseTable(tableName = "tb_TributeType")
public class TributeType {
    /**
     * Local key generated on insert and kept separate from the server-side Id.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public int Duration;
    /**
     * The unique index makes the database reject a second row with the same Id, so saving one type
     * twice fails unless the existing row is updated instead.
     */
    @DatabaseField(uniqueIndex = true)
    public int Id;//时间id
    @DatabaseField
    public int IntervalMinute;
    @DatabaseField
    public int MeritValue;


    public int getDuration() {
        return Duration;
    }

    public int getId() {
        return Id;
    }

    public int getIntervalMinute() {
        return IntervalMinute;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIntervalMinute(int intervalMinute) {
        IntervalMinute = intervalMinute;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    /**
     * Prints the four server fields; the local _id is not included.
     */
    @Override
    public String toString() {
        return "TributeType{" +
                "Duration=" + Duration +
                ", Id=" + Id +
                ", IntervalMinute=" + IntervalMinute +
                ", MeritValue=" + MeritValue +
                '}';
    }
}
