/*
 * Shows the books of one book sheet and lets the user page through them. onCreate reads the sheet
 * from the intent, fills the title and memo, builds a BookSheetDetailPresenter keyed by the sheet
 * id and puts the grid adapter on the presenter's list before starting the first refresh. The
 * presenter answers through refashUIBook, showEmptyBook or noNetWorkBook, and each one settles
 * both the refresh and the load-more state. Pull-to-refresh, end-of-list paging and the empty
 * view's retry all go back to the presenter. onDestroy cancels and drops the presenter, so later
 * listener calls find it null and do nothing.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookSheetDetailPresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 书单详情：the books of the book sheet handed in as "book_sheet_bean", paged from the server; a
 * book opens its detail page.
 */
public class BookSheetDetailActivity extends BaseActivity implements IBookListV, SuperRecyclerView.LoadingListener {
    private SuperRecyclerView mRecyclerView;
    private EmptyTipView mEmptyLayout;
    private BookGridAdapter mBookGridAdapter;
    private BookSheetDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_sheet_detail);
        // A missing sheet ends the screen before any view or presenter is set up; mPresenter then
        // stays null, which the null checks in onDestroy and the listeners allow for.
        BookSheetBean sheet = (BookSheetBean) getIntent().getSerializableExtra("book_sheet_bean");
        if (sheet == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_name)).setText(sheet.getTitle());
        TextView memo = (TextView) findViewById(R.id.book_sheet_memo);
        memo.setText(sheet.getMemo());
        // TextUtils.isEmpty counts null as empty, so a sheet with no memo hides the memo line.
        memo.setVisibility(TextUtils.isEmpty(sheet.getMemo()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.recyckerview);
        mEmptyLayout = (EmptyTipView) findViewById(R.id.empty_layout);

        mPresenter = new BookSheetDetailPresenter(this, this, sheet.getId());
        // The adapter is built on the presenter's list, and the callbacks below only notify it and
        // never hand it the list argument, so new rows appear only if the presenter writes them
        // into that list.
        mBookGridAdapter = new BookGridAdapter(this, mPresenter.getList(), false, false);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupLoadMoreList(mRecyclerView, mBookGridAdapter, recyclerViewManage.createLinearLayoutManager(1));
        // With the activity as loading listener, pulling down calls onRefresh and reaching the end
        // calls onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Bundle bundle = new Bundle();
                // The clicked row's data is cast to BookBean and passed to BookDetailActivity
                // under the key "book_bean".
                bundle.putSerializable("book_bean", (BookBean) data);
                ActivityUtil.startActivityWithBundle(BookSheetDetailActivity.this, BookDetailActivity.class, bundle);
            }
        });
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty or bad-network tip's retry reloads from the first page.
                mPresenter.refresh();
            }
        });
        mPresenter.refresh();
        // Each of the three presenter callbacks calls dismissLoading, so whichever answer arrives
        // clears this indicator.
        showLoading();
    }

    @Override
    public void refashUIBook(List<BookBean> list, boolean noMore) {
        // Both completeRefresh and completeLoadMore are called because this callback does not know
        // which kind of request it answers; setNoMore then applies the presenter's end-of-list
        // flag.
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyBook() {
        // Shows the empty tip in front of the list; it stays until a later refashUIBook hides it.
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.showEmpty();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void noNetWorkBook() {
        // Same as showEmptyBook, but the tip shows the bad-network state.
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.showBadNetwork();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        // The presenter is null once onDestroy has run or if onCreate finished early.
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after cancel is what makes onLoadMore and onRefresh do nothing after
        // destroy.
        if (mPresenter != null) {
            mPresenter.cancel();
            mPresenter = null;
        }
    }
}
