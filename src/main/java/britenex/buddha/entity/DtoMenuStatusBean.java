/*
 * Maps one menu status record to an ORMLite table, with columns for a hot flag, menu name, status
 * and type, and exposes them through getters and setters.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds instances through the implicit no-argument constructor and fills the fields
 * directly. The id column is marked generatedId, so the database assigns it on insert, and no
 * accessor exposes it.
 */
@DatabaseTable(tableName = "tab_menu_status_bean")
public class DtoMenuStatusBean {

    /**
     * IsHot : 0
     * MenuName : string
     * Status : 0
     * TypeId : 0
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Each annotated field becomes a column named after the field, keeping the same
     * capitalization.
     */
    @DatabaseField
    private int IsHot;
    @DatabaseField
    private String MenuName;
    @DatabaseField
    private int Status;
    @DatabaseField
    private int TypeId;

    public int getIsHot() {
        return IsHot;
    }

    public String getMenuName() {
        return MenuName;
    }

    public int getStatus() {
        return Status;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setIsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    @Override
    public String toString() {
        return "DtoMenuStatusBean{" +
                "Status=" + Status +
                ", MenuName='" + MenuName + '\'' +
                ", TypeId=" + TypeId +
                ", IsHot=" + IsHot +
                '}';
    }
}
