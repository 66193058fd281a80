/*
 * Lists tickets of type 3, which the field's own comment marks as expired, in a RecyclerView, or
 * shows an empty-state layout when none come back. onCreateView binds the views, builds the list
 * and starts the first fetch, and each load-more pull starts another fetch. GetOverdueTicket runs
 * AppCallPost.GetListMyTicket off the main thread and passes the result to the adapter.
 * onDestroyView cancels any running fetch, because the task reads the view fields that unbinding
 * clears.
 */
package britenex.buddha.prize.fragment;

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
import britenex.buddha.entity.LotteryTicketBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.prize.adapter.OverdueTicketAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class OverdueTicketFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;

    private AsyncTask ticketTask;

    private OverdueTicketAdapter adapter;

    private int ticketType = 3;  //已过期
    private int startIndex = 0;
    private int pageSize = 10;
    /**
     * Grows by one per load-more pull, and together with pageSize it sets how many items a fetch
     * asks for.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_ticket, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }
    /**
     * 初始化数据
     */
    public void initData() {
        // Each fetch starts at startIndex 0 and asks for pageSize * pageIndex items, so the whole
        // list is requested again. The first load asks for 10, and after two pulls pageIndex is 3,
        // so the fetch asks for 30.
        ticketTask = new GetOverdueTicket().executeOnExecutor(Executors.newCachedThreadPool(), ticketType, startIndex, pageSize * pageIndex);
    }

    /**
     * 初始化View
     */
    public void initView() {
        adapter = new OverdueTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only the load-more gesture at the bottom triggers a
        // fetch.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                initData();
                // The load-more indicator closes after a fixed 1000 ms delay, not when the fetch
                // finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Cancelling the task keeps AsyncTask from calling
        // onPostExecute, which would read those fields.
        ButterKnife.unbind(this);
        if (ticketTask != null) {
            ticketTask.cancel(true);
            ticketTask = null;
        }
    }

    /**
     * 获取门票
     */
    private class GetOverdueTicket extends AsyncTask<Integer, Void, List<LotteryTicketBean>> {

        @Override
        protected List<LotteryTicketBean> doInBackground(Integer... params) {
            int ticket = params[0];
            int startIndex = params[1];
            int pageSize = params[2];
            try {
                Object[] path = AppCallPost.GetListMyTicket(ticket, startIndex, pageSize);
                Type type = new TypeToken<List<LotteryTicketBean>>() {
                }.getType();
                List<LotteryTicketBean> arrayList = new ArrayList<>();
                // DataHandle gets an empty list and the Gson TypeToken so it can parse the
                // response into List<LotteryTicketBean>. Its getResult value is what this method
                // returns.
                DataHandle<List<LotteryTicketBean>> dataHandle = new DataHandle<>(arrayList).appCallPost(path, type);
                arrayList = dataHandle.getResult();
                return arrayList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Reached only when the call or the parsing threw, after the exception was reported
            // through ExCatch.
            return null;
        }

        @Override
        protected void onPostExecute(List<LotteryTicketBean> ticketBeen) {
            super.onPostExecute(ticketBeen);
            try {
                // A non-empty list shows the refresh container and gives the items to the adapter.
                // An empty list hides the container and shows frameLayout as the empty view.
                if (ticketBeen.size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    adapter.refreshData(ticketBeen);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
