/*
 * Sets CourseListFragment's recyclerView from the layout's recycler_view when ButterKnife.bind
 * runs, and nulls it in unbind so the fragment keeps no view after onDestroyView.
 */
package britenex.buddha.classRoom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
