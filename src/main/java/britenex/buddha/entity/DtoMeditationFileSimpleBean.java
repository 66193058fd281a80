/*
 * Serializable bean holding a file URL, size, type, creation time and a Meditationid link, each
 * stored as given through direct accessors.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoMeditationFileSimpleBean implements Serializable {
    private int Id;
    private String FileUrl;
    /**
     * Here the id suffix is lower case, so the accessors are getMeditationid and setMeditationid.
     */
    private int Meditationid;
    /**
     * FileSize is an int, so it cannot hold more than 2147483647, and this class does not fix its
     * unit.
     */
    private int FileSize;
    private int TypeId;
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getId() {
        return Id;
    }

    public int getMeditationid() {
        return Meditationid;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMeditationid(int meditationid) {
        Meditationid = meditationid;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
