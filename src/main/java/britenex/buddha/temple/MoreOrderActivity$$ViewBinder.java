/*
 * Binds the MoreOrderActivity views. It finds and casts the required recycler view and title text
 * into the target's fields and sends return_image clicks to onViewClicked through a debouncing
 * listener. unbind clears the two fields.
 */
package britenex.buddha.temple;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MoreOrderActivity$$ViewBinder<T extends MoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_recycle_view, "field 'orderRecycleView'");
    target.orderRecycleView = finder.castView(view, R.id.order_recycle_view, "field 'orderRecycleView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // This view is only looked up for its click, so no field holds it.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.orderRecycleView = null;
    target.title = null;
  }
}
