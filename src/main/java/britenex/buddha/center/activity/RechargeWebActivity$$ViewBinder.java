/*
 * Binds the RechargeWebActivity layout to the activity's view fields and its click handler, using
 * ButterKnife's finder to look up each required id and cast it to the field's type. bind must run
 * before the activity touches any of these fields. The four title views (back, close and the two
 * images) also get a click listener that forwards to onViewClicked. unbind nulls each field so the
 * activity stops holding the views.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class RechargeWebActivity$$ViewBinder<T extends RechargeWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused so that, for clickable views, the found view is still at hand
        // after the cast, when the listener is attached.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener filters out repeated taps that arrive too close together, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onViewClicked'");
        target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one expression, because nothing else
        // needs the view afterwards.
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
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
        // mTitleView is declared as a plain View, so no cast is needed.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        // castView fails with the given description if the view under web_about is not the
        // declared WebView type.
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'mWebView'"), R.id.web_about, "field 'mWebView'");
        target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
    }

    /**
     * Clears every field that bind set; the activity's onDestroy calls this through
     * ButterKnife.unbind after it has torn down the web view.
     */
    @Override
    public void unbind(T target) {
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
