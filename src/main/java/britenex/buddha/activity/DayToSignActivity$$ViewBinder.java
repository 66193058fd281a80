/*
 * Connects DayToSignActivity's ViewPager and sign-status text to their layout views and forwards
 * debounced clicks on the return image to target.onViewClicked; unbind clears the two fields.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DayToSignActivity$$ViewBinder<T extends DayToSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.alrealySign = finder.castView(finder.findRequiredView(source, R.id.alrealy_sign, "field 'alrealySign'"), R.id.alrealy_sign, "field 'alrealySign'");
    // The return image gets only a listener, not a field.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.alrealySign = null;
  }
}
