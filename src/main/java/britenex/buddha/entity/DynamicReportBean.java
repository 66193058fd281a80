/*
 * Pairs a content string with an int isSelect flag through plain accessors; it is not
 * Serializable, unlike most classes beside it.
 */
package britenex.buddha.entity;

public class DynamicReportBean {
    private String content;
    private int isSelect;

    public String getContent() {
        return content;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
