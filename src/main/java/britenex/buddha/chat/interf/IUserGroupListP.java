package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter contract for a paged list of groups.
 */
public interface IUserGroupListP {
    List<DtoGroupSimpleInfo> getGroups();

    void loadGroups();

    void loadMore();

    void cancel();
}
