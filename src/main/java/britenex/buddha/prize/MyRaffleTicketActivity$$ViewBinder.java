/*
 * Connects the raffle-ticket screen's views to its activity. bind looks up the tab layout and the
 * view pager by id, casts them into the activity's fields, and attaches a debounced click listener
 * to the back image that forwards to onViewClicked. unbind sets the two fields back to null.
 */
package britenex.buddha.prize;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyRaffleTicketActivity$$ViewBinder<T extends britenex.buddha.prize.MyRaffleTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // No field holds the return image. It is found only so its click listener can be set.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
