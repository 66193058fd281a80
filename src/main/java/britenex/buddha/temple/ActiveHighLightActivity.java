/*
 * Shows a growing list of highlight entries fetched from the server through
 * AppCallPost.ListActiveFeedback. onCreate binds views, then initView hides the unused title bar
 * parts and sets the title. initData wires the recycler and starts the first page load. More pages
 * load on pull-up. Each load runs a ListActiveFeedback task on a new cached thread pool: the
 * background step posts the request, and the UI-thread step appends results to highLights and
 * refreshes the adapter. The load-more listener and the task both read and change pageNumber.
 */
package britenex.buddha.temple;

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
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.temple.adapter.ActiveHighLightsAdapter;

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

public class ActiveHighLightActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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
     * Holds every page received so far. It is appended to, never cleared, and it is what the
     * adapter is refreshed with.
     */
    private List<MyActiveBean> highLights;
    private ActiveHighLightsAdapter adapter;
    /**
     * Only the most recently started task is kept, so onDestroy can cancel just that one.
     */
    private AsyncTask<Integer, Void, List<MyActiveBean>> loadTask;

    private int pageNumber = 1;
    /**
     * Number of items asked for per request.
     */
    private int pageSize = 5;

    private void initData() {
        highLights = new ArrayList<>();
        adapter = new ActiveHighLightsAdapter(ActiveHighLightActivity.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Pull-down refresh is off; the list only grows through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more asks for page 2 after the
                // initial page 1. A failed or empty page gives it back in onPostExecute.
                pageNumber++;
                loadTask = new ListActiveFeedback().executeOnExecutor(Executors.newCachedThreadPool(), 100, pageNumber, pageSize);
                // The footer closes after 500 ms whether or not the request has finished.
                smartRefresh.finishLoadMore(500);
            }
        });
        // The three integers arrive in order as params[0], params[1] and params[2] of
        // doInBackground: 100, the page number (1 here) and the page size.
        loadTask = new ListActiveFeedback().executeOnExecutor(Executors.newCachedThreadPool(), 100, pageNumber, pageSize);

    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.order_highlights));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_high_light);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) may interrupt the background thread, and AsyncTask skips onPostExecute
            // for a cancelled task, so no result reaches the destroyed views.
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

    private class ListActiveFeedback extends AsyncTask<Integer, Void, List<MyActiveBean>>{
        @Override
        protected List<MyActiveBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<MyActiveBean>> dataHandle = new DataHandle<List<MyActiveBean>>(new ArrayList<MyActiveBean>());

                // The TypeToken gives the generic list type so the response can be turned into a
                // List<MyActiveBean>.
                dataHandle = dataHandle.appCallPost(AppCallPost.ListActiveFeedback(params[0], params[1], params[2]), new TypeToken<List<MyActiveBean>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
                // Null tells onPostExecute that the request failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MyActiveBean> list) {
            super.onPostExecute(list);
            try {
                // Gives back the page that produced nothing. For example, if page 3 comes back
                // empty, pageNumber returns to 2 and the next load-more asks for page 3 again.
                // Page 1 is never rolled back.
                if ((list == null || list.size() == 0) && pageNumber > 1) {
                    pageNumber--;
                }
                highLights.addAll(list);
                // The adapter gets the whole accumulated list, not just the new page, and it is
                // not called while nothing has arrived.
                if (highLights.size() > 0){
                    adapter.refreshData(highLights);
                }
            } catch (Exception ex) {
                // A null list from a failed request makes addAll throw, and that lands here and is
                // reported through ExCatch.
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
