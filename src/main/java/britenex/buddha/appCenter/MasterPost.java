package britenex.buddha.appCenter;

/**
 * The "Master.*" calls: master and temple authentication, master info and following.
 */
public class MasterPost {
    public static AppCall getMaster() {
        return AppCall.PostCenter("Master.GetMaster");
    }

    public static AppCall getMaster(String userCode) {
        return AppCall.PostCenter("Master.GetMaster", userCode);
    }

    public static AppCall getMasterAuth() {
        return AppCall.PostCenter("Master.GetMasterAuth");
    }

    public static AppCall getTempleAuth() {
        return AppCall.PostCenter("Master.GetTempleAuth");
    }

    /**
     * followValue 1 follows, 0 unfollows.
     */
    public static AppCall followMaster(String masterCode, int followValue) {
        return AppCall.PostCenter("Master.FollowMaster", masterCode, followValue);
    }

    public static AppCall postAuth(String name, String templeName, int cityId, String realName, String idCard, String qq,
                                   String response, String pic1, String pic2, String pic3, String pic4) {
        return AppCall.PostCenter("Master.PostAuth", name, templeName, cityId, realName, idCard, qq, response, pic1, pic2, pic3, pic4);
    }

    public static AppCall ModifyMaster(String name, String templeName, int cityId, String realName, String idCard, String qq,
                                       String response, String pic1, String pic2, String pic3, String pic4) {
        return AppCall.PostCenter("Master.ModifyMaster", name, templeName, cityId, realName, idCard, qq, response, pic1, pic2, pic3, pic4);
    }

    public static AppCall commitPostNew(int cityId, String realName, int sex, String wxQq, String templeName, String masterCode,
                                       String phone, String personTag, String cardNum, String pic1, String pic2) {
        return AppCall.PostCenter("Master.CommitPostNew", cityId, realName, sex, wxQq, templeName, masterCode, phone, personTag, cardNum, pic1, pic2);
    }

    public static AppCall ModifyMaterNew(int cityId, String realName, int sex, String wxQq, String templeName, String masterCode,
                                         String phone, String personTag, String cardNum, String pic1, String pic2) {
        return AppCall.PostCenter("Master.ModifyMaterNew", cityId, realName, sex, wxQq, templeName, masterCode, phone, personTag, cardNum, pic1, pic2);
    }

    public static AppCall postTempleAuth(String templeName, int cityId, String contactName, String identifiNum, String wxQq,
                                         String pic1, String pic2, String pic3, String pic4) {
        return AppCall.PostCenter("Master.PostTempleAuth", templeName, cityId, contactName, identifiNum, wxQq, pic1, pic2, pic3, pic4);
    }

    public static AppCall ModifyTempleAuth(int templeAuthId, String templeName, int cityId, String contactName, String identifiNum, String wxQq,
                                           String pic1, String pic2, String pic3, String pic4) {
        return AppCall.PostCenter("Master.ModifyTempleAuth", templeAuthId, templeName, cityId, contactName, identifiNum, wxQq, pic1, pic2, pic3, pic4);
    }
}
