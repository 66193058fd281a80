/*
 * Shows the user's saved books in a grid inside a pull-to-refresh scroll view, with a
 * recently-read header and a toggle that puts the grid into edit mode. BookMyPresenter supplies
 * the list the adapter is built from and reports the end of each load through the IBookListV
 * callbacks; BookStorePresenter handles deletion and reports through deleteState. Refresh and
 * load-more requests come from the empty tip, the pull layout and the recycler, and each calls the
 * network path only when the user is logged in and online, otherwise getMyBookStore(false).
 * EventBus messages on the main thread keep the list, empty tip and read count in step with
 * changes made elsewhere, while isEditing keeps pull-down off during editing.
 */
package britenex.buddha.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookMyPresenter;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the pull layout's refresh listener, the recycler's loading listener and
 * the view callback target of both presenters.
 */
public class BookUserHomeFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,
        SuperRecyclerView.LoadingListener, IBookStoreListV, IBookListV {
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.book_recently_layout)
    RelativeLayout mBookRecentlyLayout;
    @Bind(R.id.recently_read_number)
    TextView mBookReadNumberTv;
    @Bind(R.id.book_shujia_layout)
    RelativeLayout mBookShuJiaLayout;
    @Bind(R.id.shujia_zhengli)
    TextView mZhengLiTv;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;

    /**
     * Created in initData and nulled in onDestroyView, which is why most callbacks check it before
     * use.
     */
    private BookMyPresenter mBookMyPresenter;
    private BookStorePresenter mBookStorePresenter;
    private RecyclerViewManage mRecyclerViewManage;//普通列表或Grid控制
    private BookGridAdapter mBookNewsAdapter;
    /**
     * True between the first and second tap on mZhengLiTv; while it is set, the scroll listener
     * never re-enables pull-down and the load callbacks skip refreshFinish and loadmoreFinish.
     */
    private boolean isEditing = false;
    private BookManage mBookManage;

    /**
     * If any step throws, the exception goes to ExCatch.catchUpLoad and the remaining steps are
     * skipped, so later fields such as mBookStorePresenter or mRecyclerViewManage can stay null.
     */
    private void initData() {
        try {
            mBookManage = new BookManage(getContext());
            mBookMyPresenter = new BookMyPresenter(getContext(), this);
            mBookNewsAdapter = new BookGridAdapter(getContext(), mBookMyPresenter.getList(), false, false);
            // Set before the first getMyBookStore call so that the initial request already uses a
            // page size of 15.
            mBookMyPresenter.setPageSize(15);
            // Only the logged-in and online case passes true; being logged out, or logged in
            // without a network, both pass false.
            if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                mBookMyPresenter.getMyBookStore(true);
            } else {
                mBookMyPresenter.getMyBookStore(false);
            }
            mBookStorePresenter = new BookStorePresenter(getContext(), this);
            mRecyclerViewManage = new RecyclerViewManage(getContext());
            // Depends on mRecyclerViewManage created on the line above and on the adapter created
            // earlier.
            initRecycleView();
            //最近阅读数量
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initEvent() {
        try {
            //点击
            mBookNewsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    // Items are cast to BookBean, so the adapter must hold only BookBean entries;
                    // the book's type id and url decide where jump goes.
                    BookBean bookBean = (BookBean) item;
                    BookJumpUtils jumpUtils = new BookJumpUtils(getContext());
                    jumpUtils.jump(bookBean.getTypeId(), bookBean, bookBean.getUrl());
                }
            });
            //删除、分享
            mBookNewsAdapter.setBookOnClickListener(new BookGridAdapter.BookOnClickListener() {
                @Override
                public void onItemDeleteListener(int position, BookBean bookBean) {
                    // The check covers an initData that failed before creating this presenter; the
                    // outcome comes back through deleteState.
                    if (mBookStorePresenter != null) {
                        mBookStorePresenter.deleteBookFromStore(bookBean);
                    }
                }

                @Override
                public void onItemShareListener(int position, BookBean bookBean) {
                    // The book's scripture id is passed in two argument positions, and the
                    // anonymous ShareManageAbstr overrides nothing.
                    new ShareManage().showShareDialogWithDynamic(getActivity(),
                            DynamicsConstant.fromBook(getContext(), bookBean),
                            bookBean.getScriptureBookId(), bookBean.getTitle(), 11, bookBean.getScriptureBookId(), new ShareManageAbstr() {
                            });
                }
            });
            // Unlike initData, retrying from the empty tip calls refresh() in the logged-in and
            // online case; any other case falls back to getMyBookStore(false).
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookMyPresenter != null) {
                        if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                            mBookMyPresenter.refresh();
                        } else {
                            mBookMyPresenter.getMyBookStore(false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        try {
            mRecyclerViewManage.setupLoadMoreList(mRecyclerView, mBookNewsAdapter,
                    mRecyclerViewManage.createGridLayoutManager(1, 3));
            mRecyclerView.setHasFixedSize(true);
            // Nested scrolling starts off so the outer PullNestScrollView drives scrolling; the
            // listener below turns it on or off as the offset changes.
            mRecyclerView.setNestedScrollingEnabled(false);
            pullToRefreshLayout.setOnRefreshListener(this);
            mScrollView.setCanPullDown(true);
            mRecyclerView.setLoadingListener(this);
            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // True when the scroll offset decreased, for example when scrollY goes from
                    // 300 to 250.
                    boolean isMoreAloading = scrollY < oldScrollY ? true : false;
                    if (isMoreAloading) {
                        // With a measured height of 1000, a decreasing scrollY of 995 meets the
                        // 990 threshold, so pull-down and nested scrolling are both turned off; a
                        // scrollY of 500 takes the else branch instead.
                        if (scrollY >= v.getMeasuredHeight() - 10) {
                            mScrollView.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            //真再编辑视为不可下拉
                            if (!isEditing) {
                                mScrollView.setCanPullDown(true);
                            }
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    } else {
                        //真再编辑视为不可下拉
                        if (!isEditing) {
                            mScrollView.setCanPullDown(true);
                        }
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void initView() {
    }

    /**
     * Creates the fragment with no arguments Bundle; all setup happens in the view lifecycle
     * methods.
     */
    public static BookUserHomeFragment newInstance() {
        return new BookUserHomeFragment();
    }

    /**
     * Left empty because this screen never adds books to the store and only needs the interface
     * method.
     */
    @Override
    public void addToStoreState(BookBean book, boolean success, String content) {
    }

    /**
     * Shows a fixed string on success and the presenter's content text on failure; the list and
     * adapter are not touched here.
     */
    @Override
    public void deleteState(BookBean book, boolean success, String content) {
        if (success) {
            showToast(getString(R.string.book_delete_from_store));
        } else {
            showToast(content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout parameters of the layout's root element are not applied.
        View ret = View.inflate(getContext(), R.layout.fragment_book_user_home, null);
        ButterKnife.bind(this, ret);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        return ret;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initEvent attaches listeners to the adapter that initData creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null; the presenter is cancelled and nulled so that
        // guarded callbacks stop working on it.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mBookMyPresenter != null) {
            mBookMyPresenter.cancel();
            mBookMyPresenter = null;
        }
    }

    //新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Message types are dispatched by number; any exception in a branch is reported and
            // the event is dropped.
            switch (message.getType()) {
                case 80:
                    if (mBookMyPresenter != null) {
                        // Reloads, then shows or hides the empty tip according to the current
                        // login state.
                        mBookMyPresenter.refresh();
                    }
                    if (UserInfo.isLogin()) {
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        mEmptyLayout.showEmpty(R.string.no_login);
                    }
                    break;
                case 262:
                    // The content must be an Integer; the cast unboxes it. Each book whose id
                    // matches gets totalRead increased by one, with the adapter notified once per
                    // match.
                    int bookID = (int) message.getContent();
                    for (int i = 0; i < mBookMyPresenter.getList().size(); i++) {
                        BookBean book = mBookMyPresenter.getList().get(i);
                        if (book.getScriptureBookId() == bookID) {
                            book.setTotalRead(book.getTotalRead() + 1);
                            mBookNewsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 189:
                    if (mBookMyPresenter != null) {
                        BookBean bookBean = (BookBean) message.getContent();
                        // The empty tip is hidden whatever the list held before the add.
                        mBookMyPresenter.addBookDB(bookBean);
                        mEmptyLayout.setVisibility(View.GONE);
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                    break;
                case 264:
                    if (mBookMyPresenter != null) {
                        BookBean bookDelete = (BookBean) message.getContent();
                        mBookMyPresenter.deleteBookDB(bookDelete, bookDelete.getScriptureBookId());
                        // For example, deleting the only remaining book leaves size 0, so the
                        // no-store tip is shown; otherwise the tip is hidden.
                        if (mBookMyPresenter.getList().size() > 0) {
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyLayout.showEmpty(R.string.book_no_store);
                        }
                        mBookNewsAdapter.notifyDataSetChanged();
                    }

                    break;
                case 263:
                case 265:
                    // Both message types only recompute the read count label from the presenter
                    // with the argument 200.
                    mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
    }

    @OnClick({R.id.book_recently_layout, R.id.shujia_zhengli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_recently_layout://最近阅读点击
                ActivityUtil.startActivity(getContext(), BookRecentlyActivity.class);
                break;
            case R.id.shujia_zhengli://书架整理
                if (UserInfo.isLogin()) {
                    // The second tap leaves edit mode and reverses each change made on entry:
                    // button text, posted message type, header visibility, pull-down and the
                    // adapter's edit flag.
                    if (isEditing) {
                        mZhengLiTv.setText(getString(R.string.zheng_li));
                        EventBus.getDefault().post(new EventBusMessage(270));
                        mBookRecentlyLayout.setVisibility(View.VISIBLE);
                        isEditing = false;
                        mScrollView.setCanPullDown(true);
                        mBookNewsAdapter.setShowEdit(false);
                        mBookNewsAdapter.notifyDataSetChanged();
                    } else {
                        mZhengLiTv.setText(getString(R.string.common_complete));
                        // Entering edit mode hides the recently-read header and turns off
                        // pull-down until the next tap.
                        EventBus.getDefault().post(new EventBusMessage(269));
                        mBookRecentlyLayout.setVisibility(View.GONE);
                        isEditing = true;
                        mScrollView.setCanPullDown(false);
                        mBookNewsAdapter.setShowEdit(true);
                        mBookNewsAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Editing requires a login, so the user is sent to LoginActivity instead.
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.refresh();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.loadMore();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            // While editing, the pull layout's finish calls are skipped; the recycler's load-more
            // is still completed.
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refashUIBook(List<BookBean> resultList, boolean isNoMore) {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            // Passes the presenter's no-more flag on so the recycler stops requesting further
            // pages.
            mRecyclerView.setNoMore(isNoMore);
            // The empty tip is hidden whenever this callback runs, whatever the size of
            // resultList.
            mEmptyLayout.setVisibility(View.GONE);
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookNewsAdapter.notifyDataSetChanged();
            // The adapter is notified before the no-store tip is shown, so the grid reflects the
            // empty list.
            mEmptyLayout.showEmpty(R.string.book_no_store);
            if (!isEditing) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.loadmoreFinish(0);
            }
            mRecyclerView.completeLoadMore();
            mBookReadNumberTv.setText(mBookMyPresenter.getBookReadNumber(200) + getString(R.string.ben));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (mBookMyPresenter != null) {
                if (UserInfo.isLogin() && Common.isNetworkAvailable(getContext())) {
                    mBookMyPresenter.loadMore();
                } else {
                    mBookMyPresenter.getMyBookStore(false);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
