/*
 * Connects UsableFlowerTickerFragment's recyclerView, frameLayout and smartRefresh fields to the
 * views carrying the matching ids in an inflated layout; unbind sets all three back to null.
 */
package britenex.buddha.ticket.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsableFlowerTickerFragment$$ViewBinder<T extends UsableFlowerTickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // casts to each field's type, e.g. FrameLayout for frameLayout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.frameLayout = null;
    target.smartRefresh = null;
  }
}
