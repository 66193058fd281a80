/*
 * Describes one selectable donation item: a price, a type id, display text and two UI flags.
 * Unlike the other fields, the two boolean flags have explicit false defaults and a boolean getter
 * style. Being Serializable, the item and its flags can be written to a Java object stream or
 * passed where Serializable is required.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DonateItemInfoBean implements Serializable {

    private String BgUrl;
    private int ConsumeTypeId;
    private String Contents;
    private int Price;
    private String Title;
    /**
     * Starts false, so an item built from data that never sets this flag reads as not needing
     * typed-in input.
     */
    private boolean neesInputPrice = false;
    /**
     * Starts false, so a new item reads as not selected until setSelected(true) is called.
     */
    private boolean isSelected = false;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public int getPrice() {
        return Price;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isNeesInputPrice() {
        return neesInputPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public void setNeesInputPrice(boolean neesInputPrice) {
        this.neesInputPrice = neesInputPrice;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    /**
     * The parameter is named selected rather than isSelected, so the field is written without
     * this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
