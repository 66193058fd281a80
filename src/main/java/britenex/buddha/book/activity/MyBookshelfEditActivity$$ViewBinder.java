/*
 * Connects the bookshelf edit screen's views to its fields and routes three of them to its click
 * handler. bind finds each view by resource id in the source, casts it to the field's type and
 * stores it on the target. title_name, title_text1 and remove_sheet also get a listener that
 * forwards their clicks to onViewClicked. unbind nulls the same twelve fields, so bind has to run
 * before those fields are used.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyBookshelfEditActivity$$ViewBinder<T extends MyBookshelfEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Clears every view reference that bind stored, so the target no longer holds any views once
     * it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.noDataImg = null;
        target.noDataLayout = null;
        target.removeSheet = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // titleBack is bound without a listener here, unlike on the bookshelf screen, so a click
        // on it reaches no handler.
        target.titleBack = finder.castView(finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");

        // Reused so that each clickable view is cast into its field and given its listener from a
        // single lookup.
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // The debouncing listener ignores rapid repeat clicks and hands the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
        target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        // noDataImg is bound only for this screen; the bookshelf binder has no such field.
        target.noDataImg = finder.castView(finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
        target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
        // remove_sheet is the third view routed to onViewClicked, which passes the removal on to
        // the adapter.
        view = finder.findRequiredView(source, R.id.remove_sheet, "field 'removeSheet' and method 'onViewClicked'");
        target.removeSheet = finder.castView(view, R.id.remove_sheet, "field 'removeSheet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


}
