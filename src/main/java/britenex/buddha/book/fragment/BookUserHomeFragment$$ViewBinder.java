/*
 * Attaches the fragment's layout views to its fields after inflation and clears those fields again
 * on teardown. bind looks up each required view by id in source through finder, casts it to the
 * field's type and stores it on target. Two of the views also get a click listener that forwards
 * to target.onViewClicked. unbind nulls the same eight fields, so it pairs with an earlier bind.
 */
package britenex.buddha.book.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Generic over T so the binder also accepts subclasses of BookUserHomeFragment; it writes the
 * fields directly, so they must stay visible within this package.
 */
public class BookUserHomeFragment$$ViewBinder<T extends BookUserHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated tree; the quoted
        // description is used only in that error message.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyTipView) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
        // The same view reference is kept to attach the click listener below, so clicks come from
        // the bound layout itself.
        view = (View) finder.findRequiredView(source, R.id.book_recently_layout, "field 'mBookRecentlyLayout' and method 'onViewClicked'");
        target.mBookRecentlyLayout = (RelativeLayout) finder.castView(view, R.id.book_recently_layout, "field 'mBookRecentlyLayout'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recently_read_number, "field 'mBookReadNumberTv'");
        target.mBookReadNumberTv = (TextView) finder.castView(view, R.id.recently_read_number, "field 'mBookReadNumberTv'");
        view = (View) finder.findRequiredView(source, R.id.book_shujia_layout, "field 'mBookShuJiaLayout'");
        target.mBookShuJiaLayout = (RelativeLayout) finder.castView(view, R.id.book_shujia_layout, "field 'mBookShuJiaLayout'");
        // Wired the same way as the recently-read layout: both ids feed one onViewClicked, which
        // tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.shujia_zhengli, "field 'mZhengLiTv' and method 'onViewClicked'");
        target.mZhengLiTv = (TextView) finder.castView(view, R.id.shujia_zhengli, "field 'mZhengLiTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'");
        target.mScrollView = (PullNestScrollView) finder.castView(view, R.id.life_scroll, "field 'mScrollView'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mBookRecentlyLayout = null;
        target.mBookReadNumberTv = null;
        target.mBookShuJiaLayout = null;
        target.mZhengLiTv = null;
        target.pullToRefreshLayout = null;
        target.mScrollView = null;
    }
}
