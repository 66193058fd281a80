/*
 * Lists exchange records one page at a time. onCreate inflates and binds the layout and trims the
 * title bar, then initData builds the adapter and starts the first ListPeifuExchangeLog task for
 * page 1. Scrolling to the end triggers the load-more listener, which requests the next page, and
 * each finished task appends its page to records and hands the whole list to the adapter.
 * pageIndex, records and loadTask are shared between the listener and the task but are only
 * touched on the main thread, and onDestroy cancels the last task.
 */
package britenex.buddha.xiyou;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuExchangeLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.ExchangeRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ExchangeRecordActivity extends BaseActivity
{
    @Bind(R.id.title_back)
    ImageView     titleBack;
    @Bind(R.id.title_name)
    TextView      titleName;
    @Bind(R.id.title_name_1)
    TextView      titleName1;
    @Bind(R.id.countdown)
    TextView      countdown;
    @Bind(R.id.title_img1)
    ImageView     titleImg1;
    @Bind(R.id.title_img2)
    ImageView     titleImg2;
    @Bind(R.id.title_text1)
    TextView      titleText1;
    @Bind(R.id.title_view)
    View          titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView   recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView          noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout     noDataLayout;

    private ExchangeRecordAdapter adapter;

    /**
     * Accumulates every page loaded so far; the adapter is only ever given this full list, not
     * just the newest page.
     */
    private List<DtoPeifuExchangeLogBean> records;

    /**
     * pageIndex is the last page requested, starting at 1; pageSize is the number of rows each
     * request asks for.
     */
    private int pageIndex = 1 , pageSize = 15;

    /**
     * The task started most recently, kept so the listener can tell whether a load is still
     * running and onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, List<DtoPeifuExchangeLogBean>> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initData()
    {
        records = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, so new rows arrive only through load-more at the bottom.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                // Only one load runs at a time, so onDestroy's cancel of loadTask covers it.
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
                {
                    // A second load-more while a page is still loading just closes the footer
                    // after 500 ms and sends no request.
                    smartRefresh.finishLoadMore(500);
                    return;
                }
                // The page number advances before the request and is rolled back if it fails.
                pageIndex++;
                loadTask = new ListPeifuExchangeLog().executeOnExecutor(Executors.newCachedThreadPool(),
                        pageIndex,pageSize);
                // The footer is closed on a 500 ms delay right after the request starts, not when
                // the page arrives.
                smartRefresh.finishLoadMore(500);
            }
        });
        // The first request asks for page 1 with 15 rows.
        loadTask = new ListPeifuExchangeLog().executeOnExecutor(Executors.newCachedThreadPool(),
                pageIndex,pageSize);
    }

    private void initView()
    {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.exchange_record));
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    /**
     * Fetches one page, using integers[0] as the page index and integers[1] as the page size.
     * Returns null if the call fails.
     */
    private class ListPeifuExchangeLog extends AsyncTask<Integer , Void, List<DtoPeifuExchangeLogBean>>
    {
        @Override
        protected List<DtoPeifuExchangeLogBean> doInBackground(Integer... integers)
        {
            List<DtoPeifuExchangeLogBean> data = null;
            try
            {
                DataHandle<List<DtoPeifuExchangeLogBean>> dataHandle = new DataHandle<>(new ArrayList<DtoPeifuExchangeLogBean>());
                Type type = new TypeToken<List<DtoPeifuExchangeLogBean>>()
                {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListPeifuExchangeLog(integers[0],integers[1]), type);
                // A failed call (no answer, or a service error) leaves data null.
                if (!TextUtils.isEmpty(dataHandle.getAppcall()) && "".equals(dataHandle.getErrorObj()))
                {
                    data = dataHandle.getResult();
                }
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
            return data;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuExchangeLogBean> result)
        {
            super.onPostExecute(result);
            try
            {
                // A null result rolls the page back, so no view state changes on a failed load.
                if (result == null)
                {
                    pageIndex--;
                    return;
                }
                // New rows go after the existing ones, so pages of 15 and 15 make 30, and
                // refreshData receives the full list.
                records.addAll(result);
                // The empty-state layout shows only when no page so far has had any rows; once any
                // row exists, a later empty page keeps the list visible.
                if(records.size() > 0)
                {
                    adapter.refreshData(records);
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
                else
                {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // Load-more stays on as long as the newest page had rows. A short page such as 7
                // rows leaves it on, and only an empty page stops further requests, so pages of
                // 15, 15 and 0 end after the third request.
                if(result.size() > 0)
                {
                    smartRefresh.setEnableLoadMore(true);
                }
                else
                {
                    smartRefresh.setEnableLoadMore(false);
                }
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
