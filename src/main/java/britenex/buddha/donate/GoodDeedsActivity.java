/*
 * Shows a paged list of news items of one fixed type and opens a detail screen when one is tapped.
 * onCreate binds the views and starts the first background fetch. Each load-more gesture advances
 * the page and starts another fetch. GetGoodSeedsRecord calls the remote list endpoint off the
 * main thread, then appends the results to newsList and hands the whole list to the adapter. The
 * page counter is shared between the load-more listener and onPostExecute, which rolls it back
 * after an empty or failed page.
 */
package britenex.buddha.donate;

import android.content.Intent;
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
import britenex.buddha.donate.adapter.GoodDeedsAdapter;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.NewsDetail;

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

public class GoodDeedsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_view)
    View mTitleView;
    private GoodDeedsAdapter adapter;
    private List<NewsBean> newsList;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Passed as the first argument to AppCallPost.ListByType, before page and pageSize.
     */
    private int newsType = 680;
    private AsyncTask dataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_deeds);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Each call builds a new cached thread pool and keeps only its own task in dataTask, so
     * onDestroy can cancel only the most recent fetch.
     */
    public void initData() {
        dataTask = new GetGoodSeedsRecord().executeOnExecutor(Executors.newCachedThreadPool(), newsType, page, pageSize);
    }

    public void initView() {
        title.setText(getString(R.string.good_deeds));
        newsList = new ArrayList<>();
        // Pull-to-refresh is off, so loading more at the bottom is the only way to ask for further
        // pages.
        smartRefresh.setEnableRefresh(false);
        mTitleView.setVisibility(View.GONE);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the fetch and rolled back in onPostExecute when the page
                // fails or comes back empty, so the next load asks for it again.
                page += 1;
                initData();
                // Closes the load-more indicator after a fixed 1000 ms, whether or not the fetch
                // has finished by then.
                smartRefresh.finishLoadMore(1000);
            }
        });
        adapter = new GoodDeedsAdapter(GoodDeedsActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // The id, news type id and title are passed to NewsDetail under the extra keys it
                // is opened with.
                NewsBean bean = (NewsBean) obj;
                startActivity(new Intent(GoodDeedsActivity.this, NewsDetail.class)
                        .putExtra("sanskritSoundTypeId1", bean.getId())
                        .putExtra("sanskritSoundTypeId2", bean.getNewsTypeId()).putExtra("name", bean.getTitle()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GoodDeedsActivity.this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }


    private class GetGoodSeedsRecord extends AsyncTask<Integer, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Integer... params) {
            List<NewsBean> appData = null;
            try {
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(new ArrayList<>());

                dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(params[0], params[1], params[2]), new TypeToken<List<NewsBean>>() {
                }.getType());
                appData = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return appData;
        }

        @Override
        protected void onPostExecute(List<NewsBean> newsBeans) {
            super.onPostExecute(newsBeans);
            if (newsBeans != null && newsBeans.size() > 0) {
                // New items are appended to the existing list and the full list is handed to the
                // adapter, so earlier pages stay on screen.
                newsList.addAll(newsBeans);
                adapter.refreshData(newsList);
            } else if (page > 1) {
                page = page - 1;
            }

        }
    }
}
