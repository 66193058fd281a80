/*
 * Shows sheet (SoundSheetModel) search results for one keyword in a list that can refresh and load
 * more pages. The keyword comes from the arguments and can be replaced through refreshWithKeyword;
 * refresh and load-more both forward it to the presenter, which answers through showSheets,
 * showEmpty or showError. The adapter is given presenter.getList(), and the show methods only call
 * notifyDataSetChanged, so they rely on that list already being updated. The views and presenter
 * exist only between onCreateView and onDestroyView; the public entry points check presenter first
 * and do nothing outside that window. Tapping a sheet hides the keyboard of the activity's search
 * box and posts an EventBus message, so setActivity must be called before the first tap.
 */
package britenex.buddha.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicSearchActivity;
import britenex.buddha.music.adapter.MyMusicSheetAdapter;
import britenex.buddha.music.interf.ISheetSearchV;
import britenex.buddha.music.presenter.SheetSearchPresenter;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchSheetFragment extends BaseFragment implements ISheetSearchV, SuperRecyclerView.LoadingListener {
    /**
     * Argument key for the search keyword; it is written in newInstance and read once in onCreate.
     */
    private static final String ARG_KEY = "key";
    @Bind(R.id.sheet_search_recyclerview)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Set only through setActivity. If it is still null when an item is tapped, the
     * NullPointerException is caught there and passed to ExCatch, and no message is posted.
     */
    private MusicSearchActivity activity;
    private SheetSearchPresenter presenter;
    private MyMusicSheetAdapter adapter;
    /**
     * Becomes "" when the key is missing, but stays null when the fragment has no arguments bundle
     * at all.
     */
    private String keyword;

    /**
     * Storing the key in the arguments lets onCreate read it again when the system re-creates the
     * fragment.
     */
    public static SearchSheetFragment newInstance(String key) {
        SearchSheetFragment fragment = new SearchSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after initView, which creates adapter; with adapter still null the call throws, and
     * the outer catch leaves the item listener unset.
     */
    private void initEvent() {
        try {
            mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    // A retry from the empty view puts the list into its refreshing state instead
                    // of calling the presenter directly.
                    mRecyclerView.setRefreshing(true);
                }
            });
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<SoundSheetModel>() {
                @Override
                public void onItemClick(View v, SoundSheetModel data, int position) {
                    try {
                        KeyBoardUtils.hideKeyboard(activity.getSearchEdit(),getContext());
                        // Posts message code 212 carrying the tapped sheet to whichever subscriber
                        // is registered.
                        EventBus.getDefault().post(new EventBusMessage(212,data));
                    }catch (Exception ex){
                        ExCatch.catchUpLoad(ex);
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    private void initData() {

    }

    private void initView() {
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        mRecyclerView.setLayoutManager(manage.createLinearLayoutManager(1));
        // The presenter receives this fragment as its ISheetSearchV, which is how its results come
        // back to the show methods.
        presenter = new SheetSearchPresenter(getContext(), this);
        adapter = new MyMusicSheetAdapter(getActivity(), presenter.getList());
        manage.setupRefreshList(mRecyclerView, adapter, manage.createLinearLayoutManager(1));
        // Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore
        // below.
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void showSheets(List<SoundSheetModel> sheets, boolean nomore) {
        try {
            adapter.notifyDataSetChanged();
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setNoMore(nomore);
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmpty() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {
        try {
            adapter.notifyDataSetChanged();
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEY, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sheet_search, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this, presenter is cancelled and null, so later calls to onRefresh, onLoadMore,
        // clearList or refreshWithKeyword do nothing.
        super.onDestroyView();
        try {
            ButterKnife.unbind(this);
            if (presenter != null) {
                presenter.cancel();
                presenter = null;
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (presenter != null) {
                presenter.loadMore(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter != null) {
                presenter.refresh(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清空
    public void clearList(){
        // Empties the presenter's list and redraws the now empty adapter; this is skipped once
        // presenter has been cleared in onDestroyView.
        try {
            if (presenter != null) {
                presenter.getList().clear();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both presenter and the bound empty view. A call made before onCreateView or after
     * onDestroyView, e.g. refreshWithKeyword("abc", false), is ignored and does not change
     * keyword.
     */
    public void refreshWithKeyword(String key, boolean isPlay) {
        try {
            if (presenter != null && mEmptyLayout != null) {
                keyword = key;
                presenter.refresh(keyword);
                mEmptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivity(MusicSearchActivity activity) {
        this.activity = activity;
    }
}
