package britenex.buddha.appCenter;

/**
 * The "MyPray.*" calls: prayers, tributes and memorial cards.
 */
public class MyPrayPost {
    public static AppCall ListMyPrayByBuddhaNew() {
        return AppCall.PostCenter("MyPray.ListMyPrayByBuddhaNew");
    }

    /**
     * 礼佛; Result is the new prayer's id.
     */
    public static AppCall PostPray(int buddhaId, String time) {
        return AppCall.PostCenter("MyPray.PostPray", buddhaId, time);
    }

    public static AppCall PostTribute(int buddhaId, int tributeId, String startTime, String endTime, int prayId) {
        return AppCall.PostCenter("MyPray.PostTribute", buddhaId, tributeId, startTime, endTime, prayId);
    }

    public static AppCall PostTribute(int tributeId, String startTime, String endTime) {
        return AppCall.PostCenter("MyPray.PostTribute", tributeId, startTime, endTime);
    }

    public static AppCall PostExcessTribute(int buddhaId, int tributeId, String startTime, String endTime, int opId) {
        return AppCall.PostCenter("MyPray.PostExcessTribute", buddhaId, tributeId, startTime, endTime, opId);
    }

    /**
     * 牌位: to whom, the sender's sex code, the text, public or not, the card type and the city.
     */
    public static AppCall PostCard(int prayId, int buddhaId, String toName, int sex, String contents, int isPublic, int typeId, String cityName) {
        return AppCall.PostCenter("MyPray.PostCard", prayId, buddhaId, toName, sex, contents, isPublic, typeId, cityName);
    }
}
