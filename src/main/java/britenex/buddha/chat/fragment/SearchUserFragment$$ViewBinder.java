/*
 * Binds the user search fragment's list and empty-state views from the shared list layout, and
 * clears both fields on unbind so the fragment stops holding the views.
 */
package britenex.buddha.chat.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchUserFragment$$ViewBinder<T extends SearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks the ID, so both
    // views must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.fragment_list, "field 'mMusicSearchRecyclerview'");
    target.mMusicSearchRecyclerview = finder.castView(view, R.id.fragment_list, "field 'mMusicSearchRecyclerview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mMusicSearchRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
