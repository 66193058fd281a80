/*
 * Shows the user's prize-win records in a list that loads more entries when the user scrolls to
 * the end. Opening the screen, or loading more, starts a chain of two background requests. The
 * gift list is fetched first. When it finishes, its onPostExecute starts the prize-log fetch. That
 * fetch labels each log entry with the title of the gift it matches and hands the list to the
 * adapter. The gifts list and the two task handles are shared between these steps, and onDestroy
 * cancels whichever tasks are still held.
 */
package britenex.buddha.prize;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ListMyPrizeLogBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.prize.adapter.MyPrizeRecordAdapter;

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
 * 说明:我的中奖记录
 */

public class MyPrizeRecord extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * These handles are kept so that onDestroy can cancel the running requests.
     */
    private AsyncTask giftTask;
    private AsyncTask prizeLogTask;

    /**
     * pageStart never changes and the request end is pageSize*pageNumber, so each load fetches a
     * growing window from the start: page 1 asks for (0,10) and page 2 asks for (0,20).
     */
    private int pageStart = 0;//开始位置
    private int pageSize = 10;//每页条数
    private int pageNumber = 1;//页数

    private MyPrizeRecordAdapter adapter;
    private List<PrizeGiftBean> gifts;

    public void initData() {
        // Each call creates a new cached thread pool. Only the gift fetch starts here, because the
        // log fetch is chained from its result.
        giftTask = new GetGiftList().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initView() {
        adapter = new MyPrizeRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so load-more is the only gesture that reloads data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising pageNumber widens the next request's end bound, and the whole chain runs
                // again, gift list included.
                pageNumber++;
                initData();
                // The load-more indicator is closed after 1000 ms, whether or not the requests
                // have finished by then.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize_record);
        // Binding has to happen before initView, which uses recyclerView and smartRefresh.
        ButterKnife.bind(this);
        initView();
        // This runs after initView so the adapter exists by the time the log results arrive.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (prizeLogTask != null){
            // cancel(true) may interrupt the background thread. If onPostExecute has not run, it
            // is then skipped.
            prizeLogTask.cancel(true);
            prizeLogTask = null;
        }

        if (giftTask != null){
            giftTask.cancel(true);
            giftTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    /**
     * 获取商品列表
     */
    private class GetGiftList extends AsyncTask<Void,Void,List<PrizeGiftBean>>{
        @Override
        protected List<PrizeGiftBean> doInBackground(Void... voids) {
            try {
                // The TypeToken carries the full generic list type so the response parses into
                // PrizeGiftBean elements. The DataHandle is built on an empty string list and its
                // result is cast to a raw List.
                Type type = new TypeToken<List<PrizeGiftBean>>() {}.getType();
                List<String> list = new ArrayList<>();
                DataHandle<List<String>> dh = new DataHandle<>(list);
                //DataHandle<T>作为异步任务的结果返回,T的类型自定义
                return (List) dh.appCallPost(AppCallPost.GetGiftList(),type).getResult();
            } catch (Exception e) {
                // Any exception is passed to ExCatch.catchUpLoad and the task then yields null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PrizeGiftBean> list) {
            super.onPostExecute(list);
            try {
                // gifts is replaced on every run. If the fetch yielded null, addAll throws, the
                // exception is reported, and the log fetch is not started.
                gifts = new ArrayList<>();
                gifts.addAll(list);
                // The two integers arrive in doInBackground as params[0] (start) and params[1]
                // (end).
                prizeLogTask = new GetListMyPrizeLog().executeOnExecutor(Executors.newCachedThreadPool(),pageStart,pageSize*pageNumber);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 获取用户中奖记录
     */
    private class GetListMyPrizeLog extends AsyncTask<Integer,Void,List<ListMyPrizeLogBean>>{
        @Override
        protected List<ListMyPrizeLogBean> doInBackground(Integer... params) {
            int start = params[0];
            int end = params[1];
            try {
                Type type = new TypeToken<List<ListMyPrizeLogBean>>() {}.getType();
                List<String> list = new ArrayList<>();
                DataHandle<List<String>> dh = new DataHandle<>(list);
                //DataHandle<T>作为异步任务的结果返回,T的类型自定义
                return (List) dh.appCallPost(AppCallPost.GetListMyPrizeLog(start,end),type).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ListMyPrizeLogBean> list) {
            super.onPostExecute(list);
            try {
                // Each gift is compared with every log entry, and an entry whose prizeId equals
                // the gift's id takes that gift's title as its good. For example, a gift with id 5
                // labels every log entry with prizeId 5.
                if (list.size() > 0){
                    if (gifts.size() > 0){
                        for (int i = 0;i < gifts.size();i++){
                            for (int j = 0;j < list.size();j++){
                                if (gifts.get(i).getId() == list.get(j).getPrizeId()){
                                    list.get(j).setGood(gifts.get(i).getTitle());
                                }
                            }
                        }
                        // The adapter is refreshed only when both lists are non-empty. Otherwise
                        // the list keeps showing its previous data.
                        adapter.refreshData(list);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
