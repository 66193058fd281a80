/*
 * Holds a compact user record: identity strings, a city id, a sex code and three int flags, each
 * with a plain getter and setter. No method validates, trims or derives anything, so a field stays
 * null or 0 until it is set. toString prints all eleven fields, wrapping the String values in
 * single quotes and showing a null as the word null.
 */
package britenex.buddha.entity;

public class DtoUserSimple {

    private int CityId;
    private String Code;
    private String FaceImageCode;
    /**
     * Kept as text like the other identity strings, and no format is enforced here.
     */
    private String IdCard;
    /**
     * These three flags are ints, not booleans, so a caller must compare them against a number.
     * Nothing here restricts their values.
     */
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private String Name;
    private String RealName;
    private int Sex;
    private String SignFaith;

    public int getCityId()
    {
        return CityId;
    }

    public String getCode()
    {
        return Code;
    }

    public String getFaceImageCode()
    {
        return FaceImageCode;
    }

    public String getIdCard()
    {
        return IdCard;
    }

    public int getIsMaster()
    {
        return IsMaster;
    }

    public int getIsMasterAuth()
    {
        return IsMasterAuth;
    }

    public int getIsTempleAuth()
    {
        return IsTempleAuth;
    }

    public String getName()
    {
        return Name;
    }

    public String getRealName()
    {
        return RealName;
    }

    public int getSex()
    {
        return Sex;
    }

    public String getSignFaith()
    {
        return SignFaith;
    }

    public void setCityId(int CityId)
    {
        this.CityId = CityId;
    }

    public void setCode(String Code)
    {
        this.Code = Code;
    }

    public void setFaceImageCode(String FaceImageCode)
    {
        this.FaceImageCode = FaceImageCode;
    }

    public void setIdCard(String IdCard)
    {
        this.IdCard = IdCard;
    }

    public void setIsMaster(int IsMaster)
    {
        this.IsMaster = IsMaster;
    }

    public void setIsMasterAuth(int IsMasterAuth)
    {
        this.IsMasterAuth = IsMasterAuth;
    }

    public void setIsTempleAuth(int IsTempleAuth)
    {
        this.IsTempleAuth = IsTempleAuth;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public void setRealName(String RealName)
    {
        this.RealName = RealName;
    }

    public void setSex(int Sex)
    {
        this.Sex = Sex;
    }

    public void setSignFaith(String SignFaith)
    {
        this.SignFaith = SignFaith;
    }

    /**
     * Built by plain string concatenation, so each call allocates a new String. A field added to
     * the class does not show up here unless it is also added to this chain by hand.
     */
    @Override
    public String toString()
    {
        return "DtoUserSimple{" +
                "CityId=" + CityId +
                ", Code='" + Code + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }
}
