/*
 * Connects HomeworkLibraryActivity to its layout. Each required view is found in the source by id,
 * cast to the field's type and stored on the target. Clicks on the search icon, the return image
 * and the type button all go to the target's onViewClicked, and unbind sets the same five fields
 * back to null.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class HomeworkLibraryActivity$$ViewBinder<T extends HomeworkLibraryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    // DebouncingOnClickListener ignores a click that comes right after another, so one tap cannot
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.book_type_bg, "field 'mBookTypeBg'");
    // The backdrop is kept as a plain View, so no cast is needed.
    target.mBookTypeBg = view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // These two views are looked up only to attach the click handler, and the target keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.type_more_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.titleImg2 = null;
    target.mViewPager = null;
    target.mBookTypeBg = null;
    target.mIndicator = null;
  }
}
