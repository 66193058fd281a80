package britenex.buddha.chat.interf;

/**
 * Presenter contract for deleting one system notice or clearing them all.
 */
public interface ISystemOperateP {
    void deleteNotice(int id);

    void clearNotices();

    void cancel();
}
