/*
 * Describes a ranked user entry with identity fields, a rank in Orders, a TotalTimes count and a
 * nested UserList of the same type. The fields are public as well as having getters and setters,
 * so callers can read or write them directly without going through the accessors. Each entry can
 * hold further entries, so the data can form a tree of any depth. No field is validated, and the
 * ints default to 0.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoChantBuddhaTop {

    public int CityId;
    public String Code;
    public String FaceImageCode;
    public String IdCard;
    public String Name;
    /**
     * A plain int set from outside. Nothing here computes it from TotalTimes or keeps it unique
     * across entries.
     */
    public int Orders;
    public String RealName;
    public int Sex;
    public String SignFaith;
    public int TotalTimes;
    /**
     * Holds entries of this same class, each of which can carry its own UserList. Code that walks
     * the list recursively must handle null lists and cannot rely on any depth limit here.
     */
    public List<DtoChantBuddhaTop> UserList;

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getName() {
        return Name;
    }

    public int getOrders() {
        return Orders;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this entry.
     */
    public List<DtoChantBuddhaTop> getUserList() {
        return UserList;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }

    public void setUserList(List<DtoChantBuddhaTop> UserList) {
        this.UserList = UserList;
    }
}
