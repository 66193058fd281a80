package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * View side of a paged list of groups.
 */
public interface IUserGroupListV {
    void showGroups(List<DtoGroupSimpleInfo> groups, boolean noMore);

    void showEmptyView();

    /**
     * The list failed to load with no network. The screens name this showLoading7,
     * showLoadError or showNetworkError; each overrides the one it names.
     */
    default void showLoading7() {
        // With none of the three overridden, a failure shows nothing, because the chain ends in an
        // empty method.
        showLoadError();
    }

    default void showLoadError() {
        showNetworkError();
    }

    /**
     * Empty, so this is where the chain stops.
     */
    default void showNetworkError() {
    }
}
