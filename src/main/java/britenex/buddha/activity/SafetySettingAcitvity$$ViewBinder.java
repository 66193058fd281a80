/*
 * Wires a SafetySettingAcitvity to its layout. bind finds each view by id, casts it to the field's
 * type and stores it on the target. The back, title, mobile, real-name and authentication rows
 * also get a click listener that forwards to the target's onClick, and the password row gets only
 * a listener with no field. unbind nulls every stored field, so it belongs after bind, and the
 * target must not touch the views afterwards.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SafetySettingAcitvity$$ViewBinder<T extends SafetySettingAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both; the error for a missing id quotes it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    // castView turns a view of the wrong type into an error naming the field, rather than a bare
    // cast failure.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each listener captures the final target, so taps keep calling onClick on the same activity
    // instance; the debouncing base drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is a plain View, so the found view is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.safety_user_mobile, "field 'mUserMobileLayout' and method 'onClick'");
    target.mUserMobileLayout = finder.castView(view, R.id.safety_user_mobile, "field 'mUserMobileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_mobile_state, "field 'mStatusMobileTv'");
    target.mStatusMobileTv = finder.castView(view, R.id.safety_mobile_state, "field 'mStatusMobileTv'");
    view = finder.findRequiredView(source, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout' and method 'onClick'");
    target.mUserCelebrityLayout = finder.castView(view, R.id.safety_user_celebrity, "field 'mUserCelebrityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'");
    target.mStatusCelebrityTv = finder.castView(view, R.id.safety_user_celebrity_state, "field 'mStatusCelebrityTv'");
    view = finder.findRequiredView(source, R.id.safety_user_authentication, "field 'mAuthenticationLayout' and method 'onClick'");
    target.mAuthenticationLayout = finder.castView(view, R.id.safety_user_authentication, "field 'mAuthenticationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'");
    target.mStatusAuthenticationTv = finder.castView(view, R.id.safety_user_authentication_state, "field 'mStatusAuthenticationTv'");
    // The password row has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.modify_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The twelve fields set in bind are nulled here; the listeners remain attached to their views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mUserMobileLayout = null;
    target.mStatusMobileTv = null;
    target.mUserCelebrityLayout = null;
    target.mStatusCelebrityTv = null;
    target.mAuthenticationLayout = null;
    target.mStatusAuthenticationTv = null;
  }
}
