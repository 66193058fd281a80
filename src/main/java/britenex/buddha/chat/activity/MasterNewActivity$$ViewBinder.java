/*
 * Binds MasterNewActivity's header views, tab indicator, pager, avatar and its container into the
 * activity's fields. Clicks on the back button, the title text and the avatar are all routed to
 * the activity's single onClick(View) method, which branches on the view id. The local variable
 * view holds each clickable view while its field is assigned and its listener attached. unbind
 * clears all ten bound fields.
 */
package britenex.buddha.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MasterNewActivity$$ViewBinder<T extends MasterNewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a missing view produces
        // an error that identifies both uses.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so that onClick can tell the three sources
                // apart by v.getId().
                target.onClick(v);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        // Reassigning view here does not affect the back button, because its listener is already
        // attached to that object.
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mMasterIndicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.master_indicator, "field 'mMasterIndicator'"), R.id.master_indicator, "field 'mMasterIndicator'");
        // The view at master_viewPager must actually be a GongXiuViewPager; if it is not, castView
        // fails with an error that names the field.
        target.mMasterViewPager = (GongXiuViewPager) finder.castView((View) finder.findRequiredView(source, R.id.master_viewPager, "field 'mMasterViewPager'"), R.id.master_viewPager, "field 'mMasterViewPager'");
        view = (View) finder.findRequiredView(source, R.id.master_me, "field 'mMasterMe' and method 'onClick'");
        target.mMasterMe = (RoundImage) finder.castView(view, R.id.master_me, "field 'mMasterMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mMasterMeRl gets no listener; within its area, only the avatar inside responds to
        // clicks.
        target.mMasterMeRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.master_me_rl, "field 'mMasterMeRl'"), R.id.master_me_rl, "field 'mMasterMeRl'");
    }

    @Override
    public void unbind(T target) {
        // All ten fields set in bind are nulled here, including the two non-header views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mMasterIndicator = null;
        target.mMasterViewPager = null;
        target.mMasterMe = null;
        target.mMasterMeRl = null;
    }
}
