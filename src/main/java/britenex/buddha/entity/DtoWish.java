/*
 * Maps one record to the ORMLite table tb_DtoWish, so each annotated field becomes a column and
 * instances can be written and read through an ORMLite DAO. It combines content fields with user
 * fields that also appear in DtoUserSimple, without the three Is flags that class has. The
 * accessors are plain one-liners, and toString prints all eighteen fields.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite creates a DtoWish by reflection through the implicit no-argument constructor, so adding
 * any other constructor means also adding an explicit no-argument one.
 */
@DatabaseTable(tableName = "tb_DtoWish")
public class DtoWish  {

	// 此属性为主键，id值自动生成
	@DatabaseField(generatedId = true)
	public int _id;
	/**
	 * Without a columnName, ORMLite uses the field name as the column name, so renaming any
	 * annotated field here changes the column it maps to.
	 */
	@DatabaseField
	private int BuddhaId;
	@DatabaseField
	private String CityName;
	@DatabaseField
	private String Contents;
	@DatabaseField
	private String CreateTime;
	/**
	 * Separate from the generated _id: _id is the table key, while Id is an ordinary column with
	 * no unique constraint, so two rows may carry the same Id.
	 */
	@DatabaseField
	private int Id;
	@DatabaseField
	private int IsPublic;
	@DatabaseField
	private int PrayId;
	@DatabaseField
	private String ToName;
	@DatabaseField
	private int TypeId;
	@DatabaseField
	private String FaceImageCode;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String RealName;
	@DatabaseField
	private int Sex;
	@DatabaseField
	private String Code;
	@DatabaseField
	private String SignFaith;
	@DatabaseField
	private int CityId;
	@DatabaseField
	private String IdCard;

	public int getBuddhaId() { return BuddhaId; }

	public int getCityId() { return CityId; }

	public String getCityName() { return CityName; }

	public String getCode() { return Code; }

	public String getContents() { return Contents; }

	public String getCreateTime() { return CreateTime; }

	public String getFaceImageCode() { return FaceImageCode; }

	public int getId() { return Id; }

	public String getIdCard() { return IdCard; }

	public int getIsPublic() { return IsPublic; }

	public String getName() { return Name; }

	public int getPrayId() { return PrayId; }

	public String getRealName() { return RealName; }

	public int getSex() { return Sex; }

	public String getSignFaith() { return SignFaith; }

	public String getToName() { return ToName; }

	public int getTypeId() { return TypeId; }

	/**
	 * Reads the generated key. After an ORMLite create call, the DAO fills this field in on the
	 * object.
	 */
	public int get_id() { return _id; }

	public void setBuddhaId(int buddhaId) { BuddhaId = buddhaId; }

	public void setCityId(int cityId) { CityId = cityId; }

	public void setCityName(String cityName) { CityName = cityName; }

	public void setCode(String code) { Code = code; }

	public void setContents(String contents) { Contents = contents; }

	public void setCreateTime(String createTime) { CreateTime = createTime; }

	public void setFaceImageCode(String faceImageCode) { FaceImageCode = faceImageCode; }

	public void setId(int id) { Id = id; }

	public void setIdCard(String idCard) { IdCard = idCard; }

	public void setIsPublic(int isPublic) { IsPublic = isPublic; }

	public void setName(String name) { Name = name; }

	public void setPrayId(int prayId) { PrayId = prayId; }

	public void setRealName(String realName) { RealName = realName; }

	public void setSex(int sex) { Sex = sex; }

	public void setSignFaith(String signFaith) { SignFaith = signFaith; }

	public void setToName(String toName) { ToName = toName; }

	public void setTypeId(int typeId) { TypeId = typeId; }

	/**
	 * Setting _id by hand matters for ORMLite update and delete calls, which find the row by this
	 * key.
	 */
	public void set_id(int _id) { this._id = _id; }

	@Override
	public String toString() {
		return "DtoWish{" +
				"_id=" + _id +
				", BuddhaId=" + BuddhaId +
				", CityName='" + CityName + '\'' +
				", Contents='" + Contents + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", Id=" + Id +
				", IsPublic=" + IsPublic +
				", PrayId=" + PrayId +
				", ToName='" + ToName + '\'' +
				", TypeId=" + TypeId +
				", FaceImageCode='" + FaceImageCode + '\'' +
				", Name='" + Name + '\'' +
				", RealName='" + RealName + '\'' +
				", Sex=" + Sex +
				", Code='" + Code + '\'' +
				", SignFaith='" + SignFaith + '\'' +
				", CityId=" + CityId +
				", IdCard='" + IdCard + '\'' +
				'}';
	}
}
