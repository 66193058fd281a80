package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

/**
 * View side of the user search.
 */
public interface IUserSearchV {
    void showResults(List<Fans> results, boolean nomore);

    void showSearchEmpty();

    void showSearchFailed();
}
