/*
 * Shows a paged list of exam papers for one level and opens a paper's detail screen when an item
 * is tapped. onCreate binds the views, then initView reads the level from the intent and sets the
 * title, and initData builds the adapter and requests page 1. Later pages come only from the
 * pull-up load-more gesture. Each page is fetched by ListExamPaperByClassId on a background thread
 * and appended to examPapers on the UI thread. The page counter is shared: the load-more listener
 * moves it forward and onPostExecute moves it back when a load brings nothing.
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
import britenex.buddha.buddhism_test.adapter.ExaminationAdapter;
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

public class MoreExamActivity extends BaseActivity {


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
    private ExaminationAdapter adapter;
    /**
     * Holds every paper loaded so far across all pages; each result is appended, and the whole
     * list is handed to the adapter.
     */
    private List<DtoExamPaperBean> examPapers;
    /**
     * Only the most recent load is kept here, so onDestroy can cancel only that one.
     */
    private AsyncTask loadTask;
    /**
     * Set from the level_id extra, 0 when absent; it picks the title and is the first argument of
     * every request.
     */
    private int levelId = 0;
    /**
     * One-based page number, sent as the second request argument together with pageSize.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_exam);
        // Binding must happen before initView, which writes to titleName and the other bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        examPapers = new ArrayList<>();
        adapter = new ExaminationAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object t) {
                DtoExamPaperBean bean = (DtoExamPaperBean) t;
                // The detail screen gets the tapped paper's id under the key exam_paper_id.
                startActivity(new Intent(MoreExamActivity.this, ExamDetailActivity.class).putExtra("exam_paper_id", bean.getId()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is turned off, so the list is only ever extended by load-more and
        // never reloaded from page 1.
        smartRefresh.setEnableRefresh(false);

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; a failed or empty load rolls
                // it back in onPostExecute, so that page is asked for again on the next attempt.
                page++;
                // Each call creates a new cached thread pool, so loads do not wait on AsyncTask's
                // shared serial executor.
                loadTask = new ListExamPaperByClassId().executeOnExecutor(Executors.newCachedThreadPool(), levelId, page, pageSize);
                // The loading indicator is closed after 500 ms whether or not the task has
                // finished by then.
                smartRefresh.finishLoadMore(500);
            }
        });
        // First request, with page still 1.
        loadTask = new ListExamPaperByClassId().executeOnExecutor(Executors.newCachedThreadPool(), levelId, page, pageSize);
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            levelId = intent.getIntExtra("level_id", 0);
        }
        // Levels 0 and 100 both show the entry-level title; any other value leaves titleName's
        // text unchanged.
        switch (levelId) {
            case 0:
            case 100:
                titleName.setText(getString(R.string.entry_level));
                break;
            case 200:
                titleName.setText(getString(R.string.basic_level));
                break;
            case 300:
                titleName.setText(getString(R.string.improver));
                break;
            case 400:
                titleName.setText(getString(R.string.senior));
                break;
        }

        // These title bar items are not used on this screen and are hidden.
        titleName1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a load still
            // running when the screen closes does not touch the list or adapter.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both the back icon and the title close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListExamPaperByClassId extends AsyncTask<Integer, Void, List<DtoExamPaperBean>> {
        @Override
        protected List<DtoExamPaperBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoExamPaperBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                return dataHandle.appCallPost(AppCallPost.ListExamPaperByClassId(integers[0], integers[1], integers[2]), new TypeToken<List<DtoExamPaperBean>>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoExamPaperBean> result) {
            super.onPostExecute(result);
            try {
                // Example: load-more raises page from 2 to 3, and page 3 comes back empty, so page
                // drops back to 2 and the next pull asks for 3 again. Page 1 is never rolled back.
                if ((result == null || result.size() == 0) && page > 1) {
                    page = page - 1;
                }
                examPapers.addAll(result);
                // With an empty list the adapter is left untouched.
                if (examPapers.size() > 0)
                    adapter.replaceData(examPapers);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
