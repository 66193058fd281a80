/*
 * Shows a paged grid of Master entries, four per row, and opens a detail screen for the one
 * tapped. onCreate inflates the layout, binds the views, hides the unused title parts and starts
 * loading page one on a background AsyncTask. Pulling up on the refresh layout raises page and
 * starts another task. Each finished task appends its result to the shared masters list and hands
 * the whole list to the adapter. page, masters and adapter are changed only on the main thread, in
 * the listener and in onPostExecute.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.NewsMasterDataAdapter;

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

/**
 * 显示更多大师还有分页
 */

public class NewsMasterActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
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

    /**
     * page is 1-based and names the latest page requested. pageSize is the number of entries asked
     * for in each request.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Grows with every loaded page and is never cleared, so the adapter always receives all pages
     * loaded so far.
     */
    private List<Master> masters;
    private NewsMasterDataAdapter adapter;

    private AsyncTask<Integer, Void, List<Master>> loadTask;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_master);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        masters = new ArrayList<>();
        adapter = new NewsMasterDataAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Master master = (Master) item;
                startActivity(new Intent(NewsMasterActivity.this, NewsMasterDetailActivity.class).putExtra("data", master));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off, so only load-more at the bottom fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is made, and a failed or empty page
                // moves it back in onPostExecute, so that page is asked for again.
                page += 1;
                loadTask = new ListByTypeV2().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{6, page, pageSize});
                // The footer closes after 100 ms without waiting for the task, which finishes on
                // its own.
                smartRefresh.finishLoadMore(100);
            }
        });

        // The initial load asks for page 1 with the same arguments the load-more listener uses.
        loadTask = new ListByTypeV2().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{6, page, pageSize});
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.master_album));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so nothing touches the adapter
            // after the activity is gone. The true flag also interrupts the worker thread if it is
            // mid-request.
            loadTask.cancel(true);
            loadTask = null;
        }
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


    private class ListByTypeV2 extends AsyncTask<Integer, Void, List<Master>> {

        @Override
        protected List<Master> doInBackground(Integer... params) {
            // Any exception in the request or in parsing is reported through ExCatch.catchUpLoad
            // and turned into a null result.
            try {
                DataHandle<List<Master>> dataHandle = new DataHandle<>(new ArrayList<Master>());
                // The TypeToken captures List<Master> so that parsing keeps the element type.
                Type type = new TypeToken<List<Master>>() {
                }.getType();
                Object[] cp = AppCallPost.ListByTypeV2(params[0], params[1], params[2]);
                dataHandle = dataHandle.appCallPost(cp, type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Master> result) {
            super.onPostExecute(result);
            try {
                // Only pages after the first are stepped back. For example, if page 3 comes back
                // empty, page becomes 2 and the next pull raises it to 3 again. Page 1 stays 1.
                if ((result == null || result.size() == 0) && page > 1) {
                    page = page - 1;
                }
                masters.addAll(result);
                if (masters.size() > 0) {
                    adapter.refreshData(masters);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }

    }
}
