/*
 * Builds AppCall objects for follow, fan and user-search requests by passing a UserRelation
 * service name and its arguments, in order, to AppCall.PostCenter.
 */
package britenex.buddha.appCenter;

public class UserRelation {
    /**
     * 获取我关注
     */
    public static AppCall getMyFollowList(int pageIndex, int pageSize) {
        // Sends pageIndex and then pageSize as two ints.
        return AppCall.PostCenter("UserRelation.GetMyFollowList", pageIndex, pageSize);
    }

    /**
     * 获取我粉丝
     */
    public static AppCall getMyFansList(int pageIndex, int pageSize) {
        return AppCall.PostCenter("UserRelation.GetMyFansList", pageIndex, pageSize);
    }
    public static AppCall getUserFansList(String areacode, int userId, int pageSize) {
        // Takes the area code as a String and a pageSize, but no page index.
        return AppCall.PostCenter("UserRelation.GetUserFansList", areacode, userId, pageSize);
    }
    public static AppCall getUserFollowList(String areacode, int userId, int pageSize) {
        return AppCall.PostCenter("UserRelation.GetUserFollowList", areacode, userId, pageSize);
    }
    public static AppCall searchAllUser(int areaCode,int userId, String destText) {
        // Here the area code is an int and comes first, unlike the String area code in the two
        // methods above.
        return AppCall.PostCenter("UserRelation.SearchAllUser", areaCode, userId, destText);
    }
}
