/*
 * Binds VideoPlayActivity2's title views and its JzvdStd player view to the activity's fields, and
 * sends clicks on the back button and the title text to onViewClicked. The other two views get
 * only their fields set. unbind nulls all four fields.
 */
package britenex.buddha.dynamics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JzvdStd;

public class VideoPlayActivity2$$ViewBinder<T extends VideoPlayActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this description, when the id is missing from the layout, so
    // a layout without the view fails while binding.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap cannot run onViewClicked twice.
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
    // The player view is bound as a field only, with no listener. The activity sets it up after
    // the permission check.
    target.mVideoplayer = finder.castView(finder.findRequiredView(source, R.id.videoplayer, "field 'mVideoplayer'"), R.id.videoplayer, "field 'mVideoplayer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four fields releases the activity's hold on the views, including the player
    // view.
    target.titleBack = null;
    target.mTitleLayout = null;
    target.titleText1 = null;
    target.mVideoplayer = null;
  }
}
