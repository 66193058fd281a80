/*
 * Static wrappers that send the LifeRecord calls through AppCall.PostCenter, passing the call name
 * first, and return its AppCall reply.
 */
package britenex.buddha.appCenter;

public class LifeRecord {
    public static AppCall GetPost(int postId) {
        return AppCall.PostCenter("LifeRecord.GetPost", postId);
    }

    public static AppCall ListLast(int pageIndex, int pageSize) {
        return AppCall.PostCenter("LifeRecord.ListLast", pageIndex, pageSize);
    }

    public static AppCall getDayPush() {
        return AppCall.PostCenter("LifeRecord.GetDayPush");
    }
}
