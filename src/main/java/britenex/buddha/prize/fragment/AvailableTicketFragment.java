/*
 * Loads tickets requested with type 1 into a list whose requested size grows with each pull-up.
 * onCreateView binds the views, builds the adapter and load-more listener, then fires the first
 * GetAvailableTicket task. Each task fetches on a worker thread and returns to onPostExecute,
 * which shows the rows or the frameLayout placeholder. onDestroyView unbinds the views and cancels
 * the latest task.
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
import britenex.buddha.prize.adapter.AvailableTicketAdapter;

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
 * describe 可使用的领取码
 */

public class AvailableTicketFragment extends BaseFragment {
    private AvailableTicketAdapter adapter;
    /**
     * Passed as the first request argument; the all-tickets fragment sends 0 instead.
     */
    private int type = 1;
    /**
     * Stays 0, so every request starts from the first item.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Only the most recent task is kept, for cancellation in onDestroyView.
     */
    private AsyncTask loadTask;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    /**
     * Multiplies pageSize: the first load asks for 10 items, the next for 20, and so on.
     */
    private int pageNumber = 1;//加载次数

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_ticket, null);
        // Binding has to precede initView, which uses recyclerView and smartRefresh directly.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public void initData() {
        // With pageNumber 2 this sends type 1, offset 0, size 20. The full list comes back and
        // replaces the adapter's contents rather than adding to them.
        loadTask = new GetAvailableTicket().executeOnExecutor(Executors.newCachedThreadPool(), type, offset, pageSize * pageNumber);
    }

    public void initView() {
        adapter = new AvailableTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Disables pull-down refresh, leaving pull-up load-more as the only reload trigger.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                initData();
                // Closes the load-more animation after 1000 ms, independent of when the request
                // finishes.
                smartRefresh.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The views were just nulled by unbind. Cancelling routes the task to onCancelled, so
        // onPostExecute never runs against them.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private class GetAvailableTicket extends AsyncTask<Integer, Void, List<LotteryTicketBean>> {

        @Override
        protected List<LotteryTicketBean> doInBackground(Integer... integers) {
            // Unpacks in initData's order: type, offset, then the total size to fetch.
            int type = integers[0];
            int offset = integers[1];
            int pageSize = integers[2];
            try {
                // The empty list seeds the handle, and the TypeToken carries the generic list type
                // that Gson needs to parse the reply.
                DataHandle<List<LotteryTicketBean>> handle = new DataHandle<>(
                        new ArrayList<LotteryTicketBean>());
                handle.appCallPost(AppCallPost.GetListMyTicket(type, offset, pageSize),
                        new TypeToken<List<LotteryTicketBean>>() {
                        }.getType());
                return handle.getResult();
            } catch (Exception e) {
                // Errors are reported via ExCatch.catchUpLoad and the method then returns null.
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LotteryTicketBean> result) {
            super.onPostExecute(result);
            try {
                // A null result throws inside this try and is reported by the catch, so the
                // current views stay unchanged.
                if (result.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                    adapter.refreshData(result);
                } else {
                    // No rows hides the list area and shows frameLayout; adapter contents from
                    // earlier loads stay in place.
                    smartRefresh.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
