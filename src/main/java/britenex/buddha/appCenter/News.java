package britenex.buddha.appCenter;

/**
 * The "News.*" calls.
 */
public class News {
    public static AppCall getNews(int newsId) {
        return AppCall.PostCenter("News.GetNews", newsId);
    }
}
