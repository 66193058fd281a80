/*
 * Maps one light entry onto the ORMLite table memorial_hall_light, with private columns, plain
 * accessors and an explicit no-argument constructor that ORMLite uses to build rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "memorial_hall_light")
public class MemorialHallLightBean {

    /**
     * EndTime is text, so ordering by it in the database compares characters.
     */
    @DatabaseField
    private String EndTime;
    @DatabaseField
    private int HallId;
    /**
     * Here Id itself is the generated key: the database assigns it when a row is created and
     * ORMLite writes it back, so a value set beforehand through setId is not the one stored.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField
    private String LightName;
    @DatabaseField
    private int LogId;

    public MemorialHallLightBean() {
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getHallId() {
        return HallId;
    }

    public int getId() {
        return Id;
    }

    public String getLightName() {
        return LightName;
    }

    public int getLogId() {
        return LogId;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setHallId(int hallId) {
        HallId = hallId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLightName(String lightName) {
        LightName = lightName;
    }

    public void setLogId(int logId) {
        LogId = logId;
    }
}
