/*
 * Lists the user's wrongly answered questions page by page and lets them clear all of them at
 * once. onCreate binds the views, initView sets the title and the clear-all text, and initData
 * builds the adapter and requests page 1; later pages come from the pull-up load-more gesture.
 * ListErrExamItem fetches each page off the UI thread, appends it to items, and switches between
 * the list and a no-data placeholder. Tapping the clear-all text shows a confirmation dialog. Its
 * delete button runs ClearErrorItem, which on success shows a toast and closes the screen.
 * onDestroy cancels whichever load and clear tasks are still held.
 */
package britenex.buddha.buddhism_test.activity;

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
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.buddhism_test.adapter.WrongQuestionAdapter;
import britenex.buddha.entity.DtoExamItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class WrongQuestionActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_name_1)
    TextView titleName1;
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
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private WrongQuestionAdapter adapter;
    /**
     * One-based page number shared by the load-more listener, which raises it, and onPostExecute,
     * which lowers it after an empty or failed load.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Every question loaded so far across pages; it only grows, and the full list is passed to the
     * adapter.
     */
    private List<DtoExamItemBean> items;
    private AsyncTask loadTask;
    /**
     * The dialog is kept in a field only as the last one built; the confirm buttons act on the
     * Dialog they are passed.
     */
    private DialogUtil dialog;
    private AsyncTask clearTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        items = new ArrayList<>();
        // Tapping a question does nothing on this screen.
        adapter = new WrongQuestionAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Refresh is off, so the list is only extended by load-more and never reloaded from page
        // 1.
        smartRefresh.setEnableRefresh(false);

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // As with exam papers, the page moves forward before the request and is given
                // back in onPostExecute when a load fails or comes back empty.
                page++;
                // Unlike the exam list, only page and pageSize are sent, in that order.
                loadTask = new ListErrExamItem().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
                // The loading indicator closes after 500 ms regardless of when the task finishes.
                smartRefresh.finishLoadMore(500);
            }
        });
        loadTask = new ListErrExamItem().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    private void initView() {
        titleName.setText(getString(R.string.wrong_question));
        titleText1.setText(getString(R.string.clear_all));
        // titleText1 stays visible because it serves as the clear-all button.
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }

    private void showClearDialog() {
        // The first button label is cancel and the second is delete, matching onClick1, which only
        // dismisses, and onClick2, which clears.
        dialog = new DialogUtil(this, getString(R.string.clear_wrong_question), getString(R.string.cancel), getString(R.string.delete), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onClick2(Dialog dialogFragment) {
                // The task is started before the dialog is dismissed; its outcome is handled in
                // ClearErrorItem.onPostExecute, not here.
                clearTask = new ClearErrorItem().executeOnExecutor(Executors.newCachedThreadPool());
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // The clear task is also cancelled, so its toast and finish do not run on an already
        // destroyed screen.
        if (clearTask != null) {
            clearTask.cancel(true);
            clearTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Any id not listed is ignored.
            default:
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1:
                showClearDialog();
                break;
        }
    }

    private class ListErrExamItem extends AsyncTask<Integer, Void, List<DtoExamItemBean>> {
        @Override
        protected List<DtoExamItemBean> doInBackground(Integer... integers) {
            // Any exception is reported through ExCatch.catchUpLoad and becomes a null result.
            try {
                DataHandle<List<DtoExamItemBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                return dataHandle.appCallPost(AppCallPost.ListErrExamItem(integers[0], integers[1]), new TypeToken<List<DtoExamItemBean>>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoExamItemBean> result) {
            super.onPostExecute(result);
            try {
                // Example: page 4 comes back empty, so page returns to 3 and the next pull asks
                // for 4 again; on page 1 nothing is rolled back.
                if ((result == null || result.size() == 0) && page > 1) {
                    page = page - 1;
                }
                items.addAll(result);
                // The placeholder depends on the whole accumulated list, not on this page. An
                // empty later page keeps the list visible, and only an empty first load shows the
                // no-data layout.
                if (items.size() > 0) {
                    adapter.refreshData(items);
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ClearErrorItem extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The handle starts with false as its default value.
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                // The Boolean result is unboxed here, and any exception on the way gives null
                // instead.
                return dataHandle.appCallPost(AppCallPost.ClearErrorItem(), new TypeToken<Boolean>() {
                }.getType()).getResult().booleanValue();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Only a true result shows the toast and closes the screen; false leaves the list
                // open as it was.
                if (result) {
                    Toast.makeText(WrongQuestionActivity.this, "成功清空错题库", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
