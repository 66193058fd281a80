/*
 * Shows a paged list of light coupons of one type, with pull-to-refresh and load-more, and swaps
 * in an EmptyTipView when there is nothing to show or no network. newInstance stores the type in
 * the arguments, and onCreate reads it back. onCreateView binds the views, registers with EventBus
 * and builds the presenter, adapter and list before asking for the first page. The presenter fills
 * the list the adapter shares and answers through showList, showEmpty or showNoNetwork, each of
 * which posts a type 322 EventBusMessage. A type 320 message reloads from the first page.
 */
package britenex.buddha.light.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.adapter.LightCouponAdapter;
import britenex.buddha.light.interf.ILightCouponV;
import britenex.buddha.light.presenter.LightCouponPresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightCouponListFragment extends BaseFragment implements ILightCouponV,SuperRecyclerView.LoadingListener{
    @Bind(R.id.super_view)
    SuperRecyclerView mSuperView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private LightCouponAdapter adapter;
    private LightCouponPresenter presenter;
    private static final String ARG_PARAM = "param1";
    /**
     * The coupon type handed to the presenter. It stays 0 if the fragment was created without
     * arguments.
     */
    private int type;

    public static LightCouponListFragment newInstance(int param) {
        LightCouponListFragment fragment = new LightCouponListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters. The presenter must exist first because the adapter is given
     * presenter.getList() and displays whatever the presenter puts in that shared list. The
     * loading listener is set before refresh, so pull and load-more events are wired by the time
     * the first page arrives.
     */
    private void initView() {
        presenter=new LightCouponPresenter(getContext(),this,type);
        RecyclerViewManage manage=new RecyclerViewManage(getContext());
        adapter=new LightCouponAdapter(getContext(),presenter.getList());
        manage.setupLoadMoreList(mSuperView,adapter,manage.createLinearLayoutManager(1));
        //设置上下拉加载事件
        mSuperView.setLoadingListener(this);
        presenter.refresh();
    }

    @Override
    public void showEmpty() {
        // Hides the list entirely and shows the empty tip. Only showList makes the list visible
        // again.
        try {
            mEmptyLayout.showEmpty();
            mSuperView.setVisibility(View.GONE);
            mEmptyLayout.showEmpty();
            EventBus.getDefault().post(new EventBusMessage(322));
        }catch (Exception ex){
            ExCatch.catchUpLoad(ex);
        }
    }


    @Override
    public void showList(List<LightCouponBean> list, boolean isLastPage) {
        // The list argument is not read, because the adapter already shares the presenter's list
        // and notifyDataSetChanged is enough. Both completion calls stop whichever spinner was
        // running, and setNoMore(isLastPage) stops further load-more on the last page.
        try {
            adapter.notifyDataSetChanged();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            mSuperView.setNoMore(isLastPage);
            mSuperView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(322));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_rank, container, false);
        // Binding must come before initView, which uses mSuperView. Registering here pairs with
        // the unregister in onDestroyView, giving one registration per view lifetime.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null. A view callback that arrives later throws
        // inside its try block, and ExCatch reports it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Only messages of type 320 act here, and they reload from the first page. The
            // presenter check covers a message that arrives before initView has run.
            if (eventBusMessage.getType()==320){
                if (presenter!=null){
                    presenter.refresh();
                }
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            // presenter is null until initView runs, so an early load event does nothing.
            if (presenter!=null){
                presenter.loadMore();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter!=null){
                presenter.refresh();
            }
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showNoNetwork() {
        // Shows the bad-network tip and stops both spinners, but leaves the list's visibility as
        // it was.
        try {
                mEmptyLayout.showBadNetwork();
                mSuperView.completeLoadMore();
                mSuperView.completeRefresh();
                mEmptyLayout.showBadNetwork();
                EventBus.getDefault().post(new EventBusMessage(322));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
}
