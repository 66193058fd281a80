package britenex.buddha.chat.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

/**
 * View side of a group's member management: the member list, the admin list and deleting
 * members.
 */
public interface IGroupMembersV {
    /**
     * Members and admins are reported separately, each with its own noMore flag, page index and
     * hasData.
     */
    void showMembers(List<GroupBean> members, boolean noMore, String pageIndex, boolean hasData);

    void showAdmins(List<GroupBean> admins, boolean noMore, String pageIndex, boolean hasData);

    /** The member list failed to load. */
    void showError(String error);

    /** The member list is empty. */
    void showEmptyView();

    /** The admin list failed to load. */
    void showNetworkError(String message);

    /**
     * Reports whether the deletion succeeded, with a message.
     */
    void onDeleteMembersResult(boolean isSuccess, String message);

    void onGroupClassId(boolean isSuccess, int groupClassId);
}
