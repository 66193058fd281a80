/*
 * Connects a BookRankFragment to its layout. bind looks up four required views by resource id in
 * the given source and stores each one, cast, in the matching fragment field. unbind sets those
 * same four fields back to null, so the fragment keeps no views after its view is gone.
 */
package britenex.buddha.book.fragment;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookRankFragment$$ViewBinder<T extends BookRankFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description when its id is absent, so the layout must
   * contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.book_recently_num, "field 'mBookRecentlyNum'");
    target.mBookRecentlyNum = finder.castView(view, R.id.book_recently_num, "field 'mBookRecentlyNum'");
    view = finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
    target.mSupernestedscrollview = finder.castView(view, R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mBookRecentlyNum = null;
    target.mSupernestedscrollview = null;
  }
}
