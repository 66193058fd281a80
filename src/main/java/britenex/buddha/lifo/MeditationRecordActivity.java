/*
 * Shows the user's meditation records as a paged list that grows as more pages load. Each page is
 * fetched with the page number and size on a background AsyncTask. The results are appended to one
 * list that is passed back to the adapter, and an empty-state layout shows when nothing has
 * loaded. Only pull-up load-more is enabled. Tapping a row opens a detail screen carrying the
 * record's contents.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.MeditationRecordAdapter;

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

public class MeditationRecordActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.my)
    TextView my;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    private MeditationRecordAdapter adapter;
    private AsyncTask loadTask;
    /**
     * The page number starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Fixed at 15 for every request.
     */
    private int pageSize = 15;
    /**
     * Holds every page loaded so far, and the adapter is given this whole list each time.
     */
    private List<DtoTempleActivetySimpleForUserBean> meditationRecords;

    public void initData() {
        meditationRecords = new ArrayList<>();
        // Only the contents field is copied into a new TempleActive for the detail screen. Other
        // fields of the record are not passed on.
        adapter = new MeditationRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                DtoTempleActivetySimpleForUserBean bean = (DtoTempleActivetySimpleForUserBean) data;
                TempleActive templeActive = new TempleActive();
                Intent intent = new Intent(MeditationRecordActivity.this, MeditationDetailActivity.class);
                templeActive.setContents(bean.getContents());
                intent.putExtra("data", templeActive);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        /*--------上下拉刷新------*/
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and is rolled back in onPostExecute
                // when the page fails or comes back empty, so the next load asks for it again.
                pageIndex++;
                // A new cached thread pool is created for each request. loadTask keeps only the
                // latest task, so onDestroy can cancel only that one.
                loadTask = new ListMyMeditation().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Closes the loading footer after a fixed 1000 ms, whether or not the request has
                // finished by then.
                smartRefresh.finishLoadMore(1000);

            }
        });
        // First request is page 1 with 15 items.
        loadTask = new ListMyMeditation().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    public void initView() {
        returnBtn.setText(getString(R.string.my_meditation));
        shareActive.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AsyncTask runs onCancelled instead of onPostExecute for a cancelled task, so the latest
        // load will not touch views after destroy.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @OnClick({R.id.return_image, R.id.return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
        }
    }

    private class ListMyMeditation extends AsyncTask<Integer, Void, List<DtoTempleActivetySimpleForUserBean>> {
        @Override
        protected List<DtoTempleActivetySimpleForUserBean> doInBackground(Integer... url) {
            try {
                DataHandle<List<DtoTempleActivetySimpleForUserBean>> handle = new DataHandle<List<DtoTempleActivetySimpleForUserBean>>(new ArrayList<DtoTempleActivetySimpleForUserBean>());
                // The anonymous TypeToken subclass keeps the generic List element type at runtime
                // so the response can be parsed into beans.
                Type type = new TypeToken<List<DtoTempleActivetySimpleForUserBean>>() {
                }.getType();
                return handle.appCallPost(AppCallPost.ListMyMeditation(url[0], url[1]), type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoTempleActivetySimpleForUserBean> activeList) {
            super.onPostExecute(activeList);
            // For example, if page 3 comes back empty, pageIndex goes back to 2. Page 1 is never
            // rolled back below 1.
            if ((activeList == null || activeList.size() == 0) && pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            if (activeList != null) {
                meditationRecords.addAll(activeList);
            }
            // Empty-state check uses the accumulated list, so a later empty page does not hide
            // rows already shown.
            if (meditationRecords.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
                // Passes the full accumulated list rather than just the new page.
                adapter.refreshData(meditationRecords);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            }
        }
    }
}
