package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A menu entry of the home menu: its id, icon and name.
 */
public class MenuListBean implements Serializable {
    private int id;
    private int image_id;
    private String menu_name;

    public MenuListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }
}
