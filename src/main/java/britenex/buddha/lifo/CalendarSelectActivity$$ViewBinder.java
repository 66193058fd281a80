/*
 * Binds the calendar screen's return image, three tab labels and view pager onto the matching
 * fields of a CalendarSelectActivity, and routes clicks on the image and tabs to its
 * onViewClicked. bind finds each view by id in the source, casts it to the field's type and stores
 * it; unbind clears the same five fields.
 */
package britenex.buddha.lifo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CalendarSelectActivity$$ViewBinder<T extends CalendarSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error, so a layout missing any of these ids stops binding
    // at that view.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a very
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onViewClicked'");
    target.mTab1 = finder.castView(view, R.id.tab1, "field 'mTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onViewClicked'");
    target.mTab2 = finder.castView(view, R.id.tab2, "field 'mTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'mTab3' and method 'onViewClicked'");
    target.mTab3 = finder.castView(view, R.id.tab3, "field 'mTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager gets no listener here; the activity attaches its own page-change listener after
    // binding.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field after unbinding stops the activity from holding views of a layout it no
    // longer shows.
    target.returnImage = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.viewPager = null;
  }
}
