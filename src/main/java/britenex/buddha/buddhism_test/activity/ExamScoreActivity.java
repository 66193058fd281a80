/*
 * Shows the user's exam reports as a paged list and opens a report's detail screen when a row is
 * tapped. onCreate binds the views, then initView hides the unused title-bar items and initData
 * builds the adapter and starts the first ListExamReport task for page 1. Each task fetches one
 * page off the main thread, and onPostExecute appends it to examReports, the list shared across
 * all pages, then hands the whole list to the adapter. Scrolling to the end starts the next page.
 * When the accumulated list is empty, the list is hidden and the no-data layout is shown instead.
 */
package britenex.buddha.buddhism_test.activity;

import android.content.Intent;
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
import britenex.buddha.buddhism_test.adapter.ExamScoreAdapter;
import britenex.buddha.entity.DtoExamReportBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;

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

public class ExamScoreActivity extends BaseActivity {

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

    private ExamScoreAdapter adapter;
    /**
     * Holds every report loaded so far across pages; results are appended to it and it is never
     * replaced.
     */
    private List<DtoExamReportBean> examReports;
    /**
     * Only the most recently started task is kept, so onDestroy can cancel only that one.
     */
    private AsyncTask listTask;
    /**
     * page is 1-based and is sent with pageSize on every request; it moves forward on load-more
     * and back when a later page comes back empty.
     */
    private int page = 1, pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_score);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {
        examReports = new ArrayList<>();
        // The row's data is cast to DtoExamReportBean and its report id is passed under
        // "exam_report_id", the key ExamScoreDetailActivity reads.
        adapter = new ExamScoreAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                DtoExamReportBean model = (DtoExamReportBean) data;
                startActivity(new Intent(ExamScoreActivity.this, ExamScoreDetailActivity.class).
                        putExtra("exam_report_id", model.getExamReportId()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the list grows only at its end through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request. A failed request rolls it back in
                // onPostExecute, so that page is asked for again on the next scroll.
                page = page + 1;
                listTask = new ListExamReport().executeOnExecutor(Executors.newCachedThreadPool(), 0, page, pageSize);
                // Ends the load-more animation after 500 ms whether or not the request has
                // finished yet.
                smartRefresh.finishLoadMore(500);
            }
        });
        // The first request sends 0, page 1 and pageSize 10, in the positional order
        // doInBackground passes on to AppCallPost.ListExamReport.
        listTask = new ListExamReport().executeOnExecutor(Executors.newCachedThreadPool(), 0, page, pageSize);
    }

    private void initView() {
        titleName.setText(getString(R.string.transcript));
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling with interruption lets a pending request stop, and a cancelled AsyncTask
        // skips onPostExecute, so the views are not updated after the activity is gone.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The back icon and the title text both close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListExamReport extends AsyncTask<Integer, Void, List<DtoExamReportBean>> {

        @Override
        protected List<DtoExamReportBean> doInBackground(Integer... params) {
            try {
                DataHandle handle = new DataHandle(new ArrayList<DtoExamReportBean>());
                return (List<DtoExamReportBean>) handle.appCallPost(AppCallPost.ListExamReport(params[0], params[1], params[2]), new TypeToken<List<DtoExamReportBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoExamReportBean> lists) {
            super.onPostExecute(lists);
            try {
                // Example: page is 2 after a load-more and the server returns no rows, so page
                // drops back to 1 and the next scroll requests page 2 again; because of the page >
                // 1 check, page 1 is never lowered.
                if ((lists == null || lists.size() == 0) && page > 1) {
                    page = page - 1;
                }
                examReports.addAll(lists);
                // The adapter receives the full accumulated list each time, not only the newly
                // loaded page.
                if (examReports.size() > 0) {
                    adapter.refreshData(examReports);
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
}
