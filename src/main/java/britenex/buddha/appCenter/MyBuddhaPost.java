package britenex.buddha.appCenter;

/**
 * The "MyBuddha.*" calls.
 */
public class MyBuddhaPost {
    /**
     * 我请的佛像
     */
    public static AppCall ListNew() {
        return AppCall.PostCenter("MyBuddha.ListNew");
    }
}
