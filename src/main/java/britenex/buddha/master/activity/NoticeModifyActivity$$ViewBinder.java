/*
 * Connects the notice-editing screen's layout to NoticeModifyActivity. bind stores each looked-up,
 * cast view in its matching field. It sends clicks on the back arrow, the title_img1 icon and the
 * master_notice_modify_ok button to the activity's single onClick. Unlike the posting screen,
 * title_text1 gets no listener here. unbind nulls the fields that bind set.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

public class NoticeModifyActivity$$ViewBinder<T extends britenex.buddha.master.activity.NoticeModifyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView report an error using the description string, so every id
   * below must exist in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_notice_modify_text, "field 'mMasterNoticeModifyText'");
    target.mMasterNoticeModifyText = finder.castView(view, R.id.master_notice_modify_text, "field 'mMasterNoticeModifyText'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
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
    // title_img1 takes clicks here, and the activity treats that click as its delete action.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    // This id is bound only for its click, described as "method 'onClick'". No field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.master_notice_modify_ok, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mMasterNoticeModifyText = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
