/*
 * Runs a search screen with three parts: a text box whose query is sent to a server in a
 * background task, a grid of saved search history, and a grid of hot keywords fetched at start.
 * onCreate binds the views and calls initData, which sets up the three lists, loads the history
 * and starts the hot-keyword request. A search can start from the search button, a hot keyword or
 * a history item. Each of these paths shows a loading indicator that the result handler closes,
 * and the result handler keeps only the response categories whose ids appear in typeIds. onDestroy
 * cancels whichever tasks are still held.
 */
package britenex.buddha.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.search.adapter.HistorySearchAdapter;
import britenex.buddha.search.adapter.SearchAdapter;
import britenex.buddha.search.adapter.SearchTypeAdapter;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SaveHistoryUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    FrameLayout noData;
    @Bind(R.id.history_search_recycler_view)
    RecyclerView historySearchRecyclerView;
    @Bind(R.id.hot_search_recycler_view)
    RecyclerView hotSearchRecyclerView;
    @Bind(R.id.history_search)
    TextView historySearch;
    @Bind(R.id.delete_img)
    ImageView deleteImg;
    @Bind(R.id.hot_search_layout)
    LinearLayout hotSearchLayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;


    private SearchTypeAdapter typeAdapter;
    /**
     * Only the most recently started search is kept here, so onDestroy can cancel that one alone.
     */
    private AsyncTask searchTask;
    /**
     * Category keys accepted from the search response. Keys that are not in this array are
     * dropped, and the result list follows the order of the response keys, not the order of this
     * array.
     */
    private String[] typeIds = new String[]{"2", "3", "7", "10", "11", "23", "31"};
    private SearchAdapter hotAdapter;
    private HistorySearchAdapter historyAdapter;
    private List<String> historyList;
    private AsyncTask hotWordsTask;
    private DialogUtil clearHistoryDialog;

    /**
     * The second button clears the stored history and redraws the history section through
     * refreshHistory, and then dismisses the dialog.
     */
    private void showClearHistoryDialog() {
        clearHistoryDialog = new DialogUtil(
                SearchActivity.this,
                getString(R.string.history_search_record),
                getString(R.string.cancel),
                getString(R.string.delete),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        SaveHistoryUtil.clearHistory(SearchActivity.this);
                        refreshHistory();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // When isBaifoPackage is true, the hot-keyword section is hidden, but its request still
        // runs at the end of initData.
        if (PackageJudgeUtil.isBaifoPackage(this)) {
            hotSearchLayout.setVisibility(View.GONE);
        }
        typeAdapter = new SearchTypeAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The clicked item's data is cast to String and passed unchanged to the next
                // screen as the "data" extra.
                String string = (String) data;
                startActivity(new Intent(SearchActivity.this, SearchMoreActivity.class).putExtra("data", string));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(typeAdapter);

        hotAdapter = new SearchAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                showLoading();
                DtoHotSearchSimple hotSearch = (DtoHotSearchSimple) data;
                editText.setText(hotSearch.getKeyWords());
                // The keyword is saved to history here, but refreshHistory is not called, so the
                // history grid shows it only after its next refresh.
                SaveHistoryUtil.addHistory(editText.getText().toString(), SearchActivity.this);
                // The task runs on a new cached pool rather than the default serial executor, so
                // several searches can overlap, and whichever finishes last fills the result list.
                searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), hotSearch.getKeyWords());
            }
        });
        hotSearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotSearchRecyclerView.setAdapter(hotAdapter);

        refreshHistory();

        hotWordsTask = new ListHotKeyWords().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView so the views exist, and before initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker thread. A cancelled AsyncTask does not get
        // onPostExecute, so the destroyed views are not touched afterwards.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        if (hotWordsTask != null) {
            hotWordsTask.cancel(true);
            hotWordsTask = null;
        }

    }

    @OnClick({R.id.delete_et, R.id.delete_img, R.id.return_img, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_et://清空输入内容
                // Clearing the text hides the result list but leaves the no-data frame as it was.
                editText.setText("");
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.delete_img://清除历史记录
                showClearHistoryDialog();
                break;
            case R.id.return_img://回退
                finish();
                break;
            case R.id.search://查询
                // An empty query shows a toast instead of searching, but text made only of spaces
                // still starts a search.
                if (!"".equals(editText.getText().toString())) {
                    showLoading();
                    searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), editText.getText().toString());
                } else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                // This runs for an empty query as well as a real one.
                SaveHistoryUtil.addHistory(editText.getText().toString(), this);//把关键字添加到历史记录
                hideSoftKeyboard(this);
                break;
            default:
                break;
        }
    }

    public void hideSoftKeyboard(Activity act) {//隐藏系统键盘
        // The focused view supplies the window token. With nothing focused, the method does
        // nothing.
        View view = act.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 查询搜索的内容,结果按类型排列
     */
    private class GetSearchAll extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Any failure is reported through ExCatch and becomes an empty string, including
            // request and parse errors, and onPostExecute shows that empty string as no data.
            String value = "";
            try {
                DataHandle<Object> dataHandle = new DataHandle<>(new Object());
                Type type = new TypeToken<Object>() {
                }.getType();
                // The response is taken back as raw JSON text through getResultJson and parsed in
                // onPostExecute.
                value = dataHandle.appCallPost(AppCallPost.getSearchAll(params[0]), type).getResultJson();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                value = "";
            }
            return value;
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // Runs on success and on failure alike, so the loading shown by each search trigger is
            // closed either way.
            dismissLoading();
            // An empty string from a failure and an empty JSON object both count as no results.
            if ("".equals(value) || "{}".equals(value)) {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);

            } else {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);

                    List<String> listJson = new ArrayList<>();
                    List<String> listId = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(value);
                    // One JSONObject is reused for every category. put overwrites its two keys and
                    // toString takes a snapshot, so each stored string keeps its own values.
                    JSONObject json = new JSONObject();
                    Iterator<String> iterator = jsonObject.keys();
                    //取出JSONObject的键
                    while (iterator.hasNext()) {
                        listId.add(String.valueOf(iterator.next()));
                    }
                    // For a response with the keys "3", "99" and "7", only "3" and "7" produce
                    // entries. Each entry has the form {"array":"[...]","type_id":"3"}, with the
                    // array stored as a string.
                    for (int position = 0; position < listId.size(); position++) {
                        for (int i = 0; i < typeIds.length; i++) {
                            if (typeIds[i].equals(listId.get(position))) {
                                // getJSONArray throws if that key's value is not an array. The
                                // throw ends the whole loop before refreshData, while the list has
                                // already been made visible.
                                json.put("array", jsonObject.getJSONArray(listId.get(position)).toString());
                                json.put("type_id", listId.get(position));
                                listJson.add(json.toString());
                            }
                        }
                    }
                    typeAdapter.refreshData(listJson);
                } catch (JSONException e) {
                    // A parse error only prints the stack trace, and the list keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 刷新历史搜索
     */
    public void refreshHistory() {
        // History is read again on every call, and a new adapter and layout manager are built for
        // the grid each time.
        historyList = SaveHistoryUtil.getHistory(this);
        if (historyList.size() > 0) {
            historySearch.setVisibility(View.VISIBLE);
            deleteImg.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            historySearchRecyclerView.setVisibility(View.VISIBLE);
            historyAdapter = new HistorySearchAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    showLoading();
                    String string = (String) data;
                    editText.setText(string);
                    // Unlike a hot-keyword tap, a history tap does not add the word to history
                    // again.
                    searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), string);
                }
            });
            historySearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            historySearchRecyclerView.setAdapter(historyAdapter);
            historyAdapter.refreshData(historyList);
        } else {
            historySearch.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            historySearchRecyclerView.setVisibility(View.GONE);
            // With no history, the empty-state layout is made visible only when isBaifoPackage is
            // true.
            if (PackageJudgeUtil.isBaifoPackage(this)) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 热搜关键字
     */
    private class ListHotKeyWords extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... params) {
            List<DtoHotSearchSimple> list = null;
            try {
                DataHandle<List<DtoHotSearchSimple>> dataHandle = new DataHandle<>(new ArrayList<DtoHotSearchSimple>());
                Type type = new TypeToken<List<DtoHotSearchSimple>>() {
                }.getType();
                // The raw List cast skips generic checking, so the elements are taken as
                // DtoHotSearchSimple, as the type token asks.
                list = (List) dataHandle.appCallPost(AppCallPost.getListHotKeyWords(), type).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> list) {
            super.onPostExecute(list);
            // A failed request yields null and leaves the hot-keyword grid as it was.
            if (list != null) {
                hotAdapter.refreshData(list);
            }
        }
    }
}
