/*
 * Wires a SelectHallLightActivity to its inflated layout. bind looks up five views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to three views,
 * and each one forwards to onViewClicked, which then switches on the clicked view's id. unbind
 * clears only the stored fields.
 */
package britenex.buddha.memorial_hall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectHallLightActivity$$ViewBinder<T extends SelectHallLightActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from source, and the quoted text names the
		// field or method in that error.
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.light_price, "field 'lightPrice'");
		target.lightPrice = finder.castView(view, R.id.light_price, "field 'lightPrice'");
		view = finder.findRequiredView(source, R.id.light_day, "field 'lightDay' and method 'onViewClicked'");
		target.lightDay = finder.castView(view, R.id.light_day, "field 'lightDay'");
		// The listener goes on the same view just stored in lightDay, so tapping it reaches
		// onViewClicked with that view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view =
				finder.findRequiredView(source, R.id.light_day_recycler_view, "field 'lightDayRecyclerView'");
		target.lightDayRecyclerView =
				finder.castView(view, R.id.light_day_recycler_view, "field 'lightDayRecyclerView'");
		view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.submit_light_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * The click listeners stay attached to the views; only the five field references are dropped.
	 */
	@Override public void unbind(T target) {
		target.title = null;
		target.recyclerView = null;
		target.lightPrice = null;
		target.lightDay = null;
		target.lightDayRecyclerView = null;
	}
}
