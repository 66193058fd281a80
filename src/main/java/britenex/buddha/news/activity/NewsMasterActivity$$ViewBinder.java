/*
 * Binds the views of the NewsMasterActivity layout to its fields and detaches them again. bind
 * looks up each id through the Finder on the given source, casts the view to the field's type and
 * stores it on the target. The back icon and the title text also get click listeners that forward
 * to onViewClicked. unbind clears every field that bind set, so the activity must be bound before
 * its fields are read.
 */
package britenex.buddha.news.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewsMasterActivity$$ViewBinder<T extends britenex.buddha.news.activity.NewsMasterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is not in the source, naming the field in its message,
     * so every view listed here must exist in the layout. The description string is used only for
     * that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener lets only one of a burst of rapid clicks through to
        // onViewClicked. The clicked view is passed on so the target can tell the back icon from
        // the title.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'");
        target.titleName1 = finder.castView(view, R.id.title_name_1, "field 'titleName1'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
        target.countdown = finder.castView(view, R.id.countdown, "field 'countdown'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
        target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // The field is declared as a plain View, so no cast is needed.
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'");
        target.appTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'appTitleLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    }

    /**
     * Nulls the same twelve fields that bind set, dropping the target's references to the views.
     * The click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.topLayout = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.recyclerView = null;
        target.smartRefresh = null;
    }
}
