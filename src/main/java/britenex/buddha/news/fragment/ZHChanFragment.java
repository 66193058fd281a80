/*
 * Shows a pull-to-refresh, load-more news list for one type. Two adapters are built over the
 * presenter's list, and the network page-size mode picks which one is installed. onCreateView
 * binds the views, registers with EventBus and then runs initData, which builds the presenter,
 * adapters and list before loading from the database. The presenter answers through showList,
 * showEmpty or showNoNetwork. Each of these ends the refresh and load-more indicators and posts
 * message 191. Refresh and load-more gestures go to the presenter, and an EventBus message of type
 * 233 switches the mode and reinstalls the matching adapter.
 */
package britenex.buddha.news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.news.adapter.ZHCNewsPageAdapter;
import britenex.buddha.news.adapter.ZHCNewsPageAdapterWife;
import britenex.buddha.news.interf.IZHChanV;
import britenex.buddha.news.presenter.ZHChanPresenter;
import britenex.buddha.utils.Common;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZHChanFragment extends BaseFragment implements IZHChanV,SuperRecyclerView.LoadingListener {
  @Bind(R.id.recycler)
  SuperRecyclerView mRecyclerView;
  @Bind(R.id.empty_layout)
  EmptyTipView mEmptyLayout;

  private static final String ARG_PARAM1 = "param1";
  private int type = 0;
  /**
   * A value of 20 selects pageAdapter; any other value selects wifeAdapter.
   */
  private int mode;
  private ZHCNewsPageAdapter pageAdapter;
  private ZHCNewsPageAdapterWife wifeAdapter;
  private RecyclerViewManage viewManage;
  private ZHChanPresenter presenter;
  public ZHChanFragment() {
    // Required empty public constructor
  }

  private void initView() {
  }

  private void initData() {
    type = getArguments().getInt(ARG_PARAM1, 100);
    mode = Common.getNetworkPageSize(getContext());
    presenter =  new ZHChanPresenter(getContext(), this,type);
    // showList never passes tList to an adapter; it only notifies. So both adapters show whatever
    // the list returned by getList here holds.
    pageAdapter = new ZHCNewsPageAdapter(getContext(),presenter.getList());
    wifeAdapter = new ZHCNewsPageAdapterWife(getContext(),presenter.getList());
    viewManage = new RecyclerViewManage(getContext());

    // Registers this fragment as the loading listener, so pull and scroll gestures reach onRefresh
    // and onLoadMore.
    mRecyclerView.setLoadingListener(this);
    if(mode==20){
      viewManage.setupRefreshLoadList(mRecyclerView,pageAdapter,viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }else {
      viewManage.setupRefreshLoadList(mRecyclerView,wifeAdapter,viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    presenter.loadFromDb();
  }

  private void initEvent() {
    mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {

      @Override
      public void onRefresh() {
        // Shows the refresh indicator right away; it stays on until one of the view callbacks
        // calls completeRefresh.
        mRecyclerView.setRefreshing(true);
        EventBus.getDefault().post(new EventBusMessage(190));
      }
    });
  }


  public static ZHChanFragment newInstance(int param1) {
    ZHChanFragment fragment = new ZHChanFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showEmpty() {
    try {
      // The presenter may call back after onDestroyView has nulled the bound fields; this check
      // drops such late calls.
      if (mRecyclerView == null) return;
      mEmptyLayout.showEmpty();
      mRecyclerView.completeRefresh();
      mRecyclerView.completeLoadMore();
      EventBus.getDefault().post(new EventBusMessage(191));
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }

  @Override
  public void showList(List<ZHCNewsBean> tList, boolean hasMore) {
    try {
      if (mRecyclerView == null) return;
      if(mode==20){
        pageAdapter.notifyDataSetChanged();
      }else {
        wifeAdapter.notifyDataSetChanged();
      }
      mRecyclerView.setNoMore(hasMore);
      mRecyclerView.setVisibility(View.VISIBLE);
      mEmptyLayout.setVisibility(View.GONE);
      mRecyclerView.completeRefresh();
      mRecyclerView.completeLoadMore();
      EventBus.getDefault().post(new EventBusMessage(191));
    }catch (Exception e){
      ExCatch.catchUpLoad(e);
    }
  }


  @Override
  public void showNoNetwork() {
    try {
      if (mRecyclerView == null) return;
      mEmptyLayout.showBadNetwork();
      mRecyclerView.completeRefresh();
      mRecyclerView.  completeLoadMore();
      EventBus.getDefault().post(new EventBusMessage(191));
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_zhong_hua_chan, null);
    ButterKnife.bind(this, view);
    // Registered here and unregistered in onDestroyView, so events are only handled while the view
    // exists.
    EventBus.getDefault().register(this);
    initView();
    initData();
    initEvent();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEventMainThread(EventBusMessage msg) {

    try {
      if (msg.getType() == 233) {
        // The content must unbox to an int; any other type throws ClassCastException, which the
        // catch reports while leaving mode unchanged.
        mode = (int) msg.getContent();
        resetAdapter();
      }
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }

  @Override
  public void onLoadMore() {
     presenter.loadMore();
  }
  @Override
  public void onRefresh() {
    presenter.refresh();
  }

  /**重新加载adapter
   */
  public void resetAdapter() {
    try {
      if(mode==20){
        try {
          viewManage.setupRefreshLoadList(mRecyclerView,pageAdapter,viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }else {
        try {
          viewManage.setupRefreshLoadList(mRecyclerView,wifeAdapter,viewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
      if(mode==20){
        pageAdapter.notifyDataSetChanged();
      }else {
        wifeAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      ExCatch.catchUpLoad(e);
      return;
    }
  }
}
