/*
 * Finds the indicator, view pager, status-bar spacer and search button in a NewsHomeFragment's
 * layout and stores them in its fields. It also routes search-button clicks to the fragment's
 * onViewClicked. unbind sets every field back to null.
 */
package britenex.buddha.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewsHomeFragment$$ViewBinder<T extends NewsHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mFfIndicator = finder.castView((View) finder.findRequiredView(source, R.id.ff_indicator, "field 'mFfIndicator'"), R.id.ff_indicator, "field 'mFfIndicator'");
    target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    // The field is a plain View, so no castView step is needed.
    target.mStartBarView = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    View view;
    // A missing id makes findRequiredView throw, and the message names both the field and the
    // click method.
    view = (View) finder.findRequiredView(source, R.id.new_search_btn, "field 'mNewSearchBtn' and method 'onViewClicked'");
    target.mNewSearchBtn = finder.castView(view, R.id.new_search_btn, "field 'mNewSearchBtn'");
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, then passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mFfIndicator = null;
    target.mViewpager = null;
    target.mStartBarView = null;
    target.mNewSearchBtn = null;
  }
}
