/*
 * Finds the required recycler_view view in the source, failing when absent, stores it in
 * YiFragment's recyclerView field, and sets that field to null on unbind.
 */
package britenex.buddha.lifo.fragment;

import android.view.View;

import britenex.buddha.R;

public class YiFragment$$ViewBinder<T extends YiFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
