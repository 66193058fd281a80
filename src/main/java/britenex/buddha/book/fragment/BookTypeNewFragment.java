/*
 * Shows the books of one type as a pull-to-refresh list that loads more on scroll, driven by a
 * BookTypePresenter that reports through IBookListV. Unlike the rank screen, onCreateView does all
 * the setup: it binds the views, registers with EventBus, builds the presenter and adapter, starts
 * the first refresh and wires the listeners. Result callbacks redraw the list, end both loading
 * indicators and post an EventBusMessage of type 266. Bus messages edit books in the presenter's
 * list, and onDestroyView unregisters and cancels the presenter.
 */
package britenex.buddha.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookTypePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookTypeNewFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IBookListV {

    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;

    private BookGridAdapter mBookGridAdapter;

    private RecyclerViewManage mRecyclerViewManage;

    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private BookTypePresenter mBookTypePresenter;

    /**
     * Set by newInstance and also saved in arguments, so it is restored when the system recreates
     * the fragment.
     */
    private int mTypeId = 0;

    private void initData() {

    }

    /**
     * Runs after initView, so the presenter it checks already exists. After onDestroyView nulls
     * the presenter, the retry does nothing.
     */
    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBookTypePresenter != null) {
                    mBookTypePresenter.refresh();
                }
            }
        });
    }

    /**
     * The type id comes from the "type_id" argument when arguments exist; otherwise the field
     * keeps its value, which is 0 by default. For example, newInstance(7) gives the presenter type
     * 7.
     */
    private void initView() {
        if (getArguments() != null) {
            mTypeId = getArguments().getInt("type_id", mTypeId);
        }
        mBookTypePresenter = new BookTypePresenter(getContext(), this, mTypeId);
        mBookGridAdapter = new BookGridAdapter(getContext(), mBookTypePresenter.getList(), false,true);
        mRecyclerViewManage = new RecyclerViewManage(getContext());
        // Uses a linear layout manager, not the grid layout manager the rank screen uses.
        mRecyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // The first load starts during onCreateView, before the view is returned to the host.
        mBookTypePresenter.refresh();
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object baseModel, int pos) {
                // Wrapped so that a non-BookBean item or a failed launch is reported through
                // ExCatch instead of crashing.
                try {
                    BookBean bookBean = (BookBean) baseModel;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    ActivityUtil.startActivityWithBundle(getContext(), BookDetailActivity.class, bundle);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    /**
     * 静态方法 生成fragment的实例
     */
    public static BookTypeNewFragment newInstance(int typeId) {
        BookTypeNewFragment bookTypeFragment = new BookTypeNewFragment();
        // Stored in a field and in the arguments, so it is kept if the fragment is rebuilt from
        // saved state.
        bookTypeFragment.mTypeId = typeId;
        Bundle args = new Bundle();
        args.putInt("type_id", typeId);
        bookTypeFragment.setArguments(args);
        return bookTypeFragment;
    }

    /**
     * Sets the in-temple flag on the first book with the given scriptureBookId, then stops. If the
     * id is absent, nothing changes.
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
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_book_type, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Order matters: initView creates the adapter and presenter that initEvent and every
        // callback rely on.
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            // super.onDestroyView runs inside the try here, so a failure in it is reported rather
            // than thrown.
            super.onDestroyView();
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookTypePresenter != null) {
                mBookTypePresenter.cancel();
                // Nulling the presenter makes the empty-tip retry do nothing once the view is
                // gone.
                mBookTypePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage baseMessage) {
        try {
            // Types 264 and 189 set the matching book's in-temple flag to 0 and 1, and type 262
            // carries an int book id. Any other type is ignored.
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
                    int id = (int) baseMessage.getContent();
                    for (int i = 0; i < mBookTypePresenter.getList().size(); i++) {
                        BookBean bookBeans1 = mBookTypePresenter.getList().get(i);
                        if (bookBeans1.getScriptureBookId() == id) {
                            // Only the first book with that id gains one read, for example 9
                            // becomes 10, and the list is then redrawn.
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
            mBookTypePresenter.loadMore();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            mBookTypePresenter.refresh();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void refashUIBook(List<BookBean> bookListBeans, boolean noLoadMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            // Here the end of paging follows the presenter's noLoadMore flag rather than the list
            // size.
            mRecyclerView.setNoMore(noLoadMore);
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
            // On an empty result, shows the empty tip, whose refresh listener from initEvent
            // retries the load.
            mEmptyLayout.showEmpty();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            //通知上层加载完成
            EventBus.getDefault().post(new EventBusMessage(266));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
