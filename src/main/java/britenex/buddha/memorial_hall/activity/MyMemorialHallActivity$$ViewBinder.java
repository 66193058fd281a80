/*
 * Looks up the title text, the list and the load-more container in MyMemorialHallActivity's layout
 * by id and stores them in the target's fields. Clicks on the return image go to onViewClicked.
 * unbind nulls the three fields again but leaves the click listener on the view.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMemorialHallActivity$$ViewBinder<T extends MyMemorialHallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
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
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
