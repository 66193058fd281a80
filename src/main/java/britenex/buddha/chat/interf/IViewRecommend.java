/*
 * Callbacks for the recommended-group screen: a loading dialog, the outcome of the load, and
 * whether the recommendation shows or is empty.
 */
package britenex.buddha.chat.interf;

/**
 * View side of the recommended-group screen.
 */
public interface IViewRecommend {
    void showLoadingDialog();

    void hideLoading();

    void onRecommendLoaded(boolean isSuccess);

    void showRecommendEmpty(boolean isEmpty);

    void showRecommend(boolean show, boolean isEmpty);
}
