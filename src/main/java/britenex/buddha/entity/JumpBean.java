/*
 * Maps a jump target to the ORMLite table jump_bean: a type number and a target id, keyed by a
 * database-generated id.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页跳转bean
 */
@DatabaseTable(tableName = "jump_bean")
public class JumpBean {
    @DatabaseField
    private int typeId;
    @DatabaseField
    private int toId;
    /**
     * Filled in by ORMLite when a row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    public int getId() {return id;}

    public int getToId() {return toId;}

    public int getTypeId() {return typeId;}

    public void setId(int id) {this.id = id;}

    public void setToId(int toId) { this.toId = toId;}

    public void setTypeId(int typeId) {this.typeId = typeId;}
}
