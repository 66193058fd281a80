/*
 * Shows a paged list of users for one contact type and user code, which newInstance passes in
 * through the argument bundle. onCreateView binds the views and registers with EventBus. initView
 * then builds a UserListPresenter and an adapter that shares the presenter's user list, and starts
 * the first load. The presenter reports back through showUsers, showLoading5 or showEmptyView,
 * which settle the list and the empty view. Pull-to-refresh, load-more and two EventBus message
 * types all go back to the presenter, and onDestroyView undoes the binding and registration.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserListV;
import britenex.buddha.chat.presenter.UserListPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowFansFriendFragment extends BaseFragment implements IUserListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Reads its items straight from presenter.getUsers(), so the callbacks below only need
     * notifyDataSetChanged to show new data.
     */
    FocusFansFriendsAdapter adapter;
    /**
     * Read from the arguments with a default of 0; only types 0 and 2 reload when the EventBus
     * messages below arrive.
     */
    private int contactType = 0;
    private String userCode;
    private UserListPresenter presenter;
    private int pageNo = 0;
    private AsyncTask<String, Void, Boolean> loadTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recyclerview_list, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, because initEvent sets a listener on the adapter
        // that initView creates.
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
                // The adapter hands back its item as an Object cast to Fans, and the clicked
                // user's code goes to the profile screen as user_code.
                Fans fans = (Fans) obj;
                startActivity(new Intent(getContext(), OtherUserCenterActivity.class).putExtra("user_code", fans.getCode()));
            }
        });
    }

    private void initView() {
        RecyclerViewManage viewmanage = new RecyclerViewManage(getContext());
        //取出参数
        contactType = getArguments().getInt("contact_type", 0);
        userCode = getArguments().getString("user_code", "");
        // The presenter owns the user list, and the adapter is handed that same list on the next
        // line.
        presenter = new UserListPresenter(getContext(), this, contactType, userCode);
        adapter = new FocusFansFriendsAdapter(getContext(), presenter.getUsers(), contactType, userCode);
        // setLoadingListener then routes pull-to-refresh to onRefresh and reaching the list end to
        // onLoadMore.
        viewmanage.setupLoadMoreList(mRecyclerView, adapter, viewmanage.createLinearLayoutManager(1));
        mRecyclerView.setLoadingListener(this);
        // Starts the first load; the outcome arrives through showUsers, showLoading5 or
        // showEmptyView.
        presenter.loadUsers();
    }

    /**
     * A null userCode reaches initView as an empty string, because Bundle.getString with a default
     * also returns the default for a stored null.
     */
    public static FollowFansFriendFragment newInstance(int contactType, String userCode) {
        FollowFansFriendFragment fragment = new FollowFansFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_code", userCode);
        bundle.putInt("contact_type", contactType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showUsers(List<Fans> list, boolean isNoMore) {
        try {
            // ButterKnife.unbind in onDestroyView nulls this field, so a result that arrives after
            // the view is gone is dropped here.
            if (mRecyclerView == null) return;
            // Redraws from the presenter's list and then stops both the refresh and load-more
            // indicators, since either one could have started the load.
            adapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            // isNoMore tells the list whether to offer another load-more.
            mRecyclerView.setNoMore(isNoMore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            // Any failure while updating the view goes to ExCatch.catchUpLoad instead of reaching
            // the presenter.
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showLoading5() {
        try {
            if (mRecyclerView == null) return;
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
    public void showEmptyView() {
        try {
            if (mRecyclerView == null) return;
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            adapter.notifyDataSetChanged();
            dismissLoading();
            // Shows the empty state over the list once the indicators are stopped.
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            // Passing true allows the background thread to be interrupted if the task is already
            // running.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            int key = msg.getType();
            // Both handled message types trigger the same full reload, and only for contact types
            // 0 and 2; any other type or contact type leaves the list as it is.
            switch (key) {
                case 280:
                    if (contactType == 0 || contactType == 2) {
                        if (presenter != null) {
                            presenter.loadUsers();
                        }
                    }
                    break;
                case 281:
                    // The content must be a String; any other type throws ClassCastException,
                    // which is caught below.
                    String code = (String) msg.getContent();
                    if (contactType == 0 || contactType == 2) {
                        if (presenter != null) {
                            presenter.loadUsers();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // Pull-to-refresh reuses loadUsers, the same call that made the first load.
            presenter.loadUsers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends a follow request off the main thread, using params[0] as a string and params[1] parsed
     * as an int, then shows an error toast on the main thread when the result is false.
     */
    private class PostFollowPost extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Object[] appCallPost = AppCallPost.PostFollow(params[0], Integer.parseInt(params[1]));
                DataHandle<Boolean> response = new DataHandle<Boolean>(new Boolean(false));
                return response.appCallPost(appCallPost, new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A failed parse, a failed call or any other exception ends here with false, so
            // onPostExecute shows the error toast.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Only a false result shows a message; success shows nothing.
                if (!result)
                    Toast.makeText(getContext(), getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
