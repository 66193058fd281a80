/*
 * Wires XiyouRecordActivity's views to its fields by id and sends clicks on the return icon and on
 * the common text to onViewClicked. bind requires every id to exist in the source and casts each
 * view to its field's type. Only these two views get listeners; the other nine are plain lookups.
 * unbind nulls the same eleven fields.
 */
package britenex.buddha.xiyou;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class XiyouRecordActivity$$ViewBinder<T extends XiyouRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds a looked-up view while it is both stored and given a click listener.
    View view;
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    // The message names both the field and the handler, so an error for a missing id reports both
    // uses.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // The debouncing listener drops a click that follows the previous one too closely, so a quick
    // double tap on return calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uploadPic = finder.castView(finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'"), R.id.upload_pic, "field 'uploadPic'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    // The common text also gets a debounced listener; the activity uses it as its clear-all
    // button.
    view = finder.findRequiredView(source, R.id.common_tv, "field 'commonTv' and method 'onViewClicked'");
    target.commonTv = finder.castView(view, R.id.common_tv, "field 'commonTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast for titleView, since the field is declared as a plain View.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
    target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
  }

  /**
   * Clears the references only; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.returnImage = null;
    target.uploadPic = null;
    target.titleImg2 = null;
    target.commonTv = null;
    target.titleView = null;
    target.layout = null;
    target.noDataImg = null;
    target.noDataLayout = null;
  }
}
