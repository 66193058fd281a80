/*
 * Shows a paged list of Suggestion rows fetched from the server, deletes a row after a confirm
 * dialog, and sends a typed reply for a row. Each network call runs in its own AsyncTask on a new
 * cached thread pool. Each task applies its result in onPostExecute on the UI thread, where the
 * shared suggestions list, pageIndex and selectedSuggestion are read and changed. Load-more
 * advances pageIndex and a successful reply resets it to 1. The empty-state layout replaces the
 * list whenever the list is empty after a load or a delete.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Question;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.lifo.adapter.MyMeditationSuggestAdapter;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.KeyBoardUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ Describe:感言疑问
 */
public class MyMeditationSuggestActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.my_feedback_repley_edit)
    EditText mRepleyEdit;
    @Bind(R.id.my_feedback_repley_layout)
    LinearLayout mRepleyLayout;

    /**
     * One-based page number for the next fetch. Load-more raises it, a fetch with no rows lowers
     * it again, and a successful reply sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows per page sent to the server. Page n covers rows (n-1)*15+1 to n*15.
     */
    private int pageSize = 15;

    private MyMeditationSuggestAdapter adapter;
    /**
     * Rows of all pages loaded so far. The adapter is refreshed with this same list after every
     * change.
     */
    private List<Suggestion> suggestions;
    /**
     * The row tapped last for delete or reply. Both the delete and the reply tasks read it, so a
     * later tap changes which row an unconfirmed action targets.
     */
    private Suggestion selectedSuggestion;

    /**
     * Held only so onDestroy can cancel a task that is still running. Each new start overwrites
     * the previous reference.
     */
    private AsyncTask<Void, Void, Void> getSuggestTask;
    private AsyncTask<Integer, Void, Boolean> deleteTask;
    private AsyncTask<String, Void, Boolean> replyTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_meditation_suggest);
        // Must come before initView and initData, because both use the bound views immediately.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The title bar shows only the back arrow and the title. The reply bar stays hidden until
        // a row's child view is tapped.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.meditation_quiz));
        mRepleyLayout.setVisibility(View.GONE);
    }


    private void initData() {
        suggestions = new ArrayList<>();
        // Tapping an item asks to confirm deletion, tapping a child view opens the reply bar, and
        // a long press does nothing.
        adapter = new MyMeditationSuggestAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int position, Object object) {
                // Stored before the dialog opens. Its id is read only when the confirm button is
                // pressed.
                selectedSuggestion = (Suggestion) object;
                //弹窗删除
                new DialogUtil(MyMeditationSuggestActivity.this, MyMeditationSuggestActivity.this.getString(R.string.clear_chat_message), MyMeditationSuggestActivity.this.getString(R.string.cancel),
                        MyMeditationSuggestActivity.this.getString(R.string.submit_create_group), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        dialog.dismiss();
                        // The id is passed as the task's parameter, but the row removed on success
                        // is whatever selectedSuggestion holds when the task finishes.
                        deleteTask = new DeleteQuestion().executeOnExecutor(Executors.newCachedThreadPool(), selectedSuggestion.getId());
                    }
                });
            }

            @Override
            public void onItemChildClicked(int position, Object object) {
                selectedSuggestion = (Suggestion) object;

                mRepleyLayout.setVisibility(View.VISIBLE);
                // Focus is requested before the keyboard opens, so typed text goes into the reply
                // field.
                mRepleyEdit.requestFocus();
                KeyBoardUtils.showKeyboard(mRepleyEdit, MyMeditationSuggestActivity.this);
            }

            @Override
            public void onItemLongPressed(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off, so only load-more at the bottom fetches further pages.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the fetch starts and given back if that fetch fails
                // or brings no rows. With pageSize 15, page 3 asks for rows 31 to 45.
                pageIndex += 1;
                getSuggestTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
                // The load-more indicator closes after 500 ms whether or not the fetch has
                // finished. The list updates when GetMySuggest posts its result.
                smartRefresh.finishLoadMore(500);
            }
        });

        // First fetch, with pageIndex still at 1.
        getSuggestTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running for a pending task, so no task touches the
        // views after the activity is destroyed.
        if (getSuggestTask != null) {
            getSuggestTask.cancel(true);
            getSuggestTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (replyTask != null) {
            replyTask.cancel(true);
            replyTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.my_feedback_repley})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.my_feedback_repley:
                // The text is trimmed, so input of only spaces counts as empty and shows the toast
                // instead of sending.
                String repley = mRepleyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(repley)) {
                    // If no row is selected nothing is sent, but the field is still cleared and
                    // the bar closed.
                    if (selectedSuggestion != null)
                        replyTask = new SuggestReply().executeOnExecutor(Executors.newCachedThreadPool(), String.valueOf(selectedSuggestion.getId()), repley);

                    // The field is cleared and the bar hidden right away, before the reply task's
                    // result is known.
                    mRepleyEdit.setText("");
                    mRepleyLayout.setVisibility(View.GONE);
                    KeyBoardUtils.hideKeyboard(mRepleyEdit, this);
                } else {
                    this.showToast(getString(R.string.commit_suggest_repley_not_null));
                }
                break;
        }

    }

    /**
     * Fetches one page in the background and merges it into suggestions on the UI thread.
     */
    private class GetMySuggest extends AsyncTask<Void, Void, Void> {
        /**
         * True only when the server returned at least one row. It decides whether the page number
         * is given back.
         */
        private boolean gotRows;
        /**
         * The page this task was created for, so a later increment cannot change what it asks for.
         */
        private final int page = pageIndex;
        /**
         * Rows of a successful response, applied to the shared list on the UI thread.
         */
        private List<Suggestion> rows;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only an answer with an empty Error and a non-null Result is read. Any other
                // answer leaves rows null, so the list stays as it is.
                AppCall r = Question.GetMySuggestV2(200, page, pageSize);
                if (r != null && "".equals(r.Error) && r.Result != null) {
                    Gson gson = new Gson();
                    // Result is turned back into JSON text so its Rows array can be walked with
                    // org.json, and each element is parsed by Gson into a Suggestion.
                    String str = gson.toJson(r.Result);
                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("Rows");

                    List<Suggestion> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(gson.fromJson(jsonArray.get(i).toString(), Suggestion.class));
                    }
                    rows = list;
                    gotRows = jsonArray.length() > 0;
                }
            } catch (Exception ex) {
                // A network or parse error is reported and treated like no answer: rows stays null
                // and gotRows stays false.
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void o) {
            super.onPostExecute(o);
            // Example: load-more raised pageIndex to 3 and page 3 came back empty, so pageIndex
            // drops to 2 and the next load-more asks for page 3 again. A pageIndex of 1 is never
            // lowered.
            if (!gotRows && pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            try {
                if (rows != null) {
                    // Page 1 replaces the list and later pages append to it.
                    if (page == 1)
                        suggestions.clear();
                    suggestions.addAll(rows);
                }
                // An empty list, for example when page 1 fails on first load, shows the no-data
                // layout in place of the list.
                if (suggestions.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                adapter.refreshData(suggestions);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * Sends the delete for the id passed to execute. On success it removes selectedSuggestion from
     * the list.
     */
    private class DeleteQuestion extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                // DataHandle posts the request and reads its result as a Boolean, using the
                // TypeToken's type.
                DataHandle<Boolean> r = new DataHandle<>(false).appCallPost(AppCallPost.DeleteQuestion(integers[0]), new TypeToken<Boolean>() {
                }.getType());
                return r.getResult().booleanValue();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    Toast.makeText(MyMeditationSuggestActivity.this, MyMeditationSuggestActivity.this.getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                    // Removes the row by equality with selectedSuggestion, redraws the list, and
                    // shows the empty layout if that was the last row.
                    suggestions.remove(selectedSuggestion);
                    adapter.refreshData(suggestions);
                    if (suggestions.size() > 0) {
                        smartRefresh.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        smartRefresh.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else
                    Toast.makeText(MyMeditationSuggestActivity.this, MyMeditationSuggestActivity.this.getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }

    /**
     * 回复感言
     */
    private class SuggestReply extends AsyncTask<String, Void, Boolean> {
        /**
         * Server error text. It is set only when the call answered with a non-empty Error.
         */
        String errMsg;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // strings[0] is the suggestion id as text and strings[1] is the trimmed reply, in
                // the order onViewClicked passes them.
                String replyContent = strings[1];
                AppCall r = Question.suggestReply(Integer.parseInt(strings[0]), replyContent);
                // Success means an empty Error string. Every other path, including a thrown
                // exception, returns false.
                if (r != null && "".equals(r.Error))
                    return true;
                else if (r != null && !TextUtils.isEmpty(r.Error))
                    errMsg = r.Error;
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            try {
                // The error toast does not depend on b. A failure without Error text, such as a
                // thrown exception, shows no toast at all.
                if (!TextUtils.isEmpty(errMsg))
                    Toast.makeText(MyMeditationSuggestActivity.this, errMsg, Toast.LENGTH_SHORT).show();

                if (b) {
                    Toast.makeText(MyMeditationSuggestActivity.this, getString(R.string.common_reply_success), Toast.LENGTH_SHORT).show();
                    // A successful reply reloads from page 1, which replaces the list, so no page
                    // is appended twice.
                    pageIndex = 1;
                    // The reload asks for page 1, because GetMySuggest captures pageIndex when it
                    // is created.
                    getSuggestTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
