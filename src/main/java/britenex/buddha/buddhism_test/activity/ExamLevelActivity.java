/*
 * Shows the user's exam papers for one level, loading them page by page from a background request
 * and updating a level banner from the results. onCreate binds the views first. initView then
 * reads level_id from the launching intent and hides unused title-bar views, and initData builds
 * the list and adapter and starts the first page load, so levelId is set before any result
 * arrives. Each ListExamPaperByClassIdOver80 run hands its page to onPostExecute, which appends it
 * to examPapers, tallies papers per class id and redraws the badges and tip. Tapping a paper opens
 * ExamScoreDetailActivity with its report id, and onDestroy cancels the most recent load.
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
import britenex.buddha.buddhism_test.adapter.ExamLevelAdapter;
import britenex.buddha.entity.DtoExamPaperBean;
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

public class ExamLevelActivity extends BaseActivity {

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
    @Bind(R.id.level_1)
    ImageView level1;
    @Bind(R.id.level_2)
    ImageView level2;
    @Bind(R.id.level_3)
    ImageView level3;
    @Bind(R.id.level_4)
    ImageView level4;
    @Bind(R.id.level_tip)
    TextView levelTip;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.no_exam)
    TextView noExam;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    /**
     * Taken from the intent extra and 0 when it is absent. onPostExecute handles 0, 100, 200, 300
     * and 400; any other value leaves the title and badges as the layout defines them.
     */
    private int levelId = 0;
    /**
     * 1-based page number sent with each request. It is raised before each load-more and lowered
     * again when that page comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Running tallies of loaded papers by class id. They only grow, adding each page's papers, so
     * they cover every page fetched so far.
     */
    private int pendingCount = 0, basicCount = 0, improverCount = 0, seniorCount = 0, entryCount = 0;
    /**
     * Every paper loaded so far across all pages; the adapter is refreshed with this whole list,
     * not with a single page.
     */
    private List<DtoExamPaperBean> examPapers;
    private ExamLevelAdapter adapter;
    /**
     * Holds only the most recently started task, which is the one onDestroy cancels.
     */
    private AsyncTask listTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_level);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        examPapers = new ArrayList<>();
        // Items reach the listener as Object. The cast relies on the adapter passing
        // DtoExamPaperBean, whose report id goes to the detail screen under "exam_report_id".
        adapter = new ExamLevelAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoExamPaperBean bean = (DtoExamPaperBean) obj;
                startActivity(new Intent(ExamLevelActivity.this,ExamScoreDetailActivity.class).putExtra("exam_report_id",bean.getExamReportId()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the list only grows through load-more at the bottom.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request so the task fetches the next
                // page. onPostExecute steps it back if that page is empty.
                pageIndex++;
                listTask = new ListExamPaperByClassIdOver80().executeOnExecutor(Executors.newCachedThreadPool(),new Integer[]{0,pageIndex,pageSize});
                // The loading footer closes after 500 ms whether or not the request has finished.
                smartRefresh.finishLoadMore(500);
            }
        });
        // First load asks for page 1 with 10 items. The leading 0 is passed unchanged as the first
        // request argument in every call.
        listTask = new ListExamPaperByClassIdOver80().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0, pageIndex, pageSize});
    }

    private void initView() {
        Intent intent = getIntent();
        // Without the extra, levelId stays 0. onPostExecute treats 0 like entry level but shows a
        // fixed count of 4.
        if (intent != null) {
            levelId = intent.getIntExtra("level_id", 0);
        }
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling an AsyncTask stops onPostExecute from running for it, so that run never
        // touches the views of a destroyed activity.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The back icon and the title both close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    /**
     * The three Integer parameters are, in order, the first request value, the page index and the
     * page size.
     */
    private class ListExamPaperByClassIdOver80 extends AsyncTask<Integer, Void, List<DtoExamPaperBean>> {
        @Override
        protected List<DtoExamPaperBean> doInBackground(Integer... integers) {
            // Stays null when the call throws, after the exception has been handed to
            // ExCatch.catchUpLoad.
            List<DtoExamPaperBean> result = null;
            try {
                DataHandle<List<DtoExamPaperBean>> dataHandle = new DataHandle<>(new ArrayList<DtoExamPaperBean>());
                // The Gson TypeToken carries the full generic list type, which erasure would
                // otherwise drop, so DataHandle gets the element type for the response.
                result = dataHandle
                        .appCallPost(AppCallPost.ListExamPaperByClassIdOver80(integers[0], integers[1], integers[2]), new TypeToken<List<DtoExamPaperBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);

            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoExamPaperBean> list) {
            super.onPostExecute(list);
            try {
                // An empty later page means no more data. Rolling pageIndex back makes the next
                // load-more request the same page again: if page 3 is empty it drops to 2, and the
                // next scroll asks for 3 again. Page 1 is never rolled back.
                if ((list == null || list.size() == 0) && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                examPapers.addAll(list);
                // Visibility follows the total list, so an empty later page keeps the papers
                // already on screen.
                if (examPapers.size() > 0){
                    adapter.refreshData(examPapers);
                    noExam.setVisibility(View.GONE);
                    noDataImg.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Only this page's papers are tallied, adding to the counts from earlier
                    // pages. Class ids other than 200, 300 and 400, including 100, count as entry.
                    for (DtoExamPaperBean items : list) {
                        if (items.getClassId() == 200){
                            basicCount++;
                        }else if (items.getClassId() == 300){
                            improverCount++;
                        }else if (items.getClassId() == 400){
                            seniorCount++;
                        }else {
                            entryCount++;
                        }
                    }
                }else {
                    // Reached only when no page has returned any papers.
                    noExam.setVisibility(View.VISIBLE);
                    noDataImg.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Title, badges and tip are chosen by the screen's level, not by the papers
                // loaded; each higher level lights one more badge.
                switch (levelId){
                    case 0:
                    case 100:
                        titleName.setText(getString(R.string.entry_level));
                        level1.setImageResource(R.drawable.exam_level_icon);
                        level2.setImageResource(R.drawable.exam_no_level);
                        level3.setImageResource(R.drawable.exam_no_level);
                        level4.setImageResource(R.drawable.exam_no_level);
                        // Level 0 shows a fixed 4 and passes entry_level as the last argument,
                        // where level 100 subtracts entryCount and passes basic_level.
                        if (levelId == 0){
                            levelTip.setText(String.format(getString(R.string.level_tip),getString(R.string.entry_level),4,getString(R.string.entry_level),getString(R.string.entry_level)));
                        }else {
                            // The count shown is 4 minus the entry papers loaded so far; for
                            // example, 1 entry paper gives 3.
                            levelTip.setText(String.format(getString(R.string.level_tip),getString(R.string.entry_level),4 - entryCount,getString(R.string.entry_level),getString(R.string.basic_level)));
                        }
                        break;
                    case 200:
                        titleName.setText(getString(R.string.basic_level));
                        level1.setImageResource(R.drawable.exam_level_icon);
                        level2.setImageResource(R.drawable.exam_basic_level);
                        level3.setImageResource(R.drawable.exam_no_level);
                        level4.setImageResource(R.drawable.exam_no_level);

                        // The count shown is 8 minus the basic papers loaded so far; with 3 such
                        // papers the tip shows 5.
                        levelTip.setText(String.format(getString(R.string.level_tip),getString(R.string.basic_level),8 - basicCount,getString(R.string.basic_level),getString(R.string.improver)));
                        break;
                    case 300:
                        titleName.setText(getString(R.string.improver));
                        level1.setImageResource(R.drawable.exam_level_icon);
                        level2.setImageResource(R.drawable.exam_basic_level);
                        level3.setImageResource(R.drawable.exam_improver);
                        level4.setImageResource(R.drawable.exam_no_level);

                        // The count shown is 12 minus the improver papers loaded so far, and the
                        // last argument names senior.
                        levelTip.setText(String.format(getString(R.string.level_tip),getString(R.string.improver),12 - improverCount,getString(R.string.improver),getString(R.string.senior)));
                        break;
                    case 400:
                        titleName.setText(getString(R.string.senior));
                        level1.setImageResource(R.drawable.exam_level_icon);
                        level2.setImageResource(R.drawable.exam_basic_level);
                        level3.setImageResource(R.drawable.exam_improver);
                        level4.setImageResource(R.drawable.exam_high);

                        // Senior uses a separate fixed tip string with no count.
                        levelTip.setText(getString(R.string.level_tip_high));
                        break;

                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }
}
