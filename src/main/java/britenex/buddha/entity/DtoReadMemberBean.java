/*
 * Holds one member entry with a class id, name, price and selection flag. Its field names use
 * lower case and underscores, unlike the other entity classes.
 */
package britenex.buddha.entity;

public class DtoReadMemberBean {

    private int classId;
    private String member_name;
    /**
     * An int with no unit defined in this class; it reads 0 until set.
     */
    private int member_price;
    private int isSelect; //是否选中标识

    public int getClassId() {
        return classId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getMember_name() {
        return member_name;
    }

    public int getMember_price() {
        return member_price;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_price(int member_price) {
        this.member_price = member_price;
    }
}
