package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A meditation session kept until it is posted to the server.
 */
@DatabaseTable(tableName = "tb_meditation_record")
public class MeditationRecord {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String endTime;

    public MeditationRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
