/*
 * Sets the fragment's three view fields from the views with matching ids in the inflated layout,
 * and clears them again. ButterKnife.bind and ButterKnife.unbind in the fragment reach these two
 * methods.
 */
package britenex.buddha.prize.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class UseTicketFragment$$ViewBinder<T extends UseTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so a
    // missing view fails at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefresh = null;
    target.frameLayout = null;
  }
}
