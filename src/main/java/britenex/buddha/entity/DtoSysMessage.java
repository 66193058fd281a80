/*
 * Maps one system message to the ORMLite table tb_DtoSysMessage. The message's content, its type
 * and subtype ids, its read and share state and the sender's profile fields are columns.
 * isShowEdit and isSelect exist only in memory, to support the edit and delete view. _id is the
 * local key that ORMLite fills on insert, separate from the message Id. IsCanShare is read through
 * both isCanShare() and getIsCanShare() and written through both setCanShare and setIsCanShare,
 * all of which act on the same field.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 系统消息数据实体类
 */
@DatabaseTable(tableName = "tb_DtoSysMessage")
public class DtoSysMessage {
    //本地数据库主键唯一标示
    @DatabaseField(generatedId = true)
    private int _id;
    //内容
    @DatabaseField
    private  String Contents;
    //消息时间
    @DatabaseField
    private String CreateTime;

    // 消息唯一标示
    @DatabaseField
    private int Id;

    // 消息关联 ID
    @DatabaseField
    private String RId;
    // 消息类型ID
    @DatabaseField
    private int TypeId;

    //是否回向过
    @DatabaseField
    private int IsOperation;

    /**
     *  IsCanShare=2 启用，是指申请回向时传递给服务器”此生行事”属性,服务器需要显示在大众平台,否则服务器不显示.
     *                页面则可显示”此生行事”分享按钮;
     *                IsCanShare=1 禁用, 是指申请回向时传递给服务器”此生行事”属性,服务器不需要显示在大众平台;
     *                IsCanShare=0 初始化，是指申请回向没有申请是否需要显示在大众平台,
     *                页面则可显示”此生行事”分享按钮
     */
    @DatabaseField
    private int IsCanShare;

    //头像唯一标识编码
    @DatabaseField
    private String FaceImageCode;
    //用户姓名
    @DatabaseField
    private String Name;
    //用户真实姓名
    @DatabaseField
    private String RealName;
    //用户性别 1:男 2:女
    @DatabaseField
    private int Sex;
    //用户唯一编号
    @DatabaseField
    private String Code;
    //用户个性签名
    @DatabaseField
    private String SignFaith;
    /**
     * CityId, like the other uncommented columns below it, is persisted as given and reads 0 or
     * null when never set.
     */
    @DatabaseField
    private int CityId;
    //身份证号
    @DatabaseField
    private String IdCard;


    //消息子类型
    @DatabaseField
    private    int MsgSubTypeId;

    /**
     * Title, PicUrl and ToUrl are String columns that may be null and are not validated here.
     */
    @DatabaseField
    private String Title;

    @DatabaseField
    private String PicUrl;

    @DatabaseField
    private String ToUrl;

    /**
     * IsRead is an int column, not a boolean, and the class does not limit which numbers it holds.
     */
    @DatabaseField
    private int IsRead;

    // 编辑状态是否展示
    private boolean isShowEdit;

    // 删除状态下是否选中  0:不选中  1:选中
    private int isSelect;


    //操作类型 @UserMsg 用户、@DharmaMsg 法会,@ NewsMsg ＜资讯＞、@OfficalMsg 官方 、@GroupMsg 团队@@SystemMsg 系统
    @DatabaseField
    private    int MsgTypeId;

    /**
     * isSelect is not a column, so after a reload from the table it reads 0 (not selected)
     * whatever was chosen before.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * In-memory only; every message freshly loaded from the table starts with this flag false.
     */
    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    public int getMsgSubTypeId() {
        return MsgSubTypeId;
    }

    public void setMsgSubTypeId(int msgSubTypeId) {
        MsgSubTypeId = msgSubTypeId;
    }

    /**
     * Writes the same field as setIsCanShare, so the two setters are interchangeable; for example,
     * setCanShare(2) followed by getIsCanShare() returns 2.
     */
    public void setCanShare(int canShare) {
        IsCanShare = canShare;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getIsOperation() {
        return IsOperation;
    }

    public void setIsOperation(int isOperation) {
        IsOperation = isOperation;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    /**
     * Returns the key that ORMLite generates; it stays 0 until the message has been created in the
     * table.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Despite the is prefix it returns the int, exactly as getIsCanShare does; per the field
     * comment the value is 0, 1 or 2, but any int a caller stores comes back unchanged.
     */
    public int isCanShare() {
        return IsCanShare;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String rId) {
        RId = rId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public int getIsCanShare() {
        return IsCanShare;
    }

    public void setIsCanShare(int isCanShare) {
        IsCanShare = isCanShare;
    }

    /**
     * Prints most columns for debugging but leaves out IsCanShare, MsgSubTypeId, Title, PicUrl,
     * ToUrl, IsRead and isSelect, while including the in-memory isShowEdit; RId is printed without
     * quotes.
     */
    @Override
    public String toString() {
        return "DtoSysMessage{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Id=" + Id +
                ", RId=" + RId +
                ", TypeId=" + TypeId +
                ", IsOperation=" + IsOperation +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", isShowEdit=" + isShowEdit +
                '}';
    }
}
