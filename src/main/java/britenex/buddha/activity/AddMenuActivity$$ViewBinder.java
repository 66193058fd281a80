/*
 * Connects AddMenuActivity to its layout: it finds the two menu grids and the title by id, fails
 * when any of them is missing, casts them into the activity's fields, and routes clicks on the
 * return image to onViewClicked.
 */
package britenex.buddha.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddMenuActivity$$ViewBinder<T extends AddMenuActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.index_recycle_view, "field 'indexRecycleView'");
    target.indexRecycleView = (RecyclerView) finder.castView(view, R.id.index_recycle_view, "field 'indexRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.all_recycle_view, "field 'allRecycleView'");
    target.allRecycleView = (RecyclerView) finder.castView(view, R.id.all_recycle_view, "field 'allRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    // The return image is looked up only to attach a listener, and no field keeps it, which is why
    // unbind clears just three fields.
    view = (View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.indexRecycleView = null;
    target.allRecycleView = null;
    target.title = null;
  }


}
