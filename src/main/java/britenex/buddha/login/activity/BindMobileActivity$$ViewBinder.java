/*
 * Connects BindMobileActivity's layout to its fields. bind() looks up each view by id inside
 * source, casts it to the field's declared type where needed, and stores it on target. Eight of
 * those views are given debouncing click listeners that all forward to the activity's single
 * onViewClicked handler. unbind() later clears the same twenty fields. The ids looked up here
 * match the activity's @Bind and @OnClick ids one for one.
 */
package britenex.buddha.login.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView and before the variable is reassigned, or the listener lands on the
    // wrong view.
    View view;
    // The lookup is required, so a layout without title_back makes binding fail here instead of
    // leaving the field null. The description string only names the field and method for that
    // error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing wrapper turns quick repeated taps into one call. The clicked view itself is
    // passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // Fields declared as plain View, such as this one and the three register_view dividers, need
    // no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.register_logo, "field 'mRegisterLogo'");
    target.mRegisterLogo = finder.castView(view, R.id.register_logo, "field 'mRegisterLogo'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'mRegisterPhone'");
    target.mRegisterPhone = finder.castView(view, R.id.register_phone, "field 'mRegisterPhone'");
    // The clear icon is both stored and clickable; initEvent toggles its visibility as the phone
    // text changes.
    view = finder.findRequiredView(source, R.id.register_clear, "field 'mRegisterClear' and method 'onViewClicked'");
    target.mRegisterClear = finder.castView(view, R.id.register_clear, "field 'mRegisterClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_view1, "field 'mRegisterView1'");
    target.mRegisterView1 = view;
    view = finder.findRequiredView(source, R.id.register_code, "field 'mRegisterCode'");
    target.mRegisterCode = finder.castView(view, R.id.register_code, "field 'mRegisterCode'");
    view = finder.findRequiredView(source, R.id.register_sendmsg, "field 'mRegisterSendmsg' and method 'onViewClicked'");
    target.mRegisterSendmsg = finder.castView(view, R.id.register_sendmsg, "field 'mRegisterSendmsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_view2, "field 'mRegisterView2'");
    target.mRegisterView2 = view;
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'mRegisterPwd'");
    target.mRegisterPwd = finder.castView(view, R.id.register_pwd, "field 'mRegisterPwd'");
    view = finder.findRequiredView(source, R.id.register_pwdshow, "field 'mRegisterPwdshow' and method 'onViewClicked'");
    target.mRegisterPwdshow = finder.castView(view, R.id.register_pwdshow, "field 'mRegisterPwdshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_view3, "field 'mRegisterView3'");
    target.mRegisterView3 = view;
    view = finder.findRequiredView(source, R.id.register_protocol, "field 'mRegisterProtocol' and method 'onViewClicked'");
    target.mRegisterProtocol = finder.castView(view, R.id.register_protocol, "field 'mRegisterProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_commit, "field 'mRegisterCommit' and method 'onViewClicked'");
    target.mRegisterCommit = finder.castView(view, R.id.register_commit, "field 'mRegisterCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_mainview, "field 'mRegisterMainview'");
    target.mRegisterMainview = finder.castView(view, R.id.register_mainview, "field 'mRegisterMainview'");
    // skip is always bound, even though initView may hide it, so the layout must contain it in
    // every mode.
    view = finder.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind() set, so the activity no longer holds its views. The click
   * listeners attached in bind() stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRegisterLogo = null;
    target.mRegisterPhone = null;
    target.mRegisterClear = null;
    target.mRegisterView1 = null;
    target.mRegisterCode = null;
    target.mRegisterSendmsg = null;
    target.mRegisterView2 = null;
    target.mRegisterPwd = null;
    target.mRegisterPwdshow = null;
    target.mRegisterView3 = null;
    target.mRegisterProtocol = null;
    target.mRegisterCommit = null;
    target.mRegisterMainview = null;
    target.skip = null;
  }
}
