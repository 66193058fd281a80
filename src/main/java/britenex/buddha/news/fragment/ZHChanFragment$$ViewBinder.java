/*
 * Binds the recycler and empty-tip views of ZHChanFragment's layout to mRecyclerView and
 * mEmptyLayout, throwing if either id is missing or has the wrong type. unbind nulls both fields
 * when the view is destroyed.
 */
package britenex.buddha.news.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ZHChanFragment$$ViewBinder<T extends britenex.buddha.news.fragment.ZHChanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
