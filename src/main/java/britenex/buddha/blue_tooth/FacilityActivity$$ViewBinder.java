/*
 * Looks up each required view of a FacilityActivity in the source, casts it into the matching
 * target field and attaches debounced click listeners that forward to onViewClicked. bind must run
 * before the activity touches those fields. unbind clears them so the views are no longer
 * reachable through the activity.
 */
package britenex.buddha.blue_tooth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FacilityActivity$$ViewBinder <T extends FacilityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every id
        // listed here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.common_tv, "field 'commonTv' and method 'onViewClicked'");
        target.commonTv = finder.castView(view, R.id.common_tv, "field 'commonTv'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.add_facility, "field 'addFacility' and method 'onViewClicked'");
        target.addFacility = finder.castView(view, R.id.add_facility, "field 'addFacility'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
        // return_image gets a listener but no field, because the activity handles it only by id in
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind stay on the views; only the field references are cleared.
        target.title = null;
        target.commonTv = null;
        target.recyclerView = null;
        target.layout = null;
        target.addFacility = null;
        target.userLayout = null;
    }
}
