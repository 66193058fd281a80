/*
 * A screen that lists health news for one fixed type id, with pull-to-refresh and load-more, and
 * with empty and no-network states. onCreate binds the views, hides the unused title widgets, and
 * then builds a NewsTypePresenter that calls back into this class through INewsTypeV. A page-size
 * setting chooses which of two adapters drives the SuperRecyclerView, and each view callback then
 * redraws that adapter. The list's refresh and load-more gestures are passed to the presenter, and
 * the title area's clicks either close the screen or hide the banner.
 */
package britenex.buddha.keepingGoodHealth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.NewsPageAdapter;
import britenex.buddha.news.adapter.NewsPageAdapterWife;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the list's LoadingListener and the presenter's view, so the presenter's results and
 * the user's gestures all come through this class.
 */
public class KeepingGoodHealthActivity extends BaseActivity implements SuperRecyclerView.LoadingListener, INewsTypeV {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.science_daily_layout)
    RelativeLayout scienceDailyLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler)
    SuperRecyclerView recycler;
    @Bind(R.id.empty_layout)
    EmptyTipView emptyLayout;

    /**
     * Passed to the presenter once, at construction, as the news type it loads.
     */
    private int newsTypeId = 660;

    private NewsPageAdapter adapter;
    private NewsPageAdapterWife adapterWife;
    private NewsTypePresenter presenter;
    /**
     * Set from Common.getNetworkPageSize; a value of 20 selects adapter and any other value
     * selects adapterWife, and every later redraw checks the same way.
     */
    private int layoutType;
    private RecyclerViewManage recyclerManage;//recycleview的管理类

    /**
     * setContentView has to come before ButterKnife.bind, and bind before initView, because the
     * bound fields are null until bind runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keeping_good_health);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Both adapters are built from presenter.getList(), so the presenter has to exist before
     * either adapter does.
     */
    private void initData() {
        layoutType = Common.getNetworkPageSize(this);
        presenter = new NewsTypePresenter(this, this, newsTypeId);
        adapter = new NewsPageAdapter(this, presenter.getList());
        adapterWife = new NewsPageAdapterWife(this, presenter.getList());
        recyclerManage = new RecyclerViewManage(this);
        recycler.setLoadingListener(this);
        if (layoutType == 20) {
            recyclerManage.setupRefreshLoadList(recycler, adapter, recyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        } else {
            recyclerManage.setupRefreshLoadList(recycler, adapterWife, recyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        }
        // Runs last so that the adapters and the recycler setup already exist before any presenter
        // callback uses them.
        presenter.loadFromDb();
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.jiankangy));
    }

    /**
     * Ends both the refresh and the load-more indicators, so whichever one is running stops. Any
     * exception goes to ExCatch.catchUpLoad instead of propagating.
     */
    @Override
    public void showEmpty() {
        try {
            // A null emptyLayout means the views are not bound, and the method returns before
            // touching recycler or the adapters.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.showEmpty();
            recycler.completeRefresh();
            recycler.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
            if (layoutType == 20) {
                adapter.notifyDataSetChanged();
            } else {
                adapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showList(List<NewsBean> list, boolean isRefresh) {
        try {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            // setupRefreshLoadList runs again on every call, and an IllegalStateException from it
            // is only printed, so the notify step below still runs.
            if (layoutType == 20) {
                try {
                    recyclerManage.setupRefreshLoadList(recycler, adapter, recyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    recyclerManage.setupRefreshLoadList(recycler, adapterWife, recyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
            if (layoutType == 20) {
                adapter.notifyDataSetChanged();
            } else {
                adapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showNoNetwork() {
        try {
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.showBadNetwork();
            recycler.completeRefresh();
            recycler.completeLoadMore();
            EventBus.getDefault().post(new EventBusMessage(191));
            if (layoutType == 20) {
                adapter.notifyDataSetChanged();
            } else {
                adapterWife.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The presenter is null only until initData creates it; recycler.setLoadingListener runs after
     * that in initData.
     */
    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Back and title both close the screen, and delete_btn hides the banner layout. Clicks from
     * food, medicinal_food, disease_control and symptom_control also arrive here but match no
     * case, so they do nothing.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.food, R.id.medicinal_food, R.id.disease_control, R.id.symptom_control, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.delete_btn:
                scienceDailyLayout.setVisibility(View.GONE);
                break;
        }
    }
}
