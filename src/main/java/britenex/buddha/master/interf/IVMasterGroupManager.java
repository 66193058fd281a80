/*
 * Callbacks through which the group manager presenter returns each request's outcome: leave result
 * with its error text, class id, member, manager and search lists, admin change, group details,
 * and the locally stored lists.
 */
package britenex.buddha.master.interf;

import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IVMasterGroupManager {
        void onGroupExited(boolean success, String errorToast);

        void onGroupClassIdLoaded(boolean success, int groupId);

        void onGroupUsersLoaded(List<GroupBean> list);

        void onGroupManagersLoaded(List<GroupBean> list);

        void onGroupUsersSearched(List<GroupBean> list);

        void onGroupAdminSet(boolean success);

        void onGroupInfoLoaded(DtoGroupInfo value);

        void onLocalGroupUsersLoaded(List<GroupBean> list);

        void onLocalGroupsLoaded(List<GroupBean> list);
}
