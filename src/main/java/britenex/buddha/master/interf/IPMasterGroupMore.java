/*
 * Group requests for a smaller screen: leave, class id, paged members.
 */
package britenex.buddha.master.interf;

public interface IPMasterGroupMore {
    void exitGroup(int groupId);
    void getGroupClassId(int groupId);
    void listGroupUsers(int groupId, int page, int pageSize);
}
