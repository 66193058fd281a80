/*
 * Shows pages of DtoPeifuTopBean items in a RecyclerView, loading page 1 on creation and one more
 * page per pull-up. After the views are bound, initView trims the title bar and initData sets up
 * the list and starts the first ListPeifuTop task. That task fetches a page off the UI thread. Its
 * onPostExecute appends the page to rankList, hands the whole list to the adapter and steps
 * pageIndex back on an empty result. loadTask holds the latest task so overlapping loads are
 * refused, and onDestroy cancels it.
 */
package britenex.buddha.peifu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuTopBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.OrderAdapter;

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
 * 排行榜
 */
public class PeifuRankActivity extends BaseActivity {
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
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;


    /**
     * 1-based page number sent with each request; it grows with each load-more and steps back when
     * that page fails or is empty, so pages are appended and never replaced.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Every page loaded so far, in order; the adapter gets this whole list, not just the new page.
     */
    private List<DtoPeifuTopBean> rankList;
    private OrderAdapter orderAdapter;
    /**
     * Latest load task; its status decides whether onLoadMore may start another.
     */
    private AsyncTask<Integer, Void, List<DtoPeifuTopBean>>  loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_rank);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no result reaches
        // the list after the activity is gone.
        if (null != loadTask){
             loadTask.cancel(true);
             loadTask = null;
        }
    }

    private void initData() {
        rankList = new ArrayList<>();
        orderAdapter = new OrderAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        // Pull-down refresh is off, so after the first page, pages are only added by load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // While the previous task is pending or running, the pull-up is dropped without
                // touching pageIndex.
                if (null != loadTask && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    smartRefresh.finishLoadMore(500);
                    return;
                }
                // The page number is advanced before the request, so the first load-more asks for
                // page 2 after the initial page 1. A failed or empty page gives it back.
                pageIndex += 1;
                // Each load gets its own new cached thread pool; a new load starts only after the
                // previous one has finished, so pages arrive in order.
                loadTask = new ListPeifuTop().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // The indicator closes on a 500 ms timer right after the task starts, not when the
                // page arrives.
                smartRefresh.finishLoadMore(500);
            }
        });
        loadTask = new ListPeifuTop().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    private void initView() {
        titleName.setText(getString(R.string.book_rank));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListPeifuTop extends AsyncTask<Integer, Void, List<DtoPeifuTopBean>> {

        @Override
        protected List<DtoPeifuTopBean> doInBackground(Integer... integers) {
            // Stays null if the request throws; the exception is reported through ExCatch.
            List<DtoPeifuTopBean> result = null;
            try {
                DataHandle<List<DtoPeifuTopBean>> dh = new DataHandle<>(new ArrayList<>());
                // integers[0] is the page index and integers[1] the page size, in the order passed
                // to executeOnExecutor; the TypeToken subclass carries the generic list type for
                // Gson.
                result = dh.appCallPost(AppCallPost.ListPeifuTopV2(integers[0], integers[1]), new TypeToken<List<DtoPeifuTopBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuTopBean> list) {
            super.onPostExecute(list);
            try {
                // Worked case: after the first load-more pageIndex is 2; an empty page 2 sets it
                // back to 1, so the next load-more asks for page 2 again. The pageIndex > 1 check
                // keeps it at 1 or above.
                if ((list == null || list.size() == 0) && pageIndex > 1) {
                    pageIndex -= 1;
                }
                rankList.addAll(list);
                if (rankList.size() > 0) {
                    orderAdapter.refreshData(rankList);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
