/*
 * Groups a type name and a drawable resource int with a list of strings.
 */
package britenex.buddha.entity;

import java.util.ArrayList;
import java.util.List;

public class CalendarTypeBean {
    private String typeName;
    private int drawable;
    /**
     * The list starts as an empty ArrayList, so getList returns non-null until setList replaces
     * it, possibly with null. getList hands out the held list itself, so a caller adding to it
     * changes this bean.
     */
    private List<String> list = new ArrayList<>();

    public int getDrawable() {
        return drawable;
    }

    public List<String> getList() {
        return list;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
