/*
 * Maps one download record to the ORMLite table tb_downloadinfo. Only fields marked @DatabaseField
 * become columns, so the threadInfos list lives in memory only. A row read back from the database
 * has threadInfos null until setThreadInfos is called. ORMLite builds rows through the implicit
 * no-argument constructor and fills fields reflectively, so field initializers such as index = 1
 * apply before the stored values overwrite them.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "tb_downloadinfo")
public class DownLoadInfo{
    /**
     * generatedId makes ORMLite assign this value when the row is created. Before the insert it
     * stays 0, so the id is meaningful only after the record has been saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    //需要知道多线程的下载信息
    private List<ThreadInfo> threadInfos;


    @DatabaseField
    private int music_id;
    @DatabaseField
    private String url;
    @DatabaseField
    private int fileSize;
    @DatabaseField
    private String name;
    @DatabaseField
    private String displayName;
    @DatabaseField
    private int mimeType;
    @DatabaseField
    private int durationTime;
    @DatabaseField
    private int completeSize;
    /**
     * Starts at 1 rather than 0, so a record that is saved without calling setIndex stores 1 in
     * this column.
     */
    @DatabaseField
    private int index = 1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * These three fields are declared after some methods, but their annotations still make them
     * columns. Position in the class does not affect mapping.
     */
    @DatabaseField
    private String filePath;
    @DatabaseField
    private int state;
    @DatabaseField
    private int threadCount;

    /**
     * Lists most fields but leaves out music_id and index, so two records that differ only in
     * those print the same.
     */
    @Override
    public String toString() {
        return "DownLoadInfo{" +
                "id=" + id +
                ", threadInfos=" + threadInfos +
                ", url='" + url + '\'' +
                ", fileSize=" + fileSize +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", mimeType=" + mimeType +
                ", durationTime=" + durationTime +
                ", completeSize=" + completeSize +
                ", filePath='" + filePath + '\'' +
                ", state=" + state +
                ", threadCount=" + threadCount +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    /**
     * Returns null for a record loaded from the table, because this field is not a column.
     */
    public List<ThreadInfo> getThreadInfos() {
        return threadInfos;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public void setThreadInfos(List<ThreadInfo> threadInfos) {
        this.threadInfos = threadInfos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
