/*
 * Holds a name, status, time and image URL, all Strings, with accessors named after the snake_case
 * fields, such as getExam_name. It is not Serializable, and every value reads null until set.
 */
package britenex.buddha.entity;

public class ExamBean {
    private String exam_name;
    /**
     * exam_status is free text; no set of allowed values is enforced.
     */
    private String exam_status;
    private String exam_time;
    private String img_url;

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_status() {
        return exam_status;
    }

    public String getExam_time() {
        return exam_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
