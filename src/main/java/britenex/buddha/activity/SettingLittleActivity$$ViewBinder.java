/*
 * Connects SettingLittleActivity to its layout. bind finds each required view in source and casts
 * it into the activity's field. It attaches a debouncing click listener that forwards to
 * onViewClicked on the back button and on the default, once and forbid row layouts. The title
 * action views are bound as fields only and get no listener here. unbind sets all eleven fields
 * back to null.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingLittleActivity$$ViewBinder<T extends SettingLittleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the given description if the id is absent, so the layout
    // must contain every id listed in this method.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a tap arriving right after another, so a quick double tap
    // yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // The title divider is stored as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mLittleRecyclerview = finder.castView(finder.findRequiredView(source, R.id.little_recyclerview, "field 'mLittleRecyclerview'"), R.id.little_recyclerview, "field 'mLittleRecyclerview'");
    // These three row layouts share the one onViewClicked handler, which has to tell them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.little_default_layout, "field 'mLittleDefaultLayout' and method 'onViewClicked'");
    target.mLittleDefaultLayout = finder.castView(view, R.id.little_default_layout, "field 'mLittleDefaultLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.little_once_layout, "field 'mLittleOnceLayout' and method 'onViewClicked'");
    target.mLittleOnceLayout = finder.castView(view, R.id.little_once_layout, "field 'mLittleOnceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.little_forbid_layout, "field 'mLittleForbidLayout' and method 'onViewClicked'");
    target.mLittleForbidLayout = finder.castView(view, R.id.little_forbid_layout, "field 'mLittleForbidLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Runs when the activity is destroyed; after it the fields are null and must not be read.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mLittleRecyclerview = null;
    target.mLittleDefaultLayout = null;
    target.mLittleOnceLayout = null;
    target.mLittleForbidLayout = null;
  }
}
