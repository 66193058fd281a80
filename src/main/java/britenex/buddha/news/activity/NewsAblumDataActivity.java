/*
 * Shows the news items of one album as a list that grows page by page. onCreate binds the views,
 * initView sets up the title bar and reads the album from the "data" intent extra, and initData
 * wires the RecyclerView and load-more listener and starts the request for page 1. Each request
 * runs a ListAlbumData task on a background executor, and its onPostExecute appends the page to
 * newsList and hands the whole list to the adapter. pageIndex is shared between the listener and
 * the task: it moves ahead before a request and moves back when that page comes back null or
 * empty.
 */
package britenex.buddha.news.activity;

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
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.news.adapter.NewsAblumDataAdapter;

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

/**
 * <p>================================================
 * <p>专辑
 * <p>================================================
 */
public class NewsAblumDataActivity extends BaseActivity {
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
     * Holds every item loaded so far across all pages; each non-empty page is appended here, never
     * replaced.
     */
    private List<NewsBean> newsList;
    private NewsAblumDataAdapter albumDataAdapter;
    private DtoNewsAblumBean album;
    /**
     * Only the most recently started request is kept, so onDestroy can cancel that one task.
     */
    private AsyncTask<Integer, Void, List<NewsBean>> albumDataTask;
    /**
     * Page numbers start at 1; each request asks for pageSize (10) items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Must run after initView, because both requests read album.getId() and album is set there.
     */
    private void initData() {
        newsList=new ArrayList<>();
        albumDataAdapter=new NewsAblumDataAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object data) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(albumDataAdapter);

        // Pull-to-refresh is off, so the only way to add data is load-more at the bottom, and the
        // list only grows.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so each load-more asks for the
                // next page once; a failed or empty page moves pageIndex back in onPostExecute.
                pageIndex++;
                albumDataTask=new ListAlbumData()
                        .executeOnExecutor(Executors.newCachedThreadPool(),album.getId(),pageIndex,pageSize);
                // The loading indicator is closed after 500 ms whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(500);
            }
        });

        // First request, e.g. with album id 7 the task receives params (7, 1, 10).
        albumDataTask=new ListAlbumData()
                .executeOnExecutor(Executors.newCachedThreadPool(),album.getId(),pageIndex,pageSize);

    }

    /**
     * Hides the title-bar parts this screen does not use, shows titleName1 for the album title,
     * and labels titleName with a close string so it works as a second close button.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.gx_start_dialog_close));
        titleView.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            album = (DtoNewsAblumBean) intent.getSerializableExtra("data");
            titleName1.setText(album.getTitle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_ablum_data);
        // Binding must follow setContentView so the ids resolve, and precede initView, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.albumDataTask != null) {
            // cancel(true) may interrupt the background call, and a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so no result reaches the adapter after the
            // screen is gone.
            this.albumDataTask.cancel(true);
            this.albumDataTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both bound ids close the screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }

    private class ListAlbumData extends AsyncTask<Integer, Void, List<NewsBean>> {
        @Override
        protected List<NewsBean> doInBackground(Integer... params) {
            try {
                List<NewsBean> list = new ArrayList<>();
                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(list);
                Object[] json = AppCallPost.ListAlbumData(params[0],params[1], params[2]);
                dataHandle = dataHandle.appCallPost(json, new TypeToken<List<NewsBean>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception ex) {
                // Any failure in the call or the parsing is reported through ExCatch.catchUpLoad
                // and turns into a null result.
                ExCatch.catchUpLoad(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> result) {
            super.onPostExecute(result);

            // Moves back to the page that failed so the next load-more asks for it again, e.g. a
            // load-more raises pageIndex from 2 to 3, page 3 comes back empty, pageIndex returns
            // to 2, and the next load-more requests 3 again; page 1 is never stepped back.
            if ((result == null || result.size() == 0) && pageIndex > 1) {
                pageIndex--;
            }
            try {
                // The full accumulated list, not just the new page, is passed to refreshData.
                if (result.size()>0){
                    newsList.addAll(result);
                    albumDataAdapter.refreshData(newsList);
                }
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
        }
    }
}
