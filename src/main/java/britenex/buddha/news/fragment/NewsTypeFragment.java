/*
 * Shows one news category as a pull-to-refresh, load-more list, with an optional horizontal strip
 * of albums or masters above it and a menu of tags. The category comes from the "param1" argument
 * that newInstance sets. initData builds a NewsTypePresenter for that category and gives its list
 * to two page adapters, then attaches one of them according to displayMode. The presenter reports
 * back through showList, showEmpty and showNoNetwork; each stops the refresh and load-more
 * spinners and posts an EventBus message. Three AsyncTasks fetch tags, albums and masters in the
 * background and hand the results to their adapters in onPostExecute.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoNewsAblumBean;
import britenex.buddha.entity.DtoTagsAnalysisBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.activity.NewsAblumActivity;
import britenex.buddha.news.activity.NewsAblumDataActivity;
import britenex.buddha.news.activity.NewsMasterActivity;
import britenex.buddha.news.activity.NewsMasterDetailActivity;
import britenex.buddha.news.activity.NewsTagActivity;
import britenex.buddha.news.adapter.MenuAdapter;
import britenex.buddha.news.adapter.NewsAblumAdapter;
import britenex.buddha.news.adapter.NewsMasterAdapter;
import britenex.buddha.news.adapter.NewsPageAdapter;
import britenex.buddha.news.adapter.NewsPageAdapterWife;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * LoadingListener sends the list's pull gestures to onRefresh and onLoadMore. INewsTypeV lets the
 * presenter call back with results.
 */
public class NewsTypeFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, INewsTypeV {

    @Bind(R.id.recycler)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.pull_up)
    ImageView pullUp;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.news_type)
    TextView newsType;
    @Bind(R.id.all_content)
    TextView allContent;
    @Bind(R.id.menu_recycler_view)
    RecyclerView menuRecyclerView;
    /**
     * displayMode picks the list adapter: 20 uses pageAdapter and any other value uses
     * pageAdapterWife. It starts from Common.getNetworkPageSize and is replaced by type-233
     * EventBus messages.
     */
    private int displayMode;
    /**
     * Both page adapters are built over the same presenter.getList(), so switching between them
     * copies no data.
     */
    private NewsPageAdapter pageAdapter;
    private NewsPageAdapterWife pageAdapterWife;
    private RecyclerViewManage recyclerViewManage;
    /**
     * The 0 here is overwritten in initData, which reads the argument with 100 as fallback. Only
     * 640 and 650 turn on the header strip.
     */
    private int typeId = 0;

    private MenuAdapter menuAdapter;
    private AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> tagsTask;
    private NewsTypePresenter presenter;

    /**
     * scrollOffset is the running sum of every vertical dy the list reports, and layoutHeight is
     * filled once the layout has been measured. Together they decide whether pullUp is visible.
     */
    private int scrollOffset = 0;
    private int layoutHeight = 0;

    private NewsAblumAdapter albumAdapter;
    private NewsMasterAdapter masterAdapter;
    /**
     * albumTask and masterTask keep the running fetches so that onDestroyView can cancel them.
     */
    private AsyncTask<Integer, Void, List<DtoNewsAblumBean>> albumTask;
    private AsyncTask<Integer, Void, List<Master>> masterTask;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to come before initData and initEvent because both use the bound
        // fields. The register call pairs with unregister in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_zhong_hua_chan, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initView() {

    }

    private void initData() {
        // Requires arguments, as newInstance sets them. A missing "param1" key yields 100.
        typeId = getArguments().getInt("param1", 100);
        // For 640 and 650 both strip adapters are built, but only one is attached and fetched:
        // albums for 640, masters for 650.
        if (typeId == 640 || typeId == 650) {
            linearLayout.setVisibility(View.VISIBLE);
            albumAdapter = new NewsAblumAdapter(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    DtoNewsAblumBean ablumBean = (DtoNewsAblumBean) o;
                    // The cast expects the album adapter to deliver DtoNewsAblumBean items. The
                    // detail activity receives the item as the "data" extra.
                    startActivity(new Intent(getContext(), NewsAblumDataActivity.class)
                            .putExtra("data", ablumBean));
                }
            });
            masterAdapter = new NewsMasterAdapter(getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object o) {
                    Master master = (Master) o;
                    startActivity(new Intent(getContext(), NewsMasterDetailActivity.class)
                            .putExtra("data", master));
                }
            });
            // One horizontal layout manager serves whichever strip adapter is attached below.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                    false);
            if (typeId == 640) {
                newsType.setText(getString(R.string.video_album));
                allContent.setText(getString(R.string.all_video));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(albumAdapter);
                // The three integers reach AppCallPost.ListAlbum in order as integers[0],
                // integers[1] and integers[2].
                albumTask = new ListAlbum().executeOnExecutor(Executors.newCachedThreadPool(), 400, 0, 10);
            } else {
                newsType.setText(getString(R.string.master_album));
                allContent.setText(getString(R.string.all_master));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(masterAdapter);
                // In the same way, 6, 1 and 10 go in order to AppCallPost.ListByTypeV2.
                masterTask = new ListByTypeV2().executeOnExecutor(Executors.newCachedThreadPool(), 6, 1, 10);
            }
        } else {
            // For any other type the strip adapters and tasks stay null. onDestroyView checks the
            // tasks for null before cancelling.
            linearLayout.setVisibility(View.GONE);
        }
        displayMode = Common.getNetworkPageSize(getContext());
        presenter = new NewsTypePresenter(getContext(), this, this.typeId);
        // The presenter must exist before these lines because both adapters take its list.
        pageAdapter = new NewsPageAdapter(getContext(), presenter.getList());
        pageAdapterWife = new NewsPageAdapterWife(getContext(), presenter.getList());

        recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerView.setLoadingListener(this);
        // The same choice is made again in refreshAdapter and in every show* callback, so the
        // attached adapter and the adapter that gets notified always agree.
        if (displayMode == 20) {
            recyclerViewManage.setupRefreshLoadList(mRecyclerView, pageAdapter,
                    recyclerViewManage.createLinearLayoutManager(RecyclerView.VERTICAL));
        } else {
            recyclerViewManage.setupRefreshLoadList(mRecyclerView, pageAdapterWife,
                    recyclerViewManage.createLinearLayoutManager(RecyclerView.VERTICAL));
        }
        // getHeight is 0 before layout, so the height is read in a posted runnable. Until it runs,
        // layoutHeight stays 0 and the scroll listener leaves pullUp alone.
        layout.post(new Runnable() {
            @Override
            public void run() {
                layoutHeight = layout.getHeight();
            }
        });
        // This runs after the list and its adapter are set up, because the presenter's callbacks
        // notify whichever adapter displayMode selects.
        presenter.loadFromDb();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with layoutHeight 300, scrolls of dy 120, 120 and 100 give an offset of
                // 340, so pullUp appears. A later dy of -100 gives 240, so pullUp hides again. The
                // sum is never reset in this class.
                scrollOffset += dy;
                if (layoutHeight > 0) {
                    if (layoutHeight <= scrollOffset) {
                        pullUp.setVisibility(View.VISIBLE);
                    } else {
                        pullUp.setVisibility(View.GONE);
                    }
                }

            }
        });

        // menu 列表
        menuAdapter = new MenuAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                DtoTagsAnalysisBean tagBean = (DtoTagsAnalysisBean) o;
                startActivity(new Intent(getContext(), NewsTagActivity.class)
                        .putExtra("news_tag", tagBean.getTagName()));
            }
        });
        // The tag menu uses a default vertical layout manager and is filled later by TagsAnalysis.
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRecyclerView.setAdapter(menuAdapter);
        tagsTask = new TagsAnalysis().executeOnExecutor(Executors.newCachedThreadPool());
    }


    private void initEvent() {
        // Tapping refresh on the empty view only shows the spinner and posts a type-190 message.
        // This fragment's own subscriber handles only type 233, so it does not react to that
        // message.
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefreshing(true);
                //发送点击事件
                EventBus.getDefault().post(new EventBusMessage(190));
            }
        });
    }

    /**
     * pull_up scrolls the list back to the top. Both load views open the album list when typeId is
     * 640 and the master list for any other type.
     */
    @OnClick({R.id.pull_up, R.id.load_more,R.id.load_more_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pull_up:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.load_more:
            case R.id.load_more_img:
                if(typeId==640){
                    startActivity(new Intent(getContext(), NewsAblumActivity.class));
                }else{
                    startActivity(new Intent(getContext(), NewsMasterActivity.class));
                }

                break;
        }
    }

    /**
     * Stores the type under "param1", the key that initData reads.
     */
    public static NewsTypeFragment newInstance(int type) {
        NewsTypeFragment fragment = new NewsTypeFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 标签分析
     */
    private class TagsAnalysis extends AsyncTask<Void, Void, List<DtoTagsAnalysisBean>> {
        @Override
        protected List<DtoTagsAnalysisBean> doInBackground(Void... voids) {
            // DataHandle starts from an empty list. appCallPost returns the handle whose getResult
            // is the parsed list, and the Gson TypeToken supplies the generic element type. Any
            // exception is reported through ExCatch and null is returned.
            try {
                List<DtoTagsAnalysisBean> tagsList = new ArrayList<>();
                DataHandle<List<DtoTagsAnalysisBean>> dataHandle = new DataHandle<>(tagsList);
                Object[] action = AppCallPost.DtoTagsAnalysis();
                dataHandle=dataHandle.appCallPost(action, new TypeToken<List<DtoTagsAnalysisBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoTagsAnalysisBean> list) {
            super.onPostExecute(list);
            try {
                // If the fetch returned null, size() throws inside this try and the error goes to
                // ExCatch. An empty list leaves the menu unchanged.
                if (list.size() > 0) {
                    menuAdapter.refreshData(list);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ListAlbum extends AsyncTask<Integer, Void, List<DtoNewsAblumBean>> {
        @Override
        protected List<DtoNewsAblumBean> doInBackground(Integer... integers) {
            try {
                List<DtoNewsAblumBean> albumList = new ArrayList<>();
                DataHandle<List<DtoNewsAblumBean>> dataHandle = new DataHandle<>(albumList);
                // The execute arguments are passed on in order, so the caller's argument order
                // must match ListAlbum's parameters.
                Object[] action = AppCallPost.ListAlbum(integers[0], integers[1], integers[2]);
                dataHandle=dataHandle.appCallPost(action, new TypeToken<List<DtoNewsAblumBean>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoNewsAblumBean> list) {
            super.onPostExecute(list);
            try {
                // Null from a failed fetch is caught and reported here. An empty result keeps the
                // album strip unchanged.
                if (list.size() > 0) {
                    albumAdapter.refreshData(list);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ListByTypeV2 extends AsyncTask<Integer, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Integer... integers) {
            try {
                List<Master> masterList = new ArrayList<>();
                DataHandle<List<Master>> dataHandle = new DataHandle<>(masterList);
                // The execute arguments are passed on in order to ListByTypeV2.
                Object[] action = AppCallPost.ListByTypeV2(integers[0], integers[1], integers[2]);
                dataHandle=dataHandle.appCallPost(action, new TypeToken<List<Master>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Master> list) {
            super.onPostExecute(list);
            try {
                // Null from a failed fetch is caught and reported here. An empty result keeps the
                // master strip unchanged.
                if (list.size() > 0) {
                    masterAdapter.refreshData(list);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Only type 233 is handled. Its content, cast to Integer, replaces displayMode, and
     * refreshAdapter then attaches the matching adapter. Content of another type throws inside the
     * try and is reported.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (message.getType() == 233) {
                displayMode = (Integer) message.getContent();
                refreshAdapter();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 用户下拉刷新
     */
    @Override
    public void onRefresh() {
        // presenter is null until initData has run, so a pull before then does nothing.
        if (presenter != null) {
            presenter.refresh();
        }

    }

    /**
     * 用户上拉加载
     */
    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }


    @Override
    public void showEmpty() {
        // The early return covers calls after ButterKnife.unbind has nulled the views. The active
        // adapter is notified so that it reads the shared list again.
        try {
            if (mEmptyLayout == null) {
                return;
            }
            mEmptyLayout.showEmpty();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            //发送数据加载完毕
            EventBus.getDefault().post(new EventBusMessage(191));
            if (displayMode == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                pageAdapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<NewsBean> list, boolean hasNext) {
        try {
            if (mRecyclerView == null) {
                return;
            }
            // The presenter has already updated the shared list, so notifying the adapter chosen
            // by displayMode redraws it. hasNext is passed unchanged to setNoMore.
            if (displayMode == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                pageAdapterWife.notifyDataSetChanged();
            }
            mRecyclerView.setNoMore(hasNext);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            //发送数据加载完毕
            EventBus.getDefault().post(new EventBusMessage(191));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void showNoNetwork() {
        try {
            // Same steps as showEmpty, but the empty view shows its bad-network state.
            if (mEmptyLayout == null) {
                return;
            }
            mEmptyLayout.showBadNetwork();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            //发送数据加载完毕
            EventBus.getDefault().post(new EventBusMessage(191));
            if (displayMode == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                pageAdapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * eventbus传递过来的信息刷新适配器
     */
    public void refreshAdapter() {
        // Reattaches the adapter for the current displayMode with a fresh layout manager. An
        // IllegalStateException from that setup is printed and skipped so the notify below still
        // runs; other exceptions go to ExCatch.
        try {
            if (displayMode == 20) {
                try {
                    recyclerViewManage.setupRefreshLoadList(mRecyclerView, pageAdapter,
                            recyclerViewManage.createLinearLayoutManager(RecyclerView.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    recyclerViewManage.setupRefreshLoadList(mRecyclerView, pageAdapterWife,
                            recyclerViewManage.createLinearLayoutManager(RecyclerView.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (displayMode == 20) {
                pageAdapter.notifyDataSetChanged();
            } else {
                pageAdapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDestroyView() {
        // After unbind, the bound fields are null, which is what the null checks in the show*
        // callbacks test. cancel(true) may interrupt a running fetch, and a cancelled AsyncTask
        // does not call onPostExecute.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (this.albumTask != null) {
            this.albumTask.cancel(true);
            this.albumTask = null;
        }
        if (this.masterTask != null) {
            this.masterTask.cancel(true);
            this.masterTask = null;
        }
    }

}
