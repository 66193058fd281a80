package britenex.buddha.chat.interf;

import britenex.buddha.entity.Fans;

import java.util.List;

/**
 * View side of a paged list of users.
 */
public interface IUserListV {
    void showUsers(List<Fans> users, boolean noMore);

    void showEmptyView();

    /**
     * The list failed to load with no network. The screens name this showLoading5 or
     * showLoadError; each overrides the one it names.
     */
    default void showLoading5() {
        // Falls through to showLoadError, whose default does nothing.
        showLoadError();
    }

    default void showLoadError() {
    }
}
