/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind looks up
 * each required view by resource id in source and casts it to the field's declared type, and
 * unbind later releases the same eight fields. The activity must set its content view before
 * calling ButterKnife.bind, because every lookup here runs against that layout.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BuddhaSelectGDActivity$$ViewBinder<T extends BuddhaSelectGDActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the target field, so a lookup failure for this id reports
        // which field could not be bound.
        target.mBuddhaselectIndicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.buddhaselect_indicator, "field 'mBuddhaselectIndicator'"), R.id.buddhaselect_indicator, "field 'mBuddhaselectIndicator'");
        target.mBuddhaselectViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.buddhaselect_viewPager, "field 'mBuddhaselectViewPager'"), R.id.buddhaselect_viewPager, "field 'mBuddhaselectViewPager'");
        target.mTitleBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'"), R.id.title_back, "field 'mTitleBack'");
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so the found view is assigned directly with no
        // cast.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the views; after this, any
        // use of them throws a NullPointerException.
        target.mBuddhaselectIndicator = null;
        target.mBuddhaselectViewPager = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
