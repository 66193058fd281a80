/*
 * Connects BookNewsActivity's ten view fields to the layout. bind finds each id in source, casts
 * it to the field's type and stores it on target, and unbind sets the same ten fields back to
 * null. Only the back arrow, the title text and title_text1 get a click listener, each forwarding
 * to target.onViewClicked. The two title icons, the list, the empty tip, the count label and the
 * scroll view are bound without one.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class BookNewsActivity$$ViewBinder<T extends BookNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description when the id is missing; for
    // views that get a listener, that description names both the field and the click method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is stored as a plain View without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.recyckerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyckerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.book_recently_num, "field 'mRecentlyNumTv'");
    target.mRecentlyNumTv = finder.castView(view, R.id.book_recently_num, "field 'mRecentlyNumTv'");
    // The scroll view is cast to SuperNestScrollView, whose pull-down switch the activity toggles
    // while scrolling.
    view = finder.findRequiredView(source, R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
    target.mSupernestedscrollview = finder.castView(view, R.id.supernestedscrollview, "field 'mSupernestedscrollview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field keeps the activity from holding views after teardown; the activity
    // reaches this through ButterKnife.unbind in onDestroy.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mRecentlyNumTv = null;
    target.mSupernestedscrollview = null;
  }
}
