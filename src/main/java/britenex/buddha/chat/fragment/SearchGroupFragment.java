/*
 * Shows the group results of a keyword search in a pull-to-refresh list, and opens a group's
 * detail screen on tap or the login screen for signed-out users. The adapter is built over the
 * presenter's own result list, so the view callbacks never read the list they are handed: they
 * only redraw the adapter, end the list's refresh and load-more states and switch the empty view.
 * Refresh and load-more gestures both call the presenter with the stored keyword. Bus events for
 * membership changes flip the membership flag of the matching result in place. onCreateView must
 * bind the views before initView and initEvent run.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.adapter.GroupListAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.interf.IGroupSearchV;
import britenex.buddha.chat.presenter.GroupSearchPresenter;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchGroupFragment extends BaseFragment implements SuperRecyclerView.LoadingListener,IGroupSearchV {
    @Bind(R.id.fragment_list)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Bundle key under which newInstance stores the keyword and onCreate reads it back.
     */
    private static final String ARG_KEY = "key";
    /**
     * Last searched keyword; refresh and load-more reuse it, and search replaces it.
     */
    private String keyword;
    private GroupListAdapter groupAdapter;
    private GroupSearchPresenter searchPresenter;
    /**
     * The keyword travels in the fragment arguments, which Android keeps when it recreates the
     * fragment, and onCreate restores it from there.
     */
    public static SearchGroupFragment newInstance(String keyword) {
        SearchGroupFragment fragment = new SearchGroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, keyword);
        fragment.setArguments(args);
        return fragment;
    }


    private void initEvent() {

        try {
            // Retrying from the empty view puts the list into its refreshing state rather than
            // calling the presenter directly.
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mRecyclerView.setRefreshing(true);
                }
            });
            groupAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoGroupSimpleInfo>() {

                @Override
                public void onItemClick(View view, DtoGroupSimpleInfo item, int position) {
                    try {
                        // Opening a group needs a signed-in user. Otherwise a no-login toast is
                        // shown and the login screen opens instead.
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(getContext(), GroupDetailActivity.class)
                                    .putExtra("group_id", item.getGroupId()).putExtra("group_name", item.getGroupName())
                                    .putExtra("group_class_id", item.getGroupClassId()).putExtra("group_IS_GROUPER", item.getIsGroupUser()));
                        } else {
                            showToast(getString(R.string.no_login));
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    }catch (Exception e){
                        ExCatch.catchUpLoad(e);
                    }
                }

            });

        } catch (Exception e) {
           ExCatch.catchUpLoad(e);
        }
    }

    private void initView() {
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        mRecyclerView.setLayoutManager(recyclerViewManage.createLinearLayoutManager(1));
        searchPresenter = new GroupSearchPresenter(getContext(), this);
        // The adapter wraps the presenter's result list itself. Changing that list and then
        // calling notifyDataSetChanged is how the screen gets updated.
        groupAdapter = new GroupListAdapter(getActivity(), searchPresenter.getResults());
        recyclerViewManage.setupRefreshLoadList(mRecyclerView, groupAdapter, recyclerViewManage.createLinearLayoutManager(1));
        // Registered after the presenter exists, so onRefresh and onLoadMore find it already
        // created.
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void showResults(List<DtoGroupSimpleInfo> results, boolean nomore) {
       try {
           groupAdapter.notifyDataSetChanged();
           mEmptyLayout.setVisibility(View.GONE);
           mRecyclerView.setNoMore(nomore);
           mRecyclerView.completeLoadMore();
           mRecyclerView.completeRefresh();
       }catch (Exception e){
           ExCatch.catchUpLoad(e);
       }

    }

    @Override
    public void showNetworkError() {
        try {
            groupAdapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mEmptyLayout.showBadNetwork();
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty keyword when no value was stored under the key.
            keyword = getArguments().getString(ARG_KEY,"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_list, container, false);
        // Binding must come before initView and initEvent, which use the bound views. The bus
        // registration here is paired with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initData() {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and stops bus delivery, so no event reaches this fragment
        // after its view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            // A membership event's content is unboxed to an int and compared with each result's
            // group ID. The first match gets its flag set (1 for joined, 0 for left), the list is
            // redrawn and the handler returns. Unmatched IDs and other event types change nothing.
            // A content that is not an Integer throws, and ExCatch reports it.
            switch (event.getType()) {
                case 282:// the user became a member of the group
                    if (searchPresenter == null) {
                        return;
                    }
                    int code = (int) event.getContent();
                    if (searchPresenter != null) {
                        for (int i = 0; i < searchPresenter.getResults().size(); i++) {
                            if (code == searchPresenter.getResults().get(i).getGroupId()) {
                                searchPresenter.getResults().get(i).setIsGroupUser(1);
                                groupAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    return;
                case 283:// the user is no longer a member of the group
                    int code2 = (int) event.getContent();
                    if (searchPresenter != null) {
                        for (int i = 0; i < searchPresenter.getResults().size(); i++) {
                            if (code2 == searchPresenter.getResults().get(i).getGroupId()) {
                                searchPresenter.getResults().get(i).setIsGroupUser(0);
                                groupAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    return;
            }
        } catch (Exception e) {
           ExCatch.catchUpLoad(e);
        }

    }

    @Override
    public void onLoadMore() {
        if (searchPresenter!= null) {
            searchPresenter.loadMore(keyword);
        }
    }

    @Override
    public void onRefresh() {
        if (searchPresenter!= null) {
            searchPresenter.search(keyword);
        }
    }
    @Override
    public void showSearchEmpty() {

       try {
           groupAdapter.notifyDataSetChanged();
           mRecyclerView.completeLoadMore();
           mRecyclerView.completeRefresh();
           mEmptyLayout.showEmpty();
       }catch (Exception e){
           ExCatch.catchUpLoad(e);
       }

    }

    /**
     * Empties the shared result list and redraws. Requires onCreateView to have run, because
     * searchPresenter is created there.
     */
    public void clearResults() {
        searchPresenter.getResults().clear();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the keyword for later refresh and load-more, starts a new search and hides the empty
     * view; animFinished is not read here. Any failure, including a call before the view exists,
     * is reported through ExCatch instead of being thrown.
     */
    public void search(String keyword, boolean animFinished) {
        try {
            this.keyword=keyword;
            searchPresenter.search(keyword);
            mEmptyLayout.setVisibility(View.GONE);
        }catch (Exception e){
            ExCatch.catchUpLoad(e);
        }

    }
}
