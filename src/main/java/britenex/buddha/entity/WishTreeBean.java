/*
 * ORMLite entity for table tb_wish_tree caching one wish tree card: server Id, bless count, lit
 * state, status, content, name and time. The fields are public and also have setters. The
 * generated _id is private and has no accessor.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 *许愿树BEAN
 */
@DatabaseTable(tableName = "tb_wish_tree")
public class WishTreeBean {
    /**
     * BlessNum : 0
     * Id : 237
     * Status : 0
     * content :
     * name :
     * time :
     * isBless 点击状态 0  可以点亮  1 点亮没保存服务器，2 点亮保存服务器
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int BlessNum; //被放生次数
    /**
     * The server id has no unique index and is separate from the generated _id, so one card can be
     * stored in several rows.
     */
    @DatabaseField
    public int Id; //id
    /**
     * setIsBless stores any int without checking it against the states listed in the doc comment,
     * and it does not raise BlessNum; the two are updated independently.
     */
    @DatabaseField
    public int IsBless;//是否点亮
    @DatabaseField
    public int Status;
    @DatabaseField
    public String content;  //内容
    @DatabaseField
    public String name;   // 右上角的名字
    @DatabaseField
    public String time; //右下角的日期

    public int getBlessNum() {
        return BlessNum;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return Id;
    }

    public int getIsBless() {
        return IsBless;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return Status;
    }

    public String getTime() {
        return time;
    }

    public void setBlessNum(int blessNum) {
        BlessNum = blessNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
