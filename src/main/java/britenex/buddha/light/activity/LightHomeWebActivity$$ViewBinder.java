/*
 * Binds the views of a LightHomeWebActivity layout to its fields and clears them again on unbind.
 * bind looks up each required id in the source through the finder and casts it to the field's
 * declared type. For the back button, the second title image and the bottom button, it also
 * attaches a listener that forwards clicks to the activity's single onViewClicked handler. unbind
 * is meant to follow bind: it nulls the eleven fields but leaves the listeners on the views.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class LightHomeWebActivity$$ViewBinder<T extends LightHomeWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on this id. The same view reference is then reused for the cast and for
    // the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // calling doClick. This keeps a double tap from opening a dialog or activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // There is no cast here because mTitleView is declared as a plain View, so the found view is
    // assigned directly.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.donate_home_webview, "field 'mWebView'"), R.id.donate_home_webview, "field 'mWebView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.light_home_btn, "field 'mLightHomeBtn' and method 'onViewClicked'");
    target.mLightHomeBtn = finder.castView(view, R.id.light_home_btn, "field 'mLightHomeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to its views after teardown. The click
    // listeners set in bind stay attached to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mWebView = null;
    target.mWebError = null;
    target.mProgressBar = null;
    target.mLightHomeBtn = null;
  }
}
