/*
 * Binds the three views of the merit screen's bottom bar to a MeritFragment's fields, and clears
 * them again. ButterKnife.bind and ButterKnife.unbind in the fragment reach this binder.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * T is bounded by MeritFragment so the binder can write that fragment's package-private view
 * fields directly.
 */
public class MeritFragment$$ViewBinder<T extends MeritFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to its field's type. findRequiredView
   * fails with the quoted field name if the layout lacks the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    target.mMeritTipTv = finder.castView(view, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    view = finder.findRequiredView(source, R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
    target.mMeritValueTv = finder.castView(view, R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
    view = finder.findRequiredView(source, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
    target.mMeritBottomLayout = finder.castView(view, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
  }

  /**
   * Nulls the same three fields so the fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mMeritTipTv = null;
    target.mMeritValueTv = null;
    target.mMeritBottomLayout = null;
  }
}
