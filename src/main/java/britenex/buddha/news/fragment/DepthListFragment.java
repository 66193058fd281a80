/*
 * Shows a paged list of DayPush items fetched from the server, kept in one shared list that backs
 * two adapters; only the adapter chosen by viewType is attached and notified. Each refresh or
 * load-more starts a getDayPushList task that captures the page number, and only the latest task's
 * result is merged on the main thread. A page-1 result replaces both the list and the DAO cache.
 * viewType changes when a type-233 EventBus message arrives, such as the one NewsHomeFragment's
 * network receiver posts, and refreshLayout then attaches the matching adapter.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.DayPushDao;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.DepthListAdapter;
import britenex.buddha.news.adapter.DepthListWifiAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 深度列表界面
 */
public class DepthListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {


    /**
     * 根据网络状态决定列表的显示方式
     */
    private int  viewType;
    @Bind(R.id.recycler)
    SuperRecyclerView               mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView      mEmptyLayout;
    private DepthListAdapter        listAdapter;
    private DepthListWifiAdapter    wifiListAdapter;
    private RecyclerViewManage      recyclerViewManage;
    /**
     * Both adapters share this list, so one set of data serves whichever adapter is attached; it
     * is cleared only when a page-1 result is merged.
     */
    private List<DayPush>           dayPushList = new ArrayList<>();
    /**
     * One-based number of the last page requested, paired with a pageSize of 6 items per request.
     */
    private int                     pageIndex   = 1;
    private int                     pageSize    = 6;
    /**
     * The most recently started task; onPostExecute discards the result of any task that is no
     * longer this one.
     */
    private AsyncTask<String,String,List<DayPush>>    listTask;
    private DayPushDao              dayPushDao;

    /**
     * Stores param1 under the "param1" key of the fragment's arguments bundle.
     */
    public static DepthListFragment newInstance(int param1) {
        DepthListFragment fragment = new DepthListFragment();
        Bundle            args     = new Bundle();
        args.putInt("param1",param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhong_hua_chan,null);
        // Views must be bound before initData, which attaches an adapter to mRecyclerView and
        // starts the first load.
        ButterKnife.bind(this,view);
        // Registration lasts only while the view exists and is undone in onDestroyView, so
        // type-233 messages reach the fragment only when it has views.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mRecyclerView and mEmptyLayout to null; a task that finishes after this
        // sees the null and drops its result.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // The content of a type-233 message must be an Integer; any other type makes the cast
            // throw, which is reported through ExCatch and leaves viewType unchanged.
            if (msg.getType() == 233) {
                viewType = (int) msg.getContent();
                refreshLayout();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {

    }


    private void initData() {
        dayPushDao = new DayPushDao(getContext());
        wifiListAdapter = new DepthListWifiAdapter(getContext(),dayPushList);
        listAdapter = new DepthListAdapter(getContext(),dayPushList);
        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerView.setLoadingListener(this);
        // On a new fragment viewType is still 0, so wifiListAdapter is attached until a type-233
        // message sets it to 20.
        if (viewType == 20) {
            recyclerViewManage.setupRefreshLoadList(mRecyclerView,listAdapter,recyclerViewManage.createLinearLayoutManager(1));
        } else {
            recyclerViewManage.setupRefreshLoadList(mRecyclerView,wifiListAdapter,recyclerViewManage.createLinearLayoutManager(1));
        }
        // The first load uses pageIndex as it stands, which is 1 on a new fragment. Assigning
        // listTask straight after starting the task marks it as the latest before its
        // onPostExecute can run on the main thread.
        listTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(),"");

    }

    private void initEvent() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefreshing(true);
            }
        });
        // The clicked item is cast to DayPush and passed to DepthActivity under the
        // "depth_day_push" extra; a failed cast or start is reported through ExCatch.
        wifiListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,Object o,int i) {
                try {
                    DayPush model = (DayPush) o;
                    startActivity(new Intent(getContext(),DepthActivity.class).putExtra("depth_day_push",model));

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and it is rolled back in onPostExecute if
        // the request fails or returns nothing.
        pageIndex++;
        listTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(),"");
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the new task replace the list and the DAO cache. Any load-more
        // still running is superseded because listTask now points at the new task.
        pageIndex = 1;
        listTask = new getDayPushList().executeOnExecutor(Executors.newCachedThreadPool(),"");
        // The tip is hidden at once; onPostExecute shows it again if the refreshed list turns out
        // to be empty.
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Takes pageIndex when it is created, and its result is only merged while it is still the
     * latest task.
     */
    class getDayPushList extends AsyncTask<String, String, List<DayPush>> {
        String emptyText;
        /**
         * Copied from pageIndex at construction, so later changes to pageIndex affect neither
         * which page this task fetches nor how it merges.
         */
        final int page;

        getDayPushList() {
            emptyText = "";
            page = pageIndex;
        }

        @Override
        protected List<DayPush> doInBackground(String... params) {
            try {
                DataHandle<List<DayPush>> handle = new DataHandle<List<DayPush>>(new ArrayList<DayPush>());
                // The request parameters come from the captured page and the shared pageSize.
                Object[] params1 =  AppCallPost.getDepathList(page, pageSize);
                List<DayPush> dayPushs = handle.appCallPost(params1, new TypeToken<List<DayPush>>(){}.getType()).getResult();
                // Only a non-empty first page rewrites the local cache: the DAO is emptied, then
                // each item is added, and a failed add is reported without stopping the others. An
                // empty or null result leaves the cache untouched.
                if (dayPushs != null && dayPushs.size() > 0) {
                    if(page == 1){
                        try {
                            dayPushDao.deleteAll();
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                        }
                        for (int i = 0; i < dayPushs.size(); i++) {
                            try {
                                dayPushDao.add(dayPushs.get(i));
                            } catch (Exception e) {
                                ExCatch.catchUpLoad(e);
                            }
                        }
                    }


                }
                // The result may be null or empty; onPostExecute treats both as no data.
                return dayPushs;

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

            // Null is returned when the request or parsing throws, after the exception has been
            // reported.
            return null;
        }

        @Override
        protected void onPostExecute(List<DayPush> result) {
            super.onPostExecute(result);
            try {
                // Drops the result if the views were unbound or a newer task has replaced this
                // one, so stale pages never reach dayPushList.
                if (mRecyclerView == null || listTask != this) {
                    return;
                }
                // Both indicators are stopped whatever kind of request this was.
                mRecyclerView.completeRefresh();
                mRecyclerView.completeLoadMore();
                // A page-1 result clears the list even when it is empty, so a refresh that returns
                // nothing leaves no old items on screen.
                if (page == 1) {
                    dayPushList.clear();

                }

                // Without data, the increment from onLoadMore is rolled back. For example, an
                // empty page 3 returns pageIndex to 2, so the next load-more asks for page 3
                // again; on page 1 the index stays at 1.
                if (result != null && result.size() > 0) {
                    dayPushList.addAll(result);
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                // When the list is empty, the tip shows a bad-network state if there is no
                // connection and an empty state otherwise.
                if (dayPushList != null && dayPushList.size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    if (!Common.isNetworkAvailable(getContext())) {
                        mEmptyLayout.showBadNetwork();
                    } else {
                        mEmptyLayout.showEmpty();
                    }
                }
                // Only the adapter attached for the current viewType is notified; the other
                // adapter shows the same list once refreshLayout attaches it.
                if (viewType == 20) {
                    listAdapter.notifyDataSetChanged();
                } else {
                    wifiListAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }



    /**
     * 刷新布局
     */
    public void refreshLayout() {
        // Attaches the adapter that matches viewType to the recycler view with a fresh layout
        // manager from createLinearLayoutManager(1), then notifies that adapter so it redraws from
        // the shared dayPushList.
        try {
            if (viewType == 20) {
                // An IllegalStateException from setup is caught here so the notify step below
                // still runs.
                try {
                    recyclerViewManage.setupRefreshLoadList(mRecyclerView,listAdapter,recyclerViewManage.createLinearLayoutManager(1));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {

                // Same local catch as the other branch, so notification is not skipped.
                try {
                    recyclerViewManage.setupRefreshLoadList(mRecyclerView,wifiListAdapter,recyclerViewManage.createLinearLayoutManager(1));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
            if (viewType == 20) {
                listAdapter.notifyDataSetChanged();
            } else {
                wifiListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
