/*
 * Shows the user results of a keyword search in a pull-to-refresh list and opens a user's profile
 * when a row is tapped. The presenter owns the result list and the adapter is built over it, so
 * each view callback only redraws, ends the refresh and load-more states and switches the empty
 * view. Searches started from onRefresh, or from search once the entry animation has finished,
 * show a loading indicator, and each of the three result callbacks dismisses it. The keyword comes
 * from the fragment arguments and is replaced by each call to search.
 */
package britenex.buddha.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.FocusFansFriendsAdapter;
import britenex.buddha.chat.interf.IUserSearchV;
import britenex.buddha.chat.presenter.UserSearchPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BaseFragment implements SuperRecyclerView.LoadingListener,IUserSearchV {
    @Bind(R.id.fragment_list)
    SuperRecyclerView mMusicSearchRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    private static final String ARG_KEY = "key";
    private String keyword;
    private FocusFansFriendsAdapter userAdapter;

    private UserSearchPresenter searchPresenter;
    public static SearchUserFragment newInstance(String keyword) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, keyword);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs from onCreateView and re-reads the argument, so any keyword that search stored before
     * the view existed is overwritten with the argument value (or an empty string).
     */
    private void initData() {
        try {
            if (getArguments() != null) {
                keyword = getArguments().getString(ARG_KEY,"");
            }
        } catch (Exception e) {
           ExCatch.catchUpLoad(e);
        }

    }
    private void initEvent() {

        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    mMusicSearchRecyclerview.setRefreshing(true);
                }
            });


            // A tap opens the profile of the tapped user, looked up by that user's code.
            userAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<Fans>() {

                @Override
                public void onItemClick(View view, Fans item, int position) {
                    Utils.openUserCenter(getContext(), item.getCode());
                }

            });

        } catch (Exception e) {
           ExCatch.catchUpLoad(e);
        }
    }
    private void initView() {
        searchPresenter = new UserSearchPresenter(getContext(), this);
        userAdapter = new FocusFansFriendsAdapter(getContext(), searchPresenter.getResults(), 0, "");
        RecyclerViewManage recyclerViewManage=new RecyclerViewManage(getContext());
        recyclerViewManage.setupRefreshLoadList(mMusicSearchRecyclerview, userAdapter, recyclerViewManage.createLinearLayoutManager(1));
        // Registered after the presenter exists, so onLoadMore and onRefresh can use it without a
        // null check.
        mMusicSearchRecyclerview.setLoadingListener(this);

    }

    /**
     * Both load-more and refresh are completed here. The loading dialog started in onRefresh or
     * search is dismissed.
     */
    @Override
    public void showSearchEmpty() {
        try {
            userAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            mMusicSearchRecyclerview.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }



    @Override
    public void showResults(List<Fans> results, boolean nomore) {
        try {
            userAdapter.notifyDataSetChanged();
            mMusicSearchRecyclerview.completeLoadMore();
            mMusicSearchRecyclerview.completeRefresh();
            mMusicSearchRecyclerview.setNoMore(nomore);
            mEmptyLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void showSearchFailed() {
        try {
            userAdapter.notifyDataSetChanged();
            mEmptyLayout.showEmpty();
            mMusicSearchRecyclerview.completeLoadMore();
            mMusicSearchRecyclerview.completeRefresh();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    /**
     * Empties the shared result list and redraws. Failures, such as a call before the presenter
     * exists, are reported through ExCatch.
     */
    public void clearResults() {
        try {
            searchPresenter.getResults().clear();
            userAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEY,"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_list, container, false);
        ButterKnife.bind(this, view);
        // Binding must come before initView and initEvent, which use the bound views. The bus
        // registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            event.getType();
        } catch (Exception e) {
           ExCatch.catchUpLoad(e);
        }

    }



    @Override
    public void onLoadMore() {
        searchPresenter.loadMore(keyword);
    }

    @Override
    public void onRefresh() {
        try {
            searchPresenter.search(keyword);
            showLoading();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void search(String keyword, boolean animFinished) {
        // The keyword is stored even when the presenter is missing. In that case no search starts,
        // and onCreateView later resets the keyword from the arguments.
        this.keyword=keyword;
        try {
            if (searchPresenter!=null){
                searchPresenter.search(keyword);
                // Loading is shown only when animFinished is true, but the result callbacks
                // dismiss it in either case.
                if (animFinished)  showLoading();
            }
            mEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
