/*
 * Binds ReadActivity's views for ButterKnife: bind finds both required layouts by id, casts them
 * into the activity's fields and sends clicks on the first one through a debouncing listener to
 * onViewClicked, and unbind nulls both fields.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReadActivity$$ViewBinder<T extends ReadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout' and method 'onViewClicked'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        // The debouncing listener ignores more clicks until its reset has been posted to the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_layout_test, "field 'relativeLayoutTest'");
        target.relativeLayoutTest = finder.castView(view, R.id.relative_layout_test, "field 'relativeLayoutTest'");
    }

    @Override
    public void unbind(T target) {
        target.relativeLayout = null;
        target.relativeLayoutTest = null;
    }
}
