/*
 * ButterKnife binder that wires the activity's views. bind looks up each required view by id,
 * casts it and stores it in the matching target field. It routes clicks on title_img2 and
 * return_image to target.onViewClicked through a debouncing listener. findRequiredView throws if
 * an id is missing from the layout, so bind must run after setContentView. unbind clears the six
 * view fields but leaves the click listeners on the views.
 */
package britenex.buddha.answeringQuestions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnsweringQuestionsActivity$$ViewBinder<T extends AnsweringQuestionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the description strings only appear in error
        // messages.
        View view;
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = (FrameLayout) finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (FrameLayout) finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        // Bound only for its click; the view itself is not stored on the target.
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.templeTopCloud = null;
        target.title = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.titleImg2 = null;
        target.noDataLayout = null;
    }
}
