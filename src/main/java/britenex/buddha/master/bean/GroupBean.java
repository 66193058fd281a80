/*
 * ORMLite entity for the table tab_group_bean, with one row's values in public fields that callers
 * read and write directly. Each field marked @DatabaseField is stored as a column, and _id is a
 * key the database assigns on insert. isSelect has no column, so it lives only in memory and is
 * false on every object ORMLite loads.
 */
package britenex.buddha.master.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_group_bean")
public class GroupBean {
    @DatabaseField(generatedId = true) private int _id;
    /**
     * GroupDao filters and deletes by the literal column name GroupClassId, so renaming this field
     * changes the column and those queries no longer match it.
     */
    @DatabaseField public int GroupClassId;
    @DatabaseField public int UserTypeValue;
    /**
     * Selection state for the screen only; it is never written to the table.
     */
    public boolean isSelect = false;
    @DatabaseField public String CreateTime;
    @DatabaseField public int AdminNums;
    @DatabaseField public int CityId;
    @DatabaseField public String BirthDay;
    @DatabaseField public String FaceImageCode;
    @DatabaseField public String Name;
    @DatabaseField public String RealName;
    @DatabaseField public int Sex;
    @DatabaseField public String Code;
    @DatabaseField public String SignFaith;
    @DatabaseField public int UserNums;
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    @Override
    public String toString() {
        // Prints _id and the stored fields for logging; UserTypeValue and UserNums are not part of
        // the output.
        return "GroupBean{" +
                "_id=" + _id +
                ", GroupClassId=" + GroupClassId +
                ", CreateTime='" + CreateTime + '\'' +
                ", AdminNums=" + AdminNums +
                ", CityId=" + CityId +
                ", BirthDay='" + BirthDay + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }
}
