/*
 * ORMLite stores one tribute record in table tb_tributeDate. Each record has a generated row id, a
 * name, an image URL, timing fields (time, Duration, endTime), type, tribute and buddha ids, and
 * two flags: whether the data came from a URL and whether it was committed to the server. Equality
 * and hashing look only at name, so two records with the same name count as equal even when their
 * ids or times differ.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_tributeDate")
public class TributeDate implements Serializable {
    /**
     * Because generatedId is set, ORMLite assigns the id on insert, and a freshly built object
     * holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The isCommitDataToServer getter reads this flag and setCommitDataToServer writes it; as a
     * stored column it survives restarts.
     */
    @DatabaseField
    private boolean isCommitDataToServer;
    @DatabaseField
    private String name;
    @DatabaseField
    private String time;
    @DatabaseField
    private int Duration;
    @DatabaseField
    private String endTime;
    @DatabaseField
    private int TributeTypeId;
    @DatabaseField
    private String foxiang;
    @DatabaseField
    private boolean isFromUrl;
    @DatabaseField
    private String imageUrl;
    @DatabaseField
    private int tributeId;
    @DatabaseField
    private int buddhaId;

    public TributeDate() {
    }

    /**
     * Sets six fields. id, Duration, endTime, buddhaId and both flags stay at their defaults (0,
     * null, false) until their setters run.
     */
    public TributeDate(String name, String imageUrl, int tributeId, String time, int TributeTypeId, String foxiang) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.time = time;
        this.TributeTypeId = TributeTypeId;
        this.foxiang = foxiang;
        this.tributeId = tributeId;
    }

    /**
     * Compares only name and counts two null names as equal. An instance of a subclass never
     * equals a plain TributeDate, because getClass must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TributeDate that = (TributeDate) o;

        return name != null ? name.equals(that.name) : that.name == null;

    }

    /**
     * Agrees with equals: the same name gives the same hash and a null name hashes to 0, so
     * hash-based sets keep only one record per name.
     */
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public int getBuddhaId() {
        return buddhaId;
    }

    public int getDuration() {
        return Duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFoxiang() {
        return foxiang;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getTributeId() {
        return tributeId;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public boolean isCommitDataToServer() {
        return isCommitDataToServer;
    }

    public boolean isFromUrl() {
        return isFromUrl;
    }

    public void setBuddhaId(int buddhaId) {
        this.buddhaId = buddhaId;
    }

    public void setCommitDataToServer(boolean commitDataToServer) {
        isCommitDataToServer = commitDataToServer;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFoxiang(String foxiang) {
        this.foxiang = foxiang;
    }

    /**
     * setFromUrl and setIsFromUrl both write isFromUrl, so either one has the same effect.
     */
    public void setFromUrl(boolean fromUrl) {
        isFromUrl = fromUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsFromUrl(boolean fromUrl) {
        isFromUrl = fromUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTributeId(int tributeId) {
        this.tributeId = tributeId;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }


}
