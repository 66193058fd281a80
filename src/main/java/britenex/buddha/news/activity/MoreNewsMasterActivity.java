/*
 * Shows a paged list of news items for the Master passed in the launching Intent. initView reads
 * the title, type and master and maps type to listType, and initData then builds the adapter and
 * starts the first ListUserIndexData request. Each load-more gesture raises pageIndex and starts
 * another request. Each result is fetched off the main thread, and onPostExecute appends it to
 * newsList and shows either the list or the empty-state layout. onDestroy cancels the most
 * recently started task.
 */
package britenex.buddha.news.activity;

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
import britenex.buddha.entity.DtoNewsWithMediasBean;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.NewsVideoAdapter;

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

public class MoreNewsMasterActivity extends BaseActivity {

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
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Holds every page loaded so far, and the adapter is always handed this whole list rather than
     * the latest page.
     */
    private List<DtoNewsWithMediasBean> newsList;
    private String title = "";
    private NewsVideoAdapter videoAdapter;
    private AsyncTask<Object, Void, List<DtoNewsWithMediasBean>> listTask;
    /**
     * Stays null when the Intent has no "master" extra, and in that case no request is ever sent.
     */
    private Master master;
    /**
     * pageIndex starts at 1; a load-more that fails or finds nothing gives its page back.
     * listType is set from type in initView: 0 gives 100, anything else gives 200.
     */
    private int pageIndex = 1, pageSize = 15,type = 0,listType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_news_master);
        ButterKnife.bind(this);
        // initView must run first, because initData reads master and listType, which initView sets
        // from the Intent.
        initView();
        initData();
    }


    private void initData() {
        newsList = new ArrayList<>();
        // Item taps are ignored on this screen.
        videoAdapter = new NewsVideoAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(videoAdapter);
        // Pull-to-refresh is turned off, so paging forward is the only way to load data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent, so the first load-more
                // asks for page 2. A failed or empty page gives it back in onPostExecute.
                pageIndex++;
                if (master != null)
                    listTask = new ListUserIndexData().executeOnExecutor(Executors.newCachedThreadPool(),
                            master.getCode(), listType, pageIndex,pageSize);
                // This ends the loading indicator after 100 ms, whether or not the request has
                // returned; the list updates later in onPostExecute.
                smartRefresh.finishLoadMore(100);
            }
        });
        if (master != null)
            listTask = new ListUserIndexData().executeOnExecutor(Executors.newCachedThreadPool(),
                    master.getCode(), listType, pageIndex,pageSize);

    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and that null is passed straight
            // to the title view.
            title = intent.getStringExtra("title");
            titleName.setText(title);
            // A missing "type" extra reads as 0, which selects listType 100 below.
            type = intent.getIntExtra("type", 0);
            master = (Master) intent.getSerializableExtra("master");
        }
        if (type == 0){
            listType = 100;
        }else {
            listType = 200;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            // Only the last started task is referenced, so only that one is cancelled; a cancelled
            // AsyncTask does not run onPostExecute, so it will not touch views after the activity
            // is gone.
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
            default:
                break;
        }
    }

    private class ListUserIndexData extends AsyncTask<Object, Void, List<DtoNewsWithMediasBean>> {

        @Override
        protected List<DtoNewsWithMediasBean> doInBackground(Object... params) {
            try {
                DataHandle<List<DtoNewsWithMediasBean>> handle = new DataHandle<>(new ArrayList<>());
                // The Object parameters are cast by position, so a wrong order or type in the
                // execute call throws. The catch below reports that failure and returns null.
                Object[] appCallPost = AppCallPost.ListUserByType(
                        (String)params[0], (int)params[1], (int)params[2], (int)params[3]);
                handle = handle.appCallPost(appCallPost, new TypeToken<List<DtoNewsWithMediasBean>>() {
                }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // null tells onPostExecute that the request failed.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoNewsWithMediasBean> result) {
            super.onPostExecute(result);
            try {
                // A failed or empty load-more gives its page back, so the next gesture asks for it
                // again. For example, page 3 coming back empty returns pageIndex to 2, and the
                // next load-more requests 3 again. Page 1 is never stepped back.
                if ((result == null || result.size() == 0) && pageIndex > 1) {
                    pageIndex--;
                }
                newsList.addAll(result);
                // The choice uses the accumulated count, so once any page has loaded, a later
                // empty page leaves the list shown.
                if (newsList.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    videoAdapter.refreshData(newsList);
                }else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Errors while updating the views are reported instead of crashing the activity.
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
