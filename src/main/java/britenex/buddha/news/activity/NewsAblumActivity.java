/*
 * Lists video albums in a three-column grid, one page at a time. initData sets up the grid and
 * adapter and starts a ListAlbum request for page 1, and each load-more gesture raises pageIndex
 * and starts another. ListAlbum fetches off the main thread, and onPostExecute steps the page back
 * when nothing came and appends any non-empty page to ablumList. Tapping an album opens
 * NewsAblumDataActivity with that album as the "data" extra. onDestroy cancels the last started
 * request.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.NewsMoreAblumAdapter;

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

public class NewsAblumActivity extends BaseActivity {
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
    /**
     * Collects every album page loaded so far, and the whole list is passed to the adapter after
     * each new page.
     */
    private List<DtoNewsAblumBean> ablumList;
    private NewsMoreAblumAdapter ablumAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private AsyncTask<Integer, Void, List<DtoNewsAblumBean>> listTask;
    /**
     * pageIndex starts at 1 and steps back when a request fails or brings nothing; a page size of 21 fills seven full rows of the
     * three-column grid.
     */
    private int pageIndex = 1,pageSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_ablum);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        ablumList = new ArrayList<>();
        ablumAdapter = new NewsMoreAblumAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter must pass a DtoNewsAblumBean as data here, or this cast throws.
                DtoNewsAblumBean ablum = (DtoNewsAblumBean) data;
                Intent intent = new Intent(NewsAblumActivity.this,NewsAblumDataActivity.class);
                intent.putExtra("data",ablum);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(ablumAdapter);
        // Pull-to-refresh is off, so the list only grows through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex ++;
                // The fixed first argument, 400, and the page number and size are passed in the
                // order ListAlbum forwards them to the request.
                listTask = new ListAlbum().executeOnExecutor(Executors.newCachedThreadPool(),400,pageIndex,pageSize);
                // The loading indicator closes after 500 ms, whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(500);

            }
        });
        listTask = new ListAlbum().executeOnExecutor(Executors.newCachedThreadPool(),400,pageIndex,pageSize);

    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // Unlike the news list screen, this title comes from a string resource and not from the
        // Intent.
        titleName.setText(getString(R.string.video_album));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null ){
            // Only the most recent task is cancelled, and a cancelled task skips onPostExecute, so
            // it will not update views after the activity is gone.
            listTask.cancel(true);
            listTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // The back icon and the title text both close the screen.
            case R.id.title_name:
                finish();
                break;
            default:
                break;
        }
    }

    private class ListAlbum extends AsyncTask<Integer, Void, List<DtoNewsAblumBean>> {

        @Override
        protected List<DtoNewsAblumBean> doInBackground(Integer... params) {
            try {
                DataHandle<List<DtoNewsAblumBean>> handle = new DataHandle<>(new ArrayList<>());
                // The Integer parameters are passed on in order (the fixed first value, pageIndex,
                // pageSize).
                Object[] appCallPost = AppCallPost.ListAlbum(params[0],params[1],params[2]);
                handle = handle.appCallPost(appCallPost, new TypeToken<List<DtoNewsAblumBean>>() {
                }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                // null marks a failed request for onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoNewsAblumBean> result) {
            super.onPostExecute(result);
            // Unlike the news list, page 1 also steps back here. If the first request returns
            // nothing, pageIndex drops to 0, and the next load-more raises it to 1 and asks for
            // page 1 again.
            if (result == null || result.size() == 0) {
                pageIndex --;
            }
            try {
                // Only a non-empty page changes the list, so an empty page leaves the grid as it
                // was.
                if(result.size() > 0){
                    ablumList.addAll(result);
                    ablumAdapter.refreshData(ablumList);
                }
            } catch (Exception e) {
                // Errors here are reported and the activity keeps running.
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
