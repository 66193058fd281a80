/*
 * Shows the home page for adding groups: three category entries that open GroupTypeActivity, plus
 * a plain list of recommended groups driven by GroupRecomendPresenter. onCreateView binds the
 * views and registers with EventBus. initView then builds the presenter and an adapter that shares
 * the presenter's recommendation list, and starts the first load. The presenter reports back
 * through showRecommend, showLoading and hideLoading, which all redraw from that shared list.
 * EventBus messages either reload the list or change one group's join flag in place, and tapping a
 * group opens its details only for a logged-in user.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.activity.GroupTypeActivity;
import britenex.buddha.chat.interf.IGroupRecommendV;
import britenex.buddha.chat.presenter.GroupRecomendPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupAddHomeFragment extends BaseFragment implements IGroupRecommendV {
    @Bind(R.id.contact_group_shanzhishi)
    LinearLayout mUserQq;
    @Bind(R.id.contact_group_gongxiu)
    LinearLayout mUserWeibo;
    @Bind(R.id.contact_group_master)
    LinearLayout mUserWeixin;
    @Bind(R.id.contact_group_recomend)
    RelativeLayout mUserRecomend;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mRecyclerView;
    /**
     * Reads presenter.getRecommendList() directly, so changing an item in that list only needs
     * notifyDataSetChanged to show.
     */
    private GroupListAdapter adapter;
    private String userCode;
    private GroupRecomendPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_contact_add_group_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, which sets a listener on the adapter that initView
        // creates.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initData() {
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                try {
                    // A user who is not logged in gets a toast and the login screen instead of the
                    // group details.
                    if (UserInfo.isLogin()) {
                        DtoGroupSimpleInfo groupSimpleInfo = (DtoGroupSimpleInfo) obj;
                        // Passes the tapped group's id, name, class id and join flag to
                        // GroupDetailActivity.
                        startActivity(new Intent(getContext(), GroupDetailActivity.class).putExtra("group_id", groupSimpleInfo.getGroupId())
                                .putExtra("group_name", groupSimpleInfo.getGroupName()).putExtra("group_class_id", groupSimpleInfo.getGroupClassId())
                                .putExtra("group_IS_GROUPER", groupSimpleInfo.getIsGroupUser()));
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

    private void initView() {
        RecyclerViewManage viewmanage = new RecyclerViewManage(getContext());
        // Only the user code is read; a missing or null value becomes an empty string.
        userCode = getArguments().getString("user_code", "");
        presenter = new GroupRecomendPresenter(getContext(), this, userCode);
        adapter = new GroupListAdapter(getContext(), presenter.getRecommendList());
        adapter.setShowJoinState(true);
        // Unlike the user list, no loading listener is set, so further results come only from the
        // change button in onViewClicked.
        viewmanage.setupPlainList(mRecyclerView, adapter, viewmanage.createLinearLayoutManager(1));
        // Starts the first load; results come back through showRecommend.
        presenter.loadRecommend();
    }

    public static GroupAddHomeFragment newInstance(String userCode) {
        GroupAddHomeFragment fragment = new GroupAddHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_code", userCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops EventBus deliveries once the bound views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            int key = msg.getType();
            // Message 282 reloads and also sets the matching group's join flag to 1 in the current
            // list. Message 283 only sets that flag to 0, without a reload. Messages 287 and 288
            // only reload.
            switch (key) {
                case 282:
                    if (presenter != null) {
                        presenter.loadRecommend();
                        // The content must be an Integer; the cast unboxes it, and a null or any
                        // other type throws an exception that is caught below.
                        int groupId = (int) msg.getContent();
                        // Linear search by group id: only the first match is changed, and when
                        // nothing matches the list is left untouched.
                        for (int i = 0; i < presenter.getRecommendList().size(); i++) {
                            if (groupId == presenter.getRecommendList().get(i).getGroupId()) {
                                presenter.getRecommendList().get(i).setIsGroupUser(1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case 287:
                case 288:
                    if (presenter != null) {
                        presenter.loadRecommend();
                    }
                    break;
                case 283:
                    int groupId = (int) msg.getContent();
                    if (presenter != null) {
                        for (int i = 0; i < presenter.getRecommendList().size(); i++) {
                            if (groupId == presenter.getRecommendList().get(i).getGroupId()) {
                                presenter.getRecommendList().get(i).setIsGroupUser(0);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @OnClick({R.id.contact_group_master, R.id.contact_group_shanzhishi, R.id.contact_group_gongxiu, R.id.contact_group_recomend, R.id.contact_group_recomend_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three category entries open GroupTypeActivity with contact_group_type 0, 1 and
            // 2.
            case R.id.contact_group_master:
                startActivity(new Intent(getContext(), GroupTypeActivity.class).putExtra("contact_group_type", 0));
                break;
            case R.id.contact_group_shanzhishi:
                startActivity(new Intent(getContext(), GroupTypeActivity.class).putExtra("contact_group_type", 1));
                break;
            case R.id.contact_group_gongxiu:
                startActivity(new Intent(getContext(), GroupTypeActivity.class).putExtra("contact_group_type", 2));
                break;
            // This header is bound for clicks but takes no action.
            case R.id.contact_group_recomend:
                break;
            case R.id.contact_group_recomend_change:
                if (presenter != null) {
                    // The change button asks the presenter for more recommendations, which arrive
                    // through showRecommend.
                    presenter.loadMore();
                }
                break;
        }
    }

    @Override
    public void showRecommend(List<DtoGroupSimpleInfo> list, boolean isNoMore) {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(isNoMore);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
