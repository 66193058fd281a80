/*
 * Holds one topic tag with its id, name and weight. The fields are public, so callers may bypass
 * the getters and setters, which add nothing beyond direct access.
 */
package britenex.buddha.entity;

// 用户窗口获取话题标签
public class DtoTagsAnalysisBean {

    /**
     * Id : 1
     * TagName : 学佛
     * Weight : 78
     */

    public int Id;
    public String TagName;
    /**
     * Weight is stored as given; nothing here sorts or scales tags by it.
     */
    public int Weight;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int Weight) {
        this.Weight = Weight;
    }
}
