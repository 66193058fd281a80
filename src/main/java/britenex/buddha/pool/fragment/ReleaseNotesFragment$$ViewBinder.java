/*
 * Connects three views from the inflated layout to the bound fields of a ReleaseNotesFragment and
 * clears them again on unbind.
 */
package britenex.buddha.pool.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ReleaseNotesFragment$$ViewBinder<T extends britenex.buddha.pool.fragment.ReleaseNotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found by id, and the call throws when the id is missing; castView then converts
    // it to the field's declared type, and the quoted text names the field in errors.
    view = finder.findRequiredView(source, R.id.notes_listview, "field 'mNotesListview'");
    target.mNotesListview = finder.castView(view, R.id.notes_listview, "field 'mNotesListview'");
    view = finder.findRequiredView(source, R.id.notes_swiperefreshlayout, "field 'mNotesSwiperefreshlayout'");
    target.mNotesSwiperefreshlayout = finder.castView(view, R.id.notes_swiperefreshlayout, "field 'mNotesSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once its view is destroyed.
    target.mNotesListview = null;
    target.mNotesSwiperefreshlayout = null;
    target.noDataLayout = null;
  }
}
