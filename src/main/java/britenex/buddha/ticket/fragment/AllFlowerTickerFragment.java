/*
 * Shows a list of GiveMoneyBean items that grows one page at a time. onCreateView binds the views,
 * builds the adapter and the load-more listener, and then starts a background fetch. Each fetch
 * calls AppCallPost.GetGiveMoney off the UI thread, and onPostExecute hands a non-empty result to
 * the adapter. Each load-more raises pageIndex and fetches again. onDestroyView unbinds the views
 * and cancels the latest fetch.
 */
package britenex.buddha.ticket.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.ticket.adapter.FlowerTickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AllFlowerTickerFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Request parameters: nothing in this class changes status or offset, so every request starts
     * at offset 0.
     */
    private int status = 0;
    private int offset = 0;
    private int pageSize = 10;
    private FlowerTickerAdapter ticketAdapter;
    /**
     * Holds only the most recently started fetch; each initData call replaces it, and
     * onDestroyView cancels it.
     */
    private AsyncTask loadTask;
    /**
     * Number of pages requested so far; it starts at 1 and goes up by one on each load-more.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_flower_ticker, null);
        // Binding must come before initView, which reads recyclerView and smartRefresh. initView
        // must come before initData so that ticketAdapter exists when onPostExecute runs.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    private void initData() {
        // Requests the first pageSize*pageIndex items, e.g. 10 on the first load and 20 after one
        // load-more. A new cached thread pool is made for each call, so tasks do not queue on
        // AsyncTask's default serial executor.
        loadTask = new GetAllFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(),status,offset,pageSize*pageIndex);
    }

    private void initView() {
        ticketAdapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        },getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ticketAdapter);
        // Only load-more is enabled; pull-to-refresh stays off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex ++;
                initData();
                // Closes the footer after a fixed 1000 ms, whether or not the fetch has finished.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private class GetAllFlowerTicker extends AsyncTask<Integer,Void,List<GiveMoneyBean>>{

        private int status;
        private int offset;
        private int pageSize;

        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... objects) {
            try {
                this.status = objects[0];
                this.offset = objects[1];
                this.pageSize = objects[2];
                Object[] callPost = AppCallPost.GetGiveMoney(this.status, this.offset, this.pageSize);
                // The anonymous TypeToken subclass keeps the generic type List<GiveMoneyBean> so
                // it can be passed as a Type.
                DataHandle<List<GiveMoneyBean>> handle = new DataHandle<List<GiveMoneyBean>>(new ArrayList()).appCallPost(callPost, new TypeToken<List<GiveMoneyBean>>() {
                }.getType());
                return handle.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            // Reached only after an exception, so onPostExecute then receives null.
            return null;
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> giveMoneyBeen) {
            super.onPostExecute(giveMoneyBeen);
            try{
                // A null result makes size() throw, and the catch passes that to
                // ExCatch.catchUpLoad. An empty list leaves the adapter untouched.
                if(giveMoneyBeen.size()> 0){
                    ticketAdapter.refreshData(giveMoneyBeen);
                }
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (loadTask != null){
            // cancel(true) interrupts a running fetch and keeps onPostExecute from touching the
            // views unbound just above.
            loadTask.cancel(true);
            loadTask=null;
        }
    }
}
