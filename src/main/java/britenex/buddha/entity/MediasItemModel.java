/*
 * Serializable holder for one media item, with private fields, plain accessors and no table
 * mapping; it carries a DynamicId string alongside its own int Id.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MediasItemModel implements Serializable {
    /**
     * DynamicId is text while Id is an int, so the two cannot be compared or swapped without a
     * conversion.
     */
    private String DynamicId;
    /**
     * FileSize is an int, so it holds at most 2147483647, and a larger value does not fit.
     */
    private int FileSize; //	int	 	FileSize
    private String FileUrl; //	String	 	FileUrl
    private int Id; //	int	 	Id
    private int Orders; //	int	 	Orders
    private String ThumbnailUrl; //	String	 	ThumbnailUrl
    /**
     * Nothing here checks TypeId, so values other than 1 or 2 are stored unchanged.
     */
    private int TypeId; //	int	 	1图片，2视频

    public String getDynamicId() {
        return DynamicId;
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

    public int getOrders() {
        return Orders;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setDynamicId(String dynamicId) {
        DynamicId = dynamicId;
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

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
