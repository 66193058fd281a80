/*
 * Shows one master's page: a face image, name and description, then albums, videos and articles
 * fetched from the server. onCreate inflates the layout and binds the views. initView then reads
 * the Master passed in the intent under "data", and initData fills the header, builds three
 * adapters and starts a background fetch of the first page. When the fetch returns, onPostExecute
 * hands each list to its adapter and shows or hides the load-more links and the video and article
 * sections. Taps on the title close the screen, and taps on a load-more link open
 * MoreNewsMasterActivity for videos or articles.
 */
package britenex.buddha.news.activity;

import android.content.Intent;
import android.graphics.Color;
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
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.entity.DtoNewsUserIndexDataBean;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.adapter.NewsAblumAdapter;
import britenex.buddha.news.adapter.NewsVideoAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class NewsMasterDetailActivity extends BaseActivity {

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
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.master_name)
    TextView masterName;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.news_master_img)
    ImageView newsMasterImg;
    @Bind(R.id.news_type)
    TextView newsType;
    @Bind(R.id.load_more)
    TextView loadMore;
    @Bind(R.id.load_more_img)
    ImageView loadMoreImg;
    @Bind(R.id.news_album_recycler)
    RecyclerView newsAlbumRecycler;
    @Bind(R.id.news_video_recycler)
    RecyclerView newsVideoRecycler;
    @Bind(R.id.article_load_more)
    TextView articleLoadMore;
    @Bind(R.id.article_load_more_img)
    ImageView articleLoadMoreImg;
    @Bind(R.id.news_article_recycler)
    RecyclerView newsArticleRecycler;
    @Bind(R.id.video_layout)
    RelativeLayout videoLayout;
    @Bind(R.id.article_layout)
    RelativeLayout articleLayout;

    private NewsAblumAdapter albumAdapter;
    private NewsVideoAdapter videoAdapter;
    /**
     * Videos and articles use the same adapter class, with two separate instances holding the two
     * lists.
     */
    private NewsVideoAdapter articleAdapter;
    /**
     * Only the first page is requested here: pageNo stays 1, and it is sent with pageSize 5 and
     * the master code.
     */
    private int pageNo = 1;
    private int pageSize = 5;
    /**
     * Set from the intent in initView. It stays null when the intent has no "data" extra, and then
     * initData does nothing.
     */
    private Master master;
    /**
     * Kept so onDestroy can cancel the fetch. A cancelled AsyncTask skips onPostExecute, so it
     * won't touch the views of a destroyed activity.
     */
    private AsyncTask<Object, Void, DtoNewsUserIndexDataBean> userIndexTask;

    /**
     * Needs master, which initView sets, and the bound views, so it runs last in onCreate. Without
     * a master the adapters stay null and no fetch starts.
     */
    private void initData(){
        if(master != null){
            // A null or empty face image code falls back to the bundled default face. Both paths
            // crop the image into a circle.
            if(master.getFaceImageCode() == null || "".equals(master.getFaceImageCode())){
                ImageLoadingManage.loadResourceWithTransform(this, R.drawable.default_face_image, faceImage, new GlideCircleTransform(this));
            }else{
                ImageLoadingManage.loadCenterCrop(this,master.getFaceImageCode(), faceImage, new GlideCircleTransform(this));
            }
            masterName.setText(master.getMasterName());
            description.setText(master.getDescription());
            albumAdapter = new NewsAblumAdapter(this,(position, item) -> {
                openAlbumDetail(position, item);
            });
            // Albums scroll horizontally in a single row, while videos and articles below use
            // vertical lists.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            newsAlbumRecycler.setLayoutManager(linearLayoutManager);
            newsAlbumRecycler.setAdapter(albumAdapter);
            videoAdapter = new NewsVideoAdapter(this,(type, item) -> {});
            newsVideoRecycler.setLayoutManager(new LinearLayoutManager(this));
            newsVideoRecycler.setAdapter(videoAdapter);
            articleAdapter = new NewsVideoAdapter(this,(type, item) -> {
            });
            newsArticleRecycler.setLayoutManager(new LinearLayoutManager(this));
            newsArticleRecycler.setAdapter(articleAdapter);
            // Arguments go in the order doInBackground reads them: master code, page number, page
            // size. The ints are boxed to Integer, which matches its casts. A new cached thread
            // pool is created on each call.
            userIndexTask = new ListUserIndexData().executeOnExecutor(Executors.newCachedThreadPool(),master.getCode(),pageNo,pageSize);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_master_detail,false);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout. initView must precede initData because it sets master.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // A fully transparent colour (alpha 00), so whatever lies behind the title bar shows
        // through.
        appTitleLayout.setBackgroundColor(Color.parseColor("#00000000"));
        Intent intent = getIntent();
        if(intent != null){
            // The cast throws ClassCastException if the "data" extra is some other Serializable
            // type.
            master = (Master) intent.getSerializableExtra("data");
        }
        if(master != null){
            titleName.setText(master.getMasterName());
        }
    }

    private void openAlbumDetail(int position, Object item){
       // item must be a DtoNewsAblumBean, as the album adapter passes it, or this cast throws.
       DtoNewsAblumBean album = (DtoNewsAblumBean) item;
       startActivity(new Intent(this,NewsAblumDataActivity.class).putExtra("data",album));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a missing master, where initData never started a task.
        // cancel(true) may also interrupt a request that is still running.
        if (userIndexTask != null) {
            userIndexTask.cancel(true);
            userIndexTask = null;
        }
    }

    @OnClick({R.id.title_back,R.id.title_name,R.id.load_more,R.id.load_more_img,R.id.article_load_more,R.id.article_load_more_img})
    public void onViewClicked(View view) {
        // The text and image of each link share one case, so a tap on either does the same thing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.load_more:
            case R.id.load_more_img:
                // Videos are sent with type 0 and the video title, articles (below) with type 1
                // and the article title. master is forwarded with both.
                startActivity(new Intent(this,MoreNewsMasterActivity.class).putExtra("type",0)
                        .putExtra("title",getString(R.string.news_shipin)).putExtra("master",master));
                break;
            case R.id.article_load_more:
            case R.id.article_load_more_img:
                startActivity(new Intent(this,MoreNewsMasterActivity.class).putExtra("type",1)
                        .putExtra("title",getString(R.string.news_article)).putExtra("master",master));
                break;
        }
    }

    /**
     * The request runs off the main thread in doInBackground, and its result is applied on the
     * main thread in onPostExecute.
     */
    private class ListUserIndexData extends AsyncTask<Object, Void, DtoNewsUserIndexDataBean> {
        @Override
        protected DtoNewsUserIndexDataBean doInBackground(Object... objects) {
            try {
                String master;
                Integer pageNo;
                Integer pageSize;
                DataHandle<DtoNewsUserIndexDataBean> handle = new DataHandle<>(new DtoNewsUserIndexDataBean());
                // objects must be exactly master code, page number and page size, in that order. A
                // wrong type throws ClassCastException, which the catch turns into a null result.
                master = (String)objects[0];
                pageNo = (Integer)objects[1];
                pageSize = (Integer)objects[2];
                // The anonymous TypeToken subclass keeps the full generic type, which appCallPost
                // receives to parse the response.
                Type type = new TypeToken<DtoNewsUserIndexDataBean>() {
                }.getType();
                handle = handle.appCallPost(AppCallPost.ListUserIndexData(master,pageNo,pageSize), type);
                return handle.getResult();
            } catch (Exception e) {
                // Any failure yields null, which onPostExecute skips, leaving the screen as laid
                // out.
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoNewsUserIndexDataBean dataBean) {
            super.onPostExecute(dataBean);
            if (dataBean != null) {
                try {
                    // A missing or empty album list leaves the adapter untouched instead of
                    // refreshing it with nothing.
                    if(dataBean.getListNewsAlbum() != null && dataBean.getListNewsAlbum().size()>0){
                        albumAdapter.refreshData(dataBean.getListNewsAlbum());
                    }
                    if(dataBean.getListVideos() != null && dataBean.getListVideos().size()>0){
                        // More than four videos shows the load-more link. For example, 5 videos (a
                        // full page of pageSize 5) shows it, and 4 hides it.
                        if(dataBean.getListVideos().size()>4){
                            loadMore.setVisibility(View.VISIBLE);
                            loadMoreImg.setVisibility(View.VISIBLE);
                        }else{
                            loadMore.setVisibility(View.GONE);
                            loadMoreImg.setVisibility(View.GONE);
                        }
                        videoAdapter.refreshData(dataBean.getListVideos());
                    }
                    // A null article list leaves articleLayout as it was; only an empty list hides
                    // it.
                    if(dataBean.getListNews() != null){
                        if(dataBean.getListNews().size() > 0){
                            articleLayout.setVisibility(View.VISIBLE);
                            articleAdapter.refreshData(dataBean.getListNews());
                        }else{
                            articleLayout.setVisibility(View.GONE);
                        }
                    }
                    // The video section covers both albums and videos. It is hidden when either
                    // list is null or both are empty. For example, 0 albums with 3 videos keeps it
                    // visible, and 0 with 0 hides it.
                    if(dataBean.getListNewsAlbum() == null || dataBean.getListVideos() == null){
                        videoLayout.setVisibility(View.GONE);
                    }else{
                        if(dataBean.getListNewsAlbum().size() == 0 && dataBean.getListVideos().size() == 0){
                            videoLayout.setVisibility(View.GONE);
                        }else{
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

            }
        }
    }
}
