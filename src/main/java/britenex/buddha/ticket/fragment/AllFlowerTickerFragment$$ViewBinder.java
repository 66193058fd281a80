/*
 * Connects AllFlowerTickerFragment's recyclerView and smartRefresh fields to the views with the
 * matching ids in an inflated layout, and sets both fields back to null on unbind.
 */
package britenex.buddha.ticket.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFlowerTickerFragment$$ViewBinder<T extends AllFlowerTickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
