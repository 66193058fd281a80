/*
 * Connects JiSiActivity's view fields and click handling to the inflated layout. bind looks up
 * each id in the given source, casts it and stores it in the matching field, and gives five views
 * a click listener that calls the same onViewClicked method, which branches on the view id. unbind
 * clears the stored fields once the views are no longer needed.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be JiSiActivity or any subclass, so a subclass instance can be bound with the same field
 * and method names.
 */
public class JiSiActivity$$ViewBinder<T extends JiSiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is used only in the error raised when the id is missing from the
        // layout or the view has another type, so a layout change surfaces at bind time rather
        // than as a later null.
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // One lookup serves both the llMore field and its click listener, which is why its
        // description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
        // The debouncing listener ignores a click that arrives while an earlier click from any
        // debounced view is still pending, so a double tap does not open two menus or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.jisiTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.jisi_top_cloud, "field 'jisiTopCloud'"), R.id.jisi_top_cloud, "field 'jisiTopCloud'");
        target.frameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'"), R.id.frame_layout, "field 'frameLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        View view2 = (View) finder.findRequiredView(source, R.id.add_sacrifice, "field 'addSacrifice' and method 'onViewClicked'");
        target.addSacrifice = (TextView) finder.castView(view2, R.id.add_sacrifice, "field 'addSacrifice'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.frameLayoutTop = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_layout_top, "field 'frameLayoutTop'"), R.id.frame_layout_top, "field 'frameLayoutTop'");
        target.excessAnimationIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.excess_animation_iv, "field 'excessAnimationIv'"), R.id.excess_animation_iv, "field 'excessAnimationIv'");
        View view3 = (View) finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide' and method 'onViewClicked'");
        target.rightSlide = (ImageView) finder.castView(view3, R.id.right_slide, "field 'rightSlide'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.left_slide_img, "field 'leftSlideImg' and method 'onViewClicked'");
        target.leftSlideImg = (ImageView) finder.castView(view4, R.id.left_slide_img, "field 'leftSlideImg'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The status bar spacer is only stored as a plain View and never cast, because initView
        // only changes its layout params.
        target.mStatusBarView = (View) finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
        // return_image has no field; it is looked up only to attach the click handler that lets
        // onViewClicked finish the screen.
        View view5 = (View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // All twelve bound fields are cleared, but the click listeners stay on the views, so a
        // click after unbind still reaches onViewClicked.
        target.viewPager = null;
        target.titleName = null;
        target.llMore = null;
        target.jisiTopCloud = null;
        target.frameLayout = null;
        target.recyclerView = null;
        target.addSacrifice = null;
        target.frameLayoutTop = null;
        target.excessAnimationIv = null;
        target.rightSlide = null;
        target.leftSlideImg = null;
        target.mStatusBarView = null;
    }
}
