/*
 * ORMLite entity for saved entries in tb_collection, with name, face image, title, contents and
 * url fields. Each row carries two ids. _id is the local key that ORMLite generates on insert,
 * while Id is a separate value that callers set and that getId and setId use. Only the fields from
 * _id through Url are columns. The remaining fields are kept for in-memory use, such as a
 * selection mark, and are lost when a row is read back.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_collection")
public class Collection {
	/**
	 * _id has no getter or setter, so code can only reach the generated key through ORMLite
	 * itself. getId returns Id, not this key.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private int Id;
	@DatabaseField
	private String Code;
	@DatabaseField
	private int TypeId;
	@DatabaseField
	private int OtherId;
	@DatabaseField
	private String SignFaith;
	@DatabaseField
	private String FaceImageCode;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String RealName;
	@DatabaseField
	private String Sex;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String Contents;
	@DatabaseField
	private String Url;
	private int TotalClick;
	private int NewsTypeId;
	private String LogoUrl;
	private int isSelect; // 0 Wei选择，1 标识选中

	public String getCode() {
		return Code;
	}

	public String getContents() {
		return Contents;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getFaceImageCode() {
		return FaceImageCode;
	}

	public int getId() {
		return Id;
	}

	public String getLogoUrl() {
		return LogoUrl;
	}

	public String getName() {
		return Name;
	}

	public int getNewsTypeId() {
		return NewsTypeId;
	}

	public int getOtherId() {
		return OtherId;
	}

	public String getRealName() {
		return RealName;
	}

	public String getSex() {
		return Sex;
	}

	public String getSignFaith() {
		return SignFaith;
	}

	public String getTitle() {
		return Title;
	}

	public int getTotalClick() {
		return TotalClick;
	}

	public int getTypeId() {
		return TypeId;
	}

	public String getUrl() {
		return Url;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setFaceImageCode(String faceImageCode) {
		FaceImageCode = faceImageCode;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNewsTypeId(int newsTypeId) {
		NewsTypeId = newsTypeId;
	}

	public void setOtherId(int otherId) {
		OtherId = otherId;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setSignFaith(String signFaith) {
		SignFaith = signFaith;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTotalClick(int totalClick) {
		TotalClick = totalClick;
	}

	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getIsSelect() {
		return isSelect;
	}

	/**
	 * Stores any int, since nothing limits the value to the two states described on the field.
	 */
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
}
