/*
 * Lists the groups tied to the user code in the arguments and opens a group chat when a row is
 * tapped. The presenter owns the group list handed to GroupListAdapter; it loads pages and calls
 * showGroups, showEmptyView or showLoadError. Each of these ends the list's refresh state and sets
 * mEmptyLayout to hidden, empty or bad-network. EventBus messages rename a group, change its
 * description or trigger a full reload. Views and registration are set in onCreateView and
 * released in onDestroyView.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.chat.presenter.UserGroupListPresenter;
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

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserGroupListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IUserGroupListV {
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private GroupListAdapter adapter;
    private UserGroupListPresenter presenter;
    private String userCode;

    private void initEvent() {

        // A logged-in user gets MasterGroupChatActivity with a ChatMessageBean built from the
        // tapped group, with zero unread and their own code. The bean is put into a Bundle under
        // "item", and that Bundle is put as the intent extra "item", so the receiver reads the
        // extra as a Bundle first. A logged-out user gets the no_login toast and LoginActivity.
        adapter.setOnItemClickListener((view, data, position) -> {
                try {
                    if (UserInfo.isLogin()) {
                        DtoGroupSimpleInfo groupSimpleInfo = data;
                            Intent mIntento = new Intent(getContext(), MasterGroupChatActivity.class);
                            //用Bundle携带数据
                            Bundle bundle = new Bundle();
                            ChatMessageBean masterBean = new ChatMessageBean();
                            masterBean.setFaceImageCode(groupSimpleInfo.getFaceImageCode());
                            masterBean.GroupName = groupSimpleInfo.getGroupName();
                            masterBean.setUnReadNums(0L);
                            masterBean.setMyUserCode(MainApplication.userInfo.getCode());
                            masterBean.GroupId = groupSimpleInfo.getGroupId();
                            bundle.putSerializable("item", masterBean);
                            mIntento.putExtra("item", bundle);
                            startActivity(mIntento);
                    } else {
                        showToast(getString(R.string.no_login));
                        Intent intent1 = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent1);
                    }

                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }

        });
    }

    private void initView() {
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        // getArguments() must be non-null, so the fragment should come from newInstance; a missing
        // key yields an empty string.
        userCode = getArguments().getString("user_code", "");
        presenter = new UserGroupListPresenter(getContext(), this, userCode, true);
        // The adapter shares presenter.getGroups(), so the presenter's updates and the event edits
        // below need only notifyDataSetChanged.
        adapter = new GroupListAdapter(getContext(), presenter.getGroups());
        manage.setupLoadMoreList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        // Routes pull-to-refresh and load-more from the list to onRefresh and onLoadMore below.
        mRecyclerView.setLoadingListener(this);
        presenter.loadGroups();
    }

    private void initData() {
    }

    public static UserGroupListFragment newInstance(String userCode) {
        UserGroupListFragment f = new UserGroupListFragment();
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        f.setArguments(args);
        return f;
    }

    @Override
    public void showLoadError() {
        try {
            // Returns quietly when the views were already unbound after onDestroyView, before
            // adapter or mEmptyLayout are touched.
            if (mRecyclerView == null) {
                return;
            }
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showGroups(List<DtoGroupSimpleInfo> groups, boolean noMore) {
        try {
            if (mRecyclerView == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    @Override
    public void showEmptyView() {
        try {
            if (mRecyclerView == null) {
                return;
            }
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
            // The catch here only prints the stack trace, unlike the other callbacks, which report
            // through ExCatch.
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        // Pairs with the register in onCreateView; EventBus throws if the same subscriber is
        // registered twice.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {

        try {
            int type = busMessage.getType();

            switch (type) {

                // group renamed; content is [groupId, name]
                case 287:
                    if (presenter != null) {
                        // The content is a List with the group id as a String at index 0, parsed
                        // by Integer.valueOf. For ["12", "New name"], group 12 is renamed; a
                        // non-numeric id throws, and the catch below reports it.
                        List group = (List) busMessage.getContent();
                        int Id = Integer.valueOf((String) group.get(0));
                        String GroupName = (String) group.get(1);
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            int groupId = presenter.getGroups().get(i).getGroupId();
                            if (Id == groupId) {
                                presenter.getGroups().get(i).setGroupName(GroupName);
                                adapter.notifyDataSetChanged();
                                // return ends the whole handler after the first matching group, so
                                // at most one entry changes per event.
                                return;
                            }
                        }
                    }
                // group description changed; content is [groupId, description]
                case 288:
                    if (presenter != null) {
                        // Same layout as the rename content, with the new description at index 1;
                        // the first group whose id matches is updated.
                        List group = (List) busMessage.getContent();
                        int Id = Integer.valueOf((String) group.get(0));
                        String desc = (String) group.get(1);
                        for (int i = 0; i < presenter.getGroups().size(); i++) {
                            int groupId = presenter.getGroups().get(i).getGroupId();
                            if (Id == groupId) {
                                presenter.getGroups().get(i).setDescriptions(desc);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    break;
                // Types 282 and 283 both reload the whole list from the first page.
                case 282:
                    if (presenter == null) {
                        return;
                    }
                    presenter.loadGroups();
                    break;
                case 283:
                    if (presenter == null) {
                        return;
                    }
                    if (presenter == null) {
                        return;
                    }
                    presenter.loadGroups();
                    break;

            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadGroups();
        }
    }
}
