/*
 * Shows a list of recommended users for the user code passed in the arguments, plus rows that
 * share the logged-in user's code and rows that open the full recommendation screen. onCreateView
 * binds the views, registers with EventBus and builds the presenter and adapter. The adapter is
 * handed the presenter's own user list, so the presenter fills that list and calls back showUsers,
 * showEmptyView or showLoadError, which only finish the list's refresh state and redraw. Follow
 * and unfollow events patch the matching entry in that same shared list. onDestroyView undoes the
 * binding and registration made in onCreateView.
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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserRecomendPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserAddHomeFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, IUserListV {
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.contact_user_weixin)
    LinearLayout mUserWeixin;
    @Bind(R.id.contact_user_qq)
    LinearLayout mUserQq;
    @Bind(R.id.contact_user_weibo)
    LinearLayout mUserWeibo;
    @Bind(R.id.contact_user_recomend)
    RelativeLayout mUserRecomend;

    /**
     * Shares its backing list with presenter.getUsers(), so notifyDataSetChanged alone shows any
     * change the presenter or the event handler makes to that list.
     */
    private FocusFansFriendsAdapter adapter;
    private UserRecomendPresenter presenter;
    /**
     * Read from the "user_code" argument in initView; it is an empty string when the key is
     * absent.
     */
    private String userCode;

    private void initEvent() {

        // A row tap opens that user's center by code; any exception, such as from a null item,
        // goes to ExCatch instead of crashing the tap.
        adapter.setOnItemClickListener((view, data, position) -> {
            try {
                Fans users = data;
                Utils.openUserCenter(UserAddHomeFragment.this.getContext(),users.getCode());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        });
    }

    private void initView() {
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or given arguments some other way.
        userCode = getArguments().getString("user_code", "");
        // The presenter is built before the adapter because the adapter is constructed around
        // presenter.getUsers().
        presenter = new UserRecomendPresenter(getContext(), this, userCode);
        adapter = new FocusFansFriendsAdapter(getContext(), presenter.getUsers(), 0, userCode);
        adapter.setShowFollowButton(true);
        manage.setupPlainList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        // Starts the first load at once; the result comes back through showUsers, showEmptyView or
        // showLoadError.
        presenter.loadUsers();
    }

    private void initData() {
    }

    /**
     * Stores userCode under "user_code", the same key initView reads back.
     */
    public static UserAddHomeFragment newInstance(String userCode) {
        UserAddHomeFragment f = new UserAddHomeFragment();
        Bundle args = new Bundle();
        args.putString("user_code", userCode);
        f.setArguments(args);
        return f;
    }

    /**
     * Ends both the refresh and the load-more indicators and redraws whatever the shared list
     * still holds. A call arriving after onDestroyView, when mRecyclerView is null, ends in the
     * catch.
     */
    @Override
    public void showLoadError() {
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
    public void showUsers(List<Fans> users, boolean noMore) {

        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showEmptyView() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so share flows started from onViewClicked can
        // finish their callbacks.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_contact_add_user_home, null);

        // Binding must come first because initView and initEvent use the bound mRecyclerView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView();
        initData();
        // initEvent must follow initView, since it sets the listener on the adapter created there.
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreateView; without it EventBus keeps delivering to a
        // fragment with no views, and the next onCreateView would register a second time, which
        // EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {

        try {
            // Only types 280 and 281 are acted on; any other type passes through the switch
            // unchanged.
            int type = busMessage.getType();

            switch (type) {

                // a user was followed
                case 280:
                    // presenter is set only in initView, so an event delivered before that is
                    // dropped.
                    if (presenter == null) {
                        return;
                    }
                    // The content is the affected user's code. The loop stops at the first match,
                    // so with codes [a, b, a] an event for "a" marks only index 0.
                    String code = (String) busMessage.getContent();
                    for (int i = 0; i < presenter.getUsers().size(); i++) {
                        String userCode = presenter.getUsers().get(i).getCode();
                        if (code.equals(userCode)) {
                            presenter.getUsers().get(i).setFocous(true);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    break;
                // a user was unfollowed
                case 281:
                    if (presenter == null) {
                        return;
                    }
                    // Same lookup as the follow case; a null content makes equals throw, which the
                    // catch below reports.
                    String code1 = (String) busMessage.getContent();
                    for (int i = 0; i < presenter.getUsers().size(); i++) {
                        String userCode = presenter.getUsers().get(i).getCode();
                        if (code1.equals(userCode)) {
                            presenter.getUsers().get(i).setFocous(false);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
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
            presenter.loadUsers();
        }
    }


    @OnClick({R.id.contact_user_weixin, R.id.contact_user_qq, R.id.contact_user_weibo, R.id.contact_user_recomend, R.id.contact_user_recomend_all})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.contact_user_weixin:
                    if (UserInfo.isLogin()) {
                        ShareManage shareManage = new ShareManage();
                        // MainApplication.userInfo is read only after UserInfo.isLogin() is true;
                        // the one-argument URLEncoder.encode uses the platform default charset.
                        shareManage.shareByPlatform(getActivity(), 2, URLEncoder
                                .encode(MainApplication.userInfo.getCode()), null, 21, 0);
                    } else {
                        showToast(getString(R.string.no_login));
                        Intent intent1 = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.contact_user_qq:
                    if (UserInfo.isLogin()) {
                        ShareManage shareManage1 = new ShareManage();
                        shareManage1.shareByPlatform(getActivity(), 1, URLEncoder
                                .encode(MainApplication.userInfo.getCode()), null, 21, 0);
                    } else {
                        showToast(getString(R.string.no_login));
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.contact_user_weibo:
                    if (UserInfo.isLogin()) {
                        ShareManage shareManage3 = new ShareManage();
                        shareManage3.shareByPlatform(getActivity(), 3, URLEncoder
                                .encode(MainApplication.userInfo.getCode()), null, 21, 0);
                    } else {
                        showToast(getString(R.string.no_login));
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.contact_user_recomend:
                // Both ids fall through to the same launch.
                case R.id.contact_user_recomend_all:
                    Intent intent = new Intent(getContext(), MasterNewActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
