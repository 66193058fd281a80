/*
 * The calls RefreshRecyclerView makes for a pull refresh and for reaching the end of the list.
 */
package britenex.buddha.recyclerviewmanger.listener;

/**
 * 下拉刷新与滑到底部加载更多
 */
public interface OnBothRefreshListener {
    void onRefresh();

    void onLoadMore();
}
