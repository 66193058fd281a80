/*
 * Callbacks a view receives after leaving a group, loading its class id, and listing members.
 */
package britenex.buddha.master.interf;

import britenex.buddha.master.bean.GroupBean;

import java.util.List;

public interface IVMasterGroupMore {
        void onGroupExited(boolean success, String errorToast);

        void onGroupClassIdLoaded(boolean success, int groupId);

        void onGroupUsersLoaded(List<GroupBean> list);
}
