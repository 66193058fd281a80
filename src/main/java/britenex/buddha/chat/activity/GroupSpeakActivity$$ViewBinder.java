/*
 * Binds the title-bar views, the speak switch and the admin row of the group speak screen into the
 * activity's fields. Taps on the back arrow and the switch are routed to onViewClicked. Every
 * lookup is required, so a layout missing any of these ids fails during bind; unbind clears all
 * nine fields again.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import butterknife.ButterKnife;

public class GroupSpeakActivity$$ViewBinder<T extends britenex.buddha.chat.activity.GroupSpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
    // Taps pass through a debouncing listener that drops a repeat tap arriving while an earlier
    // one is still pending on the main thread.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, britenex.buddha.R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
    // No cast is needed because the field is a plain View.
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, britenex.buddha.R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, britenex.buddha.R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_speak, "field 'mGroupSpeak' and method 'onViewClicked'");
    target.mGroupSpeak = finder.castView(view, britenex.buddha.R.id.group_speak, "field 'mGroupSpeak'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only; no listener is attached, so taps on this row reach no handler.
    view = finder.findRequiredView(source, britenex.buddha.R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
    target.mGroupMemberSetadminrl = finder.castView(view, britenex.buddha.R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mGroupSpeak = null;
    target.mGroupMemberSetadminrl = null;
  }
}
