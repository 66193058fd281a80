/*
 * Plain data holder for one media entry, with public fields and matching getters and setters, so a
 * value can be changed either way with the same effect. It has no ORMLite annotations and is not
 * Serializable, so it is neither mapped to a table nor usable where a Serializable is required.
 */
package britenex.buddha.entity;

public class Media {

    public String Description;
	public int Id;
	public int IsShow;
	public int NewsId;
	public int Orders;
	public String PicOriginalUrl;
	public String PicUrl;
	public String ThumbnailUrl;
    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public int getIsShow() {
        return IsShow;
    }

    public int getNewsId() {
        return NewsId;
    }

    public int getOrders() {
        return Orders;
    }

    public String getPicOriginalUrl() {
        return PicOriginalUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setPicOriginalUrl(String picOriginalUrl) {
        PicOriginalUrl = picOriginalUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    /**
     * super() only runs Object's constructor, so every field starts as null or 0.
     */
    public Media() {
		super();
	}

	/**
	 * Prints all eight fields. Strings are wrapped in single quotes and ints are printed bare, so
	 * a null URL shows as 'null'.
	 */
	@Override
    public String toString() {
        return "Media{" +
                "Description='" + Description + '\'' +
                ", Id=" + Id +
                ", IsShow=" + IsShow +
                ", NewsId=" + NewsId +
                ", Orders=" + Orders +
                ", PicOriginalUrl='" + PicOriginalUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", ThumbnailUrl='" + ThumbnailUrl + '\'' +
                '}';
    }
}
