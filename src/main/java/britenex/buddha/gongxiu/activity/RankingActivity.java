/*
 * Loads the ranking of one group practice, passed as a serialized "GxData" extra, into a
 * refreshable, paginated list. onCreate shows the loading indicator and triggers the first refresh
 * itself. Pull-to-refresh asks for page 1 and load-more asks for the next page, each through a new
 * RankingPost. Each result replaces or extends the ranking list and closes both the refresh and
 * the load-more states.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditationDataTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.RankingAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 排行榜 of one group practice ("GxData"): its members ranked by their practice, page by page.
 */
public class RankingActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    private GxData gxData;
    private SuperRecyclerView mRecyclerView;
    private TextView mEmptyTip;
    private RankingAdapter adapter;
    private List<DtoMeditationDataTop> ranking = new ArrayList<>();
    private int page = 1, pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list_common);
        gxData = (GxData) getIntent().getSerializableExtra("GxData");
        // A missing extra falls back to an empty GxData, so the adapter and the id lookup in
        // RankingPost still get an object.
        if (gxData == null) gxData = new GxData();
        ((TextView) findViewById(R.id.title_name)).setText(R.string.gx_ranking_title);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyTip = (TextView) findViewById(R.id.gx_empty_tip);
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_recycle_view);
        adapter = new RankingAdapter(this, ranking, gxData);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupRefreshLoadList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // The first page loads without a pull from the user; dismissLoading in onPostExecute ends
        // the indicator.
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh resets paging to page 1.
        page = 1;
        new RankingPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so page always holds the page last asked
        // for.
        page++;
        new RankingPost().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    private class RankingPost extends AsyncTask<Integer, Void, List<DtoMeditationDataTop>> {
        /**
         * Set in the background and read in onPostExecute to tell a refresh (page 1) apart from a
         * later page.
         */
        private int pageIndex;

        @Override
        protected List<DtoMeditationDataTop> doInBackground(Integer... params) {
            try {
                pageIndex = params[0];
                return new DataHandle<List<DtoMeditationDataTop>>(new ArrayList<DtoMeditationDataTop>()).appCallPost(
                        AppCallPost.GetMeditationDataTop(gxData.getId(), pageIndex, pageSize),
                        new TypeToken<List<DtoMeditationDataTop>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Errors go to ExCatch and yield null, which adds nothing to the list and ends paging.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMeditationDataTop> list) {
            super.onPostExecute(list);
            dismissLoading();
            // After onDestroy the view reference is null, so late results are ignored.
            if (mRecyclerView == null) return;
            // Page 1 replaces the whole ranking, and later pages append to it.
            if (pageIndex == 1) ranking.clear();
            if (list != null) ranking.addAll(list);
            // Both states are completed because the same handler serves pull-to-refresh and
            // load-more.
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            // A page shorter than pageSize means the end: 20 rows leave load-more on, while 7 rows
            // or a failure turn it off.
            mRecyclerView.setNoMore(list == null || list.size() < pageSize);
            mEmptyTip.setVisibility(ranking.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
    }
}
