/*
 * Looks up the recycler view and the empty-tip view by resource id through the ButterKnife Finder,
 * casts them into the fragment's fields, and clears those fields again on unbind.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class GxListFragment$$ViewBinder<T extends GxListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the Finder uses when the required view is absent
    // from the source.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
    target.mEmptyView = null;
  }
}
