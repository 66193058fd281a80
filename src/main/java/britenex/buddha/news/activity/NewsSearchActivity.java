/*
 * Drives the news search screen: a scrolling panel of hot keywords and search history, a result
 * list with pull-to-refresh and load-more, and an empty or no-network tip. onCreate binds the
 * views, registers for EventBus, hides the panels, builds two presenters whose lists back the two
 * adapters, asks for keywords, and then wires the listeners. A search starts from the keyboard's
 * search key, the search button, a history row or a hot tab; each path stores the term in keyword,
 * calls searchPresenter.refresh and records the term through insertHistory. The presenters answer
 * through the view-interface callbacks, which only toggle visibility and notify adapters, and
 * onDestroy unbinds the views and cancels both presenters.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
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
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.adapter.NewsSearchHistoryAdapter;
import britenex.buddha.news.interf.INewsKeywordV;
import britenex.buddha.news.interf.INewsSearchListV;
import britenex.buddha.news.presenter.NewsKeywordPresenter;
import britenex.buddha.news.presenter.NewsSearchPresenter;
import britenex.buddha.utils.KeyBoardUtils;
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

/**
 * 新闻搜索：热门搜索、历史记录和搜索结果
 */
public class NewsSearchActivity extends BaseActivity implements INewsSearchListV, INewsKeywordV, SuperRecyclerView.LoadingListener {


    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;//返回
    @Bind(R.id.search_edit)
    EditText mSearchEdit;//搜索框
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;//搜索框清空
    @Bind(R.id.search_btn)
    TextView mSearchBtn;//搜索按钮
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mSearchTitleLayout;
    @Bind(R.id.result_recyclerview)
    SuperRecyclerView mResultRecyclerview;
    @Bind(R.id.search_result_layout)
    RelativeLayout mSearchResultLayout;
    @Bind(R.id.news_hot_search_tip)
    TextView mHotSearchTip;
    @Bind(R.id.news_hot_search_line)
    View mHotSearchLine;
    @Bind(R.id.news_hot_search)
    StreamLayout mHotStreamLayout;
    @Bind(R.id.news_history_top)
    View mHotHistoryTop;
    @Bind(R.id.news_history_search_tip)
    TextView mHistorySearchTip;
    @Bind(R.id.news_history_line)
    LinearLayout mHistoryLine;
    @Bind(R.id.news_hot_search_no_history)
    TextView mSearchNoHistory;
    @Bind(R.id.news_history_search)
    SuperRecyclerView mHistoryRecyclerView;
    @Bind(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private NewsKeywordPresenter keywordPresenter;
    private NewsSearchHistoryAdapter historyAdapter;
    private NewsSearchPresenter searchPresenter;
    private StudyAdapter resultAdapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Holds the last searched term. onRefresh and onLoadMore reuse it, so it must be set before
     * searchPresenter.refresh is called. It stays null until the first search.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        // Registration happens here and is undone in onDestroy; onEventMainThread is the
        // subscriber method.
        EventBus.getDefault().register(this);
        // initView and initData must run before initEvent, because initEvent attaches listeners to
        // historyAdapter and resultAdapter, which initData creates.
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so both presenters are cancelled and set to null.
        // The null checks in onLoadMore, onRefresh and searchByKey cover this state.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (searchPresenter != null) {
            searchPresenter.cancel();
            searchPresenter = null;
        }
        if (keywordPresenter != null) {
            keywordPresenter.cancel();
            keywordPresenter = null;
        }
    }

    private void initData() {

        recyclerViewManage = new RecyclerViewManage(this);
        keywordPresenter = new NewsKeywordPresenter(this, this);
        // Each adapter is built on its presenter's list. The callbacks below ignore their list
        // argument and only call notifyDataSetChanged, so the adapters depend on seeing the
        // presenter's list as it changes.
        historyAdapter = new NewsSearchHistoryAdapter(this, keywordPresenter.getHistoryList());

        searchPresenter = new NewsSearchPresenter(this, this);
        resultAdapter = new StudyAdapter(this, searchPresenter.getList());
        initRecycleView();

        // The keyword result comes back through the keyword callbacks further down, which reveal
        // the parts that initView hid.
        keywordPresenter.refresh(15);

    }

    private void initRecycleView() {

        try {
            //历史记录
            recyclerViewManage.setupPlainList(mHistoryRecyclerView, historyAdapter, recyclerViewManage.createLinearLayoutManager(1));
            //搜索结果
            recyclerViewManage.setupLoadMoreList(mResultRecyclerview, resultAdapter, recyclerViewManage.createLinearLayoutManager(1));
            // setHasFixedSize tells RecyclerView that item changes do not alter the list's own
            // size. The loading listener routes pull-to-refresh to onRefresh and load-more to
            // onLoadMore.
            mResultRecyclerview.setHasFixedSize(true);
            mResultRecyclerview.setLoadingListener(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        // All hot and history parts start hidden and appear only when a keyword callback shows
        // them, so nothing shows before the keyword data arrives.
        mSearchClear.setVisibility(View.GONE);
        mHotSearchTip.setVisibility(View.GONE);
        mHotHistoryTop.setVisibility(View.GONE);
        mHotStreamLayout.setVisibility(View.GONE);
        mHotSearchLine.setVisibility(View.GONE);
        mHistorySearchTip.setVisibility(View.GONE);
        mHistoryLine.setVisibility(View.GONE);

        // The empty tip stays hidden until a search answers. The hint set next is also the term
        // searchClick searches for when the box is blank.
        mEmptyLayout.setVisibility(View.GONE);
        //设置hint
        mSearchEdit.setHint(this.getString(R.string.search_news_default_hint));

    }


    private void initEvent() {


        // Touching the history list hides the keyboard. Returning false leaves the event
        // unconsumed, so scrolling and row clicks still work.
        mHistoryRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideKeyboard(NewsSearchActivity.this, mSearchEdit);
                return false;
            }
        });

        //历史记录点击
        historyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SearchHistoryNewsBean>() {
            @Override
            public void onItemClick(View itemView, SearchHistoryNewsBean data, int position) {
                try {
                    //历史记录点击
                    mSearchEdit.setText(data.getKeyWords());
                    // Hiding the panel reveals the result area, and setSelection puts the cursor
                    // after the inserted text.
                    mNestedscrollview.setVisibility(View.GONE);
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());

                    // setText already fires afterTextChanged, which shows the clear icon for
                    // non-empty text; this line also sets it directly.
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (searchPresenter != null) {
                        keyword = data.getKeyWords();
                        searchPresenter.refresh(keyword);
                    }
                    keywordPresenter.insertHistory(keyword);

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
        //热门搜索记录点击
        mHotStreamLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(TextView textView) {
                try {
                    //热门搜索记录点击
                    mSearchEdit.setText(textView.getText().toString());
                    mNestedscrollview.setVisibility(View.GONE);
                    mSearchEdit.setSelection(mSearchEdit.getText().toString().length());
                    mSearchClear.setVisibility(View.VISIBLE);
                    if (searchPresenter != null) {
                        // These are the same steps as a history row click, with the tab's label
                        // used both as the search term and as the history entry.
                        keyword = textView.getText().toString();
                        searchPresenter.refresh(keyword);
                    }
                    keywordPresenter.insertHistory(textView.getText().toString());
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });

        //点击内容
        resultAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object data, int position) {
                try {
                    // Result items are expected to be NewsBean. Any other type throws
                    // ClassCastException, which the catch passes to ExCatch.
                    NewsBean studyBean = (NewsBean) data;
                    // NewsDetail receives the id, the news type id and the title under these extra
                    // keys, so both screens must use the same key strings.
                    startActivity(new Intent(NewsSearchActivity.this, NewsDetail.class)
                            .putExtra("sanskritSoundTypeId1", studyBean.getId())
                            .putExtra("sanskritSoundTypeId2", studyBean.getNewsTypeId())
                            .putExtra("name",studyBean.getTitle()));
                    // 隐藏小键盘
                    KeyBoardUtils.hideKeyboard(mSearchEdit, NewsSearchActivity.this);

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });

        //监听输入框的点击搜索按钮
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action is handled. Returning true consumes that
                // action; any other action returns false and falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
                    try {
                        searchClick();
                        return true;
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                        return false;
                    }
                }
                return false;
            }
        });
        //内容编辑
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    //清空内容，所有布局出现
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

    /**
     * 搜索关键词
     */

    private void searchByKey(String keyWords) {
        try {
            if (searchPresenter != null) {
                // keyword is stored before the refresh, so later onRefresh and onLoadMore calls
                // repeat this same term.
                keyword = keyWords;
                searchPresenter.refresh(keyWords);
            }
            // insertHistory sits outside the null check, so it runs whenever keywordPresenter
            // exists and records the current value of keyword.
            keywordPresenter.insertHistory(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索的点击事件
     */
    private void searchClick() {
        try {
            //点击搜索以后得到输入内容开始搜索
            String keyWords = mSearchEdit.getText().toString().trim();
            // Example: with "   " in the box, the trimmed term is empty. The box is filled with
            // the default hint, the cursor moves to its end and the hint text is searched; the
            // panel stays visible until showList hides it.
            if (TextUtils.isEmpty(keyWords)) {
                //这里不加提示
                mNestedscrollview.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                //输入为空时用默认提示词搜索
                mSearchEdit.setText(getString(R.string.search_news_default_hint));
                mSearchEdit.setSelection(getString(R.string.search_news_default_hint).length());
                searchByKey(getString(R.string.search_news_default_hint));
            } else {
                // A typed term hides the panel at once, so the result list is the visible area
                // while results load.
                mNestedscrollview.setVisibility(View.GONE);
                searchByKey(keyWords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.search_btn, R.id.search_clear,
            R.id.search_title_back})
    public void onViewClicked(View view) {
        // All three clickable ids from the binder arrive here. Clearing to an empty string fires
        // afterTextChanged, which restores the panels and hides the clear icon.
        switch (view.getId()) {
            case R.id.search_btn: //搜索按钮
                searchClick();
                break;
            case R.id.search_clear://搜索清空
                mSearchEdit.setText("");
                break;
            case R.id.search_title_back: //关闭
                NewsSearchActivity.this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void refrashUIHistoryKey(List<SearchHistoryNewsBean> searchHistoryBeans, boolean canLoadMore) {
        try {
            // History rows are redrawn from the adapter's list, the history header is shown and
            // the "no history" text is hidden; canLoadMore is not read.
            historyAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.VISIBLE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void refrashUIHotKey(List<SearchHistoryNewsBean> searchHistoryBeans, boolean canLoadMore) {
        try {
            mHotSearchTip.setVisibility(View.VISIBLE);
            mHotStreamLayout.setVisibility(View.VISIBLE);
            // The hot terms become tabs in the stream layout, and tapping a tab runs the listener
            // set in initEvent.
            mHotStreamLayout.setHotNewsSearch(searchHistoryBeans);
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<NewsBean> list, boolean noMore) {
        try {
            // Both the refresh and load-more indicators are stopped, since this one callback
            // answers either request. noMore tells the list whether to offer further loading.
            resultAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mResultRecyclerview.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            // Hiding the panel leaves the results as the only visible content.
            mNestedscrollview.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            // Unlike showList, the empty and no-network cases leave the panel's visibility
            // unchanged and let the tip view show the state.
            resultAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showNoNetwork() {
        try {

            resultAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void noNetWorkHotKey() {
        try {
            // Hides the same four hot views as showEmptyHotKey, so a failed hot-keyword load looks
            // the same as an empty one.
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyHistorykey() {
        try {
            this.historyAdapter.notifyDataSetChanged();
            // Swaps the history header for the "no history" text.
            mHistorySearchTip.setVisibility(View.GONE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyHotKey() {
        try {
            this.mHotSearchLine.setVisibility(View.GONE);
            this.mHotHistoryTop.setVisibility(View.GONE);
            this.mHotSearchTip.setVisibility(View.GONE);
            this.mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        // keyword is null until the first search, and the presenter receives whatever value it
        // holds at that moment.
        if (searchPresenter != null) {
            searchPresenter.loadMore(keyword);
        }
    }

    @Override
    public void onRefresh() {
        if (searchPresenter != null) {
            searchPresenter.refresh(keyword);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the handler can touch views. A
     * payload of the wrong type throws inside the try and goes to ExCatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            switch (eventBusMessage.getType()) {
                case 189:
                    updateBookResouce(((BookBean) eventBusMessage.getContent()).getScriptureBookId(), 1);
                    break;
                case 264:
                    updateBookResouce(((BookBean) eventBusMessage.getContent()).getScriptureBookId(), 0);
                    break;
                case 262:
                    int id = (Integer) eventBusMessage.getContent();
                    for (int i = 0; i < searchPresenter.getList().size(); i++) {
                        NewsBean resourcesOneBean = searchPresenter.getList().get(i);
                    }

                    break;
                case 307:
                    /**
                     * 删除某条历史记录
                     */
                    keywordPresenter.deleteHistory((Integer) eventBusMessage.getContent());
                    resultAdapter.notifyDataSetChanged();
                    // The empty history state is shown only when the list is null or has no
                    // entries left. For example, deleting the only entry leaves size 0, which
                    // triggers it.
                    if (keywordPresenter.getHistoryList() == null || keywordPresenter.getHistoryList().size() <= 0) {
                        showEmptyHistorykey();
                    }

                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void updateBookResouce(int scriptureBookId, int isCollection) {
        try {

            for (int i = 0; i < searchPresenter.getList().size(); i++) {
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
