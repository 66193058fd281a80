/*
 * Callback for a download: detailed and user-facing error texts, or success.
 */
package britenex.buddha.book.manage;

public interface BookManageInterf {
    void onError(String message,String errorMsg);
    void onResponse();
}
