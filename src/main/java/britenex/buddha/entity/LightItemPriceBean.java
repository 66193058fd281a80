/*
 * Holds one price option for a light item: a description, an int light time, an int price and a
 * selection flag, each read and written directly with no checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 价钱详情
 */
public class LightItemPriceBean implements Serializable {
    private String des;
    private int lightTime;
    private int price;
    /**
     * False until setSelected(true) is called.
     */
    private boolean selected = false;

    public String getDes() {
        return des;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
