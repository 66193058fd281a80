package britenex.buddha.appCenter;

/**
 * The "SitInMeditation.*" calls.
 */
public class SitInMeditation {
    public static AppCall sitInMeditationList(int pageIndex, int pageSize) {
        return AppCall.PostCenter("SitInMeditation.List", pageIndex, pageSize);
    }

    public static AppCall sitInMeditationPost(String startTime, String endTime) {
        return AppCall.PostCenter("SitInMeditation.Post", startTime, endTime);
    }
}
