/*
 * Wires the login screen's views into a LoginActivity. bind looks up 28 views by resource ID in
 * the given source and stores each in a field of the target. It also attaches a click listener to
 * 19 of them, and every one of those listeners forwards to the single target.onViewClicked(View).
 * unbind later sets the same 28 fields back to null. The target's fields and handler are written
 * directly, so they must be reachable from this package and match the types cast here, and bind
 * must run before the activity reads any of them.
 */
package britenex.buddha.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so the same binder also serves subclasses of LoginActivity, reaching the bound
 * fields through T's LoginActivity members.
 */
public class LoginActivity$$ViewBinder<T extends britenex.buddha.login.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found in source, so bind only pairs IDs with fields. The quoted
   * strings are descriptions for the error raised when a required view is absent or has the wrong
   * type, and they name the method too when a listener is attached.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup, so each listener must be set on the view just found,
    // before the variable is overwritten by the next lookup.
    View view;
    // findRequiredView throws instead of returning null when title_back is missing from the
    // layout, so a layout lacking any of these IDs stops binding at that view and leaves it and
    // all later fields unset.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView casts to the field's declared type, inferred from the assignment. If the view with
    // this ID is of another class, it fails with an error naming mTitleBack rather than a bare
    // ClassCastException.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one, so a rapid double tap reaches onViewClicked once; doClick passes on the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners here call this one method, so onViewClicked can only tell the sources
        // apart by v's ID, and a newly clickable view needs its own case there.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to title_img1 or title_img2; they are only stored for the activity
    // to use.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is declared as a plain View, so the found view is stored without castView;
    // login_view1 and login_view2 are handled the same way.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.login_logo, "field 'mLoginLogo'");
    target.mLoginLogo = finder.castView(view, R.id.login_logo, "field 'mLoginLogo'");
    view = finder.findRequiredView(source, R.id.login_phone, "field 'mLoginPhone'");
    target.mLoginPhone = finder.castView(view, R.id.login_phone, "field 'mLoginPhone'");
    view = finder.findRequiredView(source, R.id.login_clear, "field 'mLoginClear' and method 'onViewClicked'");
    target.mLoginClear = finder.castView(view, R.id.login_clear, "field 'mLoginClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_view1, "field 'mLoginView1'");
    target.mLoginView1 = view;
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mLoginPwd'");
    target.mLoginPwd = finder.castView(view, R.id.login_pwd, "field 'mLoginPwd'");
    view = finder.findRequiredView(source, R.id.login_pwdshow, "field 'mLoginPwdshow' and method 'onViewClicked'");
    target.mLoginPwdshow = finder.castView(view, R.id.login_pwdshow, "field 'mLoginPwdshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_view2, "field 'mLoginView2'");
    target.mLoginView2 = view;
    view = finder.findRequiredView(source, R.id.login_retrieve, "field 'mLoginRetrieve' and method 'onViewClicked'");
    target.mLoginRetrieve = finder.castView(view, R.id.login_retrieve, "field 'mLoginRetrieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit, "field 'mLoginCommit' and method 'onViewClicked'");
    target.mLoginCommit = finder.castView(view, R.id.login_commit, "field 'mLoginCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ll, "field 'mLoginLl'");
    target.mLoginLl = finder.castView(view, R.id.login_ll, "field 'mLoginLl'");
    // The QQ, Weixin, Facebook and Twitter entries each bind both an icon and its layout to
    // onViewClicked, so the handler receives two IDs for each, for example login_qq and
    // login_qq_layout.
    view = finder.findRequiredView(source, R.id.login_qq, "field 'mLoginQq' and method 'onViewClicked'");
    target.mLoginQq = finder.castView(view, R.id.login_qq, "field 'mLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq_layout, "field 'mLoginQqLayout' and method 'onViewClicked'");
    target.mLoginQqLayout = finder.castView(view, R.id.login_qq_layout, "field 'mLoginQqLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'mLoginWeixin' and method 'onViewClicked'");
    target.mLoginWeixin = finder.castView(view, R.id.login_weixin, "field 'mLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weixin_layout, "field 'mLoginWeixinLayout' and method 'onViewClicked'");
    target.mLoginWeixinLayout = finder.castView(view, R.id.login_weixin_layout, "field 'mLoginWeixinLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebook, "field 'mLoginFacebook' and method 'onViewClicked'");
    target.mLoginFacebook = finder.castView(view, R.id.login_facebook, "field 'mLoginFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_facebook_layout, "field 'mLoginFacebookLayout' and method 'onViewClicked'");
    target.mLoginFacebookLayout = finder.castView(view, R.id.login_facebook_layout, "field 'mLoginFacebookLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_twitter, "field 'mLoginTwitter' and method 'onViewClicked'");
    target.mLoginTwitter = finder.castView(view, R.id.login_twitter, "field 'mLoginTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_twitter_layout, "field 'mLoginTwitterLayout' and method 'onViewClicked'");
    target.mLoginTwitterLayout = finder.castView(view, R.id.login_twitter_layout, "field 'mLoginTwitterLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit_sy, "field 'mLoginCommitSyBtn' and method 'onViewClicked'");
    target.mLoginCommitSyBtn = finder.castView(view, R.id.login_commit_sy, "field 'mLoginCommitSyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox and its tip text both forward to the same handler, which receives
    // recharge_secret_tip's ID for taps on the tip and recharge_secret_checkbox's ID for taps on
    // the box.
    view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox' and method 'onViewClicked'");
    target.rechargeSecretCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'rechargeSecretTip' and method 'onViewClicked'");
    target.rechargeSecretTip = finder.castView(view, R.id.recharge_secret_tip, "field 'rechargeSecretTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_commit_yk, "field 'loginCommitYk' and method 'onViewClicked'");
    target.loginCommitYk = finder.castView(view, R.id.login_commit_yk, "field 'loginCommitYk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops the view references so the target no longer holds the layout's views after unbinding. It
   * nulls exactly the 28 fields bind sets and leaves the click listeners on the views, so a field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mLoginLogo = null;
    target.mLoginPhone = null;
    target.mLoginClear = null;
    target.mLoginView1 = null;
    target.mLoginPwd = null;
    target.mLoginPwdshow = null;
    target.mLoginView2 = null;
    target.mLoginRetrieve = null;
    target.mLoginCommit = null;
    target.mLoginLl = null;
    target.mLoginQq = null;
    target.mLoginQqLayout = null;
    target.mLoginWeixin = null;
    target.mLoginWeixinLayout = null;
    target.mLoginFacebook = null;
    target.mLoginFacebookLayout = null;
    target.mLoginTwitter = null;
    target.mLoginTwitterLayout = null;
    target.mLoginCommitSyBtn = null;
    target.rechargeSecretCheckbox = null;
    target.rechargeSecretTip = null;
    target.loginCommitYk = null;
  }
}
