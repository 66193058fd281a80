/*
 * Single-method callback that asks the implementer to refresh its theme content.
 */
package britenex.buddha.dynamics.view;

public interface ThemeBaseView {

    void onThemeRefresh();
}
