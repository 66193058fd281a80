/*
 * Holds one comment, extending BaseUserModel, with its counters, flags and list of replies, plus
 * two public display flags that start false. The getters and setters read and write the fields
 * directly, with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicCommentItemModel extends BaseUserModel implements Serializable {

	private String Contents;
	private String CreateTime;
	private int DynamicId;
	private int Id;
	private int IsMy;
	private int IsThumb;
	private int TotalReport;
	private int TotalThumbs;
	/**
	 * Starts as an empty list, so getReplys returns a non-null list unless setReplys is later
	 * given null. The getter hands out the live list, so adding to it changes this comment.
	 */
	private List<DynamicReplyItemModel> Replys = new ArrayList<>();
	/**
	 * Public with no accessor and no initial value, so it is null until assigned directly.
	 */
	public String title;
	//页面是否显示“更多热评”
	public boolean showMoreHotComment = false;
	//是否显示全部回复
	public boolean showAllReply = false;
	public String getContents() {
		return Contents;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getDynamicId() {
		return DynamicId;
	}

	public int getId() {
		return Id;
	}

	public int getIsMy() {
		return IsMy;
	}

	public int getIsThumb() {
		return IsThumb;
	}

	public List<DynamicReplyItemModel> getReplys() {
		return Replys;
	}

	public int getTotalReport() {
		return TotalReport;
	}

	public int getTotalThumbs() {
		return TotalThumbs;
	}

	public void setContents(String Contents) {
		this.Contents = Contents;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setDynamicId(int DynamicId) {
		this.DynamicId = DynamicId;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setIsMy(int IsMy) {
		this.IsMy = IsMy;
	}

	public void setIsThumb(int IsThumb) {
		this.IsThumb = IsThumb;
	}

	public void setReplys(List<DynamicReplyItemModel> Replys) {
		this.Replys = Replys;
	}

	public void setTotalReport(int TotalReport) {
		this.TotalReport = TotalReport;
	}

	public void setTotalThumbs(int TotalThumbs) {
		this.TotalThumbs = TotalThumbs;
	}
}
