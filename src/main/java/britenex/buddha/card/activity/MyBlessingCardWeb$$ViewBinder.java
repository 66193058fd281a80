/*
 * Connects MyBlessingCardWeb's view fields to the views in its layout, and later clears them
 * again. bind looks up each id in the given source, casts the view to the field's type and stores
 * it on the target. It also gives the back button a click handler. unbind sets the same ten fields
 * back to null, so the fields are usable only between the two calls.
 */
package britenex.buddha.card.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyBlessingCardWeb$$ViewBinder<T extends MyBlessingCardWeb>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is looked up once and used for both the field and the listener.
        // findRequiredView fails with the quoted description if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener passes clicks on to onViewClicked and filters out rapid
        // repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // titleView is kept as a plain View, so it needs no cast.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.webError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'webError'"), R.id.web_error, "field 'webError'");
        target.progressBar1 = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'"), R.id.progressBar1, "field 'progressBar1'");
    }

    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.webView = null;
        target.webError = null;
        target.progressBar1 = null;
    }
}
