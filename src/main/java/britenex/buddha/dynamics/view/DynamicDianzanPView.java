/*
 * Callback that reports a like or unlike outcome, with a message, for the item at a given
 * position.
 */
package britenex.buddha.dynamics.view;

public interface DynamicDianzanPView {

    void showLikeResult(boolean isSuccess, boolean isLike, String msg, int position);
}
