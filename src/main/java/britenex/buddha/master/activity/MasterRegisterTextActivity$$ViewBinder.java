/*
 * Connects the register-text screen's layout to MasterRegisterTextActivity. bind looks up each id
 * in source, casts the view to the type of the matching field and stores it on target. It also
 * sends clicks on the back arrow and the title_text1 button to the activity's single onClick.
 * unbind later sets the same fields back to null.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

public class MasterRegisterTextActivity$$ViewBinder<T extends britenex.buddha.master.activity.MasterRegisterTextActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error that uses the description string to name the field or method
   * when an id is missing from source, so the layout must contain every id looked up here.
   * castView then converts the found view to the declared type of the field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_register_text_et, "field 'mMasterRegisterTextEt'");
    target.mMasterRegisterTextEt = finder.castView(view, R.id.master_register_text_et, "field 'mMasterRegisterTextEt'");
    view = finder.findRequiredView(source, R.id.master_register_text_job, "field 'mMasterRegisterTextJob'");
    target.mMasterRegisterTextJob = finder.castView(view, R.id.master_register_text_job, "field 'mMasterRegisterTextJob'");
    view = finder.findRequiredView(source, R.id.master_register_reallyname_et, "field 'mMasterRegisterReallynameEt'");
    target.mMasterRegisterReallynameEt = finder.castView(view, R.id.master_register_reallyname_et, "field 'mMasterRegisterReallynameEt'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The back arrow and title_text1 both forward to the same target.onClick, which tells them
    // apart by view id. The debouncing listener hands each click to doClick and drops repeat taps
    // that arrive before it resets.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // title_view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * unbind clears each field that bind set, so the activity stops holding its views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mMasterRegisterTextEt = null;
    target.mMasterRegisterTextJob = null;
    target.mMasterRegisterReallynameEt = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
