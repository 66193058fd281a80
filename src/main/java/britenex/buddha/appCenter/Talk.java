package britenex.buddha.appCenter;

/**
 * The "Talk.*" calls.
 */
public class Talk {
    public static AppCall publishTalk(int type, String content, String picUrls) {
        return AppCall.PostCenter("Talk.PublishTalk", type, content, picUrls);
    }
}
