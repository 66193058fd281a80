/*
 * Shows a paged list of Suggestion records in a RecyclerView, loads more rows as the user scrolls,
 * and lets the user delete a row after confirming. onCreate inflates the layout, binds the views,
 * hides unused title bar items, then creates the adapter and starts the first page request.
 * GetMySuggest tasks fetch one page in the background and merge it into the shared suggestions
 * list that the adapter draws. DeleteQuestion removes the row at the index saved by confirmDelete
 * once the server reports success. onDestroy cancels the latest task of each kind.
 */
package britenex.buddha.product_suggest;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.product_suggest.adapter.ProductSuggestRecordAdapter;
import britenex.buddha.utils.DialogUtil;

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

public class ProductSuggestRecordActivity extends BaseActivity {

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
    /**
     * Created in initData; its delete callback hands back a row position and item, which go to
     * confirmDelete.
     */
    private ProductSuggestRecordAdapter adapter = null;
    private AsyncTask<Void, Void, Void> getSuggestTask;
    private AsyncTask<Integer, Void, Boolean> deleteTask;

    /**
     * page is 1-based and counts pages requested so far: onLoadMore raises it, and GetMySuggest
     * lowers it again when a later page brings no rows.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<Suggestion> suggestions = new ArrayList<>();
    /**
     * Index of the row awaiting deletion, set by confirmDelete and read by DeleteQuestion after
     * the server call returns.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and initData needs the bound recyclerView and smartRefresh.
        setContentView(R.layout.activity_product_suggest_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getSuggestTask != null) {
            // cancel(true) may interrupt the running request, and a cancelled AsyncTask does not
            // call onPostExecute, so no view is touched after the activity is gone.
            getSuggestTask.cancel(true);
            getSuggestTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    private void initData() {
        adapter = new ProductSuggestRecordAdapter(ProductSuggestRecordActivity.this, (position, o) -> confirmDelete(position, o));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, so new rows arrive only through load-more, and page 1 is
        // fetched once from initData.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back if it fails or comes
                // back empty, so the next scroll asks for the same page again.
                page++;
                getSuggestTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
                // finishLoadMore(500) ends the footer animation after half a second, whether or
                // not the request has returned.
                smartRefresh.finishLoadMore(500);

            }
        });
        // First request: page is still 1, so GetMySuggest clears the list before adding rows.
        getSuggestTask = new GetMySuggest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(ProductSuggestRecordActivity.this.getString(R.string.product_suggest_record));
    }

    /**
     * 确认删除
     */
    private void confirmDelete(int position, Object o) {
        Suggestion suggestion = (Suggestion) o;
        // The position is kept in a field because the delete task that uses it runs later, after
        // the dialog is confirmed.
        this.position = position;
        new DialogUtil(this, getString(R.string.clear_chat_message), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // onClick1 only closes the dialog; onClick2 sends the suggestion's id to the
                // server, while the list index stays in position.
                deleteTask = new DeleteQuestion().executeOnExecutor(Executors.newCachedThreadPool(), suggestion.getId());
            }
        });
    }

    /**
     * Fetches one page of suggestions and merges it into the shared list, then redraws. Rows are
     * parsed on the background thread and merged into the list on the UI thread.
     */
    private class GetMySuggest extends AsyncTask<Void, Void, Void> {
        private int rows;
        /**
         * Read when the task object is created on the UI thread, after onLoadMore's page++, so
         * each task keeps the page it was created for even if page changes later.
         */
        private final int requestPage = page;
        private final List<Suggestion> pageRows = new ArrayList<>();
        private boolean loaded;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The call must carry an empty Error string and a non-null Result. Otherwise
                // loaded stays false and rows stays 0, which onPostExecute treats like an empty
                // page.
                AppCall appCall = Question.GetMySuggestV2(300, requestPage, pageSize);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // Result is turned back into JSON text so its Rows array can be read with
                    // org.json, and each element is parsed into a Suggestion with Gson.
                    String s = gson.toJson(appCall.Result);
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("Rows");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Suggestion suggestion = gson.fromJson(jsonArray.get(i).toString(), Suggestion.class);
                        pageRows.add(suggestion);
                    }
                    rows = jsonArray.length();
                    loaded = true;
                }
            } catch (Exception e) {
                // An exception is reported, and the task ends with loaded false and rows 0,
                // because both are set only after the whole array is parsed.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Example: page 1 brings 15 rows and the user scrolls, so page becomes 2. That request
            // returns no rows, so page goes back to 1, and the next scroll asks for page 2 again.
            // The check reads the shared page, not requestPage.
            if (rows == 0 && page > 1) {
                page--;
            }
            try {
                if (loaded) {
                    // A page-1 result replaces the list, and later pages are appended to it.
                    if (requestPage == 1) {
                        suggestions.clear();
                    }
                    suggestions.addAll(pageRows);
                }
                // An empty list hides the refresh layout and shows the no-data layout instead.
                // This also runs when the request failed, using whatever rows were already held.
                if (suggestions.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                adapter.refreshData(suggestions);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class DeleteQuestion extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... integers) {
            try {
                // DataHandle posts the delete request and getResult gives the server's Boolean; an
                // exception makes this return null.
                return new DataHandle<>(false)
                        .appCallPost(AppCallPost.DeleteQuestion(integers[0]),
                                new TypeToken<Boolean>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Boolean.TRUE.equals treats both false and null as a failed delete and shows the
                // error toast.
                if (Boolean.TRUE.equals(aBoolean)) {
                    Toast.makeText(ProductSuggestRecordActivity.this, getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                    // remove(int) drops the element at the saved index rather than a matching
                    // object. The list then goes back to the adapter and the empty-state check
                    // runs again, so deleting the last row shows the no-data layout.
                    suggestions.remove(position);
                    adapter.refreshData(suggestions);
                    if (suggestions.size() > 0) {
                        smartRefresh.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        smartRefresh.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(ProductSuggestRecordActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the activity.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            default:
                break;
        }
    }
}
