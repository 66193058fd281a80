/*
 * Connects the follow, fans and friend list fragment's two fields to views in an inflated layout.
 * bind finds each required view by id, casts it and assigns it to the target. unbind sets both
 * fields back to null.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class FollowFansFriendFragment$$ViewBinder<T extends britenex.buddha.chat.fragment.FollowFansFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
