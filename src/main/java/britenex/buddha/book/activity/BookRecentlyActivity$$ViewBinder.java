/*
 * Connects the views of the BookRecentlyActivity layout to that activity's fields by resource id.
 * It routes clicks on three title bar views (the back button, the title text and the first text
 * action) to the single onViewClicked(View) handler, which tells them apart by view id. unbind
 * nulls the nine bound fields so that the activity no longer holds the views.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookRecentlyActivity$$ViewBinder<T extends BookRecentlyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is fetched into the shared local view, so the same instance is cast into
    // its field and given a listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The tapped view is passed through so that onViewClicked can switch on its id, and the
          // debouncing base class drops rapid repeat taps.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The id spelling recyckerview must match the layout resource exactly as written.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'"), R.id.recyckerview, "field 'mRecyclerView'");
    target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
    target.mRecentlyNumTv = finder.castView((View) finder.findRequiredView(source, R.id.book_recently_num, "field 'mRecentlyNumTv'"), R.id.book_recently_num, "field 'mRecentlyNumTv'");
  }

  /**
   * ButterKnife.unbind calls this from the activity's onDestroy, and the fields must not be used
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mRecentlyNumTv = null;
  }
}
