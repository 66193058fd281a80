/*
 * Binds SendCardHtmlActivity's web view and error image to the web_view and web_error ids, failing
 * if either id is missing, and sets both fields back to null in unbind.
 */
package britenex.buddha.card.activity;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SendCardHtmlActivity$$ViewBinder<T extends SendCardHtmlActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWebview = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebview'"), R.id.web_view, "field 'mWebview'");
        target.webError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'webError'"), R.id.web_error, "field 'webError'");
    }

    @Override
    public void unbind(T target) {
        target.mWebview = null;
        target.webError = null;
    }
}
