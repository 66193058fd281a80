/*
 * ORMLite-persisted record in table tab_animal_bean, holding an id, name, order, image URL, merit
 * value, consume type id, price and contents as public fields. Rows are keyed by the generated
 * _id, which is separate from the Id field.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_animal_bean")
public class AnimalBean {

    @DatabaseField
    public int Id;
    @DatabaseField
    public String Name = "";
    @DatabaseField
    public int Orders;
    @DatabaseField
    public String ImgUrl = "";
    @DatabaseField
    public int MeritValue;
    /**
     * Not annotated, so it is not stored, and it starts at 1 on every new or loaded instance.
     */
    public int chooseNum = 1;
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int ConsumeTypeId;
    @DatabaseField
    public int Price;
    @DatabaseField
    public String Contents;

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }


    @Override
    public String toString() {
        // Omits chooseNum, ConsumeTypeId, Price and Contents.
        return "AnimalBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Orders=" + Orders +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MeritValue=" + MeritValue +
                '}';
    }
}
