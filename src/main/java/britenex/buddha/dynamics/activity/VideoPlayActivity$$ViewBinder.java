/*
 * Binds the views of VideoPlayActivity's layout to its fields and sends clicks on the back button
 * and the title text to the activity's onViewClicked. The title layout gets only its field set.
 * unbind clears the same three fields.
 */
package britenex.buddha.dynamics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this description, when the id is not found in the layout, so
    // a layout lacking the view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleLayout = finder.castView(finder.findRequiredView(source, R.id.video_play_title_layout, "field 'mTitleLayout'"), R.id.video_play_title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views once the layout is
    // torn down.
    target.titleBack = null;
    target.mTitleLayout = null;
    target.titleText1 = null;
  }
}
