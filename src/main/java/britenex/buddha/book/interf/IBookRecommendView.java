/*
 * Callbacks to refresh with a more-pages flag, supply a View, or show empty.
 */
package britenex.buddha.book.interf;

import android.view.View;

public interface IBookRecommendView {
    void refreshRecommendBooks(boolean hasMore);
    View getRecommendView();
    void showBookRecomEmpty();

}
