package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoSysMessage;

import java.util.List;

/**
 * View side of the system notices list.
 */
public interface ISystemNoticeV {
    void showNotices(List<DtoSysMessage> notices, boolean isEnd);

    /** No notices and no network. */
    void showLoading3();

    void showEmptyView();
}
