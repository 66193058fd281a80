/*
 * Shows pages of DtoPeifuLogBean items, loading page 1 on creation and the next page on each
 * pull-up. initView sets the title, creates recordList and the adapter and installs the load-more
 * listener. initData starts a ListMyPeifuLog task for the current pageIndex, which onLoadMore
 * advances before calling it again. onPostExecute appends each non-empty page to recordList and
 * refreshes the adapter with the whole list; loadTask blocks overlapping loads and is cancelled in
 * onDestroy.
 */
package britenex.buddha.peifu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.PeifuRecordAdapter;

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
 * 记录列表
 */
public class PeifuRecordActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title)
    TextView title;
    /**
     * 1-based page requested next; advanced by onLoadMore and stepped back when that page comes
     * back empty or null.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private PeifuRecordAdapter recordAdapter;
    private List<DtoPeifuLogBean> recordList;
    private AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void initData() {
            // A fresh cached thread pool per call; load-more waits until the previous load has finished.
            loadTask = new ListMyPeifuLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }


    public void initView() {
        title.setText(getString(R.string.peifu_record));
        recordList = new ArrayList<>();
        recordAdapter = new PeifuRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A load still pending or running turns this pull-up into a no-op, apart from
                // closing the indicator after 1000 ms.
                if (null != loadTask && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    smartRefresh.finishLoadMore(1000);
                    return;
                }
                // Advanced before initData so the request asks for the following page.
                pageIndex += 1;
                initData();
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    private class ListMyPeifuLog extends AsyncTask<Integer, Void, List<DtoPeifuLogBean>> {
        @Override
        protected List<DtoPeifuLogBean> doInBackground(Integer... integers) {
            // Left null if the request throws, which onPostExecute treats like an empty page.
            List<DtoPeifuLogBean> result = null;
            try {
                DataHandle<List<DtoPeifuLogBean>> dh = new DataHandle<>(new ArrayList<>());
                result = dh.appCallPost(AppCallPost.ListMyPeifuLog(integers[0], integers[1]), new TypeToken<List<DtoPeifuLogBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuLogBean> list) {
            super.onPostExecute(list);
            // Only a non-empty page is appended, and the adapter receives the whole accumulated
            // list.
            if (list != null && list.size() > 0) {
                recordList.addAll(list);
                recordAdapter.refreshData(recordList);
            } else if (pageIndex > 1) {
                pageIndex -= 1;
            }
        }
    }
}
