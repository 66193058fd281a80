/*
 * Holds three Strings for one user entry: creation time, image code and name. Each stays null
 * until set, and the class has no other state or logic.
 */
package britenex.buddha.entity;

public class DtoQujingAreaUserBean {

    private String CreateTime;
    private String FaceImageCode;
    private String Name;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
