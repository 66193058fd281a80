package britenex.buddha.widget;

import android.widget.AbsListView;

/**
 * Callbacks for relaying a list's scroll position along with a pager position, and for applying a
 * scroll height.
 */
public interface ScrollTabHolder {

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition);

	void adjustScroll(int scrollHeight);

}
