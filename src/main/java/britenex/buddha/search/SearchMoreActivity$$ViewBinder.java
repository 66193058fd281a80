/*
 * Wires SearchMoreActivity's views once its layout is set. bind looks up the title text and the
 * recycler view by id, fails if either is missing, and stores them in the target's fields.
 * Debounced clicks on the back image go to onViewClicked, and unbind clears the two fields.
 */
package britenex.buddha.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchMoreActivity$$ViewBinder<T extends SearchMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the two view fields are cleared; the click listener stays attached to the back image
   * view.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.recyclerView = null;
  }
}
