/*
 * Shows a paged list of GiveMoneyBean items fetched with status 3, plus a frameLayout that appears
 * when a fetch returns an empty list. onCreateView binds the views, sets up the adapter, starts
 * the first fetch and then registers the load-more listener, which raises pageIndex and fetches
 * again. Each fetch runs AppCallPost.GetGiveMoney off the UI thread and updates the adapter and
 * frameLayout in onPostExecute. onDestroyView unbinds the views and cancels the latest fetch.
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
import android.widget.RelativeLayout;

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

public class OverdueFlowerTickerFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Passed unchanged as the first argument to GetGiveMoney; offset likewise stays 0 in this
     * class.
     */
    private int status = 3;
    private int offset = 0;
    private int pageSize = 10;
    private FlowerTickerAdapter ticketAdapter;
    /**
     * Only the latest fetch is kept here, because each initData call overwrites it.
     */
    private AsyncTask loadTask;
    /**
     * Pages requested so far, starting at 1.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_overdue_flower_ticker, null);
        // Must precede initView, which uses recyclerView, and the smartRefresh calls below.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        // Pull-to-refresh is disabled, leaving only load-more.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex ++;
                initData();
                // The footer closes after a fixed 1000 ms, independent of when the new fetch
                // completes.
                refreshLayout.finishLoadMore(1000);
            }
        });
        return inflate;
    }

    private void initData() {
        // Asks for pageSize*pageIndex items from offset 0, e.g. 10 at first and 30 after two
        // load-mores. Each call runs on a newly made cached thread pool.
        loadTask = new GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(),status,offset,pageSize*pageIndex);
    }
    public void initView() {
        ticketAdapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        },getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ticketAdapter);
    }
    private class GetFlowerTicker extends AsyncTask<Integer,Void,List<GiveMoneyBean>>{
        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... objects) {
            try {
                int status = objects[0];
                int offset = objects[1];
                int pageSize = objects[2];
                Object[] callPost = AppCallPost.GetGiveMoney(status, offset, pageSize);
                // TypeToken captures List<GiveMoneyBean> as the target type. Any exception goes to
                // ExCatch.catchUpLoad, and null is returned.
                DataHandle<List<GiveMoneyBean>> handle = new DataHandle<List<GiveMoneyBean>>(new ArrayList()).appCallPost(callPost, new TypeToken<List<GiveMoneyBean>>() {
                }.getType());
                return handle.getResult();
            }catch (Exception e){
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> giveMoneyBeen) {
            super.onPostExecute(giveMoneyBeen);
            try{
                // An empty list shows frameLayout. A non-empty one goes to the adapter and hides
                // frameLayout. A null result throws on size() and lands in the catch, leaving both
                // unchanged.
                if(giveMoneyBeen.size()> 0){
                    ticketAdapter.refreshData(giveMoneyBeen);
                    frameLayout.setVisibility(View.GONE);
                }else {
                    frameLayout.setVisibility(View.VISIBLE);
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
            // Cancelling with interruption keeps onPostExecute from running against the views just
            // unbound.
            loadTask.cancel(true);
            loadTask=null;
        }
    }
}
