/*
 * Shows a list of new books that can be refreshed, paged through and opened. BookNewsPresenter
 * holds and loads the list, and the adapter draws from the presenter's list. The activity acts as
 * the presenter's IBookListV, and each result callback redraws, ends the refresh and load-more
 * spinners and hides the loading dialog. Pull-to-refresh, load-more and the retry on the empty tip
 * all call into the presenter. EventBus messages update the stored flag and read count of listed
 * books in place.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookNewsPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增 经书界面
 */

public class BookNewsActivity extends BaseActivity implements IBookListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.book_recently_num)
    TextView mRecentlyNumTv;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mSupernestedscrollview;
    private BookGridAdapter mBookGridAdapter;
    private BookNewsPresenter mBookNewsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_news);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Order matters: initData creates the presenter and adapter that initEvent then attaches
        // listeners to.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.book_new));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // The count label stays hidden until refashUIBook finds the list at exactly 60 items.
        mRecentlyNumTv.setVisibility(View.GONE);
        mRecentlyNumTv.setText(getString(R.string.book_news_60));
    }


    private void initData() {
        mBookNewsPresenter = new BookNewsPresenter(this, this);
        // The adapter takes the presenter's getList(); the callbacks below redraw it with
        // notifyDataSetChanged and read sizes from the same getList().
        mBookGridAdapter = new BookGridAdapter(this, mBookNewsPresenter.getList(), false, false);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        RecyclerView.LayoutManager layoutManager = recyclerViewManage.createLinearLayoutManager(1);
        recyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Pull-to-refresh and load-more on the list arrive here as onRefresh and onLoadMore.
        mRecyclerView.setLoadingListener(this);
        // The first refresh starts right away; whichever of the three result callbacks runs
        // dismisses the loading dialog.
        mBookNewsPresenter.refresh();
        showLoading();
    }

    private void initEvent() {
        try {
            mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    // The clicked item is cast to BookBean and handed to BookDetailActivity under
                    // the "book_bean" key.
                    BookBean bean = (BookBean) data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bean);
                    ActivityUtil.startActivityWithBundle(BookNewsActivity.this, BookDetailActivity.class, bundle);
                }
            });
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mBookNewsPresenter != null) {
                        mBookNewsPresenter.refresh();
                    }
                }
            });

            // Pull-down and the list's nested scrolling are always set to opposite values, so only
            // one of them takes the gesture.
            mSupernestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < oldScrollY) {
                        // Pull-down to refresh is allowed only while scrolling up within 10 px of
                        // the top. For example, scrollY 5 moving up enables it, while scrollY 700
                        // keeps the inner list scrolling.
                        if (scrollY <= 10) {
                            mSupernestedscrollview.setCanPullDown(true);
                            mRecyclerView.setNestedScrollingEnabled(false);
                        } else {
                            mSupernestedscrollview.setCanPullDown(false);
                            mRecyclerView.setNestedScrollingEnabled(true);

                        }
                    } else {
                        // Scrolling down, or a change with equal scrollY, turns pull-down off and
                        // gives scrolling back to the inner list.
                        mSupernestedscrollview.setCanPullDown(false);
                        mRecyclerView.setNestedScrollingEnabled(true);

                    }
                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * noNetWorkBook and showEmptyBook do the same work: show the empty tip, hide the count label
     * and stop both spinners so neither keeps running after a failed or empty load.
     */
    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecentlyNumTv.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecentlyNumTv.setVisibility(View.GONE);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The count label and the end of paging depend on getList().size() being exactly 60. For
     * example, 60 items show the label and call setNoMore(true), while 40 or 61 hide it and leave
     * load-more on.
     */
    @Override
    public void refashUIBook(List<BookBean> bookBeen, boolean hasMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.GONE);
            mRecentlyNumTv.setVisibility(mBookNewsPresenter.getList().size()==60?View.VISIBLE:View.GONE);
            mRecyclerView.setNoMore(mBookNewsPresenter.getList().size()==60 ? true : false);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding, unregistering and cancelling the presenter follow super.onDestroy. Nulling
        // the presenter makes the guarded onLoadMore, onRefresh and empty-tip retry skip any late
        // call.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookNewsPresenter != null) {
                mBookNewsPresenter.cancel();
                mBookNewsPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        // title_text1 is routed here but matches no case, so its taps do nothing; initView also
        // hides it.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (mBookNewsPresenter != null) {
            mBookNewsPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (mBookNewsPresenter != null) {
            mBookNewsPresenter.refresh();
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Content of an unexpected class throws ClassCastException, which is passed to
        // ExCatch.catchUpLoad.
        try {
            switch (message.getType()) {
                case 189:
                    BookBean addStoreBean = (BookBean) message.getContent();
                    updateBookResouce(addStoreBean.getScriptureBookId(), 1);
                    break;
                case 264:
                    BookBean deleteStoreBean = (BookBean) message.getContent();
                    updateBookResouce(deleteStoreBean.getScriptureBookId(), 0);
                    break;
                case 262:
                    Integer bookId = (Integer) message.getContent();
                    // Only the first book with that id is counted, and the list is redrawn right
                    // after that change; for example, totalRead 9 becomes 10.
                    for (int i = 0; i < mBookNewsPresenter.getList().size(); i++) {
                        BookBean book = mBookNewsPresenter.getList().get(i);
                        if (book.getScriptureBookId() == bookId) {
                            book.setTotalRead(book.getTotalRead() + 1);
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


    /**
     * A linear search by scriptureBookId stops at the first match. The flag changes without a
     * redraw, and an id not in the list changes nothing.
     */
    private void updateBookResouce(int bookId, int isInstore) {
        try {
            for (int i = 0; i < mBookNewsPresenter.getList().size(); i++) {
                if (bookId == mBookNewsPresenter.getList().get(i).getScriptureBookId()) {
                    mBookNewsPresenter.getList().get(i).setIsInTemple(isInstore);
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
