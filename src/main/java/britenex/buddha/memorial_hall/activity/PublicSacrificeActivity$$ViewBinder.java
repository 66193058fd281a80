/*
 * Finds the title text, the memorial hall list and the load-more container in
 * PublicSacrificeActivity's layout by id and stores them in the target's fields. Clicks on the
 * return image go to onViewClicked through ButterKnife's debouncing listener, which drops rapid
 * repeated clicks. unbind clears the three fields, and the click listener stays on the view.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PublicSacrificeActivity$$ViewBinder<T extends PublicSacrificeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.memorial_hall_recycle_view, "field 'memorialHallRecycleView'");
        target.memorialHallRecycleView = finder.castView(view, R.id.memorial_hall_recycle_view, "field 'memorialHallRecycleView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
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
        target.title = null;
        target.memorialHallRecycleView = null;
        target.smartRefresh = null;
    }
}
