/*
 * Connects DailyWelfareWebActivity's annotated fields to views for ButterKnife. bind looks up each
 * view by id in source, casts it to the field's type and assigns it, then puts a debounced click
 * listener on the back button that calls onViewClicked. unbind sets the same nine fields to null.
 * findRequiredView fails with the quoted description when a view is absent from the layout, so
 * each id must exist in the inflated content.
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

public class DailyWelfareWebActivity$$ViewBinder<T extends DailyWelfareWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it is needed for the back button, where it also
        // gets the listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.web_error, "field 'webError'");
        target.webError = finder.castView(view, R.id.web_error, "field 'webError'");
        view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
        target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        // The description names both the field and the method, because this one view feeds both
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the back button view.
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.webView = null;
        target.webError = null;
        target.progressBar1 = null;
        target.appTitleLayout = null;
        target.titleBack = null;
    }
}
