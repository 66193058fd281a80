package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

/**
 * Presenter contract for a paged list of users.
 */
public interface IUserListP {
    List<Fans> getUsers();

    void loadUsers();

    void loadMore();

    void cancel();
}
