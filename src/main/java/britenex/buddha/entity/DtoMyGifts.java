/*
 * Describes one received gift as an ORMLite-mapped row in table tb_DtoMyGifts, combining the
 * gift's own data (id, name, picture path, type, coin and price figures, count, claim flag) with a
 * copy of the sender's profile fields. Every field except _id is private and is read or written
 * through a plain getter or setter; _id is public and has no accessors. toString renders all the
 * other fields into one string.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我收到的礼物实体类
 */

@DatabaseTable(tableName = "tb_DtoMyGifts")
public class DtoMyGifts{
	/**
	 * Because of generatedId, ORMLite assigns this local key when the row is created, so it stays
	 * 0 on objects built by hand until they are inserted; it is separate from Id, the gift record
	 * id.
	 */
	@DatabaseField(generatedId = true)
	public int _id;
	// 礼物编号
	@DatabaseField
	private int GiftId;
	// 礼物名称
	@DatabaseField
	private String GiftName;
	// 礼物图片（示例：/media/gift/zhufuka/zhufuka.jpg）
	@DatabaseField
	private String GiftPicUrl;
	// 礼物类型
	@DatabaseField
	private int GiftTypeId ;
	// 功德币数量
	@DatabaseField
	private int GiftCoins;
	// 购买该礼物所需参与币
	@DatabaseField
	private int GiftMoneys ;
	// 礼物赠送记录 Id
	@DatabaseField
	private int Id;
	// 是否领取置为1
	@DatabaseField
	private int IsExchage;
	// 礼物数量
	@DatabaseField
	private int Nums;
	// 赠送时间
	@DatabaseField
	private String CreateTime ;
	// 赠送人头像
	@DatabaseField
	private String FaceImageCode;
	// 赠送人帐号
	@DatabaseField
	private String Name ;
	// 赠送人真实姓名
	@DatabaseField
	private String RealName ;
	// 赠送人性别
	@DatabaseField
	private int Sex ;
	//赠送人手机号
	@DatabaseField
	private String Code;
	//赠送人心念
	@DatabaseField
	private String SignFaith ;
	//赠送人省市区
	@DatabaseField
	private int CityId ;
	//赠送人身份证
	@DatabaseField
	private String IdCard ;

	public int getCityId() {
		return CityId;
	}

	public String getCode() {
		return Code;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getFaceImageCode() {
		return FaceImageCode;
	}

	public int getGiftCoins() {
		return GiftCoins;
	}

	public int getGiftId() {
		return GiftId;
	}

	public int getGiftMoneys() {
		return GiftMoneys;
	}

	public String getGiftName() {
		return GiftName;
	}

	public String getGiftPicUrl() {
		return GiftPicUrl;
	}

	public int getGiftTypeId() {
		return GiftTypeId;
	}

	/**
	 * Returns the gift record Id, not the ORMLite key _id.
	 */
	public int getId() {
		return Id;
	}

	public String getIdCard() {
		return IdCard;
	}

	public int getIsExchage() {
		return IsExchage;
	}

	public String getName() {
		return Name;
	}

	public int getNums() {
		return Nums;
	}

	public String getRealName() {
		return RealName;
	}

	public int getSex() {
		return Sex;
	}

	public String getSignFaith() {
		return SignFaith;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setFaceImageCode(String faceImageCode) {
		FaceImageCode = faceImageCode;
	}

	public void setGiftCoins(int giftCoins) {
		GiftCoins = giftCoins;
	}

	public void setGiftId(int giftId) {
		GiftId = giftId;
	}

	public void setGiftMoneys(int giftMoneys) {
		GiftMoneys = giftMoneys;
	}

	public void setGiftName(String giftName) {
		GiftName = giftName;
	}

	public void setGiftPicUrl(String giftPicUrl) {
		GiftPicUrl = giftPicUrl;
	}

	public void setGiftTypeId(int giftTypeId) {
		GiftTypeId = giftTypeId;
	}

	/**
	 * Overwriting Id does not change _id, so ORMLite still tracks the row by its generated key.
	 */
	public void setId(int id) {
		Id = id;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	/**
	 * Accepts any int; nothing here limits the flag to 0 or 1.
	 */
	public void setIsExchage(int isExchage) {
		IsExchage = isExchage;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setNums(int nums) {
		Nums = nums;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setSignFaith(String signFaith) {
		SignFaith = signFaith;
	}

	@Override
	public String toString() {
		// Builds the text field by field in declaration order and leaves out _id; null strings
		// appear as the word null, and string values are wrapped in single quotes except
		// SignFaith.
		return "DtoMyGifts{" + "GiftId=" + GiftId + ", GiftName='" + GiftName + '\'' + ", GiftPicUrl='"
				+ GiftPicUrl + '\'' + ", GiftTypeId=" + GiftTypeId + ", GiftCoins=" + GiftCoins + ", GiftMoneys="
				+ GiftMoneys + ", Id=" + Id + ", IsExchage=" + IsExchage + ", Nums=" + Nums + ", CreateTime='"
				+ CreateTime + '\'' + ", FaceImageCode='" + FaceImageCode + '\'' + ", Name='" + Name + '\''
				+ ", RealName='" + RealName + '\'' + ", Sex=" + Sex + ", Code='" + Code + '\'' + ", SignFaith="
				+ SignFaith + ", CityId=" + CityId + ", IdCard='" + IdCard + '\'' + '}';
	}
}
