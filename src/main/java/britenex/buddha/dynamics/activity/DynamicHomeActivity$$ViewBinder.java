package britenex.buddha.dynamics.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DynamicHomeActivity$$ViewBinder<T extends DynamicHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.title_indicator, "field 'mIndicator'"), R.id.title_indicator, "field 'mIndicator'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.dynamic_circle_viewPager, "field 'mViewPager'"), R.id.dynamic_circle_viewPager, "field 'mViewPager'");
    target.mDynamicTipView = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mDynamicTipView'");
    view = finder.findRequiredView(source, R.id.dynamic_circle_publish, "field 'mPublishBtn' and method 'onViewClicked'");
    target.mPublishBtn = finder.castView(view, R.id.dynamic_circle_publish, "field 'mPublishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bannerView = finder.castView((View) finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleText1 = null;
    target.mIndicator = null;
    target.mTitleView = null;
    target.mViewPager = null;
    target.mDynamicTipView = null;
    target.mPublishBtn = null;
    target.bannerView = null;
  }
}
