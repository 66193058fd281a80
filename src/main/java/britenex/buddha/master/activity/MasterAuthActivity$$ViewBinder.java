/*
 * Connects MasterAuthActivity's annotated fields to the views of its layout and sends their clicks
 * to one handler. bind looks up each required view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. For the eleven clickable views it also
 * installs a listener that forwards to target.onViewClicked, so the activity tells them apart by
 * view id. unbind clears all twenty fields so the target stops referencing the views.
 */
package britenex.buddha.master.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Fields are assigned through T, so the same binder also serves subclasses of MasterAuthActivity.
 */
public class MasterAuthActivity$$ViewBinder<T extends MasterAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every click-bound view so the listener can be attached after the
    // field is assigned.
    View view;
    // The description string names the field and method, and ButterKnife uses it in the error it
    // throws when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once rather than opening dialogs or starting commits twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1' and method 'onViewClicked'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // masterTips has no click handler, so lookup and cast happen in one expression and the view is
    // not kept in the local.
    target.masterTips = finder.castView(finder.findRequiredView(source, R.id.master_auth_tips, "field 'masterTips'"), R.id.master_auth_tips, "field 'masterTips'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onViewClicked'");
    // titleView is declared as a plain View, so the found view is stored without a cast.
    target.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRealnameEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_realname, "field 'mRealnameEd'"), R.id.master_auth_realname, "field 'mRealnameEd'");
    view = finder.findRequiredView(source, R.id.master_auth_city, "field 'mCityTv' and method 'onViewClicked'");
    target.mCityTv = finder.castView(view, R.id.master_auth_city, "field 'mCityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_auth_sex, "field 'mSexEd' and method 'onViewClicked'");
    target.mSexEd = finder.castView(view, R.id.master_auth_sex, "field 'mSexEd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_phone, "field 'mPhoneEd'"), R.id.master_auth_phone, "field 'mPhoneEd'");
    target.mWxQqEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_wxqq, "field 'mWxQqEd'"), R.id.master_auth_wxqq, "field 'mWxQqEd'");
    // The cast makes this field an IdCardEditText; a layout view of another class makes castView
    // fail with the field description in its message.
    target.mCardNumEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_idendifi_num, "field 'mCardNumEd'"), R.id.master_auth_idendifi_num, "field 'mCardNumEd'");
    target.mTempleNameEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_temple_name, "field 'mTempleNameEd'"), R.id.master_auth_temple_name, "field 'mTempleNameEd'");
    target.mFaHaoEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_fahao, "field 'mFaHaoEd'"), R.id.master_auth_fahao, "field 'mFaHaoEd'");
    target.mPersonTagEd = finder.castView(finder.findRequiredView(source, R.id.master_auth_person_tag, "field 'mPersonTagEd'"), R.id.master_auth_person_tag, "field 'mPersonTagEd'");
    view = finder.findRequiredView(source, R.id.master_auth_identifi_up, "field 'mCardUpIv' and method 'onViewClicked'");
    target.mCardUpIv = finder.castView(view, R.id.master_auth_identifi_up, "field 'mCardUpIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_auth_identifi_down, "field 'mCardDownIv' and method 'onViewClicked'");
    target.mCardDownIv = finder.castView(view, R.id.master_auth_identifi_down, "field 'mCardDownIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.master_auth_isagree, "field 'mIsagreeView' and method 'onViewClicked'");
    // mIsagreeView is also a plain View; only its background and click handling are used.
    target.mIsagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The protocol text is bound for reading only; it is not in the click set.
    target.mProtocol = finder.castView(finder.findRequiredView(source, R.id.master_auth_protocol, "field 'mProtocol'"), R.id.master_auth_protocol, "field 'mProtocol'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.masterTips = null;
    target.titleView = null;
    target.mRealnameEd = null;
    target.mCityTv = null;
    target.mSexEd = null;
    target.mPhoneEd = null;
    target.mWxQqEd = null;
    target.mCardNumEd = null;
    target.mTempleNameEd = null;
    target.mFaHaoEd = null;
    target.mPersonTagEd = null;
    target.mCardUpIv = null;
    target.mCardDownIv = null;
    target.mIsagreeView = null;
    target.mProtocol = null;
  }
}
