/*
 * Connects the notice-posting screen's layout to NoticeCommitActivity. bind looks up each id in
 * source, casts the view to its field's type and stores it on target. It also attaches the
 * activity's onClick to the back arrow and the title_text1 button. unbind afterwards sets those
 * fields back to null.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

public class NoticeCommitActivity$$ViewBinder<T extends britenex.buddha.master.activity.NoticeCommitActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the described field when an id is absent from source,
   * so the layout must contain every id below.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_notice_commit_text, "field 'mMasterNoticeCommitText'");
    target.mMasterNoticeCommitText = finder.castView(view, R.id.master_notice_commit_text, "field 'mMasterNoticeCommitText'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Both click listeners forward to the single target.onClick, which switches on the view id.
    // The debouncing listener suppresses repeat taps that arrive before it resets.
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
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  /**
   * Only the fields are cleared; the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.mMasterNoticeCommitText = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
