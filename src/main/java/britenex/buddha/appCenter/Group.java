/*
 * Static wrappers that each send one named Group call through AppCall.PostCenter, passing the call
 * name first and the arguments in the order given, and return the AppCall reply as it comes back.
 * Nothing is checked or converted here, so a wrong type or order reaches the request center
 * unchanged.
 */
package britenex.buddha.appCenter;

public class Group {
    public static AppCall delGroupUser(String userIds,int groupId) {
        return AppCall.PostCenter("Group.DelGroupUser",userIds,groupId);
    }
    public static AppCall delNotice(int isWho,String namep) {
        return AppCall.PostCenter("Group.DelNotice",isWho,namep);
    }
    public static AppCall getGroupClassId(int groupId) {
        return AppCall.PostCenter("Group.GetGroupClassId",groupId);
    }
    public static AppCall groupCanSpeakSet(int groupId,int id) {
        return AppCall.PostCenter("Group.GroupCanSpeakSet",groupId,id);
    }
    public static AppCall listNotice(int groupId,int pageIndex, int pageSize) {
        return AppCall.PostCenter("Group.ListNotice",groupId,pageIndex,pageSize);
    }
    public static AppCall listUser(int groupId,int pageIndex, int pageSize) {
        return AppCall.PostCenter("Group.ListUser",groupId,pageIndex,pageSize);
    }
    public static AppCall modifyNotice(String content,int id,int type) {
        return AppCall.PostCenter("Group.ModifyNotice",content,id,type);
    }
    public static AppCall postNotice(String content,int id) {
        return AppCall.PostCenter("Group.PostNotice",content,id);
    }
    public static AppCall setGroupAdmin(String user,int id,int type) {
        return AppCall.PostCenter("Group.SetGroupAdmin",user,id,type);
    }
}
