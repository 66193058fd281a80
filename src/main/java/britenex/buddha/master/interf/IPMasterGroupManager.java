/*
 * Requests a group management screen sends to its presenter: leaving a group, loading its class
 * id, paged member and manager lists, member search, admin setting and group details.
 */
package britenex.buddha.master.interf;

public interface IPMasterGroupManager {
    void exitGroup(int groupId);
    void getGroupClassId(int groupId);
    void listGroupUsers(int groupId, int page, int pageSize);
    void listGroupManagers(int groupId, int page, int pageSize);
    void searchGroupUsers(int groupClassId, String contain, int page, int pageSize);
    void setGroupAdmin(int uId, int type);
    void getGroupInfo(int groupId);
    void resetGroupState(int groupId);
    void clearGroupState(int groupId);
}
