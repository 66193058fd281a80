/*
 * Holds one row of the ORMLite table tb_NianFoTribute: a name, subtitle, contents, a BuddhaId and
 * a CreateTime string, plus five pairs of a tribute URL and a long init time, one pair each for
 * xiang, guo, hua, shui and deng. ORMLite reads and writes the annotated fields. The getters and
 * setters only copy values and do no checks, so null strings and zero times pass through
 * unchanged. Implementing Serializable lets a whole row be handed on as one object.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Queries use this table name, so changing it points the class at a different table from the one
 * holding rows already saved.
 */
@DatabaseTable(tableName = "tb_NianFoTribute")
public class NianFoTribute implements Serializable {
    /**
     * ORMLite fills _Id when the row is created. Until then a new object keeps the int default 0,
     * because the full constructor never sets it.
     */
    @DatabaseField(generatedId = true)
    private int _Id;//自动增长主键
    @DatabaseField
    private String Name;
    @DatabaseField
    private String SubTitle;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String xiangTributeUrl;
    /**
     * Each init time is a long stored in its own column next to its URL. Nothing here fixes its
     * unit or range, and it is 0 until set.
     */
    @DatabaseField
    private long xiangInitTime;
    @DatabaseField
    private String guoTributeUrl;
    @DatabaseField
    private long guoInitTime;
    @DatabaseField
    private String huaTributeUrl;
    @DatabaseField
    private long huaInitTime;
    @DatabaseField
    private String shuiTributeUrl;
    @DatabaseField
    private long shuiInitTime;
    @DatabaseField
    private String dengTributeUrl;
    @DatabaseField
    private long dengInitTime;

    /**
     * ORMLite builds objects through this no-argument constructor when it reads rows, so it must
     * stay even if nothing else calls it.
     */
    public NianFoTribute(){

    }
    /**
     * Sets every column except _Id, which is left for the database to generate. The parameters
     * follow the field order, so swapping two of the same type, such as two long init times, still
     * compiles without any warning.
     */
    public NianFoTribute(String name, String subTitle, String contents, int buddhaId, String createTime, String xiangTributeUrl, long xiangInitTime, String guoTributeUrl, long guoInitTime, String huaTributeUrl, long huaInitTime, String shuiTributeUrl, long shuiInitTime, String dengTributeUrl, long dengInitTime) {
        Name = name;
        SubTitle = subTitle;
        Contents = contents;
        BuddhaId = buddhaId;
        CreateTime = createTime;
        this.xiangTributeUrl = xiangTributeUrl;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeUrl = guoTributeUrl;
        this.guoInitTime = guoInitTime;
        this.huaTributeUrl = huaTributeUrl;
        this.huaInitTime = huaInitTime;
        this.shuiTributeUrl = shuiTributeUrl;
        this.shuiInitTime = shuiInitTime;
        this.dengTributeUrl = dengTributeUrl;
        this.dengInitTime = dengInitTime;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getDengInitTime() {
        return dengInitTime;
    }

    public String getDengTributeUrl() {
        return dengTributeUrl;
    }

    public long getGuoInitTime() {
        return guoInitTime;
    }

    public String getGuoTributeUrl() {
        return guoTributeUrl;
    }

    public long getHuaInitTime() {
        return huaInitTime;
    }

    public String getHuaTributeUrl() {
        return huaTributeUrl;
    }

    public String getName() {
        return Name;
    }

    public long getShuiInitTime() {
        return shuiInitTime;
    }

    public String getShuiTributeUrl() {
        return shuiTributeUrl;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public long getXiangInitTime() {
        return xiangInitTime;
    }

    public String getXiangTributeUrl() {
        return xiangTributeUrl;
    }

    public int get_Id() {
        return _Id;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDengInitTime(long dengInitTime) {
        this.dengInitTime = dengInitTime;
    }

    public void setDengTributeUrl(String dengTributeUrl) {
        this.dengTributeUrl = dengTributeUrl;
    }

    public void setGuoInitTime(long guoInitTime) {
        this.guoInitTime = guoInitTime;
    }

    public void setGuoTributeUrl(String guoTributeUrl) {
        this.guoTributeUrl = guoTributeUrl;
    }

    public void setHuaInitTime(long huaInitTime) {
        this.huaInitTime = huaInitTime;
    }

    public void setHuaTributeUrl(String huaTributeUrl) {
        this.huaTributeUrl = huaTributeUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setShuiInitTime(long shuiInitTime) {
        this.shuiInitTime = shuiInitTime;
    }

    public void setShuiTributeUrl(String shuiTributeUrl) {
        this.shuiTributeUrl = shuiTributeUrl;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setXiangInitTime(long xiangInitTime) {
        this.xiangInitTime = xiangInitTime;
    }

    public void setXiangTributeUrl(String xiangTributeUrl) {
        this.xiangTributeUrl = xiangTributeUrl;
    }

    /**
     * Setting _Id by hand points this object at whichever row has that id when ORMLite updates or
     * deletes by id.
     */
    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    /**
     * The five long init times are wrapped in single quotes like the strings, while _Id and
     * BuddhaId are not. Null fields print as the word null, so a row with no guo URL shows
     * guoTributeUrl='null'.
     */
    @Override
    public String toString() {
        return "NianFoTribute{" +
                "_Id=" + _Id +
                ", Name='" + Name + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", Contents='" + Contents + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", CreateTime='" + CreateTime + '\'' +
                ", xiangTributeUrl='" + xiangTributeUrl + '\'' +
                ", xiangInitTime='" + xiangInitTime + '\'' +
                ", guoTributeUrl='" + guoTributeUrl + '\'' +
                ", guoInitTime='" + guoInitTime + '\'' +
                ", huaTributeUrl='" + huaTributeUrl + '\'' +
                ", huaInitTime='" + huaInitTime + '\'' +
                ", shuiTributeUrl='" + shuiTributeUrl + '\'' +
                ", shuiInitTime='" + shuiInitTime + '\'' +
                ", dengTributeUrl='" + dengTributeUrl + '\'' +
                ", dengInitTime='" + dengInitTime + '\'' +
                '}';
    }
}
