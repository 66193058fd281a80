/*
 * Plain holder for a user's public profile: code, name, face image code, sex and signature. The
 * fields are protected, so subclasses can read them directly as well as through the getters.
 */
package britenex.buddha.entity;

/**
 * 用户对象
 */
public class UserBean {



    //用户编码
    protected String Code;

    //用户名称
    protected String Name;

    //头像编码
    protected String FaceImageCode;

    //性别
    protected int Sex;

    //个人签名
    protected String SignFaith;



    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getName() {
        return Name;
    }

    /**
     * Sex is an int here; this class gives no meaning to its values.
     */
    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    /**
     * Prints all five fields and quotes the string ones; a null string field appears as 'null'.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }
}
