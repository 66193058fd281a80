/*
 * Binds CardFragment's views with ButterKnife: bind finds the two required views in source by id,
 * casts them and stores them in the fragment's list and frame-layout fields, and unbind clears
 * both fields.
 */
package britenex.buddha.card.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CardFragment$$ViewBinder<T extends britenex.buddha.card.fragment.CardFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the view is missing, findRequiredView fails, and the quoted field name appears in the
        // error message.
        view = finder.findRequiredView(source, R.id.fragment_card_superrecyclerview, "field 'mFragmentCardSuperrecyclerview'");
        target.mFragmentCardSuperrecyclerview = finder.castView(view, R.id.fragment_card_superrecyclerview, "field 'mFragmentCardSuperrecyclerview'");
        view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    }

    /**
     * Only the field references are cleared here; the views themselves are left untouched.
     */
    @Override public void unbind(T target) {
        target.mFragmentCardSuperrecyclerview = null;
        target.frameLayout = null;
    }
}
