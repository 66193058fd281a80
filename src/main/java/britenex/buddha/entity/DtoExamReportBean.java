/*
 * Represents a graded exam report by extending the paper header bean and adding the attempt's own
 * data: creation time, error count, score, minutes used, report type and the answered items. The
 * inherited Id and the added ExamPaperId and ExamReportId are three separate fields, and no method
 * copies one into another.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoExamReportBean extends DtoExamPaperBaseBean {

    private String CreateTime;
    private int ErrorNums;
    private int ExamPaperId;
    private int ExamReportId;
    private int ExamReportTypeId;
    /**
     * Score and ErrorNums are stored as given, and the class does not recount them from ListItem.
     */
    private int Score;
    private int TotalUsedMinutes;
    /**
     * ListItem holds the answered items and is null until set; its getter returns the stored list
     * itself.
     */
    private List<DtoExamItemBean> ListItem;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getErrorNums() {
        return ErrorNums;
    }

    public int getExamPaperId() {
        return ExamPaperId;
    }

    public int getExamReportId() {
        return ExamReportId;
    }

    public int getExamReportTypeId() {
        return ExamReportTypeId;
    }

    public int getScore() {
        return Score;
    }

    public int getTotalUsedMinutes() {
        return TotalUsedMinutes;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setErrorNums(int ErrorNums) {
        this.ErrorNums = ErrorNums;
    }

    public void setExamPaperId(int ExamPaperId) {
        this.ExamPaperId = ExamPaperId;
    }

    public void setExamReportId(int ExamReportId) {
        this.ExamReportId = ExamReportId;
    }

    public void setExamReportTypeId(int ExamReportTypeId) {
        this.ExamReportTypeId = ExamReportTypeId;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public void setTotalUsedMinutes(int TotalUsedMinutes) {
        this.TotalUsedMinutes = TotalUsedMinutes;
    }

    public List<DtoExamItemBean> getListItem() {
        return ListItem;
    }

    public void setListItem(List<DtoExamItemBean> ListItem) {
        this.ListItem = ListItem;
    }

}
