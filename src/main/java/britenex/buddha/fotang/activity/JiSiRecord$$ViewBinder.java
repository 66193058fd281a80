/*
 * Connects JiSiRecord to its layout. The title text, the list, the refresh container and the
 * empty-state layout are found as required views by id, cast and stored on the target, and the
 * return image sends its clicks to onViewClicked. unbind sets the four fields back to null.
 */
package britenex.buddha.fotang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiSiRecord$$ViewBinder<T extends JiSiRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // The return image is looked up only for its click handler and no field keeps it;
    // DebouncingOnClickListener ignores a click that follows another too closely.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleName = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noDataLayout = null;
  }
}
