/*
 * Shows a paged, pull-to-refresh list of books for one book name and type id, and a presenter owns
 * the list. onCreateView reads the arguments, binds the views, registers with EventBus and builds
 * the presenter, adapter and recycler setup before the first refresh. The presenter reports back
 * through the IBookRelativeListV callbacks, which redraw the adapter and settle the loading and
 * empty states. EventBus messages patch entries of the presenter's list in place, and
 * onDestroyView unbinds the views, unregisters and cancels the presenter.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookRelativeListV;
import britenex.buddha.book.presenter.BookRelativeTypePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.BookJumpUtils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookTypeRelativeFragment extends BaseFragment implements IBookRelativeListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.bool_pager_recycleview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private View mInflate;
    private RecyclerViewManage mRecyclerViewManage;
    private BookRelativeTypePresenter mBookRelativePresenter;
    private BookGridAdapter mBookGridAdapter;

    /**
     * These defaults stay in use when there are no arguments, or when the arguments lack a key.
     */
    private String mBookName = "";
    private int mTypeId = 0;

    /**
     * The presenter must be built first, because the adapter is created over presenter.getList().
     */
    private void initView() {
        mBookRelativePresenter = new BookRelativeTypePresenter(getContext(), this, mBookName,mTypeId);
        mBookGridAdapter = new BookGridAdapter(getContext(), mBookRelativePresenter.getList(), false,true);
        mRecyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
        // After this the recycler view's refresh and load-more gestures reach onRefresh and
        // onLoadMore.
        mRecyclerView.setLoadingListener(this);
        // This starts the first load, and its results come back through the view callbacks below.
        mBookRelativePresenter.refresh();
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object t, int position) {
                // The cast expects every adapter item to be a BookBean, and any other type throws
                // here because nothing catches it.
                BookBean bookBean = (BookBean) t;
                BookJumpUtils mBookJumpUtils = new BookJumpUtils(getContext());
                // The book's type id picks where the jump goes, and the bean and its url are
                // passed along.
                mBookJumpUtils.jump(bookBean.getTypeId(), bookBean,bookBean.getUrl());
            }
        });
    }

    /**
     * The values are kept in arguments as well as fields, so a fragment the system recreates
     * gets the same name and type id back.
     */
    public static BookTypeRelativeFragment newInstance(String bookName,int typeId) {
        BookTypeRelativeFragment fragment = new BookTypeRelativeFragment();
        Bundle args = new Bundle();
        args.putString("bookName", bookName);
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        fragment.mTypeId = typeId;
        fragment.mBookName = bookName;
        return fragment;
    }

    /**
     * 更新大藏经、经典专辑收藏状态和状态
     */
    private void updateBookResouce(int bookId, int isLike) {
        try {
            // The scan stops at the first entry with a matching scriptureBookId. For ids [3, 7, 7]
            // and bookId 7, only index 1 is changed, and with no match the list stays as it was.
            for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                if (bookId == mBookRelativePresenter.getList().get(i).getScriptureBookId()) {
                    mBookRelativePresenter.getList().get(i).setIsInTemple(isLike);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void noNetWorkRelativeBook() {
        try {
            // Both loading states are ended, because either a refresh or a load-more may be the
            // request that failed.
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so no layout params come from the container.
        mInflate = View.inflate(getContext(), R.layout.view_book_relation_pager, null);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this, mInflate);
        EventBus.getDefault().register(this);
        // Arguments win over the field values, so a fragment the system recreates, whose fields
        // reset to "" and 0, gets its name and type id back.
        Bundle args = getArguments();
        if (args != null) {
            mBookName = args.getString("bookName", "");
            mTypeId = args.getInt("typeId", 0);
        }
        initView();
        initData();
        initEvent();
        return mInflate;
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            // Clearing the presenter makes the null checks in onLoadMore and onRefresh skip it
            // after the view is gone.
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.cancel();
                mBookRelativePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Message types not listed here are ignored.
            switch (eventBusMessage.getType()) {
                case 189://收藏
                    // The content must be a BookBean, and here its book is marked with isInTemple
                    // 1.
                    BookBean bookBean = (BookBean) eventBusMessage.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 1);
                    break;
                case 264://取消收藏
                    BookBean delBookBean = (BookBean) eventBusMessage.getContent();
                    updateBookResouce(delBookBean.getScriptureBookId(), 0);
                    break;
                case 262://阅读次数加一
                    // The content must be a boxed int, and the first book with that id has its
                    // totalRead raised, for example from 5 to 6.
                    int bookId = (int) eventBusMessage.getContent();
                    for (int i = 0; i < mBookRelativePresenter.getList().size(); i++) {
                        BookBean bean = mBookRelativePresenter.getList().get(i);
                        if (bean.getScriptureBookId() == bookId) {
                            bean.setTotalRead(bean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (mBookRelativePresenter != null) {
                mBookRelativePresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick(R.id.empty_layout)
    public void onViewClicked() {
        try {
            // Tapping the empty or network-error view puts the recycler view into its refreshing
            // state and does not call the presenter directly.
            mRecyclerView.setRefreshing(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refashUIRelativeBook(List<BookBean> data, boolean isNoMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            // When isNoMore is true, the recycler view is told that no further pages follow.
            mRecyclerView.setNoMore(isNoMore);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyRelativeBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            // The adapter is still notified first, so an emptied list is redrawn behind the empty
            // view.
            mEmptyLayout.showEmpty();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * This runs after initView in onCreateView, so steps placed here can use the presenter and
     * adapter.
     */
    private void initData() {

    }

    private void initEvent() {
    }
}
