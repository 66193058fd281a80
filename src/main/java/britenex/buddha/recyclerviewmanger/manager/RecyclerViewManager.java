/*
 * Holds an adapter, a layout manager and a mode, then applies all three to a RefreshRecyclerView
 * in one into() call. The mode defaults to NONE, which leaves refresh and load-more off unless
 * setMode(BOTH) is chained first.
 */
package britenex.buddha.recyclerviewmanger.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/**
 * 给 RefreshRecyclerView 配置适配器、布局和模式：with(..).setMode(..).into(..)
 */
public class RecyclerViewManager {

    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    private RecyclerMode mode = RecyclerMode.NONE;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Sets the layout manager before the adapter, then the mode, which turns the pull gesture on
     * or off. Returns the same view it was given.
     */
    public RefreshRecyclerView into(RefreshRecyclerView view, Context context) {
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        view.setMode(mode);
        return view;
    }
}
