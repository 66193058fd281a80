/*
 * Holds a title, an int icon and a typeId for one entry. The two-argument constructor leaves
 * typeId at 0, so entries built that way cannot be told apart from ones given type 0.
 */
package britenex.buddha.entity;

/**
 * 描述:GridView的模型
 */
public class StudyItemBean {

    /**
     * title : 王者
     * icon : 1
     */

    private String title;
    /**
     * icon is kept as the int given, with no check on its range or on what it refers to.
     */
    private int icon;
    /**
     * 给广告添加type，过滤广告中那些不需要显示的部分
     */
    private int typeId;

    public StudyItemBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public StudyItemBean(String title, int icon, int typeId) {
        this.title = title;
        this.icon = icon;
        this.typeId = typeId;
    }

    public StudyItemBean() {
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
