/*
 * Holds one entry of the tribute list: description, id, image URL, merit value, name and creation
 * time, with a getter and setter for each. The field names start with capitals, matching the keys
 * in the sample shown in the class doc comment.
 */
package britenex.buddha.entity;

/**
 * 供养列表
 */
public class TributeList {
    /**
     * Description : 供养type的描述
     * Id : 1
     * ImgUrl :
     * MeritValue : 1
     * Name : 香
     */

    private String CreateTime;
    private String Description;
    private int Id;//Tribute的Id
    private String ImgUrl;
    private int MeritValue;
    private String Name;

    /**
     * Declaring the five-argument constructor removes Java's implicit default constructor, so this
     * no-argument one must be written out explicitly.
     */
    public TributeList() {
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public String getName() {
        return Name;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Wraps even the int fields Id and MeritValue in quotes, and leaves CreateTime out of the
     * output.
     */
    @Override
    public String toString() {
        return "TributeList{" +
                "Description='" + Description + '\'' +
                ", Id='" + Id + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MeritValue='" + MeritValue + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }

    /**
     * Takes five values. CreateTime is not a parameter and stays null until setCreateTime runs.
     */
    public TributeList(String description, int id, String imgUrl, int meritValue, String name) {
        Description = description;
        Id = id;
        ImgUrl = imgUrl;
        MeritValue = meritValue;
        Name = name;
    }
}
