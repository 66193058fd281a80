/*
 * Callback for a theme list screen that shows messages, a loading state, and theme lists with an
 * isMore flag.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.ThemeModel;

import java.util.List;

public interface ThemeView {

    void showMessage(String msg);

    void showLoading10();

    void showThemes(List<ThemeModel> themes, boolean isMore);

}
