/*
 * Shows one book ranking as a grid that loads more on scroll, backed by a BookRankPresenter that
 * reports results through IBookListV. onCreateView binds the views and registers with EventBus.
 * onViewCreated then builds the presenter and adapter, starts a refresh and attaches listeners.
 * Each result callback redraws the grid, ends the loading indicators and posts an EventBusMessage
 * of type 266. Bus messages edit books in the presenter's list, and onDestroyView unbinds,
 * unregisters and cancels the presenter.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookRankPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRankFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IBookListV {

    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;

    private BookGridAdapter mBookGridAdapter;


    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private BookRankPresenter mBookTypePresenter;


    @Bind(R.id.book_recently_num)
    TextView mBookRecentlyNum;

    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mSupernestedscrollview;

    /**
     * Rank type read from the "book_rank_type" argument, or 1 when the key is absent. It is passed
     * to the presenter once, in initData.
     */
    private int mRankType;

    /**
     * Requires arguments, as set by newInstance, because getArguments() is used without a null
     * check. The adapter is built over the presenter's getList(), and the callbacks below only
     * call notifyDataSetChanged; they never hand their list argument to it.
     */
    private void initData() {
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        mRankType = getArguments().getInt("book_rank_type",1);
        mBookTypePresenter = new BookRankPresenter(getContext(), this, mRankType);
        mBookGridAdapter = new BookGridAdapter(getContext(), mBookTypePresenter.getList(), true,true);
        recyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, recyclerViewManage.createGridLayoutManager(1,3));
        mRecyclerView.setLoadingListener(this);
        mBookTypePresenter.refresh();
    }

    /**
     * Must run after initData because it uses mBookGridAdapter. A null adapter would throw into
     * the catch before the scroll listener is set, leaving that listener unset too.
     */
    private void initEvent() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // The presenter is nulled in onDestroyView, so a retry tap after that does
                    // nothing.
                    if (mBookTypePresenter != null) {
                        mBookTypePresenter.refresh();
                    }
                }
            });
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, Object baseModel, int pos) {
                    // The item is cast to BookBean and sent whole, serialized under "book_bean",
                    // to BookDetailActivity.
                    BookBean bookBean = (BookBean) baseModel;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
                }
            });
            mSupernestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //监听是上滑还是下拉，如果是上滑 则 禁止下拉控件获取事件
                    if (scrollY < oldScrollY) {
                        // Only while scrolling back toward the top and within 50 px of the view's
                        // measured height does the outer view take pull-downs while the list stops
                        // nested scrolling. For example, with a height of 800, scrollY 760 moving
                        // up turns pull-down on, while scrollY 700 turns it off.
                        if (scrollY >= (v.getMeasuredHeight() - 50)) {
                            mSupernestedscrollview.setCanPullDown(true);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            mSupernestedscrollview.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);
                        }
                    } else {
                        // Any downward scroll, or no vertical change, hands touch events back to
                        // the list.
                        mSupernestedscrollview.setCanPullDown(false);
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    private void initView() {
        mBookRecentlyNum.setVisibility(View.GONE);
    }

    /**
     * 静态方法 生成fragment的实例
     */
    public static BookRankFragment newInstance(int rankType) {
        // Stores the rank type in the arguments, which initData reads once the view has been
        // created.
        Bundle bundle = new Bundle();
        bundle.putInt("book_rank_type",rankType);
        BookRankFragment bookRankFragment = new BookRankFragment();
        bookRankFragment.setArguments(bundle);
        return bookRankFragment;
    }

    /**
     * Sets the in-temple flag on the first book whose scriptureBookId matches, then stops. If no
     * book matches, nothing changes.
     */
    private void updateBookResouce(int scriptureBookId, int isCollection) {
        try {
            for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
                if (scriptureBookId == mBookTypePresenter.getList().get(i).getScriptureBookId()) {
                    mBookTypePresenter.getList().get(i).setIsInTemple(isCollection);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.showBadNetwork();
            mBookRecentlyNum.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_rank, null);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so messages arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookTypePresenter != null) {
                mBookTypePresenter.cancel();
                mBookTypePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage baseMessage) {
        try {
            // Types 264 and 189 set the matching book's in-temple flag to 0 and 1 through
            // updateBookResouce. Any other type is ignored.
            switch (baseMessage.getType()) {
                case 264:
                    //标记为不在禅堂中
                    BookBean bookBean = (BookBean) baseMessage.getContent();

                    updateBookResouce(bookBean.getScriptureBookId(), 0);
                    break;
                case 189:
                    //标记为在禅堂中
                    BookBean bookBeans = (BookBean) baseMessage.getContent();
                    updateBookResouce(bookBeans.getScriptureBookId(), 1);
                    break;
                case 262:
                    // The content is unboxed to int, so a 262 message whose content is not an
                    // Integer throws ClassCastException into the catch.
                    int id = (int) baseMessage.getContent();
                    for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
                        BookBean bookBeans1 = mBookTypePresenter.getList().get(i);
                        if (bookBeans1.getScriptureBookId() == id) {
                            // Adds one to the read count of the first matching book only, for
                            // example 41 becomes 42, and redraws the grid.
                            bookBeans1.setTotalRead(bookBeans1.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // Hides the empty tip on each load-more request, before any result arrives.
            mBookTypePresenter.loadMore();
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clears any refresh or load-more indicator still running when the fragment resumes.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView and initData need the views bound in onCreateView, and initEvent needs the
        // adapter that initData creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void refashUIBook(List<BookBean> bookListBeans, boolean noLoadMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            // The end of the list is judged from the presenter's list size, not from noLoadMore.
            // At exactly 60 items the count view shows and loading more stops. At 59 or 61 items
            // the count view stays hidden and loading continues.
            mBookRecentlyNum.setVisibility(mBookTypePresenter.getList().size() == 60 ? View.VISIBLE : View.GONE);
            mRecyclerView.setNoMore(mBookTypePresenter.getList().size() == 60);
            //通知上层加载完成
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            // On an empty result, shows the empty tip, whose refresh listener was set in
            // initEvent, and hides the count view.
            mEmptyLayout.showEmpty();
            mBookRecentlyNum.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            //通知上层加载完成
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
