/*
 * Connects the fragment's layout to its fields and sends clicks on five of those views to one
 * handler. bind looks up each view by id in the source, casts it where the field needs a narrower
 * type, and stores it on the target. unbind clears the same thirteen fields afterwards, so the
 * fragment no longer holds any bound view.
 */
package britenex.buddha.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * The target is typed by its generic bound, so every field and the click handler are reached
 * directly on the given fragment.
 */
public class DynamicFragment$$ViewBinder<T extends britenex.buddha.fragment.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from source, Butter Knife fails here, and the
    // quoted text names the field in its error.
    view = finder.findRequiredView(source, R.id.title_indicator, "field 'mIndicator'");
    // The cast checks the found view against the field's type and reports a mismatch with the same
    // field name.
    target.mIndicator = finder.castView(view, R.id.title_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.dynamic_circle_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.dynamic_circle_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // All five clickable views share target.onViewClicked, which receives the clicked view and
    // must tell them apart by its id. The debouncing listener drops a rapid repeat tap instead of
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onViewClicked'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleViewLine'");
    // These views are stored with no cast, since a plain View is all the field takes.
    target.titleViewLine = view;
    view = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mDynamicTipView'");
    target.mDynamicTipView = view;
    // The quoted text lists both the field and the click method, because one lookup serves both.
    view = finder.findRequiredView(source, R.id.dynamic_circle_publish, "field 'mPublishBtn' and method 'onViewClicked'");
    target.mPublishBtn = finder.castView(view, R.id.dynamic_circle_publish, "field 'mPublishBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStartBarView'");
    target.mStartBarView = view;
    view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.left_top, "field 'mLeftTop' and method 'onViewClicked'");
    target.mLeftTop = finder.castView(view, R.id.left_top, "field 'mLeftTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_top, "field 'mRightTop' and method 'onViewClicked'");
    target.mRightTop = finder.castView(view, R.id.right_top, "field 'mRightTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to views that belong to a layout it no
    // longer shows. The click listeners set in bind remain on those views.
    target.mIndicator = null;
    target.mViewPager = null;
    target.titleBack = null;
    target.titleImg1 = null;
    target.titleText1 = null;
    target.titleViewLine = null;
    target.mDynamicTipView = null;
    target.mPublishBtn = null;
    target.mStartBarView = null;
    target.bannerView = null;
    target.relativeLayout = null;
    target.mLeftTop = null;
    target.mRightTop = null;
  }
}
