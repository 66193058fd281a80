/*
 * Wires DownloadMusicActivity's title bar: each view is found by id, cast to its field's type and
 * stored on the activity, and unbind sets every field back to null. Two views get click listeners,
 * the back image and the right-hand text. The name, both title images, the title view and the
 * layout are bound only so the activity can set them up itself.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the title views and routes the back button and the clear-all text, debounced, to onViewClicked.
 */
public class DownloadMusicActivity$$ViewBinder<T extends DownloadMusicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with this description when the id is missing, naming both the
        // field and the click method that depend on it.
        View titleBack = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(titleBack, R.id.title_back, "field 'titleBack'");
        titleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        // Bound as both a field and a click target, since the activity sets its text and also
        // handles its taps.
        View titleText1 = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
        target.titleText1 = finder.castView(titleText1, R.id.title_text1, "field 'titleText1'");
        titleText1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // castView fails with the description if the view under this id is not a RelativeLayout.
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears field references only; listeners set in bind stay on the views.
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
    }
}
