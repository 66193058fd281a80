/*
 * Connects TempleActiveActivity's view fields to the views in its layout and routes two click
 * targets to its onViewClicked method. bind looks each view up by id through the Finder, casts it
 * to the field's type and stores it on the target. return_image gets both a field and a click
 * listener, while ll_more gets only a listener. unbind clears the same six fields.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TempleActiveActivity$$ViewBinder<T extends TempleActiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // layout, and castView fails when the view is not of the field's type, so a layout change
        // breaks binding at once.
        target.orderRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'"), R.id.order_recycle_view, "field 'orderRecycleView'");
        target.templesLocation = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.temples_location, "field 'templesLocation'"), R.id.temples_location, "field 'templesLocation'");
        target.templeTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.titleRightBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
        // One local is reused for both click targets, because each listener needs the raw view
        // after the lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
        // DebouncingOnClickListener calls doClick only once for a burst of rapid taps, so
        // onViewClicked does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        // ll_more has no field on the activity, so it is looked up only to attach the click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.orderRecycleView = null;
        target.templesLocation = null;
        target.templeTopCloud = null;
        target.titleRightBg = null;
        target.returnImage = null;
        target.smartRefresh = null;
    }
}
