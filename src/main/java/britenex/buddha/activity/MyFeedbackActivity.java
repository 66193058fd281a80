/*
 * Shows the user's own feedback entries in a paged pull-to-refresh list, lets the user reply to an
 * entry through a bottom input bar, and deletes an entry after a confirmation dialog. Loading,
 * replying and deleting each run in their own AsyncTask: doInBackground calls the server and
 * onPostExecute updates the shared suggestions list, which the adapter reads directly. pageIndex
 * is the page the next load asks for. onRefresh and a successful reply reset it to 1, onLoadMore
 * raises it, and each GetMySuggest copies it when created. selectedSuggestion carries the tapped
 * entry from the list callbacks to the reply button or the delete task.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.MyFeedbackAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Question;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.InputMethodLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyFeedbackActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {


    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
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
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.my_feedback_repley)
    TextView mMyFeedbackRepley;
    @Bind(R.id.my_feedback_repley_layout)
    LinearLayout mRepleyLayout;
    @Bind(R.id.my_feedback_repley_edit)
    EditText mRepleyEdit;
    @Bind(R.id.my_feedback_repley_line)
    View mRepleyLine;
    @Bind(R.id.inputMethodLayout)
    InputMethodLayout inputMethodLayout;
    /**
     * The adapter is built over this same suggestions instance, so edits to that list appear after
     * notifyDataSetChanged; the list object must not be replaced.
     */
    private MyFeedbackAdapter adapter;
    /**
     * Pages are 1-based: page 1 is the first request and the only one that clears the list in
     * GetMySuggest.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private List<Suggestion> suggestions = new ArrayList<>();
    private AsyncTask loadTask;
    private AsyncTask replyTask;
    /**
     * Set by the item callbacks and read when a reply is sent or a delete succeeds; it is cleared
     * as soon as a reply is sent.
     */
    private Suggestion selectedSuggestion = null;
    private AsyncTask<Integer, Void, Boolean> deleteTask;

    /**
     * Hides the unused title-bar widgets and the reply bar, builds the adapter with callbacks for
     * item taps, and wires the list for refresh and load-more. Any exception goes to
     * ExCatch.catchUpLoad instead of stopping onCreate.
     */
    private void initView() {
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mRepleyLayout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleName.setText(getResources().getString(R.string.my_feedback));

            adapter = new MyFeedbackAdapter(this, suggestions, new OnItemClickListen() {
                @Override
                public void onItemSelected(int position, Object o) {
                    selectedSuggestion = (Suggestion) o;
                    new DialogUtil(MyFeedbackActivity.this, getString(R.string.clear_chat_message), getString(R.string.cancel),
                            getString(R.string.submit_create_group), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog dialog) {
                            dialog.dismiss();
                            // The id goes in as the single Integer parameter, which DeleteQuestion
                            // reads as integers[0].
                            deleteTask = new DeleteQuestion().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{selectedSuggestion.getId()});
                        }
                    });
                }

                @Override
                public void onItemChildClicked(final int position, Object o) {
                    try {
                        selectedSuggestion = (Suggestion) o;
                        mRepleyEdit.requestFocus();
                        mRepleyLayout.setVisibility(View.VISIBLE);
                        KeyBoardUtils.showKeyboard(mRepleyEdit, MyFeedbackActivity.this);
                        // The scroll runs 200 ms later through the list's postDelayed. For a tap
                        // at position 3 it scrolls to position 4; negative positions skip the
                        // scroll.
                        if (position >= 0) {
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.scrollToPosition(position + 1);
                                }
                            }, 200);
                        }
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }
                }

                @Override
                public void onItemLongPressed(int position, Object o) {

                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            // setupRefreshLoadList attaches the adapter and the second layout manager from
            // RecyclerViewManage. setLoadingListener then routes pull-down to onRefresh and
            // reaching the bottom to onLoadMore.
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL);
            recyclerViewManage.setupRefreshLoadList(mRecyclerView, adapter, linearLayoutManager);
            mRecyclerView.setLoadingListener(this);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, which finds every field by id in the
     * content view, and bind must come before initView, which uses those fields. The first load
     * then fetches page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback, true);
        ButterKnife.bind(this);
        initView();
        initEvent();
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * unbind nulls the view fields, and each pending task is cancelled. A cancelled AsyncTask
     * skips onPostExecute, so no task touches the list or the views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (replyTask != null) {
            replyTask.cancel(true);
            replyTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }

    }


    /**
     * pageIndex is raised before the task is created, so the task's page copy takes the new value:
     * after page 1, the first load-more fetches page 2, which GetMySuggest appends.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Going back to page 1 makes the next result replace the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Both views share this handler through the binder's debounced listeners; the view id picks
     * the action.
     */
    @OnClick({R.id.title_back, R.id.my_feedback_repley})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.my_feedback_repley://回复
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // not-null toast instead of being sent.
                String content = mRepleyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The id is sent as text and parsed back with Integer.parseInt in
                    // SuggestReply. The bar is closed and the selection cleared right away,
                    // without waiting for the server's answer.
                    replyTask = new SuggestReply().execute(selectedSuggestion.getId() + "",
                            content);
                    selectedSuggestion = null;
                    mRepleyEdit.setText("");
                    mRepleyLayout.setVisibility(View.GONE);
                    KeyBoardUtils.hideKeyboard(mRepleyEdit, MyFeedbackActivity.this);
                } else {
                    showToast(getString(R.string.commit_suggest_repley_not_null));
                }
                break;
        }
    }

    private void initEvent() {
    }

    /**
     * Sends a reply to one entry. An empty Error string on the result means success, and a
     * non-empty one is kept in errorMessage for the toast. A null result or an exception gives
     * false with no message.
     */
    class SuggestReply extends AsyncTask<String, Void, Boolean> {
        String errorMessage;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                String content = strings[1];
                AppCall ret = Question.suggestReply(Integer.parseInt(strings[0]), content);
                if (ret != null && "".equals(ret.Error)) {
                    return true;
                } else if (ret != null && !TextUtils.isEmpty(ret.Error)) {
                    errorMessage = ret.Error;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // The server's error text is shown first, then the success toast when the call
                // returned true.
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(MyFeedbackActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
                if (aBoolean) {
                    Toast.makeText(MyFeedbackActivity.this, getString(R.string.common_reply_success), Toast.LENGTH_SHORT).show();
                    // On success the list is refetched from page 1, which replaces the rows.
                    pageIndex = 1;
                    loadTask = new GetMySuggest().execute();//刷新数据
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    //获取我的反馈
    private class GetMySuggest extends AsyncTask<Void, Void, Void> {
        /**
         * page is copied when the task is created on the main thread, so later changes to
         * pageIndex do not affect a load already in flight.
         */
        private final int page = pageIndex;
        private List<Suggestion> fetched;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Rows are collected here on a pool thread and applied to the adapter's list in
                // onPostExecute on the UI thread.
                AppCall ac = Question.GetMySuggestV2(100, page, pageSize);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    String newsStr = gson.toJson(ac.Result);
                    JSONObject jsonObject = new JSONObject(newsStr);
                    JSONArray suggests = jsonObject.getJSONArray("Rows");
                    // Page 1 replaces the list and later pages append. A failed fetch
                    // leaves the list untouched, so an error on refresh keeps the old rows.
                    List<Suggestion> rows = new ArrayList<>();
                    for (int i = 0; i < suggests.length(); i++) {
                        Suggestion suggestion = gson.fromJson(suggests.get(i).toString(), Suggestion.class);
                        rows.add(suggestion);
                    }
                    fetched = rows;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (fetched != null) {
                    if (page == 1) {
                        suggestions.clear();
                    }
                    suggestions.addAll(fetched);
                }
                // notifyDataSetChanged and the empty-view check run even when fetched is null, so
                // a failed load still updates the screen.
                adapter.notifyDataSetChanged();
                if (suggestions != null && suggestions.size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    mEmptyLayout.showEmpty();
                }
                // Both completion calls run, so whichever of refresh or load-more started this
                // task stops its indicator.
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                // An EventBusMessage is posted after every finished load, whether or not it
                // fetched rows.
                EventBus.getDefault().post(new EventBusMessage(260));
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Deletes one entry on the server. DataHandle starts with false, so the result stays false
     * unless the call yields a value.
     */
    private class DeleteQuestion extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                dataHandle = dataHandle.appCallPost(AppCallPost.DeleteQuestion(integers[0]), new TypeToken<Boolean>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    Toast.makeText(MyFeedbackActivity.this, getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                    // The local list drops selectedSuggestion instead of being reloaded from the
                    // server. When the last entry goes, the list view is hidden and the empty tip
                    // is shown.
                    suggestions.remove(selectedSuggestion);
                    adapter.notifyDataSetChanged();
                    if (suggestions.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyLayout.showEmpty();
                    }
                } else {
                    Toast.makeText(MyFeedbackActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
