package britenex.buddha.appCenter;

/**
 * The "Share.*" calls that report a share; Result holds the merit the share earned.
 */
public class Share {
    public static AppCall shareToFriend(int type, int id) {
        return AppCall.PostCenter("Share.ShareToFriend", type, id);
    }

    public static AppCall shareToFriendsCircle(int type, int id) {
        return AppCall.PostCenter("Share.ShareToFriendsCircle", type, id);
    }

    public static AppCall shareToQQ(int type, int id) {
        return AppCall.PostCenter("Share.ShareToQQ", type, id);
    }

    public static AppCall shareToZone(int type, int id) {
        return AppCall.PostCenter("Share.ShareToZone", type, id);
    }
}
