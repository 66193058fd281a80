/*
 * Connects PeifuActivity's layout to its fields and to its click handling. bind looks up each id
 * in source, casts the view to the field's type and stores it on the target. For the five
 * clickable ids it also sets a DebouncingOnClickListener that forwards to the activity's single
 * onViewClicked, which tells the buttons apart by view id. unbind nulls the eleven fields that
 * bind assigned.
 */
package britenex.buddha.peifu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superluo.textbannerlibrary.TextBannerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * T is bounded by PeifuActivity so bind can write its package-private fields and call
 * onViewClicked directly.
 */
public class PeifuActivity$$ViewBinder<T extends britenex.buddha.peifu.PeifuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning view does not change where clicks go.
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text only
        // feeds that error message, so a layout lacking any of these ids makes binding fail at
        // once.
        view = finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear' and method 'onViewClicked'");
        target.returnLinear = finder.<LinearLayout>castView(view, R.id.return_linear, "field 'returnLinear'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, which keeps a quick double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.water_linear, "field 'waterLinear' and method 'onViewClicked'");
        target.waterLinear = finder.<LinearLayout>castView(view, R.id.water_linear, "field 'waterLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.kettle, "field 'kettle'");
        target.kettle = finder.<ImageView>castView(view, R.id.kettle, "field 'kettle'");
        view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
        target.order = finder.<ImageView>castView(view, R.id.order, "field 'order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gongzai, "field 'gongzai'");
        target.gongzai = finder.<ImageView>castView(view, R.id.gongzai, "field 'gongzai'");
        view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        target.bannerView = finder.<TextBannerView>castView(view, R.id.banner_view, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.lucky_bag, "field 'luckyBag' and method 'onViewClicked'");
        target.luckyBag = finder.<ImageView>castView(view, R.id.lucky_bag, "field 'luckyBag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tree, "field 'tree'");
        target.tree = finder.<ImageView>castView(view, R.id.tree, "field 'tree'");
        view = finder.findRequiredView(source, R.id.water, "field 'water'");
        target.water = finder.<GifImageView>castView(view, R.id.water, "field 'water'");
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = finder.<FrameLayout>castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = finder.findRequiredView(source, R.id.kettle_open, "field 'kettleOpen'");
        target.kettleOpen = finder.<ImageView>castView(view, R.id.kettle_open, "field 'kettleOpen'");
        // This id is bound for its click only; there is no field for it, so unbind has nothing to
        // clear.
        view = finder.findRequiredView(source, R.id.ll_peifu_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.returnLinear = null;
        target.waterLinear = null;
        target.kettle = null;
        target.order = null;
        target.gongzai = null;
        target.bannerView = null;
        target.luckyBag = null;
        target.tree = null;
        target.water = null;
        target.templeTopCloud = null;
        target.kettleOpen = null;
    }
}
