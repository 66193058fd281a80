/*
 * Shows the public hall list page by page. onCreate binds the views, then initView sets the title
 * and creates hallList. initData then sets up the adapter, asks for the first page and registers a
 * load-more handler for later pages. ListHall fetches a page in the background and, back on the
 * main thread, appends it to hallList and refreshes the adapter, or turns load-more off when a
 * page is empty. Tapping an item opens the hall's home screen if the user is logged in; otherwise
 * it shows a notice and opens login.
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
import britenex.buddha.memorial_hall.adapter.MemorialHallAdapter;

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
 * 公共大厅 显示界面
 */
public class PublicSacrificeActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;

    //公共大厅 数据展示
    @Bind(R.id.memorial_hall_recycle_view)
    RecyclerView memorialHallRecycleView;
    // 刷新加载
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    //纪念馆数据适配器
    private MemorialHallAdapter adapter;
    //数据集合
    private List<DtoMemorialHallBean> hallList;
    //默认的当前页
    private int pageIndex=1;
    //默认的每页显示条数
    private int pageSize=10;

    /**
     * Only the latest page request is kept, so onDestroy cancels that one alone.
     */
    private AsyncTask listTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_sacrifice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        title.setText(getString(R.string.public_hall));
        // The list is created here rather than in initData. initView runs first, so the list
        // exists before any ListHall result is appended.
        hallList=new ArrayList<>();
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

        adapter=new MemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

                DtoMemorialHallBean bean= (DtoMemorialHallBean) object;
                if (UserInfo.isLogin()){
                    // No click-count request is sent here. The tapped bean travels under the
                    // "data" extra.
                    startActivity(new Intent(PublicSacrificeActivity.this, MemorialHallHomeActivity.class).putExtra("data",bean));
                }else{
                    Toast.makeText(PublicSacrificeActivity.this, getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(PublicSacrificeActivity.this, LoginActivity.class));
                }

            }
        });
        memorialHallRecycleView.setLayoutManager(new LinearLayoutManager(this));
        memorialHallRecycleView.setAdapter(adapter);
        //加载数据
        listTask=new ListHall().executeOnExecutor(Executors.newCachedThreadPool(),200,pageIndex,pageSize);

        smartRefresh.setEnableRefresh(false);//不支持刷新
        //设置加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上啦记载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {


                // Pages start at 1 and the number goes up before each further request, so the
                // first pull-up asks for page 2.
                pageIndex++;
                listTask=new ListHall().executeOnExecutor(Executors.newCachedThreadPool(),200,pageIndex,pageSize);


                // Ends the load-more animation after 1000 ms, whether or not the request has
                // finished.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    /**
     * 配置公共大厅线程
     */
    private class ListHall extends AsyncTask<Integer, Void, List<DtoMemorialHallBean>> {

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... postParams) {
            try {
                // Starts from a handle holding an empty list and replaces it with the handle
                // appCallPost returns. The TypeToken carries the List element type for Gson.
                DataHandle<List<DtoMemorialHallBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Type type = new TypeToken<List<DtoMemorialHallBean>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.ListHall(postParams[0],postParams[1],postParams[2]), type);
                return dataHandle.getResult();
            } catch (Exception exception) {
                ExCatch.catchUpLoad(exception);
            }
            // Reached after any exception, which is reported first.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> result) {
            super.onPostExecute(result);
            try {
                // An empty page switches load-more off. A null result from a failed fetch throws
                // at size() and is only reported, so the list stays as it was.
                if (result.size()>0) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(listTask!=null){
            // A cancelled task does not run onPostExecute, so the list and views are not touched
            // after the activity is gone.
            listTask.cancel(true);
            listTask=null;
        }
    }
}
