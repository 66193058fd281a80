/*
 * Models one exam question: its id, paper id, score, title and type, the correct and chosen
 * answers as strings, and a list of option entries. Values pass in and out through setters and
 * getters with no checking. Comparing Answer with SelectAnswer to grade the item is left to the
 * caller.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoExamItemBean {

    /**
     * Answer and SelectAnswer are both free-form strings, so a match depends on both using the
     * same text form.
     */
    private String Answer;
    private int ExamPaperId;
    private int ItemId;
    private int ItemScore;
    private String ItemTitle;
    private int ItemTypeId;
    private String SelectAnswer;
    /**
     * ListSubItem stays null until setListSubItem is called, and the getter returns that same list
     * rather than a copy.
     */
    private List<DtoExamSubItemBean> ListSubItem;

    public String getAnswer() {
        return Answer;
    }

    public int getExamPaperId() {
        return ExamPaperId;
    }

    public int getItemId() {
        return ItemId;
    }

    public int getItemScore() {
        return ItemScore;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public int getItemTypeId() {
        return ItemTypeId;
    }

    public String getSelectAnswer() {
        return SelectAnswer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public void setExamPaperId(int ExamPaperId) {
        this.ExamPaperId = ExamPaperId;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemScore(int ItemScore) {
        this.ItemScore = ItemScore;
    }

    public void setItemTitle(String ItemTitle) {
        this.ItemTitle = ItemTitle;
    }

    public void setItemTypeId(int ItemTypeId) {
        this.ItemTypeId = ItemTypeId;
    }

    public void setSelectAnswer(String SelectAnswer) {
        this.SelectAnswer = SelectAnswer;
    }

    public List<DtoExamSubItemBean> getListSubItem() {
        return ListSubItem;
    }

    public void setListSubItem(List<DtoExamSubItemBean> listSubItem) {
        ListSubItem = listSubItem;
    }
}
