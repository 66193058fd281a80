/*
 * Binds the recycler view and the empty-state view of BookTypeRelativeFragment from a layout root.
 * It also sends clicks on the empty view to onViewClicked, and unbind clears both fields so the
 * fragment no longer holds the views.
 */
package britenex.buddha.book.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BookTypeRelativeFragment$$ViewBinder<T extends BookTypeRelativeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that the library raises when the id is
    // missing from the layout.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.bool_pager_recycleview, "field 'mRecyclerView'"), R.id.bool_pager_recycleview, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // The library's debouncing listener turns a quick burst of taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
