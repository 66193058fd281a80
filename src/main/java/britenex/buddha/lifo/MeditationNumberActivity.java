/*
 * Lists the users currently meditating in a five-column grid that grows page by page. initData
 * creates the adapter and starts an AsyncTask for page 1. Each load-more gesture increments pageNo
 * and starts another task, and onPostExecute appends that task's result to sitUsers before handing
 * the whole list to the adapter. The listener and the tasks share pageNo and sitUsers, and
 * onDestroy cancels the most recent task.
 */
package britenex.buddha.lifo;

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
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.entity.DtoUserSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.lifo.adapter.MeditationNumberAdapter;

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

public class MeditationNumberActivity extends BaseActivity {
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
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private MeditationNumberAdapter numberAdapter;
    /**
     * sitUsers accumulates every page loaded so far. pageNo is the last page requested, and
     * pageSize is the number of users asked for per page.
     */
    private List<DtoSitUserBean> sitUsers;
    /**
     * Holds only the latest task. Earlier load-more tasks are no longer referenced once a new one
     * starts.
     */
    private AsyncTask<Integer, Void, List<DtoSitUserBean>> listTask;

    private int pageNo = 1;
    private int pageSize = 40;

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.meditation_in));
    }

    private void initData() {
        sitUsers = new ArrayList<>();
        numberAdapter = new MeditationNumberAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Items are DtoSitUserBean, a subtype of DtoUserSimple. The user's code is passed
                // on under user_code.
                DtoUserSimple dtoUserSimple = (DtoSitUserBean) item;
                startActivity(new Intent(MeditationNumberActivity.this,OtherUserCenterActivity.class).putExtra("user_code",dtoUserSimple.getCode()));
            }
        });
        //布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(numberAdapter);
        // Pull-to-refresh is off, so new data arrives only through load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is rolled back in
                // onPostExecute if the page fails or comes back empty, so it is asked for again.
                pageNo++;
                listTask = new ListCurSit().executeOnExecutor(
                        Executors.newCachedThreadPool(),pageNo,pageSize);
                // finishLoadMore(500) ends the loading indicator after 500 ms, whether or not the
                // request has returned yet.
                smartRefresh.finishLoadMore(500);
            }
        });
        // The first request uses pageNo 1 and pageSize 40.
        listTask = new ListCurSit().executeOnExecutor(Executors.newCachedThreadPool(),pageNo,pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_number);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the running request. A cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so the views are not touched after the activity is destroyed.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }



    private class ListCurSit extends AsyncTask<Integer, Void, List<DtoSitUserBean>> {

        @Override
        protected List<DtoSitUserBean> doInBackground(Integer... integers) {
            try {
                Type type = new TypeToken<List<DtoSitUserBean>>() {
                }.getType();
                DataHandle<List<DtoSitUserBean>> app = new DataHandle<>(new ArrayList<DtoSitUserBean>());
                // integers[0] is the page number and integers[1] the page size, in the order given
                // to executeOnExecutor. Any exception is reported, and null is returned.
                return app.appCallPost(AppCallPost.ListCurSit(integers[0], integers[1]), type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSitUserBean> appKeyVals) {
            super.onPostExecute(appKeyVals);
            try {
                // The rollback applies only to pages above 1. With pageNo 3 and an empty result,
                // pageNo goes back to 2, while an empty first page leaves pageNo at 1.
                if ((appKeyVals == null || appKeyVals.size() == 0) && pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                sitUsers.addAll(appKeyVals);
                // The adapter receives the full accumulated list, not just the new page, and is
                // skipped while the list is empty.
                if (sitUsers.size() > 0) {
                    numberAdapter.refreshData(sitUsers);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Both the back icon and the title text close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }

}
