/*
 * Runs a book search screen. A search box sits above two alternative areas: a scrolling panel of
 * hot-keyword tags and past searches, and a paged result list. A keyword presenter supplies the
 * history list and hot keywords, and a search presenter holds the result list that backs the grid
 * adapter. The activity calls the presenters' refresh, loadMore, insertHistory and deleteHistory,
 * and the presenters report back through the IBookKeywordV and IBookListV callbacks below, which
 * notify adapters and toggle visibility. EventBus messages from other screens patch fields of
 * books already in the result list. mKeyword is the shared state that ties a typed, tapped or
 * default search to later refresh and paging calls.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.adapter.BookSearchHistoryAdapter;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookKeywordPresenter;
import britenex.buddha.book.presenter.BookSearchPresenter;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookSearchNewActivity extends BaseActivity implements IBookKeywordV, IBookListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.search_btn)
    TextView mSearchBtn;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mSearchTitleLayout;
    @Bind(R.id.result_recyclerview)
    SuperRecyclerView mResultRecyclerview;
    @Bind(R.id.search_result_layout)
    RelativeLayout mSearchResultLayout;
    @Bind(R.id.book_hot_search_tip)
    TextView mHotSearchTip;
    @Bind(R.id.book_hot_search_line)
    View mHotSearchLine;
    @Bind(R.id.book_hot_search)
    StreamLayout mHotStreamLayout;
    @Bind(R.id.book_history_top)
    View mHotHistoryTop;
    @Bind(R.id.book_history_search_tip)
    TextView mHistorySearchTip;
    @Bind(R.id.book_history_line)
    LinearLayout mHistoryLine;
    @Bind(R.id.book_hot_search_no_history)
    TextView mSearchNoHistory;
    @Bind(R.id.book_history_search)
    SuperRecyclerView mHistoryRecyclerView;
    @Bind(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private BookGridAdapter mBookGridAdapter;
    private BookSearchHistoryAdapter mBookSearchAdapter;
    private BookKeywordPresenter mKeywordPresenter;
    private BookSearchPresenter mBookSearchPresenter;
    private RecyclerViewManage mRecyclerViewManage;
    /**
     * The last keyword handed to the search presenter; onRefresh and onLoadMore reuse it, so
     * pulling to refresh or paging queries the same term as the last search.
     */
    private String mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search_new);
        // Binding has to come before initView, because initView immediately sets visibility on the
        // bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        // initEvent must run after initData, since it sets click listeners on both adapters
        // created there; the reverse order would dereference null adapters.
        initEvent();
    }

    private void initData() {
        mRecyclerViewManage = new RecyclerViewManage(this);
        mKeywordPresenter = new BookKeywordPresenter(this, this);
        // Each adapter is built once from a presenter's list, and the activity later only calls
        // notifyDataSetChanged without handing it new data, so presenter-side changes appear only
        // after a notify.
        mBookSearchAdapter = new BookSearchHistoryAdapter(this, mKeywordPresenter.getHistoryList());
        mBookSearchPresenter = new BookSearchPresenter(this, this);
        mBookGridAdapter = new BookGridAdapter(this, mBookSearchPresenter.getList(), false, true);
        initRecycleView();
        // Starts loading keywords. The hot and history headers stay hidden from initView until a
        // keyword callback makes them visible.
        mKeywordPresenter.refresh(15);

    }

    private void initEvent() {

        mHistoryRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the history list hides the soft keyboard. Returning false leaves the
                // event unconsumed, so scrolling and item clicks still work.
                Utils.hideKeyboard(BookSearchNewActivity.this, mSearchEdit);
                return false;
            }
        });
        // A tapped history entry becomes the new search: its text is copied into the box, the
        // keyword panel is hidden, the clear icon is shown, a result refresh starts and the
        // keyword is recorded in history again.
        mBookSearchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SearchBookHistoryBean>() {
            @Override
            public void onItemClick(View view, SearchBookHistoryBean searchBookHistoryBean, int postion) {
                try {
                    //搜索历史
                    mSearchEdit.setText(searchBookHistoryBean.getKeyWords());
                    mNestedscrollview.setVisibility(View.GONE);
                    // setText leaves the cursor at the start, so it is moved to the end; for "abc"
                    // the selection becomes 3.
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (mBookSearchPresenter != null) {
                        mKeyword = searchBookHistoryBean.getKeyWords();
                        mBookSearchPresenter.refresh(mKeyword);
                    }
                    // Uses mKeyword, which was just set from the entry when the search presenter
                    // exists.
                    mKeywordPresenter.insertHistory(mKeyword);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        // Tapping a hot-keyword tag follows the same steps as a history tap, using the tag's text
        // as the keyword.
        mHotStreamLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(TextView textView) {
                try {
                    mSearchEdit.setText(textView.getText().toString());
                    mNestedscrollview.setVisibility(View.GONE);
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (mBookSearchPresenter != null) {
                        mKeyword = textView.getText().toString();
                        mBookSearchPresenter.refresh(mKeyword);
                    }
                    mKeywordPresenter.insertHistory(textView.getText().toString());
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        mBookGridAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int postion) {
                try {
                    BookBean bookBean = (BookBean) o;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_bean", bookBean);
                    // The tapped BookBean is passed to BookDetailActivity under the "book_bean"
                    // key as a Serializable extra.
                    ActivityUtil.startActivityWithBundle(BookSearchNewActivity.this, BookDetailActivity.class, bundle);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // other actions, or a failure inside searchClick, return false and leave default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        searchClick();
                        return true;
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Whitespace-only text counts as empty: "  " trims to "". In that case the
                    // keyword panel comes back and the empty tip and clear icon are hidden.
                    // Clearing through the clear icon reaches this branch via setText("").
                    if (TextUtils.isEmpty(mSearchEdit.getText().toString().trim())) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mNestedscrollview.setVisibility(View.VISIBLE);
                        mSearchClear.setVisibility(View.GONE);
                    } else {
                        mSearchClear.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });

    }

    private void initRecycleView() {
        try {
            // The history list is set up without load-more, while the result list supports refresh
            // and load-more, and registering this activity as the loading listener routes those
            // gestures to onRefresh and onLoadMore.
            mRecyclerViewManage.setupPlainList(mHistoryRecyclerView, mBookSearchAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
            mRecyclerViewManage.setupLoadMoreList(mResultRecyclerview, mBookGridAdapter, mRecyclerViewManage.createLinearLayoutManager(1));
            mResultRecyclerview.setHasFixedSize(true);
            mResultRecyclerview.setLoadingListener(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        // Starts with the clear icon, hot and history headers and empty tip hidden; later
        // callbacks reveal whichever parts have data.
        mSearchClear.setVisibility(View.GONE);
        mHotSearchTip.setVisibility(View.GONE);
        mHotHistoryTop.setVisibility(View.GONE);
        mHotStreamLayout.setVisibility(View.GONE);
        mHotSearchLine.setVisibility(View.GONE);
        mHistorySearchTip.setVisibility(View.GONE);
        mHistoryLine.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mSearchEdit.setHint(getString(R.string.book_search_default_hit_des));

    }

    /**
     * After unbinding and unregistering, both presenters are cancelled and nulled. The null checks
     * in onRefresh, onLoadMore and the search paths then skip work if they are reached later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.cancel();
            mBookSearchPresenter = null;
        }
        if (mKeywordPresenter != null) {
            mKeywordPresenter.cancel();
            mKeywordPresenter = null;
        }

    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the adapter and view calls below run
     * on the UI thread whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            switch (busMessage.getType()) {
                //1.标记经书 isInTemple = 1
                case 189:
                    // The content is cast to BookBean and only its id is used to find the matching
                    // row in the result list.
                    BookBean bookBean = (BookBean) busMessage.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 1);
                    break;
                //2.标记经书 isInTemple = 0
                case 264:
                    bookBean = (BookBean) busMessage.getContent();
                    updateBookResouce(bookBean.getScriptureBookId(), 0);
                    break;

                //3.删除搜索记录
                case 268:
                    // The content is cast to the history record's int id. After deletion the
                    // adapter is notified, and a null or empty history list switches the panel to
                    // the no-history text.
                    int id = (int) busMessage.getContent();
                    mKeywordPresenter.deleteHistory(id);
                    mBookSearchAdapter.notifyDataSetChanged();
                    if (mKeywordPresenter.getHistoryList() == null || mKeywordPresenter.getHistoryList().size() <= 0) {
                        showEmptyHistorykey();
                    }
                    break;

                //4.阅读数加一
                case 262:
                    int bookId = (int) busMessage.getContent();
                    // Only the first book with a matching id is incremented, for example totalRead
                    // 7 becomes 8. The return then leaves the method, so the break below runs only
                    // when no book matched.
                    for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                        BookBean book = mBookSearchPresenter.getList().get(i);
                        if (book.getScriptureBookId() == bookId) {
                            book.setTotalRead(book.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }


    }

    /**
     * Back closes the screen, search runs searchClick, and clear empties the box, which triggers
     * afterTextChanged to restore the keyword panel.
     */
    @OnClick({R.id.search_title_back, R.id.search_btn, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_clear:
                mSearchEdit.setText("");
                break;
            case R.id.search_btn:
                searchClick();
                break;
        }
    }

    /**
     * 其他界面通知搜搜列表更新
     *
     * @param bookId
     * @param flag
     */
    private void updateBookResouce(int bookId, int flag) {
        try {
            for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                BookBean book = mBookSearchPresenter.getList().get(i);
                if (bookId == book.getScriptureBookId()) {
                    book.setIsInTemple(flag);
                    return;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 关键字搜索
     *
     * @param key
     */
    private void searchByKey(String key) {
        try {
            if (mBookSearchPresenter != null) {
                mKeyword = key;
                mBookSearchPresenter.refresh(mKeyword);
            }
            mKeywordPresenter.insertHistory(mKeyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //搜索按钮点击事件
    private void searchClick() {
        // With empty or whitespace-only input, the hint string is written into the box, the cursor
        // is moved to its end, and that string is searched while the keyword panel stays visible.
        // Otherwise the trimmed text is searched and the panel is hidden, so "  sutra " searches
        // "sutra".
        try {
            String key = mSearchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                mNestedscrollview.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                mSearchEdit.setText(getString(R.string.book_search_default_hit_des));
                mSearchEdit.setSelection(getString(R.string.book_search_default_hit_des).length());
                searchByKey(getString(R.string.book_search_default_hit_des));
            } else {
                mNestedscrollview.setVisibility(View.GONE);
                searchByKey(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the next page for mKeyword; the presenter is null after onDestroy.
     */
    @Override
    public void onLoadMore() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.loadMore(mKeyword);
        }
    }

    /**
     * Reloads results for the current mKeyword from the start.
     */
    @Override
    public void onRefresh() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.refresh(mKeyword);
        }
    }

    /**
     * History data arrived, so the history list is redrawn from the presenter's list, the history
     * tip is shown and the no-history text is hidden.
     */
    @Override
    public void refrashUIHistoryKey(List<SearchBookHistoryBean> data, boolean hasMore) {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.VISIBLE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Hot keywords arrived, so the tag strip is filled with the received list and shown with its
     * tip and top header.
     */
    @Override
    public void refrashUIHotKey(List<SearchBookHistoryBean> data, boolean hasMore) {
        try {
            mHotSearchTip.setVisibility(View.VISIBLE);
            mHotStreamLayout.setVisibility(View.VISIBLE);
            mHotStreamLayout.setHotBookSearch(data);
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Results arrived: the grid is redrawn, both loading indicators are stopped, hasMore is passed
     * to setNoMore, and the empty tip and keyword panel are hidden so the list is visible.
     */
    @Override
    public void refashUIBook(List<BookBean> data, boolean hasMore) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mResultRecyclerview.setNoMore(hasMore);
            mEmptyLayout.setVisibility(View.GONE);
            mNestedscrollview.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * No history exists, so the history tip is hidden and the no-history text is shown in its
     * place.
     */
    @Override
    public void showEmptyHistorykey() {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.GONE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Hides every hot-keyword view when there are no hot keywords, matching the state initView
     * starts in.
     */
    @Override
    public void showEmptyHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Stops both loading indicators so the list does not stay in a loading state, then shows the
     * empty-result tip.
     */
    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Same as showEmptyBook, but the tip shows the bad-network state instead of the empty state.
     */
    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * A network failure while loading hot keywords hides the same views as showEmptyHotKey, so no
     * half-filled tag strip stays on screen.
     */
    @Override
    public void noNetWorkHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
