/*
 * Binds the title text, the X5 WebView and the error image of CommonHtml2Activity to its fields.
 * It also routes taps on return_image to onViewClicked, with repeat taps dropped. unbind clears
 * the three fields afterwards.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class CommonHtml2Activity$$ViewBinder<T extends britenex.buddha.activity.CommonHtml2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.web_error, "field 'webError'");
    target.webError = finder.castView(view, R.id.web_error, "field 'webError'");
    // return_image has no field and only gets a listener, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears just the three fields set in bind. The return_image listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.webView = null;
    target.webError = null;
  }
}
