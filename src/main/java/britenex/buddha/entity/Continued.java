/*
 * Plain value object that pairs an item total with a finished-item total and keeps a date and an
 * item object as strings. No method compares the two counts or parses either string.
 */
package britenex.buddha.entity;

/**
 * 功德相关实体
 */
public class Continued {

    private int ItemTotal;
    private int FinishItemTotal;
    private String date;
    private String itemObj;

    /**
     * Leaves both counts at 0 and both strings null, for code that fills the object through
     * setters.
     */
    public Continued() {
    }

    /**
     * Stores the arguments as given, with no check between them, so a finished total above the
     * item total, as in (3, 5, date, obj), is accepted unchanged.
     */
    public Continued(int itemTotal, int finishItemTotal, String date, String itemObj) {
        ItemTotal = itemTotal;
        FinishItemTotal = finishItemTotal;
        this.date = date;
        this.itemObj = itemObj;
    }



    public String getDate() {
        return date;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public String getItemObj() {
        return itemObj;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinishItemTotal(int finishItemTotal) {
        FinishItemTotal = finishItemTotal;
    }

    public void setItemObj(String itemObj) {
        this.itemObj = itemObj;
    }

    public void setItemTotal(int itemTotal) {
        ItemTotal = itemTotal;
    }

    @Override
    public String toString() {
        // Quotes the two string fields but not the counts, so a null date prints as date='null'.
        return "Continued{" +
                "ItemTotal=" + ItemTotal +
                ", FinishItemTotal=" + FinishItemTotal +
                ", date='" + date + '\'' +
                ", itemObj='" + itemObj + '\'' +
                '}';
    }
}
