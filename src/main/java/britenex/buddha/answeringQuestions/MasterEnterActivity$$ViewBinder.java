/*
 * Connects a MasterEnterActivity to its fourteen views. bind looks up each id in the source, casts
 * the view to its field's type and fails if the view is absent. The return image, apply-join and
 * update-apply views are also stored in fields, and their clicks all go through debouncing
 * listeners to the single onViewClicked method, which tells them apart by view id. unbind nulls
 * every field that bind set. The click listeners stay attached to the views.
 */
package britenex.buddha.answeringQuestions;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MasterEnterActivity$$ViewBinder<T extends MasterEnterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    target.faceImage = finder.castView(finder.findRequiredView(source, R.id.face_image, "field 'faceImage'"), R.id.face_image, "field 'faceImage'");
    target.masterName = finder.castView(finder.findRequiredView(source, R.id.master_name, "field 'masterName'"), R.id.master_name, "field 'masterName'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.applyRecordLayout = finder.castView(finder.findRequiredView(source, R.id.apply_record_layout, "field 'applyRecordLayout'"), R.id.apply_record_layout, "field 'applyRecordLayout'");
    // The looked-up view is used twice: it is cast into the returnImage field, and the same view
    // gets the click listener. The apply_join and update_apply views below work the same way.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    // Rapid repeat taps are dropped, so a double tap does not start two screens or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to the next click target only receive values and carry no listeners.
    target.uploadPic = finder.castView(finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'"), R.id.upload_pic, "field 'uploadPic'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.state = finder.castView(finder.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.apply_join, "field 'applyJoin' and method 'onViewClicked'");
    target.applyJoin = finder.castView(view, R.id.apply_join, "field 'applyJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.applyTime = finder.castView(finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'"), R.id.apply_time, "field 'applyTime'");
    target.applyContent = finder.castView(finder.findRequiredView(source, R.id.apply_content, "field 'applyContent'"), R.id.apply_content, "field 'applyContent'");
    view = finder.findRequiredView(source, R.id.update_apply, "field 'updateApply' and method 'onViewClicked'");
    target.updateApply = finder.castView(view, R.id.update_apply, "field 'updateApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to views of a layout that is going away.
   * Code that runs afterwards and reads these fields will find null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.noDataLayout = null;
    target.faceImage = null;
    target.masterName = null;
    target.recyclerView = null;
    target.applyRecordLayout = null;
    target.returnImage = null;
    target.uploadPic = null;
    target.titleImg2 = null;
    target.state = null;
    target.applyJoin = null;
    target.applyTime = null;
    target.applyContent = null;
    target.updateApply = null;
  }
}
