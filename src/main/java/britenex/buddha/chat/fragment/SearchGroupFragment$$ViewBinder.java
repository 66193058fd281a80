/*
 * Binds the group search fragment's list and empty-state views by resource ID when its layout is
 * attached, and clears both fields on unbind so the fragment stops holding the views.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchGroupFragment$$ViewBinder<T extends SearchGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the ID, so the
    // inflated layout must contain both views.
    view = finder.findRequiredView(source, R.id.fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
