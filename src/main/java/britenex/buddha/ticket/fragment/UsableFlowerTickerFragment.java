/*
 * Shows a paged list of GiveMoneyBean items fetched with status 1, and a frameLayout that is shown
 * when a fetch yields an empty list. onCreateView binds the views, creates the adapter, starts the
 * first fetch, then turns on load-more, which raises pageIndex and fetches again. Each fetch calls
 * AppCallPost.GetGiveMoney on a background thread and updates the adapter and frameLayout in
 * onPostExecute. onDestroyView unbinds the views and cancels the most recent fetch.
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
import android.widget.FrameLayout;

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

public class UsableFlowerTickerFragment extends BaseFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * First argument to GetGiveMoney and never changed here; offset also stays 0.
     */
    private int status = 1;
    private int offset = 0;
    private int pageSize = 10;
    private FlowerTickerAdapter ticketAdapter;
    /**
     * Only the most recent fetch is held, since every initData call overwrites it.
     */
    private AsyncTask loadTask;
    /**
     * Pages requested so far, starting at 1.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_usable_flower_ticker, null);
        // Binding comes first because initView and the smartRefresh calls below read the bound
        // fields.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        // Pull-to-refresh is switched off, so only load-more triggers fetches.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                initData();
                // The footer is closed after a fixed 1000 ms, not when the fetch finishes.
                refreshLayout.finishLoadMore(1000);
            }
        });
        return inflate;
    }

    public void initData() {

        // Public, so it can be called from outside this fragment as well. The count requested is
        // pageSize*pageIndex from offset 0, e.g. 10, then 20 after one load-more, and each call
        // makes its own cached thread pool.
        loadTask = new GetFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(), status, offset, pageSize * pageIndex);
    }

    public void initView() {
        ticketAdapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        }, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ticketAdapter);
    }

    private class GetFlowerTicker extends AsyncTask<Integer, Void, List<GiveMoneyBean>> {
        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... objects) {
            try {
                int status = objects[0];
                int offset = objects[1];
                int pageSize = objects[2];
                Object[] callPost = AppCallPost.GetGiveMoney(status, offset, pageSize);
                // The TypeToken subclass supplies List<GiveMoneyBean> as the result type. Any
                // exception goes to ExCatch.catchUpLoad, and null is returned.
                DataHandle<List<GiveMoneyBean>> handle = new DataHandle<List<GiveMoneyBean>>(new ArrayList()).appCallPost(callPost, new TypeToken<List<GiveMoneyBean>>() {
                }.getType());
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> giveMoneyBeen) {
            super.onPostExecute(giveMoneyBeen);
            try {
                // A non-empty list goes to the adapter and hides frameLayout, while an empty one
                // shows frameLayout. A null result throws on size() and is caught, so neither
                // changes.
                if (giveMoneyBeen.size() > 0) {
                    ticketAdapter.refreshData(giveMoneyBeen);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (loadTask != null) {
            // Interrupting the cancelled task keeps onPostExecute from running against the views
            // unbound above.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

}
