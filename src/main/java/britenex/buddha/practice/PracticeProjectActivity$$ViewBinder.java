/*
 * Connects PracticeProjectActivity's recyclerView and noData fields to their views by id, and
 * sends clicks on the return image to onViewClicked. bind must run before those fields are read;
 * unbind only nulls the two fields and leaves the click listener on the view.
 */
package britenex.buddha.practice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PracticeProjectActivity$$ViewBinder<T extends PracticeProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.noData = finder.castView((View) finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        // Debouncing drops rapid repeated taps, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.noData = null;

    }
}
