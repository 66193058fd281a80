/*
 * Shows a memorial hall's record log as a paged list. initView reads the hall id and creates
 * logList, and initData then attaches the adapter, requests page 1 and enables load-more. Each
 * page's entries are appended to logList, and the whole list is pushed to the adapter. onDestroy
 * cancels the latest request.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialLogAllBean;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.memorial_hall.adapter.HallRecordAdapter;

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

public class HallRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_view)
    View titleView;

    /**
     * Only the latest request is kept, and that is the one onDestroy cancels.
     */
    private AsyncTask listTask;
    private HallRecordAdapter adapter;
    /**
     * Created in initView and grows with every page. It must exist before any ListMemorialLog
     * result arrives.
     */
    private List<DtoMemorialLogBean> logList;
    private int pageIndex = 1, pageSize = 15;
    /**
     * Stays 0 when the intent has no hall_id extra, and that 0 is then sent as the hall id.
     */
    private int hallId = 0;

    /**
     * Relies on initView having run first, because hallId is read there and logList is created
     * there.
     */
    public void initData() {
        adapter = new HallRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 请求纪念馆的记录
        listTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallId, pageIndex, pageSize);

        // With refresh disabled, records are only ever added to the list; it is never reloaded
        // from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request; a page that fails to load or comes
                // back empty gives it back, so that page is asked for again.
                pageIndex++;
                listTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), hallId, pageIndex, pageSize);
                // The indicator stops after a fixed 1000 ms, whatever the outcome of the request.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            hallId = intent.getIntExtra("hall_id", 0);
        }
        title.setText(getString(R.string.sacrifice_record));
        titleView.setVisibility(View.GONE);
        logList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_record);
        ButterKnife.bind(this);
        // initView must run before initData, because the first request reads hallId and its result
        // is appended to logList.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 主动断开异步任务
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 列表纪念馆的记录
     */
    private class ListMemorialLog extends AsyncTask<Integer, Void, DtoMemorialLogAllBean> {

        @Override
        protected DtoMemorialLogAllBean doInBackground(Integer... para) {
            // para holds hallId, pageIndex and pageSize in that order. Any exception is reported
            // and becomes null.
            try {
                DataHandle<DtoMemorialLogAllBean> dataHandle = new DataHandle<>(new DtoMemorialLogAllBean());
                return dataHandle.appCallPost(AppCallPost.ListMemorialLog(para[0], para[1], para[2]), new TypeToken<DtoMemorialLogAllBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMemorialLogAllBean allBean) {
            super.onPostExecute(allBean);
            // A null response, a null record list and an empty one all count as a failed page.
            // Page 1 is never stepped back, so a failed first load keeps pageIndex at 1.
            if ((allBean == null || allBean.getListMemorialLog() == null || allBean.getListMemorialLog().size() == 0) && pageIndex > 1) {
                pageIndex--;
            }
            // A null response changes nothing on screen, so after a failed first load neither the
            // list nor the no-data layout is switched.
            if (allBean != null) {
                try {
                    // A null record list makes addAll throw NullPointerException. The catch below
                    // reports it, and the views keep their current state.
                    logList.addAll(allBean.getListMemorialLog());
                    if (logList.size() > 0) {
                        adapter.refreshData(logList);
                        noDataLayout.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        }
    }

}
