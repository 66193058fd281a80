/*
 * Shows a paged list of fruit log records in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh turned off so only load-more is offered. onCreate binds the views, hides the
 * unused title-bar items, then starts a background task for the first page. Each load-more pull
 * moves to the next page and starts another task, unless one is still running. onPostExecute
 * appends the page to fruitLogs and hands the whole collected list to the adapter, or shows the
 * no-data layout when nothing has been collected. fruitLogTask always holds the latest task, so
 * loadMore can check it and onDestroy can cancel it.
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
import britenex.buddha.entity.DtoPeifuFruitLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.PeifuDetailAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PeifuDetailActivity extends BaseActivity {


    /**
     * One-based page index sent as the second request argument; it changes only in loadMore and in
     * the rollback after an empty page.
     */
    private int pageNumber = 1;
    /**
     * Number of rows asked for per page, sent as the third request argument.
     */
    private int pageSize = 15;
    /**
     * Holds every page received so far; the adapter is always given this full list, not just the
     * latest page.
     */
    private List<DtoPeifuFruitLogBean> fruitLogs;
    private PeifuDetailAdapter detailAdapter;
    private AsyncTask<Integer, Void, List<DtoPeifuFruitLogBean>> fruitLogTask;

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
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu_detail);
        // Must come after setContentView so the views exist, and before initView, which reads the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        fruitLogs = new ArrayList<>();
        detailAdapter = new PeifuDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailAdapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(this::loadMore);
        // The three numbers reach doInBackground as params[0..2]: a fixed 0, the page number and
        // the page size. The task runs on a new cached thread pool rather than AsyncTask's default
        // serial executor.
        fruitLogTask = new ListMyPeifuFruitLog().executeOnExecutor(Executors.newCachedThreadPool(), 0, pageNumber, pageSize);

    }

    private void loadMore(RefreshLayout refreshlayout) {
        // A new page is asked for only after the previous load has finished, so pages arrive in order.
        if (fruitLogTask != null && fruitLogTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Closes the load-more footer after a 500 ms delay without starting a new request.
            smartRefresh.finishLoadMore(500);
            return;
        }
        // Incremented before the request; a failed or empty page gives it back in onPostExecute,
        // so the next pull asks for that page again.
        pageNumber++;
        fruitLogTask = new ListMyPeifuFruitLog().executeOnExecutor(Executors.newCachedThreadPool(), 0, pageNumber, pageSize);
        // The footer closes after a fixed delay whether or not the new page has arrived yet.
        smartRefresh.finishLoadMore(500);
    }

    private void initView() {
        titleName.setText(getString(R.string.peifu_detail));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
    }

    /**
     * Both the back icon and the title text close this screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fruitLogTask != null) {
            // cancel(true) interrupts the background call, and a cancelled AsyncTask skips
            // onPostExecute, so no views are touched after the activity is gone.
            fruitLogTask.cancel(true);
            fruitLogTask = null;
        }
    }

    /**
     * Fetches one page on a worker thread and returns the list, or null when the call threw.
     */
    private class ListMyPeifuFruitLog extends AsyncTask<Integer, Void, List<DtoPeifuFruitLogBean>> {

        @Override
        protected List<DtoPeifuFruitLogBean> doInBackground(Integer... params) {
            try {
                Type type = new TypeToken<List<DtoPeifuFruitLogBean>>() {
                }.getType();
                // The TypeToken keeps the generic list type so the response can be read as a list
                // of beans; DataHandle starts from an empty list.
                return new DataHandle<List<DtoPeifuFruitLogBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMyPeifuFruitLog(params[0], params[1], params[2]), type).getResult();
            } catch (Exception e) {
                // The error is reported and the task falls through to return null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoPeifuFruitLogBean> dtoPeifuFruitLogs) {
            super.onPostExecute(dtoPeifuFruitLogs);
            try {
                // Example: page 3 comes back empty, so pageNumber goes from 3 back to 2, and the
                // next pull asks for page 3 again. Page 1 is never rolled back.
                if ((dtoPeifuFruitLogs == null || dtoPeifuFruitLogs.size() == 0) && pageNumber > 1) {
                    pageNumber--;
                }
                fruitLogs.addAll(dtoPeifuFruitLogs);
                // Visibility depends on the total collected, so an empty later page keeps the
                // existing rows on screen.
                if (fruitLogs.size() > 0) {
                    detailAdapter.refreshData(fruitLogs);
                    smartRefresh.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Errors while updating the list are reported instead of reaching the main thread.
                ExCatch.catchUpLoad(e);
            }
        }
    }

}
