/*
 * An abstract base fragment that stores another ScrollTabHolder for subclasses to notify. It
 * ignores incoming onScroll calls by default and leaves adjustScroll to each subclass.
 */
package britenex.buddha.widget;

import android.widget.AbsListView;

import britenex.buddha.base.BaseFragment;

public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

	protected ScrollTabHolder scrollTabHolder;

	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		this.scrollTabHolder = scrollTabHolder;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
		// nothing
	}


}
