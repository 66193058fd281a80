/*
 * Binds the rank screen's title bar, indicator and pager views onto the target activity by looking
 * up each id in the source and casting it to the field's type. Only the back view gets a click
 * listener. unbind clears every field that bind set.
 */
package britenex.buddha.music.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MuiscRankActivity$$ViewBinder<T extends MuiscRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view stays in the local so that the listener goes onto the same back view stored
    // in mTitleBack.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Clicks are debounced so rapid repeat taps are dropped, then passed to the target's
    // no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // mTitleName is bound but has no click listener here, unlike the guess-you-love screen.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is stored as a plain View with no cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The indicator and the pager are bound separately; the activity connects them afterwards.
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
