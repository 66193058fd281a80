/*
 * Wires OrderFragment's layout to its fields and click handler. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners that all forward to the target's single onViewClicked method. unbind
 * clears the same view fields, so bind must have run before any of them are read, and
 * OrderFragment calls the two from onCreateView and onDestroyView.
 */
package britenex.buddha.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment$$ViewBinder<T extends britenex.buddha.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is not in the inflated
        // layout, so a layout without any of these ids stops binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.statusBarFix = view;
        view = finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'");
        // castView checks the found view against the field's declared type; the description string
        // only feeds its error message.
        target.orderRecycleView = (RecyclerView) finder.castView(view, R.id.order_recycle_view, "field 'orderRecycleView'");
        view = finder.findRequiredView(source, R.id.temples_location, "field 'templesLocation'");
        target.templesLocation = (RecyclerView) finder.castView(view, R.id.temples_location, "field 'templesLocation'");
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        // This view both fills a field and gets a click listener, so its description names both
        // uses.
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
        target.moreLayout = (LinearLayout) finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        // DebouncingOnClickListener ignores a click that follows too soon after one it has just
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_more_layout, "field 'bottomMoreLayout' and method 'onViewClicked'");
        target.bottomMoreLayout = (LinearLayout) finder.castView(view, R.id.bottom_more_layout, "field 'bottomMoreLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (LinearLayout) finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView) finder.castView(view, R.id.return_image, "field 'returnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_more is bound only for its click listener and has no field on the target.
        view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; ll_more has no line because bind stores no field
        // for it.
        target.statusBarFix = null;
        target.orderRecycleView = null;
        target.templesLocation = null;
        target.templeTopCloud = null;
        target.smartRefresh = null;
        target.moreLayout = null;
        target.bottomMoreLayout = null;
        target.type = null;
        target.noData = null;
        target.linearLayout = null;
        target.returnImage = null;
    }
}
