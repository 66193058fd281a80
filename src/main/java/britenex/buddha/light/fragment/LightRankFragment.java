/*
 * Shows a ranked list of light records of one type in a refresh and load-more list, with an
 * EmptyTipView for empty results. newInstance stores the type in the arguments, and onCreate reads
 * it back. onCreateView binds the views, builds the presenter and an adapter over the presenter's
 * shared list, then initData asks for the first page. The presenter answers through showList,
 * showEmpty and showLoading. Each of these stops the list's refresh and load-more spinners and
 * posts a type 240 EventBusMessage. This fragment only posts to EventBus and never subscribes.
 */
package britenex.buddha.light.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightRankBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.adapter.LightRankAdapter;
import britenex.buddha.light.interf.ILightRankV;
import britenex.buddha.light.presenter.LightRankPresenter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LightRankFragment extends Fragment implements ILightRankV {
    @Bind(R.id.super_view)
    SuperRecyclerView mSuperView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private LightRankAdapter adapter;
    private LightRankPresenter presenter;
    private static final String ARG_PARAM = "param1";
    /**
     * The rank type handed to the presenter. It stays 0 if the fragment was created without
     * arguments.
     */
    private int type;

    public static LightRankFragment newInstance(int param) {
        LightRankFragment fragment = new LightRankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The presenter is built first because the adapter receives presenter.getList() and shows
     * whatever the presenter places there. setupRefreshLoadList attaches the adapter with the
     * layout manager from createLinearLayoutManager(1).
     */
    private void initView() {
        presenter=new LightRankPresenter(getContext(),this,type);
        RecyclerViewManage manage=new RecyclerViewManage(getContext());
        adapter=new LightRankAdapter(getContext(),presenter.getList());
        manage.setupRefreshLoadList(mSuperView,adapter,manage.createLinearLayoutManager(1));
    }

    @Override
    public void showLoading() {
        // Shows the bad-network tip in the empty view and stops both spinners, leaving the list as
        // it was.
        try {
                mEmptyLayout.showBadNetwork();
                mSuperView.completeLoadMore();
                mSuperView.completeRefresh();
                EventBus.getDefault().post(new EventBusMessage(240));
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
        ButterKnife.bind(this, view);
        initView();
        // initData must follow initView, because it uses the presenter created there.
        initData();
        return view;
    }

    /**
     * Requests the first page. The result comes back through showList or showEmpty.
     */
    private void initData() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null. A presenter callback that arrives later
        // throws inside its try block, and ExCatch reports it.
        ButterKnife.unbind(this);

    }

    @Override
    public void showList(List<LightRankBean> list, boolean isLastPage) {
        // The list argument is unused because the adapter shares the presenter's list. The empty
        // tip is hidden, but mSuperView's own visibility is never changed here.
        try {
            mSuperView.setNoMore(isLastPage);
            mEmptyLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(240));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void showEmpty() {
        // Shows the empty tip without hiding the list view, then stops both spinners.
        try {
            mEmptyLayout.showEmpty();
            mSuperView.completeLoadMore();
            mSuperView.completeRefresh();
            EventBus.getDefault().post(new EventBusMessage(240));
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }
    }
}
