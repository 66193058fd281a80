/*
 * Lists log records page by page and lets the user clear them all after confirming a dialog. The
 * index extra chooses between the user's own log and a group's log. onCreate binds the views, and
 * initView reads the extras and builds the list before initData starts the first page load. Each
 * load task appends its page to logList, pushes the whole list to the adapter, and shows either
 * the list or the no-data layout. Scrolling to the end raises pageIndex and loads again. A clear
 * runs its own task and closes the screen on success, and onDestroy cancels every task still held.
 */
package britenex.buddha.xiyou;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.xiyou.adapter.XiyouRecordAdapter;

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

public class XiyouRecordActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.upload_pic)
    TextView uploadPic;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.common_tv)
    TextView commonTv;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.layout)
    FrameLayout layout;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Accumulates every page loaded so far; each page is appended, and the full list goes to the
     * adapter after each load.
     */
    private List<DtoPeifuLogBean> logList;
    private XiyouRecordAdapter adapter;
    /**
     * One-based page number sent with each list request. It is raised before a load-more request
     * and lowered again if that page comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Declared with the raw AsyncTask type, unlike the other task fields; it is only used to
     * cancel.
     */
    private AsyncTask listMyLogTask;
    private AsyncTask<Void, Void, Boolean> clearLogTask;
    /**
     * 0 loads the user's own log; any other value loads the log of groupId.
     */
    private int listType = 0;
    private AsyncTask<Integer, Void, List<DtoPeifuLogBean>> listGroupLogTask;
    private int groupId = 0;
    private AsyncTask<Integer, Void, Boolean> clearGroupLogTask;


    /**
     * Starts one list task for the current page, for example listType 1, groupId 7 and page 2
     * sends ListQujingGroupLog(7, 2, 15). The task field is overwritten on each call, so onDestroy
     * can cancel only the latest task.
     */
    public void initData() {
        if (listType == 0) {
            listMyLogTask = new ListMyQujingLog()
                    .executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
        } else {
            listGroupLogTask = new ListQujingGroupLog()
                    .executeOnExecutor(Executors.newCachedThreadPool(), groupId, pageIndex, pageSize);
        }
    }

    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // Both extras default to 0, which selects the user's own log.
            listType = intent.getIntExtra("index", 0);
            groupId = intent.getIntExtra("group_id", 0);
        }
        title.setText(getString(R.string.xiyou_record));
        titleView.setVisibility(View.GONE);
        // commonTv becomes the clear-all button; its clicks go to onViewClicked.
        commonTv.setVisibility(View.VISIBLE);
        commonTv.setText(getString(R.string.clear_all));
        logList = new ArrayList<>();
        adapter = new XiyouRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off and only load-more is on, so the list grows page by page and is
        // never reloaded from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is raised before initData so the task asks for the next page, for
                // example page 2 after page 1.
                pageIndex++;
                initData();
                // The load-more indicator closes after a 1000 ms delay, whether or not the task
                // has returned by then.
                smartRefresh.finishLoadMore(1000);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_record);
        ButterKnife.bind(this);
        // initView must run first because it sets listType and groupId and creates logList and the
        // adapter that the load tasks use.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a request in flight; each field is then cleared.
        if (listMyLogTask != null) {
            listMyLogTask.cancel(true);
            listMyLogTask = null;
        }
        if (null != clearLogTask) {
            clearLogTask.cancel(true);
            clearLogTask = null;
        }
        if (null != listGroupLogTask) {
            listGroupLogTask.cancel(true);
            listGroupLogTask = null;
        }
        if (null != clearGroupLogTask) {
            clearGroupLogTask.cancel(true);
            clearGroupLogTask = null;
        }
    }


    @OnClick({R.id.return_image, R.id.common_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_tv:
                // Asks for confirmation first: onClick2 starts the clear, and onClick1 only closes
                // the dialog.
                new DialogUtil(this, getString(R.string.confirm_clear_qujing_record),
                        getString(R.string.cancel), getString(R.string.submit_create_group),
                        new OnItemDialog() {
                            @Override
                            public void onClick1(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClick2(Dialog dialog) {
                                // The same listType test as in initData chooses which log to
                                // clear.
                                if (listType == 0) {
                                    clearLogTask = new ClearQujingLog()
                                            .executeOnExecutor(Executors.newCachedThreadPool());
                                } else {
                                    clearGroupLogTask = new ClearQujingGroupLog()
                                            .executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                                }
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.return_image:
                finish();
                break;
        }
    }


    /**
     * Fetches one page of the user's own log with params pageIndex and pageSize. An exception is
     * reported and turns the result into null.
     */
    private class ListMyQujingLog extends AsyncTask<Integer, Void, List<DtoPeifuLogBean>> {

        @Override
        protected List<DtoPeifuLogBean> doInBackground(Integer... params) {
            try {
                // The result is cast through the raw List type to the declared list type.
                return (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMyQujingLog(params[0], params[1]),
                                new TypeToken<List<DtoPeifuLogBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoPeifuLogBean> result) {
            super.onPostExecute(result);
            // A failed or empty page after page 1 undoes the load-more increment, so the next
            // scroll asks for that page again. For example, an empty result at page 3 sets
            // pageIndex back to 2. Page 1 is never lowered.
            if ((result == null || result.size() == 0) && pageIndex > 1) {
                pageIndex--;
            }
            // Null is skipped, so a failed load leaves the earlier pages in place.
            if (result != null) {
                logList.addAll(result);
            }
            // The choice depends on all loaded rows, not just this page, so an empty later page
            // keeps the list visible.
            if (logList.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(logList);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the user's whole log. If the call throws, the exception is reported and null is
     * returned.
     */
    private class ClearQujingLog extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                return new DataHandle<>(false).appCallPost(AppCallPost.ClearQujingLog(),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Only an explicit true counts as success; null and false both show the failure toast.
            // On success the screen closes rather than reloading the list.
            if (result != null && result) {
                Toast toast = Toast.makeText(XiyouRecordActivity.this, "清空记录成功", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            } else {
                Toast toast = Toast.makeText(XiyouRecordActivity.this, "清空记录失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Works like ListMyQujingLog but for a group: the params are groupId, pageIndex and pageSize,
     * in that order.
     */
    private class ListQujingGroupLog extends AsyncTask<Integer, Void, List<DtoPeifuLogBean>> {

        @Override
        protected List<DtoPeifuLogBean> doInBackground(Integer... params) {
            try {
                return (List) new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListQujingGroupLog(params[0], params[1], params[2]),
                                new TypeToken<List<DtoPeifuLogBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoPeifuLogBean> result) {
            super.onPostExecute(result);
            // Uses the same rollback rule as the personal list, so an empty group page after page
            // 1 is requested again on the next scroll.
            if ((result == null || result.size() == 0) && pageIndex > 1) {
                pageIndex--;
            }
            if (result != null) {
                logList.addAll(result);
            }
            if (logList.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(logList);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the log of the group in the groupId field. The executor is also given groupId, but
     * doInBackground reads the field, which holds the same value.
     */
    private class ClearQujingGroupLog extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                return new DataHandle<>(false).appCallPost(AppCallPost.ClearQujingGroupLog(groupId),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Handles the outcome as ClearQujingLog does: true closes the screen, and anything
            // else shows the failure toast and stays.
            if (result != null && result) {
                Toast toast = Toast.makeText(XiyouRecordActivity.this, "清空记录成功", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            } else {
                Toast toast = Toast.makeText(XiyouRecordActivity.this, "清空记录失败", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
