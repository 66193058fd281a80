/*
 * Binds the target's recyclerView field to the view with id recycler_view found in the source,
 * failing when that view is absent, and clears the field again on unbind.
 */
package britenex.buddha.lifo.fragment;

import android.view.View;

import britenex.buddha.R;

public class BuddhaBirthdayFragment$$ViewBinder<T extends BuddhaBirthdayFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
