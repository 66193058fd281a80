/*
 * Maps one row of the ORMLite table tb_hall_setting, storing a hall id, a code, a music number and
 * a background number, with a database-generated Id and an index column.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_hall_setting")
public class HallSettingBean {
    /**
     * 佛事堂ID
     */
    @DatabaseField
    private int HallId;

    /**
     * 后台所取佛号Code
     */
    @DatabaseField
    private String Code;

    /**
     * 环境音乐ID
     */
    @DatabaseField
    private int Music;

    /**
     * 背景图片
     */
    @DatabaseField
    private int Bg;


    public int getBg() {
        return Bg;
    }

    public String getCode() {
        return Code;
    }

    public int getHallId() {
        return HallId;
    }

    public int getId() {
        return Id;
    }

    public int getIndex() {
        return index;
    }

    public int getMusic() {
        return Music;
    }

    public void setBg(int bg) {
        Bg = bg;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setHallId(int hallId) {
        HallId = hallId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMusic(int music) {
        Music = music;
    }

    /**
     * ORMLite fills Id on insert because generatedId is set; it is declared after the accessors
     * but still maps as a column like the fields above.
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Stored as a plain int column; nothing in this class sets or checks its range.
     */
    @DatabaseField
    private int index;
}
