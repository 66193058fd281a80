/*
 * Runs the search screen, where a keyword panel of hot keywords and saved history covers a
 * two-page pager of SearchMusicFragment and SearchSheetFragment. MusicKeywordPresenter, created
 * for "music", holds the history list that historyAdapter shows and also loads the hot keywords,
 * and its callbacks redraw the two panel sections. The keyboard's search key, the search button, a
 * history row and a hot keyword all lead to search, which saves the keyword and hands it to both
 * fragments. The delete button of a history row comes back over the event bus, and onDestroy
 * cancels the presenter.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicHomeNewV2PagerAdapter;
import britenex.buddha.music.adapter.MusicSearchHistoryAdapter;
import britenex.buddha.music.fragment.SearchMusicFragment;
import britenex.buddha.music.fragment.SearchSheetFragment;
import britenex.buddha.music.interf.IMusicKeywordV;
import britenex.buddha.music.presenter.MusicKeywordPresenter;
import britenex.buddha.utils.KeyBoardUtils;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佛音搜索：热门搜索和搜索历史，搜索后分佛音和歌单两页显示结果。
 * The keyword panel lies over the results; a search hides it, and clearing the text shows it
 * again. A tapped sheet is posted by SearchSheetFragment (212) and opened by the music group.
 */
public class MusicSearchActivity extends BaseActivity implements IMusicKeywordV, View.OnClickListener {

    private EditText searchEdit;
    private View searchClear;
    /**
     * Hidden by every successful search; shown again whenever the text becomes blank.
     */
    private View keywordLayout;
    private TextView hotTip;
    private StreamLayout hotLayout;
    private TextView historyTip;
    private SuperRecyclerView historyRecyclerView;
    private TextView soundTab;
    private TextView sheetTab;
    private ViewPager viewPager;

    private MusicKeywordPresenter keywordPresenter;
    /**
     * Built on the presenter's history list; showHotList only calls notifyDataSetChanged and never
     * hands it a new list.
     */
    private MusicSearchHistoryAdapter historyAdapter;
    private SearchMusicFragment musicFragment;
    private SearchSheetFragment sheetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    private void initView() {
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchClear = findViewById(R.id.search_clear);
        keywordLayout = findViewById(R.id.music_search_keyword_layout);
        hotTip = (TextView) findViewById(R.id.music_hot_search_tip);
        hotLayout = (StreamLayout) findViewById(R.id.music_hot_search);
        historyTip = (TextView) findViewById(R.id.music_history_search_tip);
        historyRecyclerView = (SuperRecyclerView) findViewById(R.id.music_history_search);
        soundTab = (TextView) findViewById(R.id.music_search_tab_sound);
        sheetTab = (TextView) findViewById(R.id.music_search_tab_sheet);
        viewPager = (ViewPager) findViewById(R.id.music_search_pager);
        findViewById(R.id.search_title_back).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        searchClear.setOnClickListener(this);
        soundTab.setOnClickListener(this);
        sheetTab.setOnClickListener(this);
        searchEdit.setHint(getString(R.string.music_search_hint));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed (returns true); other editor actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty. Clearing the text only shows the panel
                // again; the results are emptied by the clear button.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    searchClear.setVisibility(View.GONE);
                    keywordLayout.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        try {
            keywordPresenter = new MusicKeywordPresenter(this, this, "music");
            historyAdapter = new MusicSearchHistoryAdapter(this, keywordPresenter.getHistoryList());
            RecyclerViewManage manage = new RecyclerViewManage(this);
            // 1 is the same value as LinearLayoutManager.VERTICAL, which the sheet screen passes
            // by name.
            manage.setupPlainList(historyRecyclerView, historyAdapter, manage.createLinearLayoutManager(1));
            historyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SearchMusicHistoryBean>() {
                @Override
                public void onItemClick(View view, SearchMusicHistoryBean item, int position) {
                    // Fills the box with the row's keyword, puts the cursor at its end, then
                    // searches it like typed text.
                    searchEdit.setText(item.getKeyWords());
                    searchEdit.setSelection(searchEdit.getText().length());
                    search(item.getKeyWords());
                }
            });

            // Both fragments start with an empty keyword; the first search fills them.
            musicFragment = SearchMusicFragment.newInstance("");
            sheetFragment = SearchSheetFragment.newInstance("");
            sheetFragment.setActivity(this);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(musicFragment);
            fragments.add(sheetFragment);
            List<String> titles = new ArrayList<>();
            titles.add(getString(R.string.music_search_tab_sound));
            titles.add(getString(R.string.music_search_tab_sheet));
            viewPager.setAdapter(new MusicHomeNewV2PagerAdapter(getSupportFragmentManager(), fragments, titles));
            // With only two pages, a limit of 1 keeps both created, so both can take a search
            // whichever tab is open.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Tab clicks go through setCurrentItem, which also fires this, so the colours
                    // follow both swipes and clicks.
                    selectTab(position);
                }
            });
            // onPageSelected is not fired for the page shown first, so the first tab is coloured
            // here.
            selectTab(0);
            keywordPresenter.refresh(15);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void selectTab(int position) {
        // The selected tab gets the gold colour and the other gets the menu background colour.
        int on = ContextCompat.getColor(this, R.color.color_ffccad52);
        int off = ContextCompat.getColor(this, R.color.memubg_color);
        soundTab.setTextColor(position == 0 ? on : off);
        sheetTab.setTextColor(position == 1 ? on : off);
    }

    /**
     * An empty keyword is refused: nothing is searched and the keyword panel stays.
     */
    private void search(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                showToast(getString(R.string.music_search_hint));
                return;
            }
            // The keyboard is hidden and the panel removed before the search is saved and sent to
            // both fragments.
            KeyBoardUtils.hideKeyboard(searchEdit, this);
            keywordLayout.setVisibility(View.GONE);
            keywordPresenter.insertHistory(key);
            // Both fragments get the same keyword, each with its own flag.
            musicFragment.searchWithKeyword(key, true);
            sheetFragment.refreshWithKeyword(key, false);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_btn:
                search(searchEdit.getText().toString().trim());
                break;
            case R.id.search_clear:
                // Emptying the text makes the watcher hide the clear button and show the panel
                // again; the two calls after it empty both result pages.
                searchEdit.setText("");
                musicFragment.clearResults();
                sheetFragment.clearList();
                break;
            case R.id.music_search_tab_sound:
                viewPager.setCurrentItem(0);
                break;
            case R.id.music_search_tab_sheet:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    // The presenter hands the saved history to showHotList and the server's hot keywords to
    // showHistory (see MusicKeywordPresenter); each is shown as what it holds.
    @Override
    public void showHotList(List<SearchMusicHistoryBean> history, boolean nomore) {
        historyAdapter.notifyDataSetChanged();
        // The history title and list are hidden together when nothing is saved.
        boolean any = history != null && history.size() > 0;
        historyTip.setVisibility(any ? View.VISIBLE : View.GONE);
        historyRecyclerView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHistory(List<SearchMusicHistoryBean> hot, boolean nomore) {
        // Old chips are removed first, so a second delivery does not show them twice.
        hotLayout.removeAllViews();
        if (hot == null || hot.isEmpty()) {
            hotTip.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            return;
        }
        // At most 10 chips: for example, with 15 keywords only the first 10 are shown.
        int count = Math.min(10, hot.size());
        for (int i = 0; i < count; i++) {
            // Final, so the click listener can read the chip's own text.
            final TextView tv = new TextView(this);
            tv.setText(hot.get(i).getKeyWords());
            tv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            // setTextSize takes sp, while the padding here and the margins below are raw pixels.
            tv.setTextSize(16);
            tv.setPadding(20, 10, 20, 10);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEdit.setText(tv.getText());
                    searchEdit.setSelection(searchEdit.getText().length());
                    search(tv.getText().toString());
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15, 15, 15, 15);
            hotLayout.addView(tv, lp);
        }
        hotTip.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.VISIBLE);
    }

    // no saved history
    @Override
    public void showEmpty() {
        // Redraws with the current history, which hides the section when it is empty; after
        // onDestroy the presenter is null and the section is hidden.
        showHotList(keywordPresenter == null ? null : keywordPresenter.getHistoryList(), true);
    }

    @Override
    public void showError() {
        showEmpty();
    }

    /**
     * 220: the delete button of a history row (its position).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (message.getType() == 220) {
                // Deletes by position and then redraws the history section from the presenter's
                // updated list.
                keywordPresenter.deleteHistory((int) message.getContent());
                showHotList(keywordPresenter.getHistoryList(), true);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (keywordPresenter != null) {
            // Cancels the presenter's pending work so its callbacks do not reach a destroyed page.
            keywordPresenter.cancel();
            keywordPresenter = null;
        }
    }
}
