/*
 * Pairs an option's text with an int selection marker; both are stored as given, and isSelect is
 * not limited to any set of values.
 */
package britenex.buddha.entity;

/**
 * 日志选项列表
 */

public class CalendarLogBean {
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
