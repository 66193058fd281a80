/*
 * Connects the bookshelf screen's views to its fields and sends three of them to its click
 * handler. bind looks up each view by resource id in the source through the finder, casts it to
 * the field's type and stores it on the target. title_back, title_name and title_text1 also get a
 * listener that forwards their clicks to onViewClicked. unbind sets the same ten fields back to
 * null, which releases the view references.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyBookshelfActivity$$ViewBinder<T extends MyBookshelfActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Nulls every field that bind filled, so the target stops holding views once it is unbound;
     * any later use of these fields sees null.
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
        target.noDataLayout = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One variable is reused so that each clickable view is cast into its field and given its
        // listener from the same lookup.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // DebouncingOnClickListener filters out rapid repeat clicks, and the clicked view is
        // passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views with no click handling are looked up and cast in one expression; findRequiredView
        // fails with the given description if the id is absent from the layout.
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

        // titleView is kept as a plain View, so no cast is applied.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.noDataLayout = finder.castView(finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
    }

}
