/*
 * Sets up SuperRecyclerView lists with a chosen layout manager and one of four combinations of
 * pull-to-refresh and load-more, then merges newly loaded pages into the adapter's backing list.
 * Callers build a layout manager with createLinearLayoutManager or createGridLayoutManager and
 * pass it to a setup method. After each fetch they call insertDataAndRefresh or
 * appendDataAndRefresh to stop the indicators and redraw. The context given to the constructor
 * builds the refresh header and load-more footer views.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.view.SRVMoreFooter;
import britenex.buddha.view.SRVRefreshHeader;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * recycleview管理类（封装好的可支持下拉刷新 上啦加载，同时还可实现横线 竖线 网格 ）
 */

public class RecyclerViewManage {
    /**
     * Builds the layout managers and the header and footer views; the public constructor supplies
     * it.
     */
    public Context context;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    /**
     * VERTICAL_DEFAULT (1) and HORIZONTAL_DEFAULT (0) hold the same values as
     * LinearLayoutManager's VERTICAL and HORIZONTAL.
     */
    public static final int VERTICAL_DEFAULT = 1;
    public static final int HORIZONTAL_DEFAULT = 0;

    /**
     * Private, so every instance is created with a context.
     */
    private RecyclerViewManage() {}

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

    /**
     * orientation should be VERTICAL or HORIZONTAL; LinearLayoutManager rejects any other value
     * with IllegalArgumentException.
     */
    public RecyclerView.LayoutManager createLinearLayoutManager(int orientation) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(orientation);
        return layoutManager;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so orientation decides which way the spans
     * run. For example, spanCount 3 with VERTICAL gives three columns that scroll vertically.
     */
    public RecyclerView.LayoutManager createGridLayoutManager(int orientation, int spanCount) {
        LinearLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }


    /**
     * 往已有数据添加 并且刷新adapter
     */
    public void insertDataAndRefresh(List datas, List adapterList, int location, SuperRecyclerView recyclerView, SuperBaseAdapter adapter) {
        // If any argument is null, nothing changes, including the indicators. location must lie
        // between 0 and adapterList.size(), and 0 puts the new page ahead of the existing items.
        // Both completeRefresh and completeLoadMore run whichever gesture started the load, and an
        // empty page marks the list as having no more data.
        if (datas != null && adapterList != null && recyclerView != null && adapter != null) {
            if (datas.size() != 0) {
                //将加载到的数据插入到list中
                adapterList.addAll(location, datas);
            } else {
                //没有更多设置
                recyclerView.setNoMore(true);
            }
            recyclerView.completeRefresh();
            recyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 往已有数据添加 并且刷新adapter
     */
    public void appendDataAndRefresh(List datas, List adapterList, SuperRecyclerView recyclerView, SuperBaseAdapter adapter) {
        // New items go to the end of adapterList; the rest of the flow matches
        // insertDataAndRefresh.
        if (datas != null && adapterList != null && recyclerView != null && adapter != null && datas != null) {
            if (datas.size() != 0) {
                //将加载到的数据添加到list中
                adapterList.addAll(datas);
            } else {
                //没有更多设置
                recyclerView.setNoMore(true);
            }
            recyclerView.completeRefresh();
            recyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置上啦加载
     */
    public void setupLoadMoreList(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (superRecyclerView != null && adapter != null && layoutManager != null) {
            superRecyclerView.setLayoutManager(layoutManager);
            SRVMoreFooter footView = new SRVMoreFooter(context);
            superRecyclerView.setLoadMoreFootView(footView);
            // Refresh is off and load-more is on, so only the footer view is installed.
            superRecyclerView.setRefreshEnabled(false);
            superRecyclerView.setLoadMoreEnabled(true);
            superRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置下拉刷新和上啦加载
     */
    public void setupRefreshLoadList(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (superRecyclerView != null && adapter != null && layoutManager != null) {
            superRecyclerView.setLayoutManager(layoutManager);
            SRVRefreshHeader headView = new SRVRefreshHeader(context);
            superRecyclerView.setRefreshHeader(headView);
            SRVMoreFooter footView = new SRVMoreFooter(context);
            superRecyclerView.setLoadMoreFootView(footView);
            // Both gestures are on, so the header and the footer are both installed.
            superRecyclerView.setRefreshEnabled(true);
            superRecyclerView.setLoadMoreEnabled(true);
            superRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * 不启用下拉刷新和上拉加载
     */
    public void setupPlainList(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (superRecyclerView != null && adapter != null && layoutManager != null) {
            superRecyclerView.setLayoutManager(layoutManager);
            // Both gestures are off, so no header or footer is created.
            superRecyclerView.setRefreshEnabled(false);
            superRecyclerView.setLoadMoreEnabled(false);
            superRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置下拉刷新
     */
    public void setupRefreshList(SuperRecyclerView superRecyclerView, SuperBaseAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (superRecyclerView != null && adapter != null && layoutManager != null) {
            superRecyclerView.setLayoutManager(layoutManager);
            SRVRefreshHeader headView = new SRVRefreshHeader(context);
            superRecyclerView.setRefreshHeader(headView);

            // Only the header is installed, and load-more stays off.
            superRecyclerView.setRefreshEnabled(true);
            superRecyclerView.setLoadMoreEnabled(false);
            superRecyclerView.setAdapter(adapter);
        }
    }

}
