/*
 * Connects the search activity to its layout. bind finds each view by id in the given source,
 * casts it to the type of the matching activity field and stores it there, and sends clicks from
 * four views to the activity's single onViewClicked. unbind clears the same nine fields so the
 * activity no longer holds those views; the click listeners stay on the views.
 */
package britenex.buddha.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder serve the search activity or any subclass of it.
 */
public class SearchActivity$$ViewBinder<T extends britenex.buddha.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is stored or given its listener
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a missing view stops binding at once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.history_search_recycler_view, "field 'historySearchRecyclerView'");
        target.historySearchRecyclerView = finder.castView(view, R.id.history_search_recycler_view, "field 'historySearchRecyclerView'");
        view = finder.findRequiredView(source, R.id.hot_search_recycler_view, "field 'hotSearchRecyclerView'");
        target.hotSearchRecyclerView = finder.castView(view, R.id.hot_search_recycler_view, "field 'hotSearchRecyclerView'");
        view = finder.findRequiredView(source, R.id.history_search, "field 'historySearch'");
        target.historySearch = finder.castView(view, R.id.history_search, "field 'historySearch'");
        // The delete image is both stored in a field and given a click handler, which is why its
        // error description names both the field and the method.
        view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
        // The debouncing listener filters out rapid repeated clicks before doClick passes the view
        // on. onViewClicked then tells the four click sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.hot_search_layout, "field 'hotSearchLayout'");
        target.hotSearchLayout = finder.castView(view, R.id.hot_search_layout, "field 'hotSearchLayout'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        // These three views are only clickable and no field holds them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_et, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.editText = null;
        target.recyclerView = null;
        target.noData = null;
        target.historySearchRecyclerView = null;
        target.hotSearchRecyclerView = null;
        target.historySearch = null;
        target.deleteImg = null;
        target.hotSearchLayout = null;
        target.noDataLayout = null;
    }
}
