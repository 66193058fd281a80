/*
 * Describes one answer option of an exam question, tied to its question by ItemId and identified
 * by SubItemId. The class does not check that ItemId matches the DtoExamItemBean whose list holds
 * it, so callers must keep the two in step.
 */
package britenex.buddha.entity;

public class DtoExamSubItemBean {

    private int ItemId;
    private String OptionTitle;
    private String OptionValues;
    private int SubItemId;

    public int getItemId() {
        return ItemId;
    }

    public String getOptionTitle() {
        return OptionTitle;
    }

    public String getOptionValues() {
        return OptionValues;
    }

    public int getSubItemId() {
        return SubItemId;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public void setOptionTitle(String OptionTitle) {
        this.OptionTitle = OptionTitle;
    }

    public void setOptionValues(String OptionValues) {
        this.OptionValues = OptionValues;
    }

    public void setSubItemId(int SubItemId) {
        this.SubItemId = SubItemId;
    }
}
