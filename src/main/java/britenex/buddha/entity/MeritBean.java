/*
 * Maps one merit record onto the ORMLite table tb_meritbean, with private columns, plain accessors
 * and the implicit no-argument constructor for ORMLite. The type column lets rows of both kinds
 * share one table, so a query must filter on it to get one kind.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_meritbean")
public class MeritBean {
    /**
     * Generated by the database on insert and 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id; // 序号
    @DatabaseField
    private int Sex; // 性别
    @DatabaseField
    private String Code; // 区别码
    /**
     * Column names follow the field names as written, mixed case included (name, type, Sex, Code),
     * so renaming a field changes the column it maps to.
     */
    @DatabaseField
    private String name; // 消费者姓名
    @DatabaseField
    private String FaceImageUrl; // 头像地址
    @DatabaseField
    private String RequestSign;
    @DatabaseField
    private int type; //类型 如果是0，为推荐历史 1为本地历史
    @DatabaseField
    private int MeritValue;// 随喜多少钱

    public String getCode() {
        return Code;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public int getId() {
        return id;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return name;
    }

    public String getRequestSign() {
        return RequestSign;
    }

    public int getSex() {
        return Sex;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
