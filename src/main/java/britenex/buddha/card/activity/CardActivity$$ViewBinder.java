/*
 * Binds the views of a CardActivity layout to the activity's fields and sends clicks on five of
 * them to its one onClick handler. bind looks up each id in the given source, casts the view to
 * the field's type and stores it on the target. unbind clears the same ten fields so the activity
 * no longer holds the views. bind needs the layout to be set already, because every lookup is
 * required.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not in the source, and castView throws when the view is
   * not of the field's type. The quoted string names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Clicks go through a debouncing listener, which drops a repeat click that arrives before the
    // previous one has been handled. They then reach the target's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are only stored on the target; no click listener is attached to them.
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mCardIndicator = finder.castView(finder.findRequiredView(source, R.id.card_indicator, "field 'mCardIndicator'"), R.id.card_indicator, "field 'mCardIndicator'");
    target.mCardViewPager = finder.castView(finder.findRequiredView(source, R.id.card_viewPager, "field 'mCardViewPager'"), R.id.card_viewPager, "field 'mCardViewPager'");
    view = finder.findRequiredView(source, R.id.left_top, "field 'leftTop' and method 'onClick'");
    target.leftTop = finder.castView(view, R.id.left_top, "field 'leftTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_top, "field 'rightTop' and method 'onClick'");
    target.rightTop = finder.castView(view, R.id.right_top, "field 'rightTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mCardIndicator = null;
    target.mCardViewPager = null;
    target.leftTop = null;
    target.rightTop = null;
  }
}
