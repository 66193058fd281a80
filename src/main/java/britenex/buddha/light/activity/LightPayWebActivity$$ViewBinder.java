/*
 * Fills the activity's view fields from the inflated layout and wires clicks for the pay web
 * screen. bind looks up each required view by id, casts it to its field's declared type and stores
 * it. For the back, close and two title image views it also installs a click listener that
 * forwards the clicked view to onViewClicked. unbind clears the same nine fields, so it belongs
 * after bind once the views are no longer needed.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class LightPayWebActivity$$ViewBinder<T extends LightPayWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these views must exist in it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener collapses rapid repeated taps, so one burst reaches onViewClicked
    // once; the clicked view is passed on so the activity can switch on its id.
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
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The field is typed as plain View, so it is stored without a cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.web_about, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_about, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.web_error, "field 'mWebError'");
    target.mWebError = finder.castView(view, R.id.web_error, "field 'mWebError'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar1, "field 'mProgressBar'");
  }

  /**
   * Nulling the fields lets the null checks in the activity's web callbacks see that the views are
   * gone.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleClose = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.mWebView = null;
    target.mWebError = null;
    target.mProgressBar = null;
  }
}
