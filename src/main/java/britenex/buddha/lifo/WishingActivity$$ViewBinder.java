/*
 * Connects the wishing screen's layout views to the matching WishingActivity fields and sends
 * clicks on six of those views to the activity's single onClick method. bind looks up each id in
 * the given source with findRequiredView, then uses castView to convert the view to the field's
 * type, except for fields that are plain View. Clickable views get a debounced listener that
 * forwards the clicked view to onClick, where the view's id chooses the action. unbind clears the
 * fields again, and the activity calls it from onDestroy.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WishingActivity$$ViewBinder<T extends WishingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the local view variable, so each listener must be attached before the next
   * findRequiredView call replaces it. The description string names the field or method that needs
   * the id, and it appears in the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linerlayout_letter, "field 'linerlayout_letter' and method 'onClick'");
    // The field is declared as a plain View, so it is assigned without castView, the same as
    // mTitleView below.
    target.linerlayout_letter = view;
    // Each click-bound view gets its own listener instance, and every one calls the same
    // target.onClick, which then switches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red_package, "field 'iv_red_package'");
    target.iv_red_package = finder.castView(view, R.id.iv_red_package, "field 'iv_red_package'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.wishing_top, "field 'wishing_top'");
    target.wishing_top = finder.castView(view, R.id.wishing_top, "field 'wishing_top'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only stored in a field and has no click handler.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.submit_wish, "field 'submitWish' and method 'onClick'");
    target.submitWish = finder.castView(view, R.id.submit_wish, "field 'submitWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id has a click listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve fields are set to null. The click listeners stay on the views, which the
   * activity discards once it is destroyed.
   */
  @Override public void unbind(T target) {
    target.linerlayout_letter = null;
    target.iv_red_package = null;
    target.et_content = null;
    target.wishing_top = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.numberTv = null;
    target.submitWish = null;
  }
}
