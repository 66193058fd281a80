/*
 * Connects the annotated view fields of GroupMemberActivity and its onClick handler to a layout
 * when bind runs, and clears those fields when unbind runs. bind looks up each required view by
 * resource ID in the source, casts it to the field's declared type and stores it on the target.
 * Six of the views also get a debouncing click listener that forwards to target.onClick, where a
 * single switch on the view ID handles them. unbind only sets the fields to null and leaves the
 * listeners attached to the views.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife uses this generated binder for GroupMemberActivity and its subclasses, so each field
 * and the onClick method must stay reachable from this package.
 */
public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups follows the declared fields. A missing or wrongly typed view stops the
   * bind partway, so fields before it are set and fields after it are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the source, and puts the quoted description
    // into the error message. castView throws if the view is not assignable to the field's type.
    view = finder.findRequiredView(source, R.id.group_member_handtext, "field 'mGroupMemberHandtext'");
    target.mGroupMemberHandtext = finder.castView(view, R.id.group_member_handtext, "field 'mGroupMemberHandtext'");
    view = finder.findRequiredView(source, R.id.group_member_img_user_photo, "field 'mGroupMemberImgUserPhoto'");
    target.mGroupMemberImgUserPhoto = finder.castView(view, R.id.group_member_img_user_photo, "field 'mGroupMemberImgUserPhoto'");
    view = finder.findRequiredView(source, R.id.group_member_city, "field 'mGroupMemberCity'");
    target.mGroupMemberCity = finder.castView(view, R.id.group_member_city, "field 'mGroupMemberCity'");
    view = finder.findRequiredView(source, R.id.group_member_sex, "field 'mGroupMemberSex'");
    target.mGroupMemberSex = finder.castView(view, R.id.group_member_sex, "field 'mGroupMemberSex'");
    view = finder.findRequiredView(source, R.id.group_member_age, "field 'mGroupMemberAge'");
    target.mGroupMemberAge = finder.castView(view, R.id.group_member_age, "field 'mGroupMemberAge'");
    view = finder.findRequiredView(source, R.id.group_member_time, "field 'mGroupMemberTime'");
    target.mGroupMemberTime = finder.castView(view, R.id.group_member_time, "field 'mGroupMemberTime'");
    view = finder.findRequiredView(source, R.id.group_member_signfaith, "field 'mGroupMemberSignfaith'");
    target.mGroupMemberSignfaith = finder.castView(view, R.id.group_member_signfaith, "field 'mGroupMemberSignfaith'");
    // The description names both the field and the handler, so a missing view is reported against
    // both uses.
    view = finder.findRequiredView(source, R.id.group_member_manage, "field 'mGroupMemberManage' and method 'onClick'");
    target.mGroupMemberManage = finder.castView(view, R.id.group_member_manage, "field 'mGroupMemberManage'");
    // The debouncing wrapper drops repeated clicks that arrive before the first one is handled, so
    // one tap starts at most one request in onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.group_member_delete, "field 'mGroupMemberDelete' and method 'onClick'");
    target.mGroupMemberDelete = finder.castView(view, R.id.group_member_delete, "field 'mGroupMemberDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.group_member_send, "field 'mGroupMemberSend' and method 'onClick'");
    target.mGroupMemberSend = finder.castView(view, R.id.group_member_send, "field 'mGroupMemberSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
    target.mGroupMemberSetadminrl = finder.castView(view, R.id.group_member_setadminrl, "field 'mGroupMemberSetadminrl'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // There is no cast here because mTitleView is declared as a plain View, and the same holds for
    // mSpeakLineView below.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.group_member_speak_layout, "field 'mSpeakLayout' and method 'onClick'");
    target.mSpeakLayout = finder.castView(view, R.id.group_member_speak_layout, "field 'mSpeakLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.group_member_speak_time, "field 'mSpeakTimeTv'");
    target.mSpeakTimeTv = finder.castView(view, R.id.group_member_speak_time, "field 'mSpeakTimeTv'");
    view = finder.findRequiredView(source, R.id.group_member_speak_line, "field 'mSpeakLineView'");
    target.mSpeakLineView = view;
    // This view is bound only for its click handler and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.group_member_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls the twenty bound fields so the activity no longer holds its views. Any code that touches
   * these fields after unbind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mGroupMemberHandtext = null;
    target.mGroupMemberImgUserPhoto = null;
    target.mGroupMemberCity = null;
    target.mGroupMemberSex = null;
    target.mGroupMemberAge = null;
    target.mGroupMemberTime = null;
    target.mGroupMemberSignfaith = null;
    target.mGroupMemberManage = null;
    target.mGroupMemberDelete = null;
    target.mGroupMemberSend = null;
    target.mGroupMemberSetadminrl = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mSpeakLayout = null;
    target.mSpeakTimeTv = null;
    target.mSpeakLineView = null;
  }
}
