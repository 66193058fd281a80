/*
 * ORMLite entity for table tb_wishbean holding one wish: contents, creation time, server Id, bless
 * count and flag, request sign and status. The local key _id is generated on insert and is
 * separate from Id. Id has no unique index, so saving the same wish twice gives two rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * description：心愿实体
 */
@DatabaseTable(tableName = "tb_wishbean")
public class WishBean {


    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Contents;// 许愿内容
    @DatabaseField
    private String CreateTime;//许愿时间
    @DatabaseField
    private int Id;//心愿的id
    @DatabaseField
    private int BlessNums; //被放生次数
    @DatabaseField
    private int IsBless; //是否被放生  0 未 1是
    @DatabaseField
    private String RequestSign;
    @DatabaseField
    private int Status; //只有是0的才能展示

    /**
     * Required because the two-argument constructor hides the implicit one, and ORMLite builds
     * rows through a no-argument constructor.
     */
    public WishBean() {
    }

    /**
     * Sets only contents and time. Id, BlessNums, IsBless and Status stay 0 and RequestSign stays
     * null, so a new wish starts with Status 0.
     */
    public WishBean(String contents, String createTime) {
        Contents = contents;
        CreateTime = createTime;
    }

    public int getBlessNums() {
        return BlessNums;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getIsBless() {
        return IsBless;
    }

    public String getRequestSign() {
        return RequestSign;
    }

    public int getStatus() {
        return Status;
    }

    public void setBlessNums(int blessNums) {
        BlessNums = blessNums;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
