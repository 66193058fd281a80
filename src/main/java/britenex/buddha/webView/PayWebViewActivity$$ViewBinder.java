/*
 * Binds PayWebViewActivity's WebView and error image to the views with matching ids in its layout,
 * and clears both on unbind. findRequiredView stops binding with an error naming the field if
 * either id is missing, and castView converts each view to its field type.
 */
package britenex.buddha.webView;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class PayWebViewActivity$$ViewBinder<T extends PayWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.web_error, "field 'webError'");
    target.webError = finder.castView(view, R.id.web_error, "field 'webError'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.webError = null;
  }
}
