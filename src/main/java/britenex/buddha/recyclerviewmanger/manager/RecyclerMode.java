package britenex.buddha.recyclerviewmanger.manager;

/**
 * RefreshRecyclerView 允许的操作：NONE 都不许，BOTH 下拉刷新和加载更多都许
 */
public enum RecyclerMode {
    /**
     * NONE also disables the pull gesture; BOTH enables it.
     */
    NONE, BOTH
}
