/*
 * Connects FocusFansActivity to its inflated layout. bind looks up each required view by id and
 * stores it, cast to the field's type, in the matching activity field. unbind sets those same
 * eight fields back to null. The back button is the one view that also gets a click handler.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class FocusFansActivity$$ViewBinder<T extends FocusFansActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports every use
        // it breaks; the found view is then both stored and given a listener.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops a click arriving right after another, so a double tap
        // calls onClick, and thus finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // No castView here because the field is declared as a plain View, so the found view
        // already fits.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mFfIndicator = finder.castView((View) finder.findRequiredView(source, R.id.ff_indicator, "field 'mFfIndicator'"), R.id.ff_indicator, "field 'mFfIndicator'");
        target.mFfViewPager = finder.castView((View) finder.findRequiredView(source, R.id.ff_viewPager, "field 'mFfViewPager'"), R.id.ff_viewPager, "field 'mFfViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the layout; the activity reaches
        // this through ButterKnife.unbind in onDestroy.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mFfIndicator = null;
        target.mFfViewPager = null;
    }
}
