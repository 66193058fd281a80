/*
 * Gathers one user's profile data: a UserInfo object, counters and several lists of related items.
 * Most fields are public and also have getters and setters that read and write the same field, so
 * callers may use either; only Dynamics and UserLevelId are private. No method creates defaults
 * for the lists, so they stay null until set.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoUserDetail {

    public UserInfo UserInfo;
    public int DynamicCount;

    /**
     * The explicit zeros match the int default and only make the starting value visible.
     */
    public int BlessNums = 0;
    public int GiftNums = 0;
    public List<DtoGroupInfo> Groups;
    public List<MyWork> Lessons;
    public List<DtoMeditation> Meditations;
    public List<TalkData> TalkDatas;
    public String Usercode;

    /**
     * Private, unlike the lists above, so it is reached only through getDynamics and setDynamics.
     */
    private List<DynamicListModel> Dynamics;
    private int UserLevelId;

    public int getBlessNums() {
        return BlessNums;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public List<DynamicListModel> getDynamics() {
        return Dynamics;
    }

    public int getGiftNums() {
        return GiftNums;
    }

    public List<DtoGroupInfo> getGroups() {
        return Groups;
    }

    public List<MyWork> getLessons() {
        return Lessons;
    }

    public List<DtoMeditation> getMeditations() {
        return Meditations;
    }

    public List<TalkData> getTalkDatas() {
        return TalkDatas;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public int getUserLevelId() {
        return UserLevelId;
    }

    public String getUsercode() {
        return Usercode;
    }

    public void setBlessNums(int BlessNums) {
        this.BlessNums = BlessNums;
    }

    public void setDynamicCount(int DynamicCount) {
        this.DynamicCount = DynamicCount;
    }

    public void setDynamics(List<DynamicListModel> dynamics) {
        Dynamics = dynamics;
    }

    public void setGiftNums(int GiftNums) {
        this.GiftNums = GiftNums;
    }

    public void setGroups(List<DtoGroupInfo> Groups) {
        this.Groups = Groups;
    }

    public void setLessons(List<MyWork> Lessons) {
        this.Lessons = Lessons;
    }

    public void setMeditations(List<DtoMeditation> Meditations) {
        this.Meditations = Meditations;
    }

    public void setTalkDatas(List<TalkData> TalkDatas) {
        this.TalkDatas = TalkDatas;
    }

    /**
     * The simple name UserInfo here refers to the field, not the type, because Java prefers a
     * variable when a name could be either. The same holds in getUserInfo.
     */
    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    public void setUserLevelId(int userLevelId) {
        UserLevelId = userLevelId;
    }

    public void setUsercode(String Usercode) {
        this.Usercode = Usercode;
    }

    /**
     * Prints the two counts, the four public lists and Usercode. UserInfo, DynamicCount, Dynamics
     * and UserLevelId do not appear in the text.
     */
    @Override
    public String toString() {
        return "DtoUserDetail{" +
                "BlessNums=" + BlessNums +
                ", GiftNums=" + GiftNums +
                ", Groups=" + Groups +
                ", Lessons=" + Lessons +
                ", Meditations=" + Meditations +
                ", TalkDatas=" + TalkDatas +
                ", Usercode='" + Usercode + '\'' +
                '}';
    }
}
