/*
 * Puts a RecyclerView, built in code, inside a SwipeRefreshLayout, so that one
 * OnBothRefreshListener receives both pull-to-refresh and end-of-list load-more calls. The layout
 * stays disabled until setMode(BOTH), so in NONE mode the pull gesture does nothing and the scroll
 * check never asks for more. The loadingMore flag blocks repeated load-more calls, and no
 * load-more starts while a refresh is showing. completeRefresh() must be called after either
 * request, or no later load-more fires.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;

/**
 * 带下拉刷新和滑到底部加载更多的列表；模式为 NONE 时两者都不触发
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnBothRefreshListener listener;
    /**
     * Set when onLoadMore is called and cleared only by completeRefresh(). While it is true,
     * further scrolls to the bottom do not call onLoadMore again.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Disabled at first to match the default NONE mode, so the pull gesture is off until
        // setMode(BOTH).
        setEnabled(false);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) that has reached the bottom, where
                // canScrollVertically(1) is false. For example, a fling that ends on the last row
                // calls onLoadMore once, and the flag stops repeats.
                if (mode == RecyclerMode.BOTH && listener != null && !loadingMore && !isRefreshing()
                        && dy > 0 && !view.canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setMode(RecyclerMode mode) {
        this.mode = mode;
        // Only BOTH enables the pull gesture; the scroll listener checks the same mode for
        // load-more.
        setEnabled(mode == RecyclerMode.BOTH);
    }

    public void setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新或加载更多结束
     */
    public void completeRefresh() {
        setRefreshing(false);
        loadingMore = false;
    }
}
