/*
 * Connects WelcomeActivity's annotated fields to views in its layout and sends clicks on the
 * welcome button to its onClick method. bind looks up each view by resource id through the
 * supplied Finder, casts it to the field's type and assigns it. unbind nulls the same seven fields
 * so the activity stops holding the views.
 */
package britenex.buddha;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a description of the field so that a missing view can be reported by
    // name; castView then converts the same view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_welcome, "field 'mLlWelcome'");
    target.mLlWelcome = finder.castView(view, R.id.ll_welcome, "field 'mLlWelcome'");
    view = finder.findRequiredView(source, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    target.mWelcomeViewpager = finder.castView(view, R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
    view = finder.findRequiredView(source, R.id.welcome_btn, "field 'mWelcomeBtn' and method 'onClick'");
    target.mWelcomeBtn = finder.castView(view, R.id.welcome_btn, "field 'mWelcomeBtn'");
    // The listener goes on the welcome button view itself, and DebouncingOnClickListener drops
    // rapid repeat clicks before it forwards to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'");
    target.mWelcomeDianLinear = finder.castView(view, R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
    view = finder.findRequiredView(source, R.id.cpb_countdown, "field 'cpbCountdown'");
    target.cpbCountdown = finder.castView(view, R.id.cpb_countdown, "field 'cpbCountdown'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity no longer references the view
    // hierarchy after unbinding.
    target.mLlWelcome = null;
    target.mWelcomeViewpager = null;
    target.mWelcomeBtn = null;
    target.mWelcomeDianLinear = null;
    target.imageView = null;
    target.countdown = null;
    target.cpbCountdown = null;
  }
}
