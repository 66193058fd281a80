/*
 * Fills AvailableTicketFragment's recyclerView, smartRefresh and frameLayout fields by looking
 * each id up in the source view and casting it. All three lookups are required, so bind fails with
 * an error naming the field if the layout lacks any of them.
 */
package britenex.buddha.prize.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableTicketFragment$$ViewBinder<T extends AvailableTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
  }

  /**
   * Called via ButterKnife.unbind from onDestroyView. Afterwards the three fields are null, so
   * nothing may touch them until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefresh = null;
    target.frameLayout = null;
  }
}
