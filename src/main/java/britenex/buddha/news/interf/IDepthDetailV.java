package britenex.buddha.news.interf;

/**
 * View callbacks of the depth-reading page: the result of marking a day's push as read.
 */
public interface IDepthDetailV {
    /**
     * isSuccess is true exactly when error is empty; otherwise error holds the server's text or
     * the exception's text.
     */
    void showReadResult(boolean isSuccess, String error);
}
