/*
 * Binds the fragment's recycler view and empty-tip view from the inflated layout by resource id,
 * and sets both fields back to null on unbind so the fragment stops holding them.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchSheetFragment$$ViewBinder<T extends SearchSheetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.sheet_search_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.sheet_search_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
