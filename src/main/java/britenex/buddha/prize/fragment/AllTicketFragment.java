/*
 * Loads tickets requested with type 0 into a list that grows by one page per pull-up. onCreateView
 * binds the views, wires the adapter and the load-more listener, then starts the first
 * GetAllTicket task. Each load-more bumps pageNumber and starts another task. Each task posts
 * GetListMyTicket on a worker thread and hands the list to onPostExecute, which either fills the
 * adapter or switches to frameLayout when nothing came back.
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
import britenex.buddha.prize.adapter.AllTicketAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * describe 所有领取码
 */

public class AllTicketFragment extends BaseFragment {
    private AllTicketAdapter adapter;
    /**
     * Never changes in this class; paging is done by growing the requested size instead.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Sent as the first request argument; the available-tickets fragment sends 1.
     */
    private int type = 0;
    /**
     * Holds the most recently started load so that onDestroyView can cancel it.
     */
    private AsyncTask loadTask;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;

    /**
     * Starts at 1, so the first load asks for 10 items.
     */
    private int pageNumber=1;//加载次数

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_ticket, null);
        // Must run before initView, which dereferences the bound recyclerView and smartRefresh.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public void initData() {
        // The size argument is pageSize*pageNumber with offset 0. After two load-more gestures
        // pageNumber is 3, so the request asks for items 0 to 29, and refreshData swaps in the
        // whole 30-item list instead of appending.
        loadTask = new GetAllTicket().executeOnExecutor(Executors.newCachedThreadPool(), type,offset,pageSize*pageNumber);
    }

    public void initView() {
        adapter = new AllTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off; only pull-up load-more triggers reloads.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                initData();
                // Stops the load-more indicator after 1000 ms, whenever the request actually
                // returns.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling matters because ButterKnife.unbind has just nulled the views. A cancelled
        // AsyncTask calls onCancelled instead of onPostExecute, so the result never touches them.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private class GetAllTicket extends AsyncTask<Integer, Void, List<LotteryTicketBean>> {

        @Override
        protected List<LotteryTicketBean> doInBackground(Integer... integers) {
            // Arguments arrive in the order initData passes them: type, offset, then the total
            // size.
            int type = integers[0];
            int offset = integers[1];
            int pageSize = integers[2];
            try {
                // DataHandle is seeded with an empty list and given the Gson TypeToken, so the
                // reply can be parsed into List<LotteryTicketBean> despite type erasure.
                DataHandle<List<LotteryTicketBean>> handle = new DataHandle<>(
                        new ArrayList<LotteryTicketBean>());
                handle.appCallPost(AppCallPost.GetListMyTicket(type, offset, pageSize),
                        new TypeToken<List<LotteryTicketBean>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                // Failures are reported through ExCatch.catchUpLoad, and the task then yields
                // null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LotteryTicketBean> result) {
            super.onPostExecute(result);
            try {
                // A null result from a failed load throws here and falls to the catch, leaving the
                // views as they were.
                if (result.size()>0){
                    frameLayout.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                    adapter.refreshData(result);
                }else {
                    // With no rows, the list area is hidden and frameLayout is shown; the adapter
                    // keeps its previous rows.
                    frameLayout.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
