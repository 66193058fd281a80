/*
 * Connects NewsTypeFragment's bound fields and its click handler to the views of an inflated
 * layout. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. Three clickable views get debouncing listeners that all
 * call target.onViewClicked. unbind clears only the fields that bind filled, so it pairs with an
 * earlier bind on the same target; the click listeners stay on the views.
 */
package britenex.buddha.news.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class NewsTypeFragment$$ViewBinder<T extends britenex.buddha.news.fragment.NewsTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single view variable is reused for every lookup. Each findRequiredView is paired
        // with a castView into the matching field, so the field's declared type decides the cast.
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        // pull_up is needed twice: as the pullUp field and as a click source. The same view is
        // both stored and given the listener below, and the description string names both uses.
        view = finder.findRequiredView(source, R.id.pull_up, "field 'pullUp' and method 'onViewClicked'");
        target.pullUp = finder.castView(view, R.id.pull_up, "field 'pullUp'");
        // target is final so the anonymous listener can capture it, and every later click reaches
        // the fragment that was bound here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.news_type, "field 'newsType'");
        target.newsType = finder.castView(view, R.id.news_type, "field 'newsType'");
        view = finder.findRequiredView(source, R.id.all_content, "field 'allContent'");
        target.allContent = finder.castView(view, R.id.all_content, "field 'allContent'");
        view = finder.findRequiredView(source, R.id.menu_recycler_view, "field 'menuRecyclerView'");
        target.menuRecyclerView = finder.castView(view, R.id.menu_recycler_view, "field 'menuRecyclerView'");
        // load_more and load_more_img have no field, only a click handler. onViewClicked tells the
        // three click sources apart by view id.
        view = finder.findRequiredView(source, R.id.load_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.load_more_img, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the nine fields that bind assigned, dropping the view references. The two
        // click-only views were never stored, so there is nothing to clear for them.
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.layout = null;
        target.pullUp = null;
        target.linearLayout = null;
        target.recyclerView = null;
        target.newsType = null;
        target.allContent = null;
        target.menuRecyclerView = null;
    }
}
