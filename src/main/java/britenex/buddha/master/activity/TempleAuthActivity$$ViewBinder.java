/*
 * Connects the temple authentication screen's fields to the views in its layout and sends their
 * taps to a single handler, for use by ButterKnife.bind and ButterKnife.unbind. bind looks up each
 * id in source and casts the view into the matching field of the target. For the clickable views
 * it also attaches a listener that calls target.onViewClicked with the tapped view, so one switch
 * on the view id handles every tap. unbind clears the same fields again. Lookups run in a fixed
 * order, so a view missing from the layout stops binding at that point and leaves the later fields
 * unset.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.widget.IdCardEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on TempleAuthActivity so that it can write the activity's package-private fields directly.
 */
public class TempleAuthActivity$$ViewBinder<T extends britenex.buddha.master.activity.TempleAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view follows the same three steps: a required lookup, a cast into the target
    // field, then a click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener folds quick repeated taps into a single onViewClicked call, so a
    // double tap on a button does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onViewClicked'");
    // titleView is declared as a plain View, so it is stored without the castView step.
    target.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_auth_temple_place, "field 'mTemplePlaceEd' and method 'onViewClicked'");
    target.mTemplePlaceEd = finder.castView(view, R.id.temple_auth_temple_place, "field 'mTemplePlaceEd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text inputs are bound without any click listener; only field assignment happens for
    // them.
    view = finder.findRequiredView(source, R.id.temple_auth_temple_name, "field 'mTempleNameEd'");
    target.mTempleNameEd = finder.castView(view, R.id.temple_auth_temple_name, "field 'mTempleNameEd'");
    view = finder.findRequiredView(source, R.id.temple_auth_contact_name, "field 'mContactNameEd'");
    target.mContactNameEd = finder.castView(view, R.id.temple_auth_contact_name, "field 'mContactNameEd'");
    view = finder.findRequiredView(source, R.id.temple_auth_wx_qq, "field 'mWxQqEd'");
    target.mWxQqEd = finder.castView(view, R.id.temple_auth_wx_qq, "field 'mWxQqEd'");
    view = finder.findRequiredView(source, R.id.temple_auth_identifi_num, "field 'mIdentifiNumEd'");
    target.mIdentifiNumEd = finder.castView(view, R.id.temple_auth_identifi_num, "field 'mIdentifiNumEd'");
    view = finder.findRequiredView(source, R.id.temple_auth_identifi_up, "field 'mUpIv' and method 'onViewClicked'");
    target.mUpIv = finder.castView(view, R.id.temple_auth_identifi_up, "field 'mUpIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_auth_identifi_down, "field 'mDownIv' and method 'onViewClicked'");
    target.mDownIv = finder.castView(view, R.id.temple_auth_identifi_down, "field 'mDownIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_auth_active_place, "field 'mActivePlaceIv' and method 'onViewClicked'");
    target.mActivePlaceIv = finder.castView(view, R.id.temple_auth_active_place, "field 'mActivePlaceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_auth_organization_code, "field 'mCodeIv' and method 'onViewClicked'");
    target.mCodeIv = finder.castView(view, R.id.temple_auth_organization_code, "field 'mCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_auth_isagree, "field 'mIsagreeView' and method 'onViewClicked'");
    // Like titleView, the agreement toggle is a plain View, and its background drawable is what
    // the activity swaps to show the checked state.
    target.mIsagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTips is the last lookup, and it is display only; the activity sets its text and colour from
    // the loaded request status.
    view = finder.findRequiredView(source, R.id.temple_auth_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.temple_auth_tips, "field 'mTips'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.titleView = null;
    target.mTemplePlaceEd = null;
    target.mTempleNameEd = null;
    target.mContactNameEd = null;
    target.mWxQqEd = null;
    target.mIdentifiNumEd = null;
    target.mUpIv = null;
    target.mDownIv = null;
    target.mActivePlaceIv = null;
    target.mCodeIv = null;
    target.mIsagreeView = null;
    target.mTips = null;
  }
}
