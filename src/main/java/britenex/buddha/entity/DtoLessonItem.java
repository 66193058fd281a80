/*
 * Carries one lesson item as public int and String fields that also have plain getters and
 * setters, so code may read or change the same state through either the fields or the accessors.
 */
package britenex.buddha.entity;

public class DtoLessonItem {


    public int Id;
    public int LessonId;
    public String ItemName;
    public String Descriptions;
    /**
     * Orders is only stored; no sorting and no uniqueness check among a lesson's items happens in
     * this class.
     */
    public int Orders;
    public int TypeId;
    public int RId;

    public String getDescriptions() {
        return Descriptions;
    }

    public int getId() {
        return Id;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getLessonId() {
        return LessonId;
    }

    public int getOrders() {
        return Orders;
    }

    public int getRId() {
        return RId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
