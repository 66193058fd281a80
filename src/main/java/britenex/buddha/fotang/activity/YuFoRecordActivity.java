/*
 * Lists the records returned by AppCallPost.GetMyBathBuddhaLog page by page and can clear them
 * all. onCreate inflates and binds the layout, then initView prepares the title bar, the adapter
 * and the load-more listener before initData starts the first background fetch. This order matters
 * because each fetch result is appended to recordList and pushed into recordAdapter, both of which
 * are made in initView. The fetch and the clear request run as AsyncTasks that report exceptions
 * and return null, and their onPostExecute updates the views on the main thread. onDestroy cancels
 * whichever fetch and clear tasks are still referenced.
 */
package britenex.buddha.fotang.activity;

import android.app.Dialog;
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
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.entity.DtoBathBuddhaLogResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.YuFoRecordAdapter;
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

/**
 * 沐浴记录
 */
public class YuFoRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.upload_pic)
    TextView uploadPic;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.common_tv)
    TextView commonTv;

    /**
     * Page numbers start at 1 and each load-more adds one before fetching, so the first request
     * asks for page 1 with 15 rows and the next asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    /**
     * Reassigned on every page fetch; onDestroy cancels the one it holds at that time.
     */
    private android.os.AsyncTask getRecordTask;
    private AsyncTask<Void, Void, DtoBathBuddhaLogResultBean> clearTask;

    /**
     * Accumulates every page received so far; the adapter is always handed this whole list, not
     * just the newest page.
     */
    private List<DtoBathBuddhaLog> recordList;
    private YuFoRecordAdapter recordAdapter;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.layout)
    FrameLayout layout;

    public void initData() {
        // pageIndex and pageSize are boxed into the varargs that doInBackground reads as
        // integers[0] and integers[1], so their values are fixed when the task starts.
        getRecordTask = new GetGetMyBathBuddhaLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    public void initView() {

        // Must exist before the first fetch completes, since onPostExecute calls addAll and size
        // on it.
        recordList = new ArrayList<>();

        title.setText(getString(R.string.yu_fo_record));
        // The title bar's titleView is hidden and commonTv is reused as the clear-all button
        // handled in onViewClicked.
        titleView.setVisibility(View.GONE);
        commonTv.setVisibility(View.VISIBLE);
        commonTv.setText(getString(R.string.clear_all));

        recordAdapter = new YuFoRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);

        // Pull-down refresh is off; the only gesture is load-more at the bottom, which requests
        // the next page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                initData();
                // The footer animation is ended after 1000 ms, regardless of when the fetch
                // actually finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_fo_record);
        // Binding has to follow setContentView so the ids can be found, and it has to precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRecordTask != null) {
            // cancel(true) also interrupts the worker thread, and a cancelled AsyncTask skips
            // onPostExecute, so no views of the destroyed activity are touched afterwards.
            getRecordTask.cancel(true);
            getRecordTask = null;
        }
        if (clearTask != null) {
            clearTask.cancel(true);
            clearTask = null;
        }
    }

    @OnClick({R.id.return_image, R.id.common_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.common_tv:
                // The confirmation dialog takes a message, a cancel label and a confirm label;
                // onClick1 only closes it, while onClick2 starts the clear request and then closes
                // it.
                new DialogUtil(YuFoRecordActivity.this, getString(R.string.confirm_clear_yufo_record), getString(R.string.cancel)
                        , getString(R.string.submit_create_group), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        clearTask = new ClearBathBuddhaLog().
                                executeOnExecutor(Executors.newCachedThreadPool());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * 获取沐浴记录
     */
    private class GetGetMyBathBuddhaLog extends AsyncTask<Integer, Void, List<DtoBathBuddhaLog>> {
        @Override
        protected List<DtoBathBuddhaLog> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoBathBuddhaLog>> dhd = new DataHandle<List<DtoBathBuddhaLog>>(new ArrayList<DtoBathBuddhaLog>());
                // Any exception, from the call or from parsing, is reported through
                // ExCatch.catchUpLoad and turned into null, which onPostExecute treats as a page
                // with no rows.
                return dhd.appCallPost(AppCallPost.GetMyBathBuddhaLog(integers[0], integers[1]), new TypeToken<List<DtoBathBuddhaLog>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoBathBuddhaLog> dtoBathBuddhaLogs) {
            super.onPostExecute(dtoBathBuddhaLogs);

            // A null result adds nothing, so a failed page 2 leaves the rows of page 1 on screen;
            // the empty view appears only while no page has returned any row.
            if (dtoBathBuddhaLogs != null) {
                recordList.addAll(dtoBathBuddhaLogs);
            }

            if (recordList.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                commonTv.setVisibility(View.VISIBLE);
                recordAdapter.refreshData(recordList);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                // With no rows the clear button is hidden, since there is nothing to clear.
                commonTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 清空沐浴记录
     */
    private class ClearBathBuddhaLog extends AsyncTask<Void, Void, DtoBathBuddhaLogResultBean> {
        @Override
        protected DtoBathBuddhaLogResultBean doInBackground(Void... voids) {
            try {
                DataHandle<DtoBathBuddhaLogResultBean> dhd = new DataHandle<DtoBathBuddhaLogResultBean>(new DtoBathBuddhaLogResultBean());
                // The response type passed here is DtoBathBuddhaLogResultBean, matching the value
                // returned.
                return dhd.appCallPost(AppCallPost.ClearBathBuddhaLog(), new TypeToken<DtoBathBuddhaLogResultBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoBathBuddhaLogResultBean dtoBathBuddhaLogResultBean) {
            super.onPostExecute(dtoBathBuddhaLogResultBean);
            // Result code 0 is the only success case, and success closes the screen rather than
            // reloading the list. A null result or any other code shows the failure toast and
            // keeps the screen open.
            if (dtoBathBuddhaLogResultBean != null && dtoBathBuddhaLogResultBean.getResultCode() == 0) {
                Toast.makeText(YuFoRecordActivity.this, "清空记录成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(YuFoRecordActivity.this, "清空记录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
