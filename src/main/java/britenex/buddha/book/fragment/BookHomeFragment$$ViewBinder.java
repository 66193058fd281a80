/*
 * Connects a BookHomeFragment to its inflated layout. bind looks up each required id in the source
 * view, casts it into the matching target field, and hooks five of those views to the fragment's
 * onViewClicked. unbind clears every field again. bind must finish before the fragment touches any
 * of these fields.
 */
package britenex.buddha.book.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookHomeFragment$$ViewBinder<T extends BookHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in the target before
    // the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error that quotes the given description when the id is
    // missing from the layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.head_book_type, "field 'mHeadBookTypeLayout' and method 'onViewClicked'");
    target.mHeadBookTypeLayout = finder.castView(view, R.id.head_book_type, "field 'mHeadBookTypeLayout'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on a header starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this one method. The fragment tells them apart by
        // switching on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.head_book_rank, "field 'mHeadRankLayout' and method 'onViewClicked'");
    target.mHeadRankLayout = finder.castView(view, R.id.head_book_rank, "field 'mHeadRankLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.head_book_theme, "field 'mHeadThemeLayout' and method 'onViewClicked'");
    target.mHeadThemeLayout = finder.castView(view, R.id.head_book_theme, "field 'mHeadThemeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.book_recommend_layout, "field 'mBookRecommendLayout' and method 'onViewClicked'");
    target.mBookRecommendLayout = finder.castView(view, R.id.book_recommend_layout, "field 'mBookRecommendLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The recommended grid gets no click listener here. Taps on its items go through the adapter's
    // item-click listener set in the fragment.
    view = finder.findRequiredView(source, R.id.head_recycleview, "field 'mHeadRecycleview'");
    target.mHeadRecycleview = finder.castView(view, R.id.head_recycleview, "field 'mHeadRecycleview'");
    view = finder.findRequiredView(source, R.id.book_new_layout, "field 'mBookNewsLayout' and method 'onViewClicked'");
    target.mBookNewsLayout = finder.castView(view, R.id.book_new_layout, "field 'mBookNewsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refresh layout and scroll view are bound without listeners. The fragment attaches its
    // refresh listener itself in initRecycleView.
    view = finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = finder.castView(view, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.life_scroll, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled, so the fragment keeps no views once ButterKnife.unbind
    // runs from onDestroyView.
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mHeadBookTypeLayout = null;
    target.mHeadRankLayout = null;
    target.mHeadThemeLayout = null;
    target.mBookRecommendLayout = null;
    target.mHeadRecycleview = null;
    target.mBookNewsLayout = null;
    target.pullToRefreshLayout = null;
    target.mScrollView = null;
  }
}
