/*
 * Shows one category of chat groups, chosen by the contact_group_type argument, in a paged list
 * with pull-to-refresh and load-more. GroupTypeListPresenter does the loading and reports back
 * through IUserGroupListV (showGroups, showEmptyView, showLoading7), and those callbacks only
 * notify the adapter built over the list from mPresenter.getGroups(). Tapping a group opens its
 * chat when the user is a member, its detail page when not, or the login screen when signed out.
 * Join and leave events from EventBus flip the membership flag of the matching row in place.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.GroupTypeListPresenter;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 群分类列表
 */
public class GroupTypeListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IUserGroupListV {

    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    private GroupListAdapter mAdapter;
    private GroupTypeListPresenter mPresenter;
    //群分类
    private int mContactGroupType = 1001;


    private String mUserCode;

    /**
     * Must run after initView, since it attaches the click handler to mAdapter, which initView
     * creates.
     */
    private void initEvent() {
        mAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                try {
                    if (UserInfo.isLogin()) {
                        DtoGroupSimpleInfo simpleInfo = (DtoGroupSimpleInfo) item;
                        // getIsGroupUser() == 1 marks membership; the event handler below sets it
                        // to 1 or 0 as the user joins or leaves a group.
                        if (simpleInfo.getIsGroupUser() == 1) {
                            Intent intent = new Intent(getContext(), MasterGroupChatActivity.class);
                            // The ChatMessageBean is nested twice: put into a Bundle under "item",
                            // and that Bundle into the intent under "item" as well, so the
                            // receiving screen must read it the same way.
                            Bundle bundle = new Bundle();
                            ChatMessageBean chatMsg = new ChatMessageBean();
                            chatMsg.setFaceImageCode(simpleInfo.getFaceImageCode());
                            chatMsg.GroupName = (simpleInfo.getGroupName());
                            chatMsg.setUnReadNums(0L);
                            chatMsg.setMyUserCode(MainApplication.userInfo.getCode());
                            chatMsg.GroupId = (simpleInfo.getGroupId());
                            bundle.putSerializable("item", chatMsg);
                            intent.putExtra("item", bundle);
                            startActivity(intent);
                        } else {
                            // Non-members get the detail screen, with id, name, class id and
                            // membership flag passed as separate extras.
                            startActivity(new Intent(getContext(), GroupDetailActivity.class).putExtra("group_id", simpleInfo.getGroupId())
                                    .putExtra("group_name", simpleInfo.getGroupName())
                                    .putExtra("group_class_id", simpleInfo.getGroupClassId())
                                    .putExtra("group_IS_GROUPER", simpleInfo.getIsGroupUser())          //是否加入分组
                            );
                        }
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Reads the arguments that newInstance sets, so getArguments() must be non-null; a fragment
     * created any other way fails here. Missing keys fall back to "" and 1001.
     */
    private void initView() {
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());

        mUserCode = getArguments().getString("user_code", "");
        mContactGroupType = getArguments().getInt("contact_group_type", 1001);

        // The presenter gets this fragment as its view, so its results come back through
        // showGroups, showEmptyView or showLoading7.
        mPresenter = new GroupTypeListPresenter(getContext(), this, mContactGroupType);


        // The adapter shows the list returned by mPresenter.getGroups(); the callbacks and the
        // event handler change data only through the presenter and then notify the adapter.
        mAdapter = new GroupListAdapter(getContext(), mPresenter.getGroups());
        mAdapter.setShowJoinState(true);
        recyclerViewManage.setupLoadMoreList(mRecyclerView, mAdapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        // Starts the first page right away; later pages come from onLoadMore.
        mPresenter.loadGroups();
    }

    /**
     * Puts both values into the arguments bundle that initView reads back, so they also survive
     * recreation of the fragment.
     */
    public static GroupTypeListFragment newInstance(int group_type_id, String userCode) {
        GroupTypeListFragment fragment = new GroupTypeListFragment();
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        args.putInt("contact_group_type", group_type_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores the groups argument and only refreshes the adapter; it ends both the refresh and
     * load-more spinners, records whether more pages exist, and hides the empty view that
     * showEmptyView or showLoading7 may have shown.
     */
    @Override
    public void showGroups(List<DtoGroupSimpleInfo> groups, boolean nomore) {
        try {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(nomore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Ends the spinners the same way as showLoading7; the two differ only in whether EmptyTipView
     * shows its empty state or its bad-network state.
     */
    @Override
    public void showEmptyView() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mAdapter.notifyDataSetChanged();
            dismissLoading();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void showLoading7() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mAdapter.notifyDataSetChanged();
            dismissLoading();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Order matters: views are bound before initView touches mRecyclerView, and initView creates
     * mAdapter before initEvent uses it. The EventBus registration here is paired with the
     * unregistration in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recyclerview_list, null);
        ButterKnife.bind(this, view);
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

    /**
     * Handles only types 283 and 282, whose content is cast to an int group id; the first row with
     * that id gets its membership flag set to 0 or 1 and the list is redrawn. For example, a 282
     * event with id 57 marks the row with group id 57 as joined.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                //退出群
                case 283:
                    int deleteId = (int) event.getContent();
                    if (mPresenter != null) {
                        for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                            if (deleteId == mPresenter.getGroups().get(i).getGroupId()) {
                                mPresenter.getGroups().get(i).setIsGroupUser(0);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 282:
                    //加入群
                    if (mPresenter != null) {
                        int groupId = (int) event.getContent();
                        if (mPresenter != null) {
                            for (int i = 0; i < mPresenter.getGroups().size(); i++) {
                                if (groupId == mPresenter.getGroups().get(i).getGroupId()) {
                                    mPresenter.getGroups().get(i).setIsGroupUser(1);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The null check covers callbacks that arrive before initView has built the presenter.
     */
    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.loadGroups();
        }
    }
}
