/*
 * Declares what a system-notice presenter offers its screen: the held notice lists, loading with
 * or without a database save, paging, refreshing and cancelling.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoSysMessage;

import java.util.List;

/**
 * Presenter contract for the system notices list.
 */
public interface ISystemNoticeP {
    List<DtoSysMessage> getNotices();

    void loadNotices(boolean saveToDb);

    List<DtoSysMessage> getNoticeList();

    void loadMore();

    void refreshNotices();

    void cancel();
}
