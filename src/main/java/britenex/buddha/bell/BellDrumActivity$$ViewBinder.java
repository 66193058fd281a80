/*
 * Binds eight views from the bell and drum layout to the activity's fields and wires four of them
 * to onViewClicked. For each id, bind calls findRequiredView, which fails with the given
 * description if the view is absent, and then casts the view to the field's type. The four
 * clickable views get a debouncing listener that forwards the clicked view to the activity, where
 * the view's id picks the action. unbind clears the same eight fields, so the activity no longer
 * holds the views after unbinding.
 */
package britenex.buddha.bell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BellDrumActivity$$ViewBinder<T extends BellDrumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused: it holds the current view between lookup, cast and listener setup.
    View view;
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are looked up and cast in one expression and get no listener.
    target.bellDrumOpen = finder.castView(finder.findRequiredView(source, R.id.bell_drum_open, "field 'bellDrumOpen'"), R.id.bell_drum_open, "field 'bellDrumOpen'");
    target.bellDrumOpenState = finder.castView(finder.findRequiredView(source, R.id.bell_drum_open_state, "field 'bellDrumOpenState'"), R.id.bell_drum_open_state, "field 'bellDrumOpenState'");
    view = finder.findRequiredView(source, R.id.relative_open, "field 'relativeOpen' and method 'onViewClicked'");
    target.relativeOpen = finder.castView(view, R.id.relative_open, "field 'relativeOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bellDrumNoOpen = finder.castView(finder.findRequiredView(source, R.id.bell_drum_no_open, "field 'bellDrumNoOpen'"), R.id.bell_drum_no_open, "field 'bellDrumNoOpen'");
    target.bellDrumNoOpenState = finder.castView(finder.findRequiredView(source, R.id.bell_drum_no_open_state, "field 'bellDrumNoOpenState'"), R.id.bell_drum_no_open_state, "field 'bellDrumNoOpenState'");
    view = finder.findRequiredView(source, R.id.relative_no_open, "field 'relativeNoOpen' and method 'onViewClicked'");
    target.relativeNoOpen = finder.castView(view, R.id.relative_no_open, "field 'relativeNoOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors the fields assigned in bind; any field missed here would keep its view referenced
    // after unbind.
    target.returnImage = null;
    target.returnBtn = null;
    target.bellDrumOpen = null;
    target.bellDrumOpenState = null;
    target.relativeOpen = null;
    target.bellDrumNoOpen = null;
    target.bellDrumNoOpenState = null;
    target.relativeNoOpen = null;
  }
}
