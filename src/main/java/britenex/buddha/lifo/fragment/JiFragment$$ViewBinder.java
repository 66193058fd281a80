/*
 * Looks up the required view with id recycler_view in the source, fails if it is missing, assigns
 * it to JiFragment's recyclerView, and nulls that field on unbind.
 */
package britenex.buddha.lifo.fragment;

import android.view.View;

import britenex.buddha.R;

public class JiFragment$$ViewBinder<T extends JiFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
