/*
 * Callback for theme search that delivers a message, a list of results flagged as load-more or
 * not, or a signal that nothing was found.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.ThemeModel;

import java.util.List;

public interface ThemSearchView {

    void showSearchMessage(String message);

    void showSearchResults(List<ThemeModel> themeModelList,boolean isLoadMore,String message);

    void showSearchEmpty();
}
