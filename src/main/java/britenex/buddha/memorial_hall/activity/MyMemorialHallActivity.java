/*
 * Shows the signed-in user's memorial halls as a paged list. onCreate binds the views, initView
 * sets the title, and initData builds the adapter, asks for page 1 and installs a load-more
 * handler that asks for the next page. Each ListMyHall task fetches one page in the background,
 * then appends it to hallList on the main thread and hands the whole list to the adapter. Tapping
 * an item while logged in fires a ClickHall request and opens that hall's home screen.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.adapter.MyMemorialHallAdapter;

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
 * 我的纪念馆 显示界面
 */
public class MyMemorialHallActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;

    //我的纪念馆 数据展示
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    // 刷新加载
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    //纪念馆数据适配器
    private MyMemorialHallAdapter adapter;
    //数据集合
    List<DtoMemorialHallBean> hallList;
    //默认当前页
    private int pageIndex = 1;
    //默认的每页显示条数
    private int pageSize = 10;
    /**
     * Each field holds only the task of that kind started most recently, because starting a new
     * one overwrites it, so onDestroy can cancel only those.
     */
    private AsyncTask listTask, clickTask;


    /**
     * 初始化视图
     */
    public void initView() {
        title.setText(getString(R.string.my_memorial_hall));
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.return_image) {
            finish();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        hallList = new ArrayList<>();//初始化列表数据
        //初始化适配器
        adapter = new MyMemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                DtoMemorialHallBean bean = (DtoMemorialHallBean) object;
                if (UserInfo.isLogin()) {
                    // The click-count request runs in the background and is not awaited; the hall
                    // screen opens at once with the tapped bean under the "data" extra.
                    clickTask = new ClickHall().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
                    startActivity(new Intent(MyMemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", bean));
                } else {
                    Toast.makeText(MyMemorialHallActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyMemorialHallActivity.this, LoginActivity.class));
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        smartRefresh.setEnableRefresh(false);//不支持刷新

        //设置加载
        listTask = new ListMyHall().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so the first pull-up asks for page
                // 2 with size 10.
                pageIndex++;
                listTask = new ListMyHall().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Closes the load-more footer after 1000 ms, regardless of when the request
                // finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_memorial_hall);
        // The views must be bound before initView and initData, which use title, recyclerView and
        // smartRefresh directly.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            // cancel(true) may interrupt a running doInBackground, and a cancelled AsyncTask skips
            // onPostExecute, so no views are touched after destroy.
            listTask.cancel(true);
            this.listTask = null;
        }
        if (clickTask != null) {
            clickTask.cancel(true);
            this.clickTask = null;
        }
    }


    /**
     * 配置纪念堂线程
     */
    private class ListMyHall extends AsyncTask<Integer, Void, List<DtoMemorialHallBean>> {

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... postParams) {
            try {
                // The handle starts with an empty list and is replaced by the one appCallPost
                // returns. postParams holds the page index, then the page size.
                DataHandle<List<DtoMemorialHallBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                // The anonymous TypeToken subclass keeps the generic List<DtoMemorialHallBean>
                // type at runtime for Gson.
                Type type = new TypeToken<List<DtoMemorialHallBean>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListMyHall(postParams[0], postParams[1]), type);
                return dataHandle.getResult();
            } catch (Exception exception) {
                ExCatch.catchUpLoad(exception);
            }
            // Any exception is reported first, then null is returned.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> result) {
            super.onPostExecute(result);
            try {
                // A non-empty page is appended and the whole list goes to the adapter. An empty
                // page turns load-more off, which ends paging. A null result throws at size(), and
                // the catch only reports it, so the list stays unchanged.
                if (result.size() > 0) {
                    smartRefresh.setEnableLoadMore(true);
                    hallList.addAll(result);
                    adapter.refreshData(hallList);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
            } catch (Exception exception) {
                ExCatch.catchUpLoad(exception);
            }

        }
    }

    /**
     * 增加点击数
     */
    private class ClickHall extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... postParams) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);

                Type type = new TypeToken<Integer>() {
                }.getType();
                // The hall id is the only parameter. The Integer returned is ignored, since
                // onPostExecute does nothing with it.
                dataHandle = dataHandle.appCallPost(AppCallPost.ClickHall(postParams[0]), type);
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

        }
    }


}
