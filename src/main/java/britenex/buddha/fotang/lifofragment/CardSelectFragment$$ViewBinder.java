/*
 * Connects CardSelectFragment's three image views to its inflated layout and sends clicks on any
 * of them to the fragment's single onViewClicked handler. bind runs one step per view: find the
 * view by id, cast it into the field and attach a click listener. unbind clears the same three
 * fields so the fragment stops holding on to views after they are torn down.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder also serve subclasses of CardSelectFragment, since it only
 * reaches fields and a method declared there.
 */
public class CardSelectFragment$$ViewBinder<T extends CardSelectFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so the layout must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.cardselect_next, "field 'mCardselectNext' and method 'onViewClicked'");
        target.mCardselectNext = (ImageView) finder.castView(view, R.id.cardselect_next, "field 'mCardselectNext'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not report a type or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cardselect_chanhui, "field 'mCardselectChanhui' and method 'onViewClicked'");
        target.mCardselectChanhui = (ImageView) finder.castView(view, R.id.cardselect_chanhui, "field 'mCardselectChanhui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cardselect_huixiang, "field 'mCardselectHuixiang' and method 'onViewClicked'");
        target.mCardselectHuixiang = (ImageView) finder.castView(view, R.id.cardselect_huixiang, "field 'mCardselectHuixiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mCardselectNext = null;
        target.mCardselectChanhui = null;
        target.mCardselectHuixiang = null;
    }
}
