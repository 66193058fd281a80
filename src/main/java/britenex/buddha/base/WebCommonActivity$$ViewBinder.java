/*
 * Wires the web page screen's views to its fields and click handler, and releases them again. bind
 * looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. For the back, close, first title icon and reward note views, it also installs a
 * debounced listener that forwards every click to the target's single onViewClicked handler.
 * unbind must run after bind and clears the same ten fields, so the screen no longer holds its
 * views.
 */
package britenex.buddha.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

/**
 * The type parameter lets this binder serve subclasses of the web screen too, since it only
 * touches fields they inherit.
 */
public class WebCommonActivity$$ViewBinder<T extends WebCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so every listed view must exist in the
    // inflated layout; the message string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap on back does not step back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onViewClicked'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.reward_shuom, "field 'mRewardShuom' and method 'onViewClicked'");
    target.mRewardShuom = finder.castView(view, R.id.reward_shuom, "field 'mRewardShuom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.web_about, "field 'mWebAbout'");
    target.mWebAbout = finder.castView(view, R.id.web_about, "field 'mWebAbout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The title bar is kept as a plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.web_error, "field 'mWebError'");
    target.mWebError = finder.castView(view, R.id.web_error, "field 'mWebError'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar1, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleClose = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mRewardShuom = null;
    target.mWebAbout = null;
    target.mTitleView = null;
    target.mWebError = null;
    target.mProgressBar = null;
  }
}
