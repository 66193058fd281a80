/*
 * Binds MeritCenterActivity's fields to the views of its inflated layout, and wires six of those
 * views to the activity's single onClick handler. bind runs once the layout exists. For each id it
 * looks up the view in source, fails if the view is absent, casts it to the field's declared type
 * and stores it on the target. unbind later clears all fifteen fields. The description strings
 * passed along only label the field or method in error messages.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.FixedIndicatorView;

public class MeritCenterActivity$$ViewBinder<T extends britenex.buddha.lifo.MeritCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, so a layout
    // without this view fails here at bind time rather than with a later NullPointerException.
    view = finder.findRequiredView(source, R.id.ll_fotang_back, "field 'llTempleBack' and method 'onClick'");
    target.llTempleBack = finder.castView(view, R.id.ll_fotang_back, "field 'llTempleBack'");
    // Each click listener extends DebouncingOnClickListener, which drops repeated clicks that
    // arrive in quick succession. It forwards the view to target.onClick, which dispatches on the
    // view's id, so the six listeners differ only in the view they are attached to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName' and method 'onClick'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one expression; castView converts the
    // view to the field's declared type, here a TextView.
    target.tv_myMeritValue = finder.castView((View) finder.findRequiredView(source, R.id.myMeritvalue, "field 'tv_myMeritValue'"), R.id.myMeritvalue, "field 'tv_myMeritValue'");
    view = finder.findRequiredView(source, R.id.show_merit_instruction, "field 'mShowMeritInstruction' and method 'onClick'");
    target.mShowMeritInstruction = finder.castView(view, R.id.show_merit_instruction, "field 'mShowMeritInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    target.mFotangTop = finder.castView((View) finder.findRequiredView(source, R.id.fotang_top, "field 'mFotangTop'"), R.id.fotang_top, "field 'mFotangTop'");
    // mTitleView is declared as a plain View, so the looked-up view is assigned without castView.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mMeritIndicator = finder.castView((View) finder.findRequiredView(source, R.id.merit_indicator, "field 'mMeritIndicator'"), R.id.merit_indicator, "field 'mMeritIndicator'");
    target.mMeritViewPager = finder.castView((View) finder.findRequiredView(source, R.id.merit_viewPager, "field 'mMeritViewPager'"), R.id.merit_viewPager, "field 'mMeritViewPager'");
    target.mMyMeritvalueIco = finder.castView((View) finder.findRequiredView(source, R.id.myMeritvalue_ico, "field 'mMyMeritvalueIco'"), R.id.myMeritvalue_ico, "field 'mMyMeritvalueIco'");
    target.mMeritTipTv = finder.castView((View) finder.findRequiredView(source, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'"), R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    target.mMeritValueTv = finder.castView((View) finder.findRequiredView(source, R.id.merit_bottom_user_value, "field 'mMeritValueTv'"), R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
    target.mMeritBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'"), R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onClick'");
    target.mTab1 = finder.castView(view, R.id.tab1, "field 'mTab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onClick'");
    target.mTab2 = finder.castView(view, R.id.tab2, "field 'mTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'mTab3' and method 'onClick'");
    target.mTab3 = finder.castView(view, R.id.tab3, "field 'mTab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no further references to its
   * views; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llTempleBack = null;
    target.tvTitleName = null;
    target.tv_myMeritValue = null;
    target.mShowMeritInstruction = null;
    target.mFotangTop = null;
    target.mTitleView = null;
    target.mMeritIndicator = null;
    target.mMeritViewPager = null;
    target.mMyMeritvalueIco = null;
    target.mMeritTipTv = null;
    target.mMeritValueTv = null;
    target.mMeritBottomLayout = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
  }
}
