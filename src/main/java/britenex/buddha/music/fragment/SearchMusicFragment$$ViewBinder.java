/*
 * Binds the search result list and the empty-tip view from the inflated layout into the fragment's
 * fields by id, and sets both fields to null on unbind.
 */
package britenex.buddha.music.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class SearchMusicFragment$$ViewBinder<T extends britenex.buddha.music.fragment.SearchMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife fails with an error naming the field if either id is missing or has another view
    // type.
    target.mMusicSearchRecyclerview = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.music_search_recyclerview, "field 'mMusicSearchRecyclerview'"), R.id.music_search_recyclerview, "field 'mMusicSearchRecyclerview'");
    target.mEmptyLayout = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mMusicSearchRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
