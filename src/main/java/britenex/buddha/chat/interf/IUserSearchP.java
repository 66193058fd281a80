package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

/**
 * Presenter contract for searching users by keyword.
 */
public interface IUserSearchP {
    List<Fans> getResults();

    void search(String keyword);

    void loadMore(String keyword);

    void cancel();
}
