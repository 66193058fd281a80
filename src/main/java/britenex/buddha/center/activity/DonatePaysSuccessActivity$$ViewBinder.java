/*
 * Connects the donation-success layout to the activity's ten view fields and wires five click
 * targets to target.onViewClicked. These are the back arrow, the title text, the certificate
 * button, the release button and the share button. Each required lookup fails if its id is absent,
 * and each listener is debounced against rapid repeat taps. The share button is looked up only for
 * its listener and kept in no field, so unbind, which clears the ten fields, has nothing to clear
 * for it.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DonatePaysSuccessActivity$$ViewBinder<T extends DonatePaysSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is both a field and clickable, and the activity treats its tap the same as
    // the back arrow.
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    // check_certificate_btn is cast to the TextView type its field declares, so the layout view
    // need not be a Button.
    view = finder.findRequiredView(source, R.id.check_certificate_btn, "field 'mCheckCertificateBtn' and method 'onViewClicked'");
    target.mCheckCertificateBtn = finder.castView(view, R.id.check_certificate_btn, "field 'mCheckCertificateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_release_btn, "field 'mGoReleaseBtn' and method 'onViewClicked'");
    target.mGoReleaseBtn = finder.castView(view, R.id.go_to_release_btn, "field 'mGoReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The countdown text view is bound for display only and gets no listener.
    target.mTimeCutDownTv = finder.castView(finder.findRequiredView(source, R.id.time_cut_down_tv, "field 'mTimeCutDownTv'"), R.id.time_cut_down_tv, "field 'mTimeCutDownTv'");
    // No field receives this view; only the method binding needs it.
    view = finder.findRequiredView(source, R.id.go_to_share_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the references only; the listeners remain on the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mCheckCertificateBtn = null;
    target.mGoReleaseBtn = null;
    target.mTimeCutDownTv = null;
  }
}
