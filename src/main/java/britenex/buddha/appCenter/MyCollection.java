package britenex.buddha.appCenter;

/**
 * The "MyCollection.*" calls; the second argument is the collection's remark.
 */
public class MyCollection {
    public static AppCall CollectNews(int newsId, String remark) {
        return AppCall.PostCenter("MyCollection.CollectNews", newsId, remark);
    }

    public static AppCall collectLifeRecord(int id, String remark) {
        return AppCall.PostCenter("MyCollection.CollectLifeRecord", id, remark);
    }
}
