/*
 * Wires ZHChanActivity's annotated fields to the views with matching ids and connects the back
 * button to onViewClicked. bind looks up each view through the Finder, which fails with the given
 * description if an id is missing, casts it to the field's type and stores it on the target.
 * unbind nulls the same eight fields, so it belongs after bind, once the activity no longer needs
 * its views.
 */
package britenex.buddha.news.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ZHChanActivity$$ViewBinder<T extends ZHChanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_back is looked up once and kept in view because the same view both fills mTitleBack
    // and receives the click listener; the description names both uses so a missing-view error
    // points at each.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener guards against rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once instead of finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so the found view is stored without a castView step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mFfIndicator = finder.castView(finder.findRequiredView(source, R.id.ff_indicator, "field 'mFfIndicator'"), R.id.ff_indicator, "field 'mFfIndicator'");
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field set in bind lets the views be collected after teardown; any field read
    // after this is null.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mFfIndicator = null;
    target.mViewpager = null;
  }
}
