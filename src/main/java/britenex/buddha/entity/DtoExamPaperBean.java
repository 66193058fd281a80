/*
 * Carries a full exam paper: header fields, the caller's result on it (report id, tested flag,
 * score) and the list of question items. It repeats the header fields of DtoExamPaperBaseBean
 * instead of extending it, so a change to those fields must be made in both classes to keep them
 * aligned. Each accessor stores or returns its value as given.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoExamPaperBean {

    private int ClassId;
    private String CreateTime;
    /**
     * ExamReportId and Score describe an attempt. Neither is reset when IsTested changes, so the
     * class does not keep them consistent with each other.
     */
    private int ExamReportId;
    private int Id;
    /**
     * Like every int here it reads 0 until set, so a bean that is never filled reports the paper
     * as not taken.
     */
    private int IsTested;   //1：已考试 0：未考试
    private String Memo;
    private String PubTime;
    private int Score;
    private int Status;
    private String Title;
    private int TotalMinutes;
    private int TypeId;
    private String UpdateTime;
    /**
     * ListItem is null until setListItem runs, and the getter hands back that same list, so edits
     * made through it change this paper.
     */
    private List<DtoExamItemBean> ListItem;

    public int getClassId() {
        return ClassId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getExamReportId() {
        return ExamReportId;
    }

    public int getId() {
        return Id;
    }

    public int getIsTested() {
        return IsTested;
    }

    public String getMemo() {
        return Memo;
    }

    public String getPubTime() {
        return PubTime;
    }

    public int getScore() {
        return Score;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setClassId(int ClassId) {
        this.ClassId = ClassId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setExamReportId(int ExamReportId) {
        this.ExamReportId = ExamReportId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsTested(int IsTested) {
        this.IsTested = IsTested;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalMinutes(int TotalMinutes) {
        this.TotalMinutes = TotalMinutes;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public List<DtoExamItemBean> getListItem() {
        return ListItem;
    }

    public void setListItem(List<DtoExamItemBean> listItem) {
        ListItem = listItem;
    }


}
