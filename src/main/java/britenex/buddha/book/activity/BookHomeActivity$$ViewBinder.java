/*
 * Connects the fields of BookHomeActivity to views in its inflated layout and routes taps on five
 * of those views to onViewClicked. bind resolves each id through the finder with findRequiredView,
 * which fails with the given description when the layout lacks that id. castView then casts the
 * view to the field's type. unbind sets every field that bind filled back to null, so the activity
 * drops its view references. ButterKnife.bind runs bind from the activity's onCreate, and
 * ButterKnife.unbind runs unbind from onDestroy.
 */
package britenex.buddha.book.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BookHomeActivity$$ViewBinder<T extends BookHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup in turn. Every listener is therefore attached right
    // after its own lookup, before the variable moves on to the next view.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // title_img2 and title_text1 are bound only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // titleView and the indicator line are plain View fields, so they are assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLineView'");
    target.mIndicatorLineView = view;
    view = finder.findRequiredView(source, R.id.book_home_bar, "field 'mHomeBarLayout'");
    target.mHomeBarLayout = finder.castView(view, R.id.book_home_bar, "field 'mHomeBarLayout'");
    // Both read-history views get click listeners, so onViewClicked can close the banner or open
    // the book it names.
    view = finder.findRequiredView(source, R.id.read_history_close, "field 'mReadHistoryClose' and method 'onViewClicked'");
    target.mReadHistoryClose = finder.castView(view, R.id.read_history_close, "field 'mReadHistoryClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.read_history_content, "field 'mReadHistoryContent' and method 'onViewClicked'");
    target.mReadHistoryContent = finder.castView(view, R.id.read_history_content, "field 'mReadHistoryContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.read_history_layout, "field 'mReadHistoryLayout'");
    target.mReadHistoryLayout = finder.castView(view, R.id.read_history_layout, "field 'mReadHistoryLayout'");
  }

  /**
   * Nulls exactly the fourteen fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.titleView = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mAppTitleLayout = null;
    target.mIndicatorLineView = null;
    target.mHomeBarLayout = null;
    target.mReadHistoryClose = null;
    target.mReadHistoryContent = null;
    target.mReadHistoryLayout = null;
  }
}
