/*
 * Plain holder for one study-list item: a title, a number, a name and a free-text speak field. No
 * constructor is declared, so all four values are set through setters. toString prints them all,
 * with the strings in quotes.
 */
package britenex.buddha.entity;

/**
 * 描述:每日早课的修学列表
 */
public class StudyPlayBean {
    /**
     * title : 初心阶段
     * number : 2
     * name : 大悲咒
     *  speak : 大悲咒其实已经是完全达成愿望的模样了,愿轻声细语给与我们随缘点 大慈大悲的南无馆世音菩萨大悲咒是每个人的关怀意愿,念着它时也在潜移默化修正心思
     */

    private String title;
    /**
     * Any int is kept, negative numbers included. A value that was never set reads as 0.
     */
    private int number;
    private String name;
    private String speak;

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getSpeak() {
        return speak;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StudyPlayBean{" +
                "title='" + title + '\'' +
                ", number=" + number +
                ", name='" + name + '\'' +
                ", speak='" + speak + '\'' +
                '}';
    }
}
